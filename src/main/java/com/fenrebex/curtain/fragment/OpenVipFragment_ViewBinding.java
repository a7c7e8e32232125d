/*
 * Connects OpenVipFragment's eleven view fields to views found by id under the given root, and
 * unbind sets them back to null. The constructor fills every field at once; findRequiredViewAsType
 * fails on a view that is missing or of the wrong type, and its error message uses the quoted
 * field name. unbind may run only once, because it clears target first and throws on any later
 * call.
 */
package com.fenrebex.curtain.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class OpenVipFragment_ViewBinding implements Unbinder {
  private OpenVipFragment target;

  public OpenVipFragment_ViewBinding(OpenVipFragment target, View source) {
    // Kept so that unbind can reach the same fragment; unbind also reads it to tell whether it has
    // already run.
    this.target = target;

    target.monthMoney = Utils.findRequiredViewAsType(source, R.id.month_money, "field 'monthMoney'", TextView.class);
    target.vipMonth = Utils.findRequiredViewAsType(source, R.id.vip_month, "field 'vipMonth'", LinearLayout.class);
    target.seasonMoney = Utils.findRequiredViewAsType(source, R.id.season_money, "field 'seasonMoney'", TextView.class);
    target.vipSeason = Utils.findRequiredViewAsType(source, R.id.vip_season, "field 'vipSeason'", LinearLayout.class);
    target.yearMoney = Utils.findRequiredViewAsType(source, R.id.year_money, "field 'yearMoney'", TextView.class);
    target.vipYear = Utils.findRequiredViewAsType(source, R.id.vip_year, "field 'vipYear'", LinearLayout.class);
    target.companyMoney = Utils.findRequiredViewAsType(source, R.id.company_money, "field 'companyMoney'", TextView.class);
    target.companyVip = Utils.findRequiredViewAsType(source, R.id.company_vip, "field 'companyVip'", LinearLayout.class);
    target.privilegeR = Utils.findRequiredViewAsType(source, R.id.privilege_r, "field 'privilegeR'", RelativeLayout.class);
    target.privilegeRv = Utils.findRequiredViewAsType(source, R.id.privilege_rv, "field 'privilegeRv'", RecyclerView.class);
    target.vipAgreementTv = Utils.findRequiredViewAsType(source, R.id.tv_vip_agreement, "field 'vipAgreementTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenVipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the throw above can only come from a repeated
    // call.
    this.target = null;

    // From here on the fragment's view fields are null, so code that still touches them, such as
    // the price reply (VIP_PRICE), cannot use them.
    target.monthMoney = null;
    target.vipMonth = null;
    target.seasonMoney = null;
    target.vipSeason = null;
    target.yearMoney = null;
    target.vipYear = null;
    target.companyMoney = null;
    target.companyVip = null;
    target.privilegeR = null;
    target.privilegeRv = null;
    target.vipAgreementTv = null;
  }
}
