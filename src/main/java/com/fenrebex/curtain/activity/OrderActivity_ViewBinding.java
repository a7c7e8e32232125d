/*
 * Binds each of the 25 annotated view fields of OrderActivity by looking up its id under a root
 * view and casting the view to the field's declared type. unbind later clears them so the activity
 * no longer holds those views. Binding must happen after the layout is inflated, because every
 * lookup is required.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the content view is set
   * or the lookups fail.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails when an id is absent or has the wrong type. The quoted field name
   * is used only to build that error message.
   */
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.clientName = Utils.findRequiredViewAsType(source, R.id.client_name, "field 'clientName'", TextView.class);
    target.clientNameR = Utils.findRequiredViewAsType(source, R.id.client_name_r, "field 'clientNameR'", RelativeLayout.class);
    target.clientPhone = Utils.findRequiredViewAsType(source, R.id.client_phone, "field 'clientPhone'", TextView.class);
    target.clientPhoneR = Utils.findRequiredViewAsType(source, R.id.client_phone_r, "field 'clientPhoneR'", RelativeLayout.class);
    target.clientAddress = Utils.findRequiredViewAsType(source, R.id.client_address, "field 'clientAddress'", TextView.class);
    target.clientAddressR = Utils.findRequiredViewAsType(source, R.id.client_address_r, "field 'clientAddressR'", RelativeLayout.class);
    target.tvAddDelete = Utils.findRequiredViewAsType(source, R.id.tv_add_delete, "field 'tvAddDelete'", TextView.class);
    target.addOrDelete = Utils.findRequiredViewAsType(source, R.id.add_or_delete, "field 'addOrDelete'", RelativeLayout.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.goldSetR = Utils.findRequiredViewAsType(source, R.id.gold_set_r, "field 'goldSetR'", RelativeLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.dateR = Utils.findRequiredViewAsType(source, R.id.date_r, "field 'dateR'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleR = Utils.findRequiredViewAsType(source, R.id.title_r, "field 'titleR'", RelativeLayout.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.remarkR = Utils.findRequiredViewAsType(source, R.id.remark_r, "field 'remarkR'", RelativeLayout.class);
    target.excelImg = Utils.findRequiredViewAsType(source, R.id.excel_img, "field 'excelImg'", ImageView.class);
    target.clickToViewTv = Utils.findRequiredViewAsType(source, R.id.click_to_view_tv, "field 'clickToViewTv'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.orderStateR = Utils.findRequiredViewAsType(source, R.id.order_state_r, "field 'orderStateR'", RelativeLayout.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'saveBtn'", Button.class);
  }

  /**
   * target is cleared before the fields, so a second unbind finds null and throws instead of
   * running twice.
   */
  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbinding.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.clientName = null;
    target.clientNameR = null;
    target.clientPhone = null;
    target.clientPhoneR = null;
    target.clientAddress = null;
    target.clientAddressR = null;
    target.tvAddDelete = null;
    target.addOrDelete = null;
    target.orderPrice = null;
    target.tvDeposit = null;
    target.goldSetR = null;
    target.dateTv = null;
    target.dateR = null;
    target.titleTv = null;
    target.titleR = null;
    target.remarkTv = null;
    target.remarkR = null;
    target.excelImg = null;
    target.clickToViewTv = null;
    target.tvOrderState = null;
    target.orderStateR = null;
    target.saveBtn = null;
  }
}
