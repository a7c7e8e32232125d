/*
 * Binds VoucherDetailsActivity's @BindView fields to the views with matching ids in its layout,
 * and unbind() sets them back to null.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class VoucherDetailsActivity_ViewBinding implements Unbinder {
    private VoucherDetailsActivity target;

    public VoucherDetailsActivity_ViewBinding(VoucherDetailsActivity target) {
        // Uses the activity's decor view as the root, so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    public VoucherDetailsActivity_ViewBinding(VoucherDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.voucherVp = Utils.findRequiredViewAsType(source, R.id.voucher_vp, "field 'voucherVp'", ViewPager.class);
        // titleV is a plain View, so it is looked up without a class check.
        target.titleV = Utils.findRequiredView(source, R.id.title_v, "field 'titleV'");
    }

    @Override
    public void unbind() {
        VoucherDetailsActivity target = this.target;
        // Calling unbind() a second time throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvNext = null;
        target.toolbar = null;
        target.voucherVp = null;
        target.titleV = null;
    }
}
