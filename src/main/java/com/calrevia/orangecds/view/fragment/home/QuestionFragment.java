/*
 * Shows question lists under two sort tabs in a view pager and runs a keyword search across them.
 * setupTabs creates one QuestionListFragment per TabBean in the same order, so tabs and fragments
 * share indexes, and dispatchSearch relies on that to pair each list with its sort type. A search
 * from the button or the keyboard sends the trimmed keyword to every list, shows a loading dialog
 * only on the visible one, and sets pendingSearch. If the text later becomes empty while
 * pendingSearch is set, an empty keyword is sent once to restore the unfiltered lists.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;
import com.calrevia.orangecds.model.TabBean;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.LogUtil;
import com.calrevia.orangecds.view.adapter.CommonPagerAdapter;
import com.calrevia.orangecds.view.widget.EditTextWithDel;
import com.calrevia.orangecds.view.widget.tablayout.SlidingMyTabLayout;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends BaseFragment {

  @BindView(R.id.slidingTabLayout)
  SlidingMyTabLayout slidingTabLayout;
  @BindView(R.id.viewpager)
  NoScrollViewPager mViewPager;
  @BindView(R.id.et_search)
  EditTextWithDel etSearch;

  private CommonPagerAdapter pagerAdapter;
  /**
   * Index of the tab selected at start; it is applied to both the tab strip and the pager.
   */
  private int currentTab = 0;
  private ArrayList<TabBean> tabs;
  private String[] tabNames;
  /**
   * True after a non-empty search was dispatched, until the box is cleared and the lists are
   * reset.
   */
  private boolean pendingSearch;
  private List<Fragment> fragments = new ArrayList<>();

  public static QuestionFragment newInstance() {
    return new QuestionFragment();
  }

  @Override
  protected Presenter[] getPresenters() {
    // This fragment has no presenter of its own; each list page holds one.
    return new Presenter[0];
  }

  @Override
  protected View createRootView() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View v = inflater.inflate(R.layout.fragment_question, null);
    return v;
  }

  @Override
  protected void initView2() {

  }

  @Override
  public void initImmersionBar() {
    ImmersionBar.with(this).navigationBarColor(R.color.color_navigation_bar_bg)
        .statusBarColor(R.color.transparent).keyboardEnable(true).autoDarkModeEnable(true)
        .statusBarDarkFont(true).fullScreen(false).init();
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void initData() {
    // Tabs and fragments must exist before any search can dispatch, because dispatchSearch reads
    // both lists.
    setupTabs();
    bindSearchListeners();
  }

  @OnClick({R.id.tv_search})
  @Override
  protected void onWidgetClick(View v) {
    switch (v.getId()){
      case R.id.tv_search:
        doSearch();
        break;
    }
  }

  private void bindSearchListeners() {
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // Reacts to the keyboard's search action, or to a hardware Enter key only on ACTION_DOWN, so
      // one key press does not search twice (once on down, once on up).
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 有人是点击软键盘的搜索按钮，有人是点击键盘上的回车键
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
            event != null &&
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
          doSearch();
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
      }
    });

    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogUtil.error("------etSearch---onTextChanged: "+s.toString());
        // 清空搜索内容后恢复未筛选的列表
        if (EmptyUtil.isEmpty(s.toString())){
          // Clearing the box resets the lists only if a search actually ran; typing and then
          // deleting without searching dispatches nothing.
          if (pendingSearch){
            // The text is empty at this point, so every list reloads with an empty keyword.
            dispatchSearch(mViewPager.getCurrentItem(), etSearch.getText().toString().trim());
            pendingSearch = false;
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  private void doSearch(){
    // Blank or whitespace-only input only shows a toast; nothing is searched and pendingSearch
    // keeps its value.
    if (!EmptyUtil.isEmpty(etSearch.getText().toString().trim())){
      //隐藏键盘
      KeyboardUtils.hideSoftInput(etSearch);
      //开始搜索
      dispatchSearch(mViewPager.getCurrentItem(), etSearch.getText().toString().trim());
      //标记搜索状态位
      pendingSearch = true;
    }else {
      Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Reloads each page i with its tab's sort type and the keyword, and only the page at index
   * current gets a loading dialog. This assumes fragments and tabs have the same size and order.
   */
  private void dispatchSearch(int current, String keyword) {
    for (int i=0; i<fragments.size(); i++) {
      int type = tabs.get(i).getType();
      QuestionListFragment fragment = (QuestionListFragment) fragments.get(i);
      fragment.refresh(current == i, type, keyword);
    }

  }

  private void setupTabs(){
    tabs = new ArrayList<>();
    tabs.add(new TabBean(0,"综合排序"));
    tabs.add(new TabBean(1,"最新排序"));

    // The names array runs parallel to tabs, and each fragment starts with an empty keyword.
    tabNames = new String[tabs.size()];
    for (int i=0; i<tabs.size(); i++){
      tabNames[i] = tabs.get(i).getName();
      fragments.add(QuestionListFragment.newInstance(tabs.get(i).getType(), ""));
    }
    pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments, tabNames);
    // A limit of 3 exceeds the two pages, so both pages stay in memory once created and can take
    // search refreshes while hidden.
    mViewPager.setOffscreenPageLimit(3);
    mViewPager.setAdapter(pagerAdapter);
    slidingTabLayout.setViewPager(mViewPager, tabNames);
    slidingTabLayout.setCurrentTab(currentTab);
    mViewPager.setCurrentItem(currentTab);

  }

}
