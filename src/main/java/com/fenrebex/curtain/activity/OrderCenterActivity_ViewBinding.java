/*
 * Connects the OrderCenterActivity fields marked @BindView to real views by looking up each id
 * under a root view and casting it to the field's type. unbind clears those fields again and can
 * run only once per binding.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderCenterActivity_ViewBinding implements Unbinder {
    private OrderCenterActivity target;

    /**
     * With no root given, the window's decor view is used, so ids are looked up across the whole
     * activity layout.
     */
    @UiThread
    public OrderCenterActivity_ViewBinding(OrderCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCenterActivity_ViewBinding(OrderCenterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under the root or the view has a
        // different type. This means a layout that lacks any of these views fails while binding
        // instead of later.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.orderTypeTv = Utils.findRequiredViewAsType(source, R.id.order_type_tv, "field 'orderTypeTv'", TextView.class);
        target.orderTypeL = Utils.findRequiredViewAsType(source, R.id.order_type_l, "field 'orderTypeL'", LinearLayout.class);
        target.installTv = Utils.findRequiredViewAsType(source, R.id.install_tv, "field 'installTv'", TextView.class);
        target.installL = Utils.findRequiredViewAsType(source, R.id.install_l, "field 'installL'", LinearLayout.class);
        target.folderTv = Utils.findRequiredViewAsType(source, R.id.folder_tv, "field 'folderTv'", TextView.class);
        target.folderL = Utils.findRequiredViewAsType(source, R.id.folder_l, "field 'folderL'", LinearLayout.class);
        target.orderCenterRv = Utils.findRequiredViewAsType(source, R.id.order_center_rv, "field 'orderCenterRv'", RecyclerView.class);
        target.orderCenterSmart = Utils.findRequiredViewAsType(source, R.id.order_center_smart, "field 'orderCenterSmart'", SmartRefreshLayout.class);
        target.orderNothingC = Utils.findRequiredViewAsType(source, R.id.order_nothing_c, "field 'orderNothingC'", ConstraintLayout.class);
    }

    /**
     * target is cleared first, so a second call throws "Bindings already cleared." Setting each
     * field to null drops the activity's references to its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvTitle = null;
        target.orderTypeTv = null;
        target.orderTypeL = null;
        target.installTv = null;
        target.installL = null;
        target.folderTv = null;
        target.folderL = null;
        target.orderCenterRv = null;
        target.orderCenterSmart = null;
        target.orderNothingC = null;
    }
}
