/*
 * Binds the views of the wall cloth order screen to fields of WallClothOrderActivity, and later
 * clears them. A constructor looks up each view by resource id under a root view and assigns it,
 * cast to its declared type, to the matching activity field. unbind later sets every one of those
 * fields to null. The binding holds the activity from construction until unbind, and unbind may
 * run only once, since a second call throws.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class WallClothOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private WallClothOrderActivity target;

  /**
   * Uses the window's decor view as the search root, so every view of the activity's inflated
   * layout can be found. The layout must already be set on the activity, or the first lookup
   * fails.
   */
  public WallClothOrderActivity_ViewBinding(WallClothOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same fields can be bound from a view hierarchy other than the
   * window's.
   */
  public WallClothOrderActivity_ViewBinding(WallClothOrderActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. If the id is
    // missing or the view has another type, ButterKnife throws an exception whose message includes
    // the quoted field description. A layout change therefore shows up here at bind time rather
    // than as a null later on.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.wallClothClientName = Utils.findRequiredViewAsType(source, R.id.wall_cloth_client_name, "field 'wallClothClientName'", TextView.class);
    target.wallClothClientArrow = Utils.findRequiredViewAsType(source, R.id.wall_cloth_client_arrow, "field 'wallClothClientArrow'", ImageView.class);
    target.wallClothClientNameR = Utils.findRequiredViewAsType(source, R.id.wall_cloth_client_name_r, "field 'wallClothClientNameR'", RelativeLayout.class);
    target.wallClothClientPhone = Utils.findRequiredViewAsType(source, R.id.wall_cloth_client_phone, "field 'wallClothClientPhone'", TextView.class);
    target.wallClothClientPhoneR = Utils.findRequiredViewAsType(source, R.id.wall_cloth_client_phone_r, "field 'wallClothClientPhoneR'", RelativeLayout.class);
    target.wallClothClientaddress = Utils.findRequiredViewAsType(source, R.id.wall_cloth_client_address, "field 'wallClothClientaddress'", TextView.class);
    target.wallClothClientaddressR = Utils.findRequiredViewAsType(source, R.id.wall_cloth_client_address_r, "field 'wallClothClientaddressR'", RelativeLayout.class);
    target.tvWallClothAddDelete = Utils.findRequiredViewAsType(source, R.id.tv_wall_cloth_add_delete, "field 'tvWallClothAddDelete'", TextView.class);
    target.wallClothAddOrDelete = Utils.findRequiredViewAsType(source, R.id.wall_cloth_add_or_delete, "field 'wallClothAddOrDelete'", RelativeLayout.class);
    target.wallClothOrderPrice = Utils.findRequiredViewAsType(source, R.id.wall_cloth_order_price, "field 'wallClothOrderPrice'", TextView.class);
    target.tvWallClothDeposit = Utils.findRequiredViewAsType(source, R.id.tv_wall_cloth_deposit, "field 'tvWallClothDeposit'", TextView.class);
    target.wallClothGoldArrow = Utils.findRequiredViewAsType(source, R.id.wall_cloth_gold_arrow, "field 'wallClothGoldArrow'", ImageView.class);
    target.wallClothGoldSetR = Utils.findRequiredViewAsType(source, R.id.wall_cloth_gold_set_r, "field 'wallClothGoldSetR'", RelativeLayout.class);
    target.wallClothDateTv = Utils.findRequiredViewAsType(source, R.id.wall_cloth_date_tv, "field 'wallClothDateTv'", TextView.class);
    target.wallClothDateArrow = Utils.findRequiredViewAsType(source, R.id.wall_cloth_date_arrow, "field 'wallClothDateArrow'", ImageView.class);
    target.wallClothDateR = Utils.findRequiredViewAsType(source, R.id.wall_cloth_date_r, "field 'wallClothDateR'", RelativeLayout.class);
    target.wallClothTitleTv = Utils.findRequiredViewAsType(source, R.id.wall_cloth_title_tv, "field 'wallClothTitleTv'", TextView.class);
    target.wallClothTitleR = Utils.findRequiredViewAsType(source, R.id.wall_cloth_title_r, "field 'wallClothTitleR'", RelativeLayout.class);
    target.wallClothRemarkTv = Utils.findRequiredViewAsType(source, R.id.wall_cloth_remark_tv, "field 'wallClothRemarkTv'", TextView.class);
    target.wallClothRemarkR = Utils.findRequiredViewAsType(source, R.id.wall_cloth_remark_r, "field 'wallClothRemarkR'", RelativeLayout.class);
    target.wallClothExcelImg = Utils.findRequiredViewAsType(source, R.id.wall_cloth_excel_img, "field 'wallClothExcelImg'", ImageView.class);
    target.clickToViewTv = Utils.findRequiredViewAsType(source, R.id.click_to_view_tv, "field 'clickToViewTv'", TextView.class);
    target.tvWallClothOrderState = Utils.findRequiredViewAsType(source, R.id.tv_wall_cloth_order_state, "field 'tvWallClothOrderState'", TextView.class);
    target.wallClothOrderStateR = Utils.findRequiredViewAsType(source, R.id.wall_cloth_order_state_r, "field 'wallClothOrderStateR'", RelativeLayout.class);
    // The id here is btn_save while the field is saveBtn. The binding follows the id, so renaming
    // the field does not change which view is found.
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'saveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first while the views are still cleared through
    // the copy.
    WallClothOrderActivity target = this.target;
    // A second call finds null here and throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the views from the activity. Code in the activity that
    // reads these fields after unbind gets null.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.wallClothClientName = null;
    target.wallClothClientArrow = null;
    target.wallClothClientNameR = null;
    target.wallClothClientPhone = null;
    target.wallClothClientPhoneR = null;
    target.wallClothClientaddress = null;
    target.wallClothClientaddressR = null;
    target.tvWallClothAddDelete = null;
    target.wallClothAddOrDelete = null;
    target.wallClothOrderPrice = null;
    target.tvWallClothDeposit = null;
    target.wallClothGoldArrow = null;
    target.wallClothGoldSetR = null;
    target.wallClothDateTv = null;
    target.wallClothDateArrow = null;
    target.wallClothDateR = null;
    target.wallClothTitleTv = null;
    target.wallClothTitleR = null;
    target.wallClothRemarkTv = null;
    target.wallClothRemarkR = null;
    target.wallClothExcelImg = null;
    target.clickToViewTv = null;
    target.tvWallClothOrderState = null;
    target.wallClothOrderStateR = null;
    target.saveBtn = null;
  }
}
