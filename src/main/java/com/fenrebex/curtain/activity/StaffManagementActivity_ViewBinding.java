/*
 * Binds StaffManagementActivity's @BindView fields to the views with matching ids in its layout,
 * and unbind() clears them again.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StaffManagementActivity_ViewBinding implements Unbinder {
    private StaffManagementActivity target;

    public StaffManagementActivity_ViewBinding(StaffManagementActivity target) {
        // Uses the activity's decor view as the root, so ids are looked up in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public StaffManagementActivity_ViewBinding(StaffManagementActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.staffRv = Utils.findRequiredViewAsType(source, R.id.staff_rv, "field 'staffRv'", RecyclerView.class);
        target.staffSmart = Utils.findRequiredViewAsType(source, R.id.staff_smart, "field 'staffSmart'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        StaffManagementActivity target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvTitle = null;
        target.tvNext = null;
        target.staffRv = null;
        target.staffSmart = null;
    }
}
