/*
 * Binds MainActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each id under a root view and assigns the typed result to the matching
 * field; unbind nulls every field and the stored target. Binding has to happen after the layout is
 * in place, and unbind can succeed only once per instance.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.noticeRl = Utils.findRequiredViewAsType(source, R.id.main_notice_rl, "field 'noticeRl'", RelativeLayout.class);
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userPositionTv = Utils.findRequiredViewAsType(source, R.id.user_position_tv, "field 'userPositionTv'", TextView.class);
    target.vipSignImg = Utils.findRequiredViewAsType(source, R.id.vip_sign_img, "field 'vipSignImg'", ImageView.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyNameTv'", TextView.class);
    target.companyAddressTv = Utils.findRequiredViewAsType(source, R.id.company_address_tv, "field 'companyAddressTv'", TextView.class);
    target.openVipImg = Utils.findRequiredViewAsType(source, R.id.open_vip_img, "field 'openVipImg'", ImageView.class);
    target.expireDateTv = Utils.findRequiredViewAsType(source, R.id.expire_date_tv, "field 'expireDateTv'", TextView.class);
    target.vipGiftImg = Utils.findRequiredViewAsType(source, R.id.vip_gift_img, "field 'vipGiftImg'", ImageView.class);
    target.vipPrivilegeImg = Utils.findRequiredViewAsType(source, R.id.vip_privilege_img, "field 'vipPrivilegeImg'", ImageView.class);
    target.openOrRenewTv = Utils.findRequiredViewAsType(source, R.id.open_or_renew_tv, "field 'openOrRenewTv'", TextView.class);
    target.newProjectL = Utils.findRequiredViewAsType(source, R.id.new_project_l, "field 'newProjectL'", LinearLayout.class);
    target.shopL = Utils.findRequiredViewAsType(source, R.id.shop_l, "field 'shopL'", LinearLayout.class);
    target.orderL = Utils.findRequiredViewAsType(source, R.id.order_l, "field 'orderL'", LinearLayout.class);
    target.clientL = Utils.findRequiredViewAsType(source, R.id.client_l, "field 'clientL'", LinearLayout.class);
    target.personalL = Utils.findRequiredViewAsType(source, R.id.personal_l, "field 'personalL'", LinearLayout.class);
    target.contactL = Utils.findRequiredViewAsType(source, R.id.contact_l, "field 'contactL'", LinearLayout.class);
    target.settingsL = Utils.findRequiredViewAsType(source, R.id.settings_l, "field 'settingsL'", LinearLayout.class);
    target.noticeNum = Utils.findRequiredViewAsType(source, R.id.notice_num_tv, "field 'noticeNum'", TextView.class);
    target.userL = Utils.findRequiredViewAsType(source, R.id.user_l, "field 'userL'", ConstraintLayout.class);
    target.vipL = Utils.findRequiredViewAsType(source, R.id.vip_l, "field 'vipL'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its view tree, so none of them can be
    // used until it is bound again.
    target.noticeRl = null;
    target.userHeadImg = null;
    target.userNameTv = null;
    target.userPositionTv = null;
    target.vipSignImg = null;
    target.userIdTv = null;
    target.phoneTv = null;
    target.companyNameTv = null;
    target.companyAddressTv = null;
    target.openVipImg = null;
    target.expireDateTv = null;
    target.vipGiftImg = null;
    target.vipPrivilegeImg = null;
    target.openOrRenewTv = null;
    target.newProjectL = null;
    target.shopL = null;
    target.orderL = null;
    target.clientL = null;
    target.personalL = null;
    target.contactL = null;
    target.settingsL = null;
    target.noticeNum = null;
    target.userL = null;
    target.vipL = null;
  }
}
