/*
 * Binds NoticeActivity's title bar, tab strip and pager fields to their views by resource id,
 * searching the decor view unless another root is given. unbind clears the four fields and the
 * stored target, and throws if it is called a second time.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;
import com.google.android.material.tabs.TabLayout;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    // A missing view, or one of another class, fails here with the quoted field name in the
    // message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.noticeTab = Utils.findRequiredViewAsType(source, R.id.notice_tab, "field 'noticeTab'", TabLayout.class);
    target.noticeVp = Utils.findRequiredViewAsType(source, R.id.notice_vp, "field 'noticeVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.noticeTab = null;
    target.noticeVp = null;
  }
}
