/*
 * Shows two swipeable tabs, downloads and collections, each a MobileWebsiteFragment that loads a
 * mobile-site page. Each page URL carries the token from InfoConst.getToken(). initData calls
 * setUpTabs, which fills tabTitles and fragments in the same index order, passes both to
 * CommonPagerAdapter, and links the pager to SlidingMyTabLayout. The token is read once, when the
 * tabs are built, so a token that changes later is not reflected in the loaded URLs.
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
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.TabBean;
import com.calrevia.orangecds.view.adapter.CommonPagerAdapter;
import com.calrevia.orangecds.view.fragment.home.MobileWebsiteFragment;
import com.calrevia.orangecds.view.widget.tablayout.SlidingMyTabLayout;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资料站
 */
public class MyDataStationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.slidingTabLayout)
    SlidingMyTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;

    /**
     * 标题模块数据
     **/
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
        return R.layout.activity_my_data_station;
    }

    @Override
    public void initImmersionBar() {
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
     * Runs once, from initData. The fragments list is appended to and never cleared here, so
     * calling this again would add a second set of pages.
     */
    private void setUpTabs() {
        tabBeans = new ArrayList<>();
        tabBeans.add(new TabBean(0, "我下载的"));
        tabBeans.add(new TabBean(1, "我收藏的"));

        //初始化tablayout
        tabTitles = new String[tabBeans.size()];
        // tabTitles and fragments are filled in the same pass, so entry i of each belongs to tab
        // i.
        for (int i = 0; i < tabBeans.size(); i++) {
            tabTitles[i] = tabBeans.get(i).getName();
            // An index with no case adds no fragment, so fragments would be shorter than tabTitles
            // for that tab.
            switch (i) {
                case 0:
                    // %1$s is replaced by the token. If the token is null, String.format writes
                    // the text null into the URL.
                    String downloadURL = String.format("https://m.site.example/myDownloadList?csyaos=2&csyat=%1$s",
                            InfoConst.getToken());
                    fragments.add(MobileWebsiteFragment.newInstance(downloadURL));
                    break;
                case 1:
                    String collectURL = String.format("https://m.site.example/myCollectionList?csyaos=2&csyat=%1$s",
                            InfoConst.getToken());
                    fragments.add(MobileWebsiteFragment.newInstance(collectURL));
                    break;
            }
        }
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // With a limit of 2 and only two pages, both fragments stay alive, so switching tabs does
        // not recreate either page.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        // The same titles array is passed again so the strip shows the labels the adapter was
        // built with.
        slidingTabLayout.setViewPager(mViewPager, tabTitles);
        //默认选中首个
        slidingTabLayout.setCurrentTab(currentTab);
        // The strip and the pager are both set to currentTab (0) so they start on the same tab.
        mViewPager.setCurrentItem(currentTab);
    }

    @Override
    protected void initListener() {

    }

    /**
     * No clicks are handled here; tab switching goes through the strip linked in setUpTabs.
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
