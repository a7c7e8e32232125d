/*
 * Binds GoldSettingActivity's annotated view fields to the views with matching ids, and clears
 * them again when unbound.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class GoldSettingActivity_ViewBinding implements Unbinder {
  private GoldSettingActivity target;

  public GoldSettingActivity_ViewBinding(GoldSettingActivity target) {
    // With no source view given, lookups search the activity window's decor view, which covers the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id and casts it to the field's type. The quoted field name is
   * only used to describe a view that is missing or of the wrong type.
   */
  public GoldSettingActivity_ViewBinding(GoldSettingActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvDepositRatio = Utils.findRequiredViewAsType(source, R.id.tv_deposit_ratio, "field 'tvDepositRatio'", TextView.class);
    target.depositRatioArrow = Utils.findRequiredViewAsType(source, R.id.deposit_ratio_arrow, "field 'depositRatioArrow'", ImageView.class);
    target.depositRatioR = Utils.findRequiredViewAsType(source, R.id.deposit_ratio_r, "field 'depositRatioR'", RelativeLayout.class);
    target.tvOrderPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_order_price_all, "field 'tvOrderPriceAll'", TextView.class);
    target.orderNewPriceAllEt = Utils.findRequiredViewAsType(source, R.id.order_new_price_all_et, "field 'orderNewPriceAllEt'", EditText.class);
    target.prepaidDepositEt = Utils.findRequiredViewAsType(source, R.id.prepaid_deposit_et, "field 'prepaidDepositEt'", EditText.class);
    target.tvEndMoney = Utils.findRequiredViewAsType(source, R.id.tv_end_money, "field 'tvEndMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    GoldSettingActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.tvDepositRatio = null;
    target.depositRatioArrow = null;
    target.depositRatioR = null;
    target.tvOrderPriceAll = null;
    target.orderNewPriceAllEt = null;
    target.prepaidDepositEt = null;
    target.tvEndMoney = null;
  }
}
