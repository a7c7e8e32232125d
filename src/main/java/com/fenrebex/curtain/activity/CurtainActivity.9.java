package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.CalculationBean;
import com.fenrebex.curtain.bean.CurtainBean;
import java.util.List;

/**
 * Screen that rebuilds the calculation sections of one room from its saved list and keeps every
 * entered amount in a field for later pricing.
 */
public class CurtainActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.calculation_l)
    LinearLayout calculationL;
    /**
     * Rooms whose saved calculation lists are shown; position picks one and must be a valid index
     * when setCalculationView runs.
     */
    private List<CurtainBean.CurtainRoomListBean> signList;
    private int position;

    private View withCloth, spell, rome, hook, curtain, fit, soft, other, discount;     //所有可添加的布局
    private EditText mTypeEt, mMoneyEt, mOtherWorkEt, mOtherInstallEt,      //其他
            mClothDiscountEt, mFitDiscountEt, mSoftDiscountEt,             //折扣
            mWithClothEt, mWithClothNumEt, mWithClothPriceEt,                //现成布
            mSpellClothEt, mSpellClothNumEt, mSpellClothPriceEt,            //拼接布
            mRomeCircleEt, mRomeCircleNumEt, mRomeCirclePriceEt,            //罗马圈布
            mRomeRodEt, mRomeRodPriceEt, mClothTapeEt, mClothTapePriceEt,
            mHookEt, mHookNumEt, mHookPriceEt, mTrackEt, mTrackPriceEt,     //窗帘用钩
            mHookTapeEt, mHookTapePriceEt,
            mCurtainClothEt, mCurtainClothNumEt, mCurtainClothPriceEt,      //窗帘布
            mCurtainTrackEt, mCurtainTrackNumEt, mCurtainTrackPriceEt,
            mCurtainFlowerEt, mCurtainFlowerNumEt, mCurtainFlowerPriceEt,
            mVelcroEt, mVelcroNumEt, mVelcroPriceEt, mCurtainWorkEt,
            mFlowerCrystalEt,                                               //配件
            mBallTypeEt, mBallPairEt, mBallPriceEt,
            mBandageTypeEt, mBandageEt, mWallHookTypeEt, mWallHookEt,
            mClothBagTypeEt, mClothBagEt,
            mClothLeadEt, mClothLeadBlockEt, mClothLeadPriceEt,
            mYarnLeadEt, mYarnLeadPriceEt,
            mFlyBadEt, mSofaBadEt, mPillowEt, mFlagEt, mTableFlagEt;        //软装

    /**
     * Raw discount values as saved, including 0 and 100; nothing here converts them.
     */
    private double clothDiscount, fitDiscount, softDiscount;

    /**
     * Each flag is set to 1 when its section is added from the saved list, marking that section as
     * present.
     */
    private int with_group, spell_group, rome_group, hook_group, curtain_group, fit_group,  //所有可添加的布局。
            soft_group, other_group, discount_group;

    private double withClothNum, withClothPrice;        //所有项目的价格
    private double spellClothNum, spellClothPrice;
    private int romeCircleNum;
    private double romeCirclePrice, romeRodPrice, clothTapePrice;
    private int hookNum;
    private double hookPrice, trackPrice, hookTapePrice;
    private double curtainClothNum, curtainClothPrice, curtainTrackNum, curtainTrackPrice, curtainFlowerNum, curtainFlowerPrice,
            velcroNum, velcroPrice, curtainWorkPrice;
    private double flowerCrystalPrice, ballPairs, ballPrice, bandAgePrice, wallHookPrice, clothBagPrice, clothLeadBlock, clothLeadPrice,
            yarnLeadPrice;
    private double flyBadAll, sofaBadAll, pillowAll, flagAll, tableAll;
    private double otherMoneyAll, otherWork, otherInstall;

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
                    // The raw values, including 0, are kept here even though the fields above show
                    // nothing for them.
                    clothDiscount = list.get(i).getClothDiscount();
                    fitDiscount = list.get(i).getFitDiscount();
                    softDiscount = list.get(i).getSoftDiscount();
                    break;
            }

        }
    }

}
