/*
 * Binds EditActivity's four view fields to their layout views by id and clears them on unbind().
 * All lookups are required, so a missing or wrongly typed view throws IllegalStateException during
 * construction. A second unbind() also throws.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrebex.curtain.R;

public class EditActivity_ViewBinding implements Unbinder {
    private EditActivity target;

    @UiThread
    public EditActivity_ViewBinding(EditActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditActivity_ViewBinding(EditActivity target, View source) {
        this.target = target;

        // Each field is assigned as soon as its view is found, so a failure leaves earlier fields
        // set.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditActivity target = this.target;
        // A null target means unbind() already ran, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvTitle = null;
        target.tvNext = null;
        target.edit = null;
    }
}
