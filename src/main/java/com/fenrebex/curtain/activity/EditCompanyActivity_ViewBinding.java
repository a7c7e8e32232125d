/*
 * Binds the company-editing screen's views into the activity's fields and clears them again. The
 * one-argument constructor searches under the window's decor view and delegates to the
 * two-argument constructor. That constructor resolves each id and casts it to the stated widget
 * type, failing at once if any view is missing or of the wrong type. unbind may be called only
 * once; it drops the held activity and nulls every field the constructor set, so the activity
 * stops holding views after its hierarchy is gone.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class EditCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * cleared, which unbind checks before doing anything.
   */
  private EditCompanyActivity target;

  public EditCompanyActivity_ViewBinding(EditCompanyActivity target) {
    // The decor view is the search root, so every id below must exist somewhere in the activity's
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  public EditCompanyActivity_ViewBinding(EditCompanyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted field description in
    // its message, when the id is absent or the view is not of the given class, so a layout change
    // shows up as a crash at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", ImageView.class);
    target.mineId = Utils.findRequiredViewAsType(source, R.id.mine_id, "field 'mineId'", TextView.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'userNameEt'", EditText.class);
    // The pair's ids are named differently, user_name_et for the EditText and tv_user_name for the
    // TextView, so a rename must follow the layout ids, not the field names.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
    target.userPositionEt = Utils.findRequiredViewAsType(source, R.id.user_position_et, "field 'userPositionEt'", EditText.class);
    target.userPositionTv = Utils.findRequiredViewAsType(source, R.id.tv_user_position, "field 'userPositionTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTv'", TextView.class);
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.company_name_et, "field 'companyNameEt'", EditText.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'companyNameTv'", TextView.class);
    target.companyPhoneEt = Utils.findRequiredViewAsType(source, R.id.company_phone_et, "field 'companyPhoneEt'", EditText.class);
    target.companyPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'companyPhoneTv'", TextView.class);
    target.companyAddressEt = Utils.findRequiredViewAsType(source, R.id.company_address_et, "field 'companyAddressEt'", EditText.class);
    target.companyAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'companyAddressTv'", TextView.class);
    target.companyTaskEt = Utils.findRequiredViewAsType(source, R.id.company_task_et, "field 'companyTaskEt'", EditText.class);
    target.companyTaskTv = Utils.findRequiredViewAsType(source, R.id.tv_company_task, "field 'companyTaskTv'", TextView.class);
    target.companyIntroduceEt = Utils.findRequiredViewAsType(source, R.id.company_introduce_et, "field 'companyIntroduceEt'", EditText.class);
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'introductionTv'", TextView.class);
    target.ruleEt = Utils.findRequiredViewAsType(source, R.id.rule_et, "field 'ruleEt'", EditText.class);
    target.userTermsTv = Utils.findRequiredViewAsType(source, R.id.tv_user_terms, "field 'userTermsTv'", TextView.class);
    target.customizeTemplateTv = Utils.findRequiredViewAsType(source, R.id.tv_customize_template, "field 'customizeTemplateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EditCompanyActivity target = this.target;
    // A second call fails loudly instead of nulling fields that may already belong to a new
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled; the local copy keeps the work going while any later
    // call is refused.
    this.target = null;

    // Each field set in the constructor is nulled here; a view added to the constructor must also
    // be added to this list, or the activity keeps holding it.
    target.tvTitle = null;
    target.tvNext = null;
    target.imgBack = null;
    target.mineHead = null;
    target.mineId = null;
    target.userNameEt = null;
    target.userNameTv = null;
    target.userPositionEt = null;
    target.userPositionTv = null;
    target.phoneEt = null;
    target.phoneTv = null;
    target.companyNameEt = null;
    target.companyNameTv = null;
    target.companyPhoneEt = null;
    target.companyPhoneTv = null;
    target.companyAddressEt = null;
    target.companyAddressTv = null;
    target.companyTaskEt = null;
    target.companyTaskTv = null;
    target.companyIntroduceEt = null;
    target.introductionTv = null;
    target.ruleEt = null;
    target.userTermsTv = null;
    target.customizeTemplateTv = null;
  }
}
