/*
 * Collects wall-cloth measurements, prices and photos per room and turns them into a budget order.
 * Rooms live in signList, and the room at position is mirrored into the edit fields and into
 * cached doubles. One TextWatcher per field writes each edit back into that room and recomputes
 * its subtotal through wallCalculationMethod and wallClothCalculationAll. The isAdd flag must be
 * false while fields are cleared or refilled, or the watchers would write blanks into the room.
 * Tapping next sums the room subtotals into wallClothBean and sends a create or update request;
 * getRequest then opens the order screen or asks for an Excel sheet. Photos go from camera through
 * UCrop, or from the album through Matisse, and are then uploaded, with the path and returned id
 * kept on the current room.
 */
package com.fenrebex.curtain.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.WallClothSignAdapter;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.GenerateBean;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.bean.UploadBean;
import com.fenrebex.curtain.bean.WallClothBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.CalculationPopWindow;
import com.fenrebex.curtain.dialog.CurtainDialog;
import com.fenrebex.curtain.filter.EditTextInputFilter;
import com.fenrebex.curtain.utils.CloneObjectUtils;
import com.fenrebex.curtain.utils.FileUtil;
import com.fenrebex.curtain.utils.ImageHelper;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 墙布信息录入
 */
public class WallClothActivity extends CommonActivity<CommonPresenter> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wallcloth_all_model)
    LinearLayout wallclothAllModel;
    @BindView(R.id.wallcloth_area_model)
    LinearLayout wallclothAreaModel;
    @BindView(R.id.wallcloth_model_rg)
    LinearLayout wallclothModelRg;
    @BindView(R.id.wallcloth_sign_rv)
    RecyclerView wallclothSignRv;
    @BindView(R.id.tv_wallcloth_area)
    TextView tvWallclothArea;
    @BindView(R.id.tv_wallcloth_all)
    TextView tvWallclothAll;
    @BindView(R.id.tv_wallcloth_area_all)
    TextView tvWallclothAreaAll;
    @BindView(R.id.house_width_et)
    EditText houseWidthEt;
    @BindView(R.id.house_height_et)
    EditText houseHeightEt;
    @BindView(R.id.wallcloth_price_et)
    EditText wallclothPriceEt;
    @BindView(R.id.wallcloth_area_et)
    EditText wallclothAreaEt;
    @BindView(R.id.wallcloth_area_price_et)
    EditText wallclothAreaPriceEt;
    @BindView(R.id.add_wallcloth_calculation_btn)
    Button addWallclothCalculationBtn;
    @BindView(R.id.wallcloth_all_price_et)
    TextView wallclothAllPriceEt;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.wallcloth_calculation_l)
    LinearLayout wallclothCalculationL;
    @BindView(R.id.wallcloth_model_rb)
    TextView wallclothModelRb;
    @BindView(R.id.area_model_rb)
    TextView areaModelRb;
    @BindView(R.id.wallcloth_model_et)
    EditText wallclothModelEt;
    @BindView(R.id.task_wallcloth_photo)
    ImageView taskWallclothPhoto;
    @BindView(R.id.img_wallcloth_photo)
    ImageView imgWallclothPhoto;
    @BindView(R.id.wallcloth_add)
    ImageView wallclothAdd;
    // 房间标签
    private WallClothSignAdapter wallClothSignAdapter;
    /**
     * Rooms shown as tags by WallClothSignAdapter, each holding its own mode, sizes, unit price,
     * extra costs and photo. The entry at position is the one being edited. initData puts at least
     * one room in, and room deletion adds an unnamed room back when the list would be left empty.
     */
    private List<WallClothBean.WallClothRoomListBean> signList = new ArrayList<>();
    /**
     * Read from the intent extra "type". Besides the button label, it decides what the back icon
     * does, the update budget type sent on next, and what follows a successful update in
     * getRequest.
     */
    private int initType;
    // 新建相关参数
    private CommonPresenter commonPresenter;
    /**
     * Order sent to the server. Its room list is attached and its prices are refilled on every tap
     * of next, and its other fields come from the intent or from the order screen's result.
     */
    private WallClothBean wallClothBean = new WallClothBean();
    /**
     * Starts false. It is set in initData from the loaded id, after a successful create response,
     * and when the order screen returns result 200.
     */
    private boolean isCommit;
    // 墙布计算方式参数
    private int position = 0;
    /**
     * Calculation mode of the room being edited: 1 prices width times height, 2 prices a typed
     * area. It is copied to and from the room's mode so that switching rooms restores the right
     * layout.
     */
    private int wallClothCalculation = 1;
    /**
     * Cached inputs of the current room, read by wallCalculationMethod instead of parsing the
     * fields again. setData reloads them from the room, and clearData zeroes them.
     */
    private double wallHouseWidth = 0;
    private double wallHouseHeight = 0;
    private double wallClothPrice = 0;
    private double wallClothArea = 0;
    /**
     * Base price of the current room before extra costs, as computed by wallCalculationMethod.
     */
    private double wallClothAll = 0;
    /**
     * Accumulator for the total of all rooms. It is reset to 0 right after each use so that
     * repeated taps of next do not add up.
     */
    private double allRoomPrice;
    /**
     * Extra costs of the current room, added on top of wallClothAll. The membrane value is stored
     * on the room as its base cost.
     */
    private double glueAll = 0;
    private double peopleAll = 0;
    private double membreaneAll = 0;
    private double otherAll = 0;
    /**
     * One extra-cost view, inflated once and added to or removed from wallclothCalculationL for
     * whichever room is shown. Because the same instance is reused, it must be detached before it
     * is added again.
     */
    private View wallClothOther;
    private ImageView wallClothDelete;
    //添加属性
    private EditText wallClothGlueEt;
    private EditText wallClothPeopleEt;
    private EditText wallClothMembraneEt;
    private EditText wallCLothOtherEt;
    //文本监听是否生效
    private boolean isAdd = true;
    //拍照相关
    private final int CAMERA_REQUEST_CODE = 22;
    private final int UCROP_SELF = 1024;
    /**
     * Target of the camera capture. It is reset before each capture and handed to UCrop when the
     * camera returns.
     */
    private Uri mPhotoUri;

    @Override
    protected int getLayout() {
        return R.layout.activity_wall_cloth;
    }

    @Override
    protected CommonPresenter getPresenter() {
        // The presenter is kept so that click handlers and result callbacks can send requests
        // later.
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected void initData() {
        initView();
        //默认选中按照整房计算
        wallclothModelRb.setSelected(true);
        //默认新建房间
        WallClothBean data = (WallClothBean) getIntent().getSerializableExtra("wallCloth");
        if (data == null) {
            signList.add(new WallClothBean.WallClothRoomListBean("未命名", true));
            signList.get(position).setMode(wallClothCalculation);
        } else {
            // Watchers stay off while the loaded values are pushed into the fields by setData
            // further down.
            isAdd = false;
            //刷新界面数据
            List<WallClothBean.WallClothRoomListBean> wallClothRoomList = data.getWallClothRoomList();
            // A loaded order with no rooms falls back to one unnamed, selected room so that
            // position 0 is valid.
            if (null == wallClothRoomList || wallClothRoomList.size() == 0) {
                WallClothBean.WallClothRoomListBean wallClothRoomListBean = new WallClothBean.WallClothRoomListBean("未命名", true);
                wallClothRoomListBean.setMode(wallClothCalculation);
                signList.add(wallClothRoomListBean);
            } else {
                //重新创建房间对象
                for (int i = 0; i < wallClothRoomList.size(); i++) {
                    WallClothBean.WallClothRoomListBean wallClothRoomListBean;
                    if (!TextUtils.isEmpty(wallClothRoomList.get(i).getRoomName())) {
                        wallClothRoomListBean = new WallClothBean.WallClothRoomListBean(wallClothRoomList.get(i).getRoomName(), false);
                    } else {
                        wallClothRoomListBean = new WallClothBean.WallClothRoomListBean("未命名", false);
                    }
                    wallClothRoomListBean.setArea(wallClothRoomList.get(i).getArea());
                    wallClothRoomListBean.setMode(wallClothRoomList.get(i).getMode());
                    wallClothRoomListBean.setRoomHeight(wallClothRoomList.get(i).getRoomHeight());
                    wallClothRoomListBean.setRoomWidth(wallClothRoomList.get(i).getRoomWidth());
                    wallClothRoomListBean.setSubtotalPrice(wallClothRoomList.get(i).getSubtotalPrice());
                    wallClothRoomListBean.setWallClothModel(wallClothRoomList.get(i).getWallClothModel());
                    wallClothRoomListBean.setWallClothUnitPrice(wallClothRoomList.get(i).getWallClothUnitPrice());
                    //“增加计算”标识
                    int isAdd = 0;
                    if (wallClothRoomList.get(i).getBaseCost() != 0) {
                        isAdd = 1;
                        wallClothRoomListBean.setBaseCost(wallClothRoomList.get(i).getBaseCost());
                    } else {
                        wallClothRoomListBean.setBaseCost(0);
                    }
                    if (wallClothRoomList.get(i).getGlueCost() != 0) {
                        isAdd += 1;
                        wallClothRoomListBean.setGlueCost(wallClothRoomList.get(i).getGlueCost());
                    } else {
                        wallClothRoomListBean.setGlueCost(0);
                    }
                    if (wallClothRoomList.get(i).getHumanCost() != 0) {
                        isAdd += 1;
                        wallClothRoomListBean.setHumanCost(wallClothRoomList.get(i).getHumanCost());
                    } else {
                        wallClothRoomListBean.setHumanCost(0);
                    }
                    if (wallClothRoomList.get(i).getOtherCost() != 0) {
                        isAdd += 1;
                        wallClothRoomListBean.setOtherCost(wallClothRoomList.get(i).getOtherCost());
                    } else {
                        wallClothRoomListBean.setOtherCost(0);
                    }
                    if (isAdd != 0) {
                        wallClothRoomListBean.setIsAdd(1);
                    } else {
                        wallClothRoomListBean.setIsAdd(0);
                    }
                    if (!TextUtils.isEmpty(wallClothRoomList.get(i).getPhotoId())) {
                        wallClothRoomListBean.setPhotoId(wallClothRoomList.get(i).getPhotoId());
                    }
                    if (!TextUtils.isEmpty(wallClothRoomList.get(i).getPhotoPath())) {
                        // Stored paths are relative, so the image base URL is prefixed for Glide.
                        // Photos picked on this screen store a local file path instead.
                        wallClothRoomListBean.setPhotoPath(Apiconfig.IMAGE_URL + wallClothRoomList.get(i).getPhotoPath());
                    }
                    signList.add(wallClothRoomListBean);
                }
                // Only the first rebuilt room is selected, which matches position starting at 0.
                signList.get(0).setSelected(true);
            }
            //订单详细信息
            if (!TextUtils.isEmpty(data.getAppointInstallationTime())) {
                wallClothBean.setAppointInstallationTime(data.getAppointInstallationTime());
            }
            if (!TextUtils.isEmpty(data.getCustomerAddress())) {
                wallClothBean.setCustomerAddress(data.getCustomerAddress());
            }
            if (!TextUtils.isEmpty(data.getCustomerId())) {
                wallClothBean.setCustomerId(data.getCustomerId());
            }
            if (!TextUtils.isEmpty(data.getCustomerName())) {
                wallClothBean.setCustomerName(data.getCustomerName());
            }
            if (!TextUtils.isEmpty(data.getCustomerPhone())) {
                wallClothBean.setCustomerPhone(data.getCustomerPhone());
            }
            wallClothBean.setDeposit(data.getDeposit());
            wallClothBean.setDepositRatio(data.getDepositRatio());
            wallClothBean.setOriginalPrice(data.getOriginalPrice());
            wallClothBean.setPaymentStatus(data.getPaymentStatus());
            if (!TextUtils.isEmpty(data.getRemarks())) {
                wallClothBean.setRemarks(data.getRemarks());
            }
            if (!TextUtils.isEmpty(data.getTitle())) {
                wallClothBean.setTitle(data.getTitle());
            }
            wallClothBean.setTransactionPrice(data.getTransactionPrice());
            // A non-zero id means the order already exists on the server, so next will send an
            // update instead of a create.
            if (data.getId() != 0) {
                isCommit = true;
                wallClothBean.setId(data.getId());
            } else {
                isCommit = false;
            }
            // Fills the fields from room 0. The watchers are not attached yet, because initClick
            // runs later.
            setData();
            isAdd = true;
            dismissLoadingDialog();
        }
        // The adapter is built after signList is filled, and before initClick, which registers a
        // listener on it.
        wallClothSignAdapter = new WallClothSignAdapter(this);
        wallClothSignAdapter.loadList(signList);
        wallclothSignRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        wallclothSignRv.setAdapter(wallClothSignAdapter);
        // Runs last: it needs both the extra-cost fields from initView and the adapter created
        // above.
        initClick();
    }

    /**
     * Sets the title, reads the mode from the intent and inflates the extra-cost view, whose
     * fields must exist before initClick attaches watchers and filters to them.
     */
    private void initView() {
        //标题初始化
        tvTitle.setText(R.string.wallcloth);
        //初始状态获取，1--下一步，2--保存
        initType = getIntent().getIntExtra("type", 0);
        if (initType == 1) {
            tvNext.setText(R.string.next);
        } else if (initType == 2) {
            tvNext.setText(R.string.save);
        }
        //初始化布局
        wallClothOther = LayoutInflater.from(this).inflate(R.layout.item_wallcloth, null);
        wallClothDelete = wallClothOther.findViewById(R.id.wall_cloth_delete);
        wallClothGlueEt = wallClothOther.findViewById(R.id.wallcloth_glue_et);
        wallClothPeopleEt = wallClothOther.findViewById(R.id.wallcloth_people_et);
        wallClothMembraneEt = wallClothOther.findViewById(R.id.wallcloth_membrane_et);
        wallCLothOtherEt = wallClothOther.findViewById(R.id.wall_other_et);
    }

    /**
     * 墙布按钮的集合点击事件
     */
    private void initClick() {
        //监听器
        houseWidthEt.addTextChangedListener(new WallClothTextWatcher(R.id.house_width_et));
        houseHeightEt.addTextChangedListener(new WallClothTextWatcher(R.id.house_height_et));
        wallclothPriceEt.addTextChangedListener(new WallClothTextWatcher(R.id.wallcloth_price_et));
        wallclothModelEt.addTextChangedListener(new WallClothTextWatcher(R.id.wallcloth_model_et));
        wallclothAreaEt.addTextChangedListener(new WallClothTextWatcher(R.id.wallcloth_area_et));
        wallclothAreaPriceEt.addTextChangedListener(new WallClothTextWatcher(R.id.wallcloth_area_price_et));
        wallClothGlueEt.addTextChangedListener(new WallClothTextWatcher(R.id.wallcloth_glue_et));
        wallClothPeopleEt.addTextChangedListener(new WallClothTextWatcher(R.id.wallcloth_people_et));
        wallClothMembraneEt.addTextChangedListener(new WallClothTextWatcher(R.id.wallcloth_membrane_et));
        wallCLothOtherEt.addTextChangedListener(new WallClothTextWatcher(R.id.wallpaper_other_et));
        // Every numeric field gets EditTextInputFilter, so a leading "." becomes "0."; the model
        // field holds free text.
        houseWidthEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        houseHeightEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        wallclothPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        wallclothAreaEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        wallclothAreaPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        wallClothGlueEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        wallClothPeopleEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        wallClothMembraneEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        wallCLothOtherEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        //点击删除
        wallClothDelete.setOnClickListener(v -> {
            //删除布局同时
            wallclothCalculationL.removeAllViews();
            //清除数据
            signList.get(position).setBaseCost(0);
            signList.get(position).setGlueCost(0);
            signList.get(position).setHumanCost(0);
            signList.get(position).setOtherCost(0);
            //清除选中状态
            signList.get(position).setIsAdd(0);
            //清除缓存数值
            glueAll = 0;
            peopleAll = 0;
            membreaneAll = 0;
            otherAll = 0;
            //更新布局
            wallClothGlueEt.setText("");
            wallClothPeopleEt.setText("");
            wallClothMembraneEt.setText("");
            wallCLothOtherEt.setText("");
            wallClothCalculationAll();
        });
        //返回键
        imgBack.setOnClickListener(v -> {
            //新建时确认后退出，修改时返回结果
            if (initType == 1) {
                CurtainDialog curtainDialog = showCurtainDialog(3, null);
                curtainDialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                    @Override
                    public void onSure(String s) {
                        curtainDialog.dismiss();
                        WallClothActivity.this.finish();
                    }
                });
            } else if (initType == 2) {
                setResult(101);
                finish();
            }
        });
        //查看照片
        imgWallclothPhoto.setOnClickListener(v -> {
            // Nothing opens until the current room has a photo path, either local or
            // server-prefixed.
            if (signList.get(position).getPhotoPath() == null) {
                return;
            }
            Intent intent = new Intent(this, SeePhotoActivity.class);
            intent.putExtra("uriPhoto", signList.get(position).getPhotoPath());
            startActivity(intent);
        });
        //上传相片
        taskWallclothPhoto.setOnClickListener(v -> {
            popPhotoShow();
        });
        //按全屋计算---计算方式-单选
        wallclothModelRb.setOnClickListener(v -> {
            isAdd = false;
            clearData(1);
            clearEditText();
            wallclothModelRb.setSelected(true);
            areaModelRb.setSelected(false);
            wallClothCalculation = 1;
            signList.get(position).setMode(wallClothCalculation);
            wallClothShowAndHide();
            isAdd = true;
        });
        //按面积计算---计算方式-单选
        areaModelRb.setOnClickListener(v -> {
            isAdd = false;
            clearData(1);
            clearEditText();
            wallclothModelRb.setSelected(false);
            areaModelRb.setSelected(true);
            wallClothCalculation = 2;
            signList.get(position).setMode(wallClothCalculation);
            wallClothShowAndHide();
            isAdd = true;
        });
        //增加计算
        addWallclothCalculationBtn.setOnClickListener(v -> {
            showWallClothCalculation();
        });
        //房间添加
        wallclothAdd.setOnClickListener(v -> {
            CurtainDialog newProjectDialog = showCurtainDialog(1, "新建房间");
            newProjectDialog.show();
            newProjectDialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                @Override
                public void onSure(String s) {
                    // An empty name keeps the dialog open and adds nothing.
                    if (TextUtils.isEmpty(s)) {
                        Toast.makeText(WallClothActivity.this, R.string.enter_room_name, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    WallClothBean.WallClothRoomListBean wallClothRoomListBean = new WallClothBean.WallClothRoomListBean(s, false);
                    wallClothRoomListBean.setMode(1);
                    signList.add(wallClothRoomListBean);
                    wallClothSignAdapter.notifyDataSetChanged();
                    newProjectDialog.dismiss();
                }
            });
        });
        // onReadySelected moves editing to another room. onAlreadySelected opens the rename, copy
        // and delete menu for the current room.
        wallClothSignAdapter.setWallClothClickListener(new WallClothSignAdapter.OnWallClothClickListener() {
            @Override
            public void onReadySelected(String title, int selectedPosition) {
                isAdd = false;
                // clearData(0) resets only the caches and the extra view. The old room's bean
                // keeps its values, since the watchers already stored them there. setData then
                // loads the new room.
                clearData(0);
                clearEditText();
                position = selectedPosition;
                setData();
            }

            @Override
            public void onAlreadySelected(String title, int selectedPosition) {
                upDateRoomPopShow();
            }
        });
        //下一步
        tvNext.setOnClickListener(v -> {
            showLoadingDialog("请稍后...");
            wallClothBean.setWallClothRoomList(signList);
            for (int i = 0; i < signList.size(); i++) {
                allRoomPrice += signList.get(i).getSubtotalPrice();
            }
            wallClothBean.setOriginalPrice(allRoomPrice);
            wallClothBean.setTransactionPrice(allRoomPrice);
            allRoomPrice = 0;
            // isCommit is true once the order has a server id, either loaded with a non-zero id or
            // created by request 60. In that case the order is updated with request 61
            // instead of being created with request 60.
            if (isCommit) {
                // The update budget type mirrors initType, so the server gets 1 for the next-step
                // flow and 2 for the save flow.
                if (initType == 1) {
                    wallClothBean.setUpdateBudgetType(1);
                } else if (initType == 2) {
                    wallClothBean.setUpdateBudgetType(2);
                }
                commonPresenter.getWallClothUpdateBudget(Apiconfig.WALL_CLOTH_UPDATE_BUDGET, wallClothBean);
            } else {
                //新增的状态
                commonPresenter.getWallClothBudget(Apiconfig.WALL_CLOTH_BUDGET, wallClothBean);
            }
        });
    }

    /**
     * 墙布房间显示与隐藏
     * 0---默认初始化
     * 1---全屋计算
     * 2---按面积计算
     */
    public void wallClothShowAndHide() {
        // Mode 0 is shown like whole-room mode. Any other value leaves both panels as they are.
        switch (wallClothCalculation) {
            case 0:
            case 1:
                wallclothAllModel.setVisibility(View.VISIBLE);
                wallclothAreaModel.setVisibility(View.GONE);
                break;
            case 2:
                wallclothAllModel.setVisibility(View.GONE);
                wallclothAreaModel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * "增加计算"添加
     */
    private void showWallClothCalculation() {
        // A choice in this popup attaches the single extra-cost view once per room, tracked by the
        // room's isAdd flag. The window is dimmed to 0.6 while the popup is open and restored when
        // it closes.
        final CalculationPopWindow pop = new CalculationPopWindow(this, wallList);
        backgroundAlpha(0.6f);
        pop.showAtLocation(addWallclothCalculationBtn, Gravity.BOTTOM, 0, 0);
        pop.setOnPopClickListener(new CalculationPopWindow.OnPopClickListener() {
            @Override
            public void getData(int position, String name) {
                // The outer position is qualified because the callback's own position parameter
                // shadows the field.
                if (signList.get(WallClothActivity.this.position).getIsAdd() == 0) {
                    signList.get(WallClothActivity.this.position).setIsAdd(1);
                    // Safe to add only while the view has no parent, which the room's isAdd flag
                    // of 0 ensures, because every path that clears the flag also removes the view.
                    wallclothCalculationL.addView(wallClothOther);
                } else {
                    Toast.makeText(WallClothActivity.this, "已经添加过该计算组", Toast.LENGTH_SHORT).show();
                }
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 清空数据
     */
    public void clearData(int choose) {
        //清除布局
        wallclothCalculationL.removeAllViews();
        //隐藏后，清空数据
        wallHouseWidth = 0;
        wallHouseHeight = 0;
        wallClothPrice = 0;
        wallClothArea = 0;
        wallClothAll = 0;
        glueAll = 0;
        peopleAll = 0;
        membreaneAll = 0;
        otherAll = 0;
        //同时清空缓存数据
        if (choose == 1) {
            //清除布局
            wallclothCalculationL.removeAllViews();
            signList.get(position).setArea(0);
            signList.get(position).setRoomHeight(0);
            signList.get(position).setRoomWidth(0);
            signList.get(position).setSubtotalPrice(0);
            signList.get(position).setWallClothUnitPrice(0);
            //清除数据
            signList.get(position).setBaseCost(0);
            signList.get(position).setGlueCost(0);
            signList.get(position).setHumanCost(0);
            signList.get(position).setOtherCost(0);
            //清除选中状态
            signList.get(position).setIsAdd(0);
        }
    }

    /**
     * 清空文本数据
     */
    public void clearEditText() {
        // Callers switch isAdd off first, so these blank values do not reach the room beans
        // through the watchers.
        houseWidthEt.setText("");
        houseHeightEt.setText("");
        wallclothModelEt.setText("");
        wallclothPriceEt.setText("");
        wallclothAreaEt.setText("");
        wallclothAreaPriceEt.setText("");
        wallClothGlueEt.setText("");
        wallClothPeopleEt.setText("");
        wallClothMembraneEt.setText("");
        wallCLothOtherEt.setText("");
        wallclothAllPriceEt.setText("");
    }

    /**
     * 房间的修改、删除、复制
     */
    public void upDateRoomPopShow() {
        View upDateRoom = LayoutInflater.from(this).inflate(R.layout.pop_update_room, null);
        TextView updateRoomTv = upDateRoom.findViewById(R.id.update_room);
        TextView copyRoomTv = upDateRoom.findViewById(R.id.copy_room);
        TextView deleteRoomTv = upDateRoom.findViewById(R.id.delete_room);
        TextView cancleTv = upDateRoom.findViewById(R.id.room_cancle);
        // A full-width menu at the bottom. Focusable and outside-touchable let a tap outside close
        // it, and closing restores the background alpha.
        final PopupWindow popupWindow = new PopupWindow(upDateRoom, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundAlpha(0.6f);    //0.0-1.0
        popupWindow.setAnimationStyle(R.style.popWindowAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(wallclothSignRv, Gravity.BOTTOM, 0, 0);
        //取消按钮
        cancleTv.setOnClickListener(v -> popupWindow.dismiss());

        //修改房间
        updateRoomTv.setOnClickListener(v -> {
            // Renames the room at position. An empty name keeps the dialog open.
            CurtainDialog newProjectDialog = showCurtainDialog(1, "修改房间");
            newProjectDialog.show();
            newProjectDialog.setOnDialogClickListener(roomName -> {
                if (TextUtils.isEmpty(roomName)) {
                    Toast.makeText(this, R.string.enter_room_name, Toast.LENGTH_SHORT).show();
                    return;
                }
                signList.get(WallClothActivity.this.position).setRoomName(roomName);
                wallClothSignAdapter.notifyDataSetChanged();
                newProjectDialog.dismiss();
            });
            popupWindow.dismiss();
        });

        //复制房间
        copyRoomTv.setOnClickListener(v -> {
            // CloneObjectUtils makes the copy, which is renamed, unselected and appended at the
            // end, while editing stays on the current room.
            CurtainDialog newProjectDialog = showCurtainDialog(1, "复制房间");
            newProjectDialog.show();
            newProjectDialog.setOnDialogClickListener(roomName -> {
                if (TextUtils.isEmpty(roomName)) {
                    Toast.makeText(this, R.string.enter_room_name, Toast.LENGTH_SHORT).show();
                    return;
                }
                WallClothBean.WallClothRoomListBean wallClothRoomListBean = CloneObjectUtils.cloneObject(signList.get(WallClothActivity.this.position));
                wallClothRoomListBean.setRoomName(roomName);
                wallClothRoomListBean.setSelected(false);
                signList.add(wallClothRoomListBean);
                wallClothSignAdapter.notifyDataSetChanged();
                newProjectDialog.dismiss();
            });
            popupWindow.dismiss();
        });

        //删除房间（需要考虑删除后，位置问题）
        deleteRoomTv.setOnClickListener(v -> {
            CurtainDialog curtainSetDialog = showCurtainDialog(4, getResources().getString(R.string.is_delete_room));
            curtainSetDialog.show();
            curtainSetDialog.setOnDialogClickListener(roomName -> {
                //删除当前房间
                signList.remove(WallClothActivity.this.position);
                if (signList.size() > 0) {
                    //删除最后一个房间
                    if (position > signList.size() - 1) {
                        position = signList.size() - 1;
                        signList.get(position).setSelected(true);
                    } else if (signList.size() >= position) {
                        signList.get(position).setSelected(true);
                    }
                } else if (signList.size() == 0) {
                    position = 0;
                    //添加房间
                    WallClothBean.WallClothRoomListBean wallClothRoomListBean = new WallClothBean.WallClothRoomListBean("未命名", true);
                    signList.add(wallClothRoomListBean);
                }
                isAdd = false;
                clearData(0);
                clearEditText();
                setData();
                wallClothSignAdapter.notifyDataSetChanged();
                curtainSetDialog.dismiss();
            });
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });
    }

    /**
     * 接口请求回调
     */
    @Override
    public void getRequest(int what, Object... args) {
        switch (what) {
            // A successful create keeps the returned id and moves on to the order screen. Any
            // other code only shows the server message.
            case Apiconfig.WALL_CLOTH_BUDGET:
                GenerateBean generateBean = (GenerateBean) args[0];
                dismissLoadingDialog();
                if (generateBean.getCode() == 200) {
                    // The new id is kept on the bean and isCommit set, so the next tap updates
                    // this order even when the budget screen is left without saving.
                    wallClothBean.setId(generateBean.getData());
                    isCommit = true;
                    next();
                } else {
                    Toast.makeText(this, generateBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            // For initType 1 a successful update opens the order screen. For initType 2 the
            // callback goes on to request an Excel sheet for this order id.
            case Apiconfig.WALL_CLOTH_UPDATE_BUDGET:
                UpdateGenerateBean updateGenerateBean = (UpdateGenerateBean) args[0];
                dismissLoadingDialog();
                if (initType == 1) {
                    if (updateGenerateBean.getCode() == 200) {
                        next();
                    } else {
                        Toast.makeText(this, updateGenerateBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else if (initType == 2) {
                    showLoadingDialog("请稍后...");
                    Map<String, Object> param = new HashMap<>();
                    param.put("orderId", wallClothBean.getId());
                    commonPresenter.getGenerateExcel(Apiconfig.WALL_CLOTH_EXCEL, param);
                }
                break;
            // After the Excel request the user is taken to the order center and this screen
            // closes.
            case Apiconfig.WALL_CLOTH_EXCEL:
                dismissLoadingDialog();
                startActivity(new Intent(this, OrderCenterActivity.class));
                finish();
                break;
            // Only the first returned item's id is kept, as the photo id of the room at position.
            // An empty result list shows a retry hint.
            case Apiconfig.UPLOAD:
                UploadBean uploadBean = (UploadBean) args[0];
                if (uploadBean.getCode() == 200) {
                    if (uploadBean.getData() != null && uploadBean.getData().size() > 0) {
                        signList.get(position).setPhotoId(uploadBean.getData().get(0).getId());
                    } else {
                        Toast.makeText(this, "上传结果异常，请重试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, uploadBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //预算单界面
    public void next() {
        Intent intent = new Intent(this, WallClothOrderActivity.class);
        intent.putExtra("wallClothBean", wallClothBean);
        startActivityForResult(intent, 100);
    }

    /**
     * Bottom popup offering camera, album or cancel. The background is dimmed while it is open and
     * restored when it closes.
     */
    public void popPhotoShow() {
        View choosePhoto = LayoutInflater.from(this).inflate(R.layout.pop_choose_photo, null);
        TextView cameraTv = choosePhoto.findViewById(R.id.pop_camera);
        TextView pictureTv = choosePhoto.findViewById(R.id.pop_picture);
        TextView cancleTv = choosePhoto.findViewById(R.id.pop_cancle);

        final PopupWindow pop = new PopupWindow(choosePhoto, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundAlpha(0.6f);    //0.0-1.0
        pop.setAnimationStyle(R.style.popWindowAnimation);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAtLocation(taskWallclothPhoto, Gravity.BOTTOM, 0, 0);

        cameraTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到拍照界面
                jumpToCameraActivity();
                // Each choice starts its flow and then closes the popup.
                pop.dismiss();
            }
        });
        pictureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到相册
                jumpToAlbum();
                pop.dismiss();
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * From Android M on, read-storage permission is checked at run time. Without it, an
     * explanation dialog is shown, and confirming it requests the permission instead of opening
     * the picker.
     */
    private void jumpToAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                final CurtainDialog curtainDialog = new CurtainDialog(this, 5, getString(R.string.tip),
                        getString(R.string.set_storage_permission));
                curtainDialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                    @Override
                    public void onSure(String s) {
                        requestPermission();
                        curtainDialog.dismiss();
                    }
                });
                curtainDialog.show();
            } else {
                ImageHelper.openPictureChoosePage(this, Apiconfig.REQUEST_CODE_CHOOSE);
            }
        } else {
            ImageHelper.openPictureChoosePage(this, Apiconfig.REQUEST_CODE_CHOOSE);
        }
    }

    /**
     * 权限请求（本地存储）
     */
    private void requestPermission() {
        // Requests only the permissions that are still missing. Request code 100 goes to the
        // permission callback, which is separate from activity results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (mPermissionList.size() != 0) {
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[]{}), 100);
            }
        }
    }

    /**
     * Captures into a fixed wallCloth.jpg in the resize directory, so each capture overwrites the
     * last. The method returns quietly if a directory cannot be created.
     */
    public void jumpToCameraActivity() {
        File uploadDir = new File(FileUtil.CURTAIN_DIR);
        if (!uploadDir.exists() && !uploadDir.mkdir()) {
            return;
        }
        String filePath = Apiconfig.CURTAIN_RESIZE_DIR;
        File outputImage = new File(filePath, "wallCloth.jpg");
        if (!outputImage.getParentFile().exists() && !outputImage.getParentFile().mkdirs()) {
            return;
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mPhotoUri = null;
        try {
            // From Android N on, file URIs cannot be passed to other apps, so a FileProvider
            // content URI is used. If no camera app resolves, the URI stays null and the catch
            // block absorbs the failed start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                    mPhotoUri = FileProvider.getUriForFile(this.getApplicationContext(), getPackageName() + ".fileProvider", outputImage);
                }
            } else {
                mPhotoUri = Uri.fromFile(outputImage);
            }
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面返回结果处理（拍照、裁剪、相册、预算单）
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK results come from the camera, UCrop or the album picker. The order screen
        // reports with its own code 200, which is not RESULT_OK, so it reaches the else branch.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    try {
                        if (mPhotoUri != null) {
                            // The capture is cropped before upload, and the crop returns under
                            // UCROP_SELF.
                            cutWithUCrop(mPhotoUri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case UCROP_SELF:
                    Uri output = UCrop.getOutput(data);
                    if (output != null) {
                        // The crop URI is turned into a file path for the multipart upload. The
                        // same path is kept on the room for previews.
                        String realPathFromUri = FileUtil.getPathAbove19(this, output);
                        if (TextUtils.isEmpty(realPathFromUri)) {
                            Toast.makeText(this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
                        } else {
                            signList.get(position).setPhotoPath(realPathFromUri);
                            // The upload response arrives in getRequest under Apiconfig.UPLOAD,
                            // where the returned id is stored on the room.
                            commonPresenter.getUpload(Apiconfig.UPLOAD, new File(realPathFromUri), "image", "0");
                            Glide.with(this).load(output).into(imgWallclothPhoto);
                        }
                    }
                    break;
                // REQUEST_CODE_CHOOSE is the album picker opened by
                // ImageHelper.openPictureChoosePage. Its result is read with Matisse.
                case Apiconfig.REQUEST_CODE_CHOOSE:
                    List<Uri> uriList = Matisse.obtainResult(data);
                    dealImageFile(uriList);
                    break;
            }
        } else if (requestCode == 100 && resultCode == 200) {
            if (data != null) {
                long orderId = data.getLongExtra("orderId", 0);
                wallClothBean.setId(orderId);
                wallClothBean.setCustomerId(data.getStringExtra("customerId"));
                wallClothBean.setCustomerName(data.getStringExtra("customerName"));
                wallClothBean.setCustomerPhone(data.getStringExtra("customerPhone"));
                wallClothBean.setCustomerAddress(data.getStringExtra("customerAddress"));
                wallClothBean.setOriginalPrice(data.getDoubleExtra("originalPrice", 0));
                wallClothBean.setTransactionPrice(data.getDoubleExtra("transactionPrice", 0));
                wallClothBean.setDepositRatio(data.getDoubleExtra("depositRatio", 0));
                wallClothBean.setDeposit(data.getDoubleExtra("deposit", 0));
                wallClothBean.setPaymentStatus(data.getIntExtra("paymentStatus", 0));
                wallClothBean.setAppointInstallationTime(data.getStringExtra("appointInstallationTime"));
                wallClothBean.setTitle(data.getStringExtra("title"));
                wallClothBean.setRemarks(data.getStringExtra("remarks"));
                isCommit = true;
            }
        }
    }

    /**
     * Crops to a square of at most 720 by 720, with a timestamped file name so that earlier crops
     * are not overwritten. The result returns under UCROP_SELF.
     */
    private void cutWithUCrop(Uri uri) {
        File uploadDir = new File(FileUtil.CURTAIN_DIR);
        if (!uploadDir.exists() && !uploadDir.mkdir()) {
            return;
        }
        File resizeDir = new File(Apiconfig.CURTAIN_RESIZE_DIR);
        if (!resizeDir.exists() && !resizeDir.mkdir()) {
            return;
        }
        String filePath = resizeDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(Color.parseColor("#6492CD"));
        options.setStatusBarColor(Color.parseColor("#6492CD"));
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        UCrop.of(uri, Uri.fromFile(new File(filePath)))
                .withAspectRatio(720, 720)
                .withMaxResultSize(720, 720)
                .withOptions(options)
                .start(this, UCROP_SELF);
    }

    /**
     * Only the first picked image is used. It is stored, uploaded and previewed the same way as a
     * cropped camera photo.
     */
    private void dealImageFile(List<Uri> paths) {
        if (paths != null && paths.size() > 0) {
            try {
                String realPathFromUri = FileUtil.getPathAbove19(this, paths.get(0));
                if (TextUtils.isEmpty(realPathFromUri)) {
                    Toast.makeText(this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                signList.get(position).setPhotoPath(realPathFromUri);
                commonPresenter.getUpload(Apiconfig.UPLOAD, new File(realPathFromUri), "image", "0");
                if (!TextUtils.isEmpty(realPathFromUri)) {
                    Glide.with(this).load(realPathFromUri).into(imgWallclothPhoto);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 计算墙布总价
     */
    public void wallCalculationMethod() {
        // Whole-room mode truncates the area to 2 decimals and then the price to 1 decimal. For
        // example, width 3.45 times height 2.7 is 9.315, which becomes 9.31; at a unit price of 25
        // that gives 232.75, which becomes 232.7. The values go through String.valueOf so
        // BigDecimal does not pick up binary fractions.
        switch (wallClothCalculation) {
            case 0:
            case 1:
                //整房计算
                BigDecimal area = new BigDecimal(String.valueOf(wallHouseWidth)).multiply(new BigDecimal(String.valueOf(wallHouseHeight)));
                area = area.setScale(2, RoundingMode.DOWN);
                double houseArea = area.doubleValue();
                BigDecimal priceAll = new BigDecimal(String.valueOf(wallClothPrice)).multiply(new BigDecimal(String.valueOf(houseArea)));
                priceAll = priceAll.setScale(1, RoundingMode.DOWN);
                wallClothAll = priceAll.doubleValue();
                tvWallclothArea.setText(houseArea + "㎡");
                tvWallclothAll.setText(wallClothAll + "元");
                break;
            case 2:
                // Area mode multiplies the typed area by the unit price and truncates to 1
                // decimal. For example, 12.5 times 18.8 gives 235.0, shown as 235.0元.
                BigDecimal wallClothAreaAll = new BigDecimal(String.valueOf(wallClothArea)).multiply(new BigDecimal(String.valueOf(wallClothPrice)));
                wallClothAreaAll = wallClothAreaAll.setScale(1, RoundingMode.DOWN);
                wallClothAll = wallClothAreaAll.doubleValue();
                tvWallclothAreaAll.setText(wallClothAll + "元");
                break;
        }
        // Refreshes the room subtotal after each change to the base price.
        wallClothCalculationAll();
    }

    /**
     * 墙布计算所有的sum
     */
    private void wallClothCalculationAll() {
        // Subtotal = base price plus glue, labour, membrane and other. For example, 232.7 + 20 +
        // 50 gives 302.7 before processDouble. The result is stored on the current room and shown.
        double all = wallClothAll + glueAll + peopleAll + membreaneAll + otherAll;
        double needPayAll = processDouble(all).doubleValue();
        signList.get(position).setSubtotalPrice(needPayAll);
        wallclothAllPriceEt.setText(needPayAll + "");
    }

    /**
     * 填写数据改变监听
     */
    class WallClothTextWatcher implements TextWatcher {

        private int id;

        /**************构造函数,编辑框id进行传递***********************************/
        public WallClothTextWatcher(int id) {
            this.id = id;
        }

        /**************编辑框文本数据改变前*****************************************/
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**************编辑框文本数据改变中****************************************/
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**************编辑框文本数据改变后*****************************************/
        @Override
        public void afterTextChanged(Editable s) {
            // Ignores changes made while fields are cleared or refilled programmatically.
            if (!isAdd) return;
            switch (id) {
                //按整屋计算
                //房间宽度
                case R.id.house_width_et:
                    if (!TextUtils.isEmpty(houseWidthEt.getText().toString())) {
                        wallHouseWidth = Double.parseDouble(houseWidthEt.getText().toString());
                        signList.get(position).setRoomWidth(Double.parseDouble(houseWidthEt.getText().toString()));
                    } else {
                        wallHouseWidth = 0;
                        signList.get(position).setRoomWidth(0);
                    }
                    wallCalculationMethod();
                    break;
                //房间高度
                case R.id.house_height_et:
                    if (!TextUtils.isEmpty(houseHeightEt.getText().toString())) {
                        wallHouseHeight = Double.parseDouble(houseHeightEt.getText().toString());
                        signList.get(position).setRoomHeight(Double.parseDouble(houseHeightEt.getText().toString()));
                    } else {
                        wallHouseHeight = 0;
                        signList.get(position).setRoomHeight(0);
                    }
                    wallCalculationMethod();
                    break;
                //墙布价格
                case R.id.wallcloth_price_et:
                    if (!TextUtils.isEmpty(wallclothPriceEt.getText().toString())) {
                        wallClothPrice = Double.parseDouble(wallclothPriceEt.getText().toString());
                        signList.get(position).setWallClothUnitPrice(Double.parseDouble(wallclothPriceEt.getText().toString()));
                    } else {
                        wallClothPrice = 0;
                        signList.get(position).setWallClothUnitPrice(0);
                    }
                    wallCalculationMethod();
                    break;
                //墙布型号
                case R.id.wallcloth_model_et:
                    if (!TextUtils.isEmpty(wallclothModelEt.getText().toString())) {
                        signList.get(position).setWallClothModel(wallclothModelEt.getText().toString());
                    } else {
                        signList.get(position).setWallClothModel("");
                    }
                    break;
                //按面积计算
                case R.id.wallcloth_area_et:
                    if (!TextUtils.isEmpty(wallclothAreaEt.getText().toString())) {
                        wallClothArea = Double.parseDouble(wallclothAreaEt.getText().toString());
                        signList.get(position).setArea(Double.parseDouble(wallclothAreaEt.getText().toString()));
                    } else {
                        wallClothArea = 0;
                        signList.get(position).setArea(0);
                    }
                    wallCalculationMethod();
                    break;
                case R.id.wallcloth_area_price_et:
                    if (!TextUtils.isEmpty(wallclothAreaPriceEt.getText().toString())) {
                        wallClothPrice = Double.parseDouble(wallclothAreaPriceEt.getText().toString());
                        signList.get(position).setWallClothUnitPrice(Double.parseDouble(wallclothAreaPriceEt.getText().toString()));
                    } else {
                        wallClothPrice = 0;
                        signList.get(position).setWallClothUnitPrice(0);
                    }
                    wallCalculationMethod();
                    break;
                case R.id.wallcloth_glue_et:
                    if (!TextUtils.isEmpty(wallClothGlueEt.getText().toString())) {
                        glueAll = Double.parseDouble(wallClothGlueEt.getText().toString());
                        signList.get(position).setGlueCost(Double.parseDouble(wallClothGlueEt.getText().toString()));
                    } else {
                        glueAll = 0;
                        signList.get(position).setGlueCost(0);
                    }
                    wallClothCalculationAll();
                    break;
                case R.id.wallcloth_people_et:
                    if (!TextUtils.isEmpty(wallClothPeopleEt.getText().toString())) {
                        peopleAll = Double.parseDouble(wallClothPeopleEt.getText().toString());
                        signList.get(position).setHumanCost(Double.parseDouble(wallClothPeopleEt.getText().toString()));
                    } else {
                        peopleAll = 0;
                        signList.get(position).setHumanCost(0);
                    }
                    wallClothCalculationAll();
                    break;
                // The membrane field is stored as the room's base cost, which is also what setData
                // reads back into this field.
                case R.id.wallcloth_membrane_et:
                    if (!TextUtils.isEmpty(wallClothMembraneEt.getText().toString())) {
                        membreaneAll = Double.parseDouble(wallClothMembraneEt.getText().toString());
                        signList.get(position).setBaseCost(Double.parseDouble(wallClothMembraneEt.getText().toString()));
                    } else {
                        membreaneAll = 0;
                        signList.get(position).setBaseCost(0);
                    }
                    wallClothCalculationAll();
                    break;
                case R.id.wallpaper_other_et:
                    if (!TextUtils.isEmpty(wallCLothOtherEt.getText().toString())) {
                        otherAll = Double.parseDouble(wallCLothOtherEt.getText().toString());
                        signList.get(position).setOtherCost(Double.parseDouble(wallCLothOtherEt.getText().toString()));
                    } else {
                        otherAll = 0;
                        signList.get(position).setOtherCost(0);
                    }
                    wallClothCalculationAll();
                    break;
            }
        }
    }

    /**
     * 页面刷新
     */
    public void setData() {
        // Fills the fields from the room at position. Callers must turn isAdd off and call
        // clearData and clearEditText first; values of 0 are skipped, so those fields stay blank.
        // A mode other than 0, 1 or 2 leaves wallClothCalculation unchanged.
        switch (signList.get(position).getMode()) {
            case 0:
            case 1:
                wallclothModelRb.setSelected(true);
                areaModelRb.setSelected(false);
                if (signList.get(position).getRoomWidth() != 0) {
                    // A double concatenated to a string prints in Java's form, so a stored width
                    // of 3 is shown as 3.0.
                    houseWidthEt.setText(signList.get(position).getRoomWidth() + "");
                }
                if (signList.get(position).getRoomHeight() != 0) {
                    houseHeightEt.setText(signList.get(position).getRoomHeight() + "");
                }
                if (!TextUtils.isEmpty(signList.get(position).getWallClothModel())) {
                    wallclothModelEt.setText(signList.get(position).getWallClothModel());
                }
                if (signList.get(position).getWallClothUnitPrice() != 0) {
                    wallclothPriceEt.setText(signList.get(position).getWallClothUnitPrice() + "");
                }
                wallClothCalculation = signList.get(position).getMode();
                break;
            case 2:
                wallclothModelRb.setSelected(false);
                areaModelRb.setSelected(true);
                if (signList.get(position).getArea() != 0) {
                    wallclothAreaEt.setText(signList.get(position).getArea() + "");
                }
                if (signList.get(position).getWallClothUnitPrice() != 0) {
                    wallclothAreaPriceEt.setText(signList.get(position).getWallClothUnitPrice() + "");
                }
                wallClothCalculation = signList.get(position).getMode();
                break;
        }
        if (!TextUtils.isEmpty(signList.get(position).getPhotoPath())) {
            Glide.with(this).load(signList.get(position).getPhotoPath()).into(imgWallclothPhoto);
        } else {
            // Clears the previous room's image when this room has no photo.
            imgWallclothPhoto.setImageResource(0);
        }
        // The caches are reloaded from the room because the watchers were off while the fields
        // were filled.
        wallClothShowAndHide();
        wallHouseWidth = signList.get(position).getRoomWidth();
        wallHouseHeight = signList.get(position).getRoomHeight();
        wallClothPrice = signList.get(position).getWallClothUnitPrice();
        wallClothArea = signList.get(position).getArea();
        // Rooms marked for extras get the shared view back; clearData has already detached it.
        // Their extra caches are restored, and non-zero costs are filled into the fields.
        if (signList.get(position).getIsAdd() == 1) {
            glueAll = signList.get(position).getGlueCost();
            peopleAll = signList.get(position).getHumanCost();
            membreaneAll = signList.get(position).getBaseCost();
            otherAll = signList.get(position).getOtherCost();
            wallclothCalculationL.addView(wallClothOther);
            if (signList.get(position).getGlueCost() != 0) {
                wallClothGlueEt.setText(signList.get(position).getGlueCost() + "");
            }
            if (signList.get(position).getHumanCost() != 0) {
                wallClothPeopleEt.setText(signList.get(position).getHumanCost() + "");
            }
            if (signList.get(position).getBaseCost() != 0) {
                wallClothMembraneEt.setText(signList.get(position).getBaseCost() + "");
            }
            if (signList.get(position).getOtherCost() != 0) {
                wallCLothOtherEt.setText(signList.get(position).getOtherCost() + "");
            }
        }
        // Recomputes the base price and subtotal from the reloaded caches, then turns the watchers
        // back on.
        wallCalculationMethod();
        isAdd = true;
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key always asks for confirmation, whatever initType is, and returns
        // true to consume the press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            CurtainDialog curtainDialog = showCurtainDialog(3, null);
            curtainDialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                @Override
                public void onSure(String s) {
                    finish();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showError(Throwable e) {
        // A failed request closes the loading dialog and shows the error text.
        dismissLoadingDialog();
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the files in the resize directory, which holds the camera capture and the crops.
        FileUtil.deleteFiles(Apiconfig.CURTAIN_RESIZE_DIR);
    }
}
