/*
 * Binds the 24 @BindView fields of WallClothActivity to the views with matching ids in its layout,
 * and unbind() sets each one back to null. Each field is assigned exactly once in the constructor
 * and cleared once in unbind(), so a field added to the activity needs a matching line in both
 * places. Any use of the fields after unbind() sees null.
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

public class WallClothActivity_ViewBinding implements Unbinder {
  private WallClothActivity target;

  public WallClothActivity_ViewBinding(WallClothActivity target) {
    // Uses the activity's decor view as the lookup root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  public WallClothActivity_ViewBinding(WallClothActivity target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing from the layout or the view found is not an
    // instance of the given class. One bad id stops the whole binding, and the fields after it are
    // left unassigned.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.imgWallclothPhoto = Utils.findRequiredViewAsType(source, R.id.img_wallcloth_photo, "field 'imgWallclothPhoto'", ImageView.class);
    target.taskWallclothPhoto = Utils.findRequiredViewAsType(source, R.id.task_wallcloth_photo, "field 'taskWallclothPhoto'", ImageView.class);
    // Looked up as LinearLayout, so the layout can place a LinearLayout or any subclass of it
    // under this id. The same holds for the other LinearLayout fields below.
    target.wallclothModelRg = Utils.findRequiredViewAsType(source, R.id.wallcloth_model_rg, "field 'wallclothModelRg'", LinearLayout.class);
    target.houseWidthEt = Utils.findRequiredViewAsType(source, R.id.house_width_et, "field 'houseWidthEt'", EditText.class);
    target.houseHeightEt = Utils.findRequiredViewAsType(source, R.id.house_height_et, "field 'houseHeightEt'", EditText.class);
    target.tvWallclothArea = Utils.findRequiredViewAsType(source, R.id.tv_wallcloth_area, "field 'tvWallclothArea'", TextView.class);
    target.wallclothModelEt = Utils.findRequiredViewAsType(source, R.id.wallcloth_model_et, "field 'wallclothModelEt'", EditText.class);
    target.wallclothPriceEt = Utils.findRequiredViewAsType(source, R.id.wallcloth_price_et, "field 'wallclothPriceEt'", EditText.class);
    target.tvWallclothAll = Utils.findRequiredViewAsType(source, R.id.tv_wallcloth_all, "field 'tvWallclothAll'", TextView.class);
    target.wallclothAllModel = Utils.findRequiredViewAsType(source, R.id.wallcloth_all_model, "field 'wallclothAllModel'", LinearLayout.class);
    target.wallclothAreaEt = Utils.findRequiredViewAsType(source, R.id.wallcloth_area_et, "field 'wallclothAreaEt'", EditText.class);
    target.wallclothAreaPriceEt = Utils.findRequiredViewAsType(source, R.id.wallcloth_area_price_et, "field 'wallclothAreaPriceEt'", EditText.class);
    target.tvWallclothAreaAll = Utils.findRequiredViewAsType(source, R.id.tv_wallcloth_area_all, "field 'tvWallclothAreaAll'", TextView.class);
    target.wallclothAreaModel = Utils.findRequiredViewAsType(source, R.id.wallcloth_area_model, "field 'wallclothAreaModel'", LinearLayout.class);
    target.wallclothCalculationL = Utils.findRequiredViewAsType(source, R.id.wallcloth_calculation_l, "field 'wallclothCalculationL'", LinearLayout.class);
    target.addWallclothCalculationBtn = Utils.findRequiredViewAsType(source, R.id.add_wallcloth_calculation_btn, "field 'addWallclothCalculationBtn'", Button.class);
    // Bound as a TextView, so the view under this id only has to be a TextView or a subclass of
    // it.
    target.wallclothAllPriceEt = Utils.findRequiredViewAsType(source, R.id.wallcloth_all_price_et, "field 'wallclothAllPriceEt'", TextView.class);
    target.wallclothSignRv = Utils.findRequiredViewAsType(source, R.id.wallcloth_sign_rv, "field 'wallclothSignRv'", RecyclerView.class);
    target.wallclothAdd = Utils.findRequiredViewAsType(source, R.id.wallcloth_add, "field 'wallclothAdd'", ImageView.class);
    // wallclothModelRb and areaModelRb are both bound as TextView, so only TextView methods are
    // available on these fields without a cast.
    target.wallclothModelRb = Utils.findRequiredViewAsType(source, R.id.wallcloth_model_rb, "field 'wallclothModelRb'", TextView.class);
    target.areaModelRb = Utils.findRequiredViewAsType(source, R.id.area_model_rb, "field 'areaModelRb'", TextView.class);
  }

  @Override
  public void unbind() {
    WallClothActivity target = this.target;
    // A second call throws here, because the first call cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. The activity must not touch
    // these fields after this point.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.imgWallclothPhoto = null;
    target.taskWallclothPhoto = null;
    target.wallclothModelRg = null;
    target.houseWidthEt = null;
    target.houseHeightEt = null;
    target.tvWallclothArea = null;
    target.wallclothModelEt = null;
    target.wallclothPriceEt = null;
    target.tvWallclothAll = null;
    target.wallclothAllModel = null;
    target.wallclothAreaEt = null;
    target.wallclothAreaPriceEt = null;
    target.tvWallclothAreaAll = null;
    target.wallclothAreaModel = null;
    target.wallclothCalculationL = null;
    target.addWallclothCalculationBtn = null;
    target.wallclothAllPriceEt = null;
    target.wallclothSignRv = null;
    target.wallclothAdd = null;
    target.wallclothModelRb = null;
    target.areaModelRb = null;
  }
}
