/*
 * Connects NewsFragment to its inflated layout: each annotated field gets the view with its id,
 * checked to be the declared type, and six clickable views get listeners that send the tap to
 * onWidgetClick. The constructor must run after the layout exists, because a missing required view
 * fails there. unbind reverses all of it once, and a second call throws.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.widget.scrollview.AutoPollRecyclerView;
import com.calrevia.orangecds.view.widget.tablayout.SlidingMyTabLayout;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.NoScrollViewPager;
import com.youth.banner.Banner;

public class NewsFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a repeated unbind is detected.
     */
    private NewsFragment target;

    /**
     * Each clickable view is kept so unbind can remove its listener, since the fragment has no
     * field for these views.
     */
    private View tabMoreView;
    private View searchView;
    private View choiceView;
    private View videoView;
    private View exhibitionView;
    private View hotView;

    @UiThread
    public NewsFragment_ViewBinding(final NewsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has another type. The text
        // names the field that failed.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rvAdBanner = Utils.findRequiredViewAsType(source, R.id.rv_ad_banner, "field 'rvAdBanner'", RecyclerView.class);
        target.rvChoice = Utils.findRequiredViewAsType(source, R.id.rv_choice, "field 'rvChoice'", AutoPollRecyclerView.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingMyTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_tab_more, "method 'onWidgetClick'");
        tabMoreView = view;
        // DebouncingOnClickListener drops taps that arrive too close together, so a quick double
        // tap does not open a page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onWidgetClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choice, "method 'onWidgetClick'");
        choiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video, "method 'onWidgetClick'");
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exhibition, "method 'onWidgetClick'");
        exhibitionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot, "method 'onWidgetClick'");
        hotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFragment target = this.target;
        // Only the first call gets past this check. Any later call throws because target is
        // already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the fragment's view fields so the fragment no longer holds the destroyed view
        // tree.
        target.mRefreshLayout = null;
        target.banner = null;
        target.rvAdBanner = null;
        target.rvChoice = null;
        target.slidingTabLayout = null;
        target.mViewPager = null;
        target.appBarLayout = null;
        target.rlTab = null;

        // Removing each listener breaks the link from the view back to the fragment, then the
        // saved reference is dropped.
        tabMoreView.setOnClickListener(null);
        tabMoreView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        choiceView.setOnClickListener(null);
        choiceView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        exhibitionView.setOnClickListener(null);
        exhibitionView = null;
        hotView.setOnClickListener(null);
        hotView = null;
    }
}
