/*
 * Binds the activity's view fields to the layout views by id, and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument form looks
 * up each id under the given view, checks its type, and fails if a required view is absent or of
 * another class. unbind nulls every field and the target reference, so a second call throws
 * IllegalStateException.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class OrderCenterDetailsActivity_ViewBinding implements Unbinder {
  private OrderCenterDetailsActivity target;

  public OrderCenterDetailsActivity_ViewBinding(OrderCenterDetailsActivity target) {
    // Uses the whole window as the search root, so the layout must already be the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCenterDetailsActivity_ViewBinding(OrderCenterDetailsActivity target, View source) {
    this.target = target;

    // The field description passed with each id names the field in the failure message when its
    // view is missing or has the wrong type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.orderClientName = Utils.findRequiredViewAsType(source, R.id.order_client_name, "field 'orderClientName'", TextView.class);
    target.clientPhone = Utils.findRequiredViewAsType(source, R.id.client_phone, "field 'clientPhone'", TextView.class);
    target.clientaddress = Utils.findRequiredViewAsType(source, R.id.client_address, "field 'clientaddress'", TextView.class);
    target.orderTitleEt = Utils.findRequiredViewAsType(source, R.id.order_title_et, "field 'orderTitleEt'", EditText.class);
    target.orderDetailsPrice = Utils.findRequiredViewAsType(source, R.id.order_details_price, "field 'orderDetailsPrice'", TextView.class);
    target.depositPriceTv = Utils.findRequiredViewAsType(source, R.id.deposit_price_tv, "field 'depositPriceTv'", TextView.class);
    target.orderGoldR = Utils.findRequiredViewAsType(source, R.id.order_gold_r, "field 'orderGoldR'", RelativeLayout.class);
    target.orderCertificateR = Utils.findRequiredViewAsType(source, R.id.order_certificate_r, "field 'orderCertificateR'", RelativeLayout.class);
    target.orderDetailsTypeTv = Utils.findRequiredViewAsType(source, R.id.order_details_type_tv, "field 'orderDetailsTypeTv'", TextView.class);
    target.orderDetailsTypeR = Utils.findRequiredViewAsType(source, R.id.order_details_type_r, "field 'orderDetailsTypeR'", RelativeLayout.class);
    target.orderDetailsInstallTv = Utils.findRequiredViewAsType(source, R.id.order_details_install_tv, "field 'orderDetailsInstallTv'", TextView.class);
    target.orderDetailsInstallR = Utils.findRequiredViewAsType(source, R.id.order_details_install_r, "field 'orderDetailsInstallR'", RelativeLayout.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.orderDetailsDelete = Utils.findRequiredViewAsType(source, R.id.order_details_delete, "field 'orderDetailsDelete'", Button.class);
    target.orderCenterAdd = Utils.findRequiredViewAsType(source, R.id.order_center_add, "field 'orderCenterAdd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderCenterDetailsActivity target = this.target;
    // Clearing target on the first call is what makes this check fail on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released even while the activity object is
    // still referenced.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.orderClientName = null;
    target.clientPhone = null;
    target.clientaddress = null;
    target.orderTitleEt = null;
    target.orderDetailsPrice = null;
    target.depositPriceTv = null;
    target.orderGoldR = null;
    target.orderCertificateR = null;
    target.orderDetailsTypeTv = null;
    target.orderDetailsTypeR = null;
    target.orderDetailsInstallTv = null;
    target.orderDetailsInstallR = null;
    target.remarkEt = null;
    target.orderDetailsDelete = null;
    target.orderCenterAdd = null;
  }
}
