/*
 * Connects NoticeFragment's list and refresh-layout fields to views found by id under the given
 * root, and unbind sets both fields back to null.
 */
package com.fenrebex.curtain.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    target.noticeRv = Utils.findRequiredViewAsType(source, R.id.notice_rv, "field 'noticeRv'", RecyclerView.class);
    target.noticeSmart = Utils.findRequiredViewAsType(source, R.id.notice_smart, "field 'noticeSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NoticeFragment target = this.target;
    // A second unbind throws rather than passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeRv = null;
    target.noticeSmart = null;
  }
}
