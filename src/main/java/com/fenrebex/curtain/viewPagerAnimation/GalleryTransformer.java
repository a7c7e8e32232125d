/*
 * Gives a ViewPager a gallery look: the centered page is fully opaque and full size, while
 * neighboring pages fade and shrink linearly with their distance from the center. Alpha falls to
 * 0.5 and scale falls to 0.9, and both stay at those floors for pages more than one page away.
 */
package com.fenrebex.curtain.viewPagerAnimation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GalleryTransformer implements ViewPager.PageTransformer {

    private static final float MAX_ALPHA = 0.5f;
    private static final float MAX_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {    // [-Infinity,-1)
            // 左离屏页面的动画
            // 因为当前viewpager中间的page的position为0，左边滑出屏幕的page的position为-1
            page.setAlpha(MAX_ALPHA);
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        } else if (position > 1) {    // (1,+Infinity]
            // 右离屏页面的动画
            // 因为当前viewpager中间的page的position为0，右边滑出屏幕的page的position为1
            page.setAlpha(MAX_ALPHA);
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        } else {    // [-1,1]
            // alpha: [-1,1] 转换到 [0.5f,1]
            if (position <= 0){
                // [-1,0]
                page.setAlpha(0.5f + (position+1) * 0.5f);
            }else {
                // [0, 1]
                page.setAlpha(0.5f + (1-position) * 0.5f);
            }

            // 缩放范围 [MAX_SCALE, 1]
            float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            // The scale reaches its 0.9 floor at |position| 0.1, while alpha keeps changing across
            // the whole range: position 0.5 gives scale 0.9 but alpha 0.5 + 0.5 * 0.5 = 0.75.
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
