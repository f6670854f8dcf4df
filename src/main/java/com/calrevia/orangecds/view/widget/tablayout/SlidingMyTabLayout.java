package com.calrevia.orangecds.view.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.calrevia.orangecds.model.TabBean;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Material TabLayout bound to a ViewPager with titles given by the caller rather than by the
 * adapter. Binding again replaces the tabs and the earlier binding. More than 4 tabs scroll.
 */
public class SlidingMyTabLayout extends TabLayout {

    private ViewPager viewPager;
    private TabLayoutOnPageChangeListener pageChangeListener;
    private OnTabSelectedListener tabSelectedListener;

    public SlidingMyTabLayout(Context context) {
        super(context);
    }

    public SlidingMyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingMyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            removeOnTabSelectedListener(tabSelectedListener);
        }
        this.viewPager = viewPager;
        removeAllTabs();
        setTabMode(titles.length > 4 ? MODE_SCROLLABLE : MODE_FIXED);
        for (String title : titles) {
            addTab(newTab().setText(title), false);
        }
        pageChangeListener = new TabLayoutOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabSelectedListener = new ViewPagerOnTabSelectedListener(viewPager);
        addOnTabSelectedListener(tabSelectedListener);
        setCurrentTab(viewPager.getCurrentItem());
    }

    public void setViewPager(ViewPager viewPager, List<TabBean> tabs) {
        String[] titles = new String[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            titles[i] = tabs.get(i).getName();
        }
        setViewPager(viewPager, titles);
    }

    /**
     * Selects the tab, and with it the pager's page; an index without a tab is ignored.
     */
    public void setCurrentTab(int index) {
        Tab tab = getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }
}
