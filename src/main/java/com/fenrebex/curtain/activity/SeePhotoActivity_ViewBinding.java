/*
 * Binds the photo viewer's six views into SeePhotoActivity's fields and nulls them again on
 * unbind. Lookups start from the decor view unless a root is passed in, and each one fails at once
 * if its id is missing. unbind throws on a second call because target is cleared first.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;
import com.github.chrisbanes.photoview.PhotoView;

public class SeePhotoActivity_ViewBinding implements Unbinder {
  private SeePhotoActivity target;

  public SeePhotoActivity_ViewBinding(SeePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeePhotoActivity_ViewBinding(SeePhotoActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.seePhotoImg = Utils.findRequiredViewAsType(source, R.id.see_photo_img, "field 'seePhotoImg'", PhotoView.class);
    // titleV is declared as a plain View, so it is fetched without a type check.
    target.titleV = Utils.findRequiredView(source, R.id.title_v, "field 'titleV'");
  }

  @Override
  public void unbind() {
    SeePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind trips the check above.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.toolbar = null;
    target.seePhotoImg = null;
    target.titleV = null;
  }
}
