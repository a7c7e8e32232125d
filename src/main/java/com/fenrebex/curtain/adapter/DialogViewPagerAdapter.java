/*
 * Pages through a fixed list of ready-made views and reports taps by page index. instantiateItem
 * adds the list's view to the container and returns that view as the page key. isViewFromObject
 * then matches the key by identity, and destroyItem removes it again. The listener may be set at
 * any time; taps before then do nothing.
 */
package com.fenrebex.curtain.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 以 View 列表为页面的 ViewPager 适配器，点击页面时回调页面位置
 */
public class DialogViewPagerAdapter extends PagerAdapter {
    private List<View> list;
    private ViewPagerOnClickListener listener;

    public DialogViewPagerAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The same View instance is reused each time its page returns; adding a view that still
        // has a parent throws, so destroyItem must have removed it first.
        View view = list.get(position);
        container.addView(view);
        // The listener field is read at click time, so a listener set after the page was built
        // still gets the tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.getData(position);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setViewPagerOnClickListener(ViewPagerOnClickListener listener) {
        this.listener = listener;
    }

    public interface ViewPagerOnClickListener {
        void getData(int position);
    }
}
