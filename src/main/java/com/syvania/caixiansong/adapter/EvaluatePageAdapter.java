/*
 * Serves a fixed list of fragments to a ViewPager by position. The list is kept as given, so its
 * order is the page order and its size is the page count.
 */
package com.syvania.caixiansong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 名称：分页(Fragment)适配器；标签标题由SlidingTabLayout.setViewPager给出
 */

public class EvaluatePageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public EvaluatePageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // each entry should be a distinct fragment.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
