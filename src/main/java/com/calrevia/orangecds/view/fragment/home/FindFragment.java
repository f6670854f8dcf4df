package com.calrevia.orangecds.view.fragment.home;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;
import com.calrevia.orangecds.view.adapter.CommonPagerAdapter;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页（首页第2个标签）：资讯、方案、问答、资料站四个选项卡。
 * The tab indexes are used by HomeActivity.openFindTab and InfoConst: 0 news, 1 programs, 2 Q&A,
 * 3 data station.
 */
public class FindFragment extends BaseFragment implements MvpView {

    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;

    private final String[] tabNames = {"资讯", "方案", "问答", "资料站"};
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * The tab to show; a selectTab that comes before the pager exists is applied when it is set up.
     */
    private int currentTab = 0;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    protected View createRootView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_find, null);
        mTabLayout = rootView.findViewById(R.id.tab_layout);
        mViewPager = rootView.findViewById(R.id.viewpager);
        return rootView;
    }

    @Override
    protected void initView2() {
        fragments.clear();
        fragments.add(NewsFragment.newInstance());
        fragments.add(ProgramFragment.newInstance());
        fragments.add(QuestionFragment.newInstance());
        fragments.add(DataWebsiteFragment.newInstance());
        // All four pages stay alive, so their refresh events reach them while another tab shows.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new CommonPagerAdapter(getChildFragmentManager(), fragments, tabNames));
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(currentTab, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.tab_layout).navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white).keyboardEnable(true).autoDarkModeEnable(true)
                .statusBarDarkFont(true).fullScreen(false).init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initImmersionBar();
        }
    }

    /**
     * Shows one tab: 0 news, 1 programs, 2 Q&A, 3 data station; other indexes are ignored.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= tabNames.length) {
            return;
        }
        currentTab = index;
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            mViewPager.setCurrentItem(index, false);
        }
    }

    @Override
    protected void onWidgetClick(View v) {
    }

    @Override
    public void showLoading(String action, boolean show) {
    }

    @Override
    public void showError(String action, int code, String msg) {
    }

    @Override
    public <M> void onDataUpdated(String action, M data) {
        // The pages load their own data; login changes need nothing here.
    }
}
