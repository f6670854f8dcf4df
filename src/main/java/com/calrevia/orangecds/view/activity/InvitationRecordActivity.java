/*
 * Shows a paged list of invitation records under two tabs ("my initiated" and "my received") and
 * lets the user approve or reject a record through a dialog. The selected tab comes from the
 * launching intent, or is 0 when none is passed. reloadData and loadNextPage send the page number,
 * pageSize and tabIndex + 1 to the presenter. The presenter answers through the
 * IInvitationRecordView callbacks showPage, showEmpty, showError and showInvitationRecords. Loaded
 * records collect in the records list that the adapter renders, while pageNum and totalPages
 * decide whether more pages are fetched. A MessageBean passed in is handed back as the RESULT_OK
 * data when the user leaves by the back key or the back button.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.listener.RetryListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.InviteRecordBean;
import com.calrevia.orangecds.model.MessageBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.presenter.InvitationRecordPresenter;
import com.calrevia.orangecds.presenter.iface.IInvitationRecordView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.view.adapter.GroupRecordAdapter;
import com.calrevia.orangecds.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.view.widget.dialog.HandleGroupDialog;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.view.widget.magicindicator.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 说明:邀请历史记录
 */
public class InvitationRecordActivity extends BaseActivity implements IInvitationRecordView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.magic_message_type)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.rv_grouprecordlist)
    RecyclerView mRvGroupRecordList;

    private CommonNavigator navigator;
    private GroupRecordAdapter recordAdapter;
    /**
     * Tab labels in display order; a label's position is the tabIndex sent with requests, so a tab
     * added here also becomes a new request category.
     */
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Handed to GroupRecordAdapter; showPage appends each page here, and reloadData and showEmpty
     * clear it.
     */
    private List<InviteRecordBean> records = new ArrayList<>();
    private com.jeanboy.recyclerviewhelper.RecyclerHelper recyclerViewHelper;
    private HandleGroupDialog handleGroupDialog;//项目组审批通过/驳回
    /**
     * -1 means the intent carried no tab; initData turns it into 0. Requests send tabIndex + 1, so
     * tab 0 asks for category 1 and tab 1 for category 2.
     */
    private int tabIndex = -1;

    /**
     * pageNum is 1-based and reset to 1 by every reload.
     */
    private int pageNum = 1;
    /**
     * Used both as the request size and, in showPage, as the threshold for a full page.
     */
    private int pageSize = 20;
    /**
     * Starts at 10 only as the bound for loadMoreIfNeeded until a response brings a PageableBean.
     */
    private int totalPages = 10;

    private LoginProgressDialog progressDialog;
    private InvitationRecordPresenter presenter = new InvitationRecordPresenter(this);
    /**
     * Set only when the intent carries a MsgBean extra; when non-null it is returned as result
     * data on leaving.
     */
    private MessageBean messageBean = null;//消息类型的对象

    /**
     * Passes no MsgBean, so an activity started this way sets no result on exit.
     */
    public static void start(Context context, int tabIndex) {
        Intent intents = new Intent(context, InvitationRecordActivity.class);
        intents.putExtra("TabIndex", tabIndex);
        context.startActivity(intents);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_invitationrecord;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    protected void initView() {
        // getExtras is checked before each lookup because it is null when the intent has no
        // extras; missing keys leave tabIndex at -1 and messageBean at null.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("TabIndex")) {
            tabIndex = getIntent().getExtras().getInt("TabIndex");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("MsgBean")) {
            messageBean = (MessageBean) getIntent().getExtras().getSerializable("MsgBean");
        }
    }

    @Override
    protected void initData() {

        mTvTitle.setText(R.string.group_record_title);
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        tabTitles.add(getString(R.string.group_tab_my_initiate));//我发起的
        tabTitles.add(getString(R.string.group_tab_my_receive));//我收到的

        //初始化数据
        mMagicIndicator.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.65f);//半X居中
        // Adjust mode spreads the two titles evenly across the indicator's width instead of
        // letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF000000"));//标题未选中的颜色
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFEA5504"));//标题选中的颜色
                // No pager drives this indicator, so onTitleClick moves it by hand.
                simplePagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                return simplePagerTitleView;
            }

            /**
             * Tab点击事件
             */
            private void onTitleClick(int index, View v) {
                // The indicator always moves, but data reloads only when the tapped tab differs
                // from the current one, so tapping the active tab does not reset the list.
                // Example: tabIndex 0, tap index 1, tabIndex becomes 1 and reloadData requests
                // category 2 from page 1.
                LogUtils.e("当前TabIndex = " + tabIndex + " 切换Index = " + index);
                mMagicIndicator.onPageSelected(index);//切换到当前点击的条目
                // Offset 0 snaps the line under the chosen title instead of leaving it partway.
                mMagicIndicator.onPageScrolled(index, 0.0F, 0);//滚动进度为0

                if (tabIndex != index) {
                    //这里直接传入分类Index
                    tabIndex = index;
                    reloadData();
                }
            }

            /**
             * Tab指示条设置
             */
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16dp width set below, whatever the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2.0));//固定值
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 16.0));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FFEA5504"));//指示条颜色
                return indicator;
            }
        });
        // Attached before the preselection below so the indicator has titles to select.
        mMagicIndicator.setNavigator(navigator);

        // With no requested tab, the first tab is used and the indicator is left as it is;
        // otherwise the indicator is moved to the passed index.
        if (tabIndex == -1) {
            tabIndex = 0;
        } else {
            //这里直接传入分类Index
            mMagicIndicator.onPageSelected(tabIndex);//切换到传入的条目
            mMagicIndicator.onPageScrolled(tabIndex, 0.0F, 0);//滚动进度为0
        }

        recordAdapter = new GroupRecordAdapter(records, this);
        recordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, BaseViewHolder holder, int position) {
                // The row's tag holds its InviteRecordBean; untagged rows and rapid repeat clicks
                // are ignored.
                if (itemView.getTag() != null && !isFastClick()) {
                    InviteRecordBean item = (InviteRecordBean) itemView.getTag();
                    // Any zone status other than "1" only shows the dissolved-group toast, and no
                    // dialog opens.
                    if (!StringUtils.equalsContent("1", item.getZoneStatus())) {
                        ToastUtils.showShort("项目组已解散");
                        return;
                    }

                    TextView tvActionStatus = holder.getView(R.id.tv_chatgroup_option);

                    // The option TextView's tag decides whether the row can be acted on: 0 means
                    // no action, and any other value opens the approve or reject dialog.
                    int optionTag = (Integer) tvActionStatus.getTag();
                    if (optionTag != 0) {
                        // The previous dialog is dismissed and dropped first, so at most one
                        // approval dialog is open.
                        if (handleGroupDialog != null) {
                            handleGroupDialog.dismiss();
                        }
                        handleGroupDialog = null;
                        handleGroupDialog = new HandleGroupDialog(InvitationRecordActivity.this, (dialogV, isAgree, reasonContent) ->
                                handleDialogAction(item, dialogV, isAgree, reasonContent));
                        handleGroupDialog.show();
                        KeyboardUtils.hideSoftInput(InvitationRecordActivity.this);
                    }
                }
            }

            // Both buttons close and clear the dialog. Only confirm calls approveInvitation, with
            // "1" for agree or "2" for reject, the reason, and the bean itself, so
            // showInvitationRecords can find the row again. Other view ids do nothing.
            private void handleDialogAction(InviteRecordBean data, View dialogV, boolean isAgree, String reasonContent) {
                if (dialogV.getId() == R.id.tv_dialog_cancel) {
                    handleGroupDialog.dismiss();
                    handleGroupDialog = null;
                } else if (dialogV.getId() == R.id.tv_dialog_confirm) {
                    handleGroupDialog.dismiss();
                    handleGroupDialog = null;
                    presenter.approveInvitation(data.getId(), isAgree ? "1" : "2", reasonContent, data);
                }
            }
        });

        recyclerViewHelper = new com.jeanboy.recyclerviewhelper.RecyclerHelper(mRvGroupRecordList, recordAdapter);
        // Empty, retry and error layouts are set before setup(), and the listeners are attached
        // after it.
        recyclerViewHelper.setEmptyLayout(R.layout.simple_rv_notdata);
        recyclerViewHelper.setRetryLayout(R.layout.simple_rv_retry);
        recyclerViewHelper.setErrorLayout(R.layout.simple_rv_error);
        recyclerViewHelper.setup();//注意这个方法的执行位置

        recyclerViewHelper.setRetryListener(new RetryListener() {
            @Override
            public void retry() {
                // Retry starts over from page 1 with the current tab.
                reloadData();
            }
        });

        recyclerViewHelper.setLoadMoreListener(() -> loadMoreIfNeeded());

        recyclerViewHelper.setOnViewBindListener((viewHolder, p) -> onViewBind(viewHolder, p));

        recyclerViewHelper.setFooterChangeListener((viewHolder, state) -> onFooterChange(viewHolder, state));

        // Runs last because reloadData calls showLoading on the helper built above.
        reloadData();


    }

    /**
     * 判断是否需要加载更多
     */
    private void loadMoreIfNeeded() {
        // Example: with totalPages 3, pageNum 3 turns load-more off with no request, while pageNum
        // 2 requests page 3.
        if (pageNum >= totalPages) {
            recyclerViewHelper.setLoadMoreEnabled(false);//没有更多了
        } else {
            loadNextPage();//加载下一页
        }
    }

    private static void onViewBind(RecyclerView.ViewHolder holder, int position) {

    }

    private static void onFooterChange(RecyclerView.ViewHolder holder, int state) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Resets to page 1, empties the list and shows the loading state before requesting. The last
     * argument is the same fixed string as in loadNextPage.
     */
    private void reloadData() {
        pageNum = 1;
        records.clear();
        recyclerViewHelper.showLoading();
        presenter.loadInvitationRecords(pageNum, pageSize, tabIndex + 1, InvitationRecordActivity.class.getSimpleName() + "Search");
    }

    private void loadNextPage() {
        // Increments before the request, so pageNum names the page being fetched; records are not
        // cleared, so showPage appends to the rows already shown.
        pageNum++;
        presenter.loadInvitationRecords(pageNum, pageSize, tabIndex + 1, InvitationRecordActivity.class.getSimpleName() + "Search");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回
            // The result is set on ACTION_DOWN of the back key, and the event still goes to super,
            // which performs the back navigation itself.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                //返回会调用这个函数
                if (messageBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("MsgBean", messageBean);
                    setResult(RESULT_OK, intent);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ib_left,})
    @Override
    protected void onWidgetClick(View view) {
        if (view.getId() == R.id.ib_left) {

            // Sets the same result as the back key before finishing.
            if (messageBean != null) {
                Intent intent = new Intent();
                intent.putExtra("MsgBean", messageBean);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {

        // titleBar(mToolbar) keeps the toolbar clear of the status bar, and keyboardEnable keeps
        // input fields above the soft keyboard.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)//有关Navigation
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)//状态栏背景色
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Closes the approval dialog and, through showLoading(false), the progress dialog before
        // super.onDestroy.
        if (handleGroupDialog != null) {
            handleGroupDialog.dismiss();
        }
        handleGroupDialog = null;
        showLoading("", false);
        super.onDestroy();
    }

    @Override
    public void showLoading(String message, boolean status) {
        // true first closes any open progress dialog, so only one is shown at a time. false
        // dismisses and clears it, and does nothing when none is open.
        if (status) {
            showLoading("", false);
            progressDialog = new LoginProgressDialog(this, message);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void showError(String title, int pCode, String message) {
        // Every error shows its mapped message; code 107 also restarts from page 1.
        ToastUtils.showShort(InfoConst.getErrorMessage(pCode, message));
        if (pCode == 107) {//刷新数据
            reloadData();
        }
    }

    @Override
    public void showPage(List list, PageableBean page) {
        // size counts only this response. A response shorter than pageSize ends load-more: 20 of
        // 20 keeps it on, while 7 turns it off. When page is null, totalPages keeps its last
        // value.
        int size = list == null ? 0 : list.size();
        if (list != null) {
            records.addAll(list);
        }
        totalPages = page != null ? page.getTotalPages() : totalPages;

        if (size < pageSize) {
            recyclerViewHelper.setLoadMoreEnabled(false);//没有更多了
        } else {
            recyclerViewHelper.setLoadMoreEnabled(true);//加载更多
        }
    }

    @Override
    public void showEmpty() {
        // Leaves the records empty and shows the helper's error layout, whether the failed request
        // was a reload or a next page.
        records.clear();
        recyclerViewHelper.showError();
    }

    @Override
    public void showInvitationRecords(boolean isSuccess, InviteRecordBean inviteRecordBean) {
        if (isSuccess) {
            KeyboardUtils.hideSoftInput(this);
            ToastUtils.showShort("操作成功！");
            // indexOf compares with equals against the bean passed to approveInvitation. Only that
            // row is redrawn, and nothing is redrawn when the bean is no longer in the list, for
            // example after a reload. A failed result shows nothing here.
            int itemIndex = records.indexOf(inviteRecordBean);
            if (itemIndex != -1) {
                recyclerViewHelper.notifyItemChanged(itemIndex);//指定刷新某一个条目
            }

        }
    }

    @Override
    public <M> void onDataUpdated(String key, M state) {

    }
}
