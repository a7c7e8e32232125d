/*
 * Binds the six views of the WeChat login screen to the activity's fields by id when constructed
 * and clears them on unbind. initData sets listeners on these fields, so they must be bound before
 * it runs.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class WxLoginActivity_ViewBinding implements Unbinder {
  private WxLoginActivity target;

  public WxLoginActivity_ViewBinding(WxLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of another class, throws IllegalStateException naming the field, and
   * binding stops at the first failure.
   */
  public WxLoginActivity_ViewBinding(WxLoginActivity target, View source) {
    this.target = target;

    target.wxImg = Utils.findRequiredViewAsType(source, R.id.wx_img, "field 'wxImg'", ImageView.class);
    target.wechatLoginL = Utils.findRequiredViewAsType(source, R.id.wechat_login_l, "field 'wechatLoginL'", LinearLayout.class);
    target.loginCheck = Utils.findRequiredViewAsType(source, R.id.login_check, "field 'loginCheck'", ImageView.class);
    target.loginAgreement = Utils.findRequiredViewAsType(source, R.id.login_agreement, "field 'loginAgreement'", TextView.class);
    target.loginPolicy = Utils.findRequiredViewAsType(source, R.id.login_policy, "field 'loginPolicy'", TextView.class);
    target.phoneLogin = Utils.findRequiredViewAsType(source, R.id.phone_login, "field 'phoneLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    WxLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxImg = null;
    target.wechatLoginL = null;
    target.loginCheck = null;
    target.loginAgreement = null;
    target.loginPolicy = null;
    target.phoneLogin = null;
  }
}
