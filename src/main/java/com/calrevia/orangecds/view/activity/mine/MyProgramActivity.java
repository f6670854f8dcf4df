/*
 * Shows two tabs, programs sold and programs bought, backed by SellProgramFragment and
 * BuyProgramFragment. initData calls setUpTabs, which fills tabTitles and fragments in one loop,
 * passes them to CommonPagerAdapter, and links the pager to SlidingMyTabLayout, starting on tab 0.
 * mToolbar, slidingTabLayout and mViewPager are filled by MyProgramActivity_ViewBinding and must
 * be bound before setUpTabs or initImmersionBar use them.
 */
package com.calrevia.orangecds.view.activity.mine;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.model.TabBean;
import com.calrevia.orangecds.view.adapter.CommonPagerAdapter;
import com.calrevia.orangecds.view.fragment.mine.BuyProgramFragment;
import com.calrevia.orangecds.view.fragment.mine.SellProgramFragment;
import com.calrevia.orangecds.view.widget.tablayout.SlidingMyTabLayout;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的方案
 */
public class MyProgramActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.slidingTabLayout)
    SlidingMyTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    /**
     * 标题模块数据
     */
    private String[] tabTitles;
    /**
     * List order sets the tab index. Entry i must match case i in the switch in setUpTabs.
     */
    private ArrayList<TabBean> tabBeans;
    //选中的tab
    private int currentTab = 0;
    //装载fragment的容器
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Created in setUpTabs and kept as the pager's adapter.
     */
    private CommonPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_program;
    }

    @Override
    public void initImmersionBar() {
        // titleBar(mToolbar) reads the bound toolbar. autoDarkModeEnable gives dark status-bar
        // icons on the white bar.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setUpTabs();
    }

    /**
     * Runs once, from initData. The fragments list is only appended to, so a second call would add
     * the two pages again.
     */
    private void setUpTabs() {
        tabBeans = new ArrayList<>();
        tabBeans.add(new TabBean(0, "售卖的方案"));
        tabBeans.add(new TabBean(1, "购买的方案"));

        //初始化tablayout
        tabTitles = new String[tabBeans.size()];
        // Titles and fragments are filled in the same pass, so index i of each refers to the same
        // tab.
        for (int i = 0; i < tabBeans.size(); i++) {
            tabTitles[i] = tabBeans.get(i).getName();
            // Index 0 gets the sell page and index 1 the buy page, matching the TabBean names
            // added above.
            switch (i) {
                case 0:
                    fragments.add(SellProgramFragment.newInstance());
                    break;
                case 1:
                    fragments.add(BuyProgramFragment.newInstance());
                    break;
            }
        }
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // With a limit of 2 and two pages, both fragments stay alive, so switching tabs does not
        // recreate either one.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        // The same titles array is given to the strip so its labels match the adapter's.
        slidingTabLayout.setViewPager(mViewPager, tabTitles);
        //默认选中首个
        slidingTabLayout.setCurrentTab(currentTab);
        // The strip and the pager both start on currentTab (0) so they agree from the start.
        mViewPager.setCurrentItem(currentTab);
    }

    @Override
    protected void initListener() {

    }

    /**
     * No clicks are handled here; tab switching goes through the linked strip.
     */
    @Override
    protected void onWidgetClick(View v) {

    }

    @Override
    protected Presenter[] getPresenters() {
        // Empty array, so this screen attaches no presenters.
        return new Presenter[0];
    }
}
