/*
 * Pages a list of fragments with titles. Pages that leave the view stay attached and are only
 * hidden, then shown again when the pager instantiates that position. updateData swaps both lists
 * and notifies the pager.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class CommonPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList();
    private FragmentManager fragmentManager;
    /**
     * Indexed in parallel with fragments; if the array is shorter, reading a missing title throws.
     */
    private String[] titles;


    public CommonPagerAdapter(FragmentManager fragmentManager, List fragments, String[] titles) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titles = titles;
    }


    public void updateData(List<Fragment> fragments, String[] titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // commitAllowingStateLoss lets this run even after the host state is saved, instead of
        // throwing.
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();

        return fragment;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Does not call super, so the fragment is not detached; hiding keeps it attached with its
        // view for when the page returns.
        Fragment fragment = fragments.get(position);
        FragmentTransaction ft = fragmentManager.beginTransaction().hide(fragment);
        ft.commit();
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
        return titles[position];
    }
}
