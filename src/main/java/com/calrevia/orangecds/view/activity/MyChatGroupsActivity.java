/*
 * Shows the signed-in user's chat groups as a paged list filtered by tab, and opens a group's team
 * chat session when a row is tapped. initData builds the title bar, tabs and RecyclerHelper, then
 * calls reloadChatGroups. MyCharsGroupPresenter answers through showPage, showEmpty,
 * showMyChatGroups and showError, and HomePresenter answers through showHomeUser to toggle the
 * unread dot. groupType, pageNo, totalPages and chatGroups are shared state: a tab change or a
 * retry resets them through reloadChatGroups, and scrolling to the end advances pageNo through
 * loadMore.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerHelper;
import com.jeanboy.recyclerviewhelper.listener.RetryListener;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ChatGroupBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.TeamChatGroupBean;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.MyCharsGroupPresenter;
import com.calrevia.orangecds.presenter.iface.IHomeView;
import com.calrevia.orangecds.presenter.iface.IMyChatGroupView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.view.adapter.MyChatGroupAdapter;
import com.calrevia.orangecds.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.yunchat.YunChatCache;
import com.calrevia.orangecds.yunchat.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.List;

public class MyChatGroupsActivity extends BaseActivity implements IHomeView, IMyChatGroupView {

    /**
     * Starts the activity with no extras, so groupType begins at its default of 0.
     */
    public static void start(@NonNull Context context){
        context.startActivity(new Intent(context,MyChatGroupsActivity.class));
    }

    /**
     * These fields are filled in by MyChatGroupsActivity_ViewBinding when the activity is bound
     * and set back to null by its unbind, so they must not be used before binding.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.ib_right)
    ImageButton mIbRightSearch;
    @BindView(R.id.view_readpoint)
    View mViewReadPoint;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tab_chatgroup_type)
    TabLayout mTabLayoutTypes;
    @BindView(R.id.rv_chatgrouplist)
    RecyclerView mRvChatGroupList;

    /**
     * Both presenters are created with this activity as their view callback, so their results come
     * back through the IMyChatGroupView and IHomeView methods below; getPresenters returns both of
     * them.
     */
    private MyCharsGroupPresenter chatGroupPresenter = new MyCharsGroupPresenter(this);
    private HomePresenter homePresenter = new HomePresenter(this);

    private MyChatGroupAdapter chatGroupAdapter;
    /**
     * Backing list shared with MyChatGroupAdapter: reloadChatGroups clears it, showPage appends to
     * it, and onResume and showError each remove one row from it, then notify recyclerHelper of
     * the removed position.
     */
    private List<ChatGroupBean> chatGroups = new ArrayList<>();

    private RecyclerHelper recyclerHelper;

    private int groupType = 0;//默认获取所有的群组 0,所有群组，1我创建的，2我参与的
    private int pageNo = 1; //当前页
    private int pageSize = 20; //每页大小
    /**
     * Replaced by the server's total in showPage whenever a pageable is supplied; loadMore
     * compares pageNo against it.
     */
    private int totalPages = 10; //总页数，默认10页,由服务端返回
    private String keyword = "";//查询关键字

    private LoginProgressDialog progressDialog = null;

    /**
     * Set on each row tap before the detail request and never cleared afterwards, so a later 104
     * error removes whichever row was tapped last, if that row is still in the list.
     */
    private ChatGroupBean selectedGroup = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_chatgrouplist;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        //初始化标题栏
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mIbRightSearch.setVisibility(View.VISIBLE);
        mIbRightSearch.setImageResource(R.mipmap.project_toolbar_search_m);
        mTvTitle.setText(getString(R.string.my_fragment_mychatgroup_hint));
        //根据是否发现新的圈子，可见，
        if(InfoConst.getCurrentUser()!=null){
            if(InfoConst.getCurrentUser().getZoneUnRead() > 0){
                mViewReadPoint.setVisibility(View.VISIBLE);
            }else{
                mViewReadPoint.setVisibility(View.GONE);
            }
        }else{
            mViewReadPoint.setVisibility(View.GONE);
        }
        //初始化Tab导航栏
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("全部").setTag(0));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("我创建的").setTag(1));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("我参与的").setTag(2));
        mTabLayoutTypes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tps = (Integer)tab.getTag();
                groupType = tps;
                // Discards the loaded pages and restarts at page 1 for the new type; reselecting
                // the current tab does nothing because onTabReselected is empty.
                reloadChatGroups();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //初始化群组列表
        chatGroupAdapter = new MyChatGroupAdapter(chatGroups,this);
        chatGroupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                // Rows that carry no tag are ignored; the tag is cast to ChatGroupBean below, so
                // the adapter must set a tag of that type.
                if(view.getTag() == null){
                    return;
                }
                // Refuses to open a group while the chat connection flag is down, before any
                // request is made and before selectedGroup changes.
                if(!YunChatCache.isConnected){
                    ToastUtils.showShort("通讯服务未连接，请检查网络设置！");
                    return;
                }
                ChatGroupBean chatGroupBean = (ChatGroupBean) view.getTag();
                // Remembered so showError can drop this row if the detail request fails with code
                // 104.
                selectedGroup = chatGroupBean;
                // The result arrives either in showMyChatGroups, which opens the team session, or
                // in showError.
                chatGroupPresenter.loadGroupDetail(chatGroupBean);
            }
        });
        // RecyclerHelper manages the list's loading, empty, retry and error states and its
        // load-more footer; the three state layouts are registered before setup is called.
        recyclerHelper = new RecyclerHelper(mRvChatGroupList,chatGroupAdapter);
        recyclerHelper.setEmptyLayout(R.layout.chatgroups_rv_notdata);
        recyclerHelper.setRetryLayout(R.layout.simple_rv_retry);
        recyclerHelper.setErrorLayout(R.layout.simple_rv_error);
        recyclerHelper.setup();
        // Tapping the retry layout restarts from page 1 with the current tab and keyword.
        recyclerHelper.setRetryListener(new RetryListener() {
            @Override
            public void retry() {
                reloadChatGroups();
            }
        });
        //上拉加载
        recyclerHelper.setLoadMoreListener(() -> loadMore());

        // Both callbacks delegate to static methods with empty bodies, so row binding and footer
        // changes add nothing here.
        recyclerHelper.setOnViewBindListener((itemView, position) -> {
            MyChatGroupsActivity.onViewBind(itemView,position);
        });

        recyclerHelper.setFooterChangeListener((itemView, state) -> {
            MyChatGroupsActivity.onFooterChanged(itemView,state);
        });

        // The first load uses the default groupType. The check below selects another tab only when
        // groupType is non-zero, and selecting that tab reloads the list again through
        // onTabSelected.
        reloadChatGroups();

        if(groupType!=0){
            mTabLayoutTypes.getTabAt(groupType).select();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog that is still showing, so it is not left attached to a
        // destroyed window.
        showLoading("", false);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        //1,刷新用户信息，以控制右上角的圆点提示是否可见
        homePresenter.loadUserInfo();
        //2,从列表中移除InfoConst中记录的群组
        LogUtils.e("Group Resume = "+ InfoConst.lastLoadTime +" "+chatGroups);
        // InfoConst.lastLoadTime is -1 when nothing is pending. Otherwise the first group whose
        // zone id equals it is removed, and the value is reset to -1 so the removal happens only
        // once. Example: if lastLoadTime is 57 and the row at index 3 has zone id 57, index 3 is
        // removed and notifyItemRemoved(3) takes it out of the list.
        if(InfoConst.lastLoadTime != -1 && chatGroups!=null){
            for(int i = 0;i< chatGroups.size(); i++){
                if(chatGroups.get(i).getZoneId() == InfoConst.lastLoadTime){
                    LogUtils.e("Group Resume = "+ i);
                    List<ChatGroupBean> groups = chatGroups;
                    groups.remove(groups.get(i));
                    recyclerHelper.notifyItemRemoved(i);
                    InfoConst.lastLoadTime = -1;
                    break;
                }
            }
        }

        super.onResume();
    }

    @OnClick({R.id.ib_left, R.id.ib_right,R.id.fl_group_record})
    @Override
    protected void onWidgetClick(View view) {
        // Reached through the click listeners that MyChatGroupsActivity_ViewBinding attaches for
        // the three ids named in @OnClick.
        switch (view.getId()) {
            case R.id.ib_left:
                //隐藏键盘，同时退出。
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.ib_right:
                //打开全文搜索页面
                FullTextSearchChatGroupActivity.start(this);
                break;
            case R.id.fl_group_record:
                //打开邀请记录界面
                InvitationRecordActivity.start(this,0);
                break;
            default:
                break;
        }

    }

    @Override
    public <M> void onDataUpdated(String requestTag, M data) {

    }

    private void reloadChatGroups(){

        // Clearing the list and resetting pageNo before the request makes the results for the new
        // type replace the old rows instead of extending them; simpleName is passed as the last
        // argument of every list request.
        chatGroups.clear();
        pageNo=1;
        recyclerHelper.showLoading();
        chatGroupPresenter.loadGroupList(groupType,pageNo,pageSize,keyword,simpleName);
    }

    //上拉加载时，已到最后一页则停止加载，否则加载下一页
    private void loadMore() {
        // Example: with totalPages 3 and pageNo 3, load-more is switched off; with pageNo 2,
        // loadNextPage requests page 3.
        if(pageNo >= totalPages){
            recyclerHelper.setLoadMoreEnabled(false);
        }else{
            loadNextPage();
        }
    }

    //加载下一页
    private void loadNextPage() {
        // pageNo is raised before the request is sent and is not lowered if that request fails.
        pageNo ++;
        chatGroupPresenter.loadGroupList(groupType,pageNo,pageSize,keyword,simpleName);
    }

    private static void onFooterChanged(RecyclerView.ViewHolder holder, int state) {
    }

    private static void onViewBind(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{
                chatGroupPresenter,
                homePresenter
        };
    }

    @Override
    public void showLoading(String msg, boolean show) {
        // Showing a dialog first dismisses the previous one through the hide branch, so at most
        // one LoginProgressDialog is alive at a time. Hiding when no dialog is open only resets
        // the field.
        if(show==true){
            showLoading("",false);
            progressDialog = new LoginProgressDialog(this,msg);
            progressDialog.show();
        }else{
            if(progressDialog!=null){
                progressDialog.dismiss();
            }
            progressDialog = null;
        }

    }

    @Override
    public void showError(String tag, int errCode, String errMsg) {
        // Code 104 removes the last tapped row. indexOf relies on ChatGroupBean equality and
        // returns -1 if a reload has since cleared the list, in which case nothing is removed. The
        // toast below is shown for every error, including 104.
        if(errCode == 104){
            if(selectedGroup!=null){
                int i = chatGroups.indexOf(selectedGroup);
                if(i>-1){
                    List<ChatGroupBean> groups = chatGroups;
                    groups.remove(groups.get(i));
                    recyclerHelper.notifyItemRemoved(i);
                }
            }
        }
        ToastUtils.showShort(InfoConst.getErrorMessage(errCode,errMsg));
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void showPage(List datas, PageableBean pageable) {
        // s counts only this page's rows, taken before they are appended; null data counts as
        // zero.
        int s = datas==null?0:datas.size();
        if(datas != null){
            chatGroups.addAll(datas);
        }
        totalPages = pageable==null?totalPages:pageable.getTotalPages();//如果空数据，则返回默认值，
        // A short page ends paging: with pageSize 20, a page of 12 rows disables load-more. A full
        // page of 20 re-enables it even when it is the last page, and loadMore's totalPages check
        // then stops further requests.
        if(s < pageSize){
            recyclerHelper.setLoadMoreEnabled(false);
        }else{
            //加载。。。
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void showEmpty() {
        recyclerHelper.showError();
    }

    @Override
    public void showMyChatGroups(boolean success, ChatGroupBean bean, TeamChatGroupBean yunBean) {
        // The team session opens only on success with a non-empty team id; a failure here shows
        // nothing.
        if(success && yunBean != null && !StringUtils.isEmpty(yunBean.getTid())){
            NimUIKit.startTeamSession(MyChatGroupsActivity.this,yunBean.getTid());
        }
    }

    @Override
    public void showHomeUser(boolean success, UserBean bean) {
        // A null user leaves the dot unchanged. Otherwise the user is synced into InfoConst, and
        // the dot follows the same zoneUnRead > 0 rule as in initData.
        if(bean!=null){
            //同步
            InfoConst.syncHomeUser(bean);
            //发现新的圈子，可见，
            if(bean.getZoneUnRead() > 0){
                mViewReadPoint.setVisibility(View.VISIBLE);
            }else{
                mViewReadPoint.setVisibility(View.GONE);
            }
        }
    }
}
