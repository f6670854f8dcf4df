/*
 * Searches chat groups by a typed keyword and opens the chosen group's team chat session. Typing
 * only records the trimmed text in keyword. The keyboard's search action calls refresh, which
 * resets to page 1, clears chatGroups and asks the presenter for the first page; RecyclerHelper's
 * load-more callback then asks for later pages until pageNum reaches totalPages. The presenter
 * answers through showPage, which appends to the list the adapter was built over and decides
 * whether more pages may load. Tapping a tagged row requests group detail, and showMyChatGroups
 * opens the session when a non-empty team id comes back.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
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
import com.calrevia.orangecds.presenter.MyCharsGroupPresenter;
import com.calrevia.orangecds.presenter.iface.IMyChatGroupView;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.view.adapter.MyChatGroupAdapter;
import com.calrevia.orangecds.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.view.widget.EditTextWithDel;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.yunchat.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.List;

/**
 * 全文检索  模块
 */
public class FullTextSearchChatGroupActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener, IMyChatGroupView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left_back)
    ImageButton mIbLeftBack;
    @BindView(R.id.et_search)
    EditTextWithDel mEtSearchKey;
    @BindView(R.id.rv_contextsearchpro)
    RecyclerView mRvFullSearchPro;

    private MyChatGroupAdapter chatGroupAdapter;

    private RecyclerHelper recyclerHelper;

    /**
     * Backing list shared with chatGroupAdapter: refresh clears it and showPage appends to it, so
     * it must stay the same instance the adapter was given.
     */
    private List<ChatGroupBean> chatGroups = new ArrayList<>();

    /**
     * Created during field initialization with this activity as its view; getPresenters hands it
     * to the base class.
     */
    private  MyCharsGroupPresenter presenter = new MyCharsGroupPresenter(this);

    /**
     * Requested page size; a returned page shorter than this turns load-more off in showPage.
     */
    private int pageSize = 20;
    /**
     * One-based number of the last page requested; refresh resets it to 1 and loadNextPage
     * increments it before each request.
     */
    private int pageNum = 1;
    /**
     * Upper bound for load-more, replaced by the server's total whenever showPage gets a non-null
     * PageableBean. If no page ever reports a total, the starting value of 10 makes onLoadMore
     * stop once pageNum reaches 10.
     */
    private int totalPages = 10;

    /**
     * Trimmed search text, kept in step with the field by onTextChanged; it starts empty, so
     * searching before typing sends an empty keyword.
     */
    private String keyword = "";

    /**
     * At most one dialog is held here, because showLoading dismisses any previous one before
     * creating another.
     */
    private LoginProgressDialog progressDialog = null;



    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, FullTextSearchChatGroupActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected int getLayoutId() {

        return R.layout.activity_fulltextsearchchatgroup;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        mIbLeftBack.setVisibility(View.VISIBLE);

        mEtSearchKey.addTextChangedListener(this);//添加搜索监听器

        mEtSearchKey.setOnEditorActionListener(this);

        // 禁止输入表情符号
        mEtSearchKey.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")});


        // The adapter is built over chatGroups, so rows follow whatever refresh and showPage do to
        // that list.
        chatGroupAdapter = new MyChatGroupAdapter(chatGroups, FullTextSearchChatGroupActivity.this);
        chatGroupAdapter.setOnItemClickListener(new OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(View view, BaseViewHolder holder, int pos) {
                                                        // Rows whose view has no tag are ignored, as are
                                                        // taps for which isFastClick returns true; the tag
                                                        // is cast to ChatGroupBean and passed to the
                                                        // presenter.
                                                        if(view.getTag() != null && !isFastClick()){
                                                            ChatGroupBean chatGroupBean = (ChatGroupBean)view.getTag();
                                                            presenter.loadGroupDetail(chatGroupBean);
                                                        }
                                                    }
                                                });

        // RecyclerHelper wraps the list with empty, retry and error layouts; the three layouts are
        // set before setup, and the retry layout reruns refresh from page 1.
        recyclerHelper = new RecyclerHelper(mRvFullSearchPro,chatGroupAdapter);
        recyclerHelper.setEmptyLayout(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryLayout(R.layout.simple_rv_retry);
        recyclerHelper.setErrorLayout(R.layout.simple_rv_error);
        recyclerHelper.setup();
        recyclerHelper.setRetryListener(new RetryListener() {
            @Override
            public void retry() {
                refresh();
            }
        });
        recyclerHelper.setLoadMoreListener(() -> onLoadMore());
        recyclerHelper.setOnViewBindListener((holder, position) -> onViewBind(holder, position));
        recyclerHelper.setFooterChangeListener((holder, position) -> onFooterChange(holder, position));

        // The list stays invisible until the first search, so no loading or empty state shows on
        // entry.
        mRvFullSearchPro.setVisibility(View.INVISIBLE);

    }


    /**
     * Called by RecyclerHelper when more rows are wanted; at or past the last known page it turns
     * load-more off instead of requesting. Example: pageNum 3 with totalPages 3 disables it, while
     * pageNum 2 requests page 3.
     */
    private void onLoadMore(){
        if(pageNum >= totalPages){
            recyclerHelper.setLoadMoreEnabled(false);
        }else{
            loadNextPage();
        }
    }

    private static void onViewBind(RecyclerView.ViewHolder holder, int position) {

    }

    private static void onFooterChange(RecyclerView.ViewHolder holder, int state) {

    }

    /**
     * 加载首页
     */
    private void refresh(){
        // The first search reveals the list that initData hid.
        if(mRvFullSearchPro.getVisibility() == View.INVISIBLE){
            mRvFullSearchPro.setVisibility(View.VISIBLE);
        }
        pageNum = 1;
        chatGroups.clear();
        recyclerHelper.showLoading();
        // The first argument is fixed at 0, and simpleName from the base class goes along with the
        // paging values; results come back through showPage, showEmpty or showError.
        presenter.loadGroupList(0, pageNum, pageSize, keyword, simpleName);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage(){
        // pageNum advances before the request, so the number sent is the page being asked for.
        pageNum++;
        presenter.loadGroupList(0, pageNum, pageSize, keyword, simpleName);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.ib_left_back})
    @Override
    protected void onWidgetClick(View v) {
        int vId = v.getId();
        if(vId == R.id.ib_left_back){
            // The soft keyboard is hidden before finishing so it does not stay open over the
            // previous screen.
            KeyboardUtils.hideSoftInput(this);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Any progress dialog still open is dismissed before the activity goes away.
        showLoading("", false);
        super.onDestroy();
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    @Override
    public <M> void onDataUpdated(String type, M model) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only records the text; no search runs until the keyboard's search action. Input of only
        // spaces becomes an empty keyword.
        keyword = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions return false so their default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {// search 开始搜索
            refresh();
            return true;
        }
        return false;
    }

    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .titleBar(mToolbar)
                .fullScreen(false)
                .init();
    }

    @Override
    public void showMyChatGroups(boolean b, ChatGroupBean chatGroupBean, TeamChatGroupBean teamChatGroupBean) {
        // The session opens only when the presenter reports success and the team id is non-empty;
        // otherwise nothing happens.
        if(b && teamChatGroupBean!= null && !StringUtils.isEmpty(teamChatGroupBean.getTid())){
            NimUIKit.startTeamSession(this, teamChatGroupBean.getTid());
        }
    }

    @Override
    public void showPage(List data, PageableBean pageless) {

        // count is taken from the incoming page before appending; a null list counts as 0, which
        // turns load-more off below.
        int count = data == null ? 0 : data.size();

        if (data != null) {
            chatGroups.addAll(data);
        }
        // A null PageableBean keeps the previous totalPages.
        totalPages = pageless != null ? pageless.getTotalPages() : totalPages;

        // Example: with pageSize 20, a page of 12 items marks the last page, while exactly 20
        // items leaves load-more on even if the next page turns out empty.
        if (count < pageSize) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            recyclerHelper.setLoadMoreEnabled(true);
        }

    }

    @Override
    public void showEmpty() {
        // An empty result switches the list to the error layout set in initData.
        recyclerHelper.showError();
    }


    @Override
    public void showLoading(String type, boolean loading) {
        if (loading) {
            showLoading("", false); //防止dialog重复显示
            progressDialog = new LoginProgressDialog(this, type);
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showError(String type, int code, String msg) {
        // Any progress dialog is closed first, then InfoConst turns code and msg into the text
        // shown in a short toast; the list view is left as it was.
        showLoading("", false);
        String errorMsg = InfoConst.getErrorMessage(code, msg);
        ToastUtils.showShort(errorMsg);
    }
}
