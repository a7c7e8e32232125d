/*
 * Edits an order's total and prepaid deposit, then shows the balance that remains. The starting
 * totals, ratio and deposit come from the launching intent. From then on, orderAll and deposit
 * hold the shared state. Picking a ratio in the popup recomputes the deposit and writes it into
 * the deposit field, and typing in either field updates the balance through
 * GoldSettingTextWatcher. Tapping the update button returns orderAll, the ratio and the deposit
 * with result code 101.
 */
package com.fenrebex.curtain.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.dialog.CalculationPopWindow;
import com.fenrebex.curtain.filter.EditTextInputFilter;

public class GoldSettingActivity extends CommonActivity<CommonPresenter> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_deposit_ratio)
    TextView tvDepositRatio;
    @BindView(R.id.deposit_ratio_arrow)
    ImageView depositRatioArrow;
    @BindView(R.id.deposit_ratio_r)
    RelativeLayout depositRatioR;
    @BindView(R.id.tv_order_price_all)
    TextView tvOrderPriceAll;
    @BindView(R.id.order_new_price_all_et)
    EditText orderNewPriceAllEt;
    @BindView(R.id.prepaid_deposit_et)
    EditText prepaidDepositEt;
    @BindView(R.id.tv_end_money)
    TextView tvEndMoney;

    /**
     * orderAll is the total that deposit and balance are computed from, while oldAll and newAll
     * keep the totals passed in.
     */
    private double oldAll, newAll,orderAll;
    private double depositRatio, deposit;

    private CommonPresenter commonPresenter;

    @Override
    protected CommonPresenter getPresenter() {
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gold_setting;
    }

    @Override
    protected void initData() {
        // Missing extras default to 0, so a newAll of 0 means no new total was supplied.
        newAll = getIntent().getDoubleExtra("orderAll", 0);
        oldAll = getIntent().getDoubleExtra("oldAll", 0);
        depositRatio = getIntent().getDoubleExtra("ratio", 0);
        deposit = getIntent().getDoubleExtra("deposit", 0);
        initView();
        initClick();
    }

    private void initView() {
        tvTitle.setText(R.string.gold_setting);
        tvNext.setText(R.string.update);
        // A non-zero new total takes priority; otherwise the old total is the base, e.g. newAll 0
        // and oldAll 1500 gives orderAll 1500.
        if (newAll != 0){
            orderAll = newAll;
        }else {
            orderAll = oldAll;
        }


        tvDepositRatio.setText(depositRatio + "%");
        tvOrderPriceAll.setText(oldAll + "");
        // The fields are filled before initClick attaches the watchers, so no watcher fires here
        // and the balance must be computed explicitly below.
        prepaidDepositEt.setText(String.valueOf(deposit));
        if (newAll != 0){
        orderNewPriceAllEt.setText(newAll + "");
        }
        calculateEndMoney();
    }

    private void initClick() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        depositRatioR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSoft();
                depositRatioPopShow();
            }
        });
        // One watcher class serves both fields, told apart by the view id passed in; both fields
        // also get the same input filter.
        orderNewPriceAllEt.addTextChangedListener(new GoldSettingTextWatcher(R.id.order_new_price_all_et));
        orderNewPriceAllEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        prepaidDepositEt.addTextChangedListener(new GoldSettingTextWatcher(R.id.prepaid_deposit_et));
        prepaidDepositEt.setFilters(new InputFilter[]{new EditTextInputFilter()});
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The keys match those read in initData, so the caller can pass these values back
                // in unchanged; oldAll is not returned.
                intent.putExtra("orderAll", orderAll);
                intent.putExtra("ratio", depositRatio);
                intent.putExtra("deposit", deposit);
                setResult(101, intent);
                finish();
            }
        });
    }

    /**
     * Shows the ratio picker anchored at the bottom, dims the window while it is open and restores
     * full opacity when it is dismissed.
     */
    private void depositRatioPopShow() {
        CalculationPopWindow pop = new CalculationPopWindow(this, depositList);
        //弹出时使背景变暗
        backgroundAlpha(0.6f);
        pop.showAtLocation(depositRatioR, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //重置activity ui
                backgroundAlpha(1f);
            }
        });
        pop.setOnPopClickListener(new CalculationPopWindow.OnPopClickListener() {
            @Override
            public void getData(int position, String content) {
                // The label takes the popup's own text for the row, not the "ratio%" format used
                // in initView.
                tvDepositRatio.setText(content);
                setRatio(position);
                pop.dismiss();
            }
        });
    }

    /**
     * Re-reads a typed new total first so the deposit uses the latest value. Positions 0 to 9 map
     * to 10% through 100% in steps of 10. Any other position keeps the previous ratio but still
     * recomputes the deposit.
     */
    private void setRatio(int position) {
        if (!TextUtils.isEmpty(orderNewPriceAllEt.getText().toString())){
            orderAll = Double.parseDouble(orderNewPriceAllEt.getText().toString());
        }
        switch (position) {
            case 0:
                depositRatio = 10;
                break;
            case 1:
                depositRatio = 20;
                break;
            case 2:
                depositRatio = 30;
                break;
            case 3:
                depositRatio = 40;
                break;
            case 4:
                depositRatio = 50;
                break;
            case 5:
                depositRatio = 60;
                break;
            case 6:
                depositRatio = 70;
                break;
            case 7:
                depositRatio = 80;
                break;
            case 8:
                depositRatio = 90;
                break;
            case 9:
                depositRatio = 100;
                break;
        }
        calculateDeposit();
    }

    /**
     * The deposit is the total times the ratio, e.g. 2000 at position 2 gives 2000 * (30 / 100) =
     * 600 before processDouble. Writing it into the deposit field fires the watcher, which
     * re-reads deposit and refreshes the balance.
     */
    private void calculateDeposit() {
        // depositRatio is a double, so dividing by 100 keeps the fraction instead of truncating to
        // 0.
        deposit = processDouble(orderAll*(depositRatio/100)).doubleValue();
        prepaidDepositEt.setText(String.valueOf(deposit));
    }

    /**
     * The balance is total minus deposit, e.g. 2000 - 600 = 1400.
     */
    private void calculateEndMoney() {
        double endMoney = processDouble(orderAll - deposit).doubleValue();
        tvEndMoney.setText(endMoney+"");
    }

    @Override
    public void getRequest(int requestCode, Object... args) {
    }

    @Override
    public void showError(Throwable throwable) {
    }


    /**
     * Recomputes state after an edit to either input: the view id chosen at construction decides
     * whether the total or the deposit is re-read.
     */
    class GoldSettingTextWatcher implements TextWatcher {

        private int id;

        public GoldSettingTextWatcher(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (id) {
                case R.id.order_new_price_all_et:
                    if (!TextUtils.isEmpty(orderNewPriceAllEt.getText().toString())){
                        orderAll = Double.parseDouble(orderNewPriceAllEt.getText().toString());
                    }else {
                        // An emptied new-total field falls back to the displayed old total, which
                        // initView set from oldAll.
                        orderAll = Double.parseDouble(tvOrderPriceAll.getText().toString());
                    }
                    calculateEndMoney();
                    break;
                case R.id.prepaid_deposit_et:
                    if (!TextUtils.isEmpty(prepaidDepositEt.getText().toString())){
                        deposit = Double.parseDouble(prepaidDepositEt.getText().toString());
                    }else {
                        // An empty deposit counts as 0, so the balance then equals the whole
                        // total.
                        deposit = 0;
                    }
                    calculateEndMoney();

                    break;
            }
        }
    }
}
