/*
 * Hosts the news home screen: a refreshable header with an image banner, up to two ad banners and
 * an auto-scrolling picks list, above a swipeable row of category tabs with one child list page
 * each. The constructor creates the NewsPresenter, and the base class calls initData, then
 * initListener, which starts the first loads. The presenter reports back through the INewsView
 * callbacks (showBanners, showNewsTabs, showNewsDetails and the others), and these fill the views.
 * The tabs list is one object shared by the pager adapter, the tab strip and the channel popup, so
 * it is changed in place and never replaced. Both popups share the popupWindow field.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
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
import com.calrevia.orangecds.model.find.BannerBean;
import com.calrevia.orangecds.model.find.NewsDetailBean;
import com.calrevia.orangecds.presenter.NewsPresenter;
import com.calrevia.orangecds.presenter.iface.INewsView;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.LogUtil;
import com.calrevia.orangecds.utils.PopupWindowUtils;
import com.calrevia.orangecds.utils.RecommendUtils;
import com.calrevia.orangecds.utils.WebViewUtils;
import com.calrevia.orangecds.view.adapter.ChannelAdapter;
import com.calrevia.orangecds.view.adapter.ImageTitleAdapter;
import com.calrevia.orangecds.view.adapter.LabelAdapter;
import com.calrevia.orangecds.view.adapter.NewsBannerAdAdapter;
import com.calrevia.orangecds.view.adapter.NewsChoiceAdapter;
import com.calrevia.orangecds.view.adapter.NewsFragmentAdapter;
import com.calrevia.orangecds.view.widget.dialog.LoadingProgressDialog;
import com.calrevia.orangecds.view.widget.scrollview.AutoPollRecyclerView;
import com.calrevia.orangecds.view.widget.tablayout.SlidingMyTabLayout;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.NoScrollViewPager;
import com.calrevia.orangecds.yunchat.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class NewsFragment extends BaseFragment implements INewsView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_ad_banner)
    RecyclerView rvAdBanner;
    @BindView(R.id.rv_choice)
    AutoPollRecyclerView rvChoice;
    @BindView(R.id.slidingTabLayout)
    SlidingMyTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;

    /**
     * Shared by reference with fragmentAdapter, which gets this same list in initViewPager, so
     * showNewsTabs has to clear and refill it rather than assign a new list.
     */
    private ArrayList<TabBean> tabs = new ArrayList<>();
    private int selectedPosition = 0;
    private NewsPresenter presenter;
    private NewsFragmentAdapter fragmentAdapter;
    private NewsChoiceAdapter choiceAdapter;
    private NewsBannerAdAdapter bannerAdapter;
    /**
     * Holds the user's tags from showNewsTabsRefreshed. The label popup shows these objects and
     * flips their select flags in place.
     */
    private List<TabBean> labels;
    private DividerItemDecoration dividerDecoration;
    private LoadingProgressDialog loadingDialog;
    /**
     * Holds whichever popup is open, channel or label, so opening either one first dismisses the
     * other.
     */
    private PopupWindowUtils popupWindow;


    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    public NewsFragment() {
        // Built in the constructor so that getPresenters can give it to the base class before any
        // view callbacks run.
        presenter = new NewsPresenter(this);
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.transparent)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)
                .fullScreen(false).init();
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    @Override
    protected View createRootView() {
        // Inflates with no parent, so the layout's root params are not resolved against a
        // container.
        return ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_news, null);
    }

    @Override
    protected void initData() {
        // Only pull-to-refresh is used. Each child page does its own paging.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads the header content on every refresh. Categories are fetched again only
                // when tabs is still empty, for example after the first load failed, and then the
                // visible child page is refreshed.
                presenter.loadAll();
                if (EmptyUtil.isEmpty(tabs)) {
                    presenter.loadCategories();
                }
                // The cast assumes every page from fragmentAdapter is a NewsListFragment. A null
                // result, with no page yet, skips the child refresh.
                NewsListFragment currentFragment = (NewsListFragment) fragmentAdapter.getCurrentFragment();
                if (currentFragment != null) {
                    currentFragment.refreshList();
                }
            }
        });
        initBanner();
        initViewPager();
    }

    @Override
    protected void initListener() {
        // Shows the loading dialog before the first requests. showError closes it.
        showLoading(null, true);
        presenter.loadAll();
        presenter.loadCategories();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs each time the fragment becomes visible to the user, not only the first time, so the
        // user's tags are fetched again on every return.
        if (isVisibleToUser) {
            initNewsLabel();
        }
    }

    public void initNewsLabel() {
        LogUtil.error("---------" + simpleName + "---initNewsLabel---");
        // The tag request runs only for a logged-in user, so anonymous users never reach
        // showNewsTabsRefreshed or the label popup.
        if (InfoConst.isLoggedIn()) {
            presenter.loadSubCategories();
        }
    }

    private void initBanner() {
        // Registering the fragment as a lifecycle observer lets the banner follow the fragment's
        // lifecycle without manual start and stop calls.
        banner.addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()));
        // Must run before the decoration is added below, because initDivider is what creates
        // dividerDecoration.
        initDivider();
        bannerAdapter = new NewsBannerAdAdapter();
        rvAdBanner.setAdapter(bannerAdapter);
        rvAdBanner.addItemDecoration(dividerDecoration);
    }

    private void initDivider() {
        dividerDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.shape_divider_white_10dp));
    }

    private void initViewPager() {
        //viewPager的适配器
        fragmentAdapter = new NewsFragmentAdapter(getChildFragmentManager(), tabs);
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Every page change also collapses the header, so a newly chosen list starts with
                // the tab row pinned at the top.
                selectedPosition = position;
                collapseAppBar();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    // Scrolls the app bar so that the tab row sits at its top
    public void collapseAppBar() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            // rlTab's Y is measured from the app bar's top. A tab row at Y=600 gives offset -600,
            // which scrolls the header up by 600 pixels. The cast to int drops any fraction.
            appBarLayoutBehavior.setTopAndBottomOffset((int) -rlTab.getY());
        }
    }

    @Override
    @OnClick({R.id.tv_tab_more, R.id.ll_search, R.id.tv_choice,
            R.id.tv_video, R.id.tv_exhibition, R.id.tv_hot})
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            // The channel popup opens only after tabs have loaded. Before that, the button does
            // nothing.
            case R.id.tv_tab_more:
                //频道导航
                if (!EmptyUtil.isEmpty(tabs)) {
                    showChannelPopup();
                }
                break;
            case R.id.ll_search:
                // Each web entry adds the current login token from InfoConst as a query parameter,
                // and reads it at click time, so a later login is picked up.
                WebViewUtils.openUrl(getActivity(), String.format("https://m.portal.example/zixun/search?csyaos=2&csyat=%1$s", InfoConst.getToken()));
                break;
            case R.id.tv_choice:
                //精选
                WebViewUtils.openUrl(getActivity(), String.format("https://m.portal.example/zixun/jingxuan?csyaos=2&csyat=%1$s", InfoConst.getToken()));
                break;
            case R.id.tv_video:
                //视频
                WebViewUtils.openUrl(getActivity(), String.format("https://m.portal.example/zixun/shipin?csyaos=2&csyat=%1$s", InfoConst.getToken()));
                break;
            case R.id.tv_exhibition:
                //展会
                if (!EmptyUtil.isEmpty(tabs)) {
                    for (int i = 0; i < tabs.size(); i++) {
                        // Jumps to the first tab whose code is "115". If no tab matches, nothing
                        // happens. getCode must not return null, or equals throws.
                        if (tabs.get(i).getCode().equals("115")) {
                            selectTab(i);
                            break;
                        }
                    }
                }
                break;
            case R.id.tv_hot:
                //热榜
                WebViewUtils.openUrl(getActivity(), String.format("https://m.portal.example/zixun/rebang?csyaos=2&csyat=%1$s", InfoConst.getToken()));
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(String msg, boolean visible) {
        if (visible) {
            // Closing any current dialog first keeps at most one dialog open and none left
            // orphaned. The recursive call takes the else branch.
            showLoading("", false);
            loadingDialog = new LoadingProgressDialog(getActivity(), msg);
            loadingDialog.show();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    @Override
    public void showError(String api, int code, String message) {
        showLoading("", false);
        // Ends the refresh spinner after a 100 ms delay, so a failed pull does not spin forever.
        mRefreshLayout.finishRefresh(100);
    }

    @Override
    public void showBanners(List<BannerBean> data) {
        // The first call builds the ImageTitleAdapter. Later calls swap data into the same
        // adapter. The click listener is set again each time, and that does no harm.
        if (banner.getAdapter() != null) {
            banner.setDatas(data);
        } else {
            banner.setAdapter(new ImageTitleAdapter(data));
        }
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                BannerBean bannerBean = (BannerBean) data;
                openUrl(bannerBean.getUrl());
            }
        });
    }

    @Override
    public void showBannersRefreshed(List<BannerBean> data) {
        // Keeps at most the first two banners. Three or more items give two, one gives one, and an
        // empty list gives an empty subList. The subList is a view backed by data.
        if (data.size() >= 2) {
            bannerAdapter.setList(data.subList(0, 2));
        } else {
            bannerAdapter.setList(data.subList(0, data.size()));
        }
        bannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BannerBean bannerBean = bannerAdapter.getData().get(position);
                // When an item has no URL but has an id, the id is passed to openUrl instead.
                // openUrl then treats it as a relative path, so an id of 42 opens the news page
                // for 42.
                if (EmptyUtil.isEmpty(bannerBean.getUrl()) && !EmptyUtil.isEmpty(bannerBean.getId())) {
                    openUrl(bannerBean.getId());
                } else {
                    openUrl(bannerBean.getUrl());
                }
            }
        });
    }

    public void openUrl(String url) {
        // Turns a link into a web page in three ways. A link that starts with "http" opens as it
        // is. One that starts with "/zixun" is joined onto the portal host. Anything else has one
        // leading slash removed and is placed under the portal's news path, so "/42" and "42" open
        // the same page. A lone "/" becomes empty, and then nothing opens.
        if (url == null) {
            return;
        }
        if (url.startsWith("http")) {
            WebViewUtils.openUrl(getActivity(), url);
        } else if (url.startsWith("/zixun")) {
            WebViewUtils.openUrl(getActivity(), String.format("https://m.portal.example%2$s?csyaos=2&csyat=%1$s", InfoConst.getToken(), url));
        } else {
            if (url.startsWith("/")) {
                url = url.substring(1);
            }
            if (!EmptyUtil.isEmpty(url)) {
                WebViewUtils.openUrl(getActivity(), String.format("https://m.portal.example/zixun/%2$s?csyaos=2&csyat=%1$s", InfoConst.getToken(), url));
            }
        }
    }

    @Override
    public void showNewsDetails(List<NewsDetailBean> data) {
        // This callback also ends a pull-to-refresh, because loadAll is what produces it.
        mRefreshLayout.finishRefresh(100);
        // Each result builds a new adapter. A tap opens the article by its id under the news path.
        choiceAdapter = new NewsChoiceAdapter(data, new NewsChoiceAdapter.onItemClickListener() {
            @Override
            public void onItemSelected(NewsDetailBean detailBean) {
                WebViewUtils.openUrl(getContext(), String.format("https://m.portal.example/zixun/%2$s?csyaos=2&csyat=%1$s", InfoConst.getToken(), detailBean.getId()));
            }
        });
        rvChoice.setAdapter(choiceAdapter);
        // Starts auto-scrolling of the picks list once its data is attached.
        rvChoice.startPoll();
    }

    @Override
    public void showNewsTabs(List<TabBean> data) {
        // Rebuilds the tabs as two fixed tabs, the first named according to
        // RecommendUtils.newsOpen and the second "newest", followed by the server categories. Five
        // categories therefore give seven tabs.
        tabs.clear();
        if (RecommendUtils.newsOpen) {
            tabs.add(new TabBean("recommend", "推荐"));
        } else {
            tabs.add(new TabBean("recommend", "精选"));
        }
        tabs.add(new TabBean("newest", "最新"));
        tabs.addAll(data);
        fragmentAdapter.notifyDataSetChanged();
        // The limit is set to the full tab count, seven in the example, so every page stays alive
        // when swiping between tabs.
        mViewPager.setOffscreenPageLimit(tabs.size());
        //绑定
        slidingTabLayout.setViewPager(mViewPager, tabs);
    }

    @Subscriber(tag = "refresh_find_news_fragment_tag")
    public void refreshFragment(EventBusBean event) {
        // Called through the event bus tag. It renames the first fixed tab to match the current
        // RecommendUtils.newsOpen setting and binds the tab strip again so the new name shows. It
        // does nothing before the tabs have loaded.
        if (!EmptyUtil.isEmpty(tabs)) {
            if (RecommendUtils.newsOpen) {
                tabs.get(0).setName("推荐");
            } else {
                tabs.get(0).setName("精选");
            }
            slidingTabLayout.setViewPager(mViewPager, tabs);
        }
    }

    public void selectTab(int index) {
        selectedPosition = index;
        // Moving the pager also fires onPageSelected, which collapses the header.
        mViewPager.setCurrentItem(selectedPosition);
    }

    @Override
    public void showNewsTabsRefreshed(List<TabBean> userTags) {
        // Stores the tags for the label popup, then requests the favorite status. setNewsLoading
        // later decides whether to show the popup.
        labels = userTags;
        presenter.loadFavoriteStatus();
    }

    @Override
    public void setNewsLoading(Boolean aBoolean) {
        // Show the label popup when it was last shown more than 12 hours ago
        if (!aBoolean && !EmptyUtil.isEmpty(labels)) {
            long date = SPUtils.getInstance().getLong("sp_news_label_ppw_flag", 0l);
            LogUtil.error("------TimeUtils.getTimeSpanByNow: " + TimeUtils.getTimeSpanByNow(date, TimeConstants.HOUR));
            if (TimeUtils.getTimeSpanByNow(date, TimeConstants.HOUR) < -12) {
                showLabelPopup();
            }
        }
    }

    @Override
    public <M> void onDataUpdated(String type, M data) {

    }

    private void showChannelPopup() {
        // The shared field may hold an open label popup. Dismissing it first keeps only one popup
        // on screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View contentView = PopupWindowUtils.inflateView(getActivity(), R.layout.ppw_channel_layout);
        popupWindow = PopupWindowUtils.builder().activity(getActivity())
                .contentView(contentView).alignBottom(false)
                .dimAmount(1.0f).focusable(false)
                .listener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void onContentReady(View contentView) {
                        //初始化控件
                        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
                        ChannelAdapter adapter = new ChannelAdapter();
                        recyclerView.addItemDecoration(new SpacingDecoration(SizeUtils.dp2px(15.0f), SizeUtils.dp2px(15.0f), true));
                        recyclerView.setAdapter(adapter);
                        // The adapter is given the same tabs list, so a tapped position is also
                        // the pager index that selectTab receives.
                        adapter.setList(tabs);
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                selectTab(position);
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }
                        });
                        //事件监听
                        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }
                        });
                    }
                }).build();
        popupWindow.show();
    }

    private void showLabelPopup() {
        // The show time is saved before the popup opens. Closing without choosing still holds the
        // popup back for 12 hours.
        SPUtils.getInstance().put("sp_news_label_ppw_flag", TimeUtils.getNowMills());
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View contentView = PopupWindowUtils.inflateView(getActivity(), R.layout.ppw_label_layout);
        popupWindow = PopupWindowUtils.builder().activity(getActivity())
                .contentView(contentView).alignBottom(true).focusable(false)
                .listener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void onContentReady(View contentView) {
                        // Filled again from labels after every toggle, so it always lists exactly
                        // the selected tags when OK is tapped.
                        List<TabBean> selectedLabels = new ArrayList<>();
                        //初始化控件
                        TextView tvOk = contentView.findViewById(R.id.tv_ok);
                        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
                        LabelAdapter labelAdapter = new LabelAdapter();
                        recyclerView.addItemDecoration(new SpacingDecoration(SizeUtils.dp2px(15.0f), SizeUtils.dp2px(15.0f), true));
                        recyclerView.setAdapter(labelAdapter);
                        labelAdapter.setList(labels);
                        labelAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                TabBean bean = labels.get(position);
                                // Flips the flag on the shared TabBean itself, so a selection
                                // survives on that object after the popup closes.
                                bean.setSelect(!bean.isSelect());
                                labelAdapter.notifyItemChanged(position);
                                //收集选择的标签
                                selectedLabels.clear();
                                for (int i = 0; i < labels.size(); i++) {
                                    TabBean tag = labels.get(i);
                                    if (tag.isSelect()) {
                                        selectedLabels.add(tag);
                                    }
                                }
                                // The OK button looks selected only while at least one tag is
                                // chosen.
                                tvOk.setSelected(!EmptyUtil.isEmpty(selectedLabels));
                            }
                        });
                        //事件监听
                        contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (EmptyUtil.isEmpty(selectedLabels)) {
                                    Toast.makeText(getContext(), "请选择标签", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Copies the chosen tag ids into an array in list order and
                                    // sends them through updateTags. The popup closes only on this
                                    // path. With no tag chosen, a toast asks for a selection and
                                    // the popup stays open.
                                    int[] tagIds = new int[selectedLabels.size()];
                                    for (int i = 0; i < selectedLabels.size(); i++) {
                                        tagIds[i] = selectedLabels.get(i).getId();
                                    }
                                    presenter.updateTags(tagIds);
                                    if (popupWindow != null && popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }
                                }
                            }
                        });
                        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }
                        });
                    }
                }).build();
        popupWindow.show();
    }
}
