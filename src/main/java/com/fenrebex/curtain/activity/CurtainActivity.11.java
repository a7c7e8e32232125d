package com.fenrebex.curtain.activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.CalculationBean;
import com.fenrebex.curtain.bean.CurtainBean;
import java.util.List;

/**
 * Screen that edits one room's curtain quote. Each field edit keeps the room's material list in
 * step with the fields, writes the value into the room's calculation list, and leaves the latest
 * number in one of the fields below for the totals.
 */
public class CurtainActivity extends CommonActivity<CommonPresenter> {

    /**
     * Index of the room being edited in signList. Every watcher reads and writes
     * signList.get(position), so it must be a valid index whenever isAdd is true.
     */
    private int position;
    /**
     * Gate for CalculationTextWatcher. While false, text changes change no list and no total, so
     * fields can be filled in code without writing back into the beans.
     */
    private boolean isAdd = false;

    //对应键盘事件的变量
    private double withClothNum,withClothPrice;
    private double spellClothNum,spellClothPrice;
    /**
     * Whole-number counts. Both fall back to 6 when their count field is cleared, or when a price
     * is entered while the count is empty or reads 0.
     */
    private int romeCircleNum,hookNum;
    private double romeCirclePrice,hookPrice,trackPrice,hookTapePrice,romeRodPrice;
    private double curtainClothNum,curtainClothPrice;
    private double velcroNum,velcroPrice;
    private double curtainTrackNum,curtainTrackPrice;
    private double curtainFlowerNum,curtainFlowerPrice;
    private double curtainWorkPrice;
    private double ballPairs,ballPrice;
    private double clothBagPrice;
    private double clothLeadBlock,clothLeadPrice;
    private double bandAgePrice,flowerCrystalPrice,wallHookPrice,yarnLeadPrice,clothTapePrice;

    /**
     * Lump sums typed in as amounts. Their material entries hold them in the total price slot
     * rather than as count and unit price.
     */
    private double flyBadAll,sofaBadAll,pillowAll,flagAll,tableAll,otherMoneyAll,otherWork,otherInstall;

    private EditText mWithClothEt, mWithClothNumEt, mWithClothPriceEt;
    private EditText mSpellClothEt, mSpellClothNumEt, mSpellClothPriceEt;
    private EditText mRomeCircleEt, mRomeCircleNumEt, mRomeCirclePriceEt;
    private EditText mHookEt, mHookNumEt, mHookPriceEt;
    private EditText mTrackEt, mTrackPriceEt;
    private EditText mCurtainFlowerEt, mCurtainFlowerNumEt, mCurtainFlowerPriceEt;
    private EditText mCurtainClothEt, mCurtainClothNumEt, mCurtainClothPriceEt;
    private EditText mCurtainTrackEt, mCurtainTrackNumEt, mCurtainTrackPriceEt;
    private EditText mHookTapeEt, mHookTapePriceEt;
    private EditText mRomeRodEt, mRomeRodPriceEt;
    private EditText mCurtainWorkEt;
    private EditText mClothTapeEt, mClothTapePriceEt;
    private EditText mBallTypeEt, mBallPairEt, mBallPriceEt;//吊球
    private EditText mClothBagEt, mClothBagTypeEt;//布套
    private EditText mClothLeadEt, mClothLeadBlockEt, mClothLeadPriceEt;//配重
    private EditText mVelcroEt, mVelcroNumEt, mVelcroPriceEt;//绒毛带
    private EditText mBandageEt, mBandageTypeEt;//绊带
    private EditText mFlowerCrystalEt;//花朵水晶
    private EditText mWallHookEt, mWallHookTypeEt;//墙钩
    private EditText mYarnLeadEt, mYarnLeadPriceEt;//弓型配重
    private EditText mSofaBadEt;
    private EditText mPillowEt;//靠枕
    private EditText mFlyBadEt;//飘带
    private EditText mFlagEt;//帷幔
    private EditText mTableFlagEt;//桌旗
    private EditText mTypeEt, mMoneyEt;//其他软装
    private EditText mOtherWorkEt, mOtherInstallEt;//其他工费，安装

    /**
     * Discount fields for fabric, fitted goods and soft furnishings. An empty field counts as 100.
     */
    private EditText mClothDiscountEt, mFitDiscountEt, mSoftDiscountEt;//布艺销售、成品销售、软饰品销售折扣

    /**
     * Rooms of the current quote; position selects the one being edited.
     */
    private List<CurtainBean.CurtainRoomListBean> signList;

    /**
     * Java starts these at 0.0. A discount field sets 100 only once its text is cleared; parsed
     * values keep their decimals here.
     */
    private double clothDiscount, fitDiscount, softDiscount;//布艺销售、成品销售、软饰品销售折扣对应的double值

    /**
     * Watcher for the quote fields. id is the resource id of the EditText it watches and selects
     * the switch branch. Each branch keeps at most one entry per material id in the room's
     * material list and copies the same value into the calculation entry of the matching type.
     */
    class CalculationTextWatcher implements TextWatcher {
        /**
         * Both lists are re-read from signList at the start of every afterTextChanged, so they
         * always belong to the room at the current position.
         */
        List<CurtainBean.CurtainRoomListBean.MaterialListBean> materialList;
        List<CalculationBean> list;
        /**
         * Must equal one of the R.id values in the switch. Any other value leaves afterTextChanged
         * doing nothing beyond re-reading the lists.
         */
        int id;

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
                        // model while the count reads 2 keeps the entry, with its old model text
                        // still in it.
                        if (!isDelete(mWithClothNumEt, mWithClothPriceEt)) {      //判断对应的editText是否都为空，否：不进行删除，是：进行删除
                            int position = whichPosition(3);
                            if (position != 100) {
                                materialList.remove(position);
                            }
                        }
                        int position=whitchCalculcationPosition(0);
                        list.get(position). setWithClothType("");
                    }
                    break;
                case R.id.with_cloth_num_et:
                    if (!TextUtils.isEmpty(mWithClothNumEt.getText().toString())) {
                        if (!isContain(3)) {
                            // Text that is not a number, such as a lone ".", makes
                            // Double.parseDouble throw NumberFormatException out of
                            // afterTextChanged. The same holds for every numeric field below.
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
                        }
                        // Only the field is zeroed. The calculation entry keeps its last count
                        // because it is written only when the text is non-empty.
                        withClothNum=0;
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
                        }
                        withClothPrice=0;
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
                        }
                        spellClothNum=0;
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
                        }
                        spellClothPrice=0;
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
                        // The default is applied to the field and to any existing entry before the
                        // size check. If model and price are also empty, the entry is then
                        // removed, but romeCircleNum stays 6. The calculation entry is not set to
                        // 6 here.
                        int position=whichPosition(5);
                        if (position!=100){
                            materialList.get(position).setConsumption(6);
                        }
                        // Runs after the default, so romeCircleNum is already 6 even when the
                        // handler returns here.
                        if (materialList.size()==0) return;
                        if (!isDelete(mRomeCircleEt,mRomeCirclePriceEt)){
                            int position2=whichPosition(5);
                            if (position2!=100){
                                materialList.remove(position2);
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
                           }
                           romeCirclePrice=0;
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
                        }
                        romeRodPrice=0;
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
                        // The default of 6 is set before the early return, and the entry may still
                        // be removed below if model and price are empty.
                        int position=whichPosition(8);
                        if (position!=100){
                            materialList.get(position).setConsumption(6);
                        }
                        if (materialList.size()==0) return;
                        if (!isDelete(mHookEt,mHookPriceEt)){
                            int position2=whichPosition(8);
                            if (position2!=100){
                                materialList.remove(position2);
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
                        }
                        hookPrice=0;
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
                        }
                        trackPrice=0;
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
                        }
                        hookTapePrice=0;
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
                        }
                        curtainClothNum=0;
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
                        }
                        curtainClothPrice=0;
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
                        }
                        curtainFlowerNum=0;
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
                        }
                        curtainFlowerPrice=0;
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
                        }
                        curtainTrackNum=0;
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
                        }
                        curtainTrackPrice=0;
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
                        }
                        velcroNum=0;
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
                        }
                        velcroPrice=0;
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
                        }
                        ballPairs=0;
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
                        }
                        ballPrice=0;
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
                        }
                        clothBagPrice=0;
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
                        }
                        clothLeadBlock=0;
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
                        }
                        clothLeadPrice=0;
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
                        }
                        clothTapePrice=0;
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
                        }
                        bandAgePrice=0;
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
                        }
                        wallHookPrice=0;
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
                        }
                        yarnLeadPrice=0;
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
                        getAll();
                    }
                    break;
                // Discounts never touch the material list. The parsed value goes to the room bean
                // as a double and to calculation type 8 truncated to int: 85.5 is stored as 85.5
                // on the room and 85 in the calculation entry. Clearing the field resets only the
                // double to 100; the calculation entry keeps its last int.
                case R.id.cloth_discount_et:
                    if(!TextUtils.isEmpty(mClothDiscountEt.getText().toString())){
                        clothDiscount = Double.parseDouble(mClothDiscountEt.getText().toString());
                        int position=whitchCalculcationPosition(8);
                        list.get(position).setClothDiscount((int)clothDiscount);
                    } else {
                        // 100f is a float literal widened to the double 100.0.
                        clothDiscount = 100f;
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
                        }
                        otherMoneyAll=0;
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
     * Second watcher type, keyed by a field id passed to its constructor.
     */
    class CurtainTextWatcher implements TextWatcher {

        List<CurtainBean.CurtainRoomListBean.MaterialListBean> materialList;
        int id;

        public CurtainTextWatcher(int id){
            this.id = id;
        }
    }

}
