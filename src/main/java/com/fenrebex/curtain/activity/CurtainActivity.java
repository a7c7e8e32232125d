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

}
