/*
 * Hosts the data-website screen: a pull-to-refresh wrapper, a horizontal row of hot search words,
 * a banner and a tabbed pager of child lists. initListener starts the first
 * presenter.loadWebsiteData call, and pull-to-refresh and a tagged event-bus post repeat it. Each
 * showWebsite reply stores the bean in the public websiteBean field, which the child list
 * fragments read through getParentFragment. It then refills the hot words, the banner and the
 * tabs. Taps on a hot word or on the search bar open web pages built with the token from
 * InfoConst.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;
import com.calrevia.orangecds.constant.EventBusBean;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.TabBean;
import com.calrevia.orangecds.model.find.DataWebsiteBean;
import com.calrevia.orangecds.model.find.DataWebsiteDocumentBean;
import com.calrevia.orangecds.model.find.DataWebsiteGraphicBean;
import com.calrevia.orangecds.presenter.DataWebsitePresenter;
import com.calrevia.orangecds.presenter.IDataWebsiteView;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.ImageLoader;
import com.calrevia.orangecds.utils.RecommendUtils;
import com.calrevia.orangecds.utils.WebViewUtils;
import com.calrevia.orangecds.view.adapter.DataWebsiteFragmentAdapter;
import com.calrevia.orangecds.view.adapter.DataWebsiteHotAdapter;
import com.calrevia.orangecds.view.widget.tablayout.SlidingMyTabLayout;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 网站资料
 *
 */
public class DataWebsiteFragment extends BaseFragment implements IDataWebsiteView {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;    //下拉刷新控件
    @BindView(R.id.rv_hot_search)
    RecyclerView rvHotSearch;
    @BindView(R.id.slidingTabLayout)
    SlidingMyTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    private DataWebsiteHotAdapter hotAdapter;

    private DataWebsiteFragmentAdapter pagerAdapter;


    /**
     * Passed to pagerAdapter at construction; bindTabs refills this same list before notifying the
     * adapter.
     */
    private ArrayList<TabBean> tabs = new ArrayList<>();                    //tab栏内容
    private DataWebsitePresenter presenter = new DataWebsitePresenter(this);

    /**
     * Null until the first showWebsite; child list fragments read it during their one-time setup
     * and skip their own page-1 request when it holds items.
     */
    public DataWebsiteBean websiteBean;

    public static DataWebsiteFragment newInstance() {
        DataWebsiteFragment fragment = new DataWebsiteFragment();

        return fragment;
    }


    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }


    @Override
    protected View createRootView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Unlike in the child list fragments, a new view is inflated on every call rather than
        // cached.
        View rootView1 = inflater.inflate(R.layout.fragment_data_website, null);  //使用Xml形式进行布局

        return rootView1;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.transparent)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .init();
    }


    @Override
    protected void initView2() {


    }

    @Override
    protected void initData() {

        // Only pull-to-refresh is used here; paging is left to the child lists.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads the whole screen; the refresh animation ends in showWebsite or
                // showError.
                presenter.loadWebsiteData();
            }
        });

        initHotSearch();

        initViewPager();


    }

    private void initHotSearch() {
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvHotSearch.setLayoutManager(manager);
        hotAdapter = new DataWebsiteHotAdapter();
        rvHotSearch.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String htmlUrl = "https://m.portal.example/down/search/list?keyword=%2$s&csyaos=2&csyat=%1$s";
                // The clicked item's toString() is the keyword. %1$s is the token and %2$s the
                // keyword, in the same order as the arguments. Only the characters that end or
                // change a query value are escaped; other text, such as Chinese, stays as it is.
                String keyword = adapter.getData().get(position).toString().replace("%", "%25")
                        .replace("&", "%26").replace("#", "%23").replace("+", "%2B").replace(" ", "%20");
                String url = String.format(htmlUrl, InfoConst.getToken(), keyword);
                WebViewUtils.openUrl(getActivity(), url);
            }
        });

    }

    @Override
    protected void initListener() {
        // First load of the screen's data; the reply fills hotAdapter and the tab list, and
        // initData creates both adapters.
        presenter.loadWebsiteData();
    }


    private void initViewPager() {
        // Built with the still-empty tab list; pages appear once bindTabs fills it.
        pagerAdapter = new DataWebsiteFragmentAdapter(getChildFragmentManager(), tabs);
        mViewPager.setAdapter(pagerAdapter);
    }


    @OnClick({R.id.ll_search})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // Only %1$s, the token, is filled in.
                String htmlUrl = "https://m.portal.example/down/search?csyaos=2&csyat=%1$s";
                String url = String.format(htmlUrl, InfoConst.getToken());
                WebViewUtils.openUrl(getActivity(), url);
                break;
            default:
                break;
        }
    }


    /**
     * 刷新整个fragment
     */
    @Subscriber(tag = "refresh_find_data_website_fragment_tag")
    public void refreshFragment(EventBusBean bean) {
        // The event's bean is not read; any post under this tag reloads the screen, just like a
        // pull-to-refresh.
        presenter.loadWebsiteData();
    }


    @Override
    public <M> void onDataUpdated(String string, M m) {

    }

    @Override
    public void showLoading(String tips, boolean show) {

    }

    @Override
    public void showError(String errTag, int errCode, String msg) {
        // showLoading does nothing here, so only the refresh animation is stopped; the old hot
        // words, banner and tabs stay.
        showLoading("", false);
        mRefreshLayout.finishRefresh(100);
    }

    @Override
    public void showWebsite(DataWebsiteBean dataWebsiteBean) {
        mRefreshLayout.finishRefresh(100);
        // Stored first, so child fragments that read it during their setup see this reply.
        websiteBean = dataWebsiteBean;
        hotAdapter.setList(dataWebsiteBean.getHotWords());

        ImageLoader.loadImage(getActivity(), dataWebsiteBean.getBannerImageUrl(), ivBanner);
        //绑定tab栏
        bindTabs(dataWebsiteBean.getHotGraphicConfigList());
    }

    @Override
    public void showDocuments(List<DataWebsiteDocumentBean> documentBeans) {

    }


    @Override
    public void showGraphics(List<DataWebsiteGraphicBean> graphicBeans) {

    }


    private void bindTabs(List<DataWebsiteBean.HotGraphicConfigListBean> graphicConfigListBeans) {
        tabs.clear();
        if (EmptyUtil.isEmpty(graphicConfigListBeans)) {
            // With no graphic configs, the pager holds a single tab with id "-1".
            tabs.add(new TabBean("-1", "精选文档"));
        } else {
            for (int i = 0; i < graphicConfigListBeans.size(); i++) {
                DataWebsiteBean.HotGraphicConfigListBean bean = graphicConfigListBeans.get(i);
                if (RecommendUtils.dataOpen) {
                    tabs.add(new TabBean(bean.getId(), bean.getModuleName()));
                } else {
                    // When RecommendUtils.dataOpen is false, each "推荐" in the module name is
                    // replaced by "精选"; the id is kept as it is.
                    String name = bean.getModuleName().replace("推荐", "精选");
                    tabs.add(new TabBean(bean.getId(), name));
                }
                // The "-1" tab goes right after the first config's tab. Example: configs A, B and
                // C give the tabs A, "-1", B, C.
                if (i == 0) {
                    //从第一栏后添加一个精选文档的tab
                    tabs.add(new TabBean("-1", "精选文档"));
                }
            }
        }
        pagerAdapter.notifyDataSetChanged();
        // The off-screen limit equals the tab count, so once a page has been made the pager keeps
        // it alive, and the child fragments keep their loaded lists.
        mViewPager.setOffscreenPageLimit(tabs.size());
        // Bound last, so the tab strip reads the finished list.
        slidingTabLayout.setViewPager(mViewPager, tabs);
    }

}
