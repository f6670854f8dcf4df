/*
 * Shows one page of questions in a pull-to-refresh list, loaded through QuestionPresenter in pages
 * of 20 for a sort type and a keyword. The type and keyword come from the arguments set by
 * newInstance, and refresh replaces them when the parent runs a search. Pulling down resets to
 * page 1 and pulling up advances the page. showQuestions or showError then ends the refresh state,
 * and showError rolls the page back if a later page failed. Tapping an item opens a web page for
 * that question together with the current token.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.find.QuestionBean;
import com.calrevia.orangecds.presenter.QuestionPresenter;
import com.calrevia.orangecds.presenter.iface.IQuestionView;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.WebViewUtils;
import com.calrevia.orangecds.view.adapter.QuestionAdapter;
import com.calrevia.orangecds.view.widget.dialog.LoadingProgressDialog;

import java.util.List;

public class QuestionListFragment extends BaseFragment implements IQuestionView {

  @BindView(R.id.refresh_layout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  private QuestionAdapter adapter;
  private QuestionPresenter presenter = new QuestionPresenter(this);
  /**
   * A 1-based page number; each load asks the presenter for this page.
   */
  private int page = 1;
  private int type;
  /**
   * The search keyword; it is empty when QuestionFragment creates the page.
   */
  private String params;
  private LoadingProgressDialog loadingDialog;

  public static QuestionListFragment newInstance(int type, String params) {
    QuestionListFragment fragment = new QuestionListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("data_type", type);
    bundle.putString("data_params", params);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected Presenter[] getPresenters() {
    return new Presenter[]{presenter};
  }

  @Override
  protected View createRootView() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View v = inflater.inflate(R.layout.fragment_question_list, null);
    return v;
  }

  @Override
  protected void initView2() {
    if (getArguments() != null) {
      // If arguments are missing, type stays 0 and params stays null.
      type = getArguments().getInt("data_type");
      params = getArguments().getString("data_params");
    }
  }

  @Override
  public void initImmersionBar() {
    ImmersionBar.with(this).navigationBarColor(R.color.color_navigation_bar_bg)
        .statusBarColor(R.color.transparent).keyboardEnable(true).autoDarkModeEnable(true)
        .statusBarDarkFont(true).fullScreen(false).init();
  }

  @Override
  protected void initData() {
    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before loading; showError undoes this if the load fails.
        page++;
        loadData();
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
      }
    });
    initAdapter();
  }

  @Override
  protected void initListener() {
    // The first load runs here with page 1 and the values from the arguments.
    loadData();
  }

  private void loadData() {
    presenter.loadQuestions(page, 20, type, params);
  }

  /**
   * Starts over at page 1 with the new sort type and keyword. isCurrent decides whether a loading
   * dialog is shown, so hidden pages reload quietly.
   */
  public void refresh(boolean isCurrent, int type, String params) {
    page = 1;
    this.type = type;
    this.params = params;
    showLoading(null, isCurrent);
    presenter.loadQuestions(page, 20, this.type, this.params);
  }

  private void initAdapter() {
    adapter = new QuestionAdapter();
    mRecyclerView.setAdapter(adapter);
    // Until the first successful result, an empty list shows the retry layout; showQuestions then
    // switches it to the no-data layout.
    adapter.setEmptyView(R.layout.simple_rv_retry);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(
          @NonNull BaseQuickAdapter<?, ?> adapter,
          @NonNull View view, int position) {
        QuestionBean item =  (QuestionBean) adapter.getData().get(position);
        // The indexed specifiers put the token into slot 1 and the question id into slot 2, so the
        // order in the string differs from the order of the arguments.
        WebViewUtils.openUrl(getActivity(),String.format("https://m.question-site.example/question/%2$s.html?csyaos=2&csyat=%1$s",InfoConst.getToken(), item.getId()));
      }
    });

  }

  @Override
  protected void onWidgetClick(View v) {

  }

  @Override
  public void showLoading(String text, boolean isLoading) {
    if (isLoading) {
      // Any dialog still showing is dismissed before the new one is created, so at most one is
      // tracked.
      showLoading("", false);
      loadingDialog = new LoadingProgressDialog(getActivity(), text);
      loadingDialog.show();
    } else if (loadingDialog != null){
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  @Override
  public <M> void onDataUpdated(String serviceType, M data) {
  }

  @Override
  public void showError(String msg, int type, String serviceType) {
    showLoading(null,false);
    // For example, a failed load-more from page 3 sets page back to 2, so the next pull-up asks
    // for page 3 again; page 1 stays at 1.
    if (page > 1) {
      page--;
    }
    // Ends both indicators whichever one started the load, the refresh indicator after a 100 ms
    // delay.
    mRefreshLayout.finishRefresh(100);
    mRefreshLayout.finishLoadMore(0);
  }

  @Override
  public void showQuestions(List<QuestionBean> questionBeans) {
    showLoading(null,false);
    mRefreshLayout.finishRefresh(100);
    mRefreshLayout.finishLoadMore(0);
    adapter.setEmptyView(R.layout.simple_rv_notdata);
    // Page 1 replaces the list. On later pages an empty result marks the end so pull-up stops
    // loading; otherwise the items are appended.
    if (page == 1) {
      adapter.setList(questionBeans);
    } else if (EmptyUtil.isEmpty(questionBeans)) {
      mRefreshLayout.finishLoadMoreWithNoMoreData();
    } else {
      adapter.addData(questionBeans);
    }
  }
}
