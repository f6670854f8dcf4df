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
     * This does not call super and only records the current page's view. For a Fragment, that is
     * its root view, which is null if the view is not yet created.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            currentView = (View) object;
        } else if (object instanceof Fragment) {
            currentView = ((Fragment) object).getView();
        }
    }

    public View getCurrentView() {
        return currentView;
    }


}
