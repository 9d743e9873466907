/*
 * Backs a tab pager with a list of fragments and a matching array of titles. setData swaps in both
 * and calls notifyDataSetChanged so the pager re-reads its pages. The page count comes from the
 * fragment list alone; before setData it is 0.
 */
package com.elvera.gulucheng.label.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the label details tabs: fragments and titles pair by index.
 */
public class LabelTabFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[0];

    public LabelTabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Fragment> fragments, String[] titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must also be below titles.length: a titles array shorter than the fragment
        // list throws ArrayIndexOutOfBoundsException here.
        return titles[position];
    }
}
