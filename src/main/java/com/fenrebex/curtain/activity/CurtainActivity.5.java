package com.fenrebex.curtain.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.SignAdapter;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.CalculationBean;
import com.fenrebex.curtain.bean.CurtainBean;
import com.fenrebex.curtain.bean.GenerateBean;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.bean.UploadBean;
import com.fenrebex.curtain.config.Config;
import com.fenrebex.curtain.dialog.CurtainDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurtainActivity extends CommonActivity<CommonPresenter> {

    private static final String TAG = "=====新建房间=====";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.sign_rv)
    RecyclerView signRv;
    @BindView(R.id.window_bg)
    ImageView windowBg;
    @BindView(R.id.buy_width)
    TextView buyWidth;
    @BindView(R.id.buy_height)
    TextView buyHeight;
    @BindView(R.id.square)
    TextView square;
    @BindView(R.id.one_rb)
    TextView oneRb;
    @BindView(R.id.fly_rb)
    TextView flyRb;
    @BindView(R.id.l_rb)
    TextView lRb;
    @BindView(R.id.u_rb)
    TextView uRb;
    @BindView(R.id.add_calculation_btn)
    Button addCalculationBtn;
    @BindView(R.id.door_width_et)
    EditText doorWidthEt;
    @BindView(R.id.take_photo)
    ImageView takePhoto;
    @BindView(R.id.curtain_add)
    ImageView curtainAdd;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.calculation_l)
    LinearLayout calculationL;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.all_model_rb)
    TextView allModelRb;
    private CommonPresenter commonPresenter;
    private SignAdapter signAdapter;
    private List<CurtainBean.CurtainRoomListBean> signList;
    //选中的第几个房间
    private int position;
    private boolean isAdd;

    private int calculationType;
    private int typeChoose;//窗户类型
    private double width;
    private double height;
    private int num;//开数
    private double times;//倍数
    private double doorWidht;//门幅
    private double loss;//成对损耗或者成对加工也在内
    private int attachNum;//同一打褶窗打数
    private double all_material;//余抽布料
    /*=========幕帘料数据========*/
    private int with_group;//幕抽
    private int spell_group;//接布
    private int rome_group;//罗马杆
    private int hook_group;//挂钩带
    private int curtain_group;//窗帘
    private int fit_group;//配件
    private int soft_group;//软物
    private int other_group;//其他费用
    private int discount_group;//费用优惠

    private double romeCircleAll;
    private double romeRodAll;
    private double clothTapeAll;
    private double hookAll;
    private double trackAll;
    private double hookTapeAll;
    private double curtainClothAll;
    private double curtainTrackAll;
    private double curtainFlowerAll;
    private double velcroAll;
    private double flowerCrystalAll;
    private double ballAll;
    private double bandAgePrice;
    private double wallHookPrice;
    private double clothBagAll;
    private double clothLeadAll;
    private double yarnLeadAll;
    private double flyBadAll;
    private double sofaBadAll;
    private double pillowAll;
    private double flagAll;
    private double tableAll;
    private double spellClothAll;
    private double withClothAll;
    private double curtainWorkAll;//幕抽工钱
    private double otherMoneyAll;//其他费用总计
    private double otherWork;//上门测量
    private double otherInstall;
    /*==================*/
    private int isCommit;//标记是否提交参数
    private long orderId;//订单id
    private double orderAll;
    private CurtainBean curtainBean;
    /**
     * Also decides how back navigation and reply 7 behave.
     */
    private int initType;//判断订单场景：1提交参数 2重新计算


    /**
     * Handles presenter replies by request code: 6 creates the budget, 7 updates it, 8 follows an
     * Excel request, 20 returns a photo upload. Every branch but 20 closes the loading dialog
     * first.
     */
    @Override
    public void getRequest(int what, Object... obj) {
        switch (what) {
            case 6:
                GenerateBean bean = (GenerateBean) obj[0];
                dismissLoadingDialog();
                if (bean.getCode() == 200) {
                    // The new order id is stored on both the field and the bean before next(), so
                    // OrderActivity receives it through both extras.
                    orderId = bean.getData();
                    curtainBean.setId(orderId);
                    next();
                } else {
                    Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 7:
                UpdateGenerateBean bean3 = (UpdateGenerateBean) obj[0];
                dismissLoadingDialog();
                // When submitting (1), the order page opens only on a 200 reply. When
                // recalculating (2), the reply leads straight into request 8, which finishes on
                // the order center screen.
                if (initType == 1) {
                    if (bean3.getCode() == 200) {
                        next();
                    } else {
                        Toast.makeText(this, bean3.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else if (initType == 2) {
                    showLoadingDialog("请稍后...");
                    Map<String, Object> map = new HashMap<>();
                    map.put("orderId", curtainBean.getId());
                    commonPresenter.getGenerateExcel(8, map);
                }
                break;
            case 8:
                dismissLoadingDialog();
                startActivity(new Intent(this, OrderCenterActivity.class));
                finish();
                break;

            case 20:
                UploadBean bean5 = (UploadBean) obj[0];
                if (bean5.getCode() == 200) {
                    if (bean5.getData() != null && bean5.getData().size() > 0) {
                        // Only the first returned id is kept, on the room that is selected when
                        // the reply arrives.
                        signList.get(position).setPhotoId(bean5.getData().get(0).getId());
                    } else {
                        Toast.makeText(this, "上传结果异常，请重试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, bean5.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Passes the order to OrderActivity with request code 100. Callers must set orderId, and the
     * bean's id when an order is created, before calling this.
     */
    private void next() {
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("curtainBean", curtainBean);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, 100);
    }

    private void initOnclick() {
        imgBack.setOnClickListener(v -> {
            // When submitting, leaving needs confirmation in the dialog. When recalculating, the
            // activity closes at once with result 101.
            if (initType == 1) {
                CurtainDialog dialog = showCurtainDialog(3, null);
                dialog.setOnDialogClickListener(text -> {
                    dialog.dismiss();
                    finish();
                });
            } else if (initType == 2) {
                setResult(101);
                finish();
            }
        });

        // Every calculation-method and window-type handler first wipes the selected room's stored
        // values and the working totals, then records the new choice on the room. isAdd stays
        // false until the reset and redraw are done.
        buyWidth.setOnClickListener(view -> {
            isAdd = false;
            clearCalculationGroup(1);
            clearAllGroup();
            clearEditText();
            buyWidth.setSelected(true);
            allModelRb.setSelected(false);
            buyHeight.setSelected(false);
            square.setSelected(false);
            calculationType = 1;
            // Type 5 is only ever set by the square option, so leaving square needs the window
            // type chosen again.
            if (typeChoose == 5) {
                isSelectedTypeChoose();
            }
            signList.get(position).setCalculationMethod(calculationType);
            showAndHide();
            isAdd = true;
            windowBg.setVisibility(View.VISIBLE);
        });
        buyHeight.setOnClickListener(view -> {
            isAdd = false;
            clearCalculationGroup(1);
            clearAllGroup();
            clearEditText();
            buyHeight.setSelected(true);
            allModelRb.setSelected(false);
            buyWidth.setSelected(false);
            square.setSelected(false);
            calculationType = 2;
            if (typeChoose == 5) {
                isSelectedTypeChoose();
            }
            signList.get(position).setCalculationMethod(calculationType);
            showAndHide();
            isAdd = true;
            windowBg.setVisibility(View.VISIBLE);
        });
        square.setOnClickListener(view -> {
            isAdd = false;
            clearCalculationGroup(1);
            clearAllGroup();
            clearEditText();
            square.setSelected(true);
            allModelRb.setSelected(true);
            buyWidth.setSelected(false);
            buyHeight.setSelected(false);
            // Square always forces window type 5 and hides the window picture.
            calculationType = 3;
            typeChoose = 5;
            signList.get(position).setWindowType(typeChoose);
            signList.get(position).setCalculationMethod(calculationType);
            showAndHide();
            isAdd = true;
            windowBg.setVisibility(View.GONE);
        });
        oneRb.setOnClickListener(view -> {
            isAdd = false;
            clearCalculationGroup(1);
            clearAllGroup();
            clearEditText();
            oneRb.setSelected(true);
            flyRb.setSelected(false);
            lRb.setSelected(false);
            uRb.setSelected(false);
            typeChoose = 1;
            signList.get(position).setWindowType(typeChoose);
            showAndHide();
            isAdd = true;
            windowBg.setImageResource(R.drawable.one_window_bg);
        });
        flyRb.setOnClickListener(view -> {
            isAdd = false;
            clearCalculationGroup(1);
            clearAllGroup();
            clearEditText();
            flyRb.setSelected(true);
            oneRb.setSelected(false);
            lRb.setSelected(false);
            uRb.setSelected(false);
            typeChoose = 2;
            signList.get(position).setWindowType(typeChoose);
            showAndHide();
            isAdd = true;
            windowBg.setImageResource(R.drawable.fly_window_bg);
        });
        lRb.setOnClickListener(view -> {
            isAdd = false;
            clearCalculationGroup(1);
            clearAllGroup();
            clearEditText();
            lRb.setSelected(true);
            oneRb.setSelected(false);
            flyRb.setSelected(false);
            uRb.setSelected(false);
            typeChoose = 3;
            signList.get(position).setWindowType(typeChoose);
            showAndHide();
            isAdd = true;
            windowBg.setImageResource(R.drawable.l_window_bg);
        });
        uRb.setOnClickListener(view -> {
            isAdd = false;
            clearCalculationGroup(1);
            clearAllGroup();
            clearEditText();
            uRb.setSelected(true);
            oneRb.setSelected(false);
            flyRb.setSelected(false);
            lRb.setSelected(false);
            typeChoose = 4;
            signList.get(position).setWindowType(typeChoose);
            showAndHide();
            isAdd = true;
            windowBg.setImageResource(R.drawable.u_window_bg);
        });
        takePhoto.setOnClickListener(view -> popShow());
        addCalculationBtn.setOnClickListener(view -> calculationShow());

        curtainAdd.setOnClickListener(view -> {
            CurtainDialog dialog = showCurtainDialog(1, "新建房间");
            dialog.show();
            dialog.setOnDialogClickListener(text -> {
                // An empty name keeps the dialog open. A new room starts with method 1 and window
                // type 1, but the selected position does not change.
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(this, R.string.enter_room_name, Toast.LENGTH_SHORT).show();
                } else {
                    //新建房间初始化
                    CurtainBean.CurtainRoomListBean curtainRoomListBean = new CurtainBean.CurtainRoomListBean(text, false);
                    curtainRoomListBean.setCalculationMethod(1);
                    curtainRoomListBean.setWindowType(1);
                    windowBg.setImageResource(R.drawable.one_window_bg);
                    signList.add(curtainRoomListBean);
                    signAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    Log.i(TAG, "onSure: =======" + signRv.getChildCount());
                }
            });
        });


        signAdapter.setSignBtnOnClickListener(new SignAdapter.OnSignBtnClickListener() {
            @Override
            public void readySelected(String name, int position) {//切换房间
                isAdd = false;
                // A 0 argument clears only the views and working values and leaves the previous
                // room's stored data intact. Only then is the new position applied and loaded.
                clearCalculationGroup(0);
                clearAllGroup();
                clearEditText();
                CurtainActivity.this.position = position;
                setData();
            }

            @Override
            public void onSelected(String name, int position) {//更多操作
                upDateRoomPopShow();
            }
        });

        tvNext.setOnClickListener(view -> {
            // Door width is required only for method 2, and only the text field is checked, not
            // its value.
            if (calculationType == 2) {//判断门幅
                if (TextUtils.isEmpty(doorWidthEt.getText().toString())) {
                    Toast.makeText(this, R.string.enter_door_num, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            curtainBean.setCurtainRoomList(signList);
            Log.i("==============", "onClick: ===================" + Config.TOKEN);
            showLoadingDialog("请稍后...");
            // Material lists are normalized and room subtotals summed into orderAll. It is reset
            // to 0 afterwards so a second tap does not add onto the earlier total.
            for (int i = 0; i < signList.size(); i++) {
                signList.get(i).setMaterialList(normalizeMaterialList(signList.get(i).getMaterialList()));
                orderAll += signList.get(i).getSubtotalPrice();
            }
            curtainBean.setOriginalPrice(orderAll);
            curtainBean.setTransactionPrice(orderAll);
            orderAll = 0;
            // isCommit 1 creates a new budget (reply 6). Any other value updates the existing one
            // (reply 7), and the update type follows initType.
            if (isCommit == 1) {
                commonPresenter.getGenerateBudget(6, curtainBean);
            } else {
                if (initType == 1) {
                    curtainBean.setUpdateBudgetType(1);
                } else if (initType == 2) {
                    curtainBean.setUpdateBudgetType(2);
                }
                commonPresenter.getUpdateBudget(7, curtainBean);
            }
        });

        imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the selected room has a photo path.
                if (signList.get(position).getPhotoPath() == null) return;
                Intent intent = new Intent(CurtainActivity.this, SeePhotoActivity.class);
                intent.putExtra("uriPhoto", signList.get(position).getPhotoPath());
                startActivity(intent);
            }
        });
    }


    /**
     * Views are always removed and working fields always reset. Only when clear is 1 are the
     * selected room's stored values wiped too.
     */
    private void clearCalculationGroup(int clear) {
        calculationL.removeAllViews();
        if (clear == 1) {
            // The room's current calculation list is emptied in place before a new list is set, so
            // any other holder of the old list also sees it empty.
            signList.get(position).getCalculationList().removeAll(signList.get(position).getCalculationList());
            signList.get(position).setAccessoriesDiscount(0);
            signList.get(position).setAdditionalSets(0);
            signList.get(position).setFabricDiscount(0);
            signList.get(position).setGateWidth(0);
            // Magnification and window count reset to 1, not 0, as they act as multipliers. 0
            // would zero every derived amount.
            signList.get(position).setMagnification(1);
            signList.get(position).setPairLoss(0);
            signList.get(position).setSoftPartsDiscount(0);
            signList.get(position).setSubtotalPrice(0);
            signList.get(position).setWindowHeight(0);
            signList.get(position).setWindowWidthA(0);
            signList.get(position).setWindowWidthB(0);
            signList.get(position).setWindowWidthC(0);
            signList.get(position).setClothType("");//布类型
            signList.get(position).setClothPrice(0);
            signList.get(position).setYarnType("");//纱类型
            signList.get(position).setYarnPrice(0);
            signList.get(position).setNum(1);//窗打数
            signList.get(position).setWidth(0);//窗宽
            List<CurtainBean.CurtainRoomListBean.MaterialListBean> materialList = new ArrayList<>();
            signList.get(position).setMaterialList(materialList);
            List<CalculationBean> calculationBeans = new ArrayList<>();
            signList.get(position).setCalculationList(calculationBeans);
        }
        width = 0;
        height = 0;
        // num and times likewise reset to 1; every other working value starts at 0.
        num = 1;
        times = 1;
        doorWidht = 0;
        loss = 0;
        attachNum = 0;
        all_material = 0;
        with_group = 0;//幕抽
        spell_group = 0;//接布
        rome_group = 0;//罗马杆
        hook_group = 0;//挂钩带
        curtain_group = 0;//窗帘
        fit_group = 0;//配件
        soft_group = 0;//软物
        other_group = 0;//其他费用
        discount_group = 0;//费用优惠
    }

    /**
     * Resets the running material and fee totals. It runs together with clearCalculationGroup, so
     * no total from a previous room or method carries over.
     */
    private void clearAllGroup() {
        romeCircleAll = 0;
        romeRodAll = 0;
        clothTapeAll = 0;
        hookAll = 0;
        trackAll = 0;
        hookTapeAll = 0;
        curtainClothAll = 0;
        curtainTrackAll = 0;
        curtainFlowerAll = 0;
        velcroAll = 0;
        flowerCrystalAll = 0;
        ballAll = 0;
        bandAgePrice = 0;
        wallHookPrice = 0;
        clothBagAll = 0;
        clothLeadAll = 0;
        yarnLeadAll = 0;
        flyBadAll = 0;
        sofaBadAll = 0;
        pillowAll = 0;
        flagAll = 0;
        tableAll = 0;
        spellClothAll = 0;
        withClothAll = 0;
        curtainWorkAll = 0;//幕抽工钱
        otherMoneyAll = 0;//其他费用总计
        otherWork = 0;//上门测量
        otherInstall = 0;
    }

}
