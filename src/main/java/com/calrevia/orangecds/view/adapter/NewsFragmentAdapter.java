/*
 * Pages one NewsListFragment per tab, passing the tab's code as the "data_code" argument.
 * Fragments are identified by tab id rather than position. The adapter also remembers which
 * fragment the pager last made primary.
 */
package com.calrevia.orangecds.view.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calrevia.orangecds.model.TabBean;
import com.calrevia.orangecds.view.fragment.home.NewsListFragment;

import java.util.List;

public class NewsFragmentAdapter extends FragmentPagerAdapter {
    List<TabBean> tabs;
    Fragment currentFragment;
    FragmentManager fragmentManager;
    public NewsFragmentAdapter(FragmentManager fm,@NonNull List<TabBean> tabs) {
        super(fm);
        this.fragmentManager = fm;
        this.tabs = tabs;
    }


    /**
     * Only called when no fragment exists yet for this tab's item id. Otherwise
     * FragmentPagerAdapter reuses the existing one.
     */
    @Override
    public Fragment getItem(int position) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("data_code",tabs.get(position).getCode());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds fragment tags from this id, so a tab keeps its fragment even
        // if its position changes.
        return tabs.get(position).getId();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager calls this whenever the visible page changes. currentFragment stays null until
        // the first call.
        currentFragment = (Fragment)object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment(){
        return currentFragment;
    }



    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so notifyDataSetChanged rebuilds all pages. Tabs
        // whose ids remain are reattached through the id-based tag lookup.
        return POSITION_NONE;
    }


}
