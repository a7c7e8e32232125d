/*
 * Shows one wall-cloth order passed in through the intent, lets the user edit its customer,
 * amounts, payment status, install date, title and remarks, and keeps the server copy and its
 * generated Excel sheet in step. initView reads the order bean and asks the presenter for the
 * Excel sheet. Most edits come back through onActivityResult or the date picker, are written into
 * wallClothBean, and are sent with getWallClothUpdateBudget. getRequest then reads the shared type
 * flag: 2 chains to saving the order, and any other value regenerates the Excel. The back arrow
 * returns the edited fields to the caller as extras.
 */
package com.fenrebex.curtain.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.fenrebex.curtain.bean.ExcelBean;
import com.fenrebex.curtain.bean.UpdateGenerateBean;
import com.fenrebex.curtain.bean.WallClothBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.OrderCenterPopWindow;
import com.fenrebex.curtain.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The screen relies on CommonActivity calling getPresenter before initData, and on it delivering
 * each server reply to getRequest or showError.
 */
public class WallClothOrderActivity extends CommonActivity<CommonPresenter> {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.wall_cloth_client_name_r)
    RelativeLayout wallClothClientNameR;
    @BindView(R.id.wall_cloth_client_phone_r)
    RelativeLayout wallClothClientPhoneR;
    @BindView(R.id.wall_cloth_client_address_r)
    RelativeLayout wallClothClientaddressR;
    @BindView(R.id.wall_cloth_order_state_r)
    RelativeLayout wallClothOrderStateR;
    @BindView(R.id.wall_cloth_date_r)
    RelativeLayout wallClothDateR;
    @BindView(R.id.wall_cloth_title_r)
    RelativeLayout wallClothTitleR;
    @BindView(R.id.wall_cloth_add_or_delete)
    RelativeLayout wallClothAddOrDelete;
    @BindView(R.id.wall_cloth_remark_r)
    RelativeLayout wallClothRemarkR;
    @BindView(R.id.tv_wall_cloth_add_delete)
    TextView tvWallClothAddDelete;
    @BindView(R.id.wall_cloth_client_name)
    TextView wallClothClientName;
    @BindView(R.id.wall_cloth_client_phone)
    TextView wallClothClientPhone;
    @BindView(R.id.wall_cloth_client_address)
    TextView wallClothClientaddress;
    @BindView(R.id.tv_wall_cloth_order_state)
    TextView tvWallClothOrderState;
    @BindView(R.id.wall_cloth_date_tv)
    TextView wallClothDateTv;
    @BindView(R.id.wall_cloth_title_tv)
    TextView wallClothTitleTv;
    @BindView(R.id.wall_cloth_remark_tv)
    TextView wallClothRemarkTv;
    @BindView(R.id.wall_cloth_excel_img)
    ImageView wallClothExcelImg;
    @BindView(R.id.btn_save)
    Button saveBtn;
    @BindView(R.id.wall_cloth_order_price)
    TextView wallClothOrderPrice;
    @BindView(R.id.tv_wall_cloth_deposit)
    TextView tvWallClothDeposit;
    @BindView(R.id.click_to_view_tv)
    TextView clickToViewTv;
    @BindView(R.id.wall_cloth_gold_arrow)
    ImageView wallClothGoldArrow;
    @BindView(R.id.wall_cloth_gold_set_r)
    RelativeLayout wallClothGoldSetR;
    @BindView(R.id.wall_cloth_client_arrow)
    ImageView wallClothClientArrow;
    @BindView(R.id.wall_cloth_date_arrow)
    ImageView wallClothDateArrow;

    /**
     * Working copy of the order. Every edit is written here first, and the whole bean is sent with
     * each update request.
     */
    private WallClothBean wallClothBean;
    private CommonPresenter commonPresenter;
    private TimePickerView pvTime;
    /**
     * Holds only "orderId". The same map is reused for the Excel and save-order requests, so it
     * must be built before any of them run.
     */
    private Map<Object, Object> map;
    private long orderId;
    /**
     * Last Excel reply, stored whatever its code. The preview click handlers treat it as usable
     * only when its code is 200 and its data is non-null.
     */
    private ExcelBean excelBean;
    /**
     * Each update reply resets it to 0. Any value other than 2, including 0, makes the update
     * reply regenerate the Excel sheet.
     */
    private int type;//1 更新后重新生成Excel  2 更新后保存


    @Override
    protected int getLayout() {
        return R.layout.activity_wall_cloth_order;
    }

    /**
     * The presenter is kept in a field because initView and every listener call it directly, so
     * this must run before initData.
     */
    @Override
    protected CommonPresenter getPresenter() {
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    /**
     * initTimeClick builds pvTime after initClick has attached the date-row listener. That works
     * only because the listener reads pvTime when it is clicked, not when it is attached.
     */
    @Override
    protected void initData() {
        initView();
        initClick();
        initTimeClick();
    }

    private void initView() {
        // Without the serialized order there is nothing to show, so the screen shows a toast and
        // closes before any field is read.
        wallClothBean = (WallClothBean) getIntent().getSerializableExtra("wallClothBean");
        if (wallClothBean == null) {
            Toast.makeText(this, "订单数据异常，请重新进入", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        orderId = wallClothBean.getId();
        map = new HashMap<>();
        map.put("orderId", orderId);
        // The first Excel request starts before the fields are filled. Its loading dialog is
        // closed by getRequest's WALL_CLOTH_EXCEL case or by showError.
        commonPresenter.getWallClothExcel(Apiconfig.WALL_CLOTH_EXCEL, map);
        showLoadingDialog("请稍后...");

        tvTitle.setText(R.string.add_order);
        tvNext.setVisibility(View.GONE);
        // On entry the label shows the original price. After the amount settings screen returns,
        // it shows the returned transaction price instead.
        wallClothOrderPrice.setText("订单价格" + wallClothBean.getOriginalPrice());
        tvWallClothDeposit.setText("定金:" + wallClothBean.getDeposit());
        if (!TextUtils.isEmpty(wallClothBean.getCustomerName())) {
            wallClothClientName.setText(wallClothBean.getCustomerName());
        }
        // Only the phone number decides whether the phone and address rows are shown and whether
        // the toggle reads "delete client" or "add client". A name without a phone leaves the rows
        // hidden.
        if (!TextUtils.isEmpty(wallClothBean.getCustomerPhone())) {
            wallClothClientPhoneR.setVisibility(View.VISIBLE);
            wallClothClientaddressR.setVisibility(View.VISIBLE);
            wallClothClientPhone.setText(wallClothBean.getCustomerPhone());
            tvWallClothAddDelete.setText(R.string.delete_client);
            tvWallClothAddDelete.setTextColor(Color.parseColor("#DE5555"));
        } else {
            wallClothClientPhoneR.setVisibility(View.GONE);
            wallClothClientaddressR.setVisibility(View.GONE);
            tvWallClothAddDelete.setText(R.string.add_client);
            tvWallClothAddDelete.setTextColor(Color.parseColor("#999999"));
        }
        if (!TextUtils.isEmpty(wallClothBean.getCustomerAddress())) {
            wallClothClientaddress.setText(wallClothBean.getCustomerAddress());
        }
        // Status 1 shows unpaid, 2 shows deposit paid and 3 shows paid in full. Any other value
        // leaves the text the layout set.
        switch (wallClothBean.getPaymentStatus()) {
            case 1:
                tvWallClothOrderState.setText("未支付");
                break;
            case 2:
                tvWallClothOrderState.setText("已付定金");
                break;
            case 3:
                tvWallClothOrderState.setText("已付全款");
                break;
        }
        if (!TextUtils.isEmpty(wallClothBean.getAppointInstallationTime())) {
            wallClothDateTv.setText(wallClothBean.getAppointInstallationTime());
        }
        if (!TextUtils.isEmpty(wallClothBean.getTitle())) {
            wallClothTitleTv.setText(wallClothBean.getTitle());
        }
        if (!TextUtils.isEmpty(wallClothBean.getRemarks())) {
            wallClothRemarkTv.setText(wallClothBean.getRemarks());
        }
    }

    private void initClick() {
        //返回
        imgBack.setOnClickListener(view -> {
            // The caller gets every editable field with result code 200, so it can refresh its
            // list without fetching this order again.
            Intent backIntent = new Intent();
            backIntent.putExtra("orderId", orderId);
            backIntent.putExtra("customerId", wallClothBean.getCustomerId());
            backIntent.putExtra("customerName", wallClothBean.getCustomerName());
            backIntent.putExtra("customerPhone", wallClothBean.getCustomerPhone());
            backIntent.putExtra("customerAddress", wallClothBean.getCustomerAddress());
            backIntent.putExtra("originalPrice", wallClothBean.getOriginalPrice());
            backIntent.putExtra("transactionPrice", wallClothBean.getTransactionPrice());
            backIntent.putExtra("depositRatio", wallClothBean.getDepositRatio());
            backIntent.putExtra("deposit", wallClothBean.getDeposit());
            backIntent.putExtra("paymentStatus", wallClothBean.getPaymentStatus());
            backIntent.putExtra("appointInstallationTime", wallClothBean.getAppointInstallationTime());
            backIntent.putExtra("title", wallClothBean.getTitle());
            backIntent.putExtra("remarks", wallClothBean.getRemarks());
            setResult(200, backIntent);
            finish();
        });
        //客户姓名
        wallClothClientNameR.setOnClickListener(view -> {
            // Opens the client list with type 1. The chosen client returns under result code 102
            // and is handled in onActivityResult.
            Intent intent = new Intent(WallClothOrderActivity.this, ClientManagementActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 10);
        });
        //添加删除客户
        wallClothAddOrDelete.setOnClickListener(view -> {
            // The phone row's visibility stands in for "order has a client". When it is visible,
            // the tap clears the client locally and on the server. When it is hidden, the tap
            // opens the new-client screen.
            if (wallClothClientPhoneR.getVisibility() == View.VISIBLE) {
                // Type 1 makes the update reply regenerate the Excel sheet, so the sheet no longer
                // shows the removed customer.
                type = 1;
                //清除
                wallClothClientName.setText("");
                wallClothClientPhone.setText("");
                wallClothClientaddress.setText("");
                wallClothBean.setCustomerName("");
                wallClothBean.setCustomerPhone("");
                wallClothBean.setCustomerAddress("");
                wallClothBean.setCustomerId("");
                tvWallClothAddDelete.setText(R.string.add_client);
                tvWallClothAddDelete.setTextColor(Color.parseColor("#999999"));
                wallClothClientPhoneR.setVisibility(View.GONE);
                wallClothClientaddressR.setVisibility(View.GONE);
                commonPresenter.getWallClothUpdateBudget(Apiconfig.WALL_CLOTH_UPDATE_BUDGET, wallClothBean);
            } else {
                Intent intent = new Intent(WallClothOrderActivity.this, NewClientActivity.class);
                intent.putExtra("clientId", wallClothBean.getCustomerId());
                startActivityForResult(intent, 10);
            }
        });
        //金额设置
        wallClothGoldSetR.setOnClickListener(view -> {
            // Sends the current amounts to the settings screen. The edited values come back under
            // result code 101.
            Intent intent = new Intent(WallClothOrderActivity.this, GoldSettingActivity.class);
            intent.putExtra("orderAll", wallClothBean.getTransactionPrice());
            intent.putExtra("oldAll", wallClothBean.getOriginalPrice());
            intent.putExtra("ratio", wallClothBean.getDepositRatio());
            intent.putExtra("deposit", wallClothBean.getDeposit());
            startActivityForResult(intent, 10);
        });
        //未支付  已付定金 已付全款
        wallClothOrderStateR.setOnClickListener(view -> showOrderTypePop());
        //选择时间 弹窗
        wallClothDateR.setOnClickListener(view -> pvTime.show());
        //标题
        wallClothTitleR.setOnClickListener(view -> {
            // EditActivity type 1 edits the title and returns it under result 201. The remarks row
            // below uses type 2 and returns under result 202.
            Intent intent = new Intent(WallClothOrderActivity.this, EditActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("value", wallClothTitleTv.getText().toString());
            startActivityForResult(intent, 10);
        });
        //备注
        wallClothRemarkR.setOnClickListener(view -> {
            Intent intent = new Intent(WallClothOrderActivity.this, EditActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("value", wallClothRemarkTv.getText().toString());
            startActivityForResult(intent, 10);
        });
        //查看详情  跳转HTML预览界面
        wallClothExcelImg.setOnClickListener(view -> {
            // The HTML and Excel paths are relative, so both are prefixed with
            // Apiconfig.IMAGE_URL. A blank title is replaced with "untitled file".
            if (excelBean != null && excelBean.getCode() == 200 && excelBean.getData() != null) {
                Intent intent = new Intent(this, ExcelActivity.class);
                intent.putExtra("html", Apiconfig.IMAGE_URL + excelBean.getData().getHtmlPath());
                intent.putExtra("excelPath", Apiconfig.IMAGE_URL + excelBean.getData().getExcelPath());
                if (!TextUtils.isEmpty(wallClothTitleTv.getText().toString())) {
                    intent.putExtra("title", wallClothTitleTv.getText().toString());
                } else {
                    intent.putExtra("title", "未命名文件");
                }
                startActivity(intent);
            } else {
                // A null excelBean means the first request has not answered yet, so the user is
                // asked to retry. Otherwise the server's message is shown.
                Toast.makeText(this, excelBean == null ? "Excel生成中，请稍后再试" : excelBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
        //跳转预览界面
        clickToViewTv.setOnClickListener(view -> {
            // Same preview logic as the Excel image above, reached from the "click to view" text.
            if (excelBean != null && excelBean.getCode() == 200 && excelBean.getData() != null) {
                Intent intent = new Intent(this, ExcelActivity.class);
                intent.putExtra("html", Apiconfig.IMAGE_URL + excelBean.getData().getHtmlPath());
                intent.putExtra("excelPath", Apiconfig.IMAGE_URL + excelBean.getData().getExcelPath());
                if (!TextUtils.isEmpty(wallClothTitleTv.getText().toString())) {
                    intent.putExtra("title", wallClothTitleTv.getText().toString());
                } else {
                    intent.putExtra("title", "未命名文件");
                }
                startActivity(intent);
            } else {
                Toast.makeText(this, excelBean == null ? "Excel生成中，请稍后再试" : excelBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
        //保存
        saveBtn.setOnClickListener(view -> {
            // Saving is two steps. The update is sent first, and type 2 makes its success reply
            // call save-order. The "saving" dialog stays up until the save reply closes it.
            // Example: tap save, then update returns 200, then getWallClothSaveOrder runs, then
            // its 200 reply shows the success toast.
            type = 2;
            showLoadingDialog("保存中...");
            commonPresenter.getWallClothUpdateBudget(Apiconfig.WALL_CLOTH_UPDATE_BUDGET, wallClothBean);
        });
    }

    private void initTimeClick() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calling set with year, month and day keeps the current time of day. The range therefore
        // starts at this moment, and dates before today cannot be picked.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Each picked date is formatted by TimeUtils.getTime, stored in the bean and sent
                // at once. Type 1 makes the reply refresh the Excel sheet.
                type = 1;
                String time = TimeUtils.getTime(date);
                wallClothDateTv.setText(time);
                wallClothBean.setAppointInstallationTime(time);
                commonPresenter.getWallClothUpdateBudget(Apiconfig.WALL_CLOTH_UPDATE_BUDGET, wallClothBean);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, null)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // Restyles the picker as a full-width sheet at the bottom of the screen with a slide
        // animation and a 0.3 dim. Any of this is skipped if the dialog or its window is null.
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
     * Dims the activity to 0.6 while the popup is open. The dismiss listener restores it to 1
     * whether the user picks a status or closes the popup.
     */
    private void showOrderTypePop() {
        OrderCenterPopWindow pop = new OrderCenterPopWindow(this, orderTypeList, 2);
        backgroundAlpha(0.6f);
        //底部弹出  参1视图 非根布局 参2 Gravity
        pop.showAtLocation(wallClothOrderStateR, Gravity.BOTTOM, 0, 0);
        pop.setOnOrderCenterListener(new OrderCenterPopWindow.OnOrderCenterListener() {
            @Override
            public void getData(int currentPosition, String title) {
                // The chosen position is stored as the payment status as-is. No update request is
                // sent here, so the server gets the new status only with the next update or with
                // save.
                tvWallClothOrderState.setText(title);
                wallClothBean.setPaymentStatus(currentPosition);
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

    @Override
    public void showError(Throwable e) {
        dismissLoadingDialog();
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void getRequest(int flag, Object... args) {
        switch (flag) {
            // A successful update either continues to save (type 2) or shows a dialog and
            // regenerates Excel (any other type). Either way type returns to 0. Example: after a
            // title edit, type is 1, so update 200 leads to getWallClothExcel, and the new
            // excelBean replaces the old one.
            case Apiconfig.WALL_CLOTH_UPDATE_BUDGET: {//更新单据
                UpdateGenerateBean updateGenerateBean = (UpdateGenerateBean) args[0];
                if (updateGenerateBean.getCode() == 200) {
                    if (type == 2) {
                        commonPresenter.getWallClothSaveOrder(Apiconfig.WALL_CLOTH_SAVE_ORDER, map);
                        type = 0;
                    } else {
                        showLoadingDialog("请稍后...");
                        commonPresenter.getWallClothExcel(Apiconfig.WALL_CLOTH_EXCEL, map);
                        type = 0;
                    }
                } else {
                    dismissLoadingDialog();
                    Toast.makeText(this, updateGenerateBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case Apiconfig.WALL_CLOTH_EXCEL: {//生成单据
                // The reply is stored even when its code is not 200, so the preview handlers can
                // show its message.
                excelBean = (ExcelBean) args[0];
                dismissLoadingDialog();
            }
            break;

            // Last step of the save chain started by the save button. It closes the "saving"
            // dialog and shows either the success string or the server message.
            case Apiconfig.WALL_CLOTH_SAVE_ORDER: {//保存单据
                UpdateGenerateBean saveOrderBean = (UpdateGenerateBean) args[0];
                dismissLoadingDialog();
                if (saveOrderBean.getCode() == 200) {
                    Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, saveOrderBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child screen is started with request code 10, so the result code alone tells which
        // field was edited. A null data intent is ignored, and nothing is sent.
        if (requestCode == 10) {
            switch (resultCode) {
                case 101://金额设置
                    if (data != null) {
                        type = 1;
                        // Missing extras fall back to a price of 0, a ratio of 100 and a deposit
                        // of 0, and those values are then sent to the server as they are.
                        double orderAll = data.getDoubleExtra("orderAll", 0);
                        double ratio = data.getDoubleExtra("ratio", 100);
                        double deposit = data.getDoubleExtra("deposit", 0);
                        wallClothOrderPrice.setText("订单价格:" + orderAll);
                        tvWallClothDeposit.setText("定金:" + deposit);
                        wallClothBean.setDeposit(deposit);
                        wallClothBean.setDepositRatio(ratio);
                        // Only the transaction price is changed here. The original price in the
                        // bean stays as it was.
                        wallClothBean.setTransactionPrice(orderAll);
                        commonPresenter.getWallClothUpdateBudget(Apiconfig.WALL_CLOTH_UPDATE_BUDGET, wallClothBean);
                    }
                    break;
                case 102://客户
                    if (data != null) {
                        type = 1;
                        String clientName = data.getStringExtra("clientName");
                        String clientPhone = data.getStringExtra("clientPhone");
                        String clientAddress = data.getStringExtra("clientAddress");
                        String clientId = data.getStringExtra("clientId");
                        // Shows all three client rows and switches the toggle to "delete client",
                        // matching the state initView sets up when a phone number is present.
                        wallClothClientNameR.setVisibility(View.VISIBLE);
                        wallClothClientPhoneR.setVisibility(View.VISIBLE);
                        wallClothClientaddressR.setVisibility(View.VISIBLE);
                        wallClothClientName.setText(clientName);
                        wallClothClientPhone.setText(clientPhone);
                        wallClothClientaddress.setText(clientAddress);
                        tvWallClothAddDelete.setText(R.string.delete_client);
                        tvWallClothAddDelete.setTextColor(Color.parseColor("#DE5555"));
                        wallClothBean.setCustomerName(clientName);
                        wallClothBean.setCustomerPhone(clientPhone);
                        wallClothBean.setCustomerAddress(clientAddress);
                        wallClothBean.setCustomerId(clientId);
                        commonPresenter.getWallClothUpdateBudget(Apiconfig.WALL_CLOTH_UPDATE_BUDGET, wallClothBean);
                    }
                    break;
                case 201://标题
                    if (data != null) {
                        type = 1;
                        String body = data.getStringExtra("body");
                        // The edited text is shown, stored in the bean and sent. Type 1 makes the
                        // reply regenerate the Excel sheet so the preview carries the new title.
                        wallClothTitleTv.setText(body);
                        wallClothBean.setTitle(body);
                        commonPresenter.getWallClothUpdateBudget(Apiconfig.WALL_CLOTH_UPDATE_BUDGET, wallClothBean);
                    }
                    break;
                case 202://备注
                    if (data != null) {
                        type = 1;
                        String body = data.getStringExtra("body");
                        // Same flow as the title, for the remarks field.
                        wallClothRemarkTv.setText(body);
                        wallClothBean.setRemarks(body);
                        commonPresenter.getWallClothUpdateBudget(Apiconfig.WALL_CLOTH_UPDATE_BUDGET, wallClothBean);
                    }
                    break;
            }
        }
    }
}
