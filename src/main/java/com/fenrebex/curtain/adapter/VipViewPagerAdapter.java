/*
 * Supplies fragments and tab titles to a ViewPager by position. The page count comes from the
 * fragment list alone, and titles are read at the same index, so the array needs at least as many
 * entries as the list or getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package com.fenrebex.curtain.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment 页面适配器，标题与页面一一对应
 */
public class VipViewPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> list;

    public VipViewPagerAdapter(@NonNull FragmentManager fm, int behavior, String[] titles, List<Fragment> list) {
        // behavior is passed straight to FragmentPagerAdapter, which uses it to choose the
        // lifecycle state of pages that are not current.
        super(fm, behavior);
        this.titles = titles;
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
