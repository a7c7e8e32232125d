/*
 * Shows one curtain order passed in as the Serializable extra "curtainBean" and lets the user edit
 * its customer, price and deposit, install date, title, remarks and payment state. Most edits
 * change curtainBean, set type to 1 and send the whole bean through the presenter's budget update.
 * getRequest then regenerates the Excel quote, or, when type is 2 (the save button), chains into
 * the order save, and resets type to 0 on success. The Excel reply is cached in excelBean and is
 * opened only once it reports code 200 with data. Every child screen uses request code 10 and is
 * told apart by its result code in onActivityResult.
 */
package com.fenrebex.curtain.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.CurtainBean;
import com.fenrebex.curtain.bean.ExcelBean;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.OrderCenterPopWindow;
import com.fenrebex.curtain.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单界面
 */
public class OrderActivity extends CommonActivity<CommonPresenter> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.client_name)
    TextView clientName;
    @BindView(R.id.client_name_r)
    RelativeLayout clientNameR;
    @BindView(R.id.client_phone)
    TextView clientPhone;
    @BindView(R.id.client_phone_r)
    RelativeLayout clientPhoneR;
    @BindView(R.id.client_address)
    TextView clientAddress;
    @BindView(R.id.client_address_r)
    RelativeLayout clientAddressR;
    @BindView(R.id.tv_add_delete)
    TextView tvAddDelete;
    @BindView(R.id.add_or_delete)
    RelativeLayout addOrDelete;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.gold_set_r)
    RelativeLayout goldSetR;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.date_r)
    RelativeLayout dateR;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_r)
    RelativeLayout titleR;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.remark_r)
    RelativeLayout remarkR;
    @BindView(R.id.excel_img)
    ImageView excelImg;
    @BindView(R.id.click_to_view_tv)
    TextView clickToViewTv;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.order_state_r)
    RelativeLayout orderStateR;
    @BindView(R.id.btn_save)
    Button saveBtn;

    /**
     * Date-only picker built once in initTimePicker; the date row's click handler assumes it
     * already exists.
     */
    private TimePickerView pvTime;
    /**
     * Set as a side effect of getPresenter, so it refers to the same presenter instance the base
     * class holds; initData relies on it being non-null.
     */
    private CommonPresenter commonPresenter;
    /**
     * The order being edited; every handler writes into this bean and sends the whole bean, not a
     * diff, to the server.
     */
    private CurtainBean curtainBean;
    /**
     * Request parameters holding only "orderId"; the same map is reused for both Excel generation
     * and order save.
     */
    private Map<String, Long> map;
    /**
     * Last Excel generation reply, stored whatever its code; null until the first reply arrives,
     * which the two view handlers treat as "still generating".
     */
    private ExcelBean excelBean;

    /**
     * 0：默认
     * 1：修改数据
     * 2：保存
     */
    private int type = 0;

    @Override
    protected CommonPresenter getPresenter() {
        // Assigning and returning in one step makes the field and the base class share the same
        // instance.
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

    /**
     * Order matters here: a missing bean finishes the activity and returns before any view is
     * touched. The loading dialog is shown before the first Excel request and is closed by the
     * GENERATE_EXCEL reply or by showError.
     */
    @Override
    protected void initData() {
        curtainBean = (CurtainBean) getIntent().getSerializableExtra("curtainBean");
        if (curtainBean == null) {
            Toast.makeText(this, "订单数据异常，请重新进入", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        map = new HashMap<>();
        map.put("orderId", curtainBean.getId());

        showLoadingDialog("请稍后...");
        commonPresenter.getGenerateExcel(Apiconfig.GENERATE_EXCEL, map);

        initView();
        initClick();
        initTimePicker();
    }

    /**
     * Copies the bean into the views; empty strings leave the layout's default text. A non-empty
     * phone is treated as "has a customer": it reveals the phone and address rows and puts the
     * add/delete row in delete mode. Payment status values other than 1 to 3 leave the state text
     * unchanged.
     */
    private void initView() {
        tvTitle.setText(R.string.add_order);
        tvNext.setVisibility(View.GONE);

        orderPrice.setText("订单价格:" + curtainBean.getOriginalPrice());
        tvDeposit.setText("定金:" + curtainBean.getDeposit());

        if (!TextUtils.isEmpty(curtainBean.getCustomerName())) {
            clientName.setText(curtainBean.getCustomerName());
        }

        if (!TextUtils.isEmpty(curtainBean.getCustomerPhone())) {
            clientPhoneR.setVisibility(View.VISIBLE);
            clientAddressR.setVisibility(View.VISIBLE);

            clientPhone.setText(curtainBean.getCustomerPhone());

            tvAddDelete.setText(R.string.delete_client);
            tvAddDelete.setTextColor(Color.parseColor("#DE5555"));
        } else {
            clientPhoneR.setVisibility(View.GONE);
            clientAddressR.setVisibility(View.GONE);

            tvAddDelete.setText(R.string.add_client);
            tvAddDelete.setTextColor(Color.parseColor("#999999"));
        }
        if (!TextUtils.isEmpty(curtainBean.getCustomerAddress())) {
            clientAddress.setText(curtainBean.getCustomerAddress());
        }

        //订单状态 1 未支付2 已支付定金3 已支付全款
        switch (curtainBean.getPaymentStatus()) {
            case 1:
                tvOrderState.setText("未支付");
                break;
            case 2:
                tvOrderState.setText("已付定金");
                break;
            case 3:
                tvOrderState.setText("已付全款");
                break;
        }

        if (!TextUtils.isEmpty(curtainBean.getAppointInstallationTime())) {
            dateTv.setText(curtainBean.getAppointInstallationTime());
        }

        if (!TextUtils.isEmpty(curtainBean.getTitle())) {
            titleTv.setText(curtainBean.getTitle());
        }

        if (!TextUtils.isEmpty(curtainBean.getRemarks())) {
            remarkTv.setText(curtainBean.getRemarks());
        }
    }

    private void initClick() {
        // The back arrow returns the full, possibly edited, order with result code 200 so the
        // caller can refresh without refetching; the hardware back key (onKeyDown) returns only
        // the orderId.
        imgBack.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("orderId", curtainBean.getId());
            intent.putExtra("customerId", curtainBean.getCustomerId());
            intent.putExtra("customerName", curtainBean.getCustomerName());
            intent.putExtra("customerPhone", curtainBean.getCustomerPhone());
            intent.putExtra("customerAddress", curtainBean.getCustomerAddress());
            intent.putExtra("originalPrice", curtainBean.getOriginalPrice());
            intent.putExtra("transactionPrice", curtainBean.getTransactionPrice());
            intent.putExtra("depositRatio", curtainBean.getDepositRatio());
            intent.putExtra("deposit", curtainBean.getDeposit());
            intent.putExtra("installationStatus", curtainBean.getInstallationStatus());
            intent.putExtra("paymentStatus", curtainBean.getPaymentStatus());
            intent.putExtra("appointInstallationTime", curtainBean.getAppointInstallationTime());
            intent.putExtra("title", curtainBean.getTitle());
            intent.putExtra("remarks", curtainBean.getRemarks());
            setResult(200, intent);
            finish();
        });

        // Client picker opened with type 1; its choice comes back as result code 102.
        clientNameR.setOnClickListener(view -> {
            Intent intent = new Intent(this, ClientManagementActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 10);
        });

        addOrDelete.setOnClickListener(view -> {
            // The phone row's visibility is the only "has customer" flag. When it is visible, the
            // customer is removed by blanking the fields with empty strings (not null) and pushing
            // the update. Otherwise NewClientActivity is opened with the current customer id.
            if (clientPhoneR.getVisibility() == View.VISIBLE) {
                type = 1;

                clientName.setText("");
                clientPhone.setText("");
                clientAddress.setText("");
                curtainBean.setCustomerName("");
                curtainBean.setCustomerPhone("");
                curtainBean.setCustomerAddress("");
                curtainBean.setCustomerId("");
                tvAddDelete.setText(R.string.add_client);
                tvAddDelete.setTextColor(Color.parseColor("#999999"));
                clientPhoneR.setVisibility(View.GONE);
                clientAddressR.setVisibility(View.GONE);
                commonPresenter.getUpdateBudget(Apiconfig.UPDATE_BUDGET, curtainBean);
            } else {
                Intent intent = new Intent(this, NewClientActivity.class);
                intent.putExtra("clientId", curtainBean.getCustomerId());
                startActivityForResult(intent, 10);
            }
        });

        // The price and deposit screen receives the current values and answers with result code
        // 101.
        goldSetR.setOnClickListener(view -> {
            Intent intent = new Intent(this, GoldSettingActivity.class);
            //成交价格
            intent.putExtra("orderAll", curtainBean.getTransactionPrice());
            //原价
            intent.putExtra("oldAll", curtainBean.getOriginalPrice());
            //定金比例
            intent.putExtra("ratio", curtainBean.getDepositRatio());
            //定金
            intent.putExtra("deposit", curtainBean.getDeposit());
            startActivityForResult(intent, 10);
        });

        dateR.setOnClickListener(view -> pvTime.show());

        // type 2 makes a successful UPDATE_BUDGET reply call ORDER_SAVE, so the bean is uploaded
        // before the save. The dialog shown here is closed by the save reply, a failed update, or
        // showError.
        saveBtn.setOnClickListener(view -> {
            type = 2;
            showLoadingDialog("保存中...");
            commonPresenter.getUpdateBudget(Apiconfig.UPDATE_BUDGET, curtainBean);
        });

        // EditActivity type 1 edits the title and answers 201; the remark row below uses type 2
        // and answers 202.
        titleR.setOnClickListener(view -> {
            Intent intent = new Intent(this, EditActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("value", titleTv.getText().toString());
            startActivityForResult(intent, 10);
        });

        remarkR.setOnClickListener(view -> {
            Intent intent = new Intent(this, EditActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("value", remarkTv.getText().toString());
            startActivityForResult(intent, 10);
        });

        // A payment state picked in the popup is not uploaded at once; it travels with the next
        // budget update or save.
        orderStateR.setOnClickListener(view -> showOrderTypePop());

        // The Excel opens only when the reply has code 200 and non-null data. Both paths are
        // prefixed with IMAGE_URL, and a blank title falls back to a default name. Otherwise a
        // toast says it is still generating (excelBean is null) or shows the server's message.
        excelImg.setOnClickListener(view -> {
            if (excelBean != null && excelBean.getCode() == 200 && excelBean.getData() != null) {
                Intent intent = new Intent(this, ExcelActivity.class);
                intent.putExtra("html", Apiconfig.IMAGE_URL + excelBean.getData().getHtmlPath());
                intent.putExtra("excelPath", Apiconfig.IMAGE_URL + excelBean.getData().getExcelPath());
                if (!TextUtils.isEmpty(titleTv.getText().toString())) {
                    intent.putExtra("title", titleTv.getText().toString());
                } else {
                    intent.putExtra("title", "未命名文件");
                }
                startActivity(intent);
            } else {
                Toast.makeText(this, excelBean == null ? "Excel生成中，请稍后再试" : excelBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
        // Same check and behaviour as the excel image handler above.
        clickToViewTv.setOnClickListener(view -> {
            if (excelBean != null && excelBean.getCode() == 200 && excelBean.getData() != null) {
                Intent intent = new Intent(this, ExcelActivity.class);
                intent.putExtra("html", Apiconfig.IMAGE_URL + excelBean.getData().getHtmlPath());
                intent.putExtra("excelPath", Apiconfig.IMAGE_URL + excelBean.getData().getExcelPath());
                if (!TextUtils.isEmpty(titleTv.getText().toString())) {
                    intent.putExtra("title", titleTv.getText().toString());
                } else {
                    intent.putExtra("title", "未命名文件");
                }
                startActivity(intent);
            } else {
                Toast.makeText(this, excelBean == null ? "Excel生成中，请稍后再试" : excelBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both selectedDate and startDate start at the current moment. Calendar.set with year, month
     * and day leaves the time-of-day fields as they were. The range therefore begins today, and
     * the picker opens on today.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        //最大的时间范围
        Calendar endDate = null;
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        // A chosen date is formatted by TimeUtils.getTime, shown, stored in the bean and uploaded
        // with type 1, so the Excel is regenerated afterwards. setType shows only the year, month
        // and day columns.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                type = 1;
                String time = TimeUtils.getTime(date);
                dateTv.setText(time);
                curtainBean.setAppointInstallationTime(time);
                commonPresenter.getUpdateBudget(Apiconfig.UPDATE_BUDGET, curtainBean);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(view -> Log.i("pvTime", "onCancelClickListener"))
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // getDialog is checked because it is null unless the picker is in dialog mode. The
        // container is stretched to full width at the bottom with no side margins, and the window
        // slides in from the bottom with a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Dims the activity to 0.6 while the popup is open and restores it to 1 on dismiss. The chosen
     * position is stored unchanged as the payment status; initView reads back only 1, 2 and 3.
     */
    private void showOrderTypePop() {
        OrderCenterPopWindow popWindow = new OrderCenterPopWindow(this, orderTypeList, 2);
        backgroundAlpha(0.6f);
        popWindow.showAtLocation(orderStateR, Gravity.BOTTOM, 0, 0);
        popWindow.setOnOrderCenterListener((position, data) -> {
            tvOrderState.setText(data);
            curtainBean.setPaymentStatus(position);
            popWindow.dismiss();
        });
        popWindow.setOnDismissListener(() -> backgroundAlpha(1f));
    }

    /**
     * Dispatches replies by request constant; args[0] is the parsed response object for that
     * request.
     */
    @Override
    public void getRequest(int what, Object... args) {
        switch (what) {
            case Apiconfig.UPDATE_BUDGET://更新报价内容到云端
                UpdateGenerateBean updateGenerateBean = (UpdateGenerateBean) args[0];
                if (updateGenerateBean.getCode() == 200) {
                    // type 2 means the update came from the save button, so the order is saved
                    // next with the same map. Any other type means the quote changed, so the Excel
                    // is rebuilt. type is reset only after the next request is chosen.
                    if (this.type == 2) {
                        commonPresenter.getOrderSave(Apiconfig.ORDER_SAVE, map);
                        this.type = 0;
                    } else {
                        showLoadingDialog("请稍后...");
                        commonPresenter.getGenerateExcel(Apiconfig.GENERATE_EXCEL, map);
                        this.type = 0;
                    }
                } else {
                    // On failure type keeps its value, so the next successful update still follows
                    // the path chosen by the last action. A save's loading dialog is closed here.
                    dismissLoadingDialog();
                    Toast.makeText(this, updateGenerateBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.GENERATE_EXCEL://生成Excel文档
                // The dialog is closed whatever the code; the view handlers check code and data
                // before use.
                excelBean = (ExcelBean) args[0];
                dismissLoadingDialog();
                break;
            case Apiconfig.ORDER_SAVE://保存订单
                UpdateGenerateBean generateBean = (UpdateGenerateBean) args[0];
                // Closes the dialog opened by the save button before reporting the outcome.
                dismissLoadingDialog();
                if (generateBean.getCode() == 200) {
                    Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, generateBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Closes whichever dialog is open and shows the exception text; type is left as it was.
     */
    @Override
    public void showError(Throwable e) {
        dismissLoadingDialog();
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Every child uses request code 10, so only resultCode tells the screens apart. A null data
     * Intent skips the update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            switch (resultCode) {
                case 101://跳转成交价格界面返回
                    if (data != null) {
                        type = 1;
                        double orderAll = data.getDoubleExtra("orderAll", 0);
                        // A missing ratio defaults to 100. For example, orderAll 2000, ratio 30
                        // and deposit 600 show as "订单价格:2000.0" and "定金:600.0" because doubles are
                        // concatenated. The UPDATE_BUDGET reply then triggers Excel regeneration.
                        double ratio = data.getDoubleExtra("ratio", 100);
                        double deposit = data.getDoubleExtra("deposit", 0);
                        orderPrice.setText("订单价格:" + orderAll);
                        tvDeposit.setText("定金:" + deposit);
                        curtainBean.setDeposit(deposit);
                        curtainBean.setDepositRatio(ratio);
                        curtainBean.setTransactionPrice(orderAll);
                        commonPresenter.getUpdateBudget(Apiconfig.UPDATE_BUDGET, curtainBean);
                    }
                    break;
                case 102://跳转客户管理界面返回
                    if (data != null) {
                        type = 1;
                        String pickedName = data.getStringExtra("clientName");
                        String pickedPhone = data.getStringExtra("clientPhone");
                        String pickedAddress = data.getStringExtra("clientAddress");
                        String clientId = data.getStringExtra("clientId");

                        // Mirrors initView's "has customer" branch, so the phone row becomes
                        // visible again and the add/delete row switches to delete mode.
                        clientNameR.setVisibility(View.VISIBLE);
                        clientPhoneR.setVisibility(View.VISIBLE);
                        clientAddressR.setVisibility(View.VISIBLE);
                        clientName.setText(pickedName);
                        clientPhone.setText(pickedPhone);
                        clientAddress.setText(pickedAddress);

                        tvAddDelete.setText(R.string.delete_client);
                        tvAddDelete.setTextColor(Color.parseColor("#DE5555"));

                        curtainBean.setCustomerName(pickedName);
                        curtainBean.setCustomerPhone(pickedPhone);
                        curtainBean.setCustomerAddress(pickedAddress);
                        curtainBean.setCustomerId(clientId);
                        commonPresenter.getUpdateBudget(Apiconfig.UPDATE_BUDGET, curtainBean);
                    }
                    break;
                case 201://跳转订单名称修改返回
                    if (data != null) {
                        type = 1;
                        // The title and remark screens both return their text under "body"; the
                        // result code decides which field it fills.
                        String body = data.getStringExtra("body");
                        titleTv.setText(body);
                        curtainBean.setTitle(body);
                        commonPresenter.getUpdateBudget(Apiconfig.UPDATE_BUDGET, curtainBean);
                    }
                    break;
                case 202://跳转订单备注修改返回
                    if (data != null) {
                        type = 1;
                        String body = data.getStringExtra("body");
                        remarkTv.setText(body);
                        curtainBean.setRemarks(body);
                        commonPresenter.getUpdateBudget(Apiconfig.UPDATE_BUDGET, curtainBean);
                    }
                    break;
            }
        }
    }

    /**
     * Consumes only the back key's ACTION_DOWN and returns true so the default finish does not
     * also run. Only the orderId goes back, with result code 200.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("orderId", curtainBean.getId());
            setResult(200, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
