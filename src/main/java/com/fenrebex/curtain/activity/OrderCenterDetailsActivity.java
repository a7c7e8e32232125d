/*
 * Shows one order's details, loaded by the id from the launching intent, and lets the user edit,
 * save or delete that order. initData sends the detail request and attaches the listeners. The
 * presenter answers through getRequest, keyed by the Apiconfig request code, which fills the views
 * and copies each loaded value into updateBean. After that, each edit is written straight into
 * updateBean, which the save button sends as it stands: typed title and remarks, a picked payment
 * or installation status, and results from the customer and amount screens. A successful save or
 * delete returns result code 100 and closes the screen.
 */
package com.fenrebex.curtain.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.CommonActivity;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.OrderCenterDeleteBean;
import com.fenrebex.curtain.bean.OrderCenterDetailsBean;
import com.fenrebex.curtain.bean.OrderUpdateBean;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.OrderCenterPopWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderCenterDetailsActivity extends CommonActivity<CommonPresenter> {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.order_client_name)
    TextView orderClientName;
    @BindView(R.id.client_phone)
    TextView clientPhone;
    @BindView(R.id.client_address)
    TextView clientaddress;
    @BindView(R.id.order_title_et)
    EditText orderTitleEt;
    @BindView(R.id.order_details_price)
    TextView orderDetailsPrice;
    @BindView(R.id.deposit_price_tv)
    TextView depositPriceTv;
    @BindView(R.id.order_gold_r)
    RelativeLayout orderGoldR;
    @BindView(R.id.order_certificate_r)
    RelativeLayout orderCertificateR;
    @BindView(R.id.order_details_type_tv)
    TextView orderDetailsTypeTv;
    @BindView(R.id.order_details_type_r)
    RelativeLayout orderDetailsTypeR;
    @BindView(R.id.order_details_install_tv)
    TextView orderDetailsInstallTv;
    @BindView(R.id.order_details_install_r)
    RelativeLayout orderDetailsInstallR;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.order_details_delete)
    Button orderDetailsDelete;
    @BindView(R.id.order_center_add)
    RelativeLayout orderCenterAdd;
    /**
     * Order id from the "order_id" extra; it is also the id carried by updateBean and the id
     * passed to the voucher screen. A missing extra leaves it null.
     */
    private String order_id;
    /**
     * Request parameters holding only "orderId". They are built once and reused by both the detail
     * request and the delete request.
     */
    private Map<String, Object> map;
    /**
     * Set as a side effect of getPresenter, so the activity keeps its own typed reference to the
     * presenter it gives the base class.
     */
    private CommonPresenter commonPresenter;
    /**
     * Last detail response. It stays null until ORDER_DETAILS returns, so the amount row ignores
     * taps until then.
     */
    private OrderCenterDetailsBean bean;
    /**
     * Save request body, created up front so that listeners and results can write into it at any
     * time. It is sent whole when the user saves.
     */
    private OrderUpdateBean updateBean = new OrderUpdateBean();

    @Override
    protected CommonPresenter getPresenter() {
        return commonPresenter = new CommonPresenter();
    }

    @Override
    protected void initData() {
        order_id = getIntent().getStringExtra("order_id");
        map = new HashMap<>();
        map.put("orderId", order_id);
        // The response comes back in getRequest under the ORDER_DETAILS code.
        commonPresenter.getOrderDetails(Apiconfig.ORDER_DETAILS, map);
        updateBean.setId(order_id);

        initView();
        initClick();
    }

    private void initView() {
        tvTitle.setText(R.string.add_order);
        tvNext.setText(R.string.save);
    }

    private void initClick() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Once attached, these watchers also fire when getRequest fills the title and remark
        // boxes, which writes the same loaded text into updateBean a second time.
        orderTitleEt.addTextChangedListener(new OrderCenterDetailsTextWatcher(R.id.order_title_et));
        remarkEt.addTextChangedListener(new OrderCenterDetailsTextWatcher(R.id.remark_et));
        // Lets the remark box scroll its own text inside a scrolling parent. While the box has
        // room to scroll, the parent is told not to intercept the gesture, and it is released
        // again when the finger lifts. Returning false keeps the normal EditText touch handling in
        // place.
        remarkEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.remark_et) {
                    if (canVerticalScroll(remarkEt)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        //选择客户
        orderCenterAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderCenterDetailsActivity.this, ClientManagementActivity.class);
                intent.putExtra("type", 1);
                // Request code 20 is shared with the amount screen; onActivityResult tells the two
                // apart by result code 102 or 101.
                startActivityForResult(intent, 20);
            }
        });
        //选择支付状态
        orderDetailsTypeR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrderTypePop();
            }
        });
        //选择安装状态
        orderDetailsInstallR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInstallPop();
            }
        });
        //金额设置
        orderGoldR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the detail response is stored there are no prices to pass on.
                if (bean != null) {
                    Intent intent = new Intent(OrderCenterDetailsActivity.this, GoldSettingActivity.class);
                    // The values passed are the ones loaded into bean, not amounts already edited
                    // into updateBean, so each visit to the amount screen starts from the server
                    // values.
                    intent.putExtra("orderAll", bean.getData().getTransactionPrice());
                    intent.putExtra("oldAll", bean.getData().getOriginalPrice());
                    intent.putExtra("ratio", bean.getData().getDepositRatio());
                    intent.putExtra("deposit", bean.getData().getDeposit());
                    startActivityForResult(intent, 20);
                }
            }
        });
        //订单凭证
        orderCertificateR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderCenterDetailsActivity.this, OrderVoucherActivity.class);
                intent.putExtra("orderId", order_id);
                startActivity(intent);
            }
        });
        //删除订单
        orderDetailsDelete.setOnClickListener(v -> {
            showLoadingDialog("删除中...");
            // Reuses map, so the delete targets the same orderId the details were loaded for. The
            // dialog is closed in getRequest or showError.
            commonPresenter.getOrderDelete(Apiconfig.ORDER_DELETE, map);
        });
        //保存
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog("保存中...");
                // Sends updateBean with whatever the detail response and later edits have set in
                // it.
                commonPresenter.getOrderUpdate(Apiconfig.ORDER_UPDATE, updateBean);
            }
        });
    }

    @Override
    public void getRequest(int code, Object... values) {
        // Dispatches presenter responses by request code. values[0] holds the response bean, cast
        // to the type that request returns.
        switch (code) {
            case Apiconfig.ORDER_DETAILS: //订单详情
                bean = (OrderCenterDetailsBean) values[0];
                if (bean.getCode() == 200) {
                    // Only non-empty strings are shown and copied. An empty field keeps the
                    // layout's text and leaves that updateBean field unset.
                    if (!TextUtils.isEmpty(bean.getData().getCustomerName())) {
                        orderClientName.setText(bean.getData().getCustomerName());
                        updateBean.setCustomerName(bean.getData().getCustomerName());
                    }
                    if (!TextUtils.isEmpty(bean.getData().getCustomerPhone())) {
                        clientPhone.setText(bean.getData().getCustomerPhone());
                        updateBean.setCustomerPhone(bean.getData().getCustomerPhone());
                    }
                    if (!TextUtils.isEmpty(bean.getData().getCustomerAddress())) {
                        clientaddress.setText(bean.getData().getCustomerAddress());
                        updateBean.setCustomerAddress(bean.getData().getCustomerAddress());
                    }
                    if (!TextUtils.isEmpty(bean.getData().getTitle())) {
                        orderTitleEt.setText(bean.getData().getTitle());
                        updateBean.setTitle(bean.getData().getTitle());
                    }
                    if (!TextUtils.isEmpty(bean.getData().getRemarks())) {
                        remarkEt.setText(bean.getData().getRemarks());
                        updateBean.setRemarks(bean.getData().getRemarks());
                    }
                    // The original price is only copied; the price label shows the transaction
                    // price.
                    orderDetailsPrice.setText("订单价格" + bean.getData().getTransactionPrice());
                    // The original price is sent back as loaded; only the amount screen changes
                    // the transaction price.
                    updateBean.setOriginalPrice(bean.getData().getOriginalPrice());
                    updateBean.setTransactionPrice(bean.getData().getTransactionPrice());

                    depositPriceTv.setText("预付定金" + bean.getData().getDeposit());
                    updateBean.setDeposit(bean.getData().getDeposit());
                    // Codes 1 to 3 pick a label. Any other value keeps the layout text, but it is
                    // still copied into updateBean below.
                    switch (bean.getData().getPaymentStatus()) {
                        case 1:
                            orderDetailsTypeTv.setText(R.string.no_pay);
                            break;
                        case 2:
                            orderDetailsTypeTv.setText(R.string.pay_deposit);
                            break;
                        case 3:
                            orderDetailsTypeTv.setText(R.string.all_pay);
                            break;
                    }
                    updateBean.setPaymentStatus(bean.getData().getPaymentStatus());
                    switch (bean.getData().getInstallationStatus()) {
                        // Installation status 0 clears the label instead of naming a state.
                        case 0:
                            orderDetailsInstallTv.setText("");
                            break;
                        case 1:
                            orderDetailsInstallTv.setText(R.string.prepaid_install);
                            break;
                        case 2:
                            orderDetailsInstallTv.setText(R.string.installing);
                            break;
                        case 3:
                            orderDetailsInstallTv.setText(R.string.install_finish);
                            break;
                    }
                    updateBean.setInstallationStatus(bean.getData().getInstallationStatus());
                } else {
                    // On a non-200 code the views stay unfilled and updateBean holds only the id
                    // plus any edits made since.
                    Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.ORDER_DELETE:
                OrderCenterDeleteBean deleteBean = (OrderCenterDeleteBean) values[0];
                dismissLoadingDialog();
                if (deleteBean.getCode() == 200) {
                    // Result 100 tells the calling screen the order changed; the save path uses
                    // the same code.
                    setResult(100);
                    finish();
                    Toast.makeText(this, R.string.delete_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, deleteBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.ORDER_UPDATE:
                UpdateGenerateBean generateBean = (UpdateGenerateBean) values[0];
                dismissLoadingDialog();
                if (generateBean.getCode() == 200) {
                    setResult(100);
                    finish();
                } else {
                    Toast.makeText(this, generateBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showError(Throwable e) {
        // Every request failure closes the loading dialog, including a failed detail load, for
        // which none was opened.
        dismissLoadingDialog();
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }

    private void showOrderTypePop() {
        // Opens a bottom popup over orderTypeList and dims the window to 0.6 alpha while it is
        // shown. The picked status code goes into updateBean and its label goes into the row.
        OrderCenterPopWindow pop = new OrderCenterPopWindow(this, orderTypeList, 2);
        backgroundAlpha(0.6f);
        pop.showAtLocation(orderDetailsTypeR, Gravity.BOTTOM, 0, 0);
        pop.setOnOrderCenterListener(new OrderCenterPopWindow.OnOrderCenterListener() {
            @Override
            public void getData(int status, String data) {
                orderDetailsTypeTv.setText(data);
                updateBean.setPaymentStatus(status);
                pop.dismiss();
            }
        });
        // Restoring full alpha on dismiss covers both a pick and closing the popup without one.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    private void showInstallPop() {
        // Same flow as showOrderTypePop, over installList, writing the installation status
        // instead.
        OrderCenterPopWindow pop = new OrderCenterPopWindow(this, installList, 2);
        backgroundAlpha(0.6f);
        pop.showAtLocation(orderDetailsInstallR, Gravity.BOTTOM, 0, 0);
        pop.setOnOrderCenterListener(new OrderCenterPopWindow.OnOrderCenterListener() {
            @Override
            public void getData(int status, String data) {
                orderDetailsInstallTv.setText(data);
                updateBean.setInstallationStatus(status);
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
     * One watcher class serves both edit boxes. The view id given at construction decides which
     * updateBean field afterTextChanged writes.
     */
    class OrderCenterDetailsTextWatcher implements TextWatcher {
        private int id;

        public OrderCenterDetailsTextWatcher(int id) {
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
                case R.id.order_title_et:
                    // An empty box stores an empty string rather than null, so clearing the title
                    // is sent on save.
                    if (!TextUtils.isEmpty(orderTitleEt.getText().toString())) {
                        updateBean.setTitle(orderTitleEt.getText().toString());
                    } else {
                        updateBean.setTitle("");
                    }
                    break;
                case R.id.remark_et:
                    if (!TextUtils.isEmpty(remarkEt.getText().toString())) {
                        updateBean.setRemarks(remarkEt.getText().toString());
                    } else {
                        updateBean.setRemarks("");
                    }
                    break;
            }

        }
    }

    /**
     * Reports whether the text is taller than the box's inner area. For example, a layout 300 high
     * in a view 200 high with compound padding 10 and 10 gives a scrollRange of 300 - (200 - 20) =
     * 120.
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // A negative range, where the text fits, also ends up false at the return below when
        // scrollY is 0.
        if (scrollRange == 0) {
            return false;
        }

        // For a range of 2 or more this is true at every scroll position: at 0 the second test
        // holds, and anywhere further down the first one does.
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 101 comes from the amount screen. A missing ratio defaults to 100 and missing
        // amounts default to 0. Only the transaction price, deposit and ratio change; the original
        // price stays as loaded.
        if (requestCode == 20 && resultCode == 101) {
            if (data != null) {
                double orderAll = data.getDoubleExtra("orderAll", 0);
                double ratio = data.getDoubleExtra("ratio", 100);
                double deposit = data.getDoubleExtra("deposit", 0);
                orderDetailsPrice.setText("订单价格:" + orderAll);
                depositPriceTv.setText("定金:" + deposit);
                updateBean.setTransactionPrice(orderAll);
                updateBean.setDeposit(deposit);
                updateBean.setDepositRatio(ratio);
            }
        } else if (requestCode == 20 && resultCode == 102) {
            if (data != null) {
                String clientName = data.getStringExtra("clientName");
                String clientPhones = data.getStringExtra("clientPhone");
                String clientAddresss = data.getStringExtra("clientAddress");
                String clientId = data.getStringExtra("clientId");
                orderClientName.setText(clientName);
                clientPhone.setText(clientPhones);
                clientaddress.setText(clientAddresss);
                updateBean.setCustomerName(clientName);
                updateBean.setCustomerPhone(clientPhones);
                updateBean.setCustomerAddress(clientAddresss);
                updateBean.setCustomerId(clientId);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_center_details;
    }
}
