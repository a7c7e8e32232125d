/*
 * Copies the register screen's six views into the matching fields of a RegisterActivity and later
 * clears them. The one-argument constructor uses the window's decor view as the lookup root and
 * passes it to the two-argument one. That constructor has Butter Knife's Utils look up each id,
 * and it fails at once if a view is missing or of the wrong type. unbind may run only once per
 * binding, because it nulls target and a second call then throws.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
    target.registerVerification = Utils.findRequiredViewAsType(source, R.id.register_verification, "field 'registerVerification'", EditText.class);
    target.registerGetVerification = Utils.findRequiredViewAsType(source, R.id.register_get_verification, "field 'registerGetVerification'", TextView.class);
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", EditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.tvLogin = null;
    target.registerPhone = null;
    target.registerVerification = null;
    target.registerGetVerification = null;
    target.registerPassword = null;
    target.btnRegister = null;
  }
}
