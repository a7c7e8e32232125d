/*
 * Binds GroupManagementActivity's toolbar views and group list to its fields, and clears them on
 * unbind.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class GroupManagementActivity_ViewBinding implements Unbinder {
  private GroupManagementActivity target;

  public GroupManagementActivity_ViewBinding(GroupManagementActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GroupManagementActivity_ViewBinding(GroupManagementActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.groupRv = Utils.findRequiredViewAsType(source, R.id.group_rv, "field 'groupRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupManagementActivity target = this.target;
    // Clearing target first makes any repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.groupRv = null;
  }
}
