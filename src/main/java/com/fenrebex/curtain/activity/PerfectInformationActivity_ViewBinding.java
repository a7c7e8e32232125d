/*
 * Connects PerfectInformationActivity's view fields to the views in its layout, and clears them
 * again. The constructors look up each view by id under a root view and assign it to the matching
 * field. unbind sets every field back to null and drops the target. Binding has to happen after
 * the layout is in place, and unbind may be called only once.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  private PerfectInformationActivity target;

  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view has another type; the quoted
   * field name goes into that error message.
   */
  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvJumpOver = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvJumpOver'", TextView.class);
    target.userPositionEt = Utils.findRequiredViewAsType(source, R.id.user_position_et, "field 'userPositionEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.company_name_et, "field 'companyNameEt'", EditText.class);
    target.companyAddressEt = Utils.findRequiredViewAsType(source, R.id.company_address_et, "field 'companyAddressEt'", EditText.class);
    target.companyPhoneEt = Utils.findRequiredViewAsType(source, R.id.company_phone_et, "field 'companyPhoneEt'", EditText.class);
    target.companyTaskEt = Utils.findRequiredViewAsType(source, R.id.company_task_et, "field 'companyTaskEt'", EditText.class);
    target.companyIntroduceEt = Utils.findRequiredViewAsType(source, R.id.company_introduce_et, "field 'companyIntroduceEt'", EditText.class);
    target.ruleEt = Utils.findRequiredViewAsType(source, R.id.rule_et, "field 'ruleEt'", EditText.class);
    target.userPositionTv = Utils.findRequiredViewAsType(source, R.id.tv_user_position, "field 'userPositionTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'companyNameTv'", TextView.class);
    target.companyPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'companyPhoneTv'", TextView.class);
    target.companyAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'companyAddressTv'", TextView.class);
    target.companyTaskTv = Utils.findRequiredViewAsType(source, R.id.tv_company_task, "field 'companyTaskTv'", TextView.class);
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'introductionTv'", TextView.class);
    target.userTermsTv = Utils.findRequiredViewAsType(source, R.id.tv_user_terms, "field 'userTermsTv'", TextView.class);
    target.customizeTemplateTv = Utils.findRequiredViewAsType(source, R.id.tv_customize_template, "field 'customizeTemplateTv'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    PerfectInformationActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the activity even
    // though the fields are cleared afterwards.
    this.target = null;

    // Nulling the fields lets the view tree be released once the activity is gone; any later use
    // of these fields in the activity would hit null.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvJumpOver = null;
    target.userPositionEt = null;
    target.phoneEt = null;
    target.companyNameEt = null;
    target.companyAddressEt = null;
    target.companyPhoneEt = null;
    target.companyTaskEt = null;
    target.companyIntroduceEt = null;
    target.ruleEt = null;
    target.userPositionTv = null;
    target.phoneTv = null;
    target.companyNameTv = null;
    target.companyPhoneTv = null;
    target.companyAddressTv = null;
    target.companyTaskTv = null;
    target.introductionTv = null;
    target.userTermsTv = null;
    target.customizeTemplateTv = null;
    target.btnSave = null;
  }
}
