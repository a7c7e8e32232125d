package com.fenrebex.curtain.activity;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.CurtainBean;
import com.fenrebex.curtain.filter.EditTextInputFilter;
import java.util.List;

/**
 * Screen for one set of curtain calculations. Nine groups of priced inputs share this screen,
 * numbered 0 to 8 in the delete handlers. The entry in signList at index position is the one being
 * edited.
 */
public class CurtainActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.one_width_et)
    EditText oneWidthEt;
    @BindView(R.id.curtain_height_et)
    EditText curtainHeightEt;
    @BindView(R.id.curtain_times_et)
    EditText curtainTimesEt;
    @BindView(R.id.door_width_et)
    EditText doorWidthEt;
    @BindView(R.id.flower_loss_et)
    EditText flowerLossEt;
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
    @BindView(R.id.cloth_price_et)
    EditText clothPriceEt;
    @BindView(R.id.yarn_price_et)
    EditText yarnPriceEt;
    @BindView(R.id.square_width_et)
    EditText squareWidthEt;
    @BindView(R.id.square_height_et)
    EditText squareHeightEt;

    /**
     * Each TextView shows one computed line amount. A delete handler resets it to the zero_yuan
     * string.
     */
    private TextView mTvWithCloth, mTvSpellCloth, mTvRomeCircle, mTvRomeRod, mTvClothTape,
            mTvHook, mTvTrack, mTvClothLead, mTvYarnLead,
            mTvCurtainCloth, mTvCurtainTrack, mTvCurtainFlower, mTvVelcro, mTvCurtainWork,
            mTvFlowerCrystal, mTvBall, mTvClothBag;


    /**
     * Fields named ...Et with no Num or Price in the name hold a name or type. Only some of the
     * Num fields get the numeric input filter below.
     */
    private EditText mWithClothEt, mWithClothNumEt, mWithClothPriceEt,//有接料窗帘
            mSpellClothEt, mSpellClothNumEt, mSpellClothPriceEt,//拼布窗帘
            mRomeCircleEt, mRomeCircleNumEt, mRomeCirclePriceEt, mRomeRodEt, mRomeRodPriceEt,//罗马棒
            mClothTapeEt, mClothTapePriceEt,//布胶带
            mHookEt, mHookNumEt, mHookPriceEt,//挂钩
            mTrackEt, mTrackPriceEt, mHookTapeEt, mHookTapePriceEt,//轨道 挂钩胶带
            mCurtainClothEt, mCurtainClothNumEt, mCurtainClothPriceEt,//窗纱
            mCurtainTrackEt, mCurtainTrackNumEt, mCurtainTrackPriceEt,//窗纱轨道
            mCurtainFlowerEt, mCurtainFlowerNumEt, mCurtainFlowerPriceEt,//窗纱花边
            mVelcroEt, mVelcroNumEt, mVelcroPriceEt,//魔术贴
            mCurtainWorkEt,
            mFlowerCrystalEt,//花片水晶
            mBallTypeEt, mBallPairEt, mBallPriceEt,
            mBandageTypeEt, mBandageEt,//绑带
            mWallHookTypeEt, mWallHookEt,//墙钩
            mClothBagTypeEt, mClothBagEt,//桌布袋
            mClothLeadEt, mClothLeadBlockEt, mClothLeadPriceEt,//布重锤
            mYarnLeadEt, mYarnLeadPriceEt,//纱重锤
            mFlyBadEt, mSofaBadEt, mPillowEt, mFlagEt, mTableFlagEt,
            mTypeEt,
            mMoneyEt,
            mOtherWorkEt,
            mOtherInstallEt,
            mClothDiscountEt, mFitDiscountEt, mSoftDiscountEt;


    /**
     * Holds one child view for each entry in the current room's calculation list, in the same
     * order. The delete handlers remove from both at the same index, so that order has to stay in
     * step.
     */
    @BindView(R.id.calculation_l)
    LinearLayout calculationL;
    /**
     * Delete icons, one per group. Each handler below passes its group code, from 0 for with-cloth
     * to 8 for discounts.
     */
    private ImageView mWithClothDelete, mSpellClothDelete, mRomeDelete, mHookDelete, mCurtainDelete, mFitDelete,
            mSoftDelete, mOtherDelete, mDiscountDelete;


    private double withClothNum, withClothPrice, withClothAll;
    private double spellClothNum, spellClothPrice;
    /**
     * Discount values. The discount delete handler resets them to 100, not 0.
     */
    private double clothDiscount, fitDiscount, softDiscount;

    /**
     * Rooms being edited. The delete handlers read signList.get(position) on every click, so
     * position must be a valid index whenever an icon can be tapped.
     */
    private List<CurtainBean.CurtainRoomListBean> signList;
    private int position;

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
        // mRomeCircleNumEt, mHookNumEt, mBallPairEt, mClothLeadBlockEt and the three discount
        // fields.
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
        mBandageEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mWallHookEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mClothBagEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mClothLeadPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mYarnLeadPriceEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mFlyBadEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mSofaBadEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mPillowEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mFlagEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mTableFlagEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mMoneyEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mOtherWorkEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        mOtherInstallEt.setFilters(new InputFilter[]{new EditTextInputFilter()});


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
                mTvClothTape.setText(R.string.zero_yuan);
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

}
