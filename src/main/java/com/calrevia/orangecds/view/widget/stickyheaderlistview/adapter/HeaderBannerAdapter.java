/*
 * Pages a fixed list of ImageViews in a ViewPager that appears to repeat without end. It reports a
 * huge page count and maps each page position back onto the list with a modulo. The same view
 * instances are moved between pages and are never removed.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class HeaderBannerAdapter extends PagerAdapter {

    private List<ImageView> images;
    /**
     * Read once in the constructor, so later size changes to the list are not seen.
     */
    private int imageCount;

    public HeaderBannerAdapter(List<ImageView> images) {
        this.images = images;
        if (images != null) {
            imageCount = images.size();
        }
    }

    @Override
    public int getCount() {
        // A very large count lets the user keep swiping in either direction from a middle start
        // page.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 images, position 7 gives index 1, so pages 1, 4 and 7 share one
        // ImageView.
        int newPosition = position % imageCount;
        ImageView view = images.get(newPosition);
        // A view can have only one parent, and the same instance serves several positions, so it
        // is detached before it is added again.
        container.removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
