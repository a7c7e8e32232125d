/*
 * Binds GuideActivity's pager and its three indicator views to its fields, and clears them on
 * unbind.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.guideVp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'guideVp'", ViewPager.class);
    target.guideIndicator1 = Utils.findRequiredViewAsType(source, R.id.guide_indicator1, "field 'guideIndicator1'", TextView.class);
    target.guideIndicator2 = Utils.findRequiredViewAsType(source, R.id.guide_indicator2, "field 'guideIndicator2'", TextView.class);
    target.guideIndicator3 = Utils.findRequiredViewAsType(source, R.id.guide_indicator3, "field 'guideIndicator3'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Clearing target first makes any repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.guideVp = null;
    target.guideIndicator1 = null;
    target.guideIndicator2 = null;
    target.guideIndicator3 = null;
  }
}
