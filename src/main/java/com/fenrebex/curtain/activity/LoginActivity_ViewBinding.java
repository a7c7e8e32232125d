/*
 * Binds LoginActivity's view fields for ButterKnife. The constructors find each view by id under a
 * root view, which defaults to the activity window's decor view, and assign it to the matching
 * field; unbind clears the fields again. Binding must happen before LoginActivity uses its views,
 * and unbind can run only once.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // for the lookups to find anything.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view has another type, so every id here must exist in the layout.
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    target.loginVerification = Utils.findRequiredViewAsType(source, R.id.login_verification, "field 'loginVerification'", EditText.class);
    target.getVerification = Utils.findRequiredViewAsType(source, R.id.get_verification, "field 'getVerification'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.changeLogin = Utils.findRequiredViewAsType(source, R.id.change_login, "field 'changeLogin'", TextView.class);
    target.wechatLogin = Utils.findRequiredViewAsType(source, R.id.wechat_login, "field 'wechatLogin'", ImageView.class);
    target.qqLogin = Utils.findRequiredViewAsType(source, R.id.qq_login, "field 'qqLogin'", ImageView.class);
    target.verificationR = Utils.findRequiredViewAsType(source, R.id.verification_r, "field 'verificationR'", RelativeLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.loginAgreement = Utils.findRequiredViewAsType(source, R.id.login_agreement, "field 'loginAgreement'", TextView.class);
    target.loginPolicy = Utils.findRequiredViewAsType(source, R.id.login_policy, "field 'loginPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds references to its views.
    target.tvRegister = null;
    target.loginPhone = null;
    target.tvPassword = null;
    target.loginPassword = null;
    target.loginVerification = null;
    target.getVerification = null;
    target.btnLogin = null;
    target.changeLogin = null;
    target.wechatLogin = null;
    target.qqLogin = null;
    target.verificationR = null;
    target.check = null;
    target.loginAgreement = null;
    target.loginPolicy = null;
  }
}
