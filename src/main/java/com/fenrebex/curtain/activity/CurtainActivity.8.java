package com.fenrebex.curtain.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.CurtainBean;
import com.bumptech.glide.Glide;
import java.util.List;

public class CurtainActivity extends CommonActivity<CommonPresenter> {
    private double width, height, doorWidht, loss;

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
    @BindView(R.id.curtain_times_et)
    EditText curtainTimesEt;
    @BindView(R.id.curtain_height_et)
    EditText curtainHeightEt;
    @BindView(R.id.door_width_et)
    EditText doorWidthEt;
    @BindView(R.id.cloth_type_et)
    EditText clothTypeEt;
    @BindView(R.id.cloth_price_et)
    EditText clothPriceEt;
    @BindView(R.id.flower_loss_et)
    EditText flowerLossEt;
    @BindView(R.id.square_height_et)
    EditText squareHeightEt;
    @BindView(R.id.square_width_et)
    EditText squareWidthEt;
    @BindView(R.id.attach_et)
    EditText attachEt;

    @BindView(R.id.tv_fly_all_width)
    TextView tvFlyAllWidth;
    @BindView(R.id.tv_l_all_width)
    TextView tvLAllWidth;
    @BindView(R.id.buy_width)
    TextView buyWidth;
    @BindView(R.id.one_rb)
    TextView oneRb;
    @BindView(R.id.fly_rb)
    TextView flyRb;
    @BindView(R.id.l_rb)
    TextView lRb;
    @BindView(R.id.buy_height)
    TextView buyHeight;
    @BindView(R.id.square)
    TextView square;
    @BindView(R.id.all_model_rb)
    TextView allModelRb;

    @BindView(R.id.img_photo)
    ImageView imgPhoto;

    @BindView(R.id.tv_yarn_price)
    TextView tvYarnPrice;
    @BindView(R.id.tv_cloth_price)
    TextView tvClothPrice;
    @BindView(R.id.all_price_et)
    TextView allPriceEt;
    private double all_material;
    private int num;
    private double clothDiscount, fitDiscount, softDiscount;
    private int attachNum;

    private int position;
    private List<CurtainBean.CurtainRoomListBean> signList;

    private TextView mTvBall;
    private TextView mTvClothBag;
    private TextView mTvClothDiscount;
    private TextView mTvClothLead;
    private TextView mTvClothTape;
    private TextView mTvCurtainCloth;
    private TextView mTvCurtainFlower;
    private TextView mTvCurtainTrack;
    private TextView mTvCurtainWork;
    private TextView mTvFitDiscount;
    private TextView mTvFlowerCrystal;
    private TextView mTvHook;
    private TextView mTvHookTape;
    private TextView mTvRomeCircle;
    private TextView mTvRomeRod;
    private TextView mTvSoftDiscount;
    private TextView mTvSpellCloth;
    private TextView mTvTrack;
    private TextView mTvVelcro;
    private TextView mTvWithCloth;
    private TextView mTvYarnLead;

    private double withClothNum;
    private double withClothPrice;
    private double withClothAll;
    private double spellClothNum;
    private double spellClothPrice;
    private double spellClothAll;
    private int romeCircleNum;
    private double romeCirclePrice;
    private double romeCircleAll;
    private double romeRodPrice;
    private double romeRodAll;
    private double clothTapePrice;
    private double clothTapeAll;
    private int hookNum;
    private double hookPrice;
    private double hookAll;
    private double trackPrice;
    private double trackAll;
    private double hookTapePrice;
    private double hookTapeAll;
    private double curtainClothNum;
    private double curtainClothPrice;
    private double curtainClothAll;
    private double curtainTrackNum;
    private double curtainTrackPrice;
    private double curtainTrackAll;
    private double curtainFlowerNum;
    private double curtainFlowerPrice;
    private double curtainFlowerAll;
    private double velcroNum;
    private double velcroPrice;
    private double velcroAll;
    private double curtainWorkPrice;
    private double curtainWorkAll;
    private double flowerCrystalPrice;
    private double flowerCrystalAll;
    private double ballPairs;
    private double ballPrice;
    private double ballAll;
    private double bandAgePrice;
    private double wallHookPrice;
    private double clothBagPrice;
    private double clothBagAll;
    private double clothLeadBlock;
    private double clothLeadPrice;
    private double clothLeadAll;
    private double yarnLeadPrice;
    private double yarnLeadAll;
    private double flyBadAll;
    private double sofaBadAll;
    private double pillowAll;
    private double flagAll;
    private double tableAll;
    private double otherMoneyAll;
    private double otherWork;
    private double otherInstall;
    private int with_group;
    private int spell_group;
    private int rome_group;
    private int hook_group;
    private int curtain_group;
    private int fit_group;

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
        String substring = str.substring(0, str.length() - 1);
        return Double.parseDouble(substring);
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

}
