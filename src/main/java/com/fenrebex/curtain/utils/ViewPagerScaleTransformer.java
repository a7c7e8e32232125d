/*
 * Scales each ViewPager page vertically by its distance from the center: the height shrinks
 * linearly toward 90% and stays at 90% for pages more than one page away, e.g. position 0.05 gives
 * scaleY 0.95.
 */
package com.fenrebex.curtain.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    @Override
    public void transformPage(View page, float position) {
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

        if (position < -1) {
            page.setScaleY(MIN_SCALE);
        } else if (position <= 0) {
            page.setScaleY(scaleFactor);
        } else if (position <= 1) {
            page.setScaleY(scaleFactor);
        } else {
            page.setScaleY(MIN_SCALE);
        }
    }
}
