package com.fenrebex.curtain.activity;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.adapter.SignAdapter;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.CalculationBean;
import com.fenrebex.curtain.bean.CurtainBean;
import java.util.ArrayList;
import java.util.List;
import android.text.TextUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.text.InputFilter;
import com.fenrebex.curtain.filter.EditTextInputFilter;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;
import com.fenrebex.curtain.bean.GenerateBean;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.bean.UploadBean;
import com.fenrebex.curtain.config.Config;
import com.fenrebex.curtain.dialog.CurtainDialog;
import java.util.HashMap;
import java.util.Map;
import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import com.fenrebex.curtain.utils.CloneObjectUtils;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.CalculationPopWindow;
import com.fenrebex.curtain.utils.FileUtil;
import com.fenrebex.curtain.utils.ImageHelper;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import java.io.File;
import java.math.BigDecimal;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.text.Editable;

/**
 * Screen for entering or editing the curtain rooms of one order. Each room's saved materials are
 * rebuilt into calculation entries grouped by type.
 *
 * Screen for working out curtain material and prices room by room. It keeps a room list, signList,
 * where position is the current room and typeChoose is that room's window type.
 *
 * Screen for editing one curtain entry of an order: it adds calculation groups, takes a photo or
 * picks one from the album, crops and uploads it, and computes material and price figures from the
 * fields below.
 */
public class CurtainActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.take_photo)
    ImageView takePhoto;
    @BindView(R.id.square)
    TextView square;
    @BindView(R.id.square_rg)
    LinearLayout squareRg;
    @BindView(R.id.one_rb)
    TextView oneRb;
    @BindView(R.id.l_rb)
    TextView lRb;
    @BindView(R.id.u_rb)
    TextView uRb;
    @BindView(R.id.fly_rb)
    TextView flyRb;
    @BindView(R.id.one_l)
    LinearLayout oneL;
    @BindView(R.id.l_l)
    LinearLayout lL;
    @BindView(R.id.u_l)
    LinearLayout uL;
    @BindView(R.id.fly_l)
    LinearLayout flyL;
    @BindView(R.id.tv_square)
    TextView tvSquare;
    @BindView(R.id.window_bg)
    ImageView windowBg;
    @BindView(R.id.square_width_et)
    EditText squareWidthEt;
    @BindView(R.id.square_height_et)
    EditText squareHeightEt;
    @BindView(R.id.square_height_l)
    LinearLayout squareHeightL;
    @BindView(R.id.door_width_et)
    EditText doorWidthEt;
    @BindView(R.id.buy_width)
    TextView buyWidth;
    @BindView(R.id.buy_height)
    TextView buyHeight;
    @BindView(R.id.type_rg)
    LinearLayout typeRg;
    @BindView(R.id.calculation_rg)
    LinearLayout calculationRg;
    @BindView(R.id.calculation_l)
    LinearLayout calculationL;
    @BindView(R.id.add_calculation_btn)
    Button addCalculationBtn;
    @BindView(R.id.curtain_height_et)
    EditText curtainHeightEt;
    @BindView(R.id.curtain_times_et)
    EditText curtainTimesEt;
    @BindView(R.id.all_price_et)
    TextView allPriceEt;
    @BindView(R.id.all_model_rb)
    TextView allModelRb;
    @BindView(R.id.attach_et)
    EditText attachEt;
    @BindView(R.id.sign_rv)
    RecyclerView signRv;
    @BindView(R.id.attach_all_price)
    LinearLayout attachAllPrice;
    @BindView(R.id.curtain_add)
    ImageView curtainAdd;
    @BindView(R.id.cloth_type_et)
    EditText clothTypeEt;
    @BindView(R.id.cloth_price_et)
    EditText clothPriceEt;
    @BindView(R.id.cloth_type_price)
    LinearLayout clothTypePrice;
    @BindView(R.id.tv_cloth_price)
    TextView tvClothPrice;
    @BindView(R.id.yarn_type_et)
    EditText yarnTypeEt;
    @BindView(R.id.yarn_price_et)
    EditText yarnPriceEt;
    @BindView(R.id.yarn_type_price)
    LinearLayout yarnTypePrice;
    @BindView(R.id.tv_yarn_price)
    TextView tvYarnPrice;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.tv_all_material)
    TextView tvAllMaterial;
    @BindView(R.id.door_width_l)
    LinearLayout doorWidthL;
    @BindView(R.id.tv_door_width)
    TextView tvDoorWidth;
    @BindView(R.id.flower_loss_et)
    EditText flowerLossEt;
    @BindView(R.id.flower_loss_c)
    ConstraintLayout flowerLossC;
    @BindView(R.id.tv_loss)
    TextView tvLoss;
    @BindView(R.id.flower_loss_l)
    LinearLayout flowerLossL;
    @BindView(R.id.tv_l_all_width)
    TextView tvLAllWidth;
    @BindView(R.id.fly_width_a_et)
    EditText flyWidthAEt;
    @BindView(R.id.fly_width_b_et)
    EditText flyWidthBEt;
    @BindView(R.id.fly_width_c_et)
    EditText flyWidthCEt;
    @BindView(R.id.tv_fly_all_width)
    TextView tvFlyAllWidth;
    @BindView(R.id.height_times)
    LinearLayout heightTimes;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.one_width_et)
    EditText oneWidthEt;
    @BindView(R.id.l_width_a_et)
    EditText lWidthAEt;
    @BindView(R.id.l_width_b_et)
    EditText lWidthBEt;
    @BindView(R.id.u_perimeter_et)
    EditText uPerimeterEt;
    @BindView(R.id.door_width_c)
    ConstraintLayout doorWidthC;
    /**
     * An activity result comes back with the request code it was launched with, so 22 and 1024
     * must differ from each other and from any other request code this activity uses.
     */
    private final int CAMERA_REQUEST_CODE = 22;
    private final int UCROP_SELF = 1024;
    private int initType;
    /**
     * Both selections start at 1, not the int default of 0, so a check for 0 would not tell that
     * the user has not chosen yet.
     */
    private int calculationType = 1;
    private Uri mPhotouri;
    private int typeChoose = 1;
    /**
     * These dimensions are 0.0 until input is parsed. Because they are doubles, dividing by an
     * unset one gives Infinity or NaN rather than throwing.
     */
    private double width, height, doorWidht;
    /**
     * The list starts empty rather than null, so it can be iterated or sized before any data is
     * loaded.
     */
    private List<CurtainBean.CurtainRoomListBean> signList = new ArrayList<>();
    private CommonPresenter commonPresenter;
    private double orderAll;
    private long orderId;
    private List<CalculationBean> groupList = new ArrayList<>();
    /**
     * num starts at 1, not 0.
     */
    private int num = 1;
    private View withCloth;
    private EditText mWithClothEt;
    private EditText mWithClothNumEt;
    private EditText mWithClothPriceEt;
    private TextView mTvWithCloth;
    private ImageView mWithClothDelete;
    private View spell;
    private EditText mSpellClothEt;
    private EditText mSpellClothNumEt;
    private EditText mSpellClothPriceEt;
    private TextView mTvSpellCloth;
    private ImageView mSpellClothDelete;
    private LinearLayout mWithClothL;
    private LinearLayout mSpellClothL;
    private View rome;
    private EditText mRomeCircleEt;
    private TextView mTvRomeCircle;
    private EditText mRomeCircleNumEt;
    private EditText mRomeCirclePriceEt;
    private EditText mRomeRodEt;
    private EditText mRomeRodPriceEt;
    private TextView mTvClothTape;
    private TextView mTvRomeRod;
    private EditText mClothTapeEt;
    private EditText mClothTapePriceEt;
    private ImageView mRomeDelete;
    private LinearLayout mRomeRodL;
    private View hook;
    private EditText mHookEt;
    private EditText mHookPriceEt;
    private TextView mTvHook;
    private EditText mHookNumEt;
    private EditText mTrackEt;
    private EditText mTrackPriceEt;
    private TextView mTvTrack;
    private EditText mHookTapeEt;
    private EditText mHookTapePriceEt;
    private TextView mTvHookTape;
    private ImageView mHookDelete;
    private LinearLayout mHookL;
    private View curtain;
    private EditText mCurtainClothEt;
    private TextView mTvCurtainCloth;
    private EditText mCurtainClothNumEt;
    private EditText mCurtainClothPriceEt;
    private TextView mTvCurtainTrack;
    private EditText mCurtainTrackEt;
    private EditText mCurtainFlowerEt;
    private TextView mTvCurtainFlower;
    private EditText mCurtainTrackNumEt;
    private EditText mCurtainTrackPriceEt;
    private EditText mCurtainFlowerNumEt;
    private EditText mCurtainFlowerPriceEt;
    private EditText mVelcroEt;
    private TextView mTvVelcro;
    private EditText mVelcroNumEt;
    private EditText mVelcroPriceEt;
    private TextView mTvCurtainWork;
    private EditText mCurtainWorkEt;
    private EditText mFlowerCrystalEt;
    private TextView mTvFlowerCrystal;
    private EditText mBallTypeEt;
    private EditText mBallPriceEt;
    private TextView mTvBall;
    private ImageView mCurtainDelete;
    private LinearLayout mCurtainL;
    private EditText mBallPairEt;
    private View other;
    private EditText mWallHookEt;
    private EditText mClothBagEt;
    private TextView mTvClothBag;
    private EditText mClothLeadEt;
    private EditText mClothLeadPriceEt;
    private TextView mTvClothLead;
    private EditText mBandageEt;
    private EditText mWallHookTypeEt;
    private EditText mClothBagTypeEt;
    private EditText mBandageTypeEt;
    private ImageView mOtherDelete;
    private EditText mClothLeadBlockEt;
    private EditText mYarnLeadEt;
    private EditText mYarnLeadPriceEt;
    private EditText mOtherWorkEt;
    private EditText mOtherInstallEt;
    private LinearLayout mOtherL;
    private TextView mTvYarnLead;
    private EditText mFlyBadEt;
    private EditText mSofaBadEt;
    private EditText mPillowEt;
    private EditText mFlagEt;
    private EditText mTableFlagEt;
    private EditText mMoneyEt;
    private EditText mTypeEt;
    private View fit;
    private EditText mFitDiscountEt;
    private ImageView mFitDelete;
    private LinearLayout mFittingL;
    private View soft;
    private EditText mSoftDiscountEt;
    private ImageView mSoftDelete;
    private LinearLayout mSoftL;
    private View discount;
    private TextView mTvClothDiscount;
    private EditText mClothDiscountEt;
    private TextView mTvSoftDiscount;
    private TextView mTvFitDiscount;
    private ImageView mDiscountDelete;
    private LinearLayout mDiscountL;

    /**
     * Stores the new presenter in commonPresenter as well as returning it, so the field and the
     * caller share one instance. The field is null until this method has run, and each call
     * replaces it with a fresh presenter.
     */
    @Override
    protected CommonPresenter getPresenter() {
        return commonPresenter = new CommonPresenter();
    }

    /**
     * times starts at 1 while the amounts below start at 0. Used as a factor, an unset times
     * leaves a value unchanged, e.g. 3.5 * 1 = 3.5.
     */
    private double times = 1;
    /**
     * The three discounts start at 100 rather than 0. On a percentage scale that means full price,
     * e.g. 80 * 100 / 100 = 80.
     */
    private double clothDiscount = 100;
    private double fitDiscount = 100;
    private double softDiscount = 100;
    private int attachNum = 0;
    private int position = 0;
    /**
     * isAdd starts true and isCommit starts at 1, so neither begins in its language default state.
     */
    private boolean isAdd = true;
    private double withClothNum = 0;
    private double withClothPrice = 0;//连接布
    private double withClothAll = 0;
    private double spellClothNum = 0;
    private double spellClothPrice = 0;//拼接布
    private double spellClothAll = 0;
    /**
     * romeCircleNum starts at 6 while the other counts start at 0. Anything reading it before the
     * user edits the count sees 6.
     */
    private int romeCircleNum = 6;
    private double romeCirclePrice = 0;
    private double romeCircleAll = 0;//罗马圈
    private double romeRodPrice = 0;
    private double romeRodAll = 0;//罗马杆
    private double clothTapePrice = 0;
    private double clothTapeAll = 0;//布带
    /**
     * hookNum also starts at 6, like romeCircleNum.
     */
    private int hookNum = 6;
    private double hookPrice = 0;//挂钩
    private double hookAll = 0;
    private double trackPrice = 0;//导轨
    private double trackAll = 0;
    private double hookTapePrice = 0;//挂钩胶带
    private double hookTapeAll = 0;
    private double curtainClothNum = 0;
    private double curtainClothPrice = 0;//窗帘布
    private double curtainClothAll = 0;
    private double curtainTrackNum = 0;

    private double curtainTrackPrice = 0;//窗帘轨道
    private double curtainTrackAll = 0;
    private double curtainFlowerNum = 0;
    private double curtainFlowerPrice = 0;//花边
    private double curtainFlowerAll = 0;
    private double velcroNum = 0;

    private double velcroPrice = 0;//魔术贴
    private double velcroAll = 0;
    private double curtainWorkPrice = 0;//窗帘手工
    private double curtainWorkAll = 0;
    private double flowerCrystalPrice = 0;
    private double flowerCrystalAll = 0;
    private double ballPairs = 0;

    private double ballPrice = 0;//珠子
    private double ballAll = 0;
    private double bandAgePrice = 0;
    private double wallHookPrice = 0;
    private double clothBagPrice = 0;//布袋
    private double clothBagAll = 0;
    private double clothLeadBlock = 0;

    private double clothLeadPrice = 0;//布坠
    private double clothLeadAll = 0;
    private double yarnLeadPrice = 0;//纱坠
    private double yarnLeadAll = 0;
    private double flyBadAll = 0;
    private double sofaBadAll = 0;
    private double pillowAll = 0;//枕头
    private double flagAll = 0;
    private double tableAll = 0;
    private double otherMoneyAll = 0;//其他费用
    private double otherWork = 0;//其他人工费
    private double otherInstall = 0;//其他安装费
    private double all_material;
    private double loss;
    /**
     * The per-section group counters are ints starting at 0, separate from the double totals kept
     * for each material.
     */
    private int with_group = 0;
    private int spell_group = 0;
    private int rome_group = 0;
    private int hook_group = 0;
    private int curtain_group = 0;
    private int fit_group = 0;
    private int soft_group = 0;
    private int other_group = 0;
    private int discount_group = 0;
    private SignAdapter signAdapter;
    private int isCommit = 1;
    /**
     * curtainBean is created with the activity, so it is not null before any data is filled in.
     * Its fields hold whatever the CurtainBean constructor leaves.
     */
    private CurtainBean curtainBean= new CurtainBean();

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
                        signList.get(i).setPhotoPath(Apiconfig.IMAGE_URL + curtainRoomList.get(i).getPhotoPath());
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
                        CalculationBean discountBean = new CalculationBean(8);
                        // The cast to int drops any fractional part of the discount, so 9.5
                        // becomes 9.
                        discountBean.setFitDiscount((int) curtainRoomList.get(i).getAccessoriesDiscount());
                        discountBean.setClothDiscount((int) curtainRoomList.get(i).getFabricDiscount());
                        discountBean.setSoftDiscount((int) curtainRoomList.get(i).getSoftPartsDiscount());
                        signList.get(i).getCalculationList().add(discountBean);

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

    /**
     * Returns the index of the first entry whose type equals the given type; later entries with
     * the same type are never reached. An empty list, or one with no match, gives 100, so callers
     * test for 100 rather than -1.
     */
    public int getCalculPosition(List<CalculationBean> calculationList, int type) {
        for (int i = 0; i < calculationList.size(); i++) {
            if (calculationList.get(i).getType() == type) {
                return i;
            }
        }
        return 100;
    }

    private void initView() {
        // Inflated with a null parent, so each section is built detached and its root's layout_
        // attributes are not applied until it is added to a container. Each section is inflated
        // once; inflating again would create new views and leave the fields below pointing at the
        // old ones.
        withCloth = LayoutInflater.from(this).inflate(R.layout.item_withcloth, null);
        spell = LayoutInflater.from(this).inflate(R.layout.item_spell, null);
        rome = LayoutInflater.from(this).inflate(R.layout.item_rome, null);
        hook = LayoutInflater.from(this).inflate(R.layout.item_hook, null);
        curtain = LayoutInflater.from(this).inflate(R.layout.item_curtain, null);
        fit = LayoutInflater.from(this).inflate(R.layout.item_fit, null);
        soft = LayoutInflater.from(this).inflate(R.layout.item_soft, null);
        other = LayoutInflater.from(this).inflate(R.layout.item_other, null);
        discount = LayoutInflater.from(this).inflate(R.layout.item_discount, null);

        // Looked up on the section view rather than through the activity because the sections are
        // not attached yet, so the activity's own lookup would not find these ids.
        mWithClothDelete = withCloth.findViewById(R.id.with_cloth_delete);
        mWithClothEt = withCloth.findViewById(R.id.with_cloth_et);
        mWithClothNumEt = withCloth.findViewById(R.id.with_cloth_num_et);
        mWithClothPriceEt = withCloth.findViewById(R.id.with_cloth_price_et);
        mTvWithCloth = withCloth.findViewById(R.id.tv_with_cloth);

        mSpellClothDelete = spell.findViewById(R.id.spell_delete);
        mSpellClothEt = spell.findViewById(R.id.spell_cloth_et);
        mSpellClothNumEt = spell.findViewById(R.id.spell_cloth_num_et);
        mSpellClothPriceEt = spell.findViewById(R.id.spell_cloth_price_et);
        mTvSpellCloth = spell.findViewById(R.id.tv_spell_cloth);

        mRomeDelete = rome.findViewById(R.id.rome_delete);
        mRomeCircleEt = rome.findViewById(R.id.rome_circle_et);
        mRomeCircleNumEt = rome.findViewById(R.id.rome_circle_num_et);
        mRomeCirclePriceEt = rome.findViewById(R.id.rome_circle_price_et);
        mTvRomeCircle = rome.findViewById(R.id.tv_rome_circle);
        // The rod and tape rows have an amount and a price field but no count field, unlike the
        // circle row above.
        mRomeRodEt = rome.findViewById(R.id.rome_rod_et);
        mRomeRodPriceEt = rome.findViewById(R.id.rome_rod_price_et);
        mTvRomeRod = rome.findViewById(R.id.tv_rome_rod);
        mClothTapeEt = rome.findViewById(R.id.cloth_tape_et);
        mClothTapePriceEt = rome.findViewById(R.id.cloth_tape_price_et);
        mTvClothTape = rome.findViewById(R.id.tv_cloth_tape);

        mHookDelete = hook.findViewById(R.id.hook_delete);
        mHookEt = hook.findViewById(R.id.hook_et);
        mHookNumEt = hook.findViewById(R.id.hook_num_et);
        mHookPriceEt = hook.findViewById(R.id.hook_price_et);
        mTvHook = hook.findViewById(R.id.tv_hook);
        // Track and hook tape likewise have no count field.
        mTrackEt = hook.findViewById(R.id.track_et);
        mTrackPriceEt = hook.findViewById(R.id.track_price_et);
        mTvTrack = hook.findViewById(R.id.tv_track);
        mHookTapeEt = hook.findViewById(R.id.hook_tape_et);
        mHookTapePriceEt = hook.findViewById(R.id.hook_tape_price_et);
        mTvHookTape = hook.findViewById(R.id.tv_hook_tape);

        mCurtainDelete = curtain.findViewById(R.id.curtain_delete);
        mCurtainClothEt = curtain.findViewById(R.id.curtain_cloth_et);
        mCurtainClothNumEt = curtain.findViewById(R.id.curtain_cloth_num_et);
        mCurtainClothPriceEt = curtain.findViewById(R.id.curtain_cloth_price_et);
        mTvCurtainCloth = curtain.findViewById(R.id.tv_curtain_cloth);
        mCurtainTrackEt = curtain.findViewById(R.id.curtain_track_et);
        mCurtainTrackNumEt = curtain.findViewById(R.id.curtain_track_num_et);
        mCurtainTrackPriceEt = curtain.findViewById(R.id.curtain_track_price_et);
        mTvCurtainTrack = curtain.findViewById(R.id.tv_curtain_track);
        mCurtainFlowerEt = curtain.findViewById(R.id.curtain_flower_et);
        mCurtainFlowerNumEt = curtain.findViewById(R.id.curtain_flower_num_et);
        mCurtainFlowerPriceEt = curtain.findViewById(R.id.curtain_flower_price_et);
        mTvCurtainFlower = curtain.findViewById(R.id.tv_curtain_flower);
        mVelcroEt = curtain.findViewById(R.id.velcro_et);
        mVelcroNumEt = curtain.findViewById(R.id.velcro_num_et);
        mVelcroPriceEt = curtain.findViewById(R.id.velcro_price_et);
        mTvVelcro = curtain.findViewById(R.id.tv_velcro);
        mCurtainWorkEt = curtain.findViewById(R.id.curtain_work_et);
        mTvCurtainWork = curtain.findViewById(R.id.tv_curtain_work);

        mFitDelete = fit.findViewById(R.id.fit_delete);
        mFlowerCrystalEt = fit.findViewById(R.id.flower_crystal_et);
        mTvFlowerCrystal = fit.findViewById(R.id.tv_flower_crystal);
        mBallTypeEt = fit.findViewById(R.id.ball_type_et);
        mBallPairEt = fit.findViewById(R.id.ball_pair_et);
        mBallPriceEt = fit.findViewById(R.id.ball_price_et);
        mTvBall = fit.findViewById(R.id.tv_ball);
        // Bandage and wall hook rows have a type and an amount field but no result TextView.
        mBandageTypeEt = fit.findViewById(R.id.bandage_type_et);
        mBandageEt = fit.findViewById(R.id.bandage_et);
        mWallHookTypeEt = fit.findViewById(R.id.wall_hook_type_et);
        mWallHookEt = fit.findViewById(R.id.wall_hook_et);
        mClothBagTypeEt = fit.findViewById(R.id.cloth_bag_type_et);
        mClothBagEt = fit.findViewById(R.id.cloth_bag_et);
        mTvClothBag = fit.findViewById(R.id.tv_cloth_bag);
        mClothLeadEt = fit.findViewById(R.id.cloth_lead_et);
        mClothLeadBlockEt = fit.findViewById(R.id.cloth_lead_block_et);
        mClothLeadPriceEt = fit.findViewById(R.id.cloth_lead_price_et);
        mTvClothLead = fit.findViewById(R.id.tv_cloth_lead);
        mYarnLeadEt = fit.findViewById(R.id.yarn_lead_et);
        mYarnLeadPriceEt = fit.findViewById(R.id.yarn_lead_price_et);
        mTvYarnLead = fit.findViewById(R.id.tv_yarn_lead);

        // The soft and other sections have only input fields and no result TextView.
        mSoftDelete = soft.findViewById(R.id.soft_delete);
        mFlyBadEt = soft.findViewById(R.id.fly_bad_et);
        mSofaBadEt = soft.findViewById(R.id.sofa_bad_et);
        mPillowEt = soft.findViewById(R.id.pillow_et);
        mFlagEt = soft.findViewById(R.id.flag_et);
        mTableFlagEt = soft.findViewById(R.id.table_flag_et);

        mOtherDelete = other.findViewById(R.id.other_delete);
        mTypeEt = other.findViewById(R.id.type_et);
        mMoneyEt = other.findViewById(R.id.money_et);
        mOtherWorkEt = other.findViewById(R.id.other_work_et);
        mOtherInstallEt = other.findViewById(R.id.other_install_et);

        // The discount section has one input and one result TextView for each of cloth, fit and
        // soft.
        mDiscountDelete = discount.findViewById(R.id.discount_delete);
        mClothDiscountEt = discount.findViewById(R.id.cloth_discount_et);
        mTvClothDiscount = discount.findViewById(R.id.tv_cloth_discount);
        mFitDiscountEt = discount.findViewById(R.id.fit_discount_et);
        mTvFitDiscount = discount.findViewById(R.id.tv_fit_discount);
        mSoftDiscountEt = discount.findViewById(R.id.soft_discount_et);
        mTvSoftDiscount = discount.findViewById(R.id.tv_soft_discount);

        // Runs only after every field above has been assigned, so it must stay the last step.
        addTextWatcher();
    }

    /**
     * Registers watchers, input filters and delete handlers. The delete handlers call setText on
     * fields that already have watchers, so the watchers must be registered first.
     */
    private void addTextWatcher() {
        // Each watcher is given its field's view id, so one watcher class can tell which input
        // changed.
        mWithClothEt.addTextChangedListener(new CalculationTextWatcher(R.id.with_cloth_et));
        mWithClothNumEt.addTextChangedListener(new CalculationTextWatcher(R.id.with_cloth_num_et));
        mWithClothPriceEt.addTextChangedListener(new CalculationTextWatcher(R.id.with_cloth_price_et));
        mSpellClothEt.addTextChangedListener(new CalculationTextWatcher(R.id.spell_cloth_et));
        mSpellClothNumEt.addTextChangedListener(new CalculationTextWatcher(R.id.spell_cloth_num_et));
        mSpellClothPriceEt.addTextChangedListener(new CalculationTextWatcher(R.id.spell_cloth_price_et));
        mRomeCircleEt.addTextChangedListener(new CalculationTextWatcher(R.id.rome_circle_et));
        mRomeCircleNumEt.addTextChangedListener(new CalculationTextWatcher(R.id.rome_circle_num_et));
        mRomeCirclePriceEt.addTextChangedListener(new CalculationTextWatcher(R.id.rome_circle_price_et));
        mRomeRodEt.addTextChangedListener(new CalculationTextWatcher(R.id.rome_rod_et));
        mRomeRodPriceEt.addTextChangedListener(new CalculationTextWatcher(R.id.rome_rod_price_et));
        mClothTapeEt.addTextChangedListener(new CalculationTextWatcher(R.id.cloth_tape_et));
        mClothTapePriceEt.addTextChangedListener(new CalculationTextWatcher(R.id.cloth_tape_price_et));
        mHookEt.addTextChangedListener(new CalculationTextWatcher(R.id.hook_et));
        mHookNumEt.addTextChangedListener(new CalculationTextWatcher(R.id.hook_num_et));
        mHookPriceEt.addTextChangedListener(new CalculationTextWatcher(R.id.hook_price_et));
        mTrackEt.addTextChangedListener(new CalculationTextWatcher(R.id.track_et));
        mTrackPriceEt.addTextChangedListener(new CalculationTextWatcher(R.id.track_price_et));
        mHookTapeEt.addTextChangedListener(new CalculationTextWatcher(R.id.hook_tape_et));
        mHookTapePriceEt.addTextChangedListener(new CalculationTextWatcher(R.id.hook_tape_price_et));
        mCurtainClothEt.addTextChangedListener(new CalculationTextWatcher(R.id.curtain_cloth_et));
        mCurtainClothNumEt.addTextChangedListener(new CalculationTextWatcher(R.id.curtain_cloth_num_et));
        mCurtainClothPriceEt.addTextChangedListener(new CalculationTextWatcher(R.id.curtain_cloth_price_et));
        mCurtainTrackEt.addTextChangedListener(new CalculationTextWatcher(R.id.curtain_track_et));
        mCurtainTrackNumEt.addTextChangedListener(new CalculationTextWatcher(R.id.curtain_track_num_et));
        mCurtainTrackPriceEt.addTextChangedListener(new CalculationTextWatcher(R.id.curtain_track_price_et));
        mCurtainFlowerEt.addTextChangedListener(new CalculationTextWatcher(R.id.curtain_flower_et));
        mCurtainFlowerNumEt.addTextChangedListener(new CalculationTextWatcher(R.id.curtain_flower_num_et));
        mCurtainFlowerPriceEt.addTextChangedListener(new CalculationTextWatcher(R.id.curtain_flower_price_et));
        mVelcroEt.addTextChangedListener(new CalculationTextWatcher(R.id.velcro_et));
        mVelcroNumEt.addTextChangedListener(new CalculationTextWatcher(R.id.velcro_num_et));
        mVelcroPriceEt.addTextChangedListener(new CalculationTextWatcher(R.id.velcro_price_et));
        mCurtainWorkEt.addTextChangedListener(new CalculationTextWatcher(R.id.curtain_work_et));
        mFlowerCrystalEt.addTextChangedListener(new CalculationTextWatcher(R.id.flower_crystal_et));
        mBallTypeEt.addTextChangedListener(new CalculationTextWatcher(R.id.ball_type_et));
        mBallPairEt.addTextChangedListener(new CalculationTextWatcher(R.id.ball_pair_et));
        mBallPriceEt.addTextChangedListener(new CalculationTextWatcher(R.id.ball_price_et));
        mBandageTypeEt.addTextChangedListener(new CalculationTextWatcher(R.id.bandage_type_et));
        mBandageEt.addTextChangedListener(new CalculationTextWatcher(R.id.bandage_et));
        mWallHookTypeEt.addTextChangedListener(new CalculationTextWatcher(R.id.wall_hook_type_et));
        mWallHookEt.addTextChangedListener(new CalculationTextWatcher(R.id.wall_hook_et));
        mClothBagTypeEt.addTextChangedListener(new CalculationTextWatcher(R.id.cloth_bag_type_et));
        mClothBagEt.addTextChangedListener(new CalculationTextWatcher(R.id.cloth_bag_et));
        mClothLeadEt.addTextChangedListener(new CalculationTextWatcher(R.id.cloth_lead_et));
        mClothLeadBlockEt.addTextChangedListener(new CalculationTextWatcher(R.id.cloth_lead_block_et));
        mClothLeadPriceEt.addTextChangedListener(new CalculationTextWatcher(R.id.cloth_lead_price_et));
        mYarnLeadEt.addTextChangedListener(new CalculationTextWatcher(R.id.yarn_lead_et));
        mYarnLeadPriceEt.addTextChangedListener(new CalculationTextWatcher(R.id.yarn_lead_price_et));
        mFlyBadEt.addTextChangedListener(new CalculationTextWatcher(R.id.fly_bad_et));
        mSofaBadEt.addTextChangedListener(new CalculationTextWatcher(R.id.sofa_bad_et));
        mPillowEt.addTextChangedListener(new CalculationTextWatcher(R.id.pillow_et));
        mFlagEt.addTextChangedListener(new CalculationTextWatcher(R.id.flag_et));
        mTableFlagEt.addTextChangedListener(new CalculationTextWatcher(R.id.table_flag_et));
        mTypeEt.addTextChangedListener(new CalculationTextWatcher(R.id.type_et));
        mMoneyEt.addTextChangedListener(new CalculationTextWatcher(R.id.money_et));
        mOtherWorkEt.addTextChangedListener(new CalculationTextWatcher(R.id.other_work_et));
        mOtherInstallEt.addTextChangedListener(new CalculationTextWatcher(R.id.other_install_et));
        mClothDiscountEt.addTextChangedListener(new CalculationTextWatcher(R.id.cloth_discount_et));
        mFitDiscountEt.addTextChangedListener(new CalculationTextWatcher(R.id.fit_discount_et));
        mSoftDiscountEt.addTextChangedListener(new CalculationTextWatcher(R.id.soft_discount_et));


        // setFilters replaces the whole filter array. Any filter set in the layout, such as a
        // maximum length, is dropped on these fields.
        oneWidthEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        curtainHeightEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        curtainTimesEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        doorWidthEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        flowerLossEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        flyWidthAEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        flyWidthBEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        flyWidthCEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        lWidthAEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        lWidthBEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        uPerimeterEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        clothPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        yarnPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        squareWidthEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        squareHeightEt.setFilters(new InputFilter[]{new EditTextInputFilter()});

        // Name and type fields are left out here, so they accept free text. So are
        // mRomeCircleNumEt and mHookNumEt, which take whole numbers only.
        mWithClothNumEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mWithClothPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mSpellClothNumEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mSpellClothPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mRomeCirclePriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mRomeRodPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});

        mClothTapePriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mHookPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mTrackPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mHookTapePriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mCurtainClothNumEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mCurtainClothPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mCurtainTrackNumEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mCurtainTrackPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});

        mCurtainFlowerNumEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mCurtainFlowerPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mVelcroNumEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mVelcroPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mCurtainWorkEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mFlowerCrystalEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mBallPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mBallPairEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mBandageEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mWallHookEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mClothBagEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mClothLeadPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mClothLeadBlockEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mYarnLeadPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mFlyBadEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mSofaBadEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mPillowEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mFlagEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mTableFlagEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mMoneyEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mOtherWorkEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mOtherInstallEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mClothDiscountEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mFitDiscountEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mSoftDiscountEt.setFilters(new InputFilter[]{new EditTextInputFilter()});


        // Every delete handler follows the same order: find the group's entry, reset its stored
        // values, clear its inputs, zero its displayed amounts, and remove the entry from the data
        // and the layout. Only then does it recompute the totals.
        mWithClothDelete.setOnClickListener(v -> {
            // 100 means the group has no entry in this room's calculation list. A real index of
            // 100 would be read the same way and the delete skipped.
            int whichone = whichone(signList.get(position).getCalculationList(), 0);
            if (whichone != 100) {
                withClothNum = 0;
                withClothPrice = 0;
                withClothAll = 0;
                // These setText calls run the watchers registered above, one call per field.
                mWithClothEt.setText("");
                mWithClothNumEt.setText("");
                mWithClothPriceEt.setText("");
                mTvWithCloth.setText(R.string.zero_yuan);
                // whichone is an int, so this is List.remove(int): it removes by position, not by
                // value. Boxing it to Integer would switch to remove(Object).
                signList.get(position).getCalculationList().remove(whichone);
                removeMaterialWhenDeleteGroup(signList.get(position).getMaterialList(), 0);
                // Uses the same index as the list removal, which relies on calculationL's children
                // matching the calculation list one for one.
                calculationL.removeViewAt(whichone);
                // Runs after the entry and its view are gone, so the new totals leave this group
                // out.
                getAll();
            }
        });
        mSpellClothDelete.setOnClickListener(v -> {
            int whichone = whichone(signList.get(position).getCalculationList(), 1);
            if (whichone != 100) {
                spellClothNum = 0;
                spellClothPrice = 0;
                spellClothAll = 0;
                mSpellClothEt.setText("");
                mSpellClothNumEt.setText("");
                mSpellClothPriceEt.setText("");
                mTvSpellCloth.setText(R.string.zero_yuan);
                signList.get(position).getCalculationList().remove(whichone);
                removeMaterialWhenDeleteGroup(signList.get(position).getMaterialList(), 1);
                calculationL.removeViewAt(whichone);
                // This group recomputes through calculationMethod(1) rather than getAll() like the
                // other groups.
                calculationMethod(1);
            }
        });

        mRomeDelete.setOnClickListener(v -> {
            int whichone = whichone(signList.get(position).getCalculationList(), 2);
            if (whichone != 100) {
                //罗马棒内圈价格 罗马棒直杆价格 布胶带收费清零
                romeCirclePrice = 0;
                romeCircleAll = 0;
                romeRodPrice = 0;
                romeRodAll = 0;
                clothTapePrice = 0;
                clothTapeAll = 0;


                mRomeCircleEt.setText("");
                // The count field goes back to 6, not empty. The watcher sees "6" as the field's
                // value after a delete.
                mRomeCircleNumEt.setText("6");
                mRomeCirclePriceEt.setText("");
                mRomeRodEt.setText("");
                mRomeRodPriceEt.setText("");
                mClothTapeEt.setText("");
                mClothTapePriceEt.setText("");


                mTvRomeCircle.setText(R.string.zero_yuan);
                mTvRomeRod.setText(R.string.zero_yuan);
                mTvClothTape.setText(R.string.zero_yuan);
                signList.get(position).getCalculationList().remove(whichone);
                removeMaterialWhenDeleteGroup(signList.get(position).getMaterialList(), 2);
                calculationL.removeViewAt(whichone);
                getAll();
            }
        });
        mHookDelete.setOnClickListener(v -> {
            int whichone = whichone(signList.get(position).getCalculationList(), 3);
            if (whichone != 100) {
                //挂钩价格 轨道收费 挂钩胶带价格清零
                hookPrice = 0;
                hookAll = 0;
                trackPrice = 0;
                trackAll = 0;
                hookTapePrice = 0;
                hookTapeAll = 0;

                mHookEt.setText("");
                // As with the Rome group, the hook count is reset to 6 rather than cleared.
                mHookNumEt.setText("6");
                mHookPriceEt.setText("");
                mTrackEt.setText("");
                mTrackPriceEt.setText("");
                mHookTapeEt.setText("");
                mHookTapePriceEt.setText("");

                mTvHook.setText(R.string.zero_yuan);
                mTvTrack.setText(R.string.zero_yuan);
                mTvHookTape.setText(R.string.zero_yuan);
                signList.get(position).getCalculationList().remove(whichone);
                removeMaterialWhenDeleteGroup(signList.get(position).getMaterialList(), 3);
                calculationL.removeViewAt(whichone);
                getAll();
            }
        });
        mCurtainDelete.setOnClickListener(v -> {
            int whichone = whichone(signList.get(position).getCalculationList(), 4);
            if (whichone != 100) {
                //窗纱价格 窗纱轨道 窗纱花边 价格清零 魔术贴 制作工
                curtainClothNum = 0;
                curtainClothPrice = 0;
                curtainClothAll = 0;
                curtainTrackNum = 0;
                curtainTrackPrice = 0;
                curtainTrackAll = 0;
                curtainFlowerNum = 0;
                curtainFlowerPrice = 0;
                curtainFlowerAll = 0;
                velcroNum = 0;
                velcroPrice = 0;
                velcroAll = 0;
                curtainWorkPrice = 0;
                curtainWorkAll = 0;

                mCurtainClothEt.setText("");
                mCurtainClothNumEt.setText("");
                mCurtainClothPriceEt.setText("");
                mCurtainTrackEt.setText("");
                mCurtainTrackNumEt.setText("");
                mCurtainTrackPriceEt.setText("");
                mCurtainFlowerEt.setText("");
                mCurtainFlowerNumEt.setText("");
                mCurtainFlowerPriceEt.setText("");
                mVelcroEt.setText("");
                mVelcroNumEt.setText("");
                mVelcroPriceEt.setText("");
                mCurtainWorkEt.setText("");

                mTvCurtainCloth.setText(R.string.zero_yuan);
                mTvCurtainTrack.setText(R.string.zero_yuan);
                mTvCurtainFlower.setText(R.string.zero_yuan);
                mTvVelcro.setText(R.string.zero_yuan);
                mTvCurtainWork.setText(R.string.zero_yuan);
                signList.get(position).getCalculationList().remove(whichone);
                removeMaterialWhenDeleteGroup(signList.get(position).getMaterialList(), 4);
                calculationL.removeViewAt(whichone);
                getAll();
            }
        });
        mFitDelete.setOnClickListener(v -> {
            int whichone = whichone(signList.get(position).getCalculationList(), 5);
            if (whichone != 100) {
                //花片水晶 球 绑带 墙钩 桌布袋 布重锤 纱重锤价格清零
                flowerCrystalPrice = 0;
                flowerCrystalAll = 0;
                ballPairs = 0;
                ballPrice = 0;
                ballAll = 0;
                bandAgePrice = 0;
                wallHookPrice = 0;
                clothBagPrice = 0;
                clothBagAll = 0;
                clothLeadBlock = 0;
                clothLeadPrice = 0;
                clothLeadAll = 0;
                yarnLeadPrice = 0;
                yarnLeadAll = 0;

                mFlowerCrystalEt.setText("");
                mBallTypeEt.setText("");
                mBallPairEt.setText("");
                mBallPriceEt.setText("");
                mBandageTypeEt.setText("");
                mBandageEt.setText("");
                mWallHookTypeEt.setText("");
                mWallHookEt.setText("");
                mClothBagTypeEt.setText("");
                mClothBagEt.setText("");
                mClothLeadEt.setText("");
                mClothLeadBlockEt.setText("");
                mClothLeadPriceEt.setText("");
                mYarnLeadEt.setText("");
                mYarnLeadPriceEt.setText("");

                mTvFlowerCrystal.setText(R.string.zero_yuan);
                mTvBall.setText(R.string.zero_yuan);
                mTvClothBag.setText(R.string.zero_yuan);
                mTvClothLead.setText(R.string.zero_yuan);
                mTvYarnLead.setText(R.string.zero_yuan);
                signList.get(position).getCalculationList().remove(whichone);
                removeMaterialWhenDeleteGroup(signList.get(position).getMaterialList(), 5);
                calculationL.removeViewAt(whichone);
                getAll();
            }
        });
        mSoftDelete.setOnClickListener(v -> {
            int whichone = whichone(signList.get(position).getCalculationList(), 6);
            if (whichone != 100) {
                //床飞 沙发 抱枕 旗 桌旗清零

                flyBadAll = 0;
                sofaBadAll = 0;
                pillowAll = 0;
                flagAll = 0;
                tableAll = 0;

                mFlyBadEt.setText("");
                mSofaBadEt.setText("");
                mPillowEt.setText("");
                mFlagEt.setText("");
                mTableFlagEt.setText("");

                signList.get(position).getCalculationList().remove(whichone);
                removeMaterialWhenDeleteGroup(signList.get(position).getMaterialList(), 6);
                calculationL.removeViewAt(whichone);
                getAll();
            }
        });
        mOtherDelete.setOnClickListener(v -> {
            int whichone = whichone(signList.get(position).getCalculationList(), 7);
            if (whichone != 100) {
                otherMoneyAll = 0;
                mTypeEt.setText("");
                mMoneyEt.setText("");
                otherWork = 0;
                otherInstall = 0;
                mOtherWorkEt.setText("");
                mOtherInstallEt.setText("");
                signList.get(position).getCalculationList().remove(whichone);
                removeMaterialWhenDeleteGroup(signList.get(position).getMaterialList(), 7);
                calculationL.removeViewAt(whichone);
                getAll();
            }
        });
        mDiscountDelete.setOnClickListener(v -> {
            int whichone = whichone(signList.get(position).getCalculationList(), 8);
            if (whichone != 100) {
                // Reset to 100 while the three discount inputs are cleared to empty. The stored
                // values and the empty fields then differ until a watcher next sets them.
                clothDiscount = 100;
                fitDiscount = 100;
                softDiscount = 100;
                mClothDiscountEt.setText("");
                mFitDiscountEt.setText("");
                mSoftDiscountEt.setText("");
                // Only the calculation entry and its view are removed here. Unlike groups 0 to 7,
                // removeMaterialWhenDeleteGroup is not called, so the material list is left as it
                // is.
                signList.get(position).getCalculationList().remove(whichone);
                calculationL.removeViewAt(whichone);
                getAll();
            }
        });
    }

    private static final String TAG = "=====新建房间=====";


    /**
     * Handles presenter replies by request code: 6 creates the budget, 7 updates it, 8 follows an
     * Excel request, 20 returns a photo upload. Every branch but 20 closes the loading dialog
     * first.
     */
    @Override
    public void getRequest(int what, Object... obj) {
        switch (what) {
            case Apiconfig.GENERATE_BUDGET:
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
            case Apiconfig.UPDATE_BUDGET:
                UpdateGenerateBean updateGenerateBean = (UpdateGenerateBean) obj[0];
                dismissLoadingDialog();
                // When submitting (1), the order page opens only on a 200 reply. When
                // recalculating (2), the reply leads straight into request 8, which finishes on
                // the order center screen.
                if (initType == 1) {
                    if (updateGenerateBean.getCode() == 200) {
                        next();
                    } else {
                        Toast.makeText(this, updateGenerateBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else if (initType == 2) {
                    showLoadingDialog("请稍后...");
                    Map<String, Object> map = new HashMap<>();
                    map.put("orderId", curtainBean.getId());
                    commonPresenter.getGenerateExcel(Apiconfig.GENERATE_EXCEL, map);
                }
                break;
            case Apiconfig.GENERATE_EXCEL:
                dismissLoadingDialog();
                startActivity(new Intent(this, OrderCenterActivity.class));
                finish();
                break;

            case Apiconfig.UPLOAD:
                UploadBean uploadBean = (UploadBean) obj[0];
                if (uploadBean.getCode() == 200) {
                    if (uploadBean.getData() != null && uploadBean.getData().size() > 0) {
                        // Only the first returned id is kept, on the room that is selected when
                        // the reply arrives.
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
                commonPresenter.getGenerateBudget(Apiconfig.GENERATE_BUDGET, curtainBean);
            } else {
                if (initType == 1) {
                    curtainBean.setUpdateBudgetType(1);
                } else if (initType == 2) {
                    curtainBean.setUpdateBudgetType(2);
                }
                commonPresenter.getUpdateBudget(Apiconfig.UPDATE_BUDGET, curtainBean);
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

    /**
     * Resets every input to empty and every result to its zero string. It goes through
     * runOnUiThread, so it can be called from any thread. On the UI thread it runs at once rather
     * than later, which the delete handler relies on.
     */
    private void clearEditText() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                oneWidthEt.setText("");
                curtainHeightEt.setText("");
                curtainTimesEt.setText("");
                clothTypeEt.setText("");
                clothPriceEt.setText("");
                yarnTypeEt.setText("");
                yarnPriceEt.setText("");
                attachEt.setText("");
                flyWidthAEt.setText("");
                flyWidthBEt.setText("");
                flyWidthCEt.setText("");
                lWidthAEt.setText("");
                lWidthBEt.setText("");
                uPerimeterEt.setText("");
                doorWidthEt.setText("");
                flowerLossEt.setText("");
                squareWidthEt.setText("");
                squareHeightEt.setText("");
                tvMaterial.setText(R.string.zero_meter);
                tvAllMaterial.setText(R.string.zero_meter);
                tvClothPrice.setText(R.string.zero_yuan);
                tvYarnPrice.setText(R.string.zero_yuan);
                tvFlyAllWidth.setText(R.string.zero_meter);
                tvLAllWidth.setText(R.string.zero_meter);
                tvDoorWidth.setText(R.string.zero_meter);
                tvLoss.setText(R.string.zero_meter);
                tvSquare.setText(R.string.zero_meter_square);
                allPriceEt.setText(R.string.zero);

                mWithClothEt.setText("");
                mWithClothNumEt.setText("");
                mWithClothPriceEt.setText("");
                mSpellClothEt.setText("");
                mSpellClothNumEt.setText("");
                mSpellClothPriceEt.setText("");
                mRomeCircleEt.setText("");
                // This count resets to "6", not to empty, so a fresh room starts with that count
                // instead of a blank field.
                mRomeCircleNumEt.setText("6");
                mRomeCirclePriceEt.setText("");
                mRomeRodEt.setText("");
                mRomeRodPriceEt.setText("");
                mClothTapeEt.setText("");
                mClothTapePriceEt.setText("");

                mHookEt.setText("");
                // This one resets to "6" as well, like the count above.
                mHookNumEt.setText("6");
                mHookPriceEt.setText("");

                mTrackEt.setText("");
                mTrackPriceEt.setText("");

                mHookTapeEt.setText("");
                mHookTapePriceEt.setText("");

                mCurtainClothEt.setText("");
                mCurtainClothNumEt.setText("");
                mCurtainClothPriceEt.setText("");
                mCurtainTrackEt.setText("");
                mCurtainTrackNumEt.setText("");
                mCurtainTrackPriceEt.setText("");
                mCurtainFlowerEt.setText("");
                mCurtainFlowerNumEt.setText("");
                mCurtainFlowerPriceEt.setText("");
                mVelcroEt.setText("");
                mVelcroNumEt.setText("");
                mVelcroPriceEt.setText("");
                mCurtainWorkEt.setText("");
                mFlowerCrystalEt.setText("");
                mBallTypeEt.setText("");
                mBallPairEt.setText("");
                mBallPriceEt.setText("");
                mBandageTypeEt.setText("");
                mBandageEt.setText("");
                mWallHookTypeEt.setText("");
                mWallHookEt.setText("");
                mClothBagTypeEt.setText("");
                mClothBagEt.setText("");
                mClothLeadEt.setText("");
                mClothLeadBlockEt.setText("");
                mClothLeadPriceEt.setText("");
                mYarnLeadEt.setText("");
                mYarnLeadPriceEt.setText("");

                mFlyBadEt.setText("");
                mSofaBadEt.setText("");
                mPillowEt.setText("");
                mFlagEt.setText("");
                mTableFlagEt.setText("");
                mTypeEt.setText("");
                mMoneyEt.setText("");
                mOtherWorkEt.setText("");
                mOtherInstallEt.setText("");

                mClothDiscountEt.setText("");
                mFitDiscountEt.setText("");
                mSoftDiscountEt.setText("");

                mTvWithCloth.setText(R.string.zero_yuan);
                mTvSpellCloth.setText(R.string.zero_yuan);
                mTvRomeCircle.setText(R.string.zero_yuan);
                mTvRomeRod.setText(R.string.zero_yuan);
                mTvClothTape.setText(R.string.zero_yuan);
                mTvHook.setText(R.string.zero_yuan);
                mTvTrack.setText(R.string.zero_yuan);
                mTvHookTape.setText(R.string.zero_yuan);

                mTvCurtainCloth.setText(R.string.zero_yuan);
                mTvCurtainTrack.setText(R.string.zero_yuan);
                mTvCurtainFlower.setText(R.string.zero_yuan);
                mTvVelcro.setText(R.string.zero_yuan);
                mTvCurtainWork.setText(R.string.zero_yuan);
                mTvFlowerCrystal.setText(R.string.zero_yuan);
                mTvBall.setText(R.string.zero_yuan);
                mTvClothBag.setText(R.string.zero_yuan);
                mTvClothLead.setText(R.string.zero_yuan);
                mTvYarnLead.setText(R.string.zero_yuan);
            }
        });
    }

    /**
     * 根据选中的窗型按钮记录窗型，并保存到当前房间
     */
    public void isSelectedTypeChoose() {
        // Any state where none of the first three buttons is selected falls through to 4. This
        // method therefore never yields 0 or 5.
        if (oneRb.isSelected()) {
            typeChoose = 1;
        } else if (flyRb.isSelected()) {
            typeChoose = 2;
        } else if (lRb.isSelected()) {
            typeChoose = 3;
        } else {
            typeChoose = 4;
        }
        // The type is written straight into the current room, so position must already be valid
        // here.
        signList.get(position).setWindowType(typeChoose);
    }

    // 根据窗型显示对应的输入区域
    private void showAndHide() {
        // 0 and 1 both take the single-window branch at the bottom. Values 2 to 5 each show their
        // own group and hide the rest. Any other value leaves visibility as it was.
        if (typeChoose != 1 && typeChoose != 0) {
            if (typeChoose == 2) {
                flyL.setVisibility(View.VISIBLE);
                squareRg.setVisibility(View.GONE);
                typeRg.setVisibility(View.VISIBLE);
                heightTimes.setVisibility(View.VISIBLE);
                yarnTypePrice.setVisibility(View.VISIBLE);

                oneL.setVisibility(View.GONE);
                lL.setVisibility(View.GONE);
                uL.setVisibility(View.GONE);
                squareHeightL.setVisibility(View.GONE);
                doorWidthL.setVisibility(View.GONE);
                doorWidthC.setVisibility(View.GONE);
                flowerLossL.setVisibility(View.GONE);
                flowerLossC.setVisibility(View.GONE);
            } else if (typeChoose == 3) {
                lL.setVisibility(View.VISIBLE);
                squareRg.setVisibility(View.GONE);
                typeRg.setVisibility(View.VISIBLE);
                heightTimes.setVisibility(View.VISIBLE);
                yarnTypePrice.setVisibility(View.VISIBLE);

                oneL.setVisibility(View.GONE);
                flyL.setVisibility(View.GONE);
                uL.setVisibility(View.GONE);
                squareHeightL.setVisibility(View.GONE);
                doorWidthL.setVisibility(View.GONE);
                doorWidthC.setVisibility(View.GONE);
                flowerLossL.setVisibility(View.GONE);
                flowerLossC.setVisibility(View.GONE);
            } else if (typeChoose == 4) {
                uL.setVisibility(View.VISIBLE);
                squareRg.setVisibility(View.GONE);
                typeRg.setVisibility(View.VISIBLE);
                heightTimes.setVisibility(View.VISIBLE);
                yarnTypePrice.setVisibility(View.VISIBLE);

                oneL.setVisibility(View.GONE);
                flyL.setVisibility(View.GONE);
                lL.setVisibility(View.GONE);
                squareHeightL.setVisibility(View.GONE);
                doorWidthL.setVisibility(View.GONE);
                doorWidthC.setVisibility(View.GONE);
                flowerLossL.setVisibility(View.GONE);
                flowerLossC.setVisibility(View.GONE);
            } else if (typeChoose == 5) {
                squareHeightL.setVisibility(View.VISIBLE);
                squareRg.setVisibility(View.VISIBLE);
                yarnTypePrice.setVisibility(View.GONE);
                typeRg.setVisibility(View.GONE);
                heightTimes.setVisibility(View.GONE);

                oneL.setVisibility(View.GONE);
                flyL.setVisibility(View.GONE);
                lL.setVisibility(View.GONE);
                uL.setVisibility(View.GONE);
                doorWidthL.setVisibility(View.GONE);
                doorWidthC.setVisibility(View.GONE);
                flowerLossL.setVisibility(View.GONE);
                flowerLossC.setVisibility(View.GONE);
            }
        } else {
            oneL.setVisibility(View.VISIBLE);
            squareRg.setVisibility(View.GONE);
            typeRg.setVisibility(View.VISIBLE);
            heightTimes.setVisibility(View.VISIBLE);
            yarnTypePrice.setVisibility(View.VISIBLE);

            flyL.setVisibility(View.GONE);
            lL.setVisibility(View.GONE);
            uL.setVisibility(View.GONE);
            squareHeightL.setVisibility(View.GONE);
            doorWidthL.setVisibility(View.GONE);
            doorWidthC.setVisibility(View.GONE);
            flowerLossL.setVisibility(View.GONE);
            flowerLossC.setVisibility(View.GONE);
        }
        // This must run after the branches above, because every branch hides the door-width and
        // flower-loss rows. With calculationType 2 they come back for every window type.
        if (calculationType == 2) {
            doorWidthL.setVisibility(View.VISIBLE);
            doorWidthC.setVisibility(View.VISIBLE);
            flowerLossL.setVisibility(View.VISIBLE);
            flowerLossC.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bottom sheet for choosing a photo source. The page is dimmed while it is open.
     */
    public void popShow() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_photo, null);
        TextView cameraTv = view.findViewById(R.id.pop_camera);
        TextView pictureTv = view.findViewById(R.id.pop_picture);
        TextView cancelTv = view.findViewById(R.id.pop_cancle);

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The matching backgroundAlpha(1f) is in the dismiss listener. That way an outside touch
        // or back press also restores the page, not just the buttons.
        backgroundAlpha(0.6f);
        pop.setAnimationStyle(R.style.popWindowAnimation);
        pop.setOutsideTouchable(true);
        // Being focusable lets the back key and outside touches close the popup.
        pop.setFocusable(true);
        pop.showAtLocation(imgPhoto, Gravity.BOTTOM, 0, 0);

        cameraTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCameraActivity();
                pop.dismiss();
            }
        });

        pictureTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAlbum();
                pop.dismiss();
            }
        });

        cancelTv.setOnClickListener(new OnClickListener() {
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
     * Bottom sheet for renaming, copying or deleting the current room. It dims the page the same
     * way popShow does.
     */
    public void upDateRoomPopShow() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.pop_update_room, null);
        TextView updateRoomTv = view.findViewById(R.id.update_room);
        TextView copyRoomTv = view.findViewById(R.id.copy_room);
        TextView deleteRoomTv = view.findViewById(R.id.delete_room);
        TextView roomCancelTv = view.findViewById(R.id.room_cancle);

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundAlpha(0.6f);
        pop.setAnimationStyle(R.style.popWindowAnimation);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAtLocation(signRv, Gravity.BOTTOM, 0, 0);

        roomCancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        updateRoomTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed as soon as the dialog opens, so cancelling the dialog
                // does not bring the sheet back.
                final CurtainDialog dialog = showCurtainDialog(1, "修改房间");
                dialog.show();
                dialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                    @Override
                    public void onSure(String s) {
                        // An empty name shows a toast and keeps the dialog open. The room is left
                        // unchanged.
                        if (TextUtils.isEmpty(s)) {
                            Toast.makeText(CurtainActivity.this, R.string.enter_room_name, Toast.LENGTH_SHORT).show();
                        } else {
                            signList.get(position).setRoomName(s);
                            signAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }
                });
                pop.dismiss();
            }
        });

        copyRoomTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final CurtainDialog dialog = showCurtainDialog(1, "复制房间");
                dialog.show();
                dialog.setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                    @Override
                    public void onSure(String s) {
                        if (TextUtils.isEmpty(s)) {
                            Toast.makeText(CurtainActivity.this, R.string.enter_room_name, Toast.LENGTH_SHORT).show();
                        } else {
                            // The copy is appended at the end, so position still points at the
                            // source room.
                            CurtainBean.CurtainRoomListBean bean = CloneObjectUtils.cloneObject(signList.get(position));
                            bean.setRoomName(s);
                            // The copy starts unselected so the current room stays the only
                            // highlighted one.
                            bean.setSelected(false);
                            signList.add(bean);
                            signAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }
                });
                pop.dismiss();
            }
        });

        // Confirming deletes the current room, picks a new current room, then resets the form and
        // loads that room.
        deleteRoomTv.setOnClickListener(v -> {
            final CurtainDialog dialog = showCurtainDialog(4, getResources().getString(R.string.is_delete_room));
            dialog.show();
            // The text passed to onSure is not used. Confirming always deletes.
            dialog.setOnDialogClickListener(s -> {
                    signList.remove(position);//删除之后重新查找选中，设置高亮
                // After the removal, the room that followed the deleted one now sits at position
                // and becomes current. If the last room was deleted, position moves back to the
                // new last index. For example, deleting index 2 of 3 rooms leaves 2 rooms and
                // moves position to 1.
                if (signList.size() > 0) {
                        if (position > signList.size() - 1) {
                            position = signList.size() - 1;
                            signList.get(position).setSelected(true);
                        } else if (signList.size() >= position) {
                            signList.get(position).setSelected(true);
                        }
                    } else if (signList.size() == 0) {
                        position = 0;
                        signList.add(new CurtainBean.CurtainRoomListBean("未命名", true));

                    }
                    isAdd = false;
                // The clears must come before setData. Otherwise the newly selected room's values
                // would be wiped. This click runs on the UI thread, so clearEditText finishes
                // before setData starts.
                clearCalculationGroup(0);
                    clearAllGroup();
                    clearEditText();
                    setData();

                    // Refresh the list after the data changes so the new highlight and the removed
                    // row are drawn.
                    signAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            );
            pop.dismiss();
        });

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Opens the group picker over a background dimmed to 0.6 alpha, and restores full alpha on
     * dismiss. A group is recorded in the entry's calculation list before its view is added, and
     * checkIsAdd stops a type from being added twice.
     */
    public void calculationShow() {
        // Type 3 offers wallList, but whatever item is tapped, group 7 is added.
        if (calculationType == 3) {
            CalculationPopWindow calculationPopWindow = new CalculationPopWindow(this, wallList);
            backgroundAlpha(0.6f);  //设置屏幕透明度
            calculationPopWindow.showAtLocation(addCalculationBtn, Gravity.BOTTOM, 0, 0);
            //监听窗口关闭事件
            calculationPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            //监听选择事件，此类型只能添加第7个计算组
            calculationPopWindow.setOnPopClickListener(new CalculationPopWindow.OnPopClickListener() {
                @Override
                public void getData(int i, String text) {
                    List<CalculationBean> calculationBeans = signList.get(position).getCalculationList();
                    if (checkIsAdd(calculationBeans, 7)) {
                        Toast.makeText(CurtainActivity.this, "已经添加过该计算组", Toast.LENGTH_SHORT).show();
                    } else {
                        calculationBeans.add(new CalculationBean(7));//计算组
                        addCalculationGroup(7);
                    }
                    calculationPopWindow.dismiss();
                }
            });
        } else {
            CalculationPopWindow calculationPopWindow = new CalculationPopWindow(this, curtainList);
            backgroundAlpha(0.6f);  //设置屏幕透明度
            calculationPopWindow.showAtLocation(addCalculationBtn, Gravity.BOTTOM, 0, 0);
            //监听窗口关闭事件
            calculationPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            //监听选择事件
            calculationPopWindow.setOnPopClickListener(new CalculationPopWindow.OnPopClickListener() {
                @Override
                public void getData(int i, String text) {
                    List<CalculationBean> calculationBeans = signList.get(position).getCalculationList();
                    if (checkIsAdd(calculationBeans, i)) {
                        Toast.makeText(CurtainActivity.this, "已经添加过该计算组", Toast.LENGTH_SHORT).show();
                    } else {
                        calculationBeans.add(new CalculationBean(i));//计算组
                        addCalculationGroup(i);
                    }
                    calculationPopWindow.dismiss();
                }
            });
        }
    }

    /**
     * Each group view is a single instance. Adding it to calculationL a second time makes Android
     * throw IllegalStateException, so callers check checkIsAdd first. Types outside 0–8 add
     * nothing.
     */
    public void addCalculationGroup(int i) {
        switch (i) {
            case 0:
                calculationL.addView(withCloth);
                break;
            case 1:
                calculationL.addView(spell);
                break;
            case 2:
                calculationL.addView(rome);
                break;
            case 3:
                calculationL.addView(hook);
                break;
            case 4:
                calculationL.addView(curtain);
                break;
            case 5:
                calculationL.addView(fit);
                break;
            case 6:
                calculationL.addView(soft);
                break;
            case 7:
                calculationL.addView(other);
                break;
            case 8:
                calculationL.addView(discount);
                break;
        }
    }

    /**
     * A null or empty list returns false.
     */
    private boolean checkIsAdd(List<CalculationBean> Bean, int i) {
        if (Bean != null && Bean.size() > 0) {
            for (int j = 0; j < Bean.size(); j++) {
                if (Bean.get(j).getType() == i) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the index of the first group of type i, or 100 when none matches, so callers must
     * treat 100 as "not found". Unlike checkIsAdd, a null list is not accepted.
     */
    private int whichone(List<CalculationBean> Bean, int i) {
        if (Bean.size() > 0) {
            for (int j = 0; j < Bean.size(); j++) {
                if (Bean.get(j).getType() == i) {
                    return j;
                }
            }
        }
        return 100;
    }

    /**
     * 删除计算组时顺带着删除掉一些辅材集合数据
     *
     * @param materialListBeans 新集合
     * @param i                 要删除的计算组类型
     */
    private List removeMaterialWhenDeleteGroup(List<CurtainBean.CurtainRoomListBean.MaterialListBean> materialListBeans, int i) {
        List intArray = new ArrayList();
        switch (i) {
            case 0:
                intArray.add(3);
                break;
            case 1:
                intArray.add(4);
                break;
            case 2:
                intArray.add(5);
                intArray.add(6);
                intArray.add(7);
                break;
            case 3:
                intArray.add(8);
                intArray.add(9);
                intArray.add(10);
                break;
            case 4:
                intArray.add(11);
                intArray.add(12);
                intArray.add(13);
                intArray.add(14);
                intArray.add(15);
                break;
            case 5:
                intArray.add(17);
                intArray.add(18);
                intArray.add(19);
                intArray.add(20);
                intArray.add(21);
                intArray.add(22);
                intArray.add(23);
                break;
            case 6:
                intArray.add(24);
                intArray.add(25);
                intArray.add(26);
                intArray.add(27);
                intArray.add(28);
                break;
            case 7:
                intArray.add(16);
                intArray.add(29);
                intArray.add(30);
                break;
        }

        materialListBeans.removeIf(c -> intArray.contains(c.getMaterialId()));
        return materialListBeans;
    }

    //跳转到相册页
    private void jumpToAlbum() {
        // Below API 23, storage permission is granted at install time, so the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //未获得存储权限时先弹窗提示，再去申请
                CurtainDialog dialog = new CurtainDialog(this, 5, getString(R.string.tip), getString(R.string.set_storage_permission));
                // The picker is not opened after the request is made, so the user starts it again
                // once permission is granted.
                dialog.setOnDialogClickListener(o -> {
                    requestPermission();
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                // Request code 2 is the one handled as an album result in onActivityResult.
                ImageHelper.openPictureChoosePage(this, Apiconfig.REQUEST_CODE_CHOOSE);
            }
        } else {
            ImageHelper.openPictureChoosePage(this, Apiconfig.REQUEST_CODE_CHOOSE);
        }
    }

    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionList.size() != 0) {
                String[] permissions = permissionList.toArray(new String[0]);
                // This 100 comes back through the permission callback, not onActivityResult, so it
                // does not reach the case 100 there.
                ActivityCompat.requestPermissions(CurtainActivity.this, permissions, 100);
            }
        }
    }

    /**
     * The capture is written into CURTAIN_RESIZE_DIR with a millisecond timestamp name, so
     * repeated shots do not overwrite each other.
     */
    public void jumpToCameraActivity() {
        File file = new File(FileUtil.CURTAIN_DIR);
        if (!file.exists() && !file.mkdir()) {
            return;
        }
        File resize_file = new File(Apiconfig.CURTAIN_RESIZE_DIR, System.currentTimeMillis() + ".jpg");
        if (!resize_file.getParentFile().exists() && !resize_file.getParentFile().mkdirs()) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Cleared first so that a URI left from an earlier shot is never cropped.
        mPhotouri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //大于等于版本24（7.0）的场合
                if (intent.resolveActivity(getPackageManager()) != null) {
                    mPhotouri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileProvider", resize_file);
                }
            } else {
                // Use the old method otherwise
                mPhotouri = Uri.fromFile(resize_file);
            }
            // Grant read permission to the retrieved URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotouri);
            // If no camera app resolves, starting the intent throws and the catch below swallows
            // it.
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for 22, 2 and 1024 are handled in this branch; everything else
        // falls to the else branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: the saved capture goes to UCrop instead of being uploaded
                // directly.
                case CAMERA_REQUEST_CODE: //照相机
                    try {
                        if (mPhotouri != null) {
                            cutWithUCrop(mPhotouri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Apiconfig.REQUEST_CODE_CHOOSE:
                    // Only the first selected image is used.
                    dealImageFile(Matisse.obtainResult(data)); // 选择本地照片 来自图库
                    break;
                // Crop result: the image is uploaded, shown, and its local path stored on the
                // current entry.
                case UCROP_SELF:
                    //剪裁完成的return
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        String picPath = FileUtil.getPathAbove19(this, resultUri);
                        if (TextUtils.isEmpty(picPath)) {
                            Toast.makeText(CurtainActivity.this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
                        } else {
                            //使用了上传流程
                            File file = new File(picPath);
                            commonPresenter.getUpload(Apiconfig.UPLOAD, file, "image", "0");
                            Glide.with(this).load(resultUri).into(imgPhoto);
                            //设置图标路径
                            signList.get(position).setPhotoPath(picPath);
                        }
                    }
                    break;
            }

        } else {
            switch (requestCode) {
                case 100:
                    // 200 is a custom result code, not RESULT_OK, which is why it is handled in
                    // this branch. Missing extras default to 0 or null.
                    if (resultCode == 200 && data != null) {
                        orderId = data.getLongExtra("orderId", 0L);
                        curtainBean.setId(orderId);
                        curtainBean.setCustomerId(data.getStringExtra("customerId"));
                        curtainBean.setCustomerName(data.getStringExtra("customerName"));
                        curtainBean.setCustomerPhone(data.getStringExtra("customerPhone"));
                        curtainBean.setCustomerAddress(data.getStringExtra("customerAddress"));
                        curtainBean.setOriginalPrice(data.getDoubleExtra("originalPrice", 0.0d));
                        curtainBean.setTransactionPrice(data.getDoubleExtra("transactionPrice", 0.0d));
                        curtainBean.setDepositRatio(data.getDoubleExtra("depositRatio", 0.0d));
                        curtainBean.setDeposit(data.getDoubleExtra("deposit", 0.0d));
                        curtainBean.setInstallationStatus(data.getIntExtra("installationStatus", 0));
                        curtainBean.setPaymentStatus(data.getIntExtra("paymentStatus", 0));
                        curtainBean.setAppointInstallationTime(data.getStringExtra("appointInstallationTime"));
                        curtainBean.setTitle(data.getStringExtra("title"));
                        curtainBean.setRemarks(data.getStringExtra("remarks"));
                        // Marks the order as committed after the returned order data is copied in.
                        isCommit = 2;
                    }
                    break;
            }
        }
    }

    private void cutWithUCrop(Uri uri) {
        //初始化UCrop相关设置
        File dir = new File(FileUtil.CURTAIN_DIR);
        // mkdir creates only the last directory, so CURTAIN_DIR is made first.
        if (!dir.exists() && !dir.mkdir()) {  //如果不存在就创建
            return;
        }

        //如果裁剪目录不存在就创建此文件夹
        File resizeDir = new File(Apiconfig.CURTAIN_RESIZE_DIR);
        if (!resizeDir.exists() && !resizeDir.mkdir()) {
            return;
        }
        // The crop output is a new timestamped file, so the camera original is not overwritten.
        String picPath = resizeDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(Color.parseColor("#6492CD")); //设置ToolBar的背景色
        options.setStatusBarColor(Color.parseColor("#6492CD"));//设置状态栏颜色

        if (TextUtils.isEmpty(picPath)) {
            Toast.makeText(CurtainActivity.this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
        } else {
            File file = new File(picPath);
            Uri resultUri = Uri.fromFile(file);
            // Square 1:1 crop, capped at 720×720. The result comes back with request code 1024.
            UCrop.of(uri, resultUri).withAspectRatio(720, 720)
                    .withMaxResultSize(720, 720)//设置生成图片的大小
                    .withOptions(options).start(CurtainActivity.this, UCROP_SELF);
        }

    }

    private void dealImageFile(List<Uri> mSelected) {
        // A null or empty selection does nothing.
        if (mSelected != null && mSelected.size() > 0) {
            try {
                String picPath = FileUtil.getPathAbove19(this, mSelected.get(0));
                if (TextUtils.isEmpty(picPath)) {
                    Toast.makeText(CurtainActivity.this, "图片路径获取失败，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    //使用了上传流程
                    File file = new File(picPath);
                    commonPresenter.getUpload(Apiconfig.UPLOAD, file, "image", "0");
                    //设置图标路径
                    signList.get(position).setPhotoPath(picPath);
                    if (!TextUtils.isEmpty(picPath))
                        Glide.with(this).load(picPath).into(imgPhoto);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 删除裁剪产生的缓存图片
        FileUtil.deleteFiles(Apiconfig.CURTAIN_RESIZE_DIR);
    }

//    ---------------------------------计算类分割线-------------------------------------------------------------
    public void calculationMethod(int i) {
        switch (calculationType) {
            case 0:
            case 1:
                // 用料 = 宽 × 倍数 - 拼布数
                // Worked in decimal, so 0.7 × 3 gives 2.1 and not the double 2.0999999999999996,
                // which the cut would take to 2.09.
                double material = new BigDecimal(String.valueOf(width)).multiply(new BigDecimal(String.valueOf(times))).subtract(new BigDecimal(String.valueOf(spellClothNum))).doubleValue();
                BigDecimal materialDouble = new BigDecimal(String.valueOf(material)).setScale(2, BigDecimal.ROUND_DOWN);
                all_material = new BigDecimal(String.valueOf(width)).multiply(new BigDecimal(String.valueOf(times))).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                // An empty cloth price counts as 0, so the price shows 0.
                if (!TextUtils.isEmpty(clothPriceEt.getText().toString())) {
                    BigDecimal money = processHalfUpDouble(materialDouble.doubleValue() * Double.parseDouble(clothPriceEt.getText().toString()));
                    tvClothPrice.setText(money + "元");
                } else {
                    BigDecimal money = processHalfUpDouble(materialDouble.doubleValue() * 0);
                    tvClothPrice.setText(money + "元");
                }
                if (!TextUtils.isEmpty(yarnPriceEt.getText().toString())) {
                    BigDecimal money = processHalfUpDouble(all_material * Double.parseDouble(yarnPriceEt.getText().toString()));
                    tvYarnPrice.setText(money + "元");
                } else {
                    BigDecimal money = processHalfUpDouble(all_material * 0);
                    tvYarnPrice.setText(money + "元");
                }
                tvMaterial.setText(materialDouble.doubleValue() + "米");
                tvAllMaterial.setText(all_material  + "米");
                // The adapter code depends only on i: 18 when i is 1, otherwise 19.
                if (i == 1) {
                    calculationAdapterMethod(18);
                } else {
                    calculationAdapterMethod(19);
                }
                break;
            case 2:
                // 幅数 = 宽 × 倍数 / 门幅宽 向上取整
                int m_roomorial = 0;
                double panelMaterial = 0;
                double clothMaterial = 0;
                // Guards the division below; with a zero door width every figure stays 0.
                if (doorWidht != 0) {
                    // Example: width 3, times 2, doorWidht 2.8 → 6 / 2.8 = 2.14 → 3 panels. With
                    // height 2.7 and loss 0.2: panelMaterial = 8.1, all_material = 3 × 0.2 + 8.1 =
                    // 8.7, and clothMaterial = 8.7 − spellClothNum.
                    m_roomorial = new BigDecimal(String.valueOf(width)).multiply(new BigDecimal(String.valueOf(times)))
                            .divide(new BigDecimal(String.valueOf(doorWidht)), 0, BigDecimal.ROUND_UP).intValue();
                    double roomorial = m_roomorial;
                    panelMaterial = new BigDecimal(String.valueOf(height)).multiply(new BigDecimal(String.valueOf(roomorial))).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    all_material = new BigDecimal(String.valueOf(loss)).multiply(new BigDecimal(String.valueOf(roomorial))).add(new BigDecimal(String.valueOf(panelMaterial))).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    clothMaterial = new BigDecimal(String.valueOf(all_material)).subtract(new BigDecimal(String.valueOf(spellClothNum))).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                } else {
                    all_material = 0;
                    clothMaterial = 0;
                }
                tvDoorWidth.setText(String.valueOf(m_roomorial));
                tvMaterial.setText(panelMaterial + "米");
                tvAllMaterial.setText(all_material + "米");
                // This field shows clothMaterial, the total after spellClothNum is subtracted.
                tvLoss.setText(new BigDecimal(String.valueOf(clothMaterial)).setScale(2, BigDecimal.ROUND_DOWN) + "米");
                // Unlike cases 0 and 1, an empty price field leaves its previous price text
                // unchanged.
                if (!TextUtils.isEmpty(clothPriceEt.getText().toString())) {
                    BigDecimal money = processHalfUpDouble(clothMaterial * Double.parseDouble(clothPriceEt.getText().toString()));
                    tvClothPrice.setText(money + "元");
                }
                if (!TextUtils.isEmpty(yarnPriceEt.getText().toString())) {
                    BigDecimal money = processHalfUpDouble(all_material * Double.parseDouble(yarnPriceEt.getText().toString()));
                    tvYarnPrice.setText(money + "元");
                }
                if (i == 1) {
                    calculationAdapterMethod(18);
                } else {
                    calculationAdapterMethod(19);
                }
                break;
            case 3:
                // 面积 = 宽 × 高
                double square = new BigDecimal(String.valueOf(width)).multiply(new BigDecimal(String.valueOf(height))).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                tvSquare.setText(square + "㎡");
                if (!TextUtils.isEmpty(clothPriceEt.getText().toString())) {
                    BigDecimal money = processHalfUpDouble(square * Double.parseDouble(clothPriceEt.getText().toString()));
                    tvClothPrice.setText(money + "元");
                }
                getAll();
                break;
        }
    }

    /**
     * Types 0 to 17 recompute a single line item, 18 recomputes every item, and 19 recomputes only
     * the groups whose flag is non-zero. Any other value recomputes nothing but still refreshes
     * the labels and the total.
     */
    public void calculationAdapterMethod(int calculationType) {
        switch (calculationType) {
            case 0:
                withClothAll = processHalfUpDouble(withClothNum * withClothPrice).doubleValue();
                break;
            case 1:
                spellClothAll = processHalfUpDouble(spellClothNum * spellClothPrice).doubleValue();
                break;
            case 2:
                // Rings scale with material length, rings per unit and num. For example, price 0.5
                // × 4 × 10 × 2 gives 40.
                romeCircleAll = processHalfUpDouble(romeCirclePrice * all_material * romeCircleNum * num).doubleValue();
                break;
            case 3:
                // The rod and the track are priced by width rather than all_material, multiplied
                // by num.
                romeRodAll = processHalfUpDouble(width * romeRodPrice * num).doubleValue();
                break;
            case 4:
                clothTapeAll = processHalfUpDouble(all_material * clothTapePrice * num).doubleValue();
                break;
            case 5:
                // Hooks follow the same pattern as the rings. For example, 4 × 0.3 × 2 × 10 gives
                // 24.
                hookAll = processHalfUpDouble(all_material * hookPrice * num * hookNum).doubleValue();
                break;
            case 6:
                trackAll = processHalfUpDouble(width * trackPrice * num).doubleValue();
                break;
            case 7:
                hookTapeAll = processHalfUpDouble(all_material * hookTapePrice * num).doubleValue();
                break;
            case 8:
                curtainClothAll = processHalfUpDouble(curtainClothNum * curtainClothPrice).doubleValue();
                break;
            case 9:
                curtainTrackAll = processHalfUpDouble(curtainTrackNum * curtainTrackPrice).doubleValue();
                break;
            case 10:
                curtainFlowerAll = processHalfUpDouble(curtainFlowerNum * curtainFlowerPrice).doubleValue();
                break;
            case 11:
                velcroAll = processHalfUpDouble(velcroNum * velcroPrice).doubleValue();
                break;
            case 12:
                curtainWorkAll = processHalfUpDouble(width * curtainWorkPrice).doubleValue();
                break;
            case 13:
                flowerCrystalAll = processHalfUpDouble(all_material * flowerCrystalPrice).doubleValue();
                break;
            // The count is in pairs, so 3 pairs at price 5 give 3 × 2 × 5 = 30.
            case 14:
                //球按对计，每对两个
                ballAll = processHalfUpDouble(ballPairs * 2 * ballPrice).doubleValue();
                break;
            case 15:
                clothBagAll = processHalfUpDouble(all_material * clothBagPrice).doubleValue();
                break;
            case 16:
                clothLeadAll = processHalfUpDouble(clothLeadBlock * clothLeadPrice).doubleValue();
                break;
            case 17:
                yarnLeadAll = processHalfUpDouble(all_material * yarnLeadPrice).doubleValue();
                break;
            case 18:
                //全部重新计算
                withClothAll = processHalfUpDouble(withClothNum * withClothPrice).doubleValue();
                spellClothAll = processHalfUpDouble(spellClothNum * spellClothPrice).doubleValue();
                romeCircleAll = processHalfUpDouble(romeCirclePrice * all_material * romeCircleNum * num).doubleValue();
                romeRodAll = processHalfUpDouble(width * romeRodPrice * num).doubleValue();
                clothTapeAll = processHalfUpDouble(all_material * clothTapePrice * num).doubleValue();
                hookAll = processHalfUpDouble(all_material * hookPrice * num * hookNum).doubleValue();
                trackAll = processHalfUpDouble(width * trackPrice * num).doubleValue();
                hookTapeAll = processHalfUpDouble(all_material * hookTapePrice * num).doubleValue();
                curtainClothAll = processHalfUpDouble(curtainClothNum * curtainClothPrice).doubleValue();
                curtainTrackAll = processHalfUpDouble(curtainTrackNum * curtainTrackPrice).doubleValue();
                curtainFlowerAll = processHalfUpDouble(curtainFlowerNum * curtainFlowerPrice).doubleValue();
                velcroAll = processHalfUpDouble(velcroNum * velcroPrice).doubleValue();
                curtainWorkAll = processHalfUpDouble(width * curtainWorkPrice).doubleValue();
                flowerCrystalAll = processHalfUpDouble(all_material * flowerCrystalPrice).doubleValue();
                ballAll = processHalfUpDouble(ballPairs * 2 * ballPrice).doubleValue();
                clothBagAll = processHalfUpDouble(all_material * clothBagPrice).doubleValue();
                clothLeadAll = processHalfUpDouble(clothLeadBlock * clothLeadPrice).doubleValue();
                yarnLeadAll = processHalfUpDouble(all_material * yarnLeadPrice).doubleValue();
                break;
            // A group whose flag is 0 keeps its previous totals. Those totals still flow into
            // fitAll() and otherAll().
            case 19:
                //只重新计算已选用的分组
                if (with_group != 0) {
                    withClothAll = processHalfUpDouble(withClothNum * withClothPrice).doubleValue();
                }
                if (spell_group != 0) {
                    spellClothAll = processHalfUpDouble(spellClothNum * spellClothPrice).doubleValue();
                }
                // The rome group covers the rings, the rod and the cloth tape. All three scale
                // with num, and none is computed outside this group.
                if (rome_group != 0) {
                    romeCircleAll = processHalfUpDouble(romeCirclePrice * all_material * romeCircleNum * num).doubleValue();
                    romeRodAll = processHalfUpDouble(width * romeRodPrice * num).doubleValue();
                    clothTapeAll = processHalfUpDouble(all_material * clothTapePrice * num).doubleValue();
                }
                // The hook group covers hooks, track and hook tape. The track is priced by width,
                // while hooks and tape are priced by all_material.
                if (hook_group != 0) {
                    hookAll = processHalfUpDouble(all_material * hookPrice * num * hookNum).doubleValue();
                    trackAll = processHalfUpDouble(width * trackPrice * num).doubleValue();
                    hookTapeAll = processHalfUpDouble(all_material * hookTapePrice * num).doubleValue();
                }
                // The curtain group includes the work charge. That charge is counted in
                // otherAll(), not in fitAll(), so it escapes the accessory discount.
                if (curtain_group != 0) {
                    curtainClothAll = processHalfUpDouble(curtainClothNum * curtainClothPrice).doubleValue();
                    curtainTrackAll = processHalfUpDouble(curtainTrackNum * curtainTrackPrice).doubleValue();
                    curtainFlowerAll = processHalfUpDouble(curtainFlowerNum * curtainFlowerPrice).doubleValue();
                    velcroAll = processHalfUpDouble(velcroNum * velcroPrice).doubleValue();
                    curtainWorkAll = processHalfUpDouble(width * curtainWorkPrice).doubleValue();
                }
                if (fit_group != 0) {
                    flowerCrystalAll = processHalfUpDouble(all_material * flowerCrystalPrice).doubleValue();
                    ballAll = processHalfUpDouble(ballPairs * 2 * ballPrice).doubleValue();
                    clothBagAll = processHalfUpDouble(all_material * clothBagPrice).doubleValue();
                    clothLeadAll = processHalfUpDouble(clothLeadBlock * clothLeadPrice).doubleValue();
                    yarnLeadAll = processHalfUpDouble(all_material * yarnLeadPrice).doubleValue();
                }
                break;
            default:
                break;
        }
        // The labels are refreshed before the total. Types 0 to 17 rely on the stored totals of
        // the other items still being current.
        setAllView();
        getAll();
    }

    /**
     * Every line total is shown with a trailing "元". Only the total is refreshed here, not the
     * quantity.
     */
    private void setAllView() {
        mTvWithCloth.setText(withClothAll + "元");
        mTvSpellCloth.setText(spellClothAll + "元");
        mTvRomeCircle.setText(romeCircleAll + "元");
        mTvRomeRod.setText(romeRodAll + "元");
        mTvClothTape.setText(clothTapeAll + "元");
        mTvHook.setText(hookAll + "元");
        mTvTrack.setText(trackAll + "元");
        mTvHookTape.setText(hookTapeAll + "元");
        mTvClothTape.setText(clothTapeAll + "元");
        mTvCurtainCloth.setText(curtainClothAll + "元");
        mTvCurtainTrack.setText(curtainTrackAll + "元");
        mTvCurtainFlower.setText(curtainFlowerAll + "元");
        mTvVelcro.setText(velcroAll + "元");
        mTvCurtainWork.setText(curtainWorkAll + "元");
        mTvFlowerCrystal.setText(flowerCrystalAll + "元");
        mTvBall.setText(ballAll + "元");
        mTvClothBag.setText(clothBagAll + "元");
        mTvClothLead.setText(clothLeadAll + "元");
        mTvYarnLead.setText(yarnLeadAll + "元");
    }


    /**
     * Both labels are expected to hold a number followed by one unit character. An empty label
     * counts as 0 instead of reaching deleteLast(), which would throw on "".
     */
    public double getClothAll() {
        return (!("".equals(tvClothPrice.getText().toString())) ? deleteLast(tvClothPrice.getText().toString()) : 0) +
                (!("".equals(tvYarnPrice.getText().toString())) ? deleteLast(tvYarnPrice.getText().toString()) : 0);
    }

    /**
     * bandAgePrice and wallHookPrice are added as they are, with no quantity or width factor.
     */
    public double fitAll() {
        return romeCircleAll + romeRodAll + clothTapeAll + hookAll + trackAll + hookTapeAll +
                curtainClothAll + curtainTrackAll + curtainFlowerAll + velcroAll + flowerCrystalAll
                + ballAll + bandAgePrice + wallHookPrice + clothBagAll + clothLeadAll + yarnLeadAll;
    }

    public double softAll() {
        return flyBadAll + sofaBadAll + pillowAll + flagAll + tableAll;
    }

    /**
     * Cloth joined to or spliced into the curtain is summed here rather than in fitAll(), so it is
     * never discounted.
     */
    public double otherAll() {
        return spellClothAll + withClothAll + curtainWorkAll + otherMoneyAll + otherWork + otherInstall;
    }

    /**
     * Each discount is a percentage applied to its whole group, so fitAll() 200 with fitDiscount
     * 85 gives 170. A discount field still at 0 makes its group add nothing. otherAll() is never
     * discounted.
     */
    public void getAll() {
        double cloth = getClothAll() * (clothDiscount / 100);
        double fit = fitAll() * (fitDiscount / 100);
        double soft = softAll() * (softDiscount / 100);
        double other = otherAll();
        double all;
        // attachNum multiplies the whole sum. A value of 0 is treated as 1. setData() stores
        // additional sets plus one, so 2 extra sets give a multiplier of 3.
        if (attachNum != 0) {
            all = (cloth + fit + soft + other) * attachNum;
        } else {
            all = (cloth + fit + soft + other) * 1;
        }
        // The discount labels show the discounted group amount only when the rate differs from
        // 100. At exactly 100 they show "0.0元".
        if (clothDiscount != 100) {
            mTvClothDiscount.setText(processDouble(cloth) + "元");
        } else {
            mTvClothDiscount.setText("0.0元");
        }
        if (fitDiscount != 100) {
            mTvFitDiscount.setText(processDouble(fit) + "元");
        } else {
            mTvFitDiscount.setText("0.0元");
        }
        if (softDiscount != 100) {
            mTvSoftDiscount.setText(processDouble(soft) + "元");
        } else {
            mTvSoftDiscount.setText("0.0元");
        }
        allPriceEt.setText("" + processDouble(all));
        // The rounded subtotal is written back into the room at position, so signList must be
        // non-null and position must be within its bounds.
        signList.get(position).setSubtotalPrice(processDouble(all).doubleValue());
    }

    // 去掉末尾的单位字符后解析数值
    public double deleteLast(String str) {
        // The last character is dropped as a unit suffix, so "12.5元" parses as 12.5. An empty
        // string throws StringIndexOutOfBoundsException, and text that is not a number after the
        // cut throws NumberFormatException.
        return Double.parseDouble(str.substring(0, str.length() - 1));
    }

    /**
     * This loads the room at position into the fields and inputs, then recalculates. The field
     * values must be set before setCalculationView() and calculationMethod(2) run.
     */
    public void setData() {
        calculationType = signList.get(position).getCalculationMethod();
        typeChoose = signList.get(position).getWindowType();
        // Calculation methods 0 and 1 share the same view. Method 3 selects both square and
        // allModelRb and hides windowBg.
        switch (calculationType) {
            case 0:
            case 1:
                buyWidth.setSelected(true);
                buyHeight.setSelected(false);
                square.setSelected(false);
                allModelRb.setSelected(false);
                windowBg.setVisibility(View.VISIBLE);
                break;
            case 2:
                buyHeight.setSelected(true);
                buyWidth.setSelected(false);
                square.setSelected(false);
                allModelRb.setSelected(false);
                windowBg.setVisibility(View.VISIBLE);
                break;
            case 3:
                square.setSelected(true);
                allModelRb.setSelected(true);
                buyHeight.setSelected(false);
                buyWidth.setSelected(false);
                windowBg.setVisibility(View.GONE);
                break;
        }
        // Window types 0 and 1 both select the single-window layout.
        switch (typeChoose) {
            case 0:
            case 1:
                oneRb.setSelected(true);
                flyRb.setSelected(false);
                lRb.setSelected(false);
                uRb.setSelected(false);
                windowBg.setImageResource(R.drawable.one_window_bg);
                break;
            case 2:
                flyRb.setSelected(true);
                oneRb.setSelected(false);
                lRb.setSelected(false);
                uRb.setSelected(false);
                windowBg.setImageResource(R.drawable.fly_window_bg);
                break;
            case 3: //L型
                lRb.setSelected(true);
                oneRb.setSelected(false);
                flyRb.setSelected(false);
                uRb.setSelected(false);
                windowBg.setImageResource(R.drawable.l_window_bg);
                break;
            case 4: //U型
                uRb.setSelected(true);
                oneRb.setSelected(false);
                flyRb.setSelected(false);
                lRb.setSelected(false);
                windowBg.setImageResource(R.drawable.u_window_bg);
                break;
        }
        // This runs after the method and window type are chosen, since both are read from the room
        // just above.
        showAndHide();
        // These fields are assigned even when the matching inputs below are shown as empty for a
        // zero value.
        num = signList.get(position).getNum();
        width = signList.get(position).getWidth();
        height = signList.get(position).getWindowHeight();
        times = signList.get(position).getMagnification();
        doorWidht = signList.get(position).getGateWidth();
        loss = signList.get(position).getPairLoss();
        // Stored additional sets are extra copies, so the multiplier counts the room itself as one
        // set.
        attachNum = signList.get(position).getAdditionalSets() + 1;

        // A stored 0 is shown as an empty input rather than "0". The same rule applies to the
        // other numeric inputs below.
        if (signList.get(position).getWindowWidthA() != 0) {
            oneWidthEt.setText("" + signList.get(position).getWindowWidthA());
            flyWidthAEt.setText("" + signList.get(position).getWindowWidthA());
            lWidthAEt.setText("" + signList.get(position).getWindowWidthA());
            uPerimeterEt.setText("" + signList.get(position).getWindowWidthA());
            squareWidthEt.setText("" + signList.get(position).getWindowWidthA());
        } else {
            oneWidthEt.setText("");
            flyWidthAEt.setText("");
            lWidthAEt.setText("");
            uPerimeterEt.setText("");
            squareWidthEt.setText("");
        }
        if (signList.get(position).getWindowWidthB() != 0) {
            flyWidthBEt.setText("" + signList.get(position).getWindowWidthB());
            lWidthBEt.setText("" + signList.get(position).getWindowWidthB());
        } else {
            flyWidthBEt.setText("");
            lWidthBEt.setText("");
        }
        if (signList.get(position).getWindowWidthC() != 0) {
            flyWidthCEt.setText("" + signList.get(position).getWindowWidthC());
        } else {
            flyWidthCEt.setText("");
        }
        // Both total-width labels always show a value with the "米" unit, and zero is shown as
        // "0.0米".
        if (signList.get(position).getWidth() != 0) {
            tvFlyAllWidth.setText(signList.get(position).getWidth() + "米");
            tvLAllWidth.setText(signList.get(position).getWidth() + "米");
        } else {
            tvFlyAllWidth.setText("0.0米");
            tvLAllWidth.setText("0.0米");
        }
        // With no photo path, resource 0 clears whatever image the previous room left in imgPhoto.
        if (!TextUtils.isEmpty(signList.get(position).getPhotoPath())) {
            Glide.with(this).load(signList.get(position).getPhotoPath()).into(imgPhoto);
        } else {
            imgPhoto.setImageResource(0);
        }

        if (signList.get(position).getWindowHeight() != 0) {
            curtainHeightEt.setText("" + signList.get(position).getWindowHeight());
            squareHeightEt.setText("" + signList.get(position).getWindowHeight());
        } else {
            curtainHeightEt.setText("");
            squareHeightEt.setText("");
        }
        // Whether the magnification is shown depends on getShowMagnification(). The value in times
        // is loaded above regardless.
        if (signList.get(position).getShowMagnification() != 0) {
            curtainTimesEt.setText("" + signList.get(position).getMagnification());
        } else {
            curtainTimesEt.setText("");
        }
        if (signList.get(position).getGateWidth() != 0) {
            doorWidthEt.setText("" + signList.get(position).getGateWidth());
        } else {
            doorWidthEt.setText("");
        }
        if (signList.get(position).getPairLoss() != 0) {
            flowerLossEt.setText("" + signList.get(position).getPairLoss());
        } else {
            flowerLossEt.setText("");
        }
        if (!TextUtils.isEmpty(signList.get(position).getClothType())) {
            clothTypeEt.setText(signList.get(position).getClothType());
        } else {
            clothTypeEt.setText("");
        }
        if (signList.get(position).getClothPrice() != 0) {
            clothPriceEt.setText("" + signList.get(position).getClothPrice());
        } else {
            clothPriceEt.setText("");
        }
        if (!TextUtils.isEmpty(signList.get(position).getYarnType())) {
            yarnTypeEt.setText(signList.get(position).getYarnType());
        } else {
            yarnTypeEt.setText("");
        }
        if (signList.get(position).getYarnPrice() != 0) {
            yarnPriceEt.setText("" + signList.get(position).getYarnPrice());
        } else {
            yarnPriceEt.setText("");
        }
        if (signList.get(position).getAdditionalSets() != 0) {
            attachEt.setText("" + signList.get(position).getAdditionalSets());
        } else {
            attachEt.setText("");
        }
        // A discount is only overwritten when the room's stored value is non-zero. Otherwise the
        // field keeps whatever value it held before.
        if (signList.get(position).getFabricDiscount() != 0) {
            clothDiscount = signList.get(position).getFabricDiscount();
        }
        if (signList.get(position).getAccessoriesDiscount() != 0) {
            fitDiscount = signList.get(position).getAccessoriesDiscount();

        }
        if (signList.get(position).getSoftPartsDiscount() != 0) {
            softDiscount = signList.get(position).getSoftPartsDiscount();
        }
        setCalculationView();
        calculationMethod(2);

        isAdd = true;
    }

    /**
     * Sections are added to calculationL in the order of the saved list, so the on-screen order
     * follows the saved data. A type outside 0 to 8 is skipped without error. An empty list adds
     * nothing and leaves every value as resetAllMaterial left it. If a type occurs twice, the same
     * View is added a second time, which Android rejects because the view already has a parent.
     * Later entries also overwrite the fields of earlier ones.
     */
    private void setCalculationView() {
        // Must run before any addView, because each section View is a single instance that is
        // added again on every rebuild.
        resetAllMaterial();
        List<CalculationBean> list = signList.get(position).getCalculationList();
        for (int i = 0; i < list.size(); i++) {     //遍历已添加项目，数据插入控件和变量
            switch (list.get(i).getType()) {
                case 0:     //现成布
                    calculationL.addView(withCloth);
                    with_group = 1;
                    mWithClothEt.setText(list.get(i).getWithClothType());
                    // A stored zero is not written, so the field keeps the text it had after the
                    // reset instead of showing "0". The variable below is still set to 0.
                    if (list.get(i).getWithClothNum() != 0)
                        mWithClothNumEt.setText(list.get(i).getWithClothNum() + "");
                    if (list.get(i).getWithClothPrice() != 0)
                        mWithClothPriceEt.setText(list.get(i).getWithClothPrice() + "");
                    withClothNum = list.get(i).getWithClothNum();
                    withClothPrice = list.get(i).getWithClothPrice();
                    break;
                case 1:     //拼接布
                    calculationL.addView(spell);
                    spell_group = 1;
                    mSpellClothEt.setText(list.get(i).getSpellClothType());
                    if (list.get(i).getSpellClothNum() != 0)
                        mSpellClothNumEt.setText(list.get(i).getSpellClothNum() + "");
                    if (list.get(i).getSpellClothPrice() != 0)
                        mSpellClothPriceEt.setText(list.get(i).getSpellClothPrice() + "");
                    spellClothNum = list.get(i).getSpellClothNum();
                    spellClothPrice = list.get(i).getSpellClothPrice();
                    break;
                case 2:     //罗马圈
                    calculationL.addView(rome);
                    rome_group = 1;
                    mRomeCircleEt.setText(list.get(i).getRomeCircleType());
                    // Written even when zero, so the field can show "0" while romeCircleNum below
                    // falls back to 6.
                    mRomeCircleNumEt.setText(list.get(i).getRomeCircleNum() + "");
                    if (list.get(i).getRomeCirclePrice() != 0)
                        mRomeCirclePriceEt.setText(list.get(i).getRomeCirclePrice() + "");

                    mRomeRodEt.setText(list.get(i).getRomeRodType());
                    if (list.get(i).getRomeRodPrice() != 0)
                        mRomeRodPriceEt.setText(list.get(i).getRomeRodPrice() + "");

                    mClothTapeEt.setText(list.get(i).getClothTapeType());
                    if (list.get(i).getClothTapePrice() != 0)
                        mClothTapePriceEt.setText(list.get(i).getClothTapePrice() + "");

                    romeCircleNum = list.get(i).getRomeCircleNum();
                    // A missing or zero count defaults to 6 for the calculation only. The field
                    // above is not updated, so the screen and the variable can differ.
                    if (romeCircleNum == 0) romeCircleNum = 6;
                    romeCirclePrice = list.get(i).getRomeCirclePrice();
                    romeRodPrice = list.get(i).getRomeRodPrice();
                    clothTapePrice = list.get(i).getClothTapePrice();
                    break;
                case 3:     //窗帘钩
                    calculationL.addView(hook);
                    hook_group = 1;
                    mHookEt.setText(list.get(i).getHookType());
                    // Written even when zero, so the field can show "0" while hookNum below falls
                    // back to 6.
                    mHookNumEt.setText(list.get(i).getHookNum() + "");
                    if (list.get(i).getHookPrice() != 0)
                        mHookPriceEt.setText(list.get(i).getHookPrice() + "");

                    mTrackEt.setText(list.get(i).getTrackType());
                    if (list.get(i).getTrackPrice() != 0)
                        mTrackPriceEt.setText(list.get(i).getTrackPrice() + "");

                    mHookTapeEt.setText(list.get(i).getHookClothType());
                    if (list.get(i).getHookClothPrice() != 0)
                        mHookTapePriceEt.setText(list.get(i).getHookClothPrice() + "");
                    hookNum = list.get(i).getHookNum();
                    // Same default of 6 as the Rome circle count. It is applied to the variable
                    // only, not to mHookNumEt.
                    if (hookNum == 0) hookNum = 6;
                    hookPrice = list.get(i).getHookPrice();
                    trackPrice = list.get(i).getTrackPrice();
                    hookTapePrice = list.get(i).getHookClothPrice();
                    break;
                case 4:     //窗帘布
                    calculationL.addView(curtain);
                    curtain_group = 1;
                    mCurtainClothEt.setText(list.get(i).getCurtainClothType());
                    if (list.get(i).getCurtainClothNum() != 0)
                        mCurtainClothNumEt.setText(list.get(i).getCurtainClothNum() + "");
                    if (list.get(i).getCurtainClothPrice() != 0)
                        mCurtainClothPriceEt.setText(list.get(i).getCurtainClothPrice() + "");

                    mCurtainTrackEt.setText(list.get(i).getCurtainTrackType());
                    if (list.get(i).getCurtainTrackNum() != 0)
                        mCurtainTrackNumEt.setText(list.get(i).getCurtainTrackNum() + "");
                    if (list.get(i).getCurtainTrackPrice() != 0)
                        mCurtainTrackPriceEt.setText(list.get(i).getCurtainTrackPrice() + "");

                    mCurtainFlowerEt.setText(list.get(i).getCurtainFlowerType());
                    if (list.get(i).getCurtainFlowerNum() != 0)
                        mCurtainFlowerNumEt.setText(list.get(i).getCurtainFlowerNum() + "");
                    if (list.get(i).getCurtainFlowerPrice() != 0)
                        mCurtainFlowerPriceEt.setText(list.get(i).getCurtainFlowerPrice() + "");

                    mVelcroEt.setText(list.get(i).getVelcroType());
                    if (list.get(i).getVelcroNum() != 0)
                        mVelcroNumEt.setText(list.get(i).getVelcroNum() + "");
                    if (list.get(i).getVelcroPrice() != 0)
                        mVelcroPriceEt.setText(list.get(i).getVelcroPrice() + "");
                    if (list.get(i).getCurtainWork() != 0)
                        mCurtainWorkEt.setText(list.get(i).getCurtainWork() + "");
                    curtainClothNum = list.get(i).getCurtainClothNum();
                    curtainClothPrice = list.get(i).getCurtainClothPrice();
                    curtainTrackNum = list.get(i).getCurtainTrackNum();
                    curtainTrackPrice = list.get(i).getCurtainTrackPrice();
                    curtainFlowerNum = list.get(i).getCurtainFlowerNum();
                    curtainFlowerPrice = list.get(i).getCurtainFlowerPrice();
                    velcroNum = list.get(i).getVelcroNum();
                    velcroPrice = list.get(i).getVelcroPrice();
                    curtainWorkPrice = list.get(i).getCurtainWork();
                    break;
                case 5:     //配件
                    calculationL.addView(fit);
                    fit_group = 1;
                    if (list.get(i).getFlowerCrystal() != 0)
                        mFlowerCrystalEt.setText(list.get(i).getFlowerCrystal() + "");

                    mBallTypeEt.setText(list.get(i).getBallType());
                    if (list.get(i).getBallPairs() != 0)
                        mBallPairEt.setText(list.get(i).getBallPairs() + "");

                    if (list.get(i).getBallPrice() != 0)
                        mBallPriceEt.setText(list.get(i).getBallPrice() + "");

                    mBandageTypeEt.setText(list.get(i).getBandAgeType());
                    if (list.get(i).getBandAge() != 0)
                        mBandageEt.setText(list.get(i).getBandAge() + "");

                    mWallHookTypeEt.setText(list.get(i).getWallHookType());
                    if (list.get(i).getWallHook() != 0)
                        mWallHookEt.setText(list.get(i).getWallHook() + "");

                    mClothBagTypeEt.setText(list.get(i).getClothBagType());
                    if (list.get(i).getClothBag() != 0)
                        mClothBagEt.setText(list.get(i).getClothBag() + "");

                    mClothLeadEt.setText(list.get(i).getClothLeadType());
                    if (list.get(i).getClothLeadBlock() != 0)
                        mClothLeadBlockEt.setText(list.get(i).getClothLeadBlock() + "");
                    if (list.get(i).getClothLeadPrice() != 0)
                        mClothLeadPriceEt.setText(list.get(i).getClothLeadPrice() + "");

                    mYarnLeadEt.setText(list.get(i).getYarnLeadType());
                    if (list.get(i).getYarnLeadPrice() != 0)
                        mYarnLeadPriceEt.setText(list.get(i).getYarnLeadPrice() + "");
                    // These fields are named as prices but hold the raw saved values of
                    // flowerCrystal, bandAge, wallHook and clothBag, so pricing code must treat
                    // them the same way the saved data does.
                    flowerCrystalPrice = list.get(i).getFlowerCrystal();
                    ballPairs = list.get(i).getBallPairs();
                    ballPrice = list.get(i).getBallPrice();
                    bandAgePrice = list.get(i).getBandAge();
                    wallHookPrice = list.get(i).getWallHook();
                    clothBagPrice = list.get(i).getClothBag();
                    clothLeadBlock = list.get(i).getClothLeadBlock();
                    clothLeadPrice = list.get(i).getClothLeadPrice();
                    yarnLeadPrice = list.get(i).getYarnLeadPrice();
                    break;
                case 6:     //软装
                    calculationL.addView(soft);
                    soft_group = 1;
                    if (list.get(i).getFlyBad() != 0)
                        mFlyBadEt.setText(list.get(i).getFlyBad() + "");
                    if (list.get(i).getSofaBad() != 0)
                        mSofaBadEt.setText(list.get(i).getSofaBad() + "");
                    if (list.get(i).getPillow() != 0)
                        mPillowEt.setText(list.get(i).getPillow() + "");
                    if (list.get(i).getFlag() != 0)
                        mFlagEt.setText(list.get(i).getFlag() + "");
                    if (list.get(i).getTableFlag() != 0)
                        mTableFlagEt.setText(list.get(i).getTableFlag() + "");
                    flyBadAll = list.get(i).getFlyBad();
                    sofaBadAll = list.get(i).getSofaBad();
                    pillowAll = list.get(i).getPillow();
                    flagAll = list.get(i).getFlag();
                    tableAll = list.get(i).getTableFlag();
                    break;
                case 7:     //其他
                    try {
                        // Android throws IllegalStateException when the view already has a parent.
                        // Here the error is swallowed, so the other section's fields are still
                        // filled and its flag is still set, even if the view was not added.
                        calculationL.addView(other);
                    } catch (Exception e) {

                    }
                    other_group = 1;
                    mTypeEt.setText(list.get(i).getOtherType());
                    if (list.get(i).getOtherMoney() != 0)
                        mMoneyEt.setText(list.get(i).getOtherMoney() + "");
                    if (list.get(i).getOtherWorkMoney() != 0)
                        mOtherWorkEt.setText(list.get(i).getOtherWorkMoney() + "");
                    if (list.get(i).getOtherInstallMoney() != 0)
                        mOtherInstallEt.setText(list.get(i).getOtherInstallMoney() + "");
                    otherMoneyAll = list.get(i).getOtherMoney();
                    otherWork = list.get(i).getOtherWorkMoney();
                    otherInstall = list.get(i).getOtherInstallMoney();
                    break;
                case 8:     //折扣
                    // Discount fields stay empty for 0 and for 100. Only other values are shown,
                    // e.g. a saved 85 appears as "85" or "85.0", depending on the getter's type.
                    calculationL.addView(discount);
                    discount_group = 1;
                    if (list.get(i).getClothDiscount() != 100 && list.get(i).getClothDiscount() != 0)
                        mClothDiscountEt.setText(list.get(i).getClothDiscount() + "");
                    if (list.get(i).getFitDiscount() != 100 && list.get(i).getFitDiscount() != 0)
                        mFitDiscountEt.setText(list.get(i).getFitDiscount() + "");
                    if (list.get(i).getSoftDiscount() != 100 && list.get(i).getSoftDiscount() != 0)
                        mSoftDiscountEt.setText(list.get(i).getSoftDiscount() + "");
                    // A 0, shown as nothing above, is no discount.
                    clothDiscount = list.get(i).getClothDiscount() != 0 ? list.get(i).getClothDiscount() : 100;
                    fitDiscount = list.get(i).getFitDiscount() != 0 ? list.get(i).getFitDiscount() : 100;
                    softDiscount = list.get(i).getSoftDiscount() != 0 ? list.get(i).getSoftDiscount() : 100;
                    break;
            }

        }
    }

    /**
     * Clears every material count, price and total so the next calculation starts from nothing.
     */
    private void resetAllMaterial() {
        withClothNum = 0;
        withClothPrice = 0;
        spellClothNum = 0;
        spellClothPrice = 0;
        romeCirclePrice = 0;
        romeCircleNum = 0;
        romeRodPrice = 0;
        clothTapePrice = 0;
        hookPrice = 0;
        hookNum = 0;
        trackPrice = 0;
        hookTapePrice = 0;
        curtainClothNum = 0;
        curtainClothPrice = 0;
        curtainTrackNum = 0;
        curtainTrackPrice = 0;
        curtainFlowerNum = 0;
        curtainFlowerPrice = 0;
        velcroNum = 0;
        velcroPrice = 0;
        curtainWorkPrice = 0;
        flowerCrystalPrice = 0;
        ballPairs = 0;
        ballPrice = 0;
        bandAgePrice = 0;
        wallHookPrice = 0;
        clothBagPrice = 0;
        clothLeadBlock = 0;
        clothLeadPrice = 0;
        yarnLeadPrice = 0;
        flyBadAll = 0;
        sofaBadAll = 0;
        pillowAll = 0;
        flagAll = 0;
        tableAll = 0;
        otherMoneyAll = 0;
        otherWork = 0;
        otherInstall = 0;
        // The three discounts go back to 100, not 0 like the counts, prices and totals above, so
        // after a reset they hold 100 while everything else holds 0.
        clothDiscount = 100;
        fitDiscount = 100;
        softDiscount = 100;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is caught; returning true consumes it, so the
        // default back handling does not close the screen here. Every other key and action goes to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Ask for confirmation before leaving
            showCurtainDialog(3, null).setOnDialogClickListener(new CurtainDialog.OnDialogClickListener() {
                @Override
                public void onSure(String str) {
                    // This listener ends the activity only from onSure, so the back key leaves the
                    // screen only after the dialog is confirmed.
                    finish();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_curtain;
    }

    @Override
    public void showError(Throwable e) {
        dismissLoadingDialog();
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Watcher for the quote fields. id is the resource id of the EditText it watches and selects
     * the switch branch. Each branch keeps at most one entry per material id in the room's
     * material list and copies the same value into the calculation entry of the matching type.
     */
    class CalculationTextWatcher implements TextWatcher {
        List<CalculationBean> list;
        /**
         * Both lists are re-read from signList at the start of every afterTextChanged, so they
         * always belong to the room at the current position.
         */
        List<CurtainBean.CurtainRoomListBean.MaterialListBean> materialList;
        /**
         * Must equal one of the R.id values in the switch. Any other value leaves afterTextChanged
         * doing nothing beyond re-reading the lists.
         */
        int id;

        public CalculationTextWatcher(int id) {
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
            // Checked before signList is touched, so while isAdd is false an out-of-range position
            // is never indexed and neither list changes.
            if (!isAdd) {
                return;
            }

            materialList = signList.get(position).getMaterialList();
            list = signList.get(position).getCalculationList();

            // Material ids used below are 3 with cloth, 4 spell cloth, 5 rome circle, 6 rome rod,
            // 7 cloth tape, 8 hook, 9 track, 10 hook tape, 11 curtain cloth, 12 curtain track, 13
            // curtain flower, 14 velcro, 15 curtain work, 16 other work, 17 flower crystal, 18
            // ball, 19 bandage, 20 wall hook, 21 cloth bag, 22 cloth lead, 23 yarn lead, 24 fly
            // bad, 25 sofa bad, 26 pillow, 27 flag, 28 table flag, 29 other type and money, and 30
            // other install. Calculation types are 0 with cloth, 1 spell cloth, 2 rome circle, rod
            // and cloth tape, 3 hook, track and hook tape, 4 curtain cloth, flower, track, velcro
            // and work, 5 small accessories, 6 soft furnishings, 7 other items and 8 discounts.
            switch (id) {
                case R.id.with_cloth_et:
                    // Non-empty text adds the id 3 entry, or overwrites only the model of the
                    // existing one. Consumption and price set from the sibling fields stay as they
                    // are.
                    if (!TextUtils.isEmpty(mWithClothEt.getText().toString())) {                                //判断editText是否为空
                        if (!isContain(3)) {    //判断材料清单中是否已经存在当前材料
                            // The constructor slots, as the setters in this class use them, are
                            // consumption, material id, product model, total price and unit price.
                            // Typing "A" here gives an entry with consumption 0, id 3, model "A"
                            // and both prices 0; later count or price edits fill the same entry.
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0, 3, mWithClothEt.getText().toString(), 0.00, 0.00));
                        } else {    //已经存在
                            // whichPosition returns 100 for an id that is absent, so every lookup
                            // is compared with 100 before it is used to index or remove.
                            int position=whichPosition(3);
                            if(position!=100){
                                materialList.get(position).setProductModel(mWithClothEt.getText().toString());
                            }
                        }
                        // whitchCalculcationPosition falls back to index 0 when no entry has the
                        // type, so the write then lands on whatever calculation entry is first.
                        int position=whitchCalculcationPosition(0);
                        list.get(position). setWithClothType(mWithClothEt.getText().toString());
                    } else {
                        // An empty material list ends the handler here, so nothing after this line
                        // in the branch runs, including the calculation list write.
                        if (materialList.size()==0) return;//判断材料清单是否有材料
                        // isDelete is true while either sibling field still has text, so the entry
                        // is removed only when model, count and price are all empty. Clearing the
                        // model while the count reads 2 keeps the entry with its model emptied; each
                        // count and price field below clears its own slot the same way.
                        if (!isDelete(mWithClothNumEt, mWithClothPriceEt)) {      //判断对应的editText是否都为空，否：不进行删除，是：进行删除
                            int position = whichPosition(3);
                            if (position != 100) {
                                materialList.remove(position);
                            }
                        } else if (whichPosition(3) != 100) {
                            materialList.get(whichPosition(3)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(0);
                        list.get(position). setWithClothType("");
                    }
                    break;
                case R.id.with_cloth_num_et:
                    if (!TextUtils.isEmpty(mWithClothNumEt.getText().toString())) {
                        if (!isContain(3)) {
                            // Text that is not a number makes Double.parseDouble throw
                            // NumberFormatException out of afterTextChanged. The decimal fields
                            // here carry EditTextInputFilter, which turns a leading "." into "0.",
                            // and the whole-number fields take digits only.
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(Double.parseDouble(mWithClothNumEt.getText().toString()), 3, "", 0.00, 0.00));
                        } else {
                            int position=whichPosition(3);
                            if(position!=100){
                                materialList.get(position).setConsumption(Double.parseDouble(mWithClothNumEt.getText().toString()));
                            }
                        }
                        withClothNum= Double.parseDouble(mWithClothNumEt.getText().toString());
                        int position=whitchCalculcationPosition(0);
                        list.get(position). setWithClothNum(Double.parseDouble(mWithClothNumEt.getText().toString()));
                        calculationAdapterMethod(0);
                    } else {
                        // With an empty material list the handler returns before withClothNum is
                        // reset, so the field keeps its previous count.
                        if (materialList.size()==0) return;
                        if (!isDelete(mWithClothEt, mWithClothPriceEt)) {
                            int position = whichPosition(3);
                            if (position != 100) {
                                materialList.remove(position);
                            }
                        } else if (whichPosition(3) != 100) {
                            materialList.get(whichPosition(3)).setConsumption(0);
                        }
                        // The calculation entry is zeroed with the field, as every count and
                        // price field below does, so a room shown again keeps the field empty.
                        withClothNum=0;
                        list.get(whitchCalculcationPosition(0)).setWithClothNum(0);
                        calculationAdapterMethod(0);
                    }
                    break;
                case R.id.with_cloth_price_et:
                    if (!TextUtils.isEmpty(mWithClothPriceEt.getText().toString())) {
                        if (!isContain(3)) {
                            // A price typed first starts the entry with zero consumption and an
                            // empty model; count and model edits then fill the same entry.
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00, 3, "", 0.00, Double.parseDouble(mWithClothPriceEt.getText().toString())));
                        } else {
                                int position=whichPosition(3);
                                if(position!=100){
                                    materialList.get(position).setUnitPrice(Double.parseDouble(mWithClothPriceEt.getText().toString()));
                                }
                        }
                        withClothPrice= Double.parseDouble(mWithClothPriceEt.getText().toString());
                        int position=whitchCalculcationPosition(0);
                        list.get(position). setWithClothPrice(Double.parseDouble(mWithClothPriceEt.getText().toString()));
                        calculationAdapterMethod(0);
                    } else {
                        // Same early return as the count field: with no materials, withClothPrice
                        // keeps its old value.
                        if (materialList.size()==0) return;
                        if (!isDelete(mWithClothEt, mWithClothNumEt)) {
                            int position = whichPosition(3);
                            if (position != 100) {
                                materialList.remove(position);
                            }
                        } else if (whichPosition(3) != 100) {
                            materialList.get(whichPosition(3)).setUnitPrice(0);
                        }
                        withClothPrice=0;
                        list.get(whitchCalculcationPosition(0)).setWithClothPrice(0);
                        calculationAdapterMethod(0);
                    }
                    break;
                // Spell cloth uses material id 4 and calculation type 1. Its count and price edits
                // recalculate through calculationMethod(1), not calculationAdapterMethod.
                case R.id.spell_cloth_et:
                    if (!TextUtils.isEmpty(mSpellClothEt.getText().toString())) {
                        if (!isContain(4)) {
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,4,mSpellClothEt.getText().toString(),0.00,0.00));
                        }else {
                            int position = whichPosition(4);
                            if (position != 100) {
                                materialList.get(position).setProductModel(mSpellClothEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(1);
                        list.get(position).setSpellClothType(mSpellClothEt.getText().toString());
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mSpellClothNumEt,mSpellClothPriceEt)){
                            int position=whichPosition(4);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(4) != 100) {
                            materialList.get(whichPosition(4)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(1);
                        list.get(position).setSpellClothType("");
                    }
                    break;
                case R.id.spell_cloth_num_et:
                    if (!TextUtils.isEmpty(mSpellClothNumEt.getText().toString())) {
                        if (!isContain(4)) {
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(Double.parseDouble(mSpellClothNumEt.getText().toString()),4,"",0.00,0.00));
                        }else {
                            int position = whichPosition(4);
                            if (position != 100) {
                                materialList.get(position).setConsumption(Double.parseDouble(mSpellClothNumEt.getText().toString()));
                            }
                        }
                        spellClothNum=Double.parseDouble(mSpellClothNumEt.getText().toString());
                        int position=whitchCalculcationPosition(1);
                        list.get(position).setSpellClothNum(Double.parseDouble(mSpellClothNumEt.getText().toString()));
                        calculationMethod(1);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mSpellClothEt,mSpellClothPriceEt)){
                            int position=whichPosition(4);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(4) != 100) {
                            materialList.get(whichPosition(4)).setConsumption(0);
                        }
                        spellClothNum=0;
                        list.get(whitchCalculcationPosition(1)).setSpellClothNum(0);
                        calculationMethod(1);
                    }
                    break;
                case R.id.spell_cloth_price_et:
                    if (!TextUtils.isEmpty(mSpellClothPriceEt.getText().toString())) {
                        if (!isContain(4)) {
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,4,"",0.00,Double.parseDouble(mSpellClothPriceEt.getText().toString())));
                        }else {
                            int position = whichPosition(4);
                            if (position != 100) {
                                materialList.get(position).setUnitPrice(Double.parseDouble(mSpellClothPriceEt.getText().toString()));
                            }
                        }
                        spellClothPrice=Double.parseDouble(mSpellClothPriceEt.getText().toString());
                        int position=whitchCalculcationPosition(1);
                        list.get(position).setSpellClothPrice(Double.parseDouble(mSpellClothPriceEt.getText().toString()));
                        calculationMethod(1);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mSpellClothEt,mSpellClothNumEt)){
                            int position=whichPosition(4);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(4) != 100) {
                            materialList.get(whichPosition(4)).setUnitPrice(0);
                        }
                        spellClothPrice=0;
                        list.get(whitchCalculcationPosition(1)).setSpellClothPrice(0);
                        calculationMethod(1);
                    }
                    break;
                // Rome circles use material id 5 and calculation type 2. The count and price
                // fields both follow the default of 6 circles.
                case R.id.rome_circle_et:
                    if (!TextUtils.isEmpty(mRomeCircleEt.getText().toString())) {
                        if (!isContain(5)) {
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,5,mRomeCircleEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(5);
                            if (position!=100){
                                materialList.get(position).setProductModel(mRomeCircleEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(2);
                        list.get(position).setRomeCircleType(mRomeCircleEt.getText().toString());
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mRomeCircleNumEt,mRomeCirclePriceEt)){
                            int position=whichPosition(5);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(5) != 100) {
                            materialList.get(whichPosition(5)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(2);
                        list.get(position).setRomeCircleType("");
                    }
                    break;
                case R.id.rome_circle_num_et:
                    if (!TextUtils.isEmpty(mRomeCircleNumEt.getText().toString())){
                        if (!isContain(5)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(Double.parseDouble(mRomeCircleNumEt.getText().toString()), 5,"",0.00,0.00));
                        }else {
                            int position=whichPosition(5);
                            if (position!=100){
                                materialList.get(position).setConsumption(Double.parseDouble(mRomeCircleNumEt.getText().toString()));
                            }
                        }
                        // The field is parsed with Integer.parseInt while the entries get
                        // Double.parseDouble, so this count field needs whole-number text such as
                        // "8".
                        romeCircleNum=Integer.parseInt(mRomeCircleNumEt.getText().toString());
                        int position=whitchCalculcationPosition(2);
                        // The cast truncates toward zero, so the calculation entry always holds a
                        // whole count.
                        list.get(position).setRomeCircleNum((int) Double.parseDouble(mRomeCircleNumEt.getText().toString()));
                        calculationAdapterMethod(2);
                    }else {
                        // 数量为空时默认按6个计算
                        romeCircleNum=6;
                        list.get(whitchCalculcationPosition(2)).setRomeCircleNum(6);
                        // The default is applied to the field, the calculation entry and any
                        // existing entry before the size check. If model and price are also empty,
                        // the entry is then removed, but romeCircleNum stays 6.
                        int position=whichPosition(5);
                        if (position!=100){
                            materialList.get(position).setConsumption(6);
                        }
                        // Runs after the default, so romeCircleNum is already 6 even when the
                        // handler returns here.
                        if (materialList.size()==0) return;
                        if (!isDelete(mRomeCircleEt,mRomeCirclePriceEt)){
                            int circlePosition=whichPosition(5);
                            if (circlePosition!=100){
                                materialList.remove(circlePosition);
                            }
                        }
                        calculationAdapterMethod(2);
                    }
                    break;
                case R.id.rome_circle_price_et:
                       if (!TextUtils.isEmpty(mRomeCirclePriceEt.getText().toString())){
                           if (!isContain(5)){
                               materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,5,"",0.00,Double.parseDouble(mRomeCirclePriceEt.getText().toString())));
                           }else {
                               int position=whichPosition(5);
                               if (position!=100){
                                   materialList.get(position).setUnitPrice(Double.parseDouble(mRomeCirclePriceEt.getText().toString()));
                               }
                           }
                           romeCirclePrice=Double.parseDouble(mRomeCirclePriceEt.getText().toString());
                           int position=whitchCalculcationPosition(2);
                           // An empty count, or one that parses to 0, falls back to 6 in both the
                           // field and the calculation entry. A price of 2.5 with an empty count
                           // is stored as 6 circles at 2.5. The material entry's consumption is
                           // left as it was.
                           if(!TextUtils.isEmpty(mRomeCircleNumEt.getText().toString())
                                   && Integer.parseInt(mRomeCircleNumEt.getText().toString())!=0){
                               list.get(position).setRomeCircleNum((int) Double.parseDouble(mRomeCircleNumEt.getText().toString()));
                               romeCircleNum=(int) Double.parseDouble(mRomeCircleNumEt.getText().toString());
                           }else {
                               list.get(position).setRomeCircleNum(6);
                               romeCircleNum=6;
                           }
                           list.get(position).setRomeCirclePrice(Double.parseDouble(mRomeCirclePriceEt.getText().toString()));
                           calculationAdapterMethod(2);
                       }else {
                           if (materialList.size()==0) return;
                           if (!isDelete(mRomeCircleEt,mRomeCircleNumEt)){
                               int position=whichPosition(5);
                               if (position!=100){
                                   materialList.remove(position);
                               }
                           } else if (whichPosition(5) != 100) {
                               materialList.get(whichPosition(5)).setUnitPrice(0);
                           }
                           romeCirclePrice=0;
                           list.get(whitchCalculcationPosition(2)).setRomeCirclePrice(0);
                           calculationAdapterMethod(2);
                       }
                    break;
                // Rome rod uses material id 6 and is written to calculation type 2. It has only
                // model and price fields, so deletion checks the single sibling through
                // isRomeDelete.
                case R.id.rome_rod_et:
                    if (!TextUtils.isEmpty(mRomeRodEt.getText().toString())){
                        if (!isContain(6)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,6,mRomeRodEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(6);
                            if (position!=100){
                                materialList.get(position).setProductModel(mRomeRodEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(2);
                        list.get(position).setRomeRodType(mRomeRodEt.getText().toString());
                    }else {
                        if (materialList.size()==0) return;
                        // isRomeDelete is true while the given field has text, so the entry is
                        // removed only when the price is empty too.
                        if (!isRomeDelete(mRomeRodPriceEt)){
                            int position=whichPosition(6);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(6) != 100) {
                            materialList.get(whichPosition(6)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(2);
                        list.get(position).setRomeRodType("");
                    }
                    break;
                case R.id.rome_rod_price_et:
                    if (!TextUtils.isEmpty(mRomeRodPriceEt.getText().toString())){
                        if (!isContain(6)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,6,"",0.00,Double.parseDouble(mRomeRodPriceEt.getText().toString())));
                        }else {
                            int position=whichPosition(6);
                            if (position!=100){
                                materialList.get(position).setUnitPrice(Double.parseDouble(mRomeRodPriceEt.getText().toString()));
                            }
                        }
                        romeRodPrice=Double.parseDouble(mRomeRodPriceEt.getText().toString());
                        int position=whitchCalculcationPosition(2);
                        list.get(position).setRomeRodPrice(Double.parseDouble(mRomeRodPriceEt.getText().toString()));
                        calculationAdapterMethod(3);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isRomeDelete(mRomeRodEt)){
                            int position=whichPosition(6);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(6) != 100) {
                            materialList.get(whichPosition(6)).setUnitPrice(0);
                        }
                        romeRodPrice=0;
                        list.get(whitchCalculcationPosition(2)).setRomeRodPrice(0);
                        calculationAdapterMethod(3);
                    }
                    break;
                // Hooks use material id 8 and calculation type 3. Count and price follow the same
                // default of 6 as the rome circles.
                case R.id.hook_et:
                    if (!TextUtils.isEmpty(mHookEt.getText().toString())){
                        if (!isContain(8)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,8,mHookEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(8);
                            if (position!=100){
                                materialList.get(position).setProductModel(mHookEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(3);
                        list.get(position).setHookType(mHookEt.getText().toString());
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mHookNumEt,mHookPriceEt)){
                            int position=whichPosition(8);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(8) != 100) {
                            materialList.get(whichPosition(8)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(3);
                        list.get(position).setHookType("");
                    }
                    break;
                case R.id.hook_num_et:
                    if (!TextUtils.isEmpty(mHookNumEt.getText().toString())){
                        if (!isContain(8)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(Double.parseDouble(mHookNumEt.getText().toString()),8,"",0.00,0.00));
                        }else {
                            int position=whichPosition(8);
                            if (position!=100){
                                materialList.get(position).setConsumption(Double.parseDouble(mHookNumEt.getText().toString()));
                            }
                        }
                        // Like the rome circle count, this field must hold whole-number text
                        // because it goes through Integer.parseInt.
                        hookNum=Integer.parseInt(mHookNumEt.getText().toString());
                        int position=whitchCalculcationPosition(3);
                        list.get(position).setHookNum((int) Double.parseDouble(mHookNumEt.getText().toString()));
                        calculationAdapterMethod(5);
                    }else {
                        // 数量为空时默认按6个计算
                        hookNum=6;
                        list.get(whitchCalculcationPosition(3)).setHookNum(6);
                        // The default of 6 is set before the early return, and the entry may still
                        // be removed below if model and price are empty.
                        int position=whichPosition(8);
                        if (position!=100){
                            materialList.get(position).setConsumption(6);
                        }
                        if (materialList.size()==0) return;
                        if (!isDelete(mHookEt,mHookPriceEt)){
                            int hookPosition=whichPosition(8);
                            if (hookPosition!=100){
                                materialList.remove(hookPosition);
                            }
                        }
                        calculationAdapterMethod(5);
                    }
                    break;
                case R.id.hook_price_et:
                    if (!TextUtils.isEmpty(mHookPriceEt.getText().toString())){
                        if (!isContain(8)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,8,"",0.00,Double.parseDouble(mHookPriceEt.getText().toString())));
                        }else {
                            int position=whichPosition(8);
                            if (position!=100){
                                materialList.get(position).setUnitPrice(Double.parseDouble(mHookPriceEt.getText().toString()));
                            }
                        }
                        hookPrice=Double.parseDouble(mHookPriceEt.getText().toString());
                        int position=whitchCalculcationPosition(3);
                        // An empty or zero count becomes 6 for both hookNum and the calculation
                        // entry. A price of 1.2 with no count is stored as 6 hooks at 1.2.
                        if(!TextUtils.isEmpty(mHookNumEt.getText().toString())
                                && Integer.parseInt(mHookNumEt.getText().toString())!=0){
                            list.get(position).setHookNum((int) Double.parseDouble(mHookNumEt.getText().toString()));
                            hookNum=(int)Double.parseDouble(mHookNumEt.getText().toString());
                        }else{
                            list.get(position).setHookNum(6);
                            hookNum=6;
                        }
                        list.get(position).setHookPrice(Double.parseDouble(mHookPriceEt.getText().toString()));
                        calculationAdapterMethod(5);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mHookEt,mHookNumEt)){
                            int position=whichPosition(8);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(8) != 100) {
                            materialList.get(whichPosition(8)).setUnitPrice(0);
                        }
                        hookPrice=0;
                        list.get(whitchCalculcationPosition(3)).setHookPrice(0);
                        calculationAdapterMethod(5);
                    }
                    break;
                // Track uses material id 9 and calculation type 3, with a model and a price field
                // only.
                case R.id.track_et:
                    if (!TextUtils.isEmpty(mTrackEt.getText().toString())){
                        if (!isContain(9)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,9,mTrackEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(9);
                            if (position!=100){
                                materialList.get(position).setProductModel(mTrackEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(3);
                        list.get(position).setTrackType(mTrackEt.getText().toString());
                    }else {
                        if (materialList.size()==0) return;
                        if (!isRomeDelete(mTrackPriceEt)){
                            int position=whichPosition(9);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(9) != 100) {
                            materialList.get(whichPosition(9)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(3);
                        list.get(position).setTrackType("");
                    }
                    break;
                case R.id.track_price_et:
                    if (!TextUtils.isEmpty(mTrackPriceEt.getText().toString())){
                        if (!isContain(9)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,9,"",0.00,Double.parseDouble(mTrackPriceEt.getText().toString())));
                        }else {
                            int position=whichPosition(9);
                            if (position!=100){
                                materialList.get(position).setUnitPrice(Double.parseDouble(mTrackPriceEt.getText().toString()));
                            }
                        }
                        trackPrice=Double.parseDouble(mTrackPriceEt.getText().toString());
                        int position=whitchCalculcationPosition(3);
                        list.get(position).setTrackPrice(Double.parseDouble(mTrackPriceEt.getText().toString()));
                        calculationAdapterMethod(6);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isRomeDelete(mTrackEt)){
                            int position=whichPosition(9);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(9) != 100) {
                            materialList.get(whichPosition(9)).setUnitPrice(0);
                        }
                        trackPrice=0;
                        list.get(whitchCalculcationPosition(3)).setTrackPrice(0);
                        calculationAdapterMethod(6);
                    }
                    break;
                // Hook tape uses material id 10. It is written to calculation type 3 through the
                // hook cloth setters.
                case R.id.hook_tape_et:
                    if (!TextUtils.isEmpty(mHookTapeEt.getText().toString())){
                        if (!isContain(10)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,10,mHookTapeEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(10);
                            if (position!=100){
                                materialList.get(position).setProductModel(mHookTapeEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(3);
                        list.get(position).setHookClothType(mHookTapeEt.getText().toString());
                    }else {
                        if (materialList.size()==0) return;
                        if (!isRomeDelete(mHookTapePriceEt)){
                            int position=whichPosition(10);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(10) != 100) {
                            materialList.get(whichPosition(10)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(3);
                        list.get(position).setHookClothType("");
                    }
                    break;
                case R.id.hook_tape_price_et:
                    if (!TextUtils.isEmpty(mHookTapePriceEt.getText().toString())){
                        if (!isContain(10)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,10,"",0.00,Double.parseDouble(mHookTapePriceEt.getText().toString())));
                        }else {
                            int position=whichPosition(10);
                            if (position!=100){
                                materialList.get(position).setUnitPrice(Double.parseDouble(mHookTapePriceEt.getText().toString()));
                            }
                        }
                        hookTapePrice=Double.parseDouble(mHookTapePriceEt.getText().toString());
                        int position=whitchCalculcationPosition(3);
                        list.get(position).setHookClothPrice(Double.parseDouble(mHookTapePriceEt.getText().toString()));
                        calculationAdapterMethod(7);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isRomeDelete(mHookTapeEt)){
                            int position=whichPosition(10);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(10) != 100) {
                            materialList.get(whichPosition(10)).setUnitPrice(0);
                        }
                        hookTapePrice=0;
                        list.get(whitchCalculcationPosition(3)).setHookClothPrice(0);
                        calculationAdapterMethod(7);
                    }
                    break;
                // Curtain cloth uses material id 11 and calculation type 4. Its count and price
                // both recalculate with index 8.
                case R.id.curtain_cloth_et:
                    if (!TextUtils.isEmpty(mCurtainClothEt.getText().toString())){
                        if (!isContain(11)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,11,mCurtainClothEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(11);
                            if (position!=100){
                                materialList.get(position).setProductModel(mCurtainClothEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setCurtainClothType(mCurtainClothEt.getText().toString());
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mCurtainClothNumEt,mCurtainClothPriceEt)){
                            int position=whichPosition(11);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(11) != 100) {
                            materialList.get(whichPosition(11)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setCurtainClothType("");
                    }
                    break;
                case R.id.curtain_cloth_num_et:
                    if (!TextUtils.isEmpty(mCurtainClothNumEt.getText().toString())){
                        if (!isContain(11)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(Double.parseDouble(mCurtainClothNumEt.getText().toString()),11,"",0.00,0.00));
                        }else {
                            int position=whichPosition(11);
                            if (position!=100){
                                materialList.get(position).setConsumption(Double.parseDouble(mCurtainClothNumEt.getText().toString()));
                            }
                        }
                        curtainClothNum = Double.parseDouble(mCurtainClothNumEt.getText().toString());
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setCurtainClothNum(Double.parseDouble(mCurtainClothNumEt.getText().toString()));
                        calculationAdapterMethod(8);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mCurtainClothEt,mCurtainClothPriceEt)){
                            int position=whichPosition(11);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(11) != 100) {
                            materialList.get(whichPosition(11)).setConsumption(0);
                        }
                        curtainClothNum=0;
                        list.get(whitchCalculcationPosition(4)).setCurtainClothNum(0);
                        calculationAdapterMethod(8);
                    }
                    break;
                case R.id.curtain_cloth_price_et:
                    if (!TextUtils.isEmpty(mCurtainClothPriceEt.getText().toString())){
                        if (!isContain(11)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,11,"",0.00,Double.parseDouble(mCurtainClothPriceEt.getText().toString())));
                        }else {
                            int position=whichPosition(11);
                            if (position!=100){
                                materialList.get(position).setUnitPrice(Double.parseDouble(mCurtainClothPriceEt.getText().toString()));
                            }
                        }
                        curtainClothPrice=Double.parseDouble(mCurtainClothPriceEt.getText().toString());
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setCurtainClothPrice(Double.parseDouble(mCurtainClothPriceEt.getText().toString()));
                        calculationAdapterMethod(8);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mCurtainClothEt,mCurtainClothNumEt)){
                            int position=whichPosition(11);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(11) != 100) {
                            materialList.get(whichPosition(11)).setUnitPrice(0);
                        }
                        curtainClothPrice=0;
                        list.get(whitchCalculcationPosition(4)).setCurtainClothPrice(0);
                        calculationAdapterMethod(8);
                    }
                    break;
                // Curtain flower uses material id 13 and calculation type 4.
                case R.id.curtain_flower_et:
                    if (!TextUtils.isEmpty(mCurtainFlowerEt.getText().toString())){
                        if (!isContain(13)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,13,mCurtainFlowerEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(13);
                            if (position!=100){
                                materialList.get(position).setProductModel(mCurtainFlowerEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setCurtainFlowerType(mCurtainFlowerEt.getText().toString());
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mCurtainFlowerNumEt,mCurtainFlowerPriceEt)){
                            int position=whichPosition(13);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(13) != 100) {
                            materialList.get(whichPosition(13)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setCurtainFlowerType("");
                    }
                    break;
                case R.id.curtain_flower_num_et:
                    if (!TextUtils.isEmpty(mCurtainFlowerNumEt.getText().toString())){
                        if (!isContain(13)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(Double.parseDouble(mCurtainFlowerNumEt.getText().toString()),13,"",0.00,0.00));
                        }else {
                            int position=whichPosition(13);
                            if (position!=100){
                                materialList.get(position).setConsumption(Double.parseDouble(mCurtainFlowerNumEt.getText().toString()));
                            }
                        }
                        curtainFlowerNum=Double.parseDouble(mCurtainFlowerNumEt.getText().toString());
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setCurtainFlowerNum(Double.parseDouble(mCurtainFlowerNumEt.getText().toString()));
                        calculationAdapterMethod(10);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mCurtainFlowerEt,mCurtainFlowerPriceEt)){
                            int position=whichPosition(13);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(13) != 100) {
                            materialList.get(whichPosition(13)).setConsumption(0);
                        }
                        curtainFlowerNum=0;
                        list.get(whitchCalculcationPosition(4)).setCurtainFlowerNum(0);
                        calculationAdapterMethod(10);
                    }
                    break;
                case R.id.curtain_flower_price_et:
                    if (!TextUtils.isEmpty(mCurtainFlowerPriceEt.getText().toString())){
                        if (!isContain(13)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,13,"",0.00,Double.parseDouble(mCurtainFlowerPriceEt.getText().toString())));
                        }else {
                            int position=whichPosition(13);
                            if (position!=100){
                                materialList.get(position).setUnitPrice(Double.parseDouble(mCurtainFlowerPriceEt.getText().toString()));
                            }
                        }
                        curtainFlowerPrice=Double.parseDouble(mCurtainFlowerPriceEt.getText().toString());
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setCurtainFlowerPrice(Double.parseDouble(mCurtainFlowerPriceEt.getText().toString()));
                        calculationAdapterMethod(10);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mCurtainFlowerEt,mCurtainFlowerNumEt)){
                            int position=whichPosition(13);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(13) != 100) {
                            materialList.get(whichPosition(13)).setUnitPrice(0);
                        }
                        curtainFlowerPrice=0;
                        list.get(whitchCalculcationPosition(4)).setCurtainFlowerPrice(0);
                        calculationAdapterMethod(10);
                    }
                    break;
                // Curtain track uses material id 12. Ids do not follow field order, so entries are
                // always found by id through whichPosition, never by list index.
                case R.id.curtain_track_et:
                    if (!TextUtils.isEmpty(mCurtainTrackEt.getText().toString())){
                        if (!isContain(12)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,12,mCurtainTrackEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(12);
                            if (position!=100){
                                materialList.get(position).setProductModel(mCurtainTrackEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setCurtainTrackType(mCurtainTrackEt.getText().toString());
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mCurtainTrackNumEt,mCurtainTrackPriceEt)){
                            int position=whichPosition(12);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(12) != 100) {
                            materialList.get(whichPosition(12)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setCurtainTrackType("");
                    }
                    break;
                case R.id.curtain_track_num_et:
                    if (!TextUtils.isEmpty(mCurtainTrackNumEt.getText().toString())){
                        if (!isContain(12)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(Double.parseDouble(mCurtainTrackNumEt.getText().toString()),12,"",0.00,0.00));
                        }else {
                            int position=whichPosition(12);
                            if (position!=100){
                                materialList.get(position).setConsumption(Double.parseDouble(mCurtainTrackNumEt.getText().toString()));
                            }
                        }
                        curtainTrackNum=Double.parseDouble(mCurtainTrackNumEt.getText().toString());
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setCurtainTrackNum(Double.parseDouble(mCurtainTrackNumEt.getText().toString()));
                        calculationAdapterMethod(9);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mCurtainTrackEt,mCurtainTrackPriceEt)){
                            int position=whichPosition(12);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(12) != 100) {
                            materialList.get(whichPosition(12)).setConsumption(0);
                        }
                        curtainTrackNum=0;
                        list.get(whitchCalculcationPosition(4)).setCurtainTrackNum(0);
                        calculationAdapterMethod(9);
                    }
                    break;
                case R.id.curtain_track_price_et:
                    if (!TextUtils.isEmpty(mCurtainTrackPriceEt.getText().toString())){
                        if (!isContain(12)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,12,"",0.00,Double.parseDouble(mCurtainTrackPriceEt.getText().toString())));
                        }else {
                            int position=whichPosition(12);
                            if (position!=100){
                                materialList.get(position).setUnitPrice(Double.parseDouble(mCurtainTrackPriceEt.getText().toString()));
                            }
                        }
                        curtainTrackPrice=Double.parseDouble(mCurtainTrackPriceEt.getText().toString());
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setCurtainTrackPrice(Double.parseDouble(mCurtainTrackPriceEt.getText().toString()));
                        calculationAdapterMethod(9);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mCurtainTrackEt,mCurtainTrackNumEt)){
                            int position=whichPosition(12);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(12) != 100) {
                            materialList.get(whichPosition(12)).setUnitPrice(0);
                        }
                        curtainTrackPrice=0;
                        list.get(whitchCalculcationPosition(4)).setCurtainTrackPrice(0);
                        calculationAdapterMethod(9);
                    }
                    break;
                // Velcro uses material id 14 and calculation type 4.
                case R.id.velcro_et:
                    if (!TextUtils.isEmpty(mVelcroEt.getText().toString())){
                        if (!isContain(14)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,14,mVelcroEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(14);
                            if (position!=100){
                                materialList.get(position).setProductModel(mVelcroEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setVelcroType(mVelcroEt.getText().toString());
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mVelcroNumEt,mVelcroPriceEt)){
                            int position=whichPosition(14);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(14) != 100) {
                            materialList.get(whichPosition(14)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setVelcroType("");
                    }
                    break;
                case R.id.velcro_num_et:
                    if (!TextUtils.isEmpty(mVelcroNumEt.getText().toString())){
                        if (!isContain(14)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(Double.parseDouble(mVelcroNumEt.getText().toString()),14,"",0.00,0.00));
                        }else {
                            int position=whichPosition(14);
                            if (position!=100){
                                materialList.get(position).setConsumption(Double.parseDouble(mVelcroNumEt.getText().toString()));
                            }
                        }
                        velcroNum=Double.parseDouble(mVelcroNumEt.getText().toString());
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setVelcroNum(Double.parseDouble(mVelcroNumEt.getText().toString()));
                        calculationAdapterMethod(11);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mVelcroEt,mVelcroPriceEt)){
                            int position=whichPosition(14);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(14) != 100) {
                            materialList.get(whichPosition(14)).setConsumption(0);
                        }
                        velcroNum=0;
                        list.get(whitchCalculcationPosition(4)).setVelcroNum(0);
                        calculationAdapterMethod(11);
                    }
                    break;
                case R.id.velcro_price_et:
                    if (!TextUtils.isEmpty(mVelcroPriceEt.getText().toString())){
                        if (!isContain(14)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,14,"",0.00,Double.parseDouble(mVelcroPriceEt.getText().toString())));
                        }else {
                            int position=whichPosition(14);
                            if (position!=100){
                                materialList.get(position).setUnitPrice(Double.parseDouble(mVelcroPriceEt.getText().toString()));
                            }
                        }
                        velcroPrice=Double.parseDouble(mVelcroPriceEt.getText().toString());
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setVelcroPrice(Double.parseDouble(mVelcroPriceEt.getText().toString()));
                        calculationAdapterMethod(11);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mVelcroEt,mVelcroNumEt)){
                            int position=whichPosition(14);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(14) != 100) {
                            materialList.get(whichPosition(14)).setUnitPrice(0);
                        }
                        velcroPrice=0;
                        list.get(whitchCalculcationPosition(4)).setVelcroPrice(0);
                        calculationAdapterMethod(11);
                    }
                    break;
                // Curtain work has a single field. Its amount goes into the entry's unit price
                // slot, not the total price slot.
                case R.id.curtain_work_et:
                    if (!TextUtils.isEmpty(mCurtainWorkEt.getText().toString())){
                        if (!isContain(15)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,15,"",0.00,Double.parseDouble(mCurtainWorkEt.getText().toString())));
                        }else {
                            int position=whichPosition(15);
                            if (position!=100){
                                materialList.get(position).setUnitPrice(Double.parseDouble(mCurtainWorkEt.getText().toString()));
                            }
                        }
                        curtainWorkPrice=Double.parseDouble(mCurtainWorkEt.getText().toString());
                        int position=whitchCalculcationPosition(4);
                        list.get(position).setCurtainWork(Double.parseDouble(mCurtainWorkEt.getText().toString()));
                        calculationAdapterMethod(12);
                    }else {
                        if (materialList.size()==0) return;
                        // This repeats the outer test and is always true in this branch, so any
                        // entry for id 15 is removed once the field is empty.
                        if (TextUtils.isEmpty(mCurtainWorkEt.getText().toString())){
                            int position=whichPosition(15);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        }
                        curtainWorkPrice=0;
                        list.get(whitchCalculcationPosition(4)).setCurtainWork(0);
                        calculationAdapterMethod(12);
                    }
                    break;
                // Flower crystal is a single field with material id 17. Its amount goes into the
                // unit price slot and calculation type 5.
                case R.id.flower_crystal_et:
                    if (!TextUtils.isEmpty(mFlowerCrystalEt.getText().toString())){
                        if (!isContain(17)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,17,"",0.00,Double.parseDouble(mFlowerCrystalEt.getText().toString())));
                        }else {
                            int position=whichPosition(17);
                            if (position!=100){
                                materialList.get(position).setUnitPrice(Double.parseDouble(mFlowerCrystalEt.getText().toString()));
                            }
                        }
                        flowerCrystalPrice=Double.parseDouble(mFlowerCrystalEt.getText().toString());
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setFlowerCrystal(Double.parseDouble(mFlowerCrystalEt.getText().toString()));
                        calculationAdapterMethod(13);
                    }else {
                        if (materialList.size()==0) return;
                        // Always true here, so the id 17 entry is removed whenever the field is
                        // cleared and the list is not empty.
                        if (TextUtils.isEmpty(mFlowerCrystalEt.getText().toString())){
                            int position=whichPosition(17);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        }
                        flowerCrystalPrice=0;
                        list.get(whitchCalculcationPosition(5)).setFlowerCrystal(0);
                        calculationAdapterMethod(13);
                    }
                    break;
                // Ball uses material id 18 and calculation type 5. Its count field holds pairs and
                // is stored as consumption.
                case R.id.ball_type_et:
                    if (!TextUtils.isEmpty(mBallTypeEt.getText().toString())){
                        if (!isContain(18)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,18,mBallTypeEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(18);
                            if (position!=100){
                                materialList.get(position).setProductModel(mBallTypeEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setBallType(mBallTypeEt.getText().toString());
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mBallPairEt,mBallPriceEt)){
                            int position=whichPosition(18);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(18) != 100) {
                            materialList.get(whichPosition(18)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setBallType("");
                    }
                    break;
                case R.id.ball_pair_et:
                    if (!TextUtils.isEmpty(mBallPairEt.getText().toString())){
                        if (!isContain(18)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(Double.parseDouble(mBallPairEt.getText().toString()),18,"",0.00,0.00));
                        }else {
                            int position=whichPosition(18);
                            if (position!=100){
                                materialList.get(position).setConsumption(Double.parseDouble(mBallPairEt.getText().toString()));
                            }
                        }
                        ballPairs=Double.parseDouble(mBallPairEt.getText().toString());
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setBallPairs(Double.parseDouble(mBallPairEt.getText().toString()));
                        calculationAdapterMethod(14);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mBallTypeEt,mBallPriceEt)){
                            int position=whichPosition(18);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(18) != 100) {
                            materialList.get(whichPosition(18)).setConsumption(0);
                        }
                        ballPairs=0;
                        list.get(whitchCalculcationPosition(5)).setBallPairs(0);
                        calculationAdapterMethod(14);
                    }
                    break;
                case R.id.ball_price_et:
                    if (!TextUtils.isEmpty(mBallPriceEt.getText().toString())){
                        if (!isContain(18)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,18,"",0.00,Double.parseDouble(mBallPriceEt.getText().toString())));
                        }else {
                            int position=whichPosition(18);
                            if (position!=100){
                                materialList.get(position).setUnitPrice(Double.parseDouble(mBallPriceEt.getText().toString()));
                            }
                        }
                        ballPrice=Double.parseDouble(mBallPriceEt.getText().toString());
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setBallPrice(Double.parseDouble(mBallPriceEt.getText().toString()));
                        calculationAdapterMethod(14);
                    }else {
                        if (materialList.size()==0) return;
                        if (!isDelete(mBallTypeEt,mBallPairEt)){
                            int position=whichPosition(18);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(18) != 100) {
                            materialList.get(whichPosition(18)).setUnitPrice(0);
                        }
                        ballPrice=0;
                        list.get(whitchCalculcationPosition(5)).setBallPrice(0);
                        calculationAdapterMethod(14);
                    }
                    break;
                // Cloth bag uses material id 21. This field holds the amount, stored as unit
                // price; the separate type field holds the model.
                case R.id.cloth_bag_et:
                    if (!TextUtils.isEmpty(mClothBagEt.getText().toString())){
                        if (!isContain(21)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,21,"",0.00,Double.parseDouble(mClothBagEt.getText().toString())));
                        }else {
                            int position=whichPosition(21);
                            if (position!=100){
                                materialList.get(position).setUnitPrice(Double.parseDouble(mClothBagEt.getText().toString()));
                            }
                        }
                        clothBagPrice=Double.parseDouble(mClothBagEt.getText().toString());
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setClothBag(Double.parseDouble(mClothBagEt.getText().toString()));
                        calculationAdapterMethod(15);
                    }else {
                        if (materialList.size()==0)return;
                        // The entry survives while the type field still has text.
                        if (!isRomeDelete(mClothBagTypeEt)){
                            int position=whichPosition(21);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(21) != 100) {
                            materialList.get(whichPosition(21)).setUnitPrice(0);
                        }
                        clothBagPrice=0;
                        list.get(whitchCalculcationPosition(5)).setClothBag(0);
                        calculationAdapterMethod(15);
                    }
                    break;
                case R.id.cloth_bag_type_et:
                    if (!TextUtils.isEmpty(mClothBagTypeEt.getText().toString())){
                        if (!isContain(21)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,21,mClothBagTypeEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(21);
                            if (position!=100){
                                materialList.get(position).setProductModel(mClothBagTypeEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setClothBagType(mClothBagTypeEt.getText().toString());
                    }else {
                        if (materialList.size()==0)return;
                        if (!isRomeDelete(mClothBagEt)){
                            int position=whichPosition(21);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(21) != 100) {
                            materialList.get(whichPosition(21)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setClothBagType("");
                    }
                    break;
                // Cloth lead uses material id 22 and calculation type 5. The block count is stored
                // as consumption.
                case R.id.cloth_lead_et:
                    if (!TextUtils.isEmpty(mClothLeadEt.getText().toString())){
                        if (!isContain(22)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,22,mClothLeadEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(22);
                            if (position!=100){
                                materialList.get(position).setProductModel(mClothLeadEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setClothLeadType(mClothLeadEt.getText().toString());
                    }else {
                        if (materialList.size()==0)return;
                        if (!isDelete(mClothLeadBlockEt,mClothLeadPriceEt)){
                            int position=whichPosition(22);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(22) != 100) {
                            materialList.get(whichPosition(22)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setClothLeadType("");
                    }
                    break;
                case R.id.cloth_lead_block_et:
                    if (!TextUtils.isEmpty(mClothLeadBlockEt.getText().toString())){
                        if (!isContain(22)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(Double.parseDouble(mClothLeadBlockEt.getText().toString()),22,"",0.00,0.00));
                        }else {
                            int position=whichPosition(22);
                            if (position!=100){
                                materialList.get(position).setConsumption(Double.parseDouble(mClothLeadBlockEt.getText().toString()));
                            }
                        }
                        clothLeadBlock=Double.parseDouble(mClothLeadBlockEt.getText().toString());
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setClothLeadBlock(Double.parseDouble(mClothLeadBlockEt.getText().toString()));
                        calculationAdapterMethod(16);
                    }else {
                        if (materialList.size()==0)return;
                        if (!isDelete(mClothLeadEt,mClothLeadPriceEt)){
                            int position=whichPosition(22);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(22) != 100) {
                            materialList.get(whichPosition(22)).setConsumption(0);
                        }
                        clothLeadBlock=0;
                        list.get(whitchCalculcationPosition(5)).setClothLeadBlock(0);
                        calculationAdapterMethod(16);
                    }
                    break;
                case R.id.cloth_lead_price_et:
                    if (!TextUtils.isEmpty(mClothLeadPriceEt.getText().toString())){
                        if (!isContain(22)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,22,"",0.00,Double.parseDouble(mClothLeadPriceEt.getText().toString())));
                        }else {
                            int position=whichPosition(22);
                            if (position!=100){
                                materialList.get(position).setUnitPrice(Double.parseDouble(mClothLeadPriceEt.getText().toString()));
                            }
                        }
                        clothLeadPrice=Double.parseDouble(mClothLeadPriceEt.getText().toString());
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setClothLeadPrice(Double.parseDouble(mClothLeadPriceEt.getText().toString()));
                        calculationAdapterMethod(16);
                    }else {
                        if (materialList.size()==0)return;
                        if (!isDelete(mClothLeadEt,mClothLeadBlockEt)){
                            int position=whichPosition(22);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(22) != 100) {
                            materialList.get(whichPosition(22)).setUnitPrice(0);
                        }
                        clothLeadPrice=0;
                        list.get(whitchCalculcationPosition(5)).setClothLeadPrice(0);
                        calculationAdapterMethod(16);
                    }
                    break;
                // Cloth tape uses material id 7 and calculation type 2.
                case R.id.cloth_tape_et:
                    if (!TextUtils.isEmpty(mClothTapeEt.getText().toString())){
                        if (!isContain(7)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,7,mClothTapeEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(7);
                            if (position!=100){
                                materialList.get(position).setProductModel(mClothTapeEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(2);
                        list.get(position).setClothTapeType(mClothTapeEt.getText().toString());
                    }else {
                        if (materialList.size()==0)return;
                        if (!isRomeDelete(mClothTapePriceEt)){
                            int position=whichPosition(7);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(7) != 100) {
                            materialList.get(whichPosition(7)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(2);
                        list.get(position).setClothTapeType("");
                    }
                    break;
                case R.id.cloth_tape_price_et:
                    if (!TextUtils.isEmpty(mClothTapePriceEt.getText().toString())){
                        if (!isContain(7)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,7,"",0.00,Double.parseDouble(mClothTapePriceEt.getText().toString())));
                        }else {
                            int position=whichPosition(7);
                            if (position!=100){
                                materialList.get(position).setUnitPrice(Double.parseDouble(mClothTapePriceEt.getText().toString()));
                            }
                        }
                        clothTapePrice=Double.parseDouble(mClothTapePriceEt.getText().toString());
                        int position=whitchCalculcationPosition(2);
                        list.get(position).setClothTapePrice(Double.parseDouble(mClothTapePriceEt.getText().toString()));
                    }else{
                        if (materialList.size()==0)return;
                        if (!isRomeDelete(mClothTapeEt)){
                            int position=whichPosition(7);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(7) != 100) {
                            materialList.get(whichPosition(7)).setUnitPrice(0);
                        }
                        clothTapePrice=0;
                        list.get(whitchCalculcationPosition(2)).setClothTapePrice(0);
                    }
                    // Recalculation runs after both branches. An empty material list still returns
                    // in the else branch before reaching it.
                    calculationAdapterMethod(4);
                    break;
                // Bandage uses material id 19. Its amount goes into the total price slot, and
                // totals are refreshed through getAll() rather than a per-item recalculation.
                case R.id.bandage_et:
                    if (!TextUtils.isEmpty(mBandageEt.getText().toString())){
                        if (!isContain(19)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,19,"",Double.parseDouble(mBandageEt.getText().toString()),0.00));
                        }else {
                            int position=whichPosition(19);
                            if (position!=100){
                                materialList.get(position).setTotalPrice(Double.parseDouble(mBandageEt.getText().toString()));
                            }
                        }
                        bandAgePrice=Double.parseDouble(mBandageEt.getText().toString());
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setBandAge(Double.parseDouble(mBandageEt.getText().toString()));
                        getAll();
                    }else {
                        if (materialList.size()==0)return;
                        // The entry is kept while the bandage type field still has text.
                        if (!isRomeDelete(mBandageTypeEt)){
                            int position=whichPosition(19);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(19) != 100) {
                            materialList.get(whichPosition(19)).setTotalPrice(0);
                        }
                        bandAgePrice=0;
                        list.get(whitchCalculcationPosition(5)).setBandAge(0);
                        getAll();
                    }
                    break;
                // Type half of the bandage pair. It never triggers getAll(), because the model
                // text does not change any amount.
                case R.id.bandage_type_et:
                    if (!TextUtils.isEmpty(mBandageTypeEt.getText().toString())){
                        if (!isContain(19)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,19,mBandageTypeEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(19);
                            if (position!=100){
                                materialList.get(position).setProductModel(mBandageTypeEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setBandAgeType(mBandageTypeEt.getText().toString());
                    }else {
                        if (materialList.size()==0)return;
                        if (!isRomeDelete(mBandageEt)){
                            int position=whichPosition(19);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(19) != 100) {
                            materialList.get(whichPosition(19)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setBandAgeType("");
                    }
                    break;
                // Wall hook uses material id 20 with the same layout as bandage: the amount is the
                // total price and the type field is separate.
                case R.id.wall_hook_et:
                    if (!TextUtils.isEmpty(mWallHookEt.getText().toString())){
                        if (!isContain(20)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,20,"",Double.parseDouble(mWallHookEt.getText().toString()),0.00));
                        }else {
                            int position=whichPosition(20);
                            if (position!=100){
                                materialList.get(position).setTotalPrice(Double.parseDouble(mWallHookEt.getText().toString()));
                            }
                        }
                        wallHookPrice=Double.parseDouble(mWallHookEt.getText().toString());
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setWallHook(Double.parseDouble(mWallHookEt.getText().toString()));
                        getAll();
                    }else {
                        if (materialList.size()==0)return;
                        if (!isRomeDelete(mWallHookTypeEt)){
                            int position=whichPosition(20);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(20) != 100) {
                            materialList.get(whichPosition(20)).setTotalPrice(0);
                        }
                        wallHookPrice=0;
                        list.get(whitchCalculcationPosition(5)).setWallHook(0);
                        getAll();
                    }
                    break;
                case R.id.wall_hook_type_et:
                    if (!TextUtils.isEmpty(mWallHookTypeEt.getText().toString())){
                        if (!isContain(20)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,20,mWallHookTypeEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(20);
                            if (position!=100){
                                materialList.get(position).setProductModel(mWallHookTypeEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setWallHookType(mWallHookTypeEt.getText().toString());
                    }else {
                        if (materialList.size()==0)return;
                        if (!isRomeDelete(mWallHookEt)){
                            int position=whichPosition(20);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(20) != 100) {
                            materialList.get(whichPosition(20)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setWallHookType("");
                    }
                    break;
                // Yarn lead uses material id 23 and calculation type 5, with model and unit price
                // fields.
                case R.id.yarn_lead_et:
                    if (!TextUtils.isEmpty(mYarnLeadEt.getText().toString())){
                        if (!isContain(23)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,23,mYarnLeadEt.getText().toString(),0.00,0.00));
                        }else {
                            int position=whichPosition(23);
                            if (position!=100){
                                materialList.get(position).setProductModel(mYarnLeadEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setYarnLeadType(mYarnLeadEt.getText().toString());
                    }else {
                        if (materialList.size()==0)return;
                        if (!isRomeDelete(mYarnLeadPriceEt)){
                            int position=whichPosition(23);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(23) != 100) {
                            materialList.get(whichPosition(23)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setYarnLeadType("");
                    }
                    break;
                case R.id.yarn_lead_price_et:
                    if (!TextUtils.isEmpty(mYarnLeadPriceEt.getText().toString())){
                        if (!isContain(23)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,23,"",0.00,Double.parseDouble(mYarnLeadPriceEt.getText().toString())));
                        }else {
                            int position=whichPosition(23);
                            if (position!=100){
                                materialList.get(position).setUnitPrice(Double.parseDouble(mYarnLeadPriceEt.getText().toString()));
                            }
                        }
                        yarnLeadPrice=Double.parseDouble(mYarnLeadPriceEt.getText().toString());
                        int position=whitchCalculcationPosition(5);
                        list.get(position).setYarnLeadPrice(Double.parseDouble(mYarnLeadPriceEt.getText().toString()));
                        calculationAdapterMethod(17);
                    }else {
                        if (materialList.size()==0)return;
                        if (!isRomeDelete(mYarnLeadEt)){
                            int position=whichPosition(23);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(23) != 100) {
                            materialList.get(whichPosition(23)).setUnitPrice(0);
                        }
                        yarnLeadPrice=0;
                        list.get(whitchCalculcationPosition(5)).setYarnLeadPrice(0);
                        calculationAdapterMethod(17);
                    }
                    break;
                // Sofa bad is a single field with material id 24... no, 25. Its lump sum goes into
                // the total price slot and calculation type 6.
                case R.id.sofa_bad_et:
                    if (!TextUtils.isEmpty(mSofaBadEt.getText().toString())){
                        if (!isContain(25)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,25,"",Double.parseDouble(mSofaBadEt.getText().toString()),0.00));
                        }else {
                            int position=whichPosition(25);
                            if (position!=100){
                                materialList.get(position).setTotalPrice(Double.parseDouble(mSofaBadEt.getText().toString()));
                            }
                        }
                        sofaBadAll=Double.parseDouble(mSofaBadEt.getText().toString());
                        int position=whitchCalculcationPosition(6);
                        list.get(position).setSofaBad(Double.parseDouble(mSofaBadEt.getText().toString()));
                        getAll();
                    }else {
                        if (materialList.size()==0)return;
                        // Always true in this branch, so the id 25 entry is removed once the field
                        // is empty.
                        if (TextUtils.isEmpty(mSofaBadEt.getText().toString())){
                            int position=whichPosition(25);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        }
                        sofaBadAll=0;
                        list.get(whitchCalculcationPosition(6)).setSofaBad(0);
                        getAll();
                    }
                    break;
                // Pillow uses material id 26 and calculation type 6, and is handled like sofa bad.
                case R.id.pillow_et:
                    if (!TextUtils.isEmpty(mPillowEt.getText().toString())){
                        if (!isContain(26)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,26,"",Double.parseDouble(mPillowEt.getText().toString()),0.00));
                        }else {
                            int position=whichPosition(26);
                            if (position!=100){
                                materialList.get(position).setTotalPrice(Double.parseDouble(mPillowEt.getText().toString()));
                            }
                        }
                        pillowAll=Double.parseDouble(mPillowEt.getText().toString());
                        int position=whitchCalculcationPosition(6);
                        list.get(position).setPillow(Double.parseDouble(mPillowEt.getText().toString()));
                        getAll();
                    }else {
                        if (materialList.size()==0)return;
                        if (TextUtils.isEmpty(mPillowEt.getText().toString())){
                            int position=whichPosition(26);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        }
                        pillowAll=0;
                        list.get(whitchCalculcationPosition(6)).setPillow(0);
                        getAll();
                    }
                    break;
                // Fly bad uses material id 24 and calculation type 6, and is handled like sofa
                // bad.
                case R.id.fly_bad_et:
                    if (!TextUtils.isEmpty(mFlyBadEt.getText().toString())){
                        if (!isContain(24)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,24,"",Double.parseDouble(mFlyBadEt.getText().toString()),0.00));
                        }else {
                            int position=whichPosition(24);
                            if (position!=100){
                                materialList.get(position).setTotalPrice(Double.parseDouble(mFlyBadEt.getText().toString()));
                            }
                        }
                        flyBadAll=Double.parseDouble(mFlyBadEt.getText().toString());
                        int position=whitchCalculcationPosition(6);
                        list.get(position).setFlyBad(Double.parseDouble(mFlyBadEt.getText().toString()));
                        getAll();
                    }else {
                        if (materialList.size()==0)return;
                        if (TextUtils.isEmpty(mFlyBadEt.getText().toString())){
                            int position=whichPosition(24);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        }
                        flyBadAll=0;
                        list.get(whitchCalculcationPosition(6)).setFlyBad(0);
                        getAll();
                    }
                    break;
                // Flag uses material id 27 and calculation type 6.
                case R.id.flag_et:
                    if (!TextUtils.isEmpty(mFlagEt.getText().toString())){
                        if (!isContain(27)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,27,"",Double.parseDouble(mFlagEt.getText().toString()),0.00));
                        }else {
                            int position=whichPosition(27);
                            if (position!=100){
                                materialList.get(position).setTotalPrice(Double.parseDouble(mFlagEt.getText().toString()));
                            }
                        }
                        flagAll=Double.parseDouble(mFlagEt.getText().toString());
                        int position=whitchCalculcationPosition(6);
                        list.get(position).setFlag(Double.parseDouble(mFlagEt.getText().toString()));
                        getAll();
                    }else {
                        if (materialList.size()==0)return;
                        if (TextUtils.isEmpty(mFlagEt.getText().toString())){
                            int position=whichPosition(27);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        }
                        flagAll=0;
                        list.get(whitchCalculcationPosition(6)).setFlag(0);
                        getAll();
                    }
                    break;
                // Table flag uses material id 28 and calculation type 6.
                case R.id.table_flag_et:
                    if (!TextUtils.isEmpty(mTableFlagEt.getText().toString())){
                        if (!isContain(28)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,28,"",Double.parseDouble(mTableFlagEt.getText().toString()),0.00));
                        }else {
                            int position=whichPosition(28);
                            if (position!=100){
                                materialList.get(position).setTotalPrice(Double.parseDouble(mTableFlagEt.getText().toString()));
                            }
                        }
                        tableAll=Double.parseDouble(mTableFlagEt.getText().toString());
                        int position=whitchCalculcationPosition(6);
                        list.get(position).setTableFlag(Double.parseDouble(mTableFlagEt.getText().toString()));
                        getAll();
                    }else {
                        if (materialList.size()==0)return;
                        if (TextUtils.isEmpty(mTableFlagEt.getText().toString())){
                            int position=whichPosition(28);
                            if (position!=100){
                                materialList.remove(position);
                            }
                        }
                        tableAll=0;
                        list.get(whitchCalculcationPosition(6)).setTableFlag(0);
                        getAll();
                    }
                    break;
                // Discounts never touch the material list. The parsed value goes to the room bean
                // as a double and to calculation type 8 truncated to int: 85.5 is stored as 85.5
                // on the room and 85 in the calculation entry. Clearing the field resets both to
                // 100.
                case R.id.cloth_discount_et:
                    if(!TextUtils.isEmpty(mClothDiscountEt.getText().toString())){
                        clothDiscount = Double.parseDouble(mClothDiscountEt.getText().toString());
                        int position=whitchCalculcationPosition(8);
                        list.get(position).setClothDiscount((int)clothDiscount);
                    } else {
                        // 100f is a float literal widened to the double 100.0.
                        clothDiscount = 100f;
                        list.get(whitchCalculcationPosition(8)).setClothDiscount(100);
                    }
                    // Here `position` is the activity's room index. The local `position` declared
                    // inside the if block above is out of scope at this point, so the discount
                    // goes to the room being edited.
                    signList.get(position).setFabricDiscount(clothDiscount);
                    getAll();
                    break;
                // Same rules as the fabric discount; the room bean stores it as the accessories
                // discount.
                case R.id.fit_discount_et:
                    if(!TextUtils.isEmpty(mFitDiscountEt.getText().toString())){
                        fitDiscount = Double.parseDouble(mFitDiscountEt.getText().toString());
                        int position=whitchCalculcationPosition(8);
                        list.get(position).setFitDiscount((int)fitDiscount);
                    } else {
                        fitDiscount = 100f;
                        list.get(whitchCalculcationPosition(8)).setFitDiscount(100);
                    }
                    signList.get(position).setAccessoriesDiscount(fitDiscount);
                    getAll();
                    break;
                // Same rules as the fabric discount; the room bean stores it as the soft parts
                // discount.
                case R.id.soft_discount_et:
                    if(!TextUtils.isEmpty(mSoftDiscountEt.getText().toString())){
                        softDiscount = Double.parseDouble(mSoftDiscountEt.getText().toString());
                        int position=whitchCalculcationPosition(8);
                        list.get(position).setSoftDiscount((int)softDiscount);
                    } else {
                        softDiscount = 100f;
                        list.get(whitchCalculcationPosition(8)).setSoftDiscount(100);
                    }
                    signList.get(position).setSoftPartsDiscount(softDiscount);
                    getAll();
                    break;
                // Other work uses material id 16. It is a lump sum in the total price slot under
                // calculation type 7.
                case R.id.other_work_et:
                    if(!TextUtils.isEmpty(mOtherWorkEt.getText().toString())){
                        if(!isContain(16)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,16,"",Double.parseDouble(mOtherWorkEt.getText().toString()),0.00));
                        }else{
                            int position=whichPosition(16);
                            if(position!=100){
                                materialList.get(position).setTotalPrice(Double.parseDouble(mOtherWorkEt.getText().toString()));
                            }
                        }
                        otherWork=Double.parseDouble(mOtherWorkEt.getText().toString());
                        int position=whitchCalculcationPosition(7);
                        list.get(position).setOtherWorkMoney(Double.parseDouble(mOtherWorkEt.getText().toString()));
                        getAll();
                    } else {
                        if (materialList.size() == 0) return;
                        if (TextUtils.isEmpty(mOtherWorkEt.getText().toString())) {
                            int position = whichPosition(16);
                            if (position != 100) {
                                materialList.remove(position);
                            }
                        }
                        otherWork = 0;
                        list.get(whitchCalculcationPosition(7)).setOtherWorkMoney(0);
                        getAll();
                    }
                    break;
                // Other install uses material id 30. It is a lump sum in the total price slot
                // under calculation type 7.
                case R.id.other_install_et:
                    if(!TextUtils.isEmpty(mOtherInstallEt.getText().toString())){
                        if(!isContain(30)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,30,"",Double.parseDouble(mOtherInstallEt.getText().toString()),0.00));
                        }else{
                            int position=whichPosition(30);
                            if (position!=100){
                                materialList.get(position).setTotalPrice(Double.parseDouble(mOtherInstallEt.getText().toString()));
                            }
                        }
                        otherInstall=Double.parseDouble(mOtherInstallEt.getText().toString());
                        int position=whitchCalculcationPosition(7);
                        list.get(position).setOtherInstallMoney(Double.parseDouble(mOtherInstallEt.getText().toString()));
                        getAll();
                    }else{
                        if(materialList.size()==0)return;
                        if(TextUtils.isEmpty(mOtherInstallEt.getText().toString())){
                              int position=whichPosition(30);
                              if(position!=100){
                                  materialList.remove(position);
                              }
                        }
                        otherInstall=0;
                        list.get(whitchCalculcationPosition(7)).setOtherInstallMoney(0);
                        getAll();
                    }
                    break;
                // The type and money fields share material id 29. Their entry is removed only when
                // both are empty.
                case R.id.type_et:
                    if(!TextUtils.isEmpty(mTypeEt.getText().toString())){
                        if(!isContain(29)){
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,29,mTypeEt.getText().toString(),0.00,0.00));
                        }else{
                            int position=whichPosition(29);
                            if(position!=100){
                                materialList.get(position).setProductModel(mTypeEt.getText().toString());
                            }
                        }
                        int position=whitchCalculcationPosition(7);
                        list.get(position).setOtherType(mTypeEt.getText().toString());
                    }else{
                        if(materialList.size()==0)return;
                        if(!isRomeDelete(mMoneyEt)){
                            int position=whichPosition(29);
                            if(position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(29) != 100) {
                            materialList.get(whichPosition(29)).setProductModel("");
                        }
                        int position=whitchCalculcationPosition(7);
                        list.get(position).setOtherType("");
                    }
                    break;
                case R.id.money_et:
                    if(!TextUtils.isEmpty(mMoneyEt.getText().toString())){
                        if(!isContain(29)){
                             // Money for id 29 goes into the total price slot. Typing the type
                             // first instead leaves the price at 0.
                             materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.00,29,"",Double.parseDouble(mMoneyEt.getText().toString()),0.00));
                        }else{
                            int position=whichPosition(29);
                            if(position!=100){
                                materialList.get(position).setTotalPrice(Double.parseDouble(mMoneyEt.getText().toString()));
                            }
                        }
                        otherMoneyAll=Double.parseDouble(mMoneyEt.getText().toString());
                        int position=whitchCalculcationPosition(7);
                        list.get(position).setOtherMoney(Double.parseDouble(mMoneyEt.getText().toString()));
                        getAll();
                    }else{
                        if(materialList.size()==0)return;
                        if(!isRomeDelete(mTypeEt)){
                            int position=whichPosition(29);
                            if(position!=100){
                                materialList.remove(position);
                            }
                        } else if (whichPosition(29) != 100) {
                            materialList.get(whichPosition(29)).setTotalPrice(0);
                        }
                        otherMoneyAll=0;
                        list.get(whitchCalculcationPosition(7)).setOtherMoney(0);
                        getAll();
                    }
                    break;
            }


        }

        /**
         * Linear scan by material id; an empty list gives false. Branches add only when this is
         * false, which keeps one entry per id.
         */
        public boolean isContain(int type) {
            for (int i = 0; i < materialList.size(); i++) {
                if (materialList.get(i).getMaterialId() == type) {
                    return true;
                }
            }
            return false;
        }

        // 未找到时返回100
        public int whichPosition(int type) {
            // Returns the first match. If an id ever appeared twice, only the earliest entry would
            // be edited or removed.
            for (int i = 0; i < materialList.size(); i++) {
                if (materialList.get(i).getMaterialId() == type) {
                    return i;
                }
            }
            return 100;
        }

        /**
         * True when at least one of the two fields has text, meaning the material still has data
         * and its entry stays. With "" and "3" it is true; with both empty it is false.
         */
        public boolean isDelete(EditText text1, EditText text2) {
            int count = 0;
                if (!TextUtils.isEmpty(text1.getText().toString())) {
                    count += 1;
                }
                if (!TextUtils.isEmpty(text2.getText().toString())) {
                    count += 1;
                }
            if (count > 0) {
                return true;
            }
            return false;
        }

        /**
         * Single-field form of isDelete: true while this field has text, so the entry is kept.
         */
        public boolean isRomeDelete(EditText text){
            if(!TextUtils.isEmpty(text.getText().toString())==true){
                return true;
            }
            return false;
        }

        // 未找到时返回0
        public int whitchCalculcationPosition(int type){
            // Returns an index into the calculation list, not the type itself. With types [0, 2,
            // 5], a lookup of 5 gives 2.
            for(int i=0;i<list.size();i++){
                if(list.get(i).getType()==type){
                    return i;
                }
            }
            return 0;
        }
    }

    /**
     * A null list becomes a new empty ArrayList, so callers can loop over the result without a
     * null check. A non-null list comes back as the same instance, not a copy, so changes to it
     * reach the caller's list.
     */
    private List<CurtainBean.CurtainRoomListBean.MaterialListBean> normalizeMaterialList(List<CurtainBean.CurtainRoomListBean.MaterialListBean> list) {
        return list == null ? new ArrayList<CurtainBean.CurtainRoomListBean.MaterialListBean>() : list;
    }

    /**
     * Second watcher type, keyed by a field id passed to its constructor.
     */
    // 这里对照 CurtainBean 类，找到对应的属性进行赋值
    class CurtainTextWatcher implements TextWatcher {
        /**
         * Reassigned at the start of every afterTextChanged, so its contents between calls are
         * whatever the last edit left.
         */
        List<CurtainBean.CurtainRoomListBean.MaterialListBean> materialList;
        /**
         * Selects the case in afterTextChanged and must equal the R.id of a field listed there.
         * Any other id still refreshes the material list but stores nothing else and skips
         * calculationMethod.
         */
        int id;

        public CurtainTextWatcher(int id){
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
            // Nothing is stored or recalculated until isAdd is true, so text changes made while it
            // is false leave the bean, materialList and the cached width, height, loss and times
            // untouched.
            if (!isAdd) return;
            // materialList is reloaded from the current room on every edit and set back on it
            // before the switch, so isContain and whichPosition only see the right list after this
            // point in the same call.
            materialList = normalizeMaterialList(signList.get(position).getMaterialList());
            signList.get(position).setMaterialList(materialList);
            switch (id) {
                case R.id.attach_et:  // 多了几副
                    // The text must be a whole number. Integer.parseInt throws
                    // NumberFormatException on "1.5" or "-" and stops the handler before anything
                    // is stored.
                    if (!TextUtils.isEmpty(attachEt.getText().toString())) {
                        // attachNum is the entered count plus one when it is nonzero and 0 for
                        // zero or empty input, e.g. 2 gives attachNum 3. The bean still gets the
                        // raw 2 through setAdditionalSets.
                        if (Integer.parseInt(attachEt.getText().toString()) != 0) {
                            attachNum = Integer.parseInt(attachEt.getText().toString()) + 1;
                        } else {
                            attachNum = 0;
                        }
                        signList.get(position).setAdditionalSets(Integer.parseInt(attachEt.getText().toString()));
                    } else {
                        attachNum = 0;
                        signList.get(position).setAdditionalSets(0);
                    }
                    // Every case writes its value into the current room before calling
                    // calculationMethod(1).
                    calculationMethod(1);
                    break;
                case R.id.one_width_et: //  一片宽度
                    // Non-empty text that is not a number makes Double.parseDouble throw; the
                    // field's EditTextInputFilter turns a leading "." into "0.". Empty text is the
                    // only input treated as 0.
                    if (!TextUtils.isEmpty(oneWidthEt.getText().toString())) {
                        width = Double.parseDouble(oneWidthEt.getText().toString());
                    } else {
                        width = 0.0;
                    }
                    signList.get(position).setWindowWidthA(width);
                    signList.get(position).setWidth(width);
                    calculationMethod(1);
                    break;
                case R.id.door_width_et: //  从门口获取宽度
                    if (!TextUtils.isEmpty(doorWidthEt.getText().toString())) {
                        doorWidht = Double.parseDouble(doorWidthEt.getText().toString());
                    } else {
                        doorWidht = 0.0d;
                    }
                    signList.get(position).setGateWidth(doorWidht);
                    calculationMethod(1);
                    break;
                case R.id.flower_loss_et: //  花型损耗
                    if (!TextUtils.isEmpty(flowerLossEt.getText().toString())) {
                        loss = Double.parseDouble(flowerLossEt.getText().toString());
                    } else {
                        loss = 0.0d;
                    }
                    signList.get(position).setPairLoss(loss);
                    calculationMethod(1);
                    break;
                case R.id.fly_width_a_et:
                    if (!TextUtils.isEmpty(flyWidthAEt.getText().toString())) {
                        // whichNull adds 1 for B and 2 for C being filled in, so case 3 means
                        // both. The total width is A plus whichever of them has text, e.g. A=1.1,
                        // C=2.2 gives case 2 and 3.3.
                        switch (whichNull(flyWidthBEt, flyWidthCEt)) {
                            case 0:
                                width = Double.parseDouble(flyWidthAEt.getText().toString());
                                break;
                            case 1:
                                // The sum goes through BigDecimal so that decimal input adds
                                // exactly: 1.1 + 2.2 gives 3.3 here, where double addition gives
                                // 3.3000000000000003.
                                width = new BigDecimal(flyWidthAEt.getText().toString()).add(new BigDecimal(flyWidthBEt.getText().toString())).doubleValue();
                                break;
                            case 2:
                                width = new BigDecimal(flyWidthAEt.getText().toString()).add(new BigDecimal(flyWidthCEt.getText().toString())).doubleValue();
                                break;
                            case 3:
                                width = new BigDecimal(flyWidthAEt.getText().toString()).add(new BigDecimal(flyWidthCEt.getText().toString())).add(new BigDecimal(flyWidthBEt.getText().toString())).doubleValue();
                                break;
                            default:
                                break;
                        }
                        // Window width A stores only field A's own value, while setWidth below
                        // stores the total of all filled fly fields.
                        signList.get(position).setWindowWidthA(Double.parseDouble(flyWidthAEt.getText().toString()));
                    } else {
                        // With A empty, the total comes from B and C alone, and 0.0 when both are
                        // empty.
                        switch (whichNull(flyWidthBEt, flyWidthCEt)) {
                            case 0:
                                width = 0.0;
                                break;
                            case 1:
                                width = Double.parseDouble(flyWidthBEt.getText().toString());
                                break;
                            case 2:
                                width = Double.parseDouble(flyWidthCEt.getText().toString());
                                break;
                            case 3:
                                width = new BigDecimal(flyWidthCEt.getText().toString()).add(new BigDecimal(flyWidthBEt.getText().toString())).doubleValue();
                                break;
                            default:
                                break;
                        }
                        signList.get(position).setWindowWidthA(0.0);
                    }
                    tvFlyAllWidth.setText(processDouble(width) + "米");
                    signList.get(position).setWidth(width);
                    calculationMethod(1);
                    break;
                case R.id.fly_width_b_et:
                    if (!TextUtils.isEmpty(flyWidthBEt.getText().toString())) {
                        switch (whichNull(flyWidthAEt, flyWidthCEt)) {
                            case 0:
                                width = Double.parseDouble(flyWidthBEt.getText().toString());
                                break;
                            case 1:
                                width = new BigDecimal(flyWidthAEt.getText().toString()).add(new BigDecimal(flyWidthBEt.getText().toString())).doubleValue();
                                break;
                            case 2:
                                width = new BigDecimal(flyWidthBEt.getText().toString()).add(new BigDecimal(flyWidthCEt.getText().toString())).doubleValue();
                                break;
                            case 3:
                                width = new BigDecimal(flyWidthAEt.getText().toString()).add(new BigDecimal(flyWidthCEt.getText().toString())).add(new BigDecimal(flyWidthBEt.getText().toString())).doubleValue();
                                break;
                            default:
                                break;
                        }
                        signList.get(position).setWindowWidthB(Double.parseDouble(flyWidthBEt.getText().toString()));
                        // In this case setWidth runs inside each branch instead of once after the
                        // switch; the stored total is the same either way.
                        signList.get(position).setWidth(width);
                    } else {
                        switch (whichNull(flyWidthAEt, flyWidthCEt)) {
                            case 0:
                                width = 0.0;
                                break;
                            case 1:
                                width = Double.parseDouble(flyWidthAEt.getText().toString());
                                break;
                            case 2:
                                width = Double.parseDouble(flyWidthCEt.getText().toString());
                                break;
                            case 3:
                                width = new BigDecimal(flyWidthAEt.getText().toString()).add(new BigDecimal(flyWidthCEt.getText().toString())).doubleValue();
                                break;
                            default:
                                break;
                        }
                        signList.get(position).setWidth(width);
                        signList.get(position).setWindowWidthB(0.0);
                    }
                    tvFlyAllWidth.setText(processDouble(width) + "米");
                    calculationMethod(1);
                    break;
                case R.id.fly_width_c_et:
                    if (!TextUtils.isEmpty(flyWidthCEt.getText().toString())) {
                        switch (whichNull(flyWidthAEt, flyWidthBEt)) {
                            case 0:
                                width = Double.parseDouble(flyWidthCEt.getText().toString());
                                break;
                            case 1:
                                width = new BigDecimal(flyWidthAEt.getText().toString()).add(new BigDecimal(flyWidthCEt.getText().toString())).doubleValue();
                                break;
                            case 2:
                                width = new BigDecimal(flyWidthBEt.getText().toString()).add(new BigDecimal(flyWidthCEt.getText().toString())).doubleValue();
                                break;
                            case 3:
                                width = new BigDecimal(flyWidthAEt.getText().toString()).add(new BigDecimal(flyWidthCEt.getText().toString())).add(new BigDecimal(flyWidthBEt.getText().toString())).doubleValue();
                                break;
                            default:
                                break;
                        }
                        signList.get(position).setWindowWidthC(Double.parseDouble(flyWidthCEt.getText().toString()));
                    } else {
                        switch (whichNull(flyWidthAEt, flyWidthBEt)) {
                            case 0:
                                width = 0.0;
                                break;
                            case 1:
                                width = Double.parseDouble(flyWidthAEt.getText().toString());
                                break;
                            case 2:
                                width = Double.parseDouble(flyWidthBEt.getText().toString());
                                break;
                            case 3:
                                width = new BigDecimal(flyWidthAEt.getText().toString()).add(new BigDecimal(flyWidthBEt.getText().toString())).doubleValue();
                                break;
                            default:
                                break;
                        }
                        signList.get(position).setWindowWidthC(0.0);
                    }
                    tvFlyAllWidth.setText(processDouble(width) + "米");
                    signList.get(position).setWidth(width);
                    calculationMethod(1);
                    break;
                case R.id.l_width_a_et: // l形
                    if (!TextUtils.isEmpty(lWidthAEt.getText().toString())) {
                        if (!TextUtils.isEmpty(lWidthBEt.getText().toString())) {
                            // The L-shape total is A plus B when both have text, whichever one is
                            // filled otherwise, and 0.0 when both are empty; e.g. 1.2 and 0.8 give
                            // 2.0.
                            width = new BigDecimal(lWidthAEt.getText().toString()).add(new BigDecimal(lWidthBEt.getText().toString())).doubleValue();
                        } else {
                            width = Double.parseDouble(lWidthAEt.getText().toString());
                        }
                        signList.get(position).setWindowWidthA(Double.parseDouble(lWidthAEt.getText().toString()));
                    } else {
                        if (!TextUtils.isEmpty(lWidthBEt.getText().toString())) {
                            width = Double.parseDouble(lWidthBEt.getText().toString());
                        } else {
                            width = 0.0;
                        }
                        signList.get(position).setWindowWidthA(0.0);
                    }
                    // This prints the raw double rather than going through processDouble like the
                    // fly total, so 3 shows as "3.0米".
                    tvLAllWidth.setText(width + "米");
                    signList.get(position).setWidth(width);
                    calculationMethod(1);
                    break;
                case R.id.l_width_b_et: //  l形
                    if (!TextUtils.isEmpty(lWidthBEt.getText().toString())) {
                        if (!TextUtils.isEmpty(lWidthAEt.getText().toString())) {
                            width = new BigDecimal(lWidthAEt.getText().toString()).add(new BigDecimal(lWidthBEt.getText().toString())).doubleValue();
                        } else {
                            width = Double.parseDouble(lWidthBEt.getText().toString());
                        }
                        signList.get(position).setWindowWidthB(Double.parseDouble(lWidthBEt.getText().toString()));

                    } else {
                        if (!TextUtils.isEmpty(lWidthAEt.getText().toString())) {
                            width = Double.parseDouble(lWidthAEt.getText().toString());
                        } else {
                            width = 0.0;
                        }
                        signList.get(position).setWindowWidthB(0.0);
                    }
                    tvLAllWidth.setText(width + "米");
                    signList.get(position).setWidth(width);
                    calculationMethod(1);
                    break;
                case R.id.curtain_height_et:  // 垂直高度
                    if (!TextUtils.isEmpty(curtainHeightEt.getText().toString())) {
                        height = Double.parseDouble(curtainHeightEt.getText().toString());
                    } else {
                        height = 0.0;
                    }
                    signList.get(position).setWindowHeight(height);
                    calculationMethod(1);
                    break;
                case R.id.yarn_price_et: // 纱价
                    if (!TextUtils.isEmpty(yarnPriceEt.getText().toString())) {
                        // num counts material kinds in use: 1 when only yarn is filled in, 2 when
                        // cloth type or cloth price also has text.
                        if (TextUtils.isEmpty(clothTypeEt.getText().toString()) && TextUtils.isEmpty(clothPriceEt.getText().toString())) {
                            num = 1;
                        } else {
                            num = 2;
                        }
                        // Yarn always uses material id 2 and cloth uses id 1. The first fill of
                        // either yarn field creates one entry, and later edits update that entry
                        // in place, so the list holds at most one per id.
                        if (!isContain(2)) {
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.0, 2, "", 0.0, (Double.parseDouble(yarnPriceEt.getText().toString()))));
                        } else {
                            // This local index shadows the field position only inside this block;
                            // the setter below the block uses the field again and so still targets
                            // the current room.
                            int position = whichPosition(2);
                            materialList.get(position).setUnitPrice(Double.parseDouble(yarnPriceEt.getText().toString()));
                        }
                        signList.get(position).setYarnPrice(Double.parseDouble(yarnPriceEt.getText().toString()));
                    } else {
                        // With an empty material list, clearing the field returns here, before the
                        // price reset, setNum and calculationMethod(1) run, so the room keeps its
                        // previous yarn price.
                        if (materialList.size() == 0) return;
                        // The yarn entry (material id 2) is removed only when both yarn price and
                        // yarn type are empty; if the type still has text, the entry stays with
                        // its price cleared, and num stays as it was.
                        if (TextUtils.isEmpty(yarnTypeEt.getText().toString())) {
                            int position = whichPosition(2);
                            if (position != 100) {
                                materialList.remove(position);
                            }
                            num = 1;
                        } else if (whichPosition(2) != 100) {
                            materialList.get(whichPosition(2)).setUnitPrice(0.0);
                        }
                        signList.get(position).setYarnPrice(0.0d);
                    }
                    signList.get(position).setNum(num);
                    calculationMethod(1); // 关键计算
                    break;
                case R.id.yarn_type_et: // 纱型
                    if (!TextUtils.isEmpty(yarnTypeEt.getText().toString())) {
                        if (TextUtils.isEmpty(clothTypeEt.getText().toString()) && TextUtils.isEmpty(clothPriceEt.getText().toString())) {
                            num = 1;
                        } else {
                            num = 2;
                        }
                        if (!isContain(2)) {
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.0, 2, yarnTypeEt.getText().toString(), 0.0, 0.0));
                        } else {
                            int position = whichPosition(2);
                            materialList.get(position).setProductModel(yarnTypeEt.getText().toString());
                        }
                        signList.get(position).setYarnType(yarnTypeEt.getText().toString());
                    } else {
                        if (materialList.size() == 0) return;
                        if (TextUtils.isEmpty(yarnPriceEt.getText().toString())) {
                            int position = whichPosition(2);
                            if (position != 100) {
                                materialList.remove(position);
                            }
                            num = 1;
                        } else if (whichPosition(2) != 100) {
                            materialList.get(whichPosition(2)).setProductModel("");
                        }
                        signList.get(position).setYarnType("");
                    }
                    signList.get(position).setNum(num);
                    calculationMethod(1);
                    break;
                case R.id.cloth_price_et: //  布价
                    if (!TextUtils.isEmpty(clothPriceEt.getText().toString())) {
                        if (TextUtils.isEmpty(yarnTypeEt.getText().toString()) && TextUtils.isEmpty(yarnPriceEt.getText().toString())) {
                            num = 1;
                        } else {
                            num = 2;
                        }
                        if (!isContain(1)) {
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.0, 1, "", 0.0, (Double.parseDouble(clothPriceEt.getText().toString()))));
                        } else {
                            int position = whichPosition(1);
                            materialList.get(position).setUnitPrice(Double.parseDouble(clothPriceEt.getText().toString()));
                        }
                        signList.get(position).setClothPrice(Double.parseDouble(clothPriceEt.getText().toString()));
                    } else {
                        if (materialList.size() == 0) return;
                        if (TextUtils.isEmpty(clothTypeEt.getText().toString())) {
                            int position = whichPosition(1);
                            if (position != 100) {
                                materialList.remove(position);
                            }
                            num = 1;
                        } else if (whichPosition(1) != 100) {
                            materialList.get(whichPosition(1)).setUnitPrice(0.0);
                        }
                        signList.get(position).setClothPrice(0.0);
                    }
                    signList.get(position).setNum(num);
                    calculationMethod(1);
                    break;
                case R.id.cloth_type_et: // 布型
                    if (!TextUtils.isEmpty(clothTypeEt.getText().toString())) {
                        if (TextUtils.isEmpty(yarnTypeEt.getText().toString()) && TextUtils.isEmpty(yarnPriceEt.getText().toString())) {
                            num = 1;
                        } else {
                            num = 2;
                        }
                        if (!isContain(1)) {
                            materialList.add(new CurtainBean.CurtainRoomListBean.MaterialListBean(0.0, 1, clothTypeEt.getText().toString(), 0.0, 0.0));
                        } else {
                            int position = whichPosition(1);
                            materialList.get(position).setProductModel(clothTypeEt.getText().toString());
                        }
                        signList.get(position).setClothType(clothTypeEt.getText().toString());
                    } else {
                        if (materialList.size() == 0) return;
                        if (TextUtils.isEmpty(clothPriceEt.getText().toString())) {
                            int position = whichPosition(1);
                            if (position != 100) {
                                materialList.remove(position);
                            }
                            num = 1;
                        } else if (whichPosition(1) != 100) {
                            materialList.get(whichPosition(1)).setProductModel("");
                        }
                        signList.get(position).setClothType("");
                    }
                    signList.get(position).setNum(num);
                    calculationMethod(1);
                    break;
                case R.id.square_width_et: // 方形
                    if (!TextUtils.isEmpty(squareWidthEt.getText().toString())) {
                        width = Double.parseDouble(squareWidthEt.getText().toString());
                    } else {
                        // The square shape sets both the total width and window width A to the
                        // same single value.
                        width = 0;
                    }
                    signList.get(position).setWidth(width);
                    signList.get(position).setWindowWidthA(width);
                    calculationMethod(1);
                    break;
                case R.id.square_height_et: //  方形
                    if (!TextUtils.isEmpty(squareHeightEt.getText().toString())) {
                        height = Double.parseDouble(squareHeightEt.getText().toString());
                    } else {
                        height = 0;
                    }
                    signList.get(position).setWindowHeight(height);
                    calculationMethod(1);
                    break;
                case R.id.curtain_times_et: // 放大倍数
                    if (!TextUtils.isEmpty(curtainTimesEt.getText().toString())) {
                        times = Double.parseDouble(curtainTimesEt.getText().toString());
                    } else {
                        // Empty input falls back to 1, not 0, so a cleared multiplier leaves the
                        // width unscaled instead of zeroing it.
                        times = 1;
                    }
                    // The shown and the working magnification are always given the same value
                    // here.
                    signList.get(position).setShowMagnification(times);
                    signList.get(position).setMagnification(times);
                    calculationMethod(1);
                    break;
                case R.id.u_perimeter_et: // U形周长
                    if (!TextUtils.isEmpty(uPerimeterEt.getText().toString())) {
                        width = Double.parseDouble(uPerimeterEt.getText().toString());
                        // The U perimeter serves as both window width A and the total width passed
                        // to the calculation.
                        signList.get(position).setWindowWidthA(Double.parseDouble(uPerimeterEt.getText().toString()));

                    } else {
                        width = 0.0;
                        signList.get(position).setWindowWidthA(0.0);
                    }
                    signList.get(position).setWidth(width);
                    calculationMethod(1);
                    break;

            }
        }

        /**
         * 两个输入框都为空返回0
         * === 只有第一个有输入返回1
         * === 只有第二个有输入返回2
         * === 两个都有输入返回3
         */
        public int whichNull(EditText editText1, EditText editText2) {
            // The result is a two-bit sum, 0 to 3, with the first field worth 1 and the second
            // worth 2.
            return (TextUtils.isEmpty(editText1.getText().toString()) ? 0 : 1) + (TextUtils.isEmpty(editText2.getText().toString()) ? 0 : 2);
        }

        /**
         * 判断辅材集合中是否包含该辅材
         */
        public boolean isContain(int materialId) {
            for (int i = 0; i < materialList.size(); i++) {
                if (materialList.get(i).getMaterialId() == materialId) {

                    return true;
                }
            }
            return false;
        }

        /**
         * 获取该辅材在所有辅材中的位置（没有返回100）
         */
        public int whichPosition(int id) {

            for (int i = 0; i < materialList.size(); i++) {
                if (materialList.get(i).getMaterialId() == id) {

                    return i;
                }
            }
            // 100 means absent, as in CalculationTextWatcher, so a missing entry is never taken
            // for the one at index 0; the paths that add an entry call isContain first.
            return 100;
        }

        /**
         * 两个输入框只要有一个有输入就返回true
         */
        public boolean isDelete(EditText editText1, EditText editText2) {
            // Counts each non-empty field as 1 and reports whether the count is above zero.
            return (TextUtils.isEmpty(editText1.getText().toString()) ? 0 : 1) + (TextUtils.isEmpty(editText2.getText().toString()) ? 0 : 1) > 0 ? true : false;
        }
    }

}
