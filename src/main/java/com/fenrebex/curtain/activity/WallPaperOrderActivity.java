/*
 * Shows and edits one wallpaper order that arrives as a serialized WallPaperBean in the launching
 * intent, and fetches a server-generated Excel budget for it by order id. Each edit writes into
 * the shared wallPaperBean, sets type to 1 and sends a budget update. When that update succeeds,
 * getRequest fetches the Excel again. Save sets type to 2, so the same successful update is
 * followed by a save-order request instead. The latest Excel response is kept in excelBean, which
 * the image and the text link both read before opening the viewer. The back button hands every
 * order field back to the caller.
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
import com.fenrebex.curtain.bean.WallPaperBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.OrderCenterPopWindow;
import com.fenrebex.curtain.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WallPaperOrderActivity extends CommonActivity<CommonPresenter> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.wall_paper_add_or_delete)
    RelativeLayout wallPaperAddOrDelete;
    @BindView(R.id.tv_wall_paper_deposit)
    TextView tvWallPaperDeposit;
    @BindView(R.id.wall_paper_client_name_r)
    RelativeLayout wallPaperClientNameR;
    @BindView(R.id.wall_paper_client_phone_r)
    RelativeLayout wallPaperClientPhoneR;
    @BindView(R.id.wall_paper_client_address_r)
    RelativeLayout wallPaperClientaddressR;
    @BindView(R.id.wall_paper_gold_set_r)
    RelativeLayout wallPaperGoldSetR;
    @BindView(R.id.wall_paper_order_state_r)
    RelativeLayout wallPaperOrderStateR;
    @BindView(R.id.wall_paper_date_r)
    RelativeLayout wallPaperDateR;
    @BindView(R.id.wall_paper_title_r)
    RelativeLayout wallPaperTitleR;
    @BindView(R.id.wall_paper_remark_r)
    RelativeLayout wallPaperRemarkR;
    @BindView(R.id.tv_wall_paper_add_delete)
    TextView tvWallPaperAddDelete;
    @BindView(R.id.wall_paper_client_name)
    TextView wallPaperClientName;
    @BindView(R.id.wall_paper_client_phone)
    TextView wallPaperClientPhone;
    @BindView(R.id.wall_paper_client_address)
    TextView wallPaperClientaddress;
    @BindView(R.id.tv_wall_paper_order_state)
    TextView tvWallPaperOrderState;
    @BindView(R.id.wall_paper_order_price)
    TextView wallPaperOrderPrice;
    @BindView(R.id.wall_paper_date_tv)
    TextView wallPaperDateTv;
    @BindView(R.id.wall_paper_date_arrow)
    ImageView wallPaperDateArrow;
    @BindView(R.id.wall_paper_title_tv)
    TextView wallPaperTitleTv;
    @BindView(R.id.wall_paper_remark_tv)
    TextView wallPaperRemarkTv;
    @BindView(R.id.wall_paper_excel_img)
    ImageView wallPaperExcelImg;
    @BindView(R.id.btn_save)
    Button saveBtn;
    @BindView(R.id.click_to_view_tv)
    TextView clickToViewTv;
    @BindView(R.id.wall_paper_gold_arrow)
    ImageView wallPaperGoldArrow;
    @BindView(R.id.wall_paper_client_arrow)
    ImageView wallPaperClientArrow;

    /**
     * Set once in getPresenter and used for every request here; initView already calls it, so
     * getPresenter must have run before initData.
     */
    private CommonPresenter commonPresenter;
    //日期
    private TimePickerView pvTime;
    //当前操作：1 修改后重新生成Excel，2 保存订单
    private int type;
    //数据源
    private WallPaperBean wallPaperBean;
    /**
     * Latest Excel response, null until the first one arrives. It is only replaced when a new
     * Excel response comes in, so the old one stays viewable while an update is running.
     */
    private ExcelBean excelBean;
    /**
     * Holds only the orderId entry, and is reused as the parameters for both the Excel fetch and
     * the save-order request.
     */
    private Map<String, Object> map;
    //订单号
    private long orderId;

    @Override
    protected CommonPresenter getPresenter() {
        // The presenter is kept in a field as well as returned, because this activity calls its
        // request methods directly.
        commonPresenter = new CommonPresenter();
        return commonPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wall_paper_order;
    }

    @Override
    protected void initData() {
        // Views are filled first, then listeners are attached, then the date picker is built. The
        // last two still run when initView has finished early on a missing bean; their listeners
        // only read the bean once they fire.
        initView();
        initClick();
        initTimeClick();
    }


    private void initView() {
        // Without this extra there is no order id to work with, so the activity shows a toast and
        // closes instead of rendering.
        wallPaperBean = (WallPaperBean) getIntent().getSerializableExtra("wallPaperBean");
        if (wallPaperBean == null) {
            Toast.makeText(WallPaperOrderActivity.this, "订单数据异常，请重新进入", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The order id goes into map here, and the first Excel request starts before any view is
        // filled; its response arrives later through getRequest.
        orderId = wallPaperBean.getId();
        map = new HashMap<>();
        map.put("orderId", orderId);
        commonPresenter.getWallPaperExcel(Apiconfig.WALL_PAPER_EXCEL, map);
        showLoadingDialog("请稍后...");
        tvTitle.setText(R.string.add_order);
        tvNext.setVisibility(View.GONE);
        // The price label starts from the original price, while a later price edit writes the
        // returned total into it.
        wallPaperOrderPrice.setText("订单价格:" + wallPaperBean.getOriginalPrice());
        tvWallPaperDeposit.setText("定金:" + wallPaperBean.getDeposit());
        if (!TextUtils.isEmpty(wallPaperBean.getCustomerName())) {
            wallPaperClientName.setText(wallPaperBean.getCustomerName());
        }
        // A non-empty phone number decides whether the phone and address rows are shown and
        // whether the toggle reads as delete or add. The toggle's click handler later reads this
        // visibility to choose its branch.
        if (!TextUtils.isEmpty(wallPaperBean.getCustomerPhone())) {
            wallPaperClientPhoneR.setVisibility(View.VISIBLE);
            wallPaperClientaddressR.setVisibility(View.VISIBLE);
            wallPaperClientPhone.setText(wallPaperBean.getCustomerPhone());
            tvWallPaperAddDelete.setText(R.string.delete_client);
            tvWallPaperAddDelete.setTextColor(Color.parseColor("#DE5555"));
        } else {
            wallPaperClientPhoneR.setVisibility(View.GONE);
            wallPaperClientaddressR.setVisibility(View.GONE);
            tvWallPaperAddDelete.setText(R.string.add_client);
            tvWallPaperAddDelete.setTextColor(Color.parseColor("#999999"));
        }
        if (!TextUtils.isEmpty(wallPaperBean.getCustomerAddress())) {
            wallPaperClientaddress.setText(wallPaperBean.getCustomerAddress());
        }
        // Status 1 is unpaid, 2 is deposit paid and 3 is paid in full. Any other value leaves the
        // label's layout text in place.
        switch (wallPaperBean.getPaymentStatus()) {
            case 1:
                tvWallPaperOrderState.setText("未支付");
                break;
            case 2:
                tvWallPaperOrderState.setText("已付定金");
                break;
            case 3:
                tvWallPaperOrderState.setText("已付全款");
                break;
        }
        if (!TextUtils.isEmpty(wallPaperBean.getAppointInstallationTime())) {
            wallPaperDateTv.setText(wallPaperBean.getAppointInstallationTime());
        }
        if (!TextUtils.isEmpty(wallPaperBean.getTitle())) {
            wallPaperTitleTv.setText(wallPaperBean.getTitle());
        }
        if (!TextUtils.isEmpty(wallPaperBean.getRemarks())) {
            wallPaperRemarkTv.setText(wallPaperBean.getRemarks());
        }
    }

    private void initClick() {
        //返回
        imgBack.setOnClickListener(v -> {
            // Every order field, edited or not, is returned so the caller can refresh its copy
            // without reloading the order.
            Intent intent = new Intent();
            intent.putExtra("orderId", orderId);
            intent.putExtra("customerId", wallPaperBean.getCustomerId());
            intent.putExtra("customerName", wallPaperBean.getCustomerName());
            intent.putExtra("customerPhone", wallPaperBean.getCustomerPhone());
            intent.putExtra("customerAddress", wallPaperBean.getCustomerAddress());
            intent.putExtra("originalPrice", wallPaperBean.getOriginalPrice());
            intent.putExtra("transactionPrice", wallPaperBean.getTransactionPrice());
            intent.putExtra("depositRatio", wallPaperBean.getDepositRatio());
            intent.putExtra("deposit", wallPaperBean.getDeposit());
            intent.putExtra("paymentStatus", wallPaperBean.getPaymentStatus());
            intent.putExtra("appointInstallationTime", wallPaperBean.getAppointInstallationTime());
            intent.putExtra("title", wallPaperBean.getTitle());
            intent.putExtra("remarks", wallPaperBean.getRemarks());
            // The caller sees result code 200 whether or not anything was saved.
            setResult(200, intent);
            finish();
        });
        //点击修改客户信息
        wallPaperClientNameR.setOnClickListener(v -> {
            // All screens opened from here use request code 10. onActivityResult tells their
            // replies apart by result code alone.
            Intent intent = new Intent(WallPaperOrderActivity.this, ClientManagementActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 10);
        });
        //点击新增或者删除
        wallPaperAddOrDelete.setOnClickListener(v -> {
            //如果电话的Relativelayout显示就是删除，否则不显示就是添加
            if (wallPaperClientPhoneR.getVisibility() == View.VISIBLE) {
                // Removing the client empties the name, phone, address and customer id in the
                // bean. Because type is 1, a successful update then fetches a fresh Excel rather
                // than saving.
                type = 1;
                wallPaperClientName.setText("");
                wallPaperClientPhone.setText("");
                wallPaperClientaddress.setText("");
                wallPaperBean.setCustomerName("");
                wallPaperBean.setCustomerPhone("");
                wallPaperBean.setCustomerAddress("");
                wallPaperBean.setCustomerId("");
                tvWallPaperAddDelete.setText(R.string.add_client);
                tvWallPaperAddDelete.setTextColor(Color.parseColor("#999999"));
                wallPaperClientPhoneR.setVisibility(View.GONE);
                wallPaperClientaddressR.setVisibility(View.GONE);
                commonPresenter.getWallPaperUpdateBudget(Apiconfig.WALL_PAPER_UPDATE_BUDGET, wallPaperBean);
            } else {
                // Picking a client does not change the bean here; the choice only arrives when
                // result code 102 comes back to onActivityResult.
                Intent intent = new Intent(WallPaperOrderActivity.this, NewClientActivity.class);
                intent.putExtra("clientId", wallPaperBean.getCustomerId());
                startActivityForResult(intent, 10);
            }
        });
        //修改价格
        wallPaperGoldSetR.setOnClickListener(v -> {
            // The current transaction price, original price, deposit ratio and deposit are passed
            // in. The edited values come back under result code 101.
            Intent intent = new Intent(WallPaperOrderActivity.this, GoldSettingActivity.class);
            intent.putExtra("orderAll", wallPaperBean.getTransactionPrice());
            intent.putExtra("oldAll", wallPaperBean.getOriginalPrice());
            intent.putExtra("ratio", wallPaperBean.getDepositRatio());
            intent.putExtra("deposit", wallPaperBean.getDeposit());
            startActivityForResult(intent, 10);
        });
        //修改状态
        wallPaperOrderStateR.setOnClickListener(v -> showOrderTypePop());
        //修改时间
        wallPaperDateR.setOnClickListener(v -> pvTime.show());
        //修改标题
        wallPaperTitleR.setOnClickListener(v -> {
            Intent intent = new Intent(WallPaperOrderActivity.this, EditActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("value", wallPaperTitleTv.getText().toString());
            startActivityForResult(intent, 10);
        });

        //修改备注
        wallPaperRemarkR.setOnClickListener(v -> {
            Intent intent = new Intent(WallPaperOrderActivity.this, EditActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("value", wallPaperRemarkTv.getText().toString());
            startActivityForResult(intent, 10);
        });
        // This handler and the text-link handler below do the same work, so the image and the link
        // behave identically.
        wallPaperExcelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer opens only for a response with code 200 and data. Anything else leads
                // to the toast below.
                if (excelBean != null &&
                        excelBean.getCode() == 200 &&
                        excelBean.getData() != null) {
                    Intent intent = new Intent(WallPaperOrderActivity.this, ExcelActivity.class);
                    // Both paths come back relative and are prefixed with Apiconfig.IMAGE_URL to
                    // form full addresses.
                    intent.putExtra("html", Apiconfig.IMAGE_URL + excelBean.getData().getHtmlPath());
                    intent.putExtra("excelPath", Apiconfig.IMAGE_URL + excelBean.getData().getExcelPath());
                    // An empty title is sent as the fixed "untitled file" label, so the viewer
                    // always receives a name.
                    if (!TextUtils.isEmpty(wallPaperTitleTv.getText().toString())) {
                        intent.putExtra("title", wallPaperTitleTv.getText().toString());
                    } else {
                        intent.putExtra("title", "未命名文件");
                    }
                    startActivity(intent);
                } else {
                    // While no response has arrived the toast says the Excel is still being
                    // generated; otherwise it shows the server's message.
                    Toast.makeText(WallPaperOrderActivity.this, excelBean == null ? "Excel生成中，请稍后再试" : excelBean.getMsg(), Toast.LENGTH_SHORT).show();
                }


            }
        });
        clickToViewTv.setOnClickListener(v -> {
            if (excelBean != null &&
                    excelBean.getCode() == 200 &&
                    excelBean.getData() != null) {
                Intent intent = new Intent(WallPaperOrderActivity.this, ExcelActivity.class);
                intent.putExtra("html", Apiconfig.IMAGE_URL + excelBean.getData().getHtmlPath());
                intent.putExtra("excelPath", Apiconfig.IMAGE_URL + excelBean.getData().getExcelPath());
                if (!TextUtils.isEmpty(wallPaperTitleTv.getText().toString())) {
                    intent.putExtra("title", wallPaperTitleTv.getText().toString());
                } else {
                    intent.putExtra("title", "未命名文件");
                }
                startActivity(intent);
            } else {
                Toast.makeText(WallPaperOrderActivity.this, excelBean == null ? "Excel生成中，请稍后再试" : excelBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

        });
        //保存
        saveBtn.setOnClickListener(v -> {
            // type is set before the request is sent, because getRequest reads it to decide
            // whether to save once the update succeeds.
            type = 2;
            showLoadingDialog("保存中...");
            commonPresenter.getWallPaperUpdateBudget(Apiconfig.WALL_PAPER_UPDATE_BUDGET, wallPaperBean);
        });
    }

    //设置日期相关
    private void initTimeClick() {
        // All three calendars start at the current moment, so the picker opens on today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // set(year, month, date) leaves the time fields alone, so startDate keeps the current time
        // of day and the range starts now.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        Calendar endDate = null;
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Choosing a date sends a budget update straight away. With type set to 1, success
                // is followed by a new Excel fetch.
                type = 1;
                // The date is formatted by TimeUtils.getTime, and that same string is both shown
                // and stored as the installation time.
                String time = TimeUtils.getTime(date);
                wallPaperDateTv.setText(time);
                wallPaperBean.setAppointInstallationTime(time);
                commonPresenter.getWallPaperUpdateBudget(Apiconfig.WALL_PAPER_UPDATE_BUDGET, wallPaperBean);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // When the picker runs as a dialog, its container is stretched to full width and pinned to
        // the bottom, and the window gets a slide animation and a light dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // MATCH_PARENT width with zero side margins lets the wheels span the whole screen
            // width.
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

    //订单类型
    private void showOrderTypePop() {
        // The screen behind is dimmed to 0.6 while the status list is open; the dismiss listener
        // restores it.
        OrderCenterPopWindow pop = new OrderCenterPopWindow(this, orderTypeList, 2);
        backgroundAlpha(0.6f);
        pop.showAtLocation(wallPaperOrderStateR, Gravity.BOTTOM, 0, 0);
        pop.setOnOrderCenterListener(new OrderCenterPopWindow.OnOrderCenterListener() {
            @Override
            public void getData(int paymentStatus, String value) {
                tvWallPaperOrderState.setText(value);
                // Changing the status sends no request by itself. The new value reaches the server
                // with the next budget update or save.
                wallPaperBean.setPaymentStatus(paymentStatus);
                pop.dismiss();
            }
        });
        // Restoring alpha to 1 on dismiss covers both a picked value and an outside tap.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public void getRequest(int tag, Object... objects) {
        // Responses are told apart by tag, and each one carries its bean in objects[0].
        switch (tag) {
            case Apiconfig.WALL_PAPER_UPDATE_BUDGET:
                UpdateGenerateBean updateGenerateBean = (UpdateGenerateBean) objects[0];
                if (updateGenerateBean.getCode() == 200) {
                    // A save is two steps: the budget update first, then the order save with map.
                    // type goes back to 0 so a later update is not mistaken for a save.
                    if (type == 2) {
                        commonPresenter.getWallPaperSaveOrder(Apiconfig.WALL_PAPER_SAVE_ORDER, map);
                        type = 0;
                    } else {
                        // For any other type, including 1 and 0, a successful update shows the
                        // loading dialog and fetches the Excel again.
                        showLoadingDialog("请稍后...");
                        commonPresenter.getWallPaperExcel(Apiconfig.WALL_PAPER_EXCEL, map);
                        type = 0;
                    }
                } else {
                    // On failure type is not reset, so the next successful tag 57 still follows
                    // the earlier intent. A save's "saving" dialog is closed here.
                    dismissLoadingDialog();
                    Toast.makeText(WallPaperOrderActivity.this, updateGenerateBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Apiconfig.WALL_PAPER_EXCEL:
                // The response is stored whatever its code, and the view handlers check the code
                // later. Storing it also closes the dialog shown before the fetch.
                excelBean = (ExcelBean) objects[0];
                dismissLoadingDialog();
                break;
            case Apiconfig.WALL_PAPER_SAVE_ORDER:
                // This is the second half of a save. It closes the "saving" dialog and reports the
                // result; type was already reset when the request went out.
                UpdateGenerateBean generateBean = (UpdateGenerateBean) objects[0];
                dismissLoadingDialog();
                if (generateBean.getCode() == 200) {
                    Toast.makeText(this, R.string.save_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, generateBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showError(Throwable e) {
        // Any failed request closes the loading dialog and shows the raw exception text. type is
        // left as it was.
        dismissLoadingDialog();
        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to request code 10 are handled. Within it, result codes 101, 102, 201 and
        // 202 each update one part of the bean; other codes and null data are ignored.
        if (requestCode != 10) {
            return;
        }
        switch (resultCode) {
            case 101:
                if (null != data) {
                    type = 1;
                    // Missing extras fall back to 0 for the total and deposit and 100 for the
                    // ratio. With no extras at all, the labels show "订单价格:0.0" and "定金:0.0".
                    double orderTotalPrice = data.getDoubleExtra("orderAll", 0);
                    double ratio = data.getDoubleExtra("ratio", 100);
                    double deposit = data.getDoubleExtra("deposit", 0);
                    //修改显示数据
                    wallPaperOrderPrice.setText("订单价格:" + orderTotalPrice);
                    tvWallPaperDeposit.setText("定金:" + deposit);
                    wallPaperBean.setDeposit(deposit);
                    wallPaperBean.setDepositRatio(ratio);
                    wallPaperBean.setTransactionPrice(orderTotalPrice);
                    commonPresenter.getWallPaperUpdateBudget(Apiconfig.WALL_PAPER_UPDATE_BUDGET, wallPaperBean);
                }
                break;
            case 102:
                if (null != data) {
                    type = 1;
                    // The returned client fills all three rows and switches the toggle to delete
                    // mode, the same state initView sets when a phone is present.
                    String clientName = data.getStringExtra("clientName");
                    String clientPhone = data.getStringExtra("clientPhone");
                    String clientAddress = data.getStringExtra("clientAddress");
                    String clientId = data.getStringExtra("clientId");
                    wallPaperClientNameR.setVisibility(View.VISIBLE);
                    wallPaperClientPhoneR.setVisibility(View.VISIBLE);
                    wallPaperClientaddressR.setVisibility(View.VISIBLE);
                    wallPaperClientName.setText(clientName);
                    wallPaperClientPhone.setText(clientPhone);
                    wallPaperClientaddress.setText(clientAddress);
                    tvWallPaperAddDelete.setText(R.string.delete_client);
                    tvWallPaperAddDelete.setTextColor(Color.parseColor("#DE5555"));
                    wallPaperBean.setCustomerName(clientName);
                    wallPaperBean.setCustomerPhone(clientPhone);
                    wallPaperBean.setCustomerAddress(clientAddress);
                    wallPaperBean.setCustomerId(clientId);
                    commonPresenter.getWallPaperUpdateBudget(Apiconfig.WALL_PAPER_UPDATE_BUDGET, wallPaperBean);
                }
                break;
            case 201:
                if (null != data) {
                    type = 1;
                    // Result 201 is the title editor's reply, opened with type 1; the text comes
                    // back in the body extra.
                    String body = data.getStringExtra("body");
                    wallPaperTitleTv.setText(body);
                    wallPaperBean.setTitle(body);
                    commonPresenter.getWallPaperUpdateBudget(Apiconfig.WALL_PAPER_UPDATE_BUDGET, wallPaperBean);
                }
                break;
            case 202:
                if (null != data) {
                    type = 1;
                    // Result 202 is the remark editor's reply, opened with type 2; it reads the
                    // same body extra as the title.
                    String body = data.getStringExtra("body");
                    wallPaperRemarkTv.setText(body);
                    wallPaperBean.setRemarks(body);
                    commonPresenter.getWallPaperUpdateBudget(Apiconfig.WALL_PAPER_UPDATE_BUDGET, wallPaperBean);
                }
                break;
        }
    }
}
