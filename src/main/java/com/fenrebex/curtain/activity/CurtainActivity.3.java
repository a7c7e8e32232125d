package com.fenrebex.curtain.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.CalculationBean;
import java.util.List;

/**
 * Screen holding nine item sections (cloth, spell, rome, hook, curtain, fit, soft, other,
 * discount). Every view field below belongs to one of those section views, not to the activity's
 * own layout.
 */
public class CurtainActivity extends CommonActivity<CommonPresenter> {

    private View withCloth, spell, rome, hook, curtain, fit, soft, other, discount;
    private TextView mTvWithCloth, mTvSpellCloth, mTvRomeCircle, mTvRomeRod, mTvClothTape,
            mTvHook, mTvTrack, mTvHookTape, mTvCurtainCloth, mTvCurtainTrack, mTvCurtainFlower,
            mTvVelcro, mTvCurtainWork, mTvFlowerCrystal, mTvBall, mTvClothBag, mTvYarnLead,
            mTvClothLead, mTvClothDiscount, mTvFitDiscount, mTvSoftDiscount;

    private ImageView mFitDelete, mWithClothDelete, mSpellClothDelete, mRomeDelete, mHookDelete,
            mCurtainDelete, mSoftDelete, mOtherDelete, mDiscountDelete;

    private EditText mWithClothEt, mWithClothNumEt, mWithClothPriceEt, mSpellClothEt, mSpellClothNumEt,
            mSpellClothPriceEt, mRomeCircleEt, mRomeCircleNumEt, mRomeCirclePriceEt,
            mRomeRodEt, mRomeRodPriceEt, mClothTapeEt, mClothTapePriceEt, mHookEt,
            mHookNumEt, mHookPriceEt, mTrackEt, mTrackPriceEt, mHookTapeEt, mHookTapePriceEt,
            mCurtainClothEt, mCurtainClothNumEt, mCurtainClothPriceEt, mCurtainTrackEt,
            mCurtainTrackNumEt, mCurtainTrackPriceEt, mVelcroEt, mVelcroNumEt, mVelcroPriceEt,
            mCurtainFlowerEt, mCurtainFlowerNumEt, mCurtainFlowerPriceEt, mCurtainWorkEt,
            mFlowerCrystalEt, mBallTypeEt, mBallPairEt, mBallPriceEt, mClothBagTypeEt,
            mClothBagEt, mYarnLeadEt, mYarnLeadPriceEt, mClothLeadEt, mClothLeadBlockEt,
            mClothLeadPriceEt, mFlyBadEt, mSofaBadEt, mPillowEt, mFlagEt, mTableFlagEt,
            mTypeEt, mMoneyEt, mOtherWorkEt, mOtherInstallEt, mBandageTypeEt, mBandageEt,
            mWallHookTypeEt, mWallHookEt, mClothDiscountEt, mFitDiscountEt, mSoftDiscountEt;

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

}
