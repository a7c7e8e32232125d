/*
 * Fills OrderVoucherActivity's view fields by looking up each id in a root view, checking the type
 * and failing if a view is missing, and clears them again on unbind.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderVoucherActivity_ViewBinding implements Unbinder {
  private OrderVoucherActivity target;

  @UiThread
  public OrderVoucherActivity_ViewBinding(OrderVoucherActivity target) {
    // The default root is the window's decor view, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderVoucherActivity_ViewBinding(OrderVoucherActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.orderVoucherRv = Utils.findRequiredViewAsType(source, R.id.order_voucher_rv, "field 'orderVoucherRv'", RecyclerView.class);
    target.orderVoucherTakePhoto = Utils.findRequiredViewAsType(source, R.id.order_voucher_take_photo, "field 'orderVoucherTakePhoto'", ImageView.class);
    target.orderVoucherSmart = Utils.findRequiredViewAsType(source, R.id.order_voucher_smart, "field 'orderVoucherSmart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderVoucherActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected after unbind; the fields read null from
    // then on.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.orderVoucherRv = null;
    target.orderVoucherTakePhoto = null;
    target.orderVoucherSmart = null;
  }
}
