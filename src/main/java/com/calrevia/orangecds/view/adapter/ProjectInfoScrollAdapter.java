/*
 * Supplies the pages of a tabbed pager from a fragment list given by the caller and labels them
 * with three fixed titles.
 */
package com.calrevia.orangecds.view.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ProjectInfoScrollAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    /**
     * Titles are read by page position, so the fragment list must hold no more than three entries
     * or getPageTitle throws an index error.
     */
    private String[] titles = new String[]{"项目", "详情", "报名方"};

    public ProjectInfoScrollAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // The list is kept by reference, so later changes the caller makes to it are what getItem
        // and getCount see.
        this.fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        return titles[position];
    }
}
