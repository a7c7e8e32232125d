/*
 * Binds OpenVipActivity's title bar, tabs, pager, pay button and header layout fields to their
 * views by resource id and clears them again on unbind. Binding needs the layout already set on
 * the activity, since views are looked up under its decor view by default, and unbind can run only
 * once.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;
import com.google.android.material.tabs.TabLayout;

public class OpenVipActivity_ViewBinding implements Unbinder {
  private OpenVipActivity target;

  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipActivity_ViewBinding(OpenVipActivity target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or a view of another class fails here, naming the
    // field in the message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vipTablayout = Utils.findRequiredViewAsType(source, R.id.vip_tablayout, "field 'vipTablayout'", TabLayout.class);
    target.vipVp = Utils.findRequiredViewAsType(source, R.id.vip_vp, "field 'vipVp'", ViewPager.class);
    target.vipBtn = Utils.findRequiredViewAsType(source, R.id.vip_btn, "field 'vipBtn'", Button.class);
    target.openVipC = Utils.findRequiredViewAsType(source, R.id.open_vip_c, "field 'openVipC'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target up front makes a repeated unbind throw instead of nulling the
    // fields a second time.
    OpenVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.vipTablayout = null;
    target.vipVp = null;
    target.vipBtn = null;
    target.openVipC = null;
  }
}
