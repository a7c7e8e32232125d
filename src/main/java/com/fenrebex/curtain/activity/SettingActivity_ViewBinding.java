/*
 * Binds SettingActivity's eight views, the back icon, the title and six menu rows, into its fields
 * and nulls them on unbind. Lookup starts from the decor view unless another root is passed. Each
 * id must resolve to a view of the stated type, or binding fails at once. The menu rows are bound
 * as RelativeLayout, so changing their layout type needs matching changes here and in the
 * activity's fields.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.settingGroup = Utils.findRequiredViewAsType(source, R.id.setting_group, "field 'settingGroup'", RelativeLayout.class);
    target.settingAbout = Utils.findRequiredViewAsType(source, R.id.setting_about, "field 'settingAbout'", RelativeLayout.class);
    target.settingLogout = Utils.findRequiredViewAsType(source, R.id.setting_logout, "field 'settingLogout'", RelativeLayout.class);
    target.settingFeedback = Utils.findRequiredViewAsType(source, R.id.setting_feedback, "field 'settingFeedback'", RelativeLayout.class);
    target.settingService = Utils.findRequiredViewAsType(source, R.id.setting_service, "field 'settingService'", RelativeLayout.class);
    target.settingCancellation = Utils.findRequiredViewAsType(source, R.id.setting_cancellation, "field 'settingCancellation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw instead of nulling the fields again.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.settingGroup = null;
    target.settingAbout = null;
    target.settingLogout = null;
    target.settingFeedback = null;
    target.settingService = null;
    target.settingCancellation = null;
  }
}
