/*
 * Fills the five view fields of a MeasureRecordActivity from a view tree by resource id and sets
 * them back to null on unbind.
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

public class MeasureRecordActivity_ViewBinding implements Unbinder {
  private MeasureRecordActivity target;

  public MeasureRecordActivity_ViewBinding(MeasureRecordActivity target) {
    // With only the activity given, lookups search its window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MeasureRecordActivity_ViewBinding(MeasureRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout or the view has another type, so the layout must contain all five ids.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.measureRecordRv = Utils.findRequiredViewAsType(source, R.id.measure_record_rv, "field 'measureRecordRv'", RecyclerView.class);
    target.measureRecordSmart = Utils.findRequiredViewAsType(source, R.id.measure_record_smart, "field 'measureRecordSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeasureRecordActivity target = this.target;
    // target is cleared below, so a second unbind call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.measureRecordRv = null;
    target.measureRecordSmart = null;
  }
}
