/*
 * Binds the wallpaper screen's views to fields of WallPaperActivity and later clears them; these
 * include the measurement and price input fields, the calculation layout and a RecyclerView. The
 * constructors resolve each view by id under a root view and store it on the activity. unbind sets
 * every field back to null and releases the activity reference, and it may be called only once.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class WallPaperActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private WallPaperActivity target;

  /**
   * Searches from the window's decor view, which requires the activity's content layout to be set
   * before this runs.
   */
  public WallPaperActivity_ViewBinding(WallPaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WallPaperActivity_ViewBinding(WallPaperActivity target, View source) {
    this.target = target;

    // Every lookup is required. If a view id is absent from source, or the view found is not an
    // instance of the given class, binding stops with an exception naming the field. The layout
    // must therefore contain all twenty ids.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.imgWallpaperPhoto = Utils.findRequiredViewAsType(source, R.id.img_wallpaper_photo, "field 'imgWallpaperPhoto'", ImageView.class);
    target.taskWallpaperPhoto = Utils.findRequiredViewAsType(source, R.id.task_wallpaper_photo, "field 'taskWallpaperPhoto'", ImageView.class);
    target.wallPaperWidthEt = Utils.findRequiredViewAsType(source, R.id.wall_paper_width_et, "field 'wallPaperWidthEt'", EditText.class);
    target.wallPaperLongEt = Utils.findRequiredViewAsType(source, R.id.wall_paper_long_et, "field 'wallPaperLongEt'", EditText.class);
    target.wallPaperFlowerEt = Utils.findRequiredViewAsType(source, R.id.wall_paper_flower_et, "field 'wallPaperFlowerEt'", EditText.class);
    target.wallHeightEt = Utils.findRequiredViewAsType(source, R.id.wall_height_et, "field 'wallHeightEt'", EditText.class);
    target.tvWallPaperFrame = Utils.findRequiredViewAsType(source, R.id.tv_wall_paper_frame, "field 'tvWallPaperFrame'", TextView.class);
    target.wallPerimeterEt = Utils.findRequiredViewAsType(source, R.id.wall_perimeter_et, "field 'wallPerimeterEt'", EditText.class);
    target.tvWallPaperPerimeter = Utils.findRequiredViewAsType(source, R.id.tv_wall_paper_perimeter, "field 'tvWallPaperPerimeter'", TextView.class);
    target.volumePriceEt = Utils.findRequiredViewAsType(source, R.id.volume_price_et, "field 'volumePriceEt'", EditText.class);
    target.wallpaperModelEt = Utils.findRequiredViewAsType(source, R.id.wallpaper_model_et, "field 'wallpaperModelEt'", EditText.class);
    target.tvWallPaperAll = Utils.findRequiredViewAsType(source, R.id.tv_wall_paper_all, "field 'tvWallPaperAll'", TextView.class);
    target.wallpaperCalculationL = Utils.findRequiredViewAsType(source, R.id.wallpaper_calculation_l, "field 'wallpaperCalculationL'", LinearLayout.class);
    target.addWallpaperCalculationBtn = Utils.findRequiredViewAsType(source, R.id.add_wallpaper_calculation_btn, "field 'addWallpaperCalculationBtn'", Button.class);
    target.wallpaperAllPriceEt = Utils.findRequiredViewAsType(source, R.id.wallpaper_all_price_et, "field 'wallpaperAllPriceEt'", TextView.class);
    // RecyclerView comes from androidx, so the layout must use that class for this cast to
    // succeed.
    target.wallPaperRv = Utils.findRequiredViewAsType(source, R.id.wall_paper_rv, "field 'wallPaperRv'", RecyclerView.class);
    target.wallPaperAdd = Utils.findRequiredViewAsType(source, R.id.wall_paper_add, "field 'wallPaperAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be cleared before the fields are nulled through it.
    WallPaperActivity target = this.target;
    // A repeated unbind reaches this point with null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields set in the constructor, so the activity no longer holds any of these
    // views.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.imgWallpaperPhoto = null;
    target.taskWallpaperPhoto = null;
    target.wallPaperWidthEt = null;
    target.wallPaperLongEt = null;
    target.wallPaperFlowerEt = null;
    target.wallHeightEt = null;
    target.tvWallPaperFrame = null;
    target.wallPerimeterEt = null;
    target.tvWallPaperPerimeter = null;
    target.volumePriceEt = null;
    target.wallpaperModelEt = null;
    target.tvWallPaperAll = null;
    target.wallpaperCalculationL = null;
    target.addWallpaperCalculationBtn = null;
    target.wallpaperAllPriceEt = null;
    target.wallPaperRv = null;
    target.wallPaperAdd = null;
  }
}
