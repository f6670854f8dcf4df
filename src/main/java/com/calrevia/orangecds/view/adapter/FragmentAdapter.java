/*
 * Pages a fixed array of prebuilt fragments, one page per element.
 */
package com.calrevia.orangecds.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.jetbrains.annotations.Nullable;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    private Fragment [] fragments;

    public FragmentAdapter(@NonNull FragmentManager fm, @Nullable Fragment [] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the array's own instance each time rather than creating a new fragment.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
