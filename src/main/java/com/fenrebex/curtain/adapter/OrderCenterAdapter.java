/*
 * Shows a list of orders in a RecyclerView, filling each row's type, names, dates, title, price,
 * address, installation progress, payment state, remarks and appointment time from its bean. A tap
 * on the whole row opens the details screen. Phone, spreadsheet, detail, overview and delete taps
 * go to listeners the owner sets. Tapping a progress step opens a confirm dialog, and confirming
 * sends the new status through the presenter, writes it into the matching beans and redraws the
 * list. The adapter shares the order list, the last bound holder and the current dialog between
 * its binding and dialog code, and its context must implement BaseView.
 */
package com.fenrebex.curtain.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.fenrebex.curtain.R;
import com.fenrebex.curtain.activity.OrderCenterDetailsActivity;
import com.fenrebex.curtain.base.BaseView;
import com.fenrebex.curtain.base.CommonPresenter;
import com.fenrebex.curtain.bean.OrderCenterBean;
import com.fenrebex.curtain.config.Apiconfig;
import com.fenrebex.curtain.dialog.CurtainDialog;
import com.fenrebex.curtain.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCenterAdapter extends RecyclerView.Adapter{
    private Context mContext;
    /**
     * Backing rows, created here and only cleared or appended to by loadData, so getItemCount
     * never sees null.
     */
    private List<OrderCenterBean.DataBean.PageBean.ListBean> list = new ArrayList<>();
    private TimePickerView pvTime;
    /**
     * Dialog from the latest switchInstallationStatus call; updateInstallationStatus dismisses
     * whichever dialog this field holds when a confirm arrives.
     */
    private CurtainDialog curtainDialog;
    /**
     * Attached to the context in the constructor and used to send installation status changes.
     */
    private CommonPresenter commonPresenter = new CommonPresenter();

    /**
     * Holder from the most recent onBindViewHolder call; judgeAppointmentTimeShow and
     * updateInstallationStatus draw into this holder rather than one passed to them.
     */
    private OrderCenterViewHolder holder;

    public OrderCenterAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        // Casts the context to BaseView, so a context that does not implement it throws
        // ClassCastException here.
        commonPresenter.attach((BaseView) mContext);
    }

    /*
     * 加载数据
     * */
    public void loadData(List<OrderCenterBean.DataBean.PageBean.ListBean> list, boolean isLoadNew){
        // With isLoadNew the rows are replaced; otherwise the new page is appended, so 10 rows
        // plus a page of 10 gives 20.
        if (isLoadNew) {
            this.list.clear();
        }
        // ArrayList.addAll throws NullPointerException on a null list; an empty list only redraws.
        this.list.addAll(list);
        // Redraws every row, since both the count and the contents may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params without attaching; RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_center,parent,false);
        return new OrderCenterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Stored in the field so the helper methods called below draw into the row being bound.
        this.holder = (OrderCenterViewHolder) holder;

        //绑定数据
        //判断订单类型
        switch (list.get(position).getType()){
            case 1://窗帘订单
                this.holder.itemOrderTypeTv.setText(R.string.curtain_order);
                break;
            case 2://壁纸订单
                this.holder.itemOrderTypeTv.setText(R.string.wallpaper_order);
                break;
            case 3://壁布订单
                this.holder.itemOrderTypeTv.setText(R.string.wallcloth_order);
                break;
        }

        //判断订单处于哪种状态
        switch (list.get(position).getInstallationStatus()){
            case 0://未进行安装
                this.holder.prepaidInstallImg.setImageResource(R.drawable.no_finish_icon);
                this.holder.installingImg.setImageResource(R.drawable.no_finish_icon);
                this.holder.finishInstallImg.setImageResource(R.drawable.no_finish_icon);
                break;
            case 1://已预约安装
                this.holder.prepaidInstallImg.setImageResource(R.drawable.finish_icon);
                this.holder.installingImg.setImageResource(R.drawable.no_finish_icon);
                this.holder.finishInstallImg.setImageResource(R.drawable.no_finish_icon);
                break;
            case 2://安装中
                this.holder.prepaidInstallImg.setImageResource(R.drawable.finish_icon);
                this.holder.installingImg.setImageResource(R.drawable.finish_icon);
                this.holder.finishInstallImg.setImageResource(R.drawable.no_finish_icon);
                break;
            case 3://完成安装
                this.holder.prepaidInstallImg.setImageResource(R.drawable.finish_icon);
                this.holder.installingImg.setImageResource(R.drawable.finish_icon);
                this.holder.finishInstallImg.setImageResource(R.drawable.finish_icon);
                break;
        }


        // Empty fields are set to empty text so a reused row does not keep the previous order's
        // values.
        if (!TextUtils.isEmpty(list.get(position).getUserName())){
            this.holder.itemOrderNameTv.setText(list.get(position).getUserName());
        }else{
            this.holder.itemOrderNameTv.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).getGmtCreate())){
            this.holder.itemOrderTimeTv.setText(list.get(position).getGmtCreate());
        }else{
            this.holder.itemOrderTimeTv.setText("");
        }

        // The title falls back to the customer name plus 的订单, and then to a fixed unnamed label.
        // The fallback is written back into the bean, so the spreadsheet tap, which passes
        // getTitle, receives a title.
        if (!TextUtils.isEmpty(list.get(position).getTitle())){
            this.holder.itemOrderTitleTv.setText(list.get(position).getTitle());
        }else if (!TextUtils.isEmpty(list.get(position).getCustomerName())){
            this.holder.itemOrderTitleTv.setText(list.get(position).getCustomerName() + "的订单");
            list.get(position).setTitle(list.get(position).getCustomerName() + "的订单");
        }else{
            this.holder.itemOrderTitleTv.setText(R.string.no_name_order);
            list.get(position).setTitle("未命名订单");
        }

        if (!TextUtils.isEmpty(list.get(position).getTransactionPrice())){
            this.holder.itemOrderMoneyTv.setText(list.get(position).getTransactionPrice());
        }else{
            this.holder.itemOrderMoneyTv.setText("");
        }

        // An empty address hides the address row; the same emptiness feeds the locationAndTimeLl
        // check at the end of the bind.
        if (!TextUtils.isEmpty(list.get(position).getCustomerAddress())){
            this.holder.locationLl.setVisibility(View.VISIBLE);
            this.holder.itemOrderAddressTv.setText(list.get(position).getCustomerAddress());
        }else{
            this.holder.locationLl.setVisibility(View.GONE);
            this.holder.itemOrderAddressTv.setText("");
        }

        // Casts the context to Activity and opens the details screen with order_id and request
        // code 15, so the result comes back to that Activity's onActivityResult.
        this.holder.itemOrderL.setOnClickListener((view)->{
            ((Activity) mContext).startActivityForResult(new Intent(mContext, OrderCenterDetailsActivity.class)
                    .putExtra("order_id", list.get(position).getId()), 15);
        });

        //点击电话
        this.holder.itemOrderPhone.setOnClickListener((view)->{
                // phoneListener must be set before a phone tap, or this throws
                // NullPointerException.
                phoneListener.getData(list.get(position).getCustomerPhone());
        });

        //点击excel文件
        this.holder.itemOrderExcel.setOnClickListener((view)->{
            // Both paths are prefixed with Apiconfig.IMAGE_URL, and the title may be the fallback
            // written into the bean above.
            excelListener.getData(
                    Apiconfig.IMAGE_URL + list.get(position).getExcelPath(),
                    Apiconfig.IMAGE_URL + list.get(position).getHtmlPath(),
                    list.get(position).getTitle());
        });

        //点击预约安装图标或文字
        this.holder.prepaidInstallImg.setOnClickListener((view)->{
            // Tapping a step toggles it. At status 1 it asks to go back to 0; from any other
            // status it asks for 1. The row's status is written only when the dialog is
            // confirmed.
            boolean isAppointment = list.get(position).getInstallationStatus() == 1;
            switchInstallationStatus(
                    list.get(position).getId(),
                    isAppointment ?
                            mContext.getResources().getString(R.string.cancel_progress_appointment) :
                            mContext.getResources().getString(R.string.switch_progress_appointment),
                    isAppointment ? 0 : 1);
        });
        // The text runs the same toggle as the icon, so tapping either one opens the same dialog.
        this.holder.prepaidInstallTv.setOnClickListener((view)->{
            boolean isAppointment = list.get(position).getInstallationStatus() == 1;
            switchInstallationStatus(
                    list.get(position).getId(),
                    isAppointment ?
                            mContext.getResources().getString(R.string.cancel_progress_appointment) :
                            mContext.getResources().getString(R.string.switch_progress_appointment),
                    isAppointment ? 0 : 1);
        });

        //点击安装中图标或文字
        this.holder.installingImg.setOnClickListener((view)->{
            // At status 2 this asks to step back to 1; from any other status it asks for 2. For
            // example, from 0 it goes straight to 2 without passing 1.
            boolean isInstalling = list.get(position).getInstallationStatus() == 2;
            switchInstallationStatus(
                    list.get(position).getId(),
                    isInstalling ?
                            mContext.getResources().getString(R.string.cancel_progress_installing) :
                            mContext.getResources().getString(R.string.switch_progress_installing),
                    isInstalling ? 1 : 2);
        });
        this.holder.installingTv.setOnClickListener((view)->{
            boolean isInstalling = list.get(position).getInstallationStatus() == 2;
            switchInstallationStatus(
                    list.get(position).getId(),
                    isInstalling ?
                            mContext.getResources().getString(R.string.cancel_progress_installing) :
                            mContext.getResources().getString(R.string.switch_progress_installing),
                    isInstalling ? 1 : 2);
        });

        //点击完成安装图标或文字
        this.holder.finishInstallImg.setOnClickListener((view)->{
            // At status 3 this asks to go back to 2; from any other status it asks for 3, so an
            // order can be marked complete from any earlier step.
            boolean isFinishInstall = list.get(position).getInstallationStatus() == 3;
            switchInstallationStatus(
                    list.get(position).getId(),
                    isFinishInstall ?
                            mContext.getResources().getString(R.string.cancel_progress_complete) :
                            mContext.getResources().getString(R.string.switch_progress_complete),
                    isFinishInstall ? 2 : 3);
        });
        this.holder.finishInstallTv.setOnClickListener((view)->{
            boolean isFinishInstall = list.get(position).getInstallationStatus() == 3;
            switchInstallationStatus(
                    list.get(position).getId(),
                    isFinishInstall ?
                            mContext.getResources().getString(R.string.cancel_progress_complete) :
                            mContext.getResources().getString(R.string.switch_progress_complete),
                    isFinishInstall ? 2 : 3);
        });

        //点击查看详情
        this.holder.detailTv.setOnClickListener((view)->{
            // detailListener, overviewListener and deleteListener must each be set before their
            // tap, or that tap throws NullPointerException.
            detailListener.getData(
                    list.get(position).getId(),
                    list.get(position).getType());
        });
        //点击查看概略
        this.holder.overviewTv.setOnClickListener((view)->{
            // Passes the bean object held in the list, so changes the listener makes to it appear
            // the next time this row binds.
            overviewListener.getData(list.get(position));
        });
        //点击删除订单
        this.holder.deleteTv.setOnClickListener((view)->{
            deleteListener.getData(list.get(position).getId());
        });


        //判断订单的收款情况
        switch (list.get(position).getPaymentStatus()){
            // Payment status 0 hides the whole money row, unless the remarks check below shows it
            // again.
            case 0:
                this.holder.orderMoneyLl.setVisibility(View.GONE);
                this.holder.itemOrderMoneyType.setVisibility(View.GONE);
                this.holder.itemOrderMoney.setVisibility(View.GONE);
                this.holder.itemOrderMoneyType.setText("");
                this.holder.itemOrderMoney.setText("");
                break;
            case 1:
                this.holder.orderMoneyLl.setVisibility(View.VISIBLE);
                this.holder.itemOrderMoneyType.setVisibility(View.VISIBLE);
                this.holder.itemOrderMoney.setVisibility(View.VISIBLE);
                this.holder.itemOrderMoneyType.setText(R.string.no_pay);
                this.holder.itemOrderMoneyType.setTextColor(mContext.getResources().getColor(R.color.red, null));
                this.holder.itemOrderMoneyType.setBackground(mContext.getResources().getDrawable(R.drawable.pay_no_red_bg, null));
                // An empty or null deposit counts as 0. The cast drops the fraction, so "300.9"
                // shows 定金:300, and any value equal to 0 shows 未设置定金.
                this.holder.itemOrderMoney.setText(amount(list.get(position).getDeposit()) == 0 ? "未设置定金" :
                        "定金:" + (int)amount(list.get(position).getDeposit()));
                break;
            case 2:
                this.holder.orderMoneyLl.setVisibility(View.VISIBLE);
                this.holder.itemOrderMoneyType.setVisibility(View.VISIBLE);
                this.holder.itemOrderMoney.setVisibility(View.VISIBLE);
                this.holder.itemOrderMoneyType.setText(R.string.pay_deposit);
                this.holder.itemOrderMoneyType.setTextColor(mContext.getResources().getColor(R.color.blue, null));
                this.holder.itemOrderMoneyType.setBackground(mContext.getResources().getDrawable(R.drawable.pay_deposit_blue_bg, null));
                // Balance is price minus deposit, truncated toward zero. For example, "1500.8" and
                // "500" show 尾款:1000. An empty or null amount counts as 0.
                this.holder.itemOrderMoney.setText("尾款:" +
                        (int) (amount(list.get(position).getTransactionPrice()) - amount(list.get(position).getDeposit())));
                break;
            // When fully paid, only the status label is shown and the amount text is hidden.
            case 3:
                this.holder.orderMoneyLl.setVisibility(View.VISIBLE);
                this.holder.itemOrderMoneyType.setVisibility(View.VISIBLE);
                this.holder.itemOrderMoneyType.setText(R.string.all_pay);
                this.holder.itemOrderMoneyType.setTextColor(mContext.getResources().getColor(R.color.green, null));
                this.holder.itemOrderMoneyType.setBackground(mContext.getResources().getDrawable(R.drawable.pay_finish_green_bg, null));
                this.holder.itemOrderMoney.setVisibility(View.GONE);
                break;
        }


        //判断是否有备注数据,有则展示,没有不展示
        if (!TextUtils.isEmpty(list.get(position).getRemarks())){
            // Remarks make orderMoneyLl visible even at payment status 0. With no remarks, that
            // row keeps the visibility the payment switch set.
            this.holder.orderMoneyLl.setVisibility(View.VISIBLE);
            this.holder.remarksTv.setText(list.get(position).getRemarks());
            this.holder.remarksTv.setVisibility(View.VISIBLE);
        }else{
            this.holder.remarksTv.setVisibility(View.GONE);
        }


        //判断是否该显示预约安装时间的位置,
        boolean hasTime = judgeAppointmentTimeShow(
                list.get(position).getInstallationStatus(),
                list.get(position).getAppointInstallationTime());
        //根据地址和预约时间,判断位置和时间区域是否展示
        if (TextUtils.isEmpty(list.get(position).getCustomerAddress()) && !hasTime){
            // The combined block is hidden only when there is no address and no appointment time.
            // For example, status 1 with a time but no address keeps it visible for the time.
            this.holder.locationAndTimeLl.setVisibility(View.GONE);
        }else{
            this.holder.locationAndTimeLl.setVisibility(View.VISIBLE);
        }


    }

    /*
     * 安装状态的转换
     * */
    private void switchInstallationStatus(String dataId, String title, int status){
        // Builds a new dialog on each tap and keeps it in curtainDialog; nothing is sent until its
        // click listener fires.
        curtainDialog = new CurtainDialog(mContext, 9, mContext.getResources().getString(R.string.switch_progress),title);
        curtainDialog.show();
        curtainDialog.setOnDialogClickListener((view)->{
            // The target status was fixed when the step was tapped; it is not read again at
            // confirm.
            updateInstallationStatus(dataId, status);
        });
    }

    /*
     * 更新数据
     * */
    private void updateInstallationStatus(String dataId, int status){
        // Sends orderId and the new installStatus, stores it in the order's row, then closes the
        // dialog. Icons follow the same 0–3 ladder as in onBindViewHolder.
        Map<String,Object> params = new HashMap<>();
        // The request carries orderId as the string id and installStatus as the int target, 0 to
        // 3.
        params.put("orderId",dataId);
        params.put("installStatus",status);
        // The local bean is updated right after the request is issued, without waiting for its
        // outcome.
        commonPresenter.getSwitchOrderInstallationStatus(Apiconfig.SWITCH_ORDER_INSTALLATION_STATUS, params);
        // Every bean with this id gets the new status. Each bean's getId() must be non-null, or
        // equals throws NullPointerException.
        for (OrderCenterBean.DataBean.PageBean.ListBean bean : list) {
            if (bean.getId().equals(dataId)) {
                bean.setInstallationStatus(status);
            }
        }
        curtainDialog.dismiss();

        //判断订单处于哪种状态
        switch (status){
            case 0://未进行安装
                this.holder.prepaidInstallImg.setImageResource(R.drawable.no_finish_icon);
                this.holder.installingImg.setImageResource(R.drawable.no_finish_icon);
                this.holder.finishInstallImg.setImageResource(R.drawable.no_finish_icon);
                break;
            case 1://已预约安装
                this.holder.prepaidInstallImg.setImageResource(R.drawable.finish_icon);
                this.holder.installingImg.setImageResource(R.drawable.no_finish_icon);
                this.holder.finishInstallImg.setImageResource(R.drawable.no_finish_icon);
                break;
            case 2://安装中
                this.holder.prepaidInstallImg.setImageResource(R.drawable.finish_icon);
                this.holder.installingImg.setImageResource(R.drawable.finish_icon);
                this.holder.finishInstallImg.setImageResource(R.drawable.no_finish_icon);
                break;
            case 3://完成安装
                this.holder.prepaidInstallImg.setImageResource(R.drawable.finish_icon);
                this.holder.installingImg.setImageResource(R.drawable.finish_icon);
                this.holder.finishInstallImg.setImageResource(R.drawable.finish_icon);
                break;
        }

        // Rebinds all rows from the updated beans, so progress icons and appointment-time
        // visibility are redrawn from the stored status.
        notifyDataSetChanged();
    }

    /*
     * 设置item的数量
     * */
    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * Finds each sub-view once per inflated row, so binding only sets content and visibility.
     */
    class OrderCenterViewHolder extends RecyclerView.ViewHolder{

        //item顶部:订单类型,订单所属人,订单时间
        public LinearLayout itemOrderL;//item的整体布局
        public TextView itemOrderTypeTv;//订单类型
        public TextView itemOrderNameTv;//订单所属人
        public TextView itemOrderTimeTv;//订单时间
        public View itemOrderV;
        //item中部:订单标题,交易金额
        public TextView itemOrderTitleTv;//订单标题
        public TextView itemOrderMoneyTv;//交易金额
        //位置
        public LinearLayout locationLl;//ll_location
        public ImageView locationImg;//location_img
        public TextView itemOrderAddressTv;//item_order_address_tv
        //安装流程图标
        public ImageView prepaidInstallImg;//预约安装
        public TextView prepaidInstallTv;//预约安装
        public View prepaidInstallV;
        public ImageView installingImg;//正在安装
        public TextView installingTv;//正在安装
        public View installingV;
        public ImageView finishInstallImg;//安装完成
        public TextView finishInstallTv;//安装完成
        //安装预约或安装中的时间和位置信息
        public LinearLayout locationAndTimeLl;//位置和预约安装时间
        //预约时间显示
        public LinearLayout timeLl;//预约时间的所有布局
        public TextView itemAppointment;//预约安装
        public TextView itemAppointmentTime;//时间
        //订单收款情况显示
        public LinearLayout orderMoneyLl;
        public TextView itemOrderMoneyType;//收款状态
        public TextView itemOrderMoney;//定金或尾款
        public TextView remarksTv;
        //电话和excel
        public ImageView itemOrderPhone;
        public ImageView itemOrderExcel;
        //删除,概略,详情
        public TextView deleteTv;
        public TextView overviewTv;
        public TextView detailTv;

        public OrderCenterViewHolder(@NonNull View view) {
            super(view);
            itemOrderL = view.findViewById(R.id.item_order_l);
            itemOrderTypeTv = view.findViewById(R.id.item_order_type_tv);
            itemOrderNameTv = view.findViewById(R.id.item_order_name_tv);
            itemOrderTimeTv = view.findViewById(R.id.item_order_time_tv);
            itemOrderV = view.findViewById(R.id.item_order_v);
            itemOrderTitleTv = view.findViewById(R.id.item_order_title_tv);
            itemOrderMoneyTv = view.findViewById(R.id.item_order_money_tv);
            locationLl = view.findViewById(R.id.ll_location);
            locationImg = view.findViewById(R.id.location_img);
            itemOrderAddressTv = view.findViewById(R.id.item_order_address_tv);
            prepaidInstallImg = view.findViewById(R.id.prepaid_install_img);
            prepaidInstallTv = view.findViewById(R.id.prepaid_install_tv);
            prepaidInstallV = view.findViewById(R.id.prepaid_install_v);
            installingImg = view.findViewById(R.id.installing_img);
            installingTv = view.findViewById(R.id.installing_tv);
            installingV = view.findViewById(R.id.installing_v);
            finishInstallImg = view.findViewById(R.id.finish_install_img);
            finishInstallTv = view.findViewById(R.id.finish_install_tv);
            locationAndTimeLl = view.findViewById(R.id.ll_location_and_time);
            timeLl = view.findViewById(R.id.ll_time);
            itemAppointment = view.findViewById(R.id.item_appointment);
            itemAppointmentTime = view.findViewById(R.id.item_appointment_time);
            orderMoneyLl = view.findViewById(R.id.ll_order_money);
            itemOrderMoneyType = view.findViewById(R.id.item_order_money_type);
            itemOrderMoney = view.findViewById(R.id.item_order_money);
            remarksTv = view.findViewById(R.id.tv_remarks);
            itemOrderPhone = view.findViewById(R.id.item_order_phone);
            itemOrderExcel = view.findViewById(R.id.item_order_excel);
            deleteTv = view.findViewById(R.id.tv_delete);
            overviewTv = view.findViewById(R.id.tv_overview);
            detailTv = view.findViewById(R.id.tv_detail);

        }


    }


    //点击监听
    private OnOrderDetailClick detailListener;
    /**
     * Only one detail listener is kept, and a later call replaces it for every row.
     */
    public void setOnOrderDetailClick(OnOrderDetailClick mListener){
        this.detailListener = mListener;
    }
    /**
     * Receives the order id and its type value as stored in the bean.
     */
    public interface OnOrderDetailClick{
        void getData(String dataId, int type);
    }
    private OnOrderOverviewClick overviewListener;
    public void setOnOrderOverviewClick(OnOrderOverviewClick mListener){
        this.overviewListener = mListener;
    }
    /**
     * Receives the whole bean for the tapped row.
     */
    public interface OnOrderOverviewClick{
        void getData(OrderCenterBean.DataBean.PageBean.ListBean bean);
    }
    private OnOrderDeleteClick deleteListener;
    public void setOnOrderDeleteClick(OnOrderDeleteClick mListener){
        this.deleteListener = mListener;
    }
    /**
     * Receives the id of the order whose delete text was tapped; nothing is removed from this list
     * here.
     */
    public interface OnOrderDeleteClick{
        void getData(String dataId);
    }
    private OnPhoneClick phoneListener;
    public void setOnPhoneClick(OnPhoneClick mListener){
        this.phoneListener = mListener;
    }
    /**
     * Receives the customer phone as stored, which may be empty or null.
     */
    public interface OnPhoneClick{
        void getData(String number);
    }
    private OnExcelClick excelListener;
    public void setOnExcelListener(OnExcelClick mListener){
        this.excelListener = mListener;
    }
    /**
     * Receives the spreadsheet and page paths already prefixed with Apiconfig.IMAGE_URL, plus the
     * row's title.
     */
    public interface OnExcelClick{
        void getData(String excelPath,String htmlPath,String title);
    }

    /*
     * 判断预约安装时间
     * */
    private boolean judgeAppointmentTimeShow(int installStatus, String timeStr){
        // Only status 1 with a non-empty time shows the time and returns true. Every other status,
        // and status 1 without a time, hides timeLl and returns false, so a reused row does not
        // keep another order's time.
        switch (installStatus){
            case 1://已预约安装
                if (!TextUtils.isEmpty(timeStr)){
                    this.holder.timeLl.setVisibility(View.VISIBLE);
                    this.holder.itemAppointmentTime.setText(timeStr);
                    // judgeAppointmentTimeColor returns a color resource id, and it is resolved
                    // here against the context's resources.
                    this.holder.itemAppointmentTime.setTextColor(mContext.getResources().getColor(judgeAppointmentTimeColor(timeStr), null));
                    return true;
                }
                break;
            case 2://安装中
            case 3://完成安装
                this.holder.timeLl.setVisibility(View.GONE);
                break;
        }
        // Reached from status 1 with no time and from every other status, so the time row is
        // hidden and false is returned.
        this.holder.timeLl.setVisibility(View.GONE);
        return false;
    }

    /*
     * 金额,空时为0
     * */
    public static double amount(String value){
        // Empty or null gives 0, and "12.5" gives 12.5. Non-empty text that is not a number makes
        // parseDouble throw NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }

    /*
     * 判断时间并设置对应的颜色
     * */
    private int judgeAppointmentTimeColor(String timeStr){
        // Stays 0 when parsing fails, and 0 makes the method return red.
        int day = 0;
        try {
            // SimpleDateFormat.parse reads from the start and may stop early, so text after the
            // yyyy-MM-dd part, such as a time of day, is ignored.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formatter.parse(timeStr);
            day = TimeUtils.getDifferentDays(new Date(), date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Whatever TimeUtils.getDifferentDays returns for now and the parsed date, a value below 1
        // gives red and 1 or more gives green.
        return day < 1 ? R.color.red : R.color.green;
    }
}
