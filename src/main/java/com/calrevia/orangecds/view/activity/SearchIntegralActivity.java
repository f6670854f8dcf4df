/*
 * Shows the user's points balance and a paged history of point records, filtered by an
 * all/income/spend tab and by a month chosen in a picker. Every reload goes through
 * loadHistoryPage, which sends pageNum, pageSize, startTime and tabType to the presenter; on page
 * 1 it first clears historyList and shows the loading view. The presenter answers through
 * showIntegralList, which appends rows, updates totalPages and enables load-more only when a full
 * page came back, and through showError, which steps pageNum back. Tab taps, the month picker and
 * retry all reset pageNum to 1, while the load-more callback advances it until totalPages.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.IntegralHistoryModel;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.presenter.SearchIntegralPresenter;
import com.calrevia.orangecds.presenter.iface.ISearchIntegralView;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.view.adapter.CommonAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 积分明细
 */

public class SearchIntegralActivity extends BaseActivity implements ISearchIntegralView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_integralsum)
    TextView mTvIntegralSum;
    @BindView(R.id.tv_integraltime)
    TextView mTvIntegralTime;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.view_all)
    View mViewAll;
    @BindView(R.id.tv_receive)
    TextView mTvReceive;
    @BindView(R.id.view_receive)
    View mViewReceive;
    @BindView(R.id.tv_use)
    TextView mTvUse;
    @BindView(R.id.view_use)
    View mViewUse;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private TimePickerView pickerView;
    /**
     * Renders historyList directly; that list instance is cleared and appended to, never replaced.
     */
    CommonAdapter<IntegralHistoryModel> adapter;
    /**
     * Wraps the RecyclerView with loading, empty, retry and error layouts and the load-more
     * trigger.
     */
    com.jeanboy.recyclerviewhelper.RecyclerHelper listHelper;
    List<IntegralHistoryModel> historyList = new ArrayList<>();
    /**
     * pageNum is 1-based and moves by one per load-more; pageSize is both the request size and the
     * threshold that decides whether another page may follow.
     */
    private int pageNum = 1, pageSize = 20;
    /**
     * Used as the limit until a response supplies getTotalPages().
     */
    private int totalPages = 10;
    /**
     * 0 means no time chosen yet; the first load replaces it with the current time, and the month
     * picker later overwrites it with the picked date.
     */
    private long startTime = 0;
    private int tabType = 0; // 当前Tab展示类型：0-全部 1-收入 2-支出

    /**
     * Requests are tagged simpleName plus FindHistory or FindNum so that showError can tell a
     * failed history page from a failed balance call.
     */
    private SearchIntegralPresenter presenter = new SearchIntegralPresenter(this);
    /**
     * dateFormat prints each row's create time; monthFormat prints the picked month as year and
     * month for the label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    public static void start(@Nullable Activity activity) {
        activity.startActivity(new Intent(activity, SearchIntegralActivity.class));
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_orange_text));
        mIbLeftBack.setImageResource(R.mipmap.back_white);mIbLeftBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("积分记录");mTvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        adapter = new CommonAdapter<IntegralHistoryModel>(historyList, R.layout.view_rv_search_item) {
            @Override
            public void convert(BaseViewHolder holder, IntegralHistoryModel item, int position) {
                TextView taskName = (TextView) holder.getView(R.id.tv_taskname);
                TextView taskTime = (TextView) holder.getView(R.id.tv_tasktime);
                TextView taskMoney = (TextView) holder.getView(R.id.tv_taskmoney);
                taskName.setText(item.getReceiveMode());
                // Type RECEIVE, compared case-insensitively, is shown as income with a plus sign
                // in the first color; any other type gets the second color and the number as
                // returned, e.g. 50 shows as +50 for RECEIVE and 50 otherwise.
                if(StringUtils.equalsIgnoreCase("RECEIVE",item.getType()))
                {
                    taskMoney.setTextColor(Color.parseColor("#ffea5504"));
                    taskMoney.setText("+"+String.valueOf(item.getRewardPoints()));
                }else
                {
                    taskMoney.setTextColor(Color.parseColor("#ff2DA641"));
                    taskMoney.setText(String.valueOf(item.getRewardPoints()));
                }

                // A row without a create time shows an empty time instead of failing in format().
                if (item.getCreateTime() != null) {
                    taskTime.setText(dateFormat.format(item.getCreateTime()));
                } else {
                    taskTime.setText("");
                }
            }
        };
        //构造函数传入Recyclerview 和adapter对象
        listHelper = new com.jeanboy.recyclerviewhelper.RecyclerHelper(mRvList, adapter);
        //设置无数据view
        listHelper.setEmptyLayout(R.layout.simple_rv_notdata);
        //设置retryview
        listHelper.setRetryLayout(R.layout.simple_rv_retry);
        //设置errorview
        listHelper.setErrorLayout(R.layout.simple_rv_error);
        listHelper.setup();

        //设置重新刷新
        listHelper.setRetryListener(new com.jeanboy.recyclerviewhelper.listener.RetryListener() {
            @Override
            public void retry() {
                // Retry restarts at page 1 so that loadHistoryPage clears the old rows before the
                // reload.
                pageNum = 1;
                loadHistoryPage();
            }
        });
        // This callback goes to loadMore, which fetches the next page unless
        // totalPages is reached.
        listHelper.setLoadMoreListener(() -> loadMore());
        // First history load; the balance is requested separately in initListener.
        loadHistoryPage();
    }

    /**
     * Once pageNum reaches totalPages load-more is switched off instead of requesting; e.g. with
     * totalPages 3, calls fetch pages 2 and 3 and the next one disables it.
     */
    private void loadMore() {
        if (pageNum >= totalPages) {
            listHelper.setLoadMoreEnabled(false);
        } else {
            pageNum += 1;
            loadHistoryPage();
        }
    }

    private void loadHistoryPage() {
        // Set lazily, so a query before any month is picked uses the moment of the first load.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        // Only a first-page load clears rows and shows loading; later pages append to what is
        // already shown.
        if (pageNum == 1) {
            historyList.clear();
            listHelper.showLoading();
        }
        // 搜索参数：pageNum,pageSize,时间，TabType
        presenter.searchIntegralHistory(pageNum, pageSize, startTime, tabType, simpleName + "FindHistory");
    }

    @Override
    protected void initListener() {
        // The balance is fetched once here, independent of tab, month and paging.
        presenter.getIntegralBalance(simpleName + "FindNum");
    }

    @OnClick({R.id.ib_left, R.id.tv_integraltime, R.id.ll_all_click, R.id.ll_receive_click, R.id.ll_use_click})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.tv_integraltime:
                showMonthPicker(view);
                break;
            // Each tab sets tabType, restarts at page 1 so old rows are cleared, restyles the tabs
            // and reloads with the current startTime.
            case R.id.ll_all_click:
                tabType = 0;
                pageNum = 1;
                highlightSelectedTab();
                loadHistoryPage();
                break;
            case R.id.ll_receive_click:
                tabType = 1;
                pageNum = 1;
                highlightSelectedTab();
                loadHistoryPage();
                break;
            case R.id.ll_use_click:
                tabType = 2;
                pageNum = 1;
                highlightSelectedTab();
                loadHistoryPage();
                break;
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchintegral;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.color_orange_text)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void showError(String methodName, int errorCode, String errorMsg) {
        // Errors are shown as a message. A failed history page is stepped back, or on the first
        // page the error view replaces the loading view.
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, errorMsg));
        // Balance errors only show the message. A failed later history page rolls pageNum back so
        // the next load-more asks for the same page again, e.g. failing on page 3 leaves pageNum
        // at 2.
        if ((simpleName + "FindHistory").equals(methodName)) {
            if (pageNum > 1) {
                pageNum -= 1;
            } else {
                listHelper.showError();
            }
        }
    }

    // 按当前Tab刷新标签的字号、粗细和下划线
    private void highlightSelectedTab() {
        // All three tabs are reset to 15dip with the underline hidden; setTypeface with NORMAL
        // also clears the fake-bold flag set below, so the previously selected tab loses its bold.
        mTvAll.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);mTvAll.setTypeface(null,Typeface.NORMAL);mTvAll.invalidate();mViewAll.setVisibility(View.INVISIBLE);
        mTvReceive.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);mTvReceive.setTypeface(null,Typeface.NORMAL);mTvReceive.invalidate();mViewReceive.setVisibility(View.INVISIBLE);
        mTvUse.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);mTvUse.setTypeface(null,Typeface.NORMAL);mTvUse.invalidate();mViewUse.setVisibility(View.INVISIBLE);
        switch (tabType) {
            case 0:
                mTvAll.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);mTvAll.getPaint().setFakeBoldText(true);mTvAll.invalidate();mViewAll.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTvReceive.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);mTvReceive.getPaint().setFakeBoldText(true);mTvReceive.invalidate();mViewReceive.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvUse.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);mTvUse.getPaint().setFakeBoldText(true);mTvUse.invalidate();mViewUse.setVisibility(View.VISIBLE);
                break;
            // An unknown tabType leaves all three tabs unselected.
            default:

                break;
        }
    }

    @Override
    public void showIntegralList(List historyList, PageableBean pageable, int state) {

        // A null list counts as 0 rows, which also turns load-more off.
        int loadCount = (historyList == null ? 0 : historyList.size());
        if (historyList != null) {
            this.historyList.addAll(historyList);
        }
        // A null pageable keeps the previous totalPages.
        totalPages = pageable == null ? totalPages : pageable.getTotalPages();
        // Fewer rows than pageSize marks the last page: e.g. 20 rows keep load-more on, 13 turn it
        // off, even if totalPages is higher.
        if (loadCount < pageSize) {
            listHelper.setLoadMoreEnabled(false);
        } else {
            listHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void showIntegralCount(int processCount) {
        listHelper.showError();
    }

    @Override
    public void showIntegral(long num) {
        mTvIntegralSum.setText(String.valueOf(num));
    }

    /**
     * Any earlier picker is dismissed and dropped, so only one picker dialog is ever open.
     */
    private void showMonthPicker(View view) {
        if (pickerView != null) {
            pickerView.dismiss();
            pickerView = null;
        }
        // The picker opens on startTime's month, or on the current month when none is set yet.
        Calendar nowC = Calendar.getInstance();
        if (startTime > 0) {
            nowC.setTime(new Date(startTime));
        }

        Calendar startDate = Calendar.getInstance();
        // The range starts in the epoch year and ends at the current moment, so future months
        // can't be picked.
        startDate.set(1970, 0, 1);

        pickerView = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picker's date for the chosen month becomes the new startTime; the
                        // label shows its year and month and the history restarts at page 1.
                        startTime = date.getTime();
                        mTvIntegralTime.setText(monthFormat.format(startTime));
                        pageNum = 1;
                        loadHistoryPage();
                    }
                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setRangDate(startDate, Calendar.getInstance())// 设置起止时间
                .setDate(nowC)// 初始化时间
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年、月
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .build();// 初始化选择器
        // getDialog is only there in dialog mode; the container is stretched to full width without
        // side margins and anchored to the bottom.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1F);
            }
        }
        pickerView.show(view);
    }

    /**
     * Left empty: rows arrive through showIntegralList and loading state is shown through
     * listHelper.
     */
    @Override
    public <M> void onDataUpdated(String methodName, M data) {
    }

    @Override
    public void showLoading(String methodName, boolean show) {
    }
}
