/*
 * Connects the order screen's fields to views in its layout, then disconnects them later.
 * Construction looks up each of the 28 views by resource id and writes it straight into the
 * activity's package-visible fields, so the activity must already have its content layout set.
 * unbind then nulls the same fields. The two steps pair one to one, so a field added to one list
 * must be added to the other.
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

/**
 * Holds the activity only from construction until the first unbind. The target field also serves
 * as the flag that tells whether the bindings are still live.
 */
public class WallPaperOrderActivity_ViewBinding implements Unbinder {
  private WallPaperOrderActivity target;

  /**
   * Searches the whole window through its decor view, which contains the content layout once it is
   * set. If this runs before the layout is set, the first lookup fails.
   */
  public WallPaperOrderActivity_ViewBinding(WallPaperOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is absent under source or the view is not
   * of the given class. The quoted text names the field only in that message. Lookups run in
   * order, so the first missing view stops binding and leaves the earlier fields already set.
   */
  public WallPaperOrderActivity_ViewBinding(WallPaperOrderActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.wallPaperClientName = Utils.findRequiredViewAsType(source, R.id.wall_paper_client_name, "field 'wallPaperClientName'", TextView.class);
    target.wallPaperClientArrow = Utils.findRequiredViewAsType(source, R.id.wall_paper_client_arrow, "field 'wallPaperClientArrow'", ImageView.class);
    target.wallPaperClientNameR = Utils.findRequiredViewAsType(source, R.id.wall_paper_client_name_r, "field 'wallPaperClientNameR'", RelativeLayout.class);
    target.wallPaperClientPhone = Utils.findRequiredViewAsType(source, R.id.wall_paper_client_phone, "field 'wallPaperClientPhone'", TextView.class);
    target.wallPaperClientPhoneR = Utils.findRequiredViewAsType(source, R.id.wall_paper_client_phone_r, "field 'wallPaperClientPhoneR'", RelativeLayout.class);
    target.wallPaperClientaddress = Utils.findRequiredViewAsType(source, R.id.wall_paper_client_address, "field 'wallPaperClientaddress'", TextView.class);
    target.wallPaperClientaddressR = Utils.findRequiredViewAsType(source, R.id.wall_paper_client_address_r, "field 'wallPaperClientaddressR'", RelativeLayout.class);
    target.tvWallPaperAddDelete = Utils.findRequiredViewAsType(source, R.id.tv_wall_paper_add_delete, "field 'tvWallPaperAddDelete'", TextView.class);
    target.wallPaperAddOrDelete = Utils.findRequiredViewAsType(source, R.id.wall_paper_add_or_delete, "field 'wallPaperAddOrDelete'", RelativeLayout.class);
    target.wallPaperOrderPrice = Utils.findRequiredViewAsType(source, R.id.wall_paper_order_price, "field 'wallPaperOrderPrice'", TextView.class);
    target.tvWallPaperDeposit = Utils.findRequiredViewAsType(source, R.id.tv_wall_paper_deposit, "field 'tvWallPaperDeposit'", TextView.class);
    target.wallPaperGoldArrow = Utils.findRequiredViewAsType(source, R.id.wall_paper_gold_arrow, "field 'wallPaperGoldArrow'", ImageView.class);
    target.wallPaperGoldSetR = Utils.findRequiredViewAsType(source, R.id.wall_paper_gold_set_r, "field 'wallPaperGoldSetR'", RelativeLayout.class);
    target.wallPaperDateTv = Utils.findRequiredViewAsType(source, R.id.wall_paper_date_tv, "field 'wallPaperDateTv'", TextView.class);
    target.wallPaperDateArrow = Utils.findRequiredViewAsType(source, R.id.wall_paper_date_arrow, "field 'wallPaperDateArrow'", ImageView.class);
    target.wallPaperDateR = Utils.findRequiredViewAsType(source, R.id.wall_paper_date_r, "field 'wallPaperDateR'", RelativeLayout.class);
    target.wallPaperTitleTv = Utils.findRequiredViewAsType(source, R.id.wall_paper_title_tv, "field 'wallPaperTitleTv'", TextView.class);
    target.wallPaperTitleR = Utils.findRequiredViewAsType(source, R.id.wall_paper_title_r, "field 'wallPaperTitleR'", RelativeLayout.class);
    target.wallPaperRemarkTv = Utils.findRequiredViewAsType(source, R.id.wall_paper_remark_tv, "field 'wallPaperRemarkTv'", TextView.class);
    target.wallPaperRemarkR = Utils.findRequiredViewAsType(source, R.id.wall_paper_remark_r, "field 'wallPaperRemarkR'", RelativeLayout.class);
    target.wallPaperExcelImg = Utils.findRequiredViewAsType(source, R.id.wall_paper_excel_img, "field 'wallPaperExcelImg'", ImageView.class);
    target.clickToViewTv = Utils.findRequiredViewAsType(source, R.id.click_to_view_tv, "field 'clickToViewTv'", TextView.class);
    target.tvWallPaperOrderState = Utils.findRequiredViewAsType(source, R.id.tv_wall_paper_order_state, "field 'tvWallPaperOrderState'", TextView.class);
    target.wallPaperOrderStateR = Utils.findRequiredViewAsType(source, R.id.wall_paper_order_state_r, "field 'wallPaperOrderStateR'", RelativeLayout.class);
    // The id, not the field name, decides which view is found; saveBtn reads btn_save here. A
    // rename of either one must keep this pair in step.
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'saveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    WallPaperOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be collected once the activity no longer needs them.
    // Any code on the activity that runs after this sees null fields.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.wallPaperClientName = null;
    target.wallPaperClientArrow = null;
    target.wallPaperClientNameR = null;
    target.wallPaperClientPhone = null;
    target.wallPaperClientPhoneR = null;
    target.wallPaperClientaddress = null;
    target.wallPaperClientaddressR = null;
    target.tvWallPaperAddDelete = null;
    target.wallPaperAddOrDelete = null;
    target.wallPaperOrderPrice = null;
    target.tvWallPaperDeposit = null;
    target.wallPaperGoldArrow = null;
    target.wallPaperGoldSetR = null;
    target.wallPaperDateTv = null;
    target.wallPaperDateArrow = null;
    target.wallPaperDateR = null;
    target.wallPaperTitleTv = null;
    target.wallPaperTitleR = null;
    target.wallPaperRemarkTv = null;
    target.wallPaperRemarkR = null;
    target.wallPaperExcelImg = null;
    target.clickToViewTv = null;
    target.tvWallPaperOrderState = null;
    target.wallPaperOrderStateR = null;
    target.saveBtn = null;
  }
}
