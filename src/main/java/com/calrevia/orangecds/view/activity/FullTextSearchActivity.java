/*
 * A search screen with a keyword box, a tag cloud of past keywords stored per login in SPUtils,
 * and two result modes: projects (searchType 0) and programs (searchType 1). Typing only updates
 * keyword. The soft-keyboard search action or a tag tap saves or reuses the keyword and calls
 * search(). search() rebuilds the RecyclerView helper for the current mode, resets to page 1 and
 * asks FullTextSearchPresenter for results. The presenter calls back showSearchResults, which
 * appends rows and decides whether load-more stays on. Load-more then drives loadNextPage until
 * page reaches totalPages.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerHelper;
import com.jeanboy.recyclerviewhelper.listener.RetryListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.presenter.FullTextSearchPresenter;
import com.calrevia.orangecds.presenter.iface.IFullTextSearchView;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.view.adapter.BuyProgramListAdapter;
import com.calrevia.orangecds.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.view.adapter.ProjectAdapter;
import com.calrevia.orangecds.view.widget.EditTextWithDel;
import com.calrevia.orangecds.view.widget.flowlayout.FlowLayout;
import com.calrevia.orangecds.view.widget.flowlayout.TagAdapter;
import com.calrevia.orangecds.view.widget.flowlayout.TagFlowLayout;
import com.calrevia.orangecds.view.widget.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class FullTextSearchActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener,
        IFullTextSearchView {
    /**
     * These four static callbacks have empty bodies, so the bind and footer hooks registered in
     * setUpRecycler add nothing beyond what the adapters and RecyclerHelper do themselves.
     */
    private static void bindProjectItem(RecyclerView.ViewHolder viewHolder, int position) {
    }

    private static void bindProjectFooter(RecyclerView.ViewHolder viewHolder, int state) {
    }

    private static void bindProgramItem(RecyclerView.ViewHolder viewHolder, int position) {
    }

    private static void bindProgramFooter(RecyclerView.ViewHolder viewHolder, int state) {
    }


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left_back)
    ImageButton mIbLeftBack;

    @BindView(R.id.et_search)
    EditTextWithDel mEtSearchKey;
    @BindView(R.id.ll_search_mode)
    LinearLayoutCompat mLlSearchMode;
    @BindView(R.id.tl_searchtype_tab)
    TabLayout mTlSearchTab;
    @BindView(R.id.rv_contextsearchpro)
    RecyclerView mRvFullSearchPro;
    @BindView(R.id.ll_history_mode)
    LinearLayoutCompat mLlHistoryMode;
    @BindView(R.id.tfl_statuslayout)
    TagFlowLayout mTagFlowLayout;

    @BindView(R.id.tv_clear)
    TextView mTvClear;

    /**
     * List handed to tagAdapter. Later code changes it in place with clear/addAll and then calls
     * notifyDataChanged, instead of assigning a new list.
     */
    private List<String> tags = new ArrayList<>();
    /**
     * In-memory copy of the saved keywords; index 0 is where a new keyword is inserted.
     */
    private List<String> historyKeywords = new ArrayList<>();

    /**
     * Rows for the current result mode; search() clears the matching list and showSearchResults
     * appends each page to it.
     */
    private List<ProjectBean> projects = new ArrayList<>();
    private List<ProgramBean> programs = new ArrayList<>();

    private ProjectAdapter projectAdapter;
    private BuyProgramListAdapter programAdapter;
    private StaggeredGridLayoutManager layoutManager;
    private RecyclerHelper recyclerHelper;

    private FullTextSearchPresenter presenter = new FullTextSearchPresenter(this);


    /**
     * Paging state: page is 1-based and reset by search(). totalPages stays 10 until a response
     * carries a pager.
     */
    private int pageSize = 20;
    private int page = 1;
    private int totalPages = 10;

    /**
     * Kept in sync by onTextChanged as the trimmed field text; every presenter call sends it.
     */
    private String keyword = "";

    /**
     * Prefixed with the login id when read or written, so each login has its own history set.
     */
    private final String historyKey = "searchHistory"; //存入sp的key值
    private TagAdapter<String> tagAdapter;
    //本地默认为项目搜索
    private int searchType = 0;

    /**
     * 搜索启动方法
     */
    public static void start(@NonNull Context context, int searchType) {
        // Callers should pass 0 or 1, because initData selects getTabAt(searchType) and uses the
        // result directly.
        Intent starter = new Intent(context, FullTextSearchActivity.class);
        //带一个参数
        starter.putExtra("SearchType", searchType);
        context.startActivity(starter);
    }


    @Override
    protected void initView() {
        // Without the extra, searchType keeps its default 0, the project search.
        if(null != getIntent().getExtras() && getIntent().getExtras().containsKey("SearchType")) {
            searchType = getIntent().getExtras().getInt("SearchType");
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        // From here on every edit overwrites keyword through onTextChanged.
        mEtSearchKey.addTextChangedListener(this);
        //软件盘回车+过滤Emoji表情
        mEtSearchKey.setOnEditorActionListener(this);
        // FilterUtil builds an InputFilter from the pattern and message, so matching input is
        // blocked with a toast.
        mEtSearchKey.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this,
                "无法输入表情！", "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]")});
        mEtSearchKey.setOnFocusChangeListener(this);
        //展示软件盘
        mEtSearchKey.postDelayed( ()->{hideKeyboard();}, 200);
        //初始化数据
        mLlHistoryMode.setVisibility(View.VISIBLE);
        tags = new ArrayList<>();
        //从sp里获取到历史搜索信息
        Set<String> history = SPUtils.getInstance().getStringSet(InfoConst.getLoginId() + historyKey);
        if (history != null) {
            // Stored sets keep no order, so the saved keywords are shown in descending string
            // order, not by when they were searched.
            Set<String> descendingSet = new TreeSet<>(history).descendingSet(); //降序排序
            historyKeywords = new ArrayList<>(descendingSet);
        } else {
            historyKeywords = new ArrayList<>();
        }
        // Walks down from the end so removing an index does not shift the ones still to be
        // checked. Every entry whose index is above 20 is dropped.
        if (historyKeywords.size() > 20) { //截取前20个
            for (int index = historyKeywords.size() - 1; index > 0; index--) {
                if (index > 20) {
                    historyKeywords.remove(index);
                }
            }
        }
        tags.addAll(historyKeywords);
        //初始化tfl
        LayoutInflater mInflater = LayoutInflater.from(this);
        tagAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv = (TextView) mInflater.inflate(R.layout.project_type_filter_item, mTagFlowLayout, false);
                tv.setText(item);
                return tv;
            }
        };
        mTagFlowLayout.setAdapter(tagAdapter);
        // Returning false leaves the click unconsumed, as onTagClick itself also does.
        mTagFlowLayout.setOnTagClickListener((v, position, parent)->{
            onTagClick(v, position, parent);
            return false;
        });
        //搜索类型
        mTlSearchTab.addTab(mTlSearchTab.newTab().setText("项目").setTag(Integer.valueOf(0)));
        mTlSearchTab.addTab(mTlSearchTab.newTab().setText("方案").setTag(Integer.valueOf(1)));
        mTlSearchTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs re-runs the current keyword in the other mode.
                searchType = (Integer) tab.getTag();
                search();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // TabLayout already selects the first tab added, before the listener exists. Selecting tab
        // 0 again therefore reaches onTabReselected, which does nothing. Selecting tab 1 fires
        // onTabSelected and runs a search with the current, possibly empty, keyword.
        mTlSearchTab.getTabAt(searchType).select();
        mLlSearchMode.setVisibility(View.GONE);
        mEtSearchKey.setFocusable(true);
    }

    private void hideKeyboard() {
        // Opens the soft keyboard on the search field.
        KeyboardUtils.showSoftInput(mEtSearchKey);
    }

    /**
     * isFastClick drops taps that follow too quickly. A tag tap searches again but does not add to
     * or reorder the history.
     */
    private boolean onTagClick(View view, int position, FlowLayout parent) {
        //对每个Tag点击事件进行防抖
        if (!isFastClick()) {
            TagView tv = (TagView) view;
            // Unchecks the tag so it does not stay shown as selected after the tap.
            tv.setChecked(false);

            //调用搜索
            keyword = tags.get(position); //获取keyword
            // setText triggers onTextChanged, which sets keyword again to the trimmed field text
            // before search() reads it.
            mEtSearchKey.setText(keyword); //设置到输入框内
            search();
        }
       return false;
    }

    /**
     * EditText焦点切换
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus decides which panel is visible: focused shows the history tags, unfocused shows
        // the results.
        if (hasFocus) {
            KeyboardUtils.showSoftInput(v);
            mLlHistoryMode.setVisibility(View.VISIBLE);
            mLlSearchMode.setVisibility(View.GONE);
        } else {
            KeyboardUtils.hideSoftInput(v);
            mLlSearchMode.setVisibility(View.VISIBLE);
            mLlHistoryMode.setVisibility(View.GONE);
        }
    }


    /**
     * Runs on every search, creating a new adapter and RecyclerHelper for searchType. That way a
     * tab switch swaps the layout: the helper's default for projects, and a two-column staggered
     * grid for programs.
     */
    private void setUpRecycler() {
        if (searchType == 0) {
            projectAdapter = new ProjectAdapter(R.layout.item_project, projects, this);
            projectAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, BaseViewHolder viewHolder, int position) {
                    //从Tag取出数据
                    if(null != v.getTag() && !isFastClick()) {
                        ProjectBean bean = (ProjectBean) v.getTag();
                        NewProjectDetailsActivity.start(FullTextSearchActivity.this, bean);
                    }
                }
            });
            recyclerHelper = new RecyclerHelper(mRvFullSearchPro, projectAdapter);
            recyclerHelper.setEmptyLayout(R.layout.simple_rv_notdata);
            recyclerHelper.setRetryLayout(R.layout.simple_rv_retry);
            recyclerHelper.setErrorLayout(R.layout.simple_rv_error);
            // setup() comes before the listeners and load-more flag are set on the helper.
            recyclerHelper.setup();
            recyclerHelper.setRetryListener(new RetryListener() {
                @Override
                public void retry() {
                    search();
                }
            });
            recyclerHelper.setLoadMoreListener(()->{loadMoreProject();});
            recyclerHelper.setOnViewBindListener( (viewHolder, position)->{bindProjectItem(viewHolder, position);});
            recyclerHelper.setFooterChangeListener( (viewHolder, state)->{bindProjectFooter(viewHolder, state);});
            recyclerHelper.setLoadMoreEnabled(true);
        } else {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            programAdapter = new BuyProgramListAdapter(programs, this);
            programAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, BaseViewHolder viewHolder, int position) {
                    //从Tag取出数据
                    if(null != v.getTag() && !isFastClick()) {
                        ProgramBean bean = (ProgramBean) v.getTag();
                        ProgramInfosActivity.launch(FullTextSearchActivity.this, bean, 0);
                    }
                }
            });
            recyclerHelper = new RecyclerHelper(mRvFullSearchPro, programAdapter, layoutManager);
            recyclerHelper.setEmptyLayout(R.layout.simple_rv_notdata);
            recyclerHelper.setRetryLayout(R.layout.simple_rv_retry);
            recyclerHelper.setErrorLayout(R.layout.simple_rv_error);
            recyclerHelper.setup();
            recyclerHelper.setRetryListener(new RetryListener() {
                @Override
                public void retry() {
                    search();
                }
            });
            recyclerHelper.setLoadMoreListener(()->{loadMoreProgram();});
            recyclerHelper.setOnViewBindListener( (viewHolder, position)->{bindProgramItem(viewHolder, position);});
            recyclerHelper.setFooterChangeListener( (viewHolder, state)->{bindProgramFooter(viewHolder, state);});
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    /**
     * Example: with totalPages 3 and page 3, load-more is switched off; with page 2, page 3 is
     * requested.
     */
    private void loadMoreProject() {
        if (page >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    private void loadMoreProgram() {
        if (page >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    /**
     * Clearing focus fires onFocusChange if the field had focus, which hides the history and shows
     * the results panel.
     */
    private void search() {
        //隐藏软件盘
        KeyboardUtils.hideSoftInput(mEtSearchKey);
        mEtSearchKey.clearFocus();
        if (mLlSearchMode.getVisibility() == View.INVISIBLE) {
            mLlSearchMode.setVisibility(View.VISIBLE);
        }
        //Recycle
        setUpRecycler();
        // page must be reset before the request. The list is cleared so the first page replaces
        // old rows instead of being appended to them.
        page = 1;
        recyclerHelper.showLoading();
        if (searchType == 0) {
            projects.clear();
            presenter.searchProjects(keyword, page, pageSize, searchType, simpleName);
        } else {
            programs.clear();
            presenter.searchPrograms(keyword, page, pageSize, searchType, simpleName);
        }
    }


    /**
     * page is raised before the request. showSearchResults appends the reply to the existing rows.
     */
    private void loadNextPage() {
        page++;
        if (searchType == 0) {
            presenter.searchProjects(keyword, page, pageSize, searchType, simpleName);
        } else {
            presenter.searchPrograms(keyword, page, pageSize, searchType, simpleName);
        }
    }

    @Override
    @OnClick({R.id.ib_left_back, R.id.tv_clear})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left_back:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            // Empties both lists and saves an empty set rather than removing the key, so the next
            // read returns an empty set, not null.
            case R.id.tv_clear:
                tags.clear();
                historyKeywords.clear();
                Set<String> remove = new HashSet<>();
                SPUtils.getInstance().put(InfoConst.getLoginId() + historyKey, remove);
                tagAdapter.notifyDataChanged();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fulltextsearch;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showError(String modelTag, int status, String errMsg) {

    }

    @Override
    public <M> void onDataUpdated(String modelTag, M model) {

    }

    @Override
    public void showLoading(String flag, boolean value) {

    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    /**
     * results go to projects or programs by the searchType passed in, not by the activity field. A
     * null pager keeps the previous totalPages. Example: with pageSize 20, a reply of 12 items
     * turns load-more off, and a reply of 20 leaves it on.
     */
    @Override
    public void showSearchResults(List results, PageableBean pager, int searchType) {
        int itemSize = results == null ? 0 : results.size();
        if (results != null) {
            if (searchType == 0) {
                projects.addAll(results);
            } else {
                programs.addAll(results);
            }
        }
        totalPages = pager != null ? pager.getTotalPages() : totalPages;
        if (itemSize < pageSize) { //不够一页item数量, pageLoadingMore, 关闭loadmore,
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void clearSearchResults() {
        // Shows the helper's error layout; it does not empty the lists.
        recyclerHelper.showError();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including setText from a tag tap, so keyword always matches the
        // trimmed field text.
        keyword = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 监听软件盘搜索按钮回车
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions return false and fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //回车，Edittext, RecyclerView加载数据, 关闭软件盘，EditText失去焦点
            //将当前搜索关键字存入记录
            if (!(StringUtils.isEmpty(keyword)) && !historyKeywords.contains(keyword)) {
                // Example: with 20 entries, index 19 is removed, leaving 19. Adding the keyword at
                // index 0 then brings the list back to 20.
                if (historyKeywords.size() >= 20) { //截取前20个
                    for (int index = historyKeywords.size() - 1; index > 0; index--) {
                        if (index >= 19) { //删除第20号元素后的所有内容，保留前19个
                            historyKeywords.remove(index);
                        }
                    }
                }
                historyKeywords.add(0, keyword);
                //化为Set<String>
                Set<String> history = SPUtils.getInstance().getStringSet(InfoConst.getLoginId() + historyKey);
                // With no saved set, only the new keyword is stored. Otherwise the full trimmed
                // history is written, so entries dropped above disappear from storage too.
                if (history == null) {
                    history = new TreeSet<>();
                    history.add(keyword);
                } else {
                    history = new HashSet<>(historyKeywords);
                    history.add(keyword);
                }
                // tags is the displayed list and historyKeywords the one persisted, so tags is
                // refreshed from historyKeywords, which has the keyword at the front.
                tags.clear();
                tags.addAll(historyKeywords);
                tagAdapter.notifyDataChanged();
                //保存到SP
                SPUtils.getInstance().put(InfoConst.getLoginId() + historyKey, history);
            }
            //搜索
            search();
            return true;
        }

        return false;
    }


    @Override
    public void initImmersionBar() {
        // Sets a white status bar with the toolbar as the title bar. keyboardEnable lets
        // ImmersionBar adjust the layout when the keyboard is open.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .titleBar(mToolbar)
                .fullScreen(false)
                .init();
    }

}
