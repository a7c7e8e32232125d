/*
 * Connects CurtainActivity's view fields to the views of its layout through ButterKnife's Unbinder
 * contract, and later releases them. The one-argument constructor looks views up under the
 * activity window's decor view. The two-argument constructor does the actual work against any root
 * view it is given. Every lookup is required, so binding must happen after the layout is in place.
 * unbind() may run only once, and afterwards all of the activity's bound fields are null.
 */
package com.fenrebex.curtain.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * Implements Unbinder so the caller keeps one handle and can release every view reference with a
 * single unbind() call.
 */
public class CurtainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind(). A null value here marks the bindings as
     * already cleared.
     */
    private CurtainActivity target;

    /**
     * Convenience constructor that binds against the activity's whole window rather than a
     * caller-chosen root.
     */
    @UiThread
    public CurtainActivity_ViewBinding(CurtainActivity target) {
        // The decor view is the window's root, so every id in the content layout lies beneath it.
        // If this runs before the content view is set, the first required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an arbitrary root view, so the same bindings work on any view tree that
     * contains these ids.
     */
    @UiThread
    public CurtainActivity_ViewBinding(CurtainActivity target, View source) {
        // The target is stored before any lookup, so it is already recorded even if a later lookup
        // throws partway through.
        this.target = target;

        // Each lookup finds the id under source and casts the view to the given class. It throws
        // IllegalStateException, using the quoted field name in the message, if the id is absent
        // or the view is not of that class. Binding therefore stops at the first failing view, and
        // the fields assigned before it stay set.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
        target.takePhoto = Utils.findRequiredViewAsType(source, R.id.take_photo, "field 'takePhoto'", ImageView.class);
        target.buyWidth = Utils.findRequiredViewAsType(source, R.id.buy_width, "field 'buyWidth'", TextView.class);
        target.buyHeight = Utils.findRequiredViewAsType(source, R.id.buy_height, "field 'buyHeight'", TextView.class);
        target.square = Utils.findRequiredViewAsType(source, R.id.square, "field 'square'", TextView.class);
        // calculationRg, typeRg and squareRg are bound as LinearLayout, and the items beside them
        // (oneRb, flyRb, allModelRb and the like) as TextView. Code that uses them gets only the
        // API of those types.
        target.calculationRg = Utils.findRequiredViewAsType(source, R.id.calculation_rg, "field 'calculationRg'", LinearLayout.class);
        target.oneRb = Utils.findRequiredViewAsType(source, R.id.one_rb, "field 'oneRb'", TextView.class);
        target.flyRb = Utils.findRequiredViewAsType(source, R.id.fly_rb, "field 'flyRb'", TextView.class);
        target.lRb = Utils.findRequiredViewAsType(source, R.id.l_rb, "field 'lRb'", TextView.class);
        target.uRb = Utils.findRequiredViewAsType(source, R.id.u_rb, "field 'uRb'", TextView.class);
        target.typeRg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'typeRg'", LinearLayout.class);
        target.allModelRb = Utils.findRequiredViewAsType(source, R.id.all_model_rb, "field 'allModelRb'", TextView.class);
        target.squareRg = Utils.findRequiredViewAsType(source, R.id.square_rg, "field 'squareRg'", LinearLayout.class);
        // Numeric and text inputs are bound as EditText, so the activity can read and change their
        // contents directly through these fields.
        target.oneWidthEt = Utils.findRequiredViewAsType(source, R.id.one_width_et, "field 'oneWidthEt'", EditText.class);
        target.oneL = Utils.findRequiredViewAsType(source, R.id.one_l, "field 'oneL'", LinearLayout.class);
        target.squareHeightEt = Utils.findRequiredViewAsType(source, R.id.square_height_et, "field 'squareHeightEt'", EditText.class);
        target.tvSquare = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'tvSquare'", TextView.class);
        target.squareHeightL = Utils.findRequiredViewAsType(source, R.id.square_height_l, "field 'squareHeightL'", LinearLayout.class);
        target.flyWidthAEt = Utils.findRequiredViewAsType(source, R.id.fly_width_a_et, "field 'flyWidthAEt'", EditText.class);
        target.flyWidthBEt = Utils.findRequiredViewAsType(source, R.id.fly_width_b_et, "field 'flyWidthBEt'", EditText.class);
        target.flyWidthCEt = Utils.findRequiredViewAsType(source, R.id.fly_width_c_et, "field 'flyWidthCEt'", EditText.class);
        target.tvFlyAllWidth = Utils.findRequiredViewAsType(source, R.id.tv_fly_all_width, "field 'tvFlyAllWidth'", TextView.class);
        target.flyL = Utils.findRequiredViewAsType(source, R.id.fly_l, "field 'flyL'", LinearLayout.class);
        target.lWidthAEt = Utils.findRequiredViewAsType(source, R.id.l_width_a_et, "field 'lWidthAEt'", EditText.class);
        target.lWidthBEt = Utils.findRequiredViewAsType(source, R.id.l_width_b_et, "field 'lWidthBEt'", EditText.class);
        target.tvLAllWidth = Utils.findRequiredViewAsType(source, R.id.tv_l_all_width, "field 'tvLAllWidth'", TextView.class);
        target.lL = Utils.findRequiredViewAsType(source, R.id.l_l, "field 'lL'", LinearLayout.class);
        // uPerimeterEt is the only input bound for its group, while the fly group binds three
        // width inputs and the square group binds width and height.
        target.uPerimeterEt = Utils.findRequiredViewAsType(source, R.id.u_perimeter_et, "field 'uPerimeterEt'", EditText.class);
        target.uL = Utils.findRequiredViewAsType(source, R.id.u_l, "field 'uL'", LinearLayout.class);
        target.curtainHeightEt = Utils.findRequiredViewAsType(source, R.id.curtain_height_et, "field 'curtainHeightEt'", EditText.class);
        target.curtainTimesEt = Utils.findRequiredViewAsType(source, R.id.curtain_times_et, "field 'curtainTimesEt'", EditText.class);
        target.doorWidthEt = Utils.findRequiredViewAsType(source, R.id.door_width_et, "field 'doorWidthEt'", EditText.class);
        target.doorWidthL = Utils.findRequiredViewAsType(source, R.id.door_width_l, "field 'doorWidthL'", LinearLayout.class);
        target.tvDoorWidth = Utils.findRequiredViewAsType(source, R.id.tv_door_width, "field 'tvDoorWidth'", TextView.class);
        // doorWidthC and flowerLossC are required to be a ConstraintLayout or a subclass of it;
        // any other class under these ids makes binding throw.
        target.doorWidthC = Utils.findRequiredViewAsType(source, R.id.door_width_c, "field 'doorWidthC'", ConstraintLayout.class);
        target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
        target.tvAllMaterial = Utils.findRequiredViewAsType(source, R.id.tv_all_material, "field 'tvAllMaterial'", TextView.class);
        target.heightTimes = Utils.findRequiredViewAsType(source, R.id.height_times, "field 'heightTimes'", LinearLayout.class);
        target.flowerLossEt = Utils.findRequiredViewAsType(source, R.id.flower_loss_et, "field 'flowerLossEt'", EditText.class);
        target.flowerLossL = Utils.findRequiredViewAsType(source, R.id.flower_loss_l, "field 'flowerLossL'", LinearLayout.class);
        target.tvLoss = Utils.findRequiredViewAsType(source, R.id.tv_loss, "field 'tvLoss'", TextView.class);
        target.flowerLossC = Utils.findRequiredViewAsType(source, R.id.flower_loss_c, "field 'flowerLossC'", ConstraintLayout.class);
        target.clothTypeEt = Utils.findRequiredViewAsType(source, R.id.cloth_type_et, "field 'clothTypeEt'", EditText.class);
        target.clothPriceEt = Utils.findRequiredViewAsType(source, R.id.cloth_price_et, "field 'clothPriceEt'", EditText.class);
        target.tvClothPrice = Utils.findRequiredViewAsType(source, R.id.tv_cloth_price, "field 'tvClothPrice'", TextView.class);
        target.clothTypePrice = Utils.findRequiredViewAsType(source, R.id.cloth_type_price, "field 'clothTypePrice'", LinearLayout.class);
        target.yarnTypeEt = Utils.findRequiredViewAsType(source, R.id.yarn_type_et, "field 'yarnTypeEt'", EditText.class);
        target.yarnPriceEt = Utils.findRequiredViewAsType(source, R.id.yarn_price_et, "field 'yarnPriceEt'", EditText.class);
        target.tvYarnPrice = Utils.findRequiredViewAsType(source, R.id.tv_yarn_price, "field 'tvYarnPrice'", TextView.class);
        target.yarnTypePrice = Utils.findRequiredViewAsType(source, R.id.yarn_type_price, "field 'yarnTypePrice'", LinearLayout.class);
        target.calculationL = Utils.findRequiredViewAsType(source, R.id.calculation_l, "field 'calculationL'", LinearLayout.class);
        // The button is only located here; no click listener is attached by this class.
        target.addCalculationBtn = Utils.findRequiredViewAsType(source, R.id.add_calculation_btn, "field 'addCalculationBtn'", Button.class);
        target.attachEt = Utils.findRequiredViewAsType(source, R.id.attach_et, "field 'attachEt'", EditText.class);
        // allPriceEt is looked up as a TextView, so a plain TextView or any subclass of it,
        // EditText included, satisfies this lookup.
        target.allPriceEt = Utils.findRequiredViewAsType(source, R.id.all_price_et, "field 'allPriceEt'", TextView.class);
        target.attachAllPrice = Utils.findRequiredViewAsType(source, R.id.attach_all_price, "field 'attachAllPrice'", LinearLayout.class);
        // The RecyclerView is only located here; no adapter or layout manager is set by this
        // class.
        target.signRv = Utils.findRequiredViewAsType(source, R.id.sign_rv, "field 'signRv'", RecyclerView.class);
        target.curtainAdd = Utils.findRequiredViewAsType(source, R.id.curtain_add, "field 'curtainAdd'", ImageView.class);
        target.squareWidthEt = Utils.findRequiredViewAsType(source, R.id.square_width_et, "field 'squareWidthEt'", EditText.class);
        // squareWidthEt and windowBg come last, but lookup order has no effect beyond deciding
        // which missing view is reported first.
        target.windowBg = Utils.findRequiredViewAsType(source, R.id.window_bg, "field 'windowBg'", ImageView.class);
    }

    /**
     * Clears the activity's view fields so that it stops referencing the view tree once this
     * binding is released.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copying into a local lets this.target be nulled before the clearing starts, while the
        // clearing below still reaches the activity.
        CurtainActivity target = this.target;
        // A second unbind() finds null here and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same 62 fields that the constructor sets, in the same order. A field added to
        // the constructor but not here would stay bound after unbind().
        target.imgBack = null;
        target.tvTitle = null;
        target.tvNext = null;
        target.imgPhoto = null;
        target.takePhoto = null;
        target.buyWidth = null;
        target.buyHeight = null;
        target.square = null;
        target.calculationRg = null;
        target.oneRb = null;
        target.flyRb = null;
        target.lRb = null;
        target.uRb = null;
        target.typeRg = null;
        target.allModelRb = null;
        target.squareRg = null;
        target.oneWidthEt = null;
        target.oneL = null;
        target.squareHeightEt = null;
        target.tvSquare = null;
        target.squareHeightL = null;
        target.flyWidthAEt = null;
        target.flyWidthBEt = null;
        target.flyWidthCEt = null;
        target.tvFlyAllWidth = null;
        target.flyL = null;
        target.lWidthAEt = null;
        target.lWidthBEt = null;
        target.tvLAllWidth = null;
        target.lL = null;
        target.uPerimeterEt = null;
        target.uL = null;
        target.curtainHeightEt = null;
        target.curtainTimesEt = null;
        target.doorWidthEt = null;
        target.doorWidthL = null;
        target.tvDoorWidth = null;
        target.doorWidthC = null;
        target.tvMaterial = null;
        target.tvAllMaterial = null;
        target.heightTimes = null;
        target.flowerLossEt = null;
        target.flowerLossL = null;
        target.tvLoss = null;
        target.flowerLossC = null;
        target.clothTypeEt = null;
        target.clothPriceEt = null;
        target.tvClothPrice = null;
        target.clothTypePrice = null;
        target.yarnTypeEt = null;
        target.yarnPriceEt = null;
        target.tvYarnPrice = null;
        target.yarnTypePrice = null;
        target.calculationL = null;
        target.addCalculationBtn = null;
        target.attachEt = null;
        target.allPriceEt = null;
        target.attachAllPrice = null;
        target.signRv = null;
        target.curtainAdd = null;
        target.squareWidthEt = null;
        target.windowBg = null;
    }
}
