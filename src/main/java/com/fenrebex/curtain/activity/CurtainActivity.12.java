package com.fenrebex.curtain.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.CurtainBean;
import java.math.BigDecimal;
import java.util.List;

/**
 * The fields below cache the last parsed input so that each watcher case can rebuild the room's
 * totals from one field change.
 */
public class CurtainActivity extends CommonActivity<CommonPresenter> {
    @BindView(R.id.one_width_et)
    EditText oneWidthEt;

    @BindView(R.id.door_width_et)
    EditText doorWidthEt;

    @BindView(R.id.flower_loss_et)
    EditText flowerLossEt;

    @BindView(R.id.attach_et)
    EditText attachEt;

    @BindView(R.id.yarn_price_et)
    EditText yarnPriceEt;

    @BindView(R.id.yarn_type_et)
    EditText yarnTypeEt;

    @BindView(R.id.cloth_price_et)
    EditText clothPriceEt;

    @BindView(R.id.cloth_type_et)
    EditText clothTypeEt;

    @BindView(R.id.u_perimeter_et)
    EditText uPerimeterEt;

    @BindView(R.id.curtain_height_et)
    EditText curtainHeightEt;

    @BindView(R.id.curtain_times_et)
    EditText curtainTimesEt;

    @BindView(R.id.square_width_et)
    EditText squareWidthEt;

    @BindView(R.id.square_height_et)
    EditText squareHeightEt;

    @BindView(R.id.fly_width_a_et)
    EditText flyWidthAEt;

    @BindView(R.id.fly_width_b_et)
    EditText flyWidthBEt;

    @BindView(R.id.fly_width_c_et)
    EditText flyWidthCEt;

    @BindView(R.id.tv_fly_all_width)
    TextView tvFlyAllWidth;

    @BindView(R.id.tv_l_all_width)
    TextView tvLAllWidth;

    @BindView(R.id.l_width_a_et)
    EditText lWidthAEt;

    @BindView(R.id.l_width_b_et)
    EditText lWidthBEt;

    private List<CurtainBean.CurtainRoomListBean> signList;
    private double doorWidht;
    private double loss;
    private double width;
    private double height;
    private int attachNum;
    private int num;
    private double times;
    private boolean isAdd;
    /**
     * Index into signList of the room being edited. It must be valid whenever isAdd is true, or
     * every signList.get(position) throws.
     */
    private int position;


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
                    // Non-empty text that is not a number, such as "." on its own, makes
                    // Double.parseDouble throw. Empty text is the only input treated as 0.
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
                        // yarn type are empty; if the type still has text, the entry and num stay
                        // as they were.
                        if (TextUtils.isEmpty(yarnTypeEt.getText().toString())) {
                            int position = whichPosition(2);
                            materialList.remove(position);
                            num = 1;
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
                            materialList.remove(position);
                            num = 1;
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
                            materialList.remove(position);
                            num = 1;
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
                            materialList.remove(position);
                            num = 1;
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
         * 두 입력란이 모두 비어 있으면 0
         * === 첫 번째만 입력되면 1
         * === 두 번째만 입력되면 2
         * === 둘 다 입력되면 3
         */
        public int whichNull(EditText editText1, EditText editText2) {
            // The result is a two-bit sum, 0 to 3, with the first field worth 1 and the second
            // worth 2.
            return (TextUtils.isEmpty(editText1.getText().toString()) ? 0 : 1) + (TextUtils.isEmpty(editText2.getText().toString()) ? 0 : 2);
        }

        /**
         * 재료 목록에 해당 재료가 포함되어 있는지 확인합니다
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
         * 모든 재료 중 해당 재료 위치 가져오기 (없으면 0)
         */
        public int whichPosition(int id) {

            for (int i = 0; i < materialList.size(); i++) {
                if (materialList.get(i).getMaterialId() == id) {

                    return i;
                }
            }
            // A return of 0 cannot be told apart from a match at index 0; the paths that add an
            // entry call isContain first.
            return 0;
        }

        /**
         * 두 입력란 중 하나라도 입력되어 있으면 true
         */
        public boolean isDelete(EditText editText1, EditText editText2) {
            // Counts each non-empty field as 1 and reports whether the count is above zero.
            return (TextUtils.isEmpty(editText1.getText().toString()) ? 0 : 1) + (TextUtils.isEmpty(editText2.getText().toString()) ? 0 : 1) > 0 ? true : false;
        }
    }


}
