/*
 * Lets the user price wallpaper per room: the rooms sit in a horizontal list, and the selected
 * room's measurements, price and optional extra costs are edited in text fields. Each edit writes
 * into both a working double field and the selected room bean in signList, then recomputes strips,
 * rolls and the room subtotal. Room photos come from the camera (then a square crop) or the album,
 * are uploaded through the presenter and shown. The top-right button totals all subtotals and
 * creates or updates the budget. Server replies reach getRequest, which moves on to the order page
 * or the order sheet.
 */
package com.fenrebex.curtain.activity;

import android.Manifest;
import android.app.Activity;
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
import com.fenrebex.curtain.adapter.WallPaperAdapter;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.GenerateBean;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.bean.UploadBean;
import com.fenrebex.curtain.bean.WallPaperBean;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen built on CommonActivity: getPresenter supplies the presenter that performs all network
 * calls, and their replies come back through getRequest or showError.
 */
public class WallPaperActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.wall_paper_rv)
    RecyclerView wallPaperRv;
    @BindView(R.id.wall_paper_add)
    ImageView wallPaperAdd;
    @BindView(R.id.wall_paper_width_et)
    EditText wallPaperWidthEt;
    @BindView(R.id.wall_paper_long_et)
    EditText wallPaperLongEt;
    @BindView(R.id.wall_paper_flower_et)
    EditText wallPaperFlowerEt;
    @BindView(R.id.wall_height_et)
    EditText wallHeightEt;
    @BindView(R.id.wall_perimeter_et)
    EditText wallPerimeterEt;
    @BindView(R.id.task_wallpaper_photo)
    ImageView taskWallpaperPhoto;
    @BindView(R.id.img_wallpaper_photo)
    ImageView imgWallpaperPhoto;
    @BindView(R.id.wallpaper_model_et)
    EditText wallpaperModelEt;
    @BindView(R.id.volume_price_et)
    EditText volumePriceEt;
    @BindView(R.id.add_wallpaper_calculation_btn)
    Button addWallpaperCalculationBtn;
    @BindView(R.id.wallpaper_calculation_l)
    LinearLayout wallpaperCalculationL;
    @BindView(R.id.tv_wall_paper_all)
    TextView tvWallPaperAll;
    @BindView(R.id.tv_wall_paper_frame)
    TextView tvWallPaperFrame;
    @BindView(R.id.tv_wall_paper_perimeter)
    TextView tvWallPaperPerimeter;
    @BindView(R.id.wallpaper_all_price_et)
    TextView wallpaperAllPriceEt;

    /**
     * Shows signList as room tabs and reports taps through OnWallPaperClickListener.
     */
    private WallPaperAdapter wallPaperAdapter;
    private final int CAMERA_REQUEST_CODE = 22;     //拍照
    private final int UCROP_SELF = 0x400;     //裁剪拍照
    private List<WallPaperBean.WallpaperRoomListBean> signList = new ArrayList<>();//当前房间列表
    private int position; //当前选中房间
    private CommonPresenter commonPresenter;
    /**
     * The doubles below are working copies of the selected room's inputs; setData loads them from
     * the room, and the text watchers keep them and the room bean in step.
     */
    private double wallPaperLong = 0;//墙纸长
    private double wallPaperHeight = 0;//墙高
    private double wallPaperWidth = 0;//墙纸宽
    private double flowerLoss = 0;//花损
    private double wallPaperPerimeter = 0;//周长

    /**
     * Money fields: wallPaperPrice is computed by calculationData, and the other three come from
     * the optional extra-cost group.
     */
    private double volumePrice = 0;//单价
    private double wallPaperPrice = 0;//墙纸价格
    private double wallPaperGluePrice = 0;//墙纸胶价格
    private double wallPaperPeoplePrice = 0;//人工价格
    /**
     * Amount from the "other" field of the extra-cost group.
     */
    private double wallPaperOtherPrice = 0;

    /**
     * Set only by jumpToCameraActivity; the CAMERA_REQUEST_CODE result crops from this URI.
     */
    private Uri mPhotouri;//拍照的Uri

    /**
     * Extra-cost group (glue, labour, other), inflated once and reused for every room; it is added
     * to wallpaperCalculationL only while the selected room's isAdd flag is 1.
     */
    private View wallPaperOther;

    private ImageView wallPaperDelete;
    private EditText wallPaperGlueEt, wallPaperPeopleEt, wallPaperOtherEt;
    /**
     * Watcher gate: afterTextChanged returns at once while this is false, so clearData and setData
     * can fill the fields without writing values back into a room.
     */
    private boolean isAdd = true;

    /**
     * Budget sent to the server. It collects the customer and order data from the incoming order
     * or the order page, and the room list on save.
     */
    private WallPaperBean wallPaperBean = new WallPaperBean();
    /**
     * Running sum used only inside the save click and reset to 0 right after, so repeated saves do
     * not add up.
     */
    private double allRoomPrice=0.0;//所有房间墙布总价
    /**
     * 1 means the next save calls the create API; 2 means it calls the update API. It becomes 2
     * once an order id is known.
     */
    private int isCommit =1;//是否是第一次  接口调用
    /**
     * Read from the "type" extra: 1 continues to the order page after saving, and 2 saves and then
     * generates the order sheet.
     */
    private int initType;//判断是新建还是修改

    @Override
    protected CommonPresenter getPresenter() {
        // Kept in a field so the click handlers and callbacks can reach the presenter directly.
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wall_paper;
    }


    @Override
    protected void initData() {
        // Must run first: it inflates the extra-cost group whose fields setData may fill below.
        initView();

        // A null extra means a new budget. Otherwise the rooms and order fields are copied from
        // the passed order.
        WallPaperBean wallPaper = (WallPaperBean) getIntent().getSerializableExtra("wallPaper");
        // A new budget starts with one selected default room, so position 0 is always valid.
        if (wallPaper == null) {
            signList.add(new WallPaperBean.WallpaperRoomListBean("未命名", true));
        }else {
            // The text watchers are attached only later in initClick, so nothing here writes back
            // into rooms.
            isAdd =false;
            //UI编辑
            List<WallPaperBean.WallpaperRoomListBean> data = wallPaper.getWallpaperRoomList();
            // An order without rooms still gets one default room, so signList is never empty.
            if (data == null || data.size() == 0) {
                signList.add(new WallPaperBean.WallpaperRoomListBean("未命名", true));
            } else {
                //房间赋值
                for (int i = 0; i < data.size(); i++) {
                    // Exactly one room is added per source entry, so signList.get(i) below is the
                    // room that was just added for data.get(i).
                    if (!TextUtils.isEmpty(data.get(i).getRoomName())){
                        signList.add(new WallPaperBean.WallpaperRoomListBean(data.get(i).getRoomName(), false));
                    }else {
                        signList.add(new WallPaperBean.WallpaperRoomListBean("未命名", false));
                    }
                    // Each nonzero extra cost sets its flag. Example: glue 0, labour 50, other 0
                    // gives a sum of 1, so isAdd is 1 and setData shows the extra-cost group for
                    // that room.
                    int glueFlag = 0, humanFlag = 0, otherFlag = 0;

                    if (data.get(i).getGlueCost() != 0) {
                        signList.get(i).setGlueCost(data.get(i).getGlueCost());
                        glueFlag = 1;
                    }

                    if (data.get(i).getHumanCost() != 0) {
                        signList.get(i).setHumanCost(data.get(i).getHumanCost());
                        humanFlag = 1;
                    }

                    if (data.get(i).getOtherCost() != 0) {
                        signList.get(i).setOtherCost(data.get(i).getOtherCost());
                        otherFlag = 1;
                    }
                    if (glueFlag + humanFlag + otherFlag > 0) {
                        signList.get(i).setIsAdd(1);
                    } else {
                        signList.get(i).setIsAdd(0);
                    }
                    signList.get(i).setPairLoss(data.get(i).getPairLoss());
                    signList.get(i).setPaperHeight(data.get(i).getPaperHeight());
                    signList.get(i).setPaperWidth(data.get(i).getPaperWidth());
                    if (!TextUtils.isEmpty(data.get(i).getPhotoId())) {
                        signList.get(i).setPhotoId(data.get(i).getPhotoId());
                    }
                    if (!TextUtils.isEmpty(data.get(i).getPhotoPath())) {
                        // Stored photo paths are relative, so the image base URL is prefixed for
                        // Glide. Photos taken on this screen keep a local file path instead.
                        signList.get(i).setPhotoPath(Apiconfig.IMAGE_URL + data.get(i).getPhotoPath());
                    }
                    signList.get(i).setRoomHeight(data.get(i).getRoomHeight());
                    signList.get(i).setRoomWidth(data.get(i).getRoomWidth());
                    signList.get(i).setSubtotalPrice(data.get(i).getSubtotalPrice());
                    if (!TextUtils.isEmpty(data.get(i).getWallpaperModel())) {
                        signList.get(i).setWallpaperModel(data.get(i).getWallpaperModel());
                    }
                    signList.get(i).setUnitPrice(data.get(i).getUnitPrice());
                }
                // The first room is the one setData shows, because position is still 0.
                signList.get(0).setSelected(true);
            }

            if (!TextUtils.isEmpty(wallPaper.getAppointInstallationTime())) {
                wallPaperBean.setAppointInstallationTime(wallPaper.getAppointInstallationTime());
            }
            if (!TextUtils.isEmpty(wallPaper.getCustomerName())) {
                wallPaperBean.setCustomerName(wallPaper.getCustomerName());
            }
            if (!TextUtils.isEmpty(wallPaper.getCustomerAddress())) {
                wallPaperBean.setCustomerAddress(wallPaper.getCustomerAddress());
            }
            if (!TextUtils.isEmpty(wallPaper.getCustomerId())) {
                wallPaperBean.setCustomerId(wallPaper.getCustomerId());
            }
            if (!TextUtils.isEmpty(wallPaper.getCustomerAddress())) {
                wallPaperBean.setCustomerAddress(wallPaper.getCustomerAddress());
            }

            if (!TextUtils.isEmpty(wallPaper.getCustomerPhone())) {
                wallPaperBean.setCustomerPhone(wallPaper.getCustomerPhone());
            }

            wallPaperBean.setDeposit(wallPaper.getDeposit());
            wallPaperBean.setDepositRatio(wallPaper.getDepositRatio());
            wallPaperBean.setOriginalPrice(wallPaper.getOriginalPrice());

            wallPaperBean.setPaymentStatus(wallPaper.getPaymentStatus());
            if (!TextUtils.isEmpty(wallPaper.getRemarks())) {
                wallPaperBean.setRemarks(wallPaper.getRemarks());
            }
            if (!TextUtils.isEmpty(wallPaper.getTitle())) {
                wallPaperBean.setTitle(wallPaper.getTitle());
            }
            // A nonzero id means the order already exists on the server, so saving goes through
            // the update API.
            if (wallPaper.getId() != 0) {
                isCommit = 2;
                wallPaperBean.setId(wallPaper.getId());
            }else {
                isCommit = 1;
            }
            wallPaperBean.setTransactionPrice(wallPaper.getTransactionPrice());
            // Fills the fields and the working values from room 0, including the extra-cost group
            // if its flag is set.
            setData();
            // Restored after setData so that user edits update the room once the watchers are
            // attached.
            isAdd = true;
            dismissLoadingDialog();
        }
        // The adapter is built after signList is complete, because loadList is given that same
        // list.
        wallPaperAdapter = new WallPaperAdapter(this);
        wallPaperAdapter.loadList(signList);
        // Rooms scroll horizontally as tabs.
        wallPaperRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        wallPaperRv.setAdapter(wallPaperAdapter);
        initClick();
    }


    private void initView() {
        tvTitle.setText(R.string.wallpaper);
        // Any value other than 1 or 2 leaves the default text on the right-hand button.
        initType = getIntent().getIntExtra("type", 0);
        if (initType == 1) {
            tvNext.setText(R.string.next);
        } else if (initType == 2) {
            tvNext.setText(R.string.save);
        }
        // Inflated without a parent so it can be added to and removed from wallpaperCalculationL
        // as rooms change.
        wallPaperOther = LayoutInflater.from(this).inflate(R.layout.item_wallpaper, null);
        wallPaperDelete = wallPaperOther.findViewById(R.id.wall_paper_delete);
        wallPaperGlueEt = wallPaperOther.findViewById(R.id.wallpaper_glue_et);
        wallPaperPeopleEt = wallPaperOther.findViewById(R.id.wallpaper_people_et);
        wallPaperOtherEt = wallPaperOther.findViewById(R.id.wallpaper_other_et);
    }


    private void initClick() {

        // Each watcher is keyed by its field's view id; afterTextChanged switches on that id to
        // choose which value and room field to update.
        wallPaperWidthEt.addTextChangedListener(new WallPaperTextWatcher(R.id.wall_paper_width_et));
        wallPaperLongEt.addTextChangedListener(new WallPaperTextWatcher(R.id.wall_paper_long_et));
        wallPaperFlowerEt.addTextChangedListener(new WallPaperTextWatcher(R.id.wall_paper_flower_et));
        wallHeightEt.addTextChangedListener(new WallPaperTextWatcher(R.id.wall_height_et));
        wallPerimeterEt.addTextChangedListener(new WallPaperTextWatcher(R.id.wall_perimeter_et));
        wallpaperModelEt.addTextChangedListener(new WallPaperTextWatcher(R.id.wallpaper_model_et));
        volumePriceEt.addTextChangedListener(new WallPaperTextWatcher(R.id.volume_price_et));
        wallPaperGlueEt.addTextChangedListener(new WallPaperTextWatcher(R.id.wallpaper_glue_et));
        wallPaperPeopleEt.addTextChangedListener(new WallPaperTextWatcher(R.id.wallpaper_people_et));
        wallPaperOtherEt.addTextChangedListener(new WallPaperTextWatcher(R.id.wallpaper_other_et));

        // Every numeric field gets EditTextInputFilter, because the watchers parse the field text
        // with Double.parseDouble. The model field is free text and has no filter.
        wallPaperWidthEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        wallPaperLongEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        wallPaperFlowerEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        wallHeightEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        wallPerimeterEt.setFilters(new InputFilter[]{new EditTextInputFilter()});

        volumePriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        wallPaperGlueEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        wallPaperPeopleEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        wallPaperOtherEt.setFilters(new InputFilter[]{new EditTextInputFilter()});

        // Opens the picker that adds the extra-cost group.
        addWallpaperCalculationBtn.setOnClickListener(v -> showWallPaperCalculation());

        // Removing the group clears its three costs on screen and in the working values, and
        // recomputes the subtotal. Clearing the fields also fires their watchers, which zero the
        // room's stored costs.
        wallPaperDelete.setOnClickListener(v -> {
            wallpaperCalculationL.removeView(wallPaperOther);
            signList.get(position).setIsAdd(0);
            wallPaperGluePrice=0;
            wallPaperPeoplePrice=0;
            wallPaperOtherPrice=0;
            wallPaperGlueEt.setText("");
            wallPaperPeopleEt.setText("");
            wallPaperOtherEt.setText("");
            calculationAll();
        });

        // Adds a new, unselected room with empty measurements after a non-empty name is entered;
        // an empty name shows a toast and keeps the dialog open.
        wallPaperAdd.setOnClickListener(v -> {
            final CurtainDialog newProjectDialog = showCurtainDialog(1, "新建房间");
            newProjectDialog.show();
            newProjectDialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                @Override
                public void onSure(String string) {
                    if (TextUtils.isEmpty(string)) {
                        Toast.makeText(WallPaperActivity.this, R.string.enter_room_name, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    WallPaperBean.WallpaperRoomListBean roomListBean = new WallPaperBean.WallpaperRoomListBean(string, false);
                    signList.add(roomListBean);
                    wallPaperAdapter.notifyDataSetChanged();
                    newProjectDialog.dismiss();
                }
            });
        });

        // Tapping an unselected room switches to it, and tapping the selected room opens the
        // rename/copy/delete menu.
        wallPaperAdapter.setWallPaperClickListener(new WallPaperAdapter.OnWallPaperClickListener() {
            @Override
            public void onReadySelected(String roomName, int position) {
                // The watchers are blocked while clearData empties the fields, so the old room
                // keeps its values. setData then loads the new room and turns the watchers back
                // on.
                isAdd = false;
                clearData();
                // The callback's position parameter hides the field, so the field is set through
                // the outer instance.
                WallPaperActivity.this.position = position;
                setData();
            }

            @Override
            public void onAlreadySelected(String roomName, int position) {
                upDateRoomPopShow();
            }
        });

        // Opens the camera/album chooser for the current room's photo.
        taskWallpaperPhoto.setOnClickListener(v -> photoPopShow());

        imgWallpaperPhoto.setOnClickListener(v -> {
            // With no photo on the current room, tapping the preview does nothing.
            if (signList.get(position).getPhotoPath() == null) return;
            Intent intent = new Intent(WallPaperActivity.this, SeePhotoActivity.class);
            intent.putExtra("uriPhoto", signList.get(position).getPhotoPath());
            startActivity(intent);
        });

        // Saving sends the whole room list. originalPrice and transactionPrice are both set to the
        // sum of room subtotals; for example, rooms of 800 and 350.5 give 1150.5.
        tvNext.setOnClickListener(v -> {
            wallPaperBean.setWallpaperRoomList(signList);
            showLoadingDialog("请稍后...");
            for (int i = 0; i < signList.size(); i++) {
                //计算每个房间墙布的总费用
                allRoomPrice +=signList.get(i).getSubtotalPrice();
            }

            wallPaperBean.setOriginalPrice(allRoomPrice);
            wallPaperBean.setTransactionPrice(allRoomPrice);
            allRoomPrice=0.0;
            // Create when no order id is known yet; otherwise update, tagging the update with the
            // screen type.
            if (isCommit == 1){
                commonPresenter.getWallPaperBudget(Apiconfig.WALL_PAPER_BUDGET, wallPaperBean);
            }else {
                if (initType==1){
                    wallPaperBean.setUpdateBudgetType(1);
                }else if (initType==2){
                    wallPaperBean.setUpdateBudgetType(2);
                }
                commonPresenter.getWallPaperUpdateBudget(Apiconfig.WALL_PAPER_UPDATE_BUDGET, wallPaperBean);
            }
        });
        // In the "next" flow, leaving asks for confirmation first. In the "save" flow it returns
        // result code 101 at once.
        imgBack.setOnClickListener(v -> {
            if (initType == 1) {
                CurtainDialog newProjectDialog = showCurtainDialog(3, null);
                newProjectDialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                    @Override
                    public void onSure(String string) {
                        newProjectDialog.dismiss();
                        finish();
                    }
                });
            } else if (initType == 2) {
                setResult(101);
                finish();
            }
        });
    }

    /**
     * 请求结果
     */
    @Override
    public void getRequest(int what, Object... data) {
        // Request codes: 20 photo upload, 56 budget created, 57 budget updated, 58 order sheet
        // generated.
        switch (what) {
            // On success the first returned file id becomes the photo id of the room at the
            // current position; an empty data list or a non-200 code only shows a toast.
            case Apiconfig.UPLOAD:
                UploadBean uploadBean = (UploadBean) data[0];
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
            case Apiconfig.WALL_PAPER_BUDGET:
                GenerateBean generateBean = (GenerateBean) data[0];
                dismissLoadingDialog();
                if (generateBean.getCode()==200){
                    // The new order id is kept on the bean so the order page and later updates
                    // refer to the same order, also when the order page is left without saving.
                    wallPaperBean.setId(generateBean.getData());
                    // Later saves from this screen now go through the update API.
                    isCommit = 2;
                    next();
                }else {
                    Toast.makeText(this,generateBean.getMsg(),Toast.LENGTH_SHORT).show();
                }

                break;
            case Apiconfig.WALL_PAPER_UPDATE_BUDGET:
                UpdateGenerateBean updateGenerateBean = (UpdateGenerateBean) data[0];
                dismissLoadingDialog();
                // Type 1 moves to the order page on success. For type 2 the loading dialog is
                // reopened and the order sheet is requested for the saved order id.
                if (initType == 1) {
                    if (updateGenerateBean.getCode() == 200) {
                        next();
                    } else {
                        Toast.makeText(this, updateGenerateBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else if (initType == 2) {
                    showLoadingDialog("请稍后...");
                    Map map = new HashMap<>();
                    map.put("orderId", wallPaperBean.getId());
                    commonPresenter.getGenerateExcel(Apiconfig.WALL_PAPER_EXCEL, map);
                }

                break;

            // After the sheet request returns, the screen opens the order centre and closes
            // itself.
            case Apiconfig.WALL_PAPER_EXCEL:
                dismissLoadingDialog();
                startActivity(new Intent(this, OrderCenterActivity.class));
                finish();
                break;
        }
    }
    /**
     * Passes the current budget to the order page. Request code 100 is what onActivityResult
     * matches to read back the edited order fields.
     */
    public void next() {
        Intent intent = new Intent(WallPaperActivity.this, WallPaperOrderActivity.class);
        intent.putExtra("wallPaperBean", wallPaperBean);
        startActivityForResult(intent , 100);
    }


    /**
     * Bottom sheet offering camera, album or cancel; the window behind is dimmed to 0.6 while it
     * is open.
     */
    public void photoPopShow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_photo, null);
        TextView pop_camera = view.findViewById(R.id.pop_camera);
        TextView pop_picture = view.findViewById(R.id.pop_picture);
        TextView pop_cancle = view.findViewById(R.id.pop_cancle);

        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundAlpha(0.6f);
        pop.setAnimationStyle(R.style.popWindowAnimation);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Gravity.BOTTOM with zero offsets pins it to the bottom edge; the anchor view only
        // supplies the window token.
        pop.showAtLocation(imgWallpaperPhoto, Gravity.BOTTOM, 0, 0);

        pop_camera.setOnClickListener(v -> {
            jumpToCameraActivity();
            pop.dismiss();
        });

        pop_picture.setOnClickListener(v -> {
            jumpToAlbum();
            pop.dismiss();
        });

        pop_cancle.setOnClickListener(v -> {
            pop.dismiss();
        });

        // Every way of closing the sheet, including an outside touch, restores full opacity.
        pop.setOnDismissListener(() -> backgroundAlpha(1f));

    }

    /**
     * 跳转相册
     */
    private void jumpToAlbum() {
        // Below API 23 runtime permissions do not exist, so the picker opens directly.
        if (Build.VERSION.SDK_INT < 23) {
            ImageHelper.openPictureChoosePage(this, Apiconfig.REQUEST_CODE_CHOOSE);
        } else {
            // Without storage read permission, a dialog explains the need first, and its confirm
            // button starts the system request. The picker is not opened in that pass, so the user
            // taps the album option again after granting.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                CurtainDialog networkTipDialog = new CurtainDialog(this, 5, getString(R.string.tip),
                        getString(R.string.set_storage_permission));
                networkTipDialog.setOnDialogClickListener(s -> {
                    requestPermission();
                    networkTipDialog.dismiss();
                });

                networkTipDialog.show();
            } else {
                ImageHelper.openPictureChoosePage(this, Apiconfig.REQUEST_CODE_CHOOSE);
            }
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // Collects only the permissions not yet granted and asks for them together; when the list
        // is empty no request is made.
        if (Build.VERSION.SDK_INT >= 23) {
            //逐个判断哪些权限未授予，未授予的权限存入列表
            List<String> permissions = new ArrayList<>();

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            //请求权限方法
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 100);
            }
        }
    }


    /**
     * 跳转相机
     */
    public void jumpToCameraActivity() {
        // Stops quietly if the base directory or the photo's parent directory cannot be created.
        File curtain = new File(FileUtil.CURTAIN_DIR);
        if (!curtain.exists()) {
            //创建成功，返回true，失败返回false
            if (!curtain.mkdir()) {
                return;
            }
        }
        // Every capture writes the same file name, so a new photo replaces the previous one; the
        // crop result gets its own name.
        File fileImage = new File(Apiconfig.CURTAIN_RESIZE_DIR, "curtain.jpg");

        //如果父目录不存在，创建父目录
        if (!fileImage.getParentFile().exists()) {
            if (!fileImage.getParentFile().mkdirs()) {
                return;
            }
        }

        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Cleared first so a URI from an earlier capture is never cropped by mistake.
        mPhotouri = null;
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {//针对Android7.0，需要通过FileProvider封装过的路径，提供给外部调用
                if (intent.resolveActivity(getPackageManager()) != null) {
                    mPhotouri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileProvider", fileImage);
                }
            } else {//7.0以下直接使用文件Uri
                mPhotouri = Uri.fromFile(fileImage);
            }

            // Lets the camera app access the URI passed as EXTRA_OUTPUT.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//对目标应用临时授权该Uri所代表的文件
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotouri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops the captured photo into a new file in the resize directory. The file name is the
     * current time in milliseconds, so each crop gets a distinct name.
     */
    private void cutWithUCrop(Uri imageUri) {
        File curtain = new File(FileUtil.CURTAIN_DIR);
        if (!curtain.exists()) {
            //创建成功，返回true，失败返回false
            if (!curtain.mkdir()) {
                return;
            }
        }
        File fileImageCurtainResize = new File(Apiconfig.CURTAIN_RESIZE_DIR);
        if (!fileImageCurtainResize.exists()) {
            if (!fileImageCurtainResize.mkdir()) {
                return;
            }
        }
        String path = fileImageCurtainResize.getPath() + File.separator + System.currentTimeMillis() + ".jpg";

        Uri destinationUri = Uri.fromFile(new File(path));
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(Color.parseColor("#6492CD"));
        options.setStatusBarColor(Color.parseColor("#6492CD"));
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Forces a square crop of at most 720 by 720 pixels; the result returns with request code
        // UCROP_SELF.
        UCrop.of(imageUri, destinationUri)
                .withAspectRatio(720, 720)
                .withMaxResultSize(720, 720)
                .withOptions(options)
                .start(WallPaperActivity.this, UCROP_SELF);
    }


    /**
     * 处理上传
     */
    private void dealImageFile(List<Uri> uri) {
        // Only the first chosen image is used; a null or empty selection does nothing.
        if (uri != null && uri.size() > 0) {
            try {
                // The picker returns a content URI, which is turned into a file path because the
                // upload takes a File.
                String resizePath = FileUtil.getPathAbove19(this, uri.get(0));
                if (TextUtils.isEmpty(resizePath)) {
                    Toast.makeText(this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                File file = new File(resizePath);
                // The upload runs in the background. The local path is stored and previewed at
                // once, and the photo id arrives later in getRequest.
                commonPresenter.getUpload(Apiconfig.UPLOAD, file, "image", "0");
                signList.get(position).setPhotoPath(resizePath);//存房间列表中的图片地址路径
                if (!TextUtils.isEmpty(resizePath)) {
                    Glide.with(this).load(resizePath).into(imgWallpaperPhoto);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 修改、复制、删除房间
     */
    public void upDateRoomPopShow() {
        // Menu for the selected room: rename, copy, delete or cancel. Each action closes the menu
        // after opening its own dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_update_room, null);
        TextView update_room = view.findViewById(R.id.update_room);
        TextView copy_room = view.findViewById(R.id.copy_room);
        TextView delete_room = view.findViewById(R.id.delete_room);
        TextView pop_cancle = view.findViewById(R.id.room_cancle);

        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundAlpha(0.6f);
        pop.setAnimationStyle(R.style.popWindowAnimation);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAtLocation(wallPaperRv, Gravity.BOTTOM, 0, 0);

        pop_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        update_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CurtainDialog updateRoomDialog = showCurtainDialog(1, "修改房间");
                updateRoomDialog.show();
                updateRoomDialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                    @Override
                    public void onSure(String string) {
                        if (TextUtils.isEmpty(string)) {
                            Toast.makeText(WallPaperActivity.this, R.string.enter_room_name, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Renaming changes only the name; the measurements and costs stay the
                        // same.
                        signList.get(position).setRoomName(string);
                        wallPaperAdapter.notifyDataSetChanged();
                        updateRoomDialog.dismiss();
                    }
                });
                pop.dismiss();
            }
        });

        copy_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CurtainDialog copyRoomDialog = showCurtainDialog(1, "复制房间");
                copyRoomDialog.show();
                copyRoomDialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                    @Override
                    public void onSure(String string) {
                        if (TextUtils.isEmpty(string)) {
                            Toast.makeText(WallPaperActivity.this, R.string.enter_room_name, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The copy is built from the selected room by
                        // CloneObjectUtils.cloneObject, renamed and appended unselected at the
                        // end, so position does not change.
                        WallPaperBean.WallpaperRoomListBean copyRoom = CloneObjectUtils.cloneObject(signList.get(position));
                        copyRoom.setRoomName(string);
                        copyRoom.setSelected(false);
                        signList.add(copyRoom);
                        wallPaperAdapter.notifyDataSetChanged();
                        copyRoomDialog.dismiss();
                    }
                });
                pop.dismiss();
            }
        });

        delete_room.setOnClickListener(v -> {
            final CurtainDialog deleteRoomDialog = showCurtainDialog(4, getResources().getString(R.string.is_delete_room));
            deleteRoomDialog.show();
            deleteRoomDialog.setOnDialogClickListener(string -> {
                // The confirm callback's string argument is not used.
                signList.remove(position);
                // When the last room is removed, position moves to the new last room. Otherwise
                // the room that slid into the same index is selected; for example, deleting index
                // 0 of three rooms selects the former index 1.
                if (signList.size() > 0) {
                    if (position > signList.size() - 1) {
                        position = signList.size() - 1;
                        signList.get(position).setSelected(true);
                    } else if (signList.size() >= position) {
                        signList.get(position).setSelected(true);
                    }
                } else if (signList.size() == 0) {
                    position = 0;
                    signList.add(new WallPaperBean.WallpaperRoomListBean("未命名", true));
                }
                // The watchers are blocked while the form is emptied and reloaded for the room now
                // at position.
                isAdd =false;
                clearData();
                setData();
                wallPaperAdapter.notifyDataSetChanged();
                deleteRoomDialog.dismiss();
            });
            pop.dismiss();
        });

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }



    private void clearData() {
        // Removing all views takes the shared extra-cost group out first; setData may add it back,
        // and a view cannot be added while it still has a parent.
        wallpaperCalculationL.removeAllViews();
        wallPaperLong = 0;
        wallPaperHeight = 0;
        wallPaperWidth = 0;
        flowerLoss = 0;
        wallPaperPerimeter = 0;
        volumePrice = 0;//单价
        wallPaperPrice = 0;//墙纸价格
        wallPaperGluePrice = 0;//墙纸胶价格
        wallPaperPeoplePrice = 0;//人工价格
        wallPaperOtherPrice = 0;
        wallPaperGlueEt.setText("");
        wallPaperPeopleEt.setText("");
        wallPaperOtherEt.setText("");

        wallPaperWidthEt.setText("");
        wallPaperLongEt.setText("");
        wallHeightEt.setText("");

        wallPaperFlowerEt.setText("");
        wallPerimeterEt.setText("");
        wallpaperModelEt.setText("");
        volumePriceEt.setText("");

        // The computed outputs (strips, rolls, paper price, room total) are cleared as well as the
        // inputs.
        tvWallPaperFrame.setText("");
        tvWallPaperPerimeter.setText("");
        tvWallPaperAll.setText("");
        wallpaperAllPriceEt.setText("");
    }


    /**
     * 添加计算组
     */
    private void showWallPaperCalculation() {

        // The popup only acts as a trigger; its callback ignores the chosen index and text and
        // always adds the one extra-cost group.
        CalculationPopWindow pop = new CalculationPopWindow(this, wallList);
        backgroundAlpha(0.6f);
        pop.showAtLocation(addWallpaperCalculationBtn, Gravity.BOTTOM, 0, 0);

        pop.setOnPopClickListener(new CalculationPopWindow.OnPopClickListener() {
            @Override
            public void getData(int position, String content) {
                // The group is added only when the current room's flag is 0, so it is never added
                // twice; the callback's position parameter hides the field, so the field is read
                // through the outer instance.
                if (signList.get(WallPaperActivity.this.position).getIsAdd() == 0) {
                    signList.get(WallPaperActivity.this.position).setIsAdd(1);
                    wallpaperCalculationL.addView(wallPaperOther);
                } else {
                    Toast.makeText(WallPaperActivity.this, "已经添加过该计算组", Toast.LENGTH_SHORT).show();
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
     * 计算每次的数据
     */
    private void calculationData() {

        // Each early return avoids a division by zero and leaves the previous outputs on screen.
        if (wallPaperHeight == 0) return;
        // Strip count is the roll length divided by the wall height, passed through downDouble.
        // Example: 10 / 2.5 gives 4 before rounding.
        double wallPaperFrame = downDouble(wallPaperLong / wallPaperHeight);
        tvWallPaperFrame.setText(wallPaperFrame + "幅");

        if (wallPaperFrame == 0) return;
        // Width plus pattern loss is the divisor of the next step, so zero stops here.
        if (wallPaperWidth + flowerLoss == 0) return;

        // Rolls are the wall length in the perimeter field over the width covered by one roll,
        // strips × (width + loss), passed through upDouble. Example: 24 / (4 × 0.6) = 10 rolls; at
        // a unit price of 80 the price is 800 before processDouble.
        double wallPaperVolume = upDouble(wallPaperPerimeter / (wallPaperFrame * (wallPaperWidth + flowerLoss)));
        BigDecimal bigDecimal = processDouble(wallPaperVolume * volumePrice);
        wallPaperPrice = bigDecimal.doubleValue();

        tvWallPaperPerimeter.setText(wallPaperVolume + "卷");
        tvWallPaperAll.setText(bigDecimal + "元");
        // The paper price changed, so the room total is rebuilt as well.
        calculationAll();
    }

    /**
     * 计算
     */
    private void calculationAll() {
        // Room total is the paper price plus glue, labour and other costs. Costs that were never
        // entered count as 0.
        BigDecimal bigDecimal = processDouble(wallPaperPrice + wallPaperGluePrice + wallPaperPeoplePrice + wallPaperOtherPrice);
        wallpaperAllPriceEt.setText(bigDecimal + "元");
        // The subtotal is stored on the room; the save click adds these subtotals across all
        // rooms.
        signList.get(position).setSubtotalPrice(bigDecimal.doubleValue());
    }

    /**
     * 给EditText赋值
     */
    private void setData() {

        // A stored 0 is shown as an empty field rather than "0.0". Because the watchers are
        // blocked, these setText calls do not write back into the room.
        if (signList.get(position).getPaperWidth() != 0)
            wallPaperWidthEt.setText(signList.get(position).getPaperWidth() + "");
        else wallPaperWidthEt.setText("");
        if (signList.get(position).getPaperHeight() != 0)
            wallPaperLongEt.setText(signList.get(position).getPaperHeight() + "");
        else wallPaperLongEt.setText("");
        if (signList.get(position).getPairLoss() != 0)
            wallPaperFlowerEt.setText(signList.get(position).getPairLoss() + "");
        else wallPaperFlowerEt.setText("");
        if (signList.get(position).getRoomHeight() != 0)
            wallHeightEt.setText(signList.get(position).getRoomHeight() + "");
        else wallHeightEt.setText("");
        if (signList.get(position).getRoomWidth() != 0)
            wallPerimeterEt.setText(signList.get(position).getRoomWidth() + "");
        else wallPerimeterEt.setText("");
        if (!TextUtils.isEmpty(signList.get(position).getWallpaperModel()))
            wallpaperModelEt.setText(signList.get(position).getWallpaperModel() + "");
        else wallpaperModelEt.setText("");
        if (signList.get(position).getUnitPrice() != 0)
            volumePriceEt.setText(signList.get(position).getUnitPrice() + "");
        else volumePriceEt.setText("");

        // The working values are loaded directly from the room, because the blocked watchers would
        // not set them.
        wallPaperWidth = signList.get(position).getPaperWidth();
        wallPaperLong = signList.get(position).getPaperHeight();
        flowerLoss = signList.get(position).getPairLoss();
        wallPaperHeight = signList.get(position).getRoomHeight();
        wallPaperPerimeter = signList.get(position).getRoomWidth();
        volumePrice = signList.get(position).getUnitPrice();

        // Clearing the image resource keeps the previous room's photo from staying visible.
        if (!TextUtils.isEmpty(signList.get(position).getPhotoPath()))
            Glide.with(this).load(signList.get(position).getPhotoPath()).into(imgWallpaperPhoto);
        else
            imgWallpaperPhoto.setImageResource(0);

        // The extra-cost values are reloaded only when the room has the group. Otherwise they keep
        // the zeros set by clearData, or their earlier values when setData runs straight from
        // initData.
        if (signList.get(position).getIsAdd() == 1) {
            // Callers must have removed the group beforehand: clearData does this, and initData
            // starts with an empty container.
            wallpaperCalculationL.addView(wallPaperOther);
            if (signList.get(position).getGlueCost() != 0)
                wallPaperGlueEt.setText(signList.get(position).getGlueCost() + "");
            else wallPaperGlueEt.setText("");
            if (signList.get(position).getHumanCost() != 0)
                wallPaperPeopleEt.setText(signList.get(position).getHumanCost() + "");
            else wallPaperPeopleEt.setText("");
            if (signList.get(position).getOtherCost() != 0)
                wallPaperOtherEt.setText(signList.get(position).getOtherCost() + "");
            else wallPaperOtherEt.setText("");
            wallPaperGluePrice = signList.get(position).getGlueCost();
            wallPaperPeoplePrice = signList.get(position).getHumanCost();
            wallPaperOtherPrice = signList.get(position).getOtherCost();
        }
        // Recomputes the outputs and subtotal for the loaded values before the watchers are turned
        // back on.
        calculationData();
        isAdd = true;
    }


    /**
     * Copies a finished edit into the working field and the selected room bean, then recomputes.
     * One instance is attached per field, and the stored id decides which field it handles.
     */
    class WallPaperTextWatcher implements TextWatcher {
        private int id;

        public WallPaperTextWatcher(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // While a room is being loaded or cleared, edits are ignored, so a room's stored
            // values are not overwritten with empty text.
            if (!isAdd) return;
            switch (id) {
                case R.id.wall_paper_width_et:

                    // The field is read again instead of using s, and an empty field counts as 0
                    // in both places. Non-empty text must parse as a double.
                    if (!TextUtils.isEmpty(wallPaperWidthEt.getText().toString())) {
                        wallPaperWidth = Double.parseDouble(wallPaperWidthEt.getText().toString());
                        signList.get(position).setPaperWidth(Double.parseDouble(wallPaperWidthEt.getText().toString()));
                    } else {
                        wallPaperWidth = 0;
                        signList.get(position).setPaperWidth(0);
                    }
                    calculationData();
                    break;
                case R.id.wall_paper_long_et:
                    if (!TextUtils.isEmpty(wallPaperLongEt.getText().toString())) {
                        wallPaperLong = Double.parseDouble(wallPaperLongEt.getText().toString());
                        signList.get(position).setPaperHeight(Double.parseDouble(wallPaperLongEt.getText().toString()));
                    } else {
                        wallPaperLong = 0;
                        signList.get(position).setPaperHeight(0);
                    }
                    calculationData();
                    break;
                case R.id.wall_paper_flower_et:
                    if (!TextUtils.isEmpty(wallPaperFlowerEt.getText().toString())) {
                        flowerLoss = Double.parseDouble(wallPaperFlowerEt.getText().toString());
                        signList.get(position).setPairLoss(Double.parseDouble(wallPaperFlowerEt.getText().toString()));
                    } else {
                        flowerLoss = 0;
                        signList.get(position).setPairLoss(0);
                    }
                    calculationData();
                    break;
                case R.id.wall_height_et:
                    if (!TextUtils.isEmpty(wallHeightEt.getText().toString())) {
                        wallPaperHeight = Double.parseDouble(wallHeightEt.getText().toString());
                        signList.get(position).setRoomHeight(Double.parseDouble(wallHeightEt.getText().toString()));
                    } else {
                        wallPaperHeight = 0;
                        signList.get(position).setRoomHeight(0);
                    }
                    calculationData();
                    break;
                case R.id.wall_perimeter_et:
                    if (!TextUtils.isEmpty(wallPerimeterEt.getText().toString())) {
                        wallPaperPerimeter = Double.parseDouble(wallPerimeterEt.getText().toString());
                        signList.get(position).setRoomWidth(Double.parseDouble(wallPerimeterEt.getText().toString()));
                    } else {
                        wallPaperPerimeter = 0;
                        signList.get(position).setRoomWidth(0);
                    }
                    calculationData();
                    break;
                // The model is plain text and does not affect the price, so no recalculation
                // follows.
                case R.id.wallpaper_model_et:
                    if (!TextUtils.isEmpty(wallpaperModelEt.getText().toString())) {
                        signList.get(position).setWallpaperModel(wallpaperModelEt.getText().toString());
                    } else {

                        signList.get(position).setWallpaperModel("");
                    }
                    break;
                case R.id.volume_price_et:
                    if (!TextUtils.isEmpty(volumePriceEt.getText().toString())) {
                        volumePrice = Double.parseDouble(volumePriceEt.getText().toString());
                        signList.get(position).setUnitPrice(Double.parseDouble(volumePriceEt.getText().toString()));
                    } else {
                        volumePrice = 0;
                        signList.get(position).setUnitPrice(0);
                    }
                    calculationData();
                    break;
                // The three extra costs do not change strips or rolls, so only the room total is
                // recomputed.
                case R.id.wallpaper_glue_et:
                    if (!TextUtils.isEmpty(wallPaperGlueEt.getText().toString())) {
                        wallPaperGluePrice = Double.parseDouble(wallPaperGlueEt.getText().toString());
                        signList.get(position).setGlueCost(Double.parseDouble(wallPaperGlueEt.getText().toString()));
                    } else {
                        wallPaperGluePrice = 0;
                        signList.get(position).setGlueCost(0);
                    }
                    calculationAll();
                    break;
                case R.id.wallpaper_people_et:
                    if (!TextUtils.isEmpty(wallPaperPeopleEt.getText().toString())) {
                        wallPaperPeoplePrice = Double.parseDouble(wallPaperPeopleEt.getText().toString());
                        signList.get(position).setHumanCost(Double.parseDouble(wallPaperPeopleEt.getText().toString()));
                    } else {
                        wallPaperPeoplePrice = 0;
                        signList.get(position).setHumanCost(0);
                    }
                    calculationAll();
                    break;
                case R.id.wallpaper_other_et:
                    if (!TextUtils.isEmpty(wallPaperOtherEt.getText().toString())) {
                        wallPaperOtherPrice = Double.parseDouble(wallPaperOtherEt.getText().toString());
                        signList.get(position).setOtherCost(Double.parseDouble(wallPaperOtherEt.getText().toString()));
                    } else {
                        wallPaperOtherPrice = 0;
                        signList.get(position).setOtherCost(0);
                    }
                    calculationAll();
                    break;
            }

        }
    }

    /**
     * 处理相册、拍照、裁剪及订单页的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album, camera and crop results arrive with RESULT_OK; the order page returns the custom
        // result code 200 and is handled in the else branch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Apiconfig.REQUEST_CODE_CHOOSE://相册选择
                    dealImageFile(Matisse.obtainResult(data));
                    break;

                // The camera writes to mPhotouri, and that file is passed on to the cropper.
                case CAMERA_REQUEST_CODE:
                    try {
                        if (mPhotouri != null) {
                            cutWithUCrop(mPhotouri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case UCROP_SELF:
                    // The cropped file is uploaded and previewed, and its path is stored on the
                    // current room.
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        String resizePath = FileUtil.getPathAbove19(this,resultUri);

                        if (TextUtils.isEmpty(resizePath)) {
                            Toast.makeText(this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        File file = new File(resizePath);
                        commonPresenter.getUpload(Apiconfig.UPLOAD, file, "image", "0");

                        // The preview loads the crop output URI, while the room keeps the resolved
                        // file path.
                        Glide.with(this).load(resultUri).into(imgWallpaperPhoto);
                        signList.get(position).setPhotoPath(resizePath);
                    }

                    break;
            }
        } else if (requestCode == 100&&resultCode==200&&data!=null) {
            long orderId = data.getLongExtra("orderId",0);
            wallPaperBean.setId(orderId);
            wallPaperBean.setCustomerId(data.getStringExtra("customerId"));
            wallPaperBean.setCustomerName(data.getStringExtra("customerName"));
            wallPaperBean.setCustomerPhone(data.getStringExtra("customerPhone"));
            wallPaperBean.setCustomerAddress(data.getStringExtra("customerAddress"));
            wallPaperBean.setOriginalPrice(data.getDoubleExtra("originalPrice",0.0));
            wallPaperBean.setTransactionPrice(data.getDoubleExtra("transactionPrice",0.0));
            wallPaperBean.setDepositRatio(data.getDoubleExtra("depositRatio",0.0));
            wallPaperBean.setDeposit(data.getDoubleExtra("deposit",0.0));
            wallPaperBean.setPaymentStatus(data.getIntExtra("paymentStatus",0));
            wallPaperBean.setAppointInstallationTime(data.getStringExtra("appointInstallationTime"));
            wallPaperBean.setTitle(data.getStringExtra("title"));
            wallPaperBean.setRemarks(data.getStringExtra("remarks"));
            // Now an order id is known, so the next save uses the update API.
            isCommit = 2;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the resize directory, which holds the captured and cropped photos, to
        // FileUtil.deleteFiles when the screen is destroyed.
        FileUtil.deleteFiles(Apiconfig.CURTAIN_RESIZE_DIR);
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same confirmation dialog as the back icon in the "next"
        // flow, for both screen types.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            final CurtainDialog curtainDialog = showCurtainDialog(3, null);
            curtainDialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                @Override
                public void onSure(String string) {
                    finish();
                }
            });
            // Returning true consumes the key, so the activity finishes only through the dialog's
            // confirm button.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void showError(Throwable e) {
        // Any failed request closes the loading dialog, so the screen stays usable, and shows the
        // error text.
        dismissLoadingDialog();
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }
}
