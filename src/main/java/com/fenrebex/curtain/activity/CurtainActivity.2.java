package com.fenrebex.curtain.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.SignAdapter;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.CalculationBean;
import com.fenrebex.curtain.bean.CurtainBean;
import java.util.List;

/**
 * Screen for entering or editing the curtain rooms of one order. Each room's saved materials are
 * rebuilt into calculation entries grouped by type.
 */
public class CurtainActivity extends CommonActivity<CommonPresenter> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.one_rb)
    TextView oneRb;
    @BindView(R.id.buy_width)
    TextView buyWidth;
    @BindView(R.id.one_width_et)
    EditText oneWidthEt;
    @BindView(R.id.fly_width_a_et)
    EditText flyWidthAEt;
    @BindView(R.id.fly_width_b_et)
    EditText flyWidthBEt;
    @BindView(R.id.fly_width_c_et)
    EditText flyWidthCEt;
    @BindView(R.id.l_width_a_et)
    EditText lWidthAEt;
    @BindView(R.id.l_width_b_et)
    EditText lWidthBEt;
    @BindView(R.id.u_perimeter_et)
    EditText uPerimeterEt;
    @BindView(R.id.square_width_et)
    EditText squareWidthEt;
    @BindView(R.id.square_height_et)
    EditText squareHeightEt;
    @BindView(R.id.curtain_height_et)
    EditText curtainHeightEt;
    @BindView(R.id.curtain_times_et)
    EditText curtainTimesEt;
    @BindView(R.id.door_width_et)
    EditText doorWidthEt;
    @BindView(R.id.flower_loss_et)
    EditText flowerLossEt;
    @BindView(R.id.cloth_type_et)
    EditText clothTypeEt;
    @BindView(R.id.cloth_price_et)
    EditText clothPriceEt;
    @BindView(R.id.yarn_type_et)
    EditText yarnTypeEt;
    @BindView(R.id.yarn_price_et)
    EditText yarnPriceEt;
    @BindView(R.id.attach_et)
    EditText attachEt;
    @BindView(R.id.sign_rv)
    RecyclerView signRv;

    private View curtain;//动态添加布局
    private int initType;//页面类型
    private long orderId;//订单ID

    private int calculationType;//计算方式
    private int typeChoose;//窗帘类型
    private List<CurtainBean.CurtainRoomListBean> signList;  //房间名数据
    /**
     * 1 means the order has no id yet, and 2 means it already exists and its data is submitted.
     */
    private int isCommit;//页面数据状态，1不需要提交数据，2需要提交数据
    private boolean isAdd;//数据初始化标记，编辑数据加载过程中为false
    /**
     * Index into signList of the selected room. It starts at 0, which is the first room.
     */
    private int position;//当前选中的房间位置
    private SignAdapter signAdapter;//房间名adapter

    /**
     * Holds the order-level data. In edit mode it is filled from the order passed in.
     */
    private CurtainBean curtainBean;//上传的数据

    @Override
    protected void initData() {
        // A null extra means a new order, and a non-null one means an existing order to edit.
        CurtainBean curtain = (CurtainBean) getIntent().getSerializableExtra("curtain");//得到传递过来的订单
        initType = getIntent().getIntExtra("type", 0);//得到类型

        // initView runs before any view or field below is used. signList and curtainBean must be
        // non-null by the time the branches below use them.
        initView();
        tvTitle.setText(R.string.curtain);
        // Type 1 labels the button "next" and type 2 labels it "save". Any other type leaves the
        // button text unchanged.
        if (initType == 1) {
            tvNext.setText(R.string.next);
        } else if (initType == 2) {
            tvNext.setText(R.string.save);
        }

        // Each watcher is given its field's view id, so one watcher class can tell which input
        // changed.
        oneWidthEt.addTextChangedListener(new CurtainTextWatcher(R.id.one_width_et));
        curtainHeightEt.addTextChangedListener(new CurtainTextWatcher(R.id.curtain_height_et));
        curtainTimesEt.addTextChangedListener(new CurtainTextWatcher(R.id.curtain_times_et));
        doorWidthEt.addTextChangedListener(new CurtainTextWatcher(R.id.door_width_et));
        flowerLossEt.addTextChangedListener(new CurtainTextWatcher(R.id.flower_loss_et));
        flyWidthAEt.addTextChangedListener(new CurtainTextWatcher(R.id.fly_width_a_et));
        flyWidthBEt.addTextChangedListener(new CurtainTextWatcher(R.id.fly_width_b_et));
        flyWidthCEt.addTextChangedListener(new CurtainTextWatcher(R.id.fly_width_c_et));
        lWidthAEt.addTextChangedListener(new CurtainTextWatcher(R.id.l_width_a_et));
        lWidthBEt.addTextChangedListener(new CurtainTextWatcher(R.id.l_width_b_et));
        uPerimeterEt.addTextChangedListener(new CurtainTextWatcher(R.id.u_perimeter_et));
        clothTypeEt.addTextChangedListener(new CurtainTextWatcher(R.id.cloth_type_et));
        clothPriceEt.addTextChangedListener(new CurtainTextWatcher(R.id.cloth_price_et));
        yarnTypeEt.addTextChangedListener(new CurtainTextWatcher(R.id.yarn_type_et));
        yarnPriceEt.addTextChangedListener(new CurtainTextWatcher(R.id.yarn_price_et));
        attachEt.addTextChangedListener(new CurtainTextWatcher(R.id.attach_et));
        squareWidthEt.addTextChangedListener(new CurtainTextWatcher(R.id.square_width_et));
        squareHeightEt.addTextChangedListener(new CurtainTextWatcher(R.id.square_height_et));

        //新增状态
        if (curtain == null) {
            // The buy-width and first option views start selected for a new order.
            buyWidth.setSelected(true);
            oneRb.setSelected(true);
            // A new order starts with exactly one unnamed room, already selected. Position is
            // still 0, so the next two lines address that room.
            signList.add(new CurtainBean.CurtainRoomListBean("未命名", true));
            // The room takes the current calculation method and window type fields, which are
            // still their defaults unless set earlier.
            signList.get(position).setCalculationMethod(calculationType);
            signList.get(position).setWindowType(typeChoose);
        } else {
            //编辑状态初始化自身的订单数据
            isAdd = false;
            List<CurtainBean.CurtainRoomListBean> curtainRoomList = curtain.getCurtainRoomList();//得到所有窗帘的房间数据
            if (curtainRoomList != null && curtainRoomList.size() != 0) {
                //得到房间数和名称，以及房间属性（是否选中为false）
                for (int i = 0; i < curtainRoomList.size(); i++) {
                    // A blank room name falls back to the same placeholder that new rooms use.
                    // Loaded rooms all start unselected.
                    if (!TextUtils.isEmpty(curtainRoomList.get(i).getRoomName())) {
                        signList.add(new CurtainBean.CurtainRoomListBean(curtainRoomList.get(i).getRoomName(), false));
                    } else {
                        signList.add(new CurtainBean.CurtainRoomListBean("未命名", false));
                    }
                    signList.get(i).setAdditionalSets(curtainRoomList.get(i).getAdditionalSets());
                    signList.get(i).setCalculationMethod(curtainRoomList.get(i).getCalculationMethod());
                    signList.get(i).setGateWidth(curtainRoomList.get(i).getGateWidth());
                    signList.get(i).setMagnification(curtainRoomList.get(i).getMagnification());
                    // The displayed magnification starts equal to the stored magnification for
                    // every loaded room.
                    signList.get(i).setShowMagnification(curtainRoomList.get(i).getMagnification());
                    signList.get(i).setPairLoss(curtainRoomList.get(i).getPairLoss());
                    if (!TextUtils.isEmpty(curtainRoomList.get(i).getPhotoId())) {
                        signList.get(i).setPhotoId(curtainRoomList.get(i).getPhotoId());
                    }
                    if (!TextUtils.isEmpty(curtainRoomList.get(i).getPhotoPath())) {
                        // The stored path is relative, so it is prefixed with the server file base
                        // to make a loadable address. An empty path leaves the room's photo path
                        // unset.
                        signList.get(i).setPhotoPath("http://www.curtain-calc.example/curtainCalculator/file" + curtainRoomList.get(i).getPhotoPath());
                    }
                    signList.get(i).setSubtotalPrice(curtainRoomList.get(i).getSubtotalPrice());
                    signList.get(i).setWindowHeight(curtainRoomList.get(i).getWindowHeight());
                    signList.get(i).setWindowType(curtainRoomList.get(i).getWindowType());
                    signList.get(i).setWindowWidthA(curtainRoomList.get(i).getWindowWidthA());
                    signList.get(i).setWindowWidthB(curtainRoomList.get(i).getWindowWidthB());
                    signList.get(i).setWindowWidthC(curtainRoomList.get(i).getWindowWidthC());
                    // The room width is the sum of the three window widths. For example, 150 + 90
                    // + 0 gives 240.
                    signList.get(i).setWidth(curtainRoomList.get(i).getWindowWidthA()+curtainRoomList.get(i).getWindowWidthB()+curtainRoomList.get(i).getWindowWidthC());
                    // The room keeps the normalized copy of the materials. The loop below still
                    // reads the raw list from the passed-in order.
                    signList.get(i).setMaterialList(normalizeMaterialList(curtainRoomList.get(i).getMaterialList()));

                    //处理材料信息
                    int clothNum, yarnNum;
                    // Both flags are reset for each room, so one room's materials never count
                    // toward another's piece count.
                    clothNum = 0;
                    yarnNum = 0;
                    CalculationBean calculationBean = null;
                    if (null != curtainRoomList.get(i).getMaterialList() && curtainRoomList.get(i).getMaterialList().size() > 0) {
                        for (int j = 0; j < curtainRoomList.get(i).getMaterialList().size(); j++) {
                            // Material ids not listed below match no case. They stay only in the
                            // normalized material list and add nothing to the calculation list.
                            switch (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId()) {
                                case 1://窗帘布
                                    if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                        signList.get(i).setClothType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                    }
                                    if (0 != curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice()) {
                                        // Only a non-zero unit price counts as having cloth. If
                                        // the id appears more than once, the last occurrence
                                        // decides the flag.
                                        clothNum = 1;
                                        signList.get(i).setClothPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                    } else {
                                        clothNum = 0;
                                    }
                                    break;
                                case 2://纱帘
                                    if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                        signList.get(i).setYarnType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                    }
                                    if (0 != curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice()) {
                                        yarnNum = 1;
                                        signList.get(i).setYarnPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                    } else {
                                        yarnNum = 0;
                                    }
                                    break;
                                case 3://拼接费
                                    // Ids 3 and 4 are never merged. Each occurrence appends its
                                    // own entry, so a repeated id gives the room repeated entries.
                                    calculationBean = new CalculationBean(0);
                                    calculationBean.setWithClothNum(curtainRoomList.get(i).getMaterialList().get(j).getConsumption());
                                    calculationBean.setWithClothPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                    if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                        calculationBean.setWithClothType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                    }
                                    signList.get(i).getCalculationList().add(calculationBean);

                                    break;
                                case 4://拼布费
                                    calculationBean = new CalculationBean(1);
                                    calculationBean.setSpellClothNum(curtainRoomList.get(i).getMaterialList().get(j).getConsumption());
                                    calculationBean.setSpellClothPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                    if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                        calculationBean.setSpellClothType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                    }
                                    signList.get(i).getCalculationList().add(calculationBean);

                                    break;
                                case 5://罗马圈
                                case 6://罗马杆
                                case 7://布带
                                    // Ids 5, 6 and 7 share one type-2 entry per room. The first of
                                    // them creates it and later ones fill in the same entry. A
                                    // result of 100 means no such entry exists yet.
                                    int romePosition = getCalculPosition(signList.get(i).getCalculationList(), 2);//判断要编辑的单号下的CalculationList中是否存在罗马杆
                                    if (romePosition == 100) {
                                        calculationBean = new CalculationBean(2);
                                        if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 5) {//罗马圈
                                            calculationBean.setRomeCirclePrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                            // The consumption string must hold a "*" with a whole
                                            // number after it: "2*14" gives 14 rings. A string
                                            // without "*", or with anything that is not an integer
                                            // after it, throws here and stops the whole load.
                                            int romeCircleNum = Integer.valueOf(curtainRoomList.get(i).getMaterialList().get(j).getConsumptionStr().split("\\*")[1]);
                                            calculationBean.setRomeCircleNum(romeCircleNum);
                                            // The item's consumption is replaced with the parsed
                                            // ring count, so from here on it holds the count
                                            // rather than the "a*b" value.
                                            curtainRoomList.get(i).getMaterialList().get(j).setConsumption(romeCircleNum);//消费信息数量存入罗马圈数量
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setRomeCircleType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 6) {//罗马杆
                                            calculationBean.setRomeRodPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setRomeRodType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                        } else {//布带
                                            calculationBean.setClothTapePrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setClothTapeType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                        }
                                        signList.get(i).getCalculationList().add(calculationBean);

                                    } else {
                                        if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 5) {//罗马圈
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(romePosition).setRomeCircleType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(romePosition).setRomeCirclePrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                            int romeCircleNum = Integer.valueOf(curtainRoomList.get(i).getMaterialList().get(j).getConsumptionStr().split("\\*")[1]);
                                            signList.get(i).getCalculationList().get(romePosition).setRomeCircleNum(romeCircleNum);
                                            // Index j comes from the source material list but is
                                            // used on this room's normalized list, so
                                            // normalizeMaterialList must keep the same length and
                                            // item order as its input.
                                            signList.get(i).getMaterialList().get(j).setConsumption(romeCircleNum);//消费信息数量存入罗马圈数量

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 6) {//罗马杆
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(romePosition).setRomeRodType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(romePosition).setRomeRodPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else {//布带
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(romePosition).setClothTapeType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(romePosition).setClothTapePrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                        }
                                    }
                                    break;
                                case 8://弯钩
                                case 9://轨道
                                case 10://扁布带
                                    // Ids 8, 9 and 10 share one type-3 entry per room, with 100
                                    // meaning it has not been created yet.
                                    int trackPosition = getCalculPosition(signList.get(i).getCalculationList(), 3);//判断要编辑的单号下的CalculationList中是否存在轨道
                                    if (trackPosition == 100) {
                                        calculationBean = new CalculationBean(3);
                                        if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 8) {//弯钩
                                            calculationBean.setHookPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                            // Same "a*b" format as the ring count. The whole
                                            // number after "*" becomes the hook count, and
                                            // anything else aborts the load.
                                            int hookNum = Integer.valueOf(curtainRoomList.get(i).getMaterialList().get(j).getConsumptionStr().split("\\*")[1]);
                                            calculationBean.setHookNum(hookNum);
                                            curtainRoomList.get(i).getMaterialList().get(j).setConsumption(hookNum);//消费信息数量存入弯钩数量
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setHookType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 9) {//轨道
                                            calculationBean.setTrackPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setTrackType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                        } else {//扁布带
                                            calculationBean.setHookClothPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setHookClothType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                        }
                                        signList.get(i).getCalculationList().add(calculationBean);

                                    } else {
                                        if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 8) {//弯钩
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(trackPosition).setHookType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(trackPosition).setHookPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                            int hookNum = Integer.valueOf(curtainRoomList.get(i).getMaterialList().get(j).getConsumptionStr().split("\\*")[1]);
                                            signList.get(i).getCalculationList().get(trackPosition).setHookNum(hookNum);
                                            // This write uses index j on the normalized list too,
                                            // so it depends on that list keeping the source order.
                                            signList.get(i).getMaterialList().get(j).setConsumption(hookNum);//消费信息数量存入弯钩数量

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 9) {//轨道
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(trackPosition).setTrackType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(trackPosition).setTrackPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else {//扁布带
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(trackPosition).setHookClothType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(trackPosition).setHookClothPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                        }
                                    }

                                    break;

                                case 11://窗帘布
                                case 12://窗帘轨道
                                case 13://束花结
                                case 14://魔术贴
                                case 15://窗帘-工钱
                                    // Ids 11 to 15 share one type-4 entry. Id 15 only sets the
                                    // work price, so it carries no model or quantity.
                                    int curtainPosition = getCalculPosition(signList.get(i).getCalculationList(), 4);//判断要编辑的单号下的CalculationList中是否存在窗帘信息
                                    if (curtainPosition == 100) {
                                        calculationBean = new CalculationBean(4);
                                        if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 11) {//窗帘布
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setCurtainClothType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            calculationBean.setCurtainClothNum(curtainRoomList.get(i).getMaterialList().get(j).getConsumption());
                                            calculationBean.setCurtainClothPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 12) {//窗帘轨道
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setCurtainTrackType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            calculationBean.setCurtainTrackNum(curtainRoomList.get(i).getMaterialList().get(j).getConsumption());
                                            calculationBean.setCurtainTrackPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 13) {//束花结
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setCurtainFlowerType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            calculationBean.setCurtainFlowerNum(curtainRoomList.get(i).getMaterialList().get(j).getConsumption());
                                            calculationBean.setCurtainFlowerPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 14) {//魔术贴坯布
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setVelcroType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            calculationBean.setVelcroNum(curtainRoomList.get(i).getMaterialList().get(j).getConsumption());
                                            calculationBean.setVelcroPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 15) {//窗帘工钱
                                            calculationBean.setCurtainWork(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                        }

                                        signList.get(i).getCalculationList().add(calculationBean);

                                    } else {
                                        if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 11) {//窗帘布
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(curtainPosition).setCurtainClothType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(curtainPosition).setCurtainClothNum(curtainRoomList.get(i).getMaterialList().get(j).getConsumption());
                                            signList.get(i).getCalculationList().get(curtainPosition).setCurtainClothPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 12) {//窗帘轨道
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(curtainPosition).setCurtainTrackType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(curtainPosition).setCurtainTrackNum(curtainRoomList.get(i).getMaterialList().get(j).getConsumption());
                                            signList.get(i).getCalculationList().get(curtainPosition).setCurtainTrackPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 13) {//束花结
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(curtainPosition).setCurtainFlowerType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(curtainPosition).setCurtainFlowerNum(curtainRoomList.get(i).getMaterialList().get(j).getConsumption());
                                            signList.get(i).getCalculationList().get(curtainPosition).setCurtainFlowerPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 14) {//魔术贴坯布
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(curtainPosition).setVelcroType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(curtainPosition).setVelcroNum(curtainRoomList.get(i).getMaterialList().get(j).getConsumption());
                                            signList.get(i).getCalculationList().get(curtainPosition).setVelcroPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 15) {//窗帘工钱
                                            signList.get(i).getCalculationList().get(curtainPosition).setCurtainWork(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                        }
                                    }
                                    break;
                                case 16://其他定制-工钱
                                case 29://附件
                                case 30://其他定制安装费
                                    // Ids 16, 29 and 30 fill one type-7 entry. These amounts are
                                    // read from the total price, not the unit price.
                                    int customPosition = getCalculPosition(signList.get(i).getCalculationList(), 7);//判断要编辑的单号下的CalculationList中是否存在其他定制信息
                                    if (customPosition == 100) {
                                        calculationBean = new CalculationBean(7);
                                        if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 29) {//附件
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setOtherType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            calculationBean.setOtherMoney(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 16) {//其他定制工钱
                                            calculationBean.setOtherWorkMoney(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 30) {//其他定制安装费
                                            calculationBean.setOtherInstallMoney(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        }
                                        signList.get(i).getCalculationList().add(calculationBean);

                                    } else {
                                        if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 29) {//附件
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(customPosition).setOtherType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(customPosition).setOtherMoney(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 16) {//其他定制工钱
                                            signList.get(i).getCalculationList().get(customPosition).setOtherWorkMoney(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 30) {//其他定制安装费
                                            signList.get(i).getCalculationList().get(customPosition).setOtherInstallMoney(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        }
                                    }
                                    break;
                                case 17://花式水晶
                                case 18://挂钩、球带
                                case 19://瀑布(窗帘)-带陀
                                case 20://床架墙钩-隔段
                                case 21://全包布袋
                                case 22://布切压条
                                case 23://制作压条
                                    // Ids 17 to 23 share one type-5 entry. Ids 19 and 20 take the
                                    // total price, and the others take the unit price.
                                    int ornamentPosition = getCalculPosition(signList.get(i).getCalculationList(), 5);//判断要编辑的单号下的CalculationList中是否存在饰品
                                    if (ornamentPosition == 100) {
                                        calculationBean = new CalculationBean(5);
                                        if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 17) {//花式水晶
                                            calculationBean.setFlowerCrystal(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 18) {//挂钩、球带
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setBallType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            // The stored consumption counts single items, and the
                                            // entry keeps pairs. For example, 6 becomes 3.0, and
                                            // an odd count such as 5 gives 2.5.
                                            calculationBean.setBallPairs(curtainRoomList.get(i).getMaterialList().get(j).getConsumption() / 2.0);
                                            calculationBean.setBallPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 19) {//瀑布(窗帘)-带陀
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setBandAgeType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            calculationBean.setBandAge(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 20) {//床架墙钩、隔段
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setWallHookType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            calculationBean.setWallHook(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 21) {//全包布袋
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setClothBagType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            calculationBean.setClothBag(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 22) {//布切压条
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setClothLeadType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            calculationBean.setClothLeadBlock(curtainRoomList.get(i).getMaterialList().get(j).getConsumption());
                                            calculationBean.setClothLeadPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else {//制作压条
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                calculationBean.setYarnLeadType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            calculationBean.setYarnLeadPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                        }

                                        signList.get(i).getCalculationList().add(calculationBean);

                                    } else {
                                        if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 17) {//花式水晶
                                            signList.get(i).getCalculationList().get(ornamentPosition).setFlowerCrystal(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 18) {//挂钩、球带
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(ornamentPosition).setBallType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(ornamentPosition).setBallPairs(curtainRoomList.get(i).getMaterialList().get(j).getConsumption() / 2.0);
                                            signList.get(i).getCalculationList().get(ornamentPosition).setBallPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 19) {//瀑布(窗帘)-带陀
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(ornamentPosition).setBandAgeType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(ornamentPosition).setBandAge(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 20) {//床架墙钩、隔段
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(ornamentPosition).setWallHookType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(ornamentPosition).setWallHook(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 21) {//全包布袋
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(ornamentPosition).setClothBagType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(ornamentPosition).setClothBag(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 22) {//布切压条
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(ornamentPosition).setClothLeadType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(ornamentPosition).setClothLeadBlock(curtainRoomList.get(i).getMaterialList().get(j).getConsumption());
                                            signList.get(i).getCalculationList().get(ornamentPosition).setClothLeadPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());

                                        } else {//制作压条
                                            if (!TextUtils.isEmpty(curtainRoomList.get(i).getMaterialList().get(j).getProductModel())) {
                                                signList.get(i).getCalculationList().get(ornamentPosition).setYarnLeadType(curtainRoomList.get(i).getMaterialList().get(j).getProductModel());
                                            }
                                            signList.get(i).getCalculationList().get(ornamentPosition).setYarnLeadPrice(curtainRoomList.get(i).getMaterialList().get(j).getUnitPrice());
                                        }
                                    }
                                    break;
                                case 24://飞边
                                case 25://沙发边
                                case 26://抱枕
                                case 27://包边
                                case 28://台旗
                                    // Ids 24 to 28 fill one type-6 entry, all from the total
                                    // price. Only id 28 reaches the final else branch.
                                    int decorationPosition = getCalculPosition(signList.get(i).getCalculationList(), 6);//判断要编辑的单号下的CalculationList中是否存在软装
                                    if (decorationPosition == 100) {
                                        calculationBean = new CalculationBean(6);
                                        if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 24) {//飞边
                                            calculationBean.setFlyBad(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 25) {//沙发边
                                            calculationBean.setSofaBad(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 26) {//抱枕
                                            calculationBean.setPillow(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 27) {//包边
                                            calculationBean.setFlag(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else {//台旗
                                            calculationBean.setTableFlag(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        }
                                        signList.get(i).getCalculationList().add(calculationBean);

                                    } else {
                                        if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 24) {//飞边
                                            signList.get(i).getCalculationList().get(decorationPosition).setFlyBad(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 25) {//沙发边
                                            signList.get(i).getCalculationList().get(decorationPosition).setSofaBad(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 26) {//抱枕
                                            signList.get(i).getCalculationList().get(decorationPosition).setPillow(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else if (curtainRoomList.get(i).getMaterialList().get(j).getMaterialId() == 27) {//包边
                                            signList.get(i).getCalculationList().get(decorationPosition).setFlag(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        } else {//台旗
                                            signList.get(i).getCalculationList().get(decorationPosition).setTableFlag(curtainRoomList.get(i).getMaterialList().get(j).getTotalPrice());

                                        }
                                    }
                                    break;
                            }

                        }

                    }
                    // The piece count is 1 per priced fabric. Cloth and yarn both priced gives 2,
                    // one of them gives 1, and neither priced still gives 1, so the count is never
                    // 0.
                    if (clothNum + yarnNum != 0) {
                        signList.get(i).setNum(clothNum + yarnNum);
                    } else {
                        signList.get(i).setNum(1);
                    }
                    //处理优惠信息
                    int accessoriesFlag, fabricFlag, softFlag;
                    accessoriesFlag = 0;
                    fabricFlag = 0;
                    softFlag = 0;
                    // Each discount is copied only when non-zero, so a zero leaves the room's
                    // default value in place.
                    if (0 != curtainRoomList.get(i).getAccessoriesDiscount()) {
                        accessoriesFlag = 1;
                        signList.get(i).setAccessoriesDiscount(curtainRoomList.get(i).getAccessoriesDiscount());
                    }
                    if (0 != curtainRoomList.get(i).getFabricDiscount()) {
                        fabricFlag = 1;
                        signList.get(i).setFabricDiscount(curtainRoomList.get(i).getFabricDiscount());
                    }
                    if (0 != curtainRoomList.get(i).getSoftPartsDiscount()) {
                        softFlag = 1;
                        signList.get(i).setSoftPartsDiscount(curtainRoomList.get(i).getSoftPartsDiscount());
                    }
                    // A type-8 entry is added only when at least one discount is non-zero. It
                    // carries all three discounts, including the zero ones.
                    if (accessoriesFlag + fabricFlag + softFlag > 0) {
                        //处理优惠属性数据放到配件软装详情中
                        CalculationBean calculationBean1 = new CalculationBean(8);
                        // The cast to int drops any fractional part of the discount, so 9.5
                        // becomes 9.
                        calculationBean1.setFitDiscount((int) curtainRoomList.get(i).getAccessoriesDiscount());
                        calculationBean1.setClothDiscount((int) curtainRoomList.get(i).getFabricDiscount());
                        calculationBean1.setSoftDiscount((int) curtainRoomList.get(i).getSoftPartsDiscount());
                        signList.get(i).getCalculationList().add(calculationBean1);

                    }

                }
                // The list cannot be empty here, because one room was added for each entry of a
                // non-empty list. The first room becomes the selected one.
                signList.get(0).setSelected(true);//默认选中第一个房间
            } else {
                //与新增状态相同
                signList.add(new CurtainBean.CurtainRoomListBean("未命名", true));
                signList.get(position).setCalculationMethod(calculationType);
                signList.get(position).setWindowType(typeChoose);
            }
            //初始化订单上的附加属性数据
            if (!TextUtils.isEmpty(curtain.getAppointInstallationTime())) {
                curtainBean.setAppointInstallationTime(curtain.getAppointInstallationTime());
            }
            if (!TextUtils.isEmpty(curtain.getCustomerAddress())) {
                curtainBean.setCustomerAddress(curtain.getCustomerAddress());
            }
            if (!TextUtils.isEmpty(curtain.getCustomerId())) {
                curtainBean.setCustomerId(curtain.getCustomerId());
            }
            if (!TextUtils.isEmpty(curtain.getCustomerName())) {
                curtainBean.setCustomerName(curtain.getCustomerName());
            }
            if (!TextUtils.isEmpty(curtain.getCustomerPhone())) {
                curtainBean.setCustomerPhone(curtain.getCustomerPhone());
            }
            curtainBean.setDeposit(curtain.getDeposit());
            curtainBean.setDepositRatio(curtain.getDepositRatio());
            // An id of 0 marks an order that has not been saved yet. In that case orderId keeps
            // its default and the data is not submitted.
            if (curtain.getId() != 0) {
                isCommit = 2;//已有订单需要提交
                orderId = curtain.getId();
                curtainBean.setId(curtain.getId());
            } else {
                isCommit = 1;//新订单暂不需要提交
            }
            curtainBean.setInstallationStatus(curtain.getInstallationStatus());
            curtainBean.setPaymentStatus(curtain.getPaymentStatus());
            curtainBean.setOriginalPrice(curtain.getOriginalPrice());
            if (!TextUtils.isEmpty(curtain.getRemarks())) {
                curtainBean.setRemarks(curtain.getRemarks());
            }
            if (!TextUtils.isEmpty(curtain.getTitle())) {
                curtainBean.setTitle(curtain.getTitle());
            }
            curtainBean.setTransactionPrice(curtain.getTransactionPrice());

            // The text watchers are already attached, so any text setData writes into the fields
            // reaches them while isAdd is still false.
            setData();
            // Setting isAdd to true only after setData returns marks the end of edit loading.
            isAdd = true;//数据初始化完成
            // The loading dialog is dismissed only on the edit path, after the views are filled.
            dismissLoadingDialog();
        }
        //初始化房间名列表
        signAdapter = new SignAdapter(this);
        signAdapter.loadData(signList);
        // Room names scroll horizontally in one row.
        signRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        signRv.setAdapter(signAdapter);
        // Click handlers are attached last, after the room list and form data are in place.
        initOnclick();
    }
}
