/*
 * Serves a fragment list given by the caller as the pages of a DragDetailFragmentPagerAdapter,
 * titled from three fixed strings.
 */
package com.calrevia.orangecds.view.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class ProjectInfoTabAdapter extends DragDetailFragmentPagerAdapter {
    /**
     * getPageTitle reads this array by position, so a fourth fragment or more would make it throw
     * for those pages.
     */
    String[] titles = new String[]{"项目描述", "需求定义书", "项目保障"};
    private List<Fragment> fragments;
    public ProjectInfoTabAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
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
