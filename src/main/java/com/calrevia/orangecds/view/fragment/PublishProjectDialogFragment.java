/*
 * Shows a centered dialog with two tabs ("服务流程" and "服务保障") that are linked both ways to a
 * scrolling content view. Picking a tab smooth-scrolls to the top or to mLlServer. Scrolling marks
 * the tab for the section in view, and the mark is a 16dp bold label against 15dp regular. The
 * shared fields touching, currentTab and tabUpdated make scroll-driven restyling happen only after
 * a finger-down, and once per section change. initData must run first, because it creates the two
 * label views that the listeners restyle.
 */
package com.calrevia.orangecds.view.fragment;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseDialogFragment;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.view.widget.scrollview.ObservableNestedScrollView;

/**
 * Description 发布项目
 */

public class PublishProjectDialogFragment extends BaseDialogFragment {

    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.tl_server_tab)
    TabLayout mTabServer;
    @BindView(R.id.ll_server)
    LinearLayoutCompat mLlServer;
    @BindView(R.id.nsv_content)
    ObservableNestedScrollView mNsvContent;

    public PublishProjectDialogFragment() {
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void initData() {
        super.initData();
        /** tab */
        mTabServer.addTab(mTabServer.newTab().setText("服务流程").setTag(0));
        mTabServer.addTab(mTabServer.newTab().setText("服务保障").setTag(1));


        // Replaces each tab's text with a custom label view. The first tab's selected style is set
        // by hand, because the selection listener is attached only after this loop.
        for (int i = 0; i < mTabServer.getTabCount(); i++) {
            TextView title = createTabView(mTabServer.getTabAt(i).getText().toString());
            mTabServer.getTabAt(i).setCustomView(title);
            if (i == 0) {
                firstTabView = title;
                firstTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                firstTabView.getPaint().setFakeBoldText(true);
                mTabServer.getTabAt(0).select();
            } else if (i == 1) {
                secondTabView = title;
            }
        }

        mTabServer.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.getPaint().setFakeBoldText(true);
                // Clears touching so that the programmatic scroll below does not restyle the tabs
                // again through selectTab; the next ACTION_DOWN sets it back.
                touching = false;
                int index = tab.getPosition();
                LogUtils.e("Check Tab = " + index);
                int offset = 0;
                switch (index) {
                    case 0:
                        break;
                    case 1:
                        // getTop is mLlServer's top inside its parent, used directly as the scroll
                        // target.
                        offset = mLlServer.getTop();
                        break;
                }

                scrollToTab(offset);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                textView.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // With exactly two tabs, 1 - position is the other tab (0 gives 1, 1 gives 0). It
                // is unstyled before this tab is restyled and scrolled to again.
                onTabUnselected(mTabServer.getTabAt(1 - tab.getPosition()));
                onTabSelected(tab);
            }
        });

        mNsvContent.setScrollViewListener(this::onScrollChanged);

        // The touch listener only records a finger-down and returns false, so the scroll view
        // still handles the gesture.
        mNsvContent.setOnTouchListener(this::onTouchScroll);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.publishdialog_fragment;
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    /**
     * 滚动处理
     */
    private void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
        ObservableNestedScrollView observableNestedScrollView = (ObservableNestedScrollView) scrollView;
        syncTabWithScrollView(observableNestedScrollView);
    }

    /**
     * currentTab is the section last reported by scrolling; tabUpdated records whether that
     * section's change has already been handled.
     */
    private int currentTab = 0;
    private boolean tabUpdated = false;

    private void syncTabWithScrollView(ObservableNestedScrollView observableNestedScrollView) {
        if (observableNestedScrollView == null) {
            return;
        }
        int topPosition = observableNestedScrollView.getScrollY();
        // The scroll is at the bottom when scrollY equals the content height minus the viewport
        // height. For example, content 2000 and viewport 800 reach the bottom at 1200.
        boolean reachBottomEdge = topPosition == observableNestedScrollView.getChildAt(0).getMeasuredHeight() - observableNestedScrollView.getMeasuredHeight();
        // Uses a 40px lead. If mLlServer's top is 900, tab 0 holds up to scrollY 859, and tab 1
        // applies from 860 or at the bottom.
        if (topPosition + 40 < mLlServer.getTop() && !reachBottomEdge) {
            selectTab(0);
        } else {
            selectTab(1);
        }
    }

    private void selectTab(int index) {
        // A section change re-arms the update. If the user is not touching, the update is still
        // used up without restyling, and it is not redone until the section changes again.
        if (currentTab != index) {
            tabUpdated = false;
        }
        if (!tabUpdated) {
            tabUpdated = true;
            if (touching) {
                firstTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                firstTabView.getPaint().setFakeBoldText(false);
                secondTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                secondTabView.getPaint().setFakeBoldText(false);
                switch (index) {
                    case 0:
                        firstTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        firstTabView.getPaint().setFakeBoldText(true);
                        break;
                    case 1:
                        secondTabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        secondTabView.getPaint().setFakeBoldText(true);
                        break;
                }
                // Moves the indicator without calling select(), so onTabSelected and its scroll do
                // not fire.
                mTabServer.setScrollPosition(index, 0f, true);
            }
        }
        currentTab = index;
    }


    private boolean touching = false;

    private boolean onTouchScroll(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        }
        return false;
    }

    private TextView firstTabView, secondTabView;

    private TextView createTabView(String text) {
        // Inflating with a null parent drops the layout params of the layout's root.
        TextView titleView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.rv_tab_txt_item, null);
        titleView.setText(text);
        return titleView;
    }

    /**
     * 滚动处理
     */
    private void selectTabByScrollPosition(View view, int l, int t, int oldl, int oldt) {
        // Tab 0 is chosen when scroll y is at most 10. Tab 1 is chosen at the bottom edge or while
        // any part of mLlServer is visible. Otherwise -1 leaves the selection as it is. select()
        // here fires onTabSelected, which in turn scrolls.
        int tab = -1;

        Rect scrollBounds = new Rect();
        // getLocalVisibleRect below overwrites this rectangle with mLlServer's visible part and
        // returns whether any of it is visible.
        mNsvContent.getHitRect(scrollBounds);
        if (t <= 10) {
            tab = 0;
        } else if (t > 10) {
            if ((t == mNsvContent.getChildAt(0).getMeasuredHeight() - mNsvContent.getMeasuredHeight()) || mLlServer.getLocalVisibleRect(scrollBounds)) {
                tab = 1;
            } else {
                tab = -1;
            }
        }

        switch (tab) {
            case 0:
                if (!mTabServer.getTabAt(0).isSelected()) {
                    mTabServer.getTabAt(0).select();
                }
                break;
            case 1:
                if (!mTabServer.getTabAt(1).isSelected()) {
                    mTabServer.getTabAt(1).select();
                }
                break;
        }
    }

    /**
     * 滑动至指定位置
     */
    private void scrollToTab(int offset) {
        // Starts a fling toward the offset, then smooth-scrolls to that absolute y.
        mNsvContent.fling(offset);
        mNsvContent.smoothScrollTo(0, offset);
    }

    /**
     * Cached on-screen y of the scroll view's top. Zero means not yet measured, so a view truly at
     * y 0 is measured again on each call.
     */
    private int locationTop;

    /**
     * Scrolls the content by an on-screen y position, relative to the scroll view's top.
     */
    public void scrollToOffset(int offsetLoca) {
        if (locationTop == 0) {
            int[] location = new int[2];
            mNsvContent.getLocationOnScreen(location);
            locationTop = location[1];
        }

        // Converts a screen y into a relative distance. With the view at screen y 300 and a target
        // at 1100, the content scrolls by 800.
        int offset = offsetLoca - locationTop;
        mNsvContent.fling(offset);
        mNsvContent.smoothScrollBy(0, offset);
    }
}
