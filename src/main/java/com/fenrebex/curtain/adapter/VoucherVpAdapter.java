/*
 * Pages through a caller-supplied list of ready-made views. Each view is added to the container
 * when its page is created and removed when that page is destroyed.
 */
package com.fenrebex.curtain.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VoucherVpAdapter extends PagerAdapter {
    List<View> list =new ArrayList<>();

    public void loadList(List<View> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page key is the view itself, so an identity comparison is enough to match them.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every page be destroyed and rebuilt on notifyDataSetChanged, so
        // calling loadList with new views replaces all pages.
        return POSITION_NONE;
    }
}
