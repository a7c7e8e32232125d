/*
 * Connects the fields of NewMeasureRecordActivity to the views of its inflated layout and later
 * detaches them. The constructor looks up each view by resource id under a root view and writes it
 * straight into the activity's package-visible fields, so the activity must already have its
 * content view set when binding happens. unbind reverses this by nulling the same thirteen fields,
 * and it may run only once per binding object.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class NewMeasureRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set by the constructor and cleared to null by unbind, which is how a
   * second unbind is detected.
   */
  private NewMeasureRecordActivity target;

  @UiThread
  public NewMeasureRecordActivity_ViewBinding(NewMeasureRecordActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMeasureRecordActivity_ViewBinding(NewMeasureRecordActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class under source; the quoted field name only
    // labels the failure message when the id is absent or the view is of another type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.measureLocationEt = Utils.findRequiredViewAsType(source, R.id.measure_location_et, "field 'measureLocationEt'", EditText.class);
    target.measureWidthEt = Utils.findRequiredViewAsType(source, R.id.measure_width_et, "field 'measureWidthEt'", EditText.class);
    target.measureHeightEt = Utils.findRequiredViewAsType(source, R.id.measure_height_et, "field 'measureHeightEt'", EditText.class);
    target.measureInstallEt = Utils.findRequiredViewAsType(source, R.id.measure_install_et, "field 'measureInstallEt'", EditText.class);
    target.measureRemarkEt = Utils.findRequiredViewAsType(source, R.id.measure_remark_et, "field 'measureRemarkEt'", EditText.class);
    target.measureBeforeImg = Utils.findRequiredViewAsType(source, R.id.measure_before_img, "field 'measureBeforeImg'", ImageView.class);
    target.measureBeforeTakePhoto = Utils.findRequiredViewAsType(source, R.id.measure_before_take_photo, "field 'measureBeforeTakePhoto'", ImageView.class);
    target.measureAfterImg = Utils.findRequiredViewAsType(source, R.id.measure_after_img, "field 'measureAfterImg'", ImageView.class);
    target.measureAfterTakePhoto = Utils.findRequiredViewAsType(source, R.id.measure_after_take_photo, "field 'measureAfterTakePhoto'", ImageView.class);
    target.btnMeasureDelete = Utils.findRequiredViewAsType(source, R.id.btn_measure_delete, "field 'btnMeasureDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMeasureRecordActivity target = this.target;
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so code touching them
    // after unbind gets null.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.measureLocationEt = null;
    target.measureWidthEt = null;
    target.measureHeightEt = null;
    target.measureInstallEt = null;
    target.measureRemarkEt = null;
    target.measureBeforeImg = null;
    target.measureBeforeTakePhoto = null;
    target.measureAfterImg = null;
    target.measureAfterTakePhoto = null;
    target.btnMeasureDelete = null;
  }
}
