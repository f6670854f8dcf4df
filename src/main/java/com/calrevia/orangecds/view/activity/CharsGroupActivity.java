/*
 * Lists a project's chat groups page by page and lets the user open a group's chat or ask to join
 * it. The project arrives as an intent extra. initData builds an adapter over the shared mDatas
 * list and a RecyclerHelper, then initCash asks CharsGroupPresenter for page 1; results come back
 * through showPage, showEmpty and showError. Tapping a group either opens its chat through
 * presenter.loadChatGroup and showChatGroups, or offers a join dialog. pageIndex, totalPages,
 * selectedGroup and both dialog fields are shared between these callbacks, and onResume reloads or
 * trims the list based on flags kept in InfoConst.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ChatGroupBean;
import com.calrevia.orangecds.model.ChatGroupMemberBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.ProjectInfosBean;
import com.calrevia.orangecds.model.TeamChatGroupBean;
import com.calrevia.orangecds.presenter.CharsGroupPresenter;
import com.calrevia.orangecds.presenter.iface.ICharsGroupView;
import com.calrevia.orangecds.utils.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.PhoneUtils;
import com.calrevia.orangecds.utils.RxBus;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.view.adapter.ChatGroupAdapter;
import com.calrevia.orangecds.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.view.widget.dialog.CommonPickDialog;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.yunchat.YunChatCache;
import com.calrevia.orangecds.yunchat.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 项目组列表
 */
public class CharsGroupActivity extends BaseActivity implements ICharsGroupView {

    /**
     * Stores the project under the "ProjectInfos" key, which is the key initView reads back; if it
     * is missing, projectInfo stays null and initListener closes the screen.
     */
    public static void start(@NonNull Context context, ProjectInfosBean item) {
        Intent intent = new Intent(context, CharsGroupActivity.class);
        intent.putExtra("ProjectInfos", item);
        context.startActivity(intent);
    }

    /**
     * Passes the same extra as start, but the caller gets a result back under the given request
     * code.
     */
    public static void startForResult(@Nullable BaseActivity activity, ProjectInfosBean item, int code) {
        Intent intent = new Intent(activity, CharsGroupActivity.class);
        intent.putExtra("ProjectInfos", item);
        activity.startActivityForResult(intent, code);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_chatgroup_back)
    ImageView mIvChatGroupBack;
    @BindView(R.id.iv_chatgroup_cs)
    ImageView mIvChatGroupCS;
    @BindView(R.id.iv_chatgroup_share)
    ImageView mIvChatGroupShare;
    @BindView(R.id.tv_chatgroup_title)
    TextView mTvChatGroupTitle;
    @BindView(R.id.rv_chatgroup)
    RecyclerView mRvChatGroup;
    @BindView(R.id.ll_creategroup)
    LinearLayoutCompat mLlCreateGroup;
    /**
     * Backing list shared with the adapter, so every add or remove here changes what the list
     * shows; a removal must be paired with recyclerHelper.notifyItemRemoved at the same index.
     */
    private List<ChatGroupBean> mDatas;
    private ChatGroupAdapter adapter;// 适配器
    private com.jeanboy.recyclerviewhelper.RecyclerHelper recyclerHelper;
    private ProjectInfosBean projectInfo;
    private CharsGroupPresenter presenter = new CharsGroupPresenter(this);

    @Override
    public <M> void onDataUpdated(String requestId, M result) {

    }

    @Override
    public void showLoading(String requestId, boolean result) {

    }

    @Override
    public void showError(String requestId, int errCode, String failInfo) {
        // Error 104 drops the group the user last tapped. indexOf finds it through
        // ChatGroupBean.equals, and the index is taken before removal so notifyItemRemoved gets
        // the old position. A result of -1, meaning the group is no longer in the list, skips the
        // removal.
        if (errCode == 104) {
            if (selectedGroup != null) {
                int index = mDatas.indexOf(selectedGroup);
                if (index > -1) {
                    mDatas.remove(index);
                    recyclerHelper.notifyItemRemoved(index);
                }
            }
        }
        ToastUtils.showShort(InfoConst.getErrorMessage(errCode, failInfo));
        // Every error closes the progress dialog opened by a group tap, so it does not stay up
        // after a failed loadChatGroup.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void initView() {
        // Both checks are needed: getExtras() is null when the intent has no extras, and
        // projectInfo stays null when the key is absent, which initListener treats as a reason to
        // finish.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProjectInfos")) {
            projectInfo = (ProjectInfosBean) getIntent().getSerializableExtra("ProjectInfos");
        }
    }

    @Override
    protected void initData() {
        mTvChatGroupTitle.setText("项目组详情");
        // Clearing an existing list lets initData run again without keeping stale groups.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.clear();
        adapter = new ChatGroupAdapter(mDatas, projectInfo, this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder viewHolder, int position) {
                // The clicked view carries its ChatGroupBean as a tag; views without a tag and
                // rapid repeat taps are ignored.
                if (view.getTag() != null && !isFastClick()) {
                    ChatGroupBean groupBean = (ChatGroupBean) view.getTag();
                    if (groupBean != null) {
                        // A logged-out user is sent to login and nothing else happens.
                        if (InfoConst.getCurrentUser() == null) {
                            InfoConst.navigateToLogin("e01c0d5b-3281-11ea-b2c1-00163e0a6a0c");
                            return;
                        }
                        if (!groupBean.isClick()) {
                            ToastUtils.showShort("该项目组只对本组成员开放");
                        } else {
                            long userId = InfoConst.getUserId();
                            if (userId < 1) {
                                ToastUtils.showShort("请检查登录用户信息！");
                            } else {
                                // The user may enter the chat if their id matches getCreatorId or
                                // getPmId, or appears in the member list. The member loop runs
                                // only when neither earlier check matched, and it stops at the
                                // first matching member.
                                boolean isHelpOrCreate = false;
                                if (InfoConst.getUserId() == groupBean.getCreatorId()) {
                                    isHelpOrCreate = true;
                                }
                                if (InfoConst.getCurrentUser().getId() == groupBean.getPmId()) {
                                    isHelpOrCreate = true;
                                }
                                if (groupBean.getMemberList() != null && !isHelpOrCreate) {
                                    for (int index = 0; index < groupBean.getMemberList().size(); index++) {
                                        if (groupBean.getMemberList().get(index) != null && ((ChatGroupMemberBean) groupBean.getMemberList().get(index)).getMemberId() == userId) {
                                            isHelpOrCreate = true;
                                            break;
                                        }
                                    }
                                }
                                if (isHelpOrCreate) {
                                    // Opening a chat needs the messaging connection; when
                                    // YunChatCache.isConnected is false, only a toast is shown and
                                    // no request is sent.
                                    if (!YunChatCache.isConnected) {
                                        ToastUtils.showShort("通讯服务未连接，请检查网络设置！");
                                    } else {
                                        // Any earlier progress dialog is dismissed first so two
                                        // are never stacked; showChatGroups or showError closes
                                        // this one.
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                            progressDialog = null;
                                        }
                                        progressDialog = new LoginProgressDialog(CharsGroupActivity.this, "加载中...");
                                        progressDialog.show();
                                        // Remembered so that showError can drop this group
                                        // when the server answers with error 104.
                                        selectedGroup = groupBean;
                                        presenter.loadChatGroup(groupBean);
                                    }
                                } else {
                                    // Users who may not enter get a confirm dialog instead; any
                                    // older one is dismissed first, as with the progress dialog.
                                    if (pickDialog != null) {
                                        pickDialog.dismiss();
                                        pickDialog = null;
                                    }
                                    pickDialog = new CommonPickDialog(CharsGroupActivity.this, 7, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (ClickUtils.isFastClick()) {
                                                return;
                                            }
                                            // Every click in the dialog closes it, but only the
                                            // confirm button sends loadGroupsByZone with the
                                            // group's zone id and an empty string.
                                            switch (v.getId()) {
                                                case R.id.tv_common_dialog_confirm:
                                                    presenter.loadGroupsByZone(groupBean.getZoneId(), "");
                                                    break;
                                            }
                                            pickDialog.dismiss();
                                            pickDialog = null;
                                        }
                                    });
                                    pickDialog.show();
                                }
                            }
                        }
                    }
                }
            }
        });

        // The helper wraps the RecyclerView and swaps in the empty, retry and error layouts, all
        // set here before setup().
        recyclerHelper = new com.jeanboy.recyclerviewhelper.RecyclerHelper(mRvChatGroup, adapter);// 绑定适配器
        recyclerHelper.setEmptyLayout(R.layout.simple_rv_notdata);// 无数据提示
        recyclerHelper.setRetryLayout(R.layout.simple_rv_retry);// 重试点击区域
        recyclerHelper.setErrorLayout(R.layout.simple_rv_error);// 错误提示
        recyclerHelper.setup();
        // Retry goes through onRefresh, which ignores rapid taps before reloading from page 1.
        recyclerHelper.setRetryListener(() -> {// 刷新监听
            onRefresh();
        });
        recyclerHelper.setLoadMoreListener(() -> {// 无限加载监听
            onLoadMore();
        });
        // Starts the first load as soon as the list is wired.
        initCash();
    }

    /**
     * Paging state: pageIndex is the last page requested, counting from 1; totalPages is a
     * placeholder of 10 until showPage stores the count from the server.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    private int totalPages = 10;
    private CommonPickDialog pickDialog = null;
    /**
     * Progress dialog for a group tap; closed by showChatGroups, showError or onDestroy.
     */
    private LoginProgressDialog progressDialog = null;
    private ChatGroupBean selectedGroup = null;

    private void onRefresh() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        initCash();
    }

    /**
     * Example: with totalPages 3 and page 1 loaded, the next two calls fetch pages 2 and 3; the
     * call after that sees pageIndex 3 >= 3 and turns load-more off.
     */
    private void onLoadMore() {
        if (pageIndex >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    /**
     * Public entry for reloading from page 1; skipped when no project was passed, since initCash
     * reads projectInfo.
     */
    public void reloadGroupsIfProjectSet() {
        if (projectInfo != null) {
            initCash();
        }
    }

    /**
     * Resets to page 1: shows the helper's loading state, empties mDatas and asks for the first
     * pageSize groups of the project's order id, passing simpleName along. Because showPage then
     * appends to an empty list, mDatas.size() counts the groups loaded since this reset.
     */
    private void initCash() {
        if (recyclerHelper != null) {
            recyclerHelper.showLoading();
        }
        mDatas.clear();
        pageIndex = 1;
        presenter.loadGroupPage(projectInfo.getOrderId(), pageIndex, pageSize, simpleName);
    }

    private void loadNextPage() {
        // Increments before requesting, so pageIndex already names the page being fetched when
        // onLoadMore next compares it with totalPages.
        pageIndex += 1;
        presenter.loadGroupPage(projectInfo.getOrderId(), pageIndex, pageSize, simpleName);
    }

    @Override
    public void setChatGroupsRefreshing(boolean refreshing) {
        // Only true gives feedback: a toast saying the join request was sent.
        if (refreshing) {
            ToastUtils.showShort("申请加入项目组发送成功！");
        }
    }

    @Override
    protected void onResume() {
        /*从创建成功返回后刷新*/
        if (InfoConst.isNetworkAvailable) {
            // When InfoConst.isNetworkAvailable is set, the list reloads from page 1 and the flag
            // is cleared, so the next resume does not reload again.
            initCash();
            InfoConst.isNetworkAvailable = false;
        } else if (InfoConst.lastLoadTime != -1 && mDatas != null) {
            // Otherwise, a lastLoadTime other than -1 is compared with each group's zoneId. The
            // first match is removed, its index is passed to the helper and lastLoadTime is reset
            // to -1; break stops the loop right after the removal. With no match the value stays
            // set for a later resume.
            for (int index = 0; index < mDatas.size(); index++) {
                if (mDatas.get(index).getZoneId() == InfoConst.lastLoadTime) {
                    LogUtils.e("Group Resume = " + index);
                    mDatas.remove(mDatas.get(index));
                    recyclerHelper.notifyItemRemoved(index);
                    InfoConst.lastLoadTime = -1;
                    break;
                }
            }
        }
        super.onResume();
    }

    @Override
    protected void initListener() {
        // Without a project the screen has nothing to list, so it closes.
        if (projectInfo == null) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charsgroup;
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    @OnClick({R.id.iv_chatgroup_back, R.id.iv_chatgroup_share, R.id.iv_chatgroup_cs, R.id.ll_creategroup})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_chatgroup_back:
                finish();
                break;
            case R.id.ll_creategroup:
                // Creating a group requires login, and CreateChatActivity receives the same
                // project.
                if (InfoConst.getCurrentUser() == null) {
                    InfoConst.navigateToLogin("e01c0d5b-3281-11ea-b2c1-00163e0a6a0c");
                    return;
                }
                CreateChatActivity.start(this, projectInfo);
                break;
            case R.id.iv_chatgroup_cs:
                // Dials a fixed service number; when the user is logged in and connected, it dials
                // only if a project is set.
                if (InfoConst.getCurrentUser() != null && YunChatCache.isConnected) {
                    if (projectInfo != null) {
                        PhoneUtils.dial(this, "400-000-0000");
                    }
                } else {
                    PhoneUtils.dial(this, "400-000-0000");
                }
                break;
            case R.id.iv_chatgroup_share:
                // 分享
                UMWeb web = new UMWeb("https://www.app.example");
                // Share card: the title comes from the order brief, the thumbnail from demandPics
                // appended to the storage download path, and the description from the order
                // detail, with each text field passed through nullToEmpty.
                web.setTitle(StringUtils.nullToEmpty(projectInfo.getOrderBrief()));
                if (!StringUtils.isEmpty(projectInfo.getDemandPics())) {
                    web.setThumb(new UMImage(this, "https://www.app.example/file_storage/download-s/" + projectInfo.getDemandPics()));
                } else {
                    web.setThumb(new UMImage(this, "https://www.app.example/file_storage/download-s/" + projectInfo.getDemandPics()));
                }
                web.setDescription(StringUtils.nullToEmpty(projectInfo.getOrderDetail()));
                // Opens a share panel limited to four targets; cancelling is the only outcome that
                // gets feedback, a toast.
                new ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("取消分享");
                    }
                }).open();
                break;
            default:
                break;
        }
    }

    @Override
    public void showPage(List rows, PageableBean page) {
        // row is this page's size, or 0 when rows is null; the rows are appended to mDatas, and
        // totalPages is updated only when a page object is present.
        int row = rows == null ? 0 : rows.size();
        if (rows != null) {
            mDatas.addAll(rows);
        }
        totalPages = page != null ? page.getTotalPages() : totalPages;
        // A page with fewer than pageSize rows is treated as the last one. For example, 45 groups
        // arrive as 20, 20 and 5; on the third page 5 < 20, so the zone count becomes
        // mDatas.size() = 45 and load-more is turned off. Full pages take the count from
        // page.getTotalElements() instead. Either way, projectInfo is posted on RxBus only when
        // the count changed.
        if (row < pageSize) {// 表示已经加载全部
            if (projectInfo.getZoneNum() != mDatas.size()) {
                projectInfo.setZoneNum(mDatas.size());
                RxBus.getInstance().post(projectInfo);
            }
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            if (page != null && projectInfo.getZoneNum() != page.getTotalElements()) {
                projectInfo.setZoneNum(page.getTotalElements());
                RxBus.getInstance().post(projectInfo);
            }
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void showEmpty() {
        // An empty result is shown with the helper's error layout.
        recyclerHelper.showError();
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed so neither outlives the activity window, and the share API
        // obtained for this activity is released before super.
        if (pickDialog != null) {
            pickDialog.dismiss();
            pickDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public void setChatGroupsLoading(boolean loading) {
        // true sets InfoConst.isNetworkAvailable and reloads at once, so the next onResume reloads
        // again and clears the flag; false only reports failure.
        if (loading) {
            InfoConst.isNetworkAvailable = true;
            initCash();
            ToastUtils.showShort("项目组创建成功！");
        } else {
            ToastUtils.showShort("项目组创建失败，请检查网络设置！");
        }
    }

    @Override
    public void showChatGroups(boolean isSuccess, ChatGroupBean groupBean, TeamChatGroupBean teamBean) {
        // Result of loadChatGroup: a team session opens only when the call succeeded and returned
        // a non-empty tid, and in every case the progress dialog from the tap is closed.
        if (isSuccess && teamBean != null && !StringUtils.isEmpty(teamBean.getTid())) {
            NimUIKit.startTeamSession(CharsGroupActivity.this, teamBean.getTid());
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
