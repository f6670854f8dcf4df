package com.calrevia.orangecds.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.s;

import org.b.a.e_2;

/**
 * This is a fixed pager over the given array. The page count is its length, and positions index it
 * directly.
 */
public class FragmentAdapter extends s {

    private Fragment [] fragments;

    public FragmentAdapter(@NonNull FragmentManager fm, @e_2 Fragment [] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment a(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
