/*
 * Fills the ten view fields of a NewClientActivity from a view tree by resource id and sets them
 * back to null on unbind.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class NewClientActivity_ViewBinding implements Unbinder {
  private NewClientActivity target;

  public NewClientActivity_ViewBinding(NewClientActivity target) {
    // Given only the activity, the whole window decor view is searched, so any view in the content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public NewClientActivity_ViewBinding(NewClientActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when its id is absent from the layout or
    // the view is of another type, so the layout must contain all ten ids, btn_client_delete
    // included even though it is hidden for new customers.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.clientNameEt = Utils.findRequiredViewAsType(source, R.id.client_name_et, "field 'clientNameEt'", EditText.class);
    target.clientPhoneEt = Utils.findRequiredViewAsType(source, R.id.client_phone_et, "field 'clientPhoneEt'", EditText.class);
    target.clientaddressEt = Utils.findRequiredViewAsType(source, R.id.client_address_et, "field 'clientaddressEt'", EditText.class);
    target.clientRemarkEt = Utils.findRequiredViewAsType(source, R.id.client_remark_et, "field 'clientRemarkEt'", EditText.class);
    target.clientGroupR = Utils.findRequiredViewAsType(source, R.id.client_group_r, "field 'clientGroupR'", RelativeLayout.class);
    target.newClientGroupTv = Utils.findRequiredViewAsType(source, R.id.new_client_group_tv, "field 'newClientGroupTv'", TextView.class);
    target.btnClientDelete = Utils.findRequiredViewAsType(source, R.id.btn_client_delete, "field 'btnClientDelete'", Button.class);
  }

  @Override
  public void unbind() {
    NewClientActivity target = this.target;
    // unbind works only once; after target is cleared a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // activity reachable.
    this.target = null;

    // After this, any click listener or response that touches a view field would see null.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.clientNameEt = null;
    target.clientPhoneEt = null;
    target.clientaddressEt = null;
    target.clientRemarkEt = null;
    target.clientGroupR = null;
    target.newClientGroupTv = null;
    target.btnClientDelete = null;
  }
}
