/*
 * Home tab screen: a fixed three-slide banner plus recommended-project, drawing and
 * technical-program lists. loadData fills all three lists through three presenters, whose
 * callbacks replace the adapters' data and end the pull-to-refresh. Navigation to other tabs goes
 * through the HomeActivity returned by Utils.getHomeActivity, using switchToFind and
 * switchToProject with tab indexes. Preference flags link the popup flows. The login popup's
 * button sets a flag that refreshFloatingButton consumes on the next resume or unhide to call
 * getBaiduNetdisk. showBaiduNetdisk then opens the copy popup, which marks the gift button as
 * shown so it stays hidden afterwards.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.r.mvp.cn.presenter.Presenter;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.model.find.BannerBean;
import com.calrevia.orangecds.model.find.DataWebsiteBean;
import com.calrevia.orangecds.model.find.DataWebsiteDocumentBean;
import com.calrevia.orangecds.model.find.DataWebsiteGraphicBean;
import com.calrevia.orangecds.model.my.BaiduNetdiskBean;
import com.calrevia.orangecds.presenter.DataWebsitePresenter;
import com.calrevia.orangecds.presenter.HomeDataPresenter;
import com.calrevia.orangecds.presenter.HomeProgramPresenter;
import com.calrevia.orangecds.presenter.IDataWebsiteView;
import com.calrevia.orangecds.presenter.ProjectPresenter;
import com.calrevia.orangecds.presenter.iface.IHomeDataView;
import com.calrevia.orangecds.presenter.iface.IHomeProgramView;
import com.calrevia.orangecds.presenter.iface.IProjectView;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.ImageLoader;
import com.calrevia.orangecds.utils.LogUtil;
import com.calrevia.orangecds.utils.PopupWindowUtils;
import com.calrevia.orangecds.utils.Utils;
import com.calrevia.orangecds.utils.WebViewUtils;
import com.calrevia.orangecds.view.activity.FullTextSearchActivity;
import com.calrevia.orangecds.view.activity.HomeActivity;
import com.calrevia.orangecds.view.activity.ProgramInfosActivity;
import com.calrevia.orangecds.view.activity.ProjectDetailsActivity;
import com.calrevia.orangecds.view.activity.message.MessageCenterActivity;
import com.calrevia.orangecds.view.adapter.DataWebsiteHomePageAdapter;
import com.calrevia.orangecds.view.adapter.ImageNetAdapter;
import com.calrevia.orangecds.view.adapter.ProjectRecommendAdapter;
import com.calrevia.orangecds.view.adapter.TechnicalProjectHomePageAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements IDataWebsiteView, IHomeDataView, IHomeProgramView, IProjectView {

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_data_website)
    RecyclerView rvDataWebsite;
    @BindView(R.id.rv_project)
    RecyclerView rvProject;
    @BindView(R.id.rv_technical_project)
    RecyclerView rvTechnicalProject;
    @BindView(R.id.iv_floating_button)
    ImageView ivFloatingButton;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.refresh_layout_horizontal)
    SmartRefreshHorizontal mRefreshLayoutHorizontal;
    @BindView(R.id.iv_unread_red)
    View ivUnreadRed;
    /**
     * Tracks whichever popup is showing. The login and copy popups both use it, so each dismisses
     * the other before replacing it.
     */
    private PopupWindowUtils popupWindowUtils;
    private ProjectRecommendAdapter projectAdapter;
    private DataWebsiteHomePageAdapter dataWebsiteAdapter;
    private TechnicalProjectHomePageAdapter technicalProjectAdapter;
    private ArrayList<BannerBean> bannerList;
    /**
     * Fetched again from Utils.getHomeActivity right before each tab switch instead of being kept
     * from creation.
     */
    private HomeActivity homeActivity;

    // 分页参数---开始
    private String keyword = "";// 关键字
    /**
     * The filter fields are passed to the presenters as they are, and nothing here changes them.
     * Every request therefore uses empty filters and the publishTime,desc order.
     */
    private String category = "";
    private String subject = "";
    private String level = "";
    private String type = "";
    private String sortOrder = "publishTime,desc";// 排序字段
    String searchTag = "";// 检索的标签

    private int projectPageSize = 4;// 每页显示数量
    private int dataWebsitePageSize = 4;// 每页显示数量
    private int technicalProjectPageSize = 6;// 每页显示数量
    /**
     * Never advanced here, so both the first load and every pull-to-refresh fetch page 1 only. The
     * horizontal load-more switches tabs instead of paging.
     */
    private int currentPage = 1;// 当前页
    // 分页参数---结束

    private ProjectPresenter projectPresenter = new ProjectPresenter(this);
    /**
     * All four presenters take this fragment as their view and are returned from getPresenters.
     */
    private DataWebsitePresenter dataWebsitePresenter = new DataWebsitePresenter(this);
    private HomeProgramPresenter homeProgramPresenter = new HomeProgramPresenter(this);
    private HomeDataPresenter homeDataPresenter = new HomeDataPresenter(this);

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{projectPresenter,
                dataWebsitePresenter,
                homeProgramPresenter,
                homeDataPresenter};
    }

    @Override
    protected View createRootView() {
        // Inflated with no parent, so the XML root's layout params are not resolved against a
        // container here.
        return ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_home, null);
    }

    @Override
    public void initImmersionBar() {
        // Sets llTop as the title bar so it sits below the status bar, with dark status-bar text.
        // This is called again after first layout and each time the fragment is shown.
        ImmersionBar.with(this)
                .titleBar(llTop)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.color_gray_bg)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment with show/hide does not call onResume, so the bar, the unread badge
        // and the floating button are refreshed here as well.
        if (!hidden) {
            initImmersionBar();
            refreshUnreadRed();
            refreshFloatingButton();
        }
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initView2() {
        // Each init method creates its adapter once; the result callbacks later call setList on
        // these same instances.
        initBanner();
        initProjectList();
        initDataWebsiteList();
        initTechnicalProjectList();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh reruns all three list requests from page 1, and the first
                // callback to return ends the refresh.
                loadData();
            }
        });

        mRefreshLayoutHorizontal.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The horizontal load-more does not page. It ends the footer at once and jumps to
                // Find tab 1, the same target as the technical-program more link.
                mRefreshLayoutHorizontal.finishLoadMore(0);
                homeActivity = Utils.getHomeActivity();
                homeActivity.switchToFind(1);
            }
        });

        // Posted so it runs after llTop is attached and laid out, which the title-bar setup and
        // the popup's parent window both need.
        llTop.post(new Runnable() {
            @Override
            public void run() {
                initImmersionBar();

                // The login popup appears only while this preference is false. It is set to true,
                // written with commit, right after showing, so the popup shows once.
                if (!SPUtils.getInstance().getBoolean("sp_user_get_datagram_login_show")) {
                    //未显示过则弹出登录弹窗
                    showLoginDialog();
                    SPUtils.getInstance().put("sp_user_get_datagram_login_show", true, true);
                }
            }
        });

        // The badge is also refreshed on unhide and on Home data updates.
        refreshUnreadRed();
    }

    /**
     * Called on every resume and unhide. It sets the gift button's visibility and finishes the
     * login-then-netdisk flow started by the login popup.
     */
    private void refreshFloatingButton() {
        //根据显示状态显示
        if (SPUtils.getInstance().getBoolean("sp_user_get_datagram_copy_show")) {
            //如果已经显示过，则不显示，一直隐藏
            ivFloatingButton.setVisibility(View.GONE);
        } else {
            // The image is loaded only when the button turns visible, not on every resume.
            if (ivFloatingButton.getVisibility() != View.VISIBLE) {
                ivFloatingButton.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(context, R.drawable.ic_get_gift, ivFloatingButton);
            }
        }

        //登录成功回调查询baiduNetDisk
        if (SPUtils.getInstance().getBoolean("sp_user_get_datagram_login_form_home")) {
            //如果保存了，先取消保存
            SPUtils.getInstance().put("sp_user_get_datagram_login_form_home", false, true);
            //判断是否登录
            if (InfoConst.isLogin()) {
                // The flag is cleared before the login check, so the query runs at most once per
                // use of the login popup. If login has not succeeded by the next resume, the
                // request is dropped rather than retried.
                homeDataPresenter.getBaiduNetdisk();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshFloatingButton();
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void initBanner() {
        // addBannerLifecycleObserver ties the banner's autoplay to this fragment's lifecycle, and
        // a circle indicator shows the slide position.
        mBanner.addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()));

        // Slides are local drawables, and their order must match the positions handled in the
        // click listener.
        bannerList = new ArrayList<>();
        //设计业务
        bannerList.add(new BannerBean(0, R.drawable.ic_banner_business));
        //项目模版
        bannerList.add(new BannerBean(1, R.drawable.ic_banner_project));
        //设计商城
        bannerList.add(new BannerBean(2, R.drawable.ic_banner_mall));

        ImageNetAdapter imageNetAdapter = new ImageNetAdapter(bannerList);
        mBanner.setAdapter(imageNetAdapter);

        mBanner.setOnBannerListener(new OnBannerListener<BannerBean>() {
            @Override
            public void OnBannerClick(BannerBean data, int postion) {
                // Clicks are dispatched on position, not on the BannerBean. Position 0 opens a web
                // page with the token in its query, 1 switches to project tab 1, and 2 opens a
                // store web page.
                switch (postion) {
                    case 0:
                        //设计业务
                        WebViewUtils.open(getActivity(),
                                String.format("https://m.company.example/quanyi/shangjihuiyuan?csyaos=2&csyat=%1$s",
                                InfoConst.getToken()));
                        break;
                    case 1:
                        //项目模板
                        Utils.getHomeActivity().switchToProject(1);
                        break;
                    case 2:
                        //设计商城
                        WebViewUtils.open(getActivity(), "https://shop.store.example/v2/feature/home");
                        break;
                }
            }
        });
    }

    private void initProjectList() {

        projectAdapter = new ProjectRecommendAdapter();
        rvProject.setAdapter(projectAdapter);

        projectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The cast relies on this adapter holding ProjectBean items, which showProjectList
                // supplies.
                ProjectBean bean = (ProjectBean) adapter.getData().get(position);
                ProjectDetailsActivity.start(context, bean);
            }
        });
    }


    private void initDataWebsiteList() {

        dataWebsiteAdapter = new DataWebsiteHomePageAdapter();
        rvDataWebsite.setAdapter(dataWebsiteAdapter);

        dataWebsiteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The format uses positional indexes, so the drawing id (argument 2) goes into the
                // page path and the token (argument 1) into the query.
                DataWebsiteGraphicBean bean = (DataWebsiteGraphicBean) adapter.getData().get(position);
                if (!EmptyUtil.isEmpty(bean)) {
                    WebViewUtils.open(getActivity(),
                            String.format("https://m.company.example/drawing/%2$s.html?csyaos=2&csyat=%1$s",
                            InfoConst.getToken(), bean.getId()));
                }
            }
        });
    }


    private void initTechnicalProjectList() {

        technicalProjectAdapter = new TechnicalProjectHomePageAdapter();
        rvTechnicalProject.setAdapter(technicalProjectAdapter);

        technicalProjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ProgramInfosActivity.start(context, (ProgramBean) adapter.getData().get(position));
            }
        });
    }

    /**
     * Starts three independent requests with the shared filters and page 1: projects, drawings
     * (with an empty last argument) and programs. Each success or error callback ends the refresh,
     * so the spinner stops at the first response, not the last. simpleName is passed as the
     * request tag.
     */
    private void loadData() {
        LogUtil.debug("-------------HomeFragment---mTag: " + simpleName);
        // 项目列表分页
        projectPresenter.loadProjects(keyword, category, subject, type, currentPage, projectPageSize, sortOrder,
                searchTag, simpleName, level);

        // 资料分页
        dataWebsitePresenter.loadGraphics(currentPage, dataWebsitePageSize, "");

        //技术方案
        homeProgramPresenter.loadPrograms(currentPage, technicalProjectPageSize, 0, type, keyword, simpleName);
    }

    /**
     * The badge shows when the IM unread count plus unread notices plus unread to-dos is above
     * zero; for example, 0 + 2 + 0 = 2 shows it. When logged out, the badge is hidden without
     * querying the IM service. INVISIBLE keeps the badge's layout space.
     */
    private void refreshUnreadRed() {
        if (InfoConst.isLogin()) {
            int totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            totalUnreadCount = totalUnreadCount + InfoConst.getMessageUnread().getNoticeUnRead() +
                    InfoConst.getMessageUnread().getToDoMessageUnRead();
            if (totalUnreadCount > 0) {
                ivUnreadRed.setVisibility(View.VISIBLE);
            } else {
                ivUnreadRed.setVisibility(View.INVISIBLE);
            }
        } else {
            ivUnreadRed.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    @OnClick({R.id.iv_business_enter, R.id.iv_project_enter, R.id.rl_message,
            R.id.iv_floating_button, R.id.tv_search, R.id.tv_news,
            R.id.tv_project_more, R.id.tv_project, R.id.tv_question, R.id.tv_data_website,
            R.id.tv_data_website_more, R.id.tv_technical_project, R.id.tv_technical_project_more})
    protected void onWidgetClick(View view) {
        // Find tab indexes used here are news 0, technical programs 1, questions 2 and drawings 3.
        // The project entries switch to project tab 1.
        switch (view.getId()) {
            case R.id.tv_search:
                //搜索
                FullTextSearchActivity.start(getActivity(), 0);
                break;
            case R.id.tv_news:
                //资讯
                homeActivity = Utils.getHomeActivity();
                homeActivity.switchToFind(0);
                break;
            case R.id.tv_question:
                //问题
                homeActivity = Utils.getHomeActivity();
                homeActivity.switchToFind(2);
                break;
            case R.id.tv_data_website:
            case R.id.tv_data_website_more:
                //图纸网站
                homeActivity = Utils.getHomeActivity();
                homeActivity.switchToFind(3);
                break;
            case R.id.tv_technical_project:
            case R.id.tv_technical_project_more:
                homeActivity = Utils.getHomeActivity();
                homeActivity.switchToFind(1);
                break;
            // Opens the same page, with the same token parameter, as banner slide 0.
            case R.id.iv_business_enter:
                WebViewUtils.open(getActivity(),
                        String.format("https://m.company.example/quanyi/shangjihuiyuan?csyaos=2&csyat=%1$s",
                        InfoConst.getToken()));
                break;
            // tv_project_more, tv_project and iv_project_enter all fall through to the same switch
            // to project tab 1.
            case R.id.tv_project_more:
            case R.id.tv_project:
                //项目更多
            case R.id.iv_project_enter:
                //项目入驻
                homeActivity = Utils.getHomeActivity();
                homeActivity.switchToProject(1);
                break;
            case R.id.rl_message:
                //消息
                if (InfoConst.checkLogin(true))
                    ActivityUtils.startActivity(MessageCenterActivity.class);
                break;
            case R.id.iv_floating_button:
                // When logged in, the netdisk data is requested at once. Otherwise the login popup
                // starts the deferred request path through the preference flag.
                if (InfoConst.isLogin()) {
                    //已登录
                    homeDataPresenter.getBaiduNetdisk();
                } else {
                    showLoginDialog();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public <M> void onDataUpdated(String mTag, M data) {
        // Only the Home tag refreshes the badge; other tags are ignored.
        if ("Home".equals(mTag)) {
            refreshUnreadRed();
        }
    }

    @Override
    public void showError(String mTag, int code, String message) {
        // Any failed request ends the refresh so the spinner does not stay up, using the same 100
        // ms refresh delay as the success callbacks.
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(0);
    }

    @Override
    public void showLoading(String mTag, boolean loading) {
    }

    @Override
    public void showProjectList(List list) {
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(0);
        // setList replaces the whole list, which fits loading page 1 only.
        projectAdapter.setList(list);
    }

    @Override
    public void showGraphicList(List<DataWebsiteGraphicBean> list) {
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(0);
        dataWebsiteAdapter.setList(list);
    }

    @Override
    public void showDocumentList(List<DataWebsiteDocumentBean> list) {

    }

    @Override
    public void showProgramList(List list) {
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(0);
        technicalProjectAdapter.setList(list);
    }

    @Override
    public void showDataWebsite(DataWebsiteBean bean) {

    }

    @Override
    public void showBaiduNetdisk(BaiduNetdiskBean bean) {
        // Every netdisk result, whether from the floating button or from the post-login check,
        // goes to the copy popup.
        showCopyDialog(bean);
    }

    /**
     * 一键登录按钮弹窗
     */
    private void showLoginDialog() {
        // Any popup already showing is dismissed first, since popupWindowUtils is about to point
        // at the new one.
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }
        View view = PopupWindowUtils.inflate(getActivity(), R.layout.dialog_layout_login_datagram);
        popupWindowUtils = PopupWindowUtils.builder().with(getActivity())
                .setView(view)
                .setOutsideTouchable(true)
                .setDimBackground(false)
                .setListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void onContentReady(View contentView) {
                        // Closing only dismisses the popup and sets no flag, so a later tap on the
                        // gift button can show this popup again.
                        contentView.findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });
                        contentView.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses the popup, then stores the flag before checkLogin
                                // starts login, so refreshFloatingButton can request the netdisk
                                // data when this fragment resumes.
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                                //保存登录成功后要回调查询baiduNetDisk的标志
                                SPUtils.getInstance().put("sp_user_get_datagram_login_form_home", true,
                                        true);
                                //一键登录
                                InfoConst.checkLogin(true);
                            }
                        });
                    }
                }).build();
        popupWindowUtils.show();
    }


    /**
     * 弹出复制百度网盘链接窗口
     */
    private void showCopyDialog(BaiduNetdiskBean bean) {
        // The previous popup is dismissed even when bean is empty; in that case no new popup is
        // shown.
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }
        if (EmptyUtil.isEmpty(bean)) {
            return;
        }
        View view = PopupWindowUtils.inflate(getActivity(), R.layout.dialog_layout_copy_datagram);
        popupWindowUtils = PopupWindowUtils.builder().with(getActivity())
                .setView(view)
                .setOutsideTouchable(true)
                .setDimBackground(false)
                .setListener(new PopupWindowUtils.PopupWindowListener() {
                    // Marks the copy popup as shown as soon as its content is ready, so the gift
                    // button is hidden on the next refresh even if the user never copies.
                    @Override
                    public void onContentReady(View contentView) {
                        //保存已显示
                        SPUtils.getInstance().put("sp_user_get_datagram_copy_show", true,
                                true);
                        contentView.findViewById(R.id.view_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                                // Hides the button at once instead of waiting for the next
                                // refreshFloatingButton.
                                ivFloatingButton.setVisibility(View.GONE);
                            }
                        });
                        TextView tvBaiduDisk = contentView.findViewById(R.id.tv_baidu_disk);
                        TextView tvBaiduDiskPwd = contentView.findViewById(R.id.tv_baidu_disk_pwd);
                        TextView tvCopy = contentView.findViewById(R.id.tv_copy);
                        tvBaiduDisk.setText("百度网盘：" + bean.getGraphicBaiduNetdiskUrl());
                        tvBaiduDiskPwd.setText("密码：" + bean.getGraphicBaiduNetdiskPassword());
                        // Copy puts both displayed lines, labels included, on the clipboard joined
                        // by a newline. It then opens the netdisk URL and hides the gift button.
                        tvCopy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //复制
                                ClipboardUtils.copyText(tvBaiduDisk.getText().toString() + "\n"
                                        + tvBaiduDiskPwd.getText().toString());
                                Toast.makeText(getContext(), "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                                //打开百度网盘
                                WebViewUtils.openUrl(getActivity(),
                                        bean.getGraphicBaiduNetdiskUrl(), false);
                                ivFloatingButton.setVisibility(View.GONE);
                            }
                        });
                    }
                }).build();
        popupWindowUtils.show();
    }

}
