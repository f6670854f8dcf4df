package com.calrevia.orangecds.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class DragDetailFragmentPagerAdapter extends FragmentPagerAdapter {


    private View currentView;

    public DragDetailFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * This records the current page's view and, for a Fragment, also calls super. For a Fragment,
     * that view is its root view, which is null if the view is not yet created.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            currentView = (View) object;
        } else if (object instanceof Fragment) {
            super.setPrimaryItem(container, position, object);
            currentView = ((Fragment) object).getView();
        }
    }

    public View getCurrentView() {
        return currentView;
    }


}
