/*
 * Binds the eleven views of the support-contact screen into ServiceActivity's fields and clears
 * them on unbind. The one-argument constructor roots lookups at the window's decor view. The
 * two-argument constructor resolves each id and fails at once if a view is missing or of the wrong
 * type, so the layout must contain every id listed. unbind works once per binding.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // getWindow is called on target, so a null target fails here.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // titleV is a plain View field, so it is looked up with no type check.
    target.titleV = Utils.findRequiredView(source, R.id.title_v, "field 'titleV'");
    target.tvServiceWechat = Utils.findRequiredViewAsType(source, R.id.tv_service_wechat, "field 'tvServiceWechat'", TextView.class);
    target.tvCopyWeChat = Utils.findRequiredViewAsType(source, R.id.tv_copy_we_chat, "field 'tvCopyWeChat'", TextView.class);
    target.tvServiceQQ = Utils.findRequiredViewAsType(source, R.id.tv_service_qq, "field 'tvServiceQQ'", TextView.class);
    target.tvCopyQQ = Utils.findRequiredViewAsType(source, R.id.tv_copy_qq, "field 'tvCopyQQ'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so a second unbind throws instead of running again.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.toolbar = null;
    target.titleV = null;
    target.tvServiceWechat = null;
    target.tvCopyWeChat = null;
    target.tvServiceQQ = null;
    target.tvCopyQQ = null;
    target.tvServicePhone = null;
    target.tvCallPhone = null;
  }
}
