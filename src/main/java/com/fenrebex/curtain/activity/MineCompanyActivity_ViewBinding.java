/*
 * Fills the four view fields of a MineCompanyActivity from a view tree by resource id and sets
 * them back to null on unbind.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class MineCompanyActivity_ViewBinding implements Unbinder {
  private MineCompanyActivity target;

  public MineCompanyActivity_ViewBinding(MineCompanyActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MineCompanyActivity_ViewBinding(MineCompanyActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is absent or the view has another type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.companyManagementR = Utils.findRequiredViewAsType(source, R.id.company_management_r, "field 'companyManagementR'", RelativeLayout.class);
    target.staffManagementR = Utils.findRequiredViewAsType(source, R.id.staff_management_r, "field 'staffManagementR'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineCompanyActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the activity afterwards.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.companyManagementR = null;
    target.staffManagementR = null;
  }
}
