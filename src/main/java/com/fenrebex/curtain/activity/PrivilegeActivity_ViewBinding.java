/*
 * Binds PrivilegeActivity's four view fields by id under a root view and clears them on unbind.
 * Lookups throw when a view is missing or of another type, and unbind throws if called twice.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class PrivilegeActivity_ViewBinding implements Unbinder {
  private PrivilegeActivity target;

  public PrivilegeActivity_ViewBinding(PrivilegeActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PrivilegeActivity_ViewBinding(PrivilegeActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.privilegeC = Utils.findRequiredViewAsType(source, R.id.privilege_c, "field 'privilegeC'", ConstraintLayout.class);
    target.privilegeVipBtn = Utils.findRequiredViewAsType(source, R.id.privilege_vip_btn, "field 'privilegeVipBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PrivilegeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes a repeated unbind fail fast on the null check above.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.privilegeC = null;
    target.privilegeVipBtn = null;
  }
}
