/*
 * Binds BudgetRecordActivity's five view fields by id from a root view, which is the window's
 * decor view when only the activity is given. unbind nulls the fields so the activity no longer
 * holds its views.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BudgetRecordActivity_ViewBinding implements Unbinder {
  private BudgetRecordActivity target;

  public BudgetRecordActivity_ViewBinding(BudgetRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BudgetRecordActivity_ViewBinding(BudgetRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the stated class, so the layout
    // must contain all five views.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.budgetRv = Utils.findRequiredViewAsType(source, R.id.budget_rv, "field 'budgetRv'", RecyclerView.class);
    target.budgetSmart = Utils.findRequiredViewAsType(source, R.id.budget_smart, "field 'budgetSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BudgetRecordActivity target = this.target;
    // Guards against a second unbind. target is cleared first, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.budgetRv = null;
    target.budgetSmart = null;
  }
}
