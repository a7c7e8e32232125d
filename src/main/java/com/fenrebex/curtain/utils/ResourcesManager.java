/*
 * Static shortcuts that read strings, arrays, pixel dimensions, colors and drawables from the
 * resources of the object returned by Myapp.getApplication(), so callers need no Context of their
 * own.
 */
package com.fenrebex.curtain.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.fenrebex.curtain.R;
import com.fenrebex.curtain.base.Myapp;

public class ResourcesManager {
    public static final String getString(int resId){
        return Myapp.getApplication().getString(resId);
    }

    public static final String [] getArray(int resId){
        return Myapp.getApplication().getResources().getStringArray(resId);
    }

    public static final int [] getIntArray(int resId){
        return Myapp.getApplication().getResources().getIntArray(resId);
    }

    /**
     * getDimensionPixelSize converts the dimension to whole pixels for the current screen density,
     * rounding the value and keeping any non-zero size at one pixel or more.
     */
    public static final int getDimen(int resId){
        return Myapp.getApplication().getResources().getDimensionPixelSize(resId);
    }

    public static final  int getColor(int color){
        return Myapp.getApplication().getResources().getColor(color);
    }

    /**
     * 获取Ripple效果，低于 LOLLIPOP 时直接返回 drawable
     * @param drawable 资源文件
     * @param mask mask资源文件
     */
    public static final Drawable getRipple(int drawable, int mask){
        // RippleDrawable only exists from API 21 (LOLLIPOP), so older devices take the plain
        // drawable below.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // The ripple is tinted with R.color.gray, draws over the given drawable, and is
            // clipped to the shape of the mask drawable.
            return new RippleDrawable(ColorStateList.valueOf(Myapp.getApplication().getResources().getColor(R.color.gray)),
                    Myapp.getApplication().getResources().getDrawable(drawable),
                    Myapp.getApplication().getResources().getDrawable(mask));
        }
        return Myapp.getApplication().getResources().getDrawable(drawable);
    }
}
