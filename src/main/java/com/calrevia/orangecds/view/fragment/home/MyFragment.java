/*
 * Runs the "my" tab: a header with the current user's avatar, verification labels, points,
 * unpaid-order badge and unread dot, a grid of entries that open other screens or web pages, and a
 * paged list of recommended projects. `MyPresenter` does the loading and reports back through the
 * `IMyView` callbacks, which fill the list and header and close the refresh layout's indicators.
 * The field `pageNum` is shared by the load-more listener and the list callbacks, and it decides
 * whether a result replaces the list or is appended to it. `refreshUserInfo` touches `badgeView`,
 * so it only works after `initData` has created it.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.IntegralBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.MyPresenter;
import com.calrevia.orangecds.presenter.iface.IMyView;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.ImageLoader;
import com.calrevia.orangecds.utils.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.PhoneUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.WebViewUtils;
import com.calrevia.orangecds.view.activity.AllOrderActivity;
import com.calrevia.orangecds.view.activity.EnterpriseVerifiedMoneyActivity;
import com.calrevia.orangecds.view.activity.MyAccountActivity;
import com.calrevia.orangecds.view.activity.MyChatGroupsActivity;
import com.calrevia.orangecds.view.activity.MyIntegralActivity;
import com.calrevia.orangecds.view.activity.MyRightsActivity;
import com.calrevia.orangecds.view.activity.NewProjectDetailsActivity;
import com.calrevia.orangecds.view.activity.ReleaseProjectListActivity;
import com.calrevia.orangecds.view.activity.TenderProjectListActivity;
import com.calrevia.orangecds.view.activity.VerifiedActivity;
import com.calrevia.orangecds.view.activity.mine.HelpCenterActivity;
import com.calrevia.orangecds.view.activity.mine.MyDataStationActivity;
import com.calrevia.orangecds.view.activity.mine.MyProgramActivity;
import com.calrevia.orangecds.view.activity.mine.invoice.MyInvoiceActivity;
import com.calrevia.orangecds.view.activity.mine.settings.AboutUsActivity;
import com.calrevia.orangecds.view.activity.mine.settings.SettingActivity;
import com.calrevia.orangecds.view.activity.mine.user.UserInfoShowActivity;
import com.calrevia.orangecds.view.activity.web.WebInterestsActivity;
import com.calrevia.orangecds.view.adapter.ProjectRecommendAdapter;
import com.calrevia.orangecds.view.widget.badgeview.QBadgeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Implements `IMyView` so `MyPresenter`, built with this fragment, can push points, project pages,
 * empty results and errors back into these views.
 */
public class MyFragment extends BaseFragment implements IMyView {
    @BindView(R.id.iv_my_head)
    CircleImageView ivMyHead;
    @BindView(R.id.fl_name)
    FrameLayout flName;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    @BindView(R.id.app_bar)
    AppBarLayout appBarTopic;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_user_flag)
    ImageView ivUserFlag;
    @BindView(R.id.iv_buy_or_renew)
    ImageView ivBuyOrRenew;
    @BindView(R.id.tv_verified_person_status)
    TextView tvVerifiedPersonStatus;
    @BindView(R.id.tv_verified_company_status)
    TextView tvVerifiedCompanyStatus;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.tv_toolbar_name)
    TextView tvToolbarName;
    @BindView(R.id.iv_toolbar_head)
    CircleImageView ivToolbarHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_my_username)
    TextView mTvMyUserName;
    @BindView(R.id.rv_project)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.group_read_point)
    View mGroupReadPoint;
    /**
     * Created in `initData`, not bound by ButterKnife, so it stays null until then; both branches
     * of `refreshUserInfo` call it, which is why `initData` creates it before calling
     * `refreshUserInfo`.
     */
    private QBadgeView badgeView;
    @BindView(R.id.tv_order_unpaid)
    TextView mTvOrderUnpaid;
    /**
     * Built at field initialization with this fragment as its view and exposed to the base class
     * through `getPresenters`.
     */
    private MyPresenter presenter = new MyPresenter(this);
    private ProjectRecommendAdapter adapter;
    //项目名称
    private String projectName = "";
    //地区
    private String areaCode = "";
    //行业
    private String industry = "";
    //项目类型
    private String projectType = "";
    //项目进程
    private String projectStatus = "";
    //行数
    private int pageSize = 20;
    //页数
    private int pageNum = 1;
    String keyword = "";//关键字搜索
    private String sortOrder = "publishTime,desc";

    @Override
    protected View createRootView() {
        // Inflating with a null parent means the root layout's own layout parameters are not
        // applied here; whoever attaches the view provides them.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.fragment_my_new, null);
    }

    @OnClick({R.id.iv_my_head, R.id.ll_my_integral, R.id.iv_my_wallet, R.id.iv_my_setting
            , R.id.ll_sign_integral, R.id.ll_invite_gift, R.id.rl_business_car,
            R.id.tv_order_all, R.id.tv_order_unpaid, R.id.tv_order_complete,
            R.id.tv_my_rights, R.id.tv_my_coupon, R.id.tv_help_center
            , R.id.tv_my_invoice, R.id.tv_contact_customer, R.id.iv_toolbar_head,
            R.id.tv_my_username, R.id.tv_about_us, R.id.tv_verified_person_status, R.id.tv_verified_company_status,
            R.id.tv_my_release, R.id.tv_my_project, R.id.tv_my_project_team, R.id.tv_my_tender,
            R.id.tv_my_data_station
    })
    @Override
    protected void onWidgetClick(View view) {
        // Every id in the click list has its own case; most cases call `requireLogin(true)` first,
        // while settings, the business entry, help center, contact and about open without it.
        switch (view.getId()) {
            case R.id.tv_verified_person_status:
            case R.id.tv_verified_company_status:
                // Both verification labels share one flow, so a tap on either leads to the same
                // screen for the same user.
                if (InfoConst.requireLogin(true)) {
                    // A user with no enterprise id (zero or below) always goes to the verification
                    // screen, whatever the labels show.
                    if (InfoConst.getCurrentUser().getEnterpriseId() <= 0) {
                        //去实名认证
                        VerifiedActivity.start(getActivity());
                    } else {
                        if (InfoConst.getCurrentUser().getCdsEnterprise() != null) {
                            // Logs the enterprise id, audit status and jump type before branching,
                            // for tracing which screen was chosen.
                            LogUtils.e("实名认证 === " + InfoConst.getCurrentUser().getEnterpriseId()
                                    + "  状态 = " + InfoConst.getCurrentUser().getCdsEnterprise().getAuditStatus()
                                    + "  " + InfoConst.getCurrentUser().getCdsEnterprise().getJumpType());
                            // An audit status of "1" branches on the real-name type below; any
                            // other status goes back to the verification screen.
                            if (StringUtils.equalsContent("1", InfoConst.getCurrentUser().getCdsEnterprise().getAuditStatus())) {
                                // Real-name type "3" opens the verification screen and "4" the
                                // enterprise amount screen; any other type with status "1" opens
                                // nothing.
                                if (StringUtils.equalsContent("3", InfoConst.getCurrentUser().getCdsEnterprise().getRealnameType())) {
                                    VerifiedActivity.start(getActivity());
                                } else if (StringUtils.equalsContent("4", InfoConst.getCurrentUser().getCdsEnterprise().getRealnameType())) {
                                    EnterpriseVerifiedMoneyActivity.start(getActivity());
                                }
                            } else {
                                VerifiedActivity.start(getActivity());
                            }
                        } else {
                            // With an enterprise id but no enterprise object, the tap only writes
                            // this log and nothing opens.
                            LogUtils.e("企业信息为空");
                        }
                    }
                }
                break;
            case R.id.iv_toolbar_head:
            case R.id.iv_my_head:
            case R.id.tv_my_username:
                if (InfoConst.requireLogin(true)) {
                    UserInfoShowActivity.start(getActivity());
                }
                break;
            case R.id.iv_my_wallet:
                if (InfoConst.requireLogin(true)) {
                    MyAccountActivity.start(activity);
                }
                break;
            case R.id.iv_my_setting:
                SettingActivity.start(activity);
                break;
            case R.id.ll_my_integral:
                //我的积分
            case R.id.ll_sign_integral:
                //签到积分
                if (InfoConst.requireLogin(true)) {
                    MyIntegralActivity.start(getActivity());
                }
                break;
            case R.id.ll_invite_gift:
                //邀请好礼
                if (InfoConst.requireLogin(true)) {
                    ActivityUtils.startActivity(WebInterestsActivity.class);
                }
                break;
            case R.id.tv_order_all:
                if (InfoConst.requireLogin(true)) {
                    // The int tells the order screen which entry was tapped: 0 here for all
                    // orders, 1 for unpaid, 2 for completed.
                    AllOrderActivity.start(activity, 0);
                }
                break;
            case R.id.tv_order_unpaid:
                if (InfoConst.requireLogin(true)) {
                    AllOrderActivity.start(activity, 1);
                }
                break;
            case R.id.tv_order_complete:
                if (InfoConst.requireLogin(true)) {
                    AllOrderActivity.start(activity, 2);
                }
                break;
            case R.id.rl_business_car:
                //商机车
                WebViewUtils.openUrl(getActivity(), String.format("https://m.portal.example/quanyi/shangjihuiyuan?csyaos=2&csyat=%1$s", InfoConst.getToken()));
                break;
            case R.id.tv_my_rights:
                if (InfoConst.requireLogin(true)) {
                    MyRightsActivity.startMyRights(getActivity());
                }
                break;
            case R.id.tv_my_coupon:
                //我的优惠券
                if (InfoConst.requireLogin(true)) {
                    WebViewUtils.openUrl(getActivity(), String.format("https://m.portal.example/personalCenter/coupon?csyaos=2&csyat=%1$s", InfoConst.getToken()));
                }
                break;
            case R.id.tv_help_center:
                //帮助中心
                HelpCenterActivity.start(activity);
                break;
            case R.id.tv_my_invoice:
                //我的发票
                if (InfoConst.requireLogin(true)) {
                    ActivityUtils.startActivity(MyInvoiceActivity.class);
                }
                break;
            case R.id.tv_my_release:
                if (InfoConst.requireLogin(true)) {
                    ReleaseProjectListActivity.start(activity);
                }
                break;
            case R.id.tv_my_project:
                //我的项目
                if (InfoConst.requireLogin(true)) {
                    ActivityUtils.startActivity(MyProgramActivity.class);
                }
                break;
            case R.id.tv_my_project_team:
                //我的项目组
                if (InfoConst.requireLogin(true)) {
                    MyChatGroupsActivity.start(activity);
                }
                break;
            case R.id.tv_my_tender:
                //我的投标
                if (InfoConst.requireLogin(true)) {
                    TenderProjectListActivity.start(activity);
                }
                break;
            case R.id.tv_contact_customer:
                //联系客服
                PhoneUtils.dial(activity, "400-000-0000");
                break;
            case R.id.tv_about_us:
                //关于我们
                ActivityUtils.startActivity(AboutUsActivity.class);
                break;
            case R.id.tv_my_data_station:
                if (InfoConst.requireLogin(true)) {
                    ActivityUtils.startActivity(MyDataStationActivity.class);
                }
                break;

            default:
                break;
        }
    }

    public static MyFragment newInstance() {
        // The argument bundle is empty; it is set so `getArguments()` returns a bundle rather than
        // null.
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        LogUtil.error("---------" + simpleName + "----" + "onResume" + "()");
        // The header is rebuilt on every resume, so changes made on other screens (login, avatar,
        // verification, unpaid orders) show when the user comes back.
        refreshUserInfo();
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.error("---------" + simpleName + "----" + "onHiddenChanged: " + "boolean: " + hidden);
        // On show after a hide, the immersion bar settings for this screen are applied again;
        // hiding does nothing here.
        if (!hidden) {
            initImmersionBar();
        }
    }

    @Override
    protected void initView2() {

    }

    @Override
    protected void initData() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flName.getLayoutParams();
        // Top margin is the status bar height plus the action bar height, so the name block starts
        // below the toolbar area; for example, 72 px + 168 px gives a 240 px margin.
        layoutParams.setMargins(0, BarUtils.getStatusBarHeight() + BarUtils.getActionBarHeight(), 0, 0);
        flName.setLayoutParams(layoutParams);

        badgeView = new QBadgeView(getContext());
        // The badge is attached to the unpaid-order label, red, at its top-end corner, with its
        // number starting at 0 until `refreshUserInfo` sets the real count.
        badgeView.bindTarget(mTvOrderUnpaid).setBadgeBackgroundColor(Color.RED).setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeTextSize(10, true).setBadgeNumber(0);
        setAppBarListener();
        // Runs after `badgeView` exists, because `refreshUserInfo` shows or hides it.
        refreshUserInfo();
        initAdapter();
    }

    private void setAppBarListener() {
        appBarTopic.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll fraction is the collapse distance over the action bar height; with a
                // 168 px action bar, an offset of -84 gives 0.5, and both header pairs sit at
                // alpha 0.5 with a transparent toolbar.
                float tansY = Math.abs(verticalOffset);
                float result = 1f * tansY / BarUtils.getActionBarHeight();
                // From a fraction of 1 upward, for example an offset of -200 with the same bar,
                // the toolbar turns fully opaque orange and the large name and avatar are hidden;
                // below 1 the toolbar stays fully transparent while the two pairs cross-fade.
                if (result >= 1f) {
                    mToolbar.setBackgroundColor(Color.argb(255, 255, 116, 0));
                    llUserName.setAlpha(0);
                    rlHead.setAlpha(0);
                    tvToolbarName.setAlpha(1f);
                    ivToolbarHead.setAlpha(1f);
                } else {
                    mToolbar.setBackgroundColor(Color.argb(0, 255, 116, 0));
                    llUserName.setAlpha(1f - result);
                    rlHead.setAlpha(1f - result);
                    tvToolbarName.setAlpha(result);
                    ivToolbarHead.setAlpha(result);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // The page number goes up before the request, so the presenter is always asked for
                // the next page; `showEmpty` steps it back when that request comes back empty.
                pageNum++;
                loadProjects();
            }
        });
        // Requests points with the same tag as `refreshUserInfo`, then the first project page,
        // which is the only request that runs while `pageNum` is still 1.
        presenter.loadIntegral(simpleName + "FindSum");
        loadProjects();
    }

    private void loadProjects() {
        // The argument order differs from the field order (`projectType` goes last), so a change
        // here must follow the presenter's parameter order.
        presenter.loadProjects(projectName, areaCode, industry, projectStatus, pageNum, pageSize, sortOrder, keyword, simpleName, projectType);
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{
                presenter
        };
    }

    @Override
    public <M> void onDataUpdated(String tag, M obj) {
        // Only the "Home" tag rebuilds the header; any other tag is ignored.
        if ("Home".equals(tag)) {
            refreshUserInfo();
        }
    }

    @Override
    public void showError(String tag, int errorType, String msg) {
        //关闭刷新和加载更多功能
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(0);
    }

    private void initAdapter() {
        adapter = new ProjectRecommendAdapter();
        mRecyclerView.setAdapter(adapter);
        // Until the first page arrives, an empty list shows the retry layout; `showPage` swaps in
        // the no-data layout once any result comes back.
        adapter.setEmptyView(R.layout.simple_rv_retry);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Relies on every item the presenter delivers through `showPage` being a
                // `ProjectBean`, since the raw list is stored as is.
                ProjectBean bean = (ProjectBean) adapter.getData().get(position);
                NewProjectDetailsActivity.start(activity, bean);
            }
        });
    }

    public void refreshUserInfo() {
        if (InfoConst.getCurrentUser() != null) {
            // Every header refresh for a logged-in user also asks for the points again; the result
            // comes back in `showMyIntegral`.
            presenter.loadIntegral(simpleName + "FindSum");
            UserBean bean = InfoConst.getCurrentUser();
            // The user's own avatar is the default; account types "3" and "2" switch to the
            // enterprise logo only when an enterprise object exists.
            String logo = bean.getAvatarPhotos();
            // Type "3" still shows the company label as not verified, type "2" shows it as
            // verified and selected, and any other type is treated as not verified.
            if (StringUtils.equalsContent("3", bean.getAccountType())) {
                if (bean.getCdsEnterprise() != null) {
                    logo = bean.getCdsEnterprise().getLogo();
                }
                tvVerifiedCompanyStatus.setText("未企业认证");
                tvVerifiedCompanyStatus.setSelected(false);
            } else if (StringUtils.equalsContent("2", bean.getAccountType())) {
                if (bean.getCdsEnterprise() != null) {
                    logo = bean.getCdsEnterprise().getLogo();
                }
                tvVerifiedCompanyStatus.setText("企业认证");
                tvVerifiedCompanyStatus.setSelected(true);
            } else {
                tvVerifiedCompanyStatus.setText("未企业认证");
                tvVerifiedCompanyStatus.setSelected(false);
            }
            if (bean.isRealName()) {
                //已经实名认证的
                tvVerifiedPersonStatus.setText("已实名");
                tvVerifiedPersonStatus.setSelected(true);
            } else {
                //没有实名认证的
                tvVerifiedPersonStatus.setText("未实名");
                tvVerifiedPersonStatus.setSelected(false);
            }

            // Both avatars, header and toolbar, load from the same fixed download path with the
            // chosen logo name appended, so they always show the same picture.
            ImageLoader.loadAvatar(activity, "https://www.portal.example/cds_filestorage/download-s/" + logo, ivMyHead);
            ImageLoader.loadAvatar(activity, "https://www.portal.example/cds_filestorage/download-s/" + logo, ivToolbarHead);
            // A count of 0 hides the badge; any other count, such as 3, is written on it and it is
            // shown.
            if (InfoConst.getCurrentUser().getUnpaidOrderNum() == 0) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setBadgeNumber(InfoConst.getCurrentUser().getUnpaidOrderNum());
                badgeView.setVisibility(View.VISIBLE);
            }
            // The member flag is shown for every logged-in user; its selected state, and the
            // buy-or-renew button's, follow whether member rights are valid.
            ivUserFlag.setVisibility(View.VISIBLE);
            //会员标识
            ivUserFlag.setSelected(bean.isMemRightsValid());
            ivBuyOrRenew.setSelected(bean.isMemRightsValid());
            mTvMyUserName.setText(StringUtils.nullToEmpty(bean.getUserName()));
            // The dot appears only for an unread count above zero.
            if (bean.getZoneUnRead() > 0) {
                mGroupReadPoint.setVisibility(View.VISIBLE);
            } else {
                mGroupReadPoint.setVisibility(View.GONE);
            }
        } else {
            //未登录
            tvVerifiedPersonStatus.setText("未实名");
            tvVerifiedPersonStatus.setSelected(false);
            tvVerifiedCompanyStatus.setText("未企业认证");
            tvVerifiedCompanyStatus.setSelected(false);
            tvIntegralNum.setText("0");
            mGroupReadPoint.setVisibility(View.GONE);
            ImageLoader.loadAvatar(activity, "", ivMyHead);
            ImageLoader.loadAvatar(activity, "", ivToolbarHead);
            ivUserFlag.setVisibility(View.GONE);
            ivBuyOrRenew.setSelected(false);
            mTvMyUserName.setText("登录/注册");
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initImmersionBar() {
        // The toolbar is set as the title bar for the transparent status bar, and dark mode
        // follows the system.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarColor(R.color.color_transparent)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public void showPage(List list, PageableBean pageable) {
        //关闭刷新和加载更多功能
        mRefreshLayout.finishRefresh(100);
        // Both indicators are closed first, so the loading footer or header stops whatever branch
        // follows.
        mRefreshLayout.finishLoadMore(0);
        adapter.setEmptyView(R.layout.simple_rv_notdata);
        // A first page replaces the list, so an empty first page shows the no-data view; a later
        // empty page marks the end of the list, and a later non-empty page is appended.
        if (pageNum == 1) {
            adapter.setList(list);
        } else {
            // For example, with 20 rows a page and `pageNum` at 3, an empty list ends loading with
            // "no more data" and leaves the current rows in place.
            if (EmptyUtil.isEmpty(list)) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void showEmpty() {
        // Only a failed project list request calls this, so the page it asked for is stepped back.
        if (pageNum > 1) {
            pageNum--;
        }
        //关闭刷新和加载更多功能
        mRefreshLayout.finishRefresh(100);
        mRefreshLayout.finishLoadMore(0);
    }

    @Override
    public void showMyIntegral(IntegralBean data) {
        // Login is checked when the result arrives, not when it was asked for, so a reply that
        // comes after logout still shows "0".
        if (InfoConst.isLoggedIn()) {
            tvIntegralNum.setText("" + data.getPoints());
        } else {
            tvIntegralNum.setText("0");
        }
    }

    @Override
    public void showLoading(String toggle, boolean enable) {

    }
}
