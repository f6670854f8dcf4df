/*
 * Shows one tab of graphic items under a parent DataWebsiteFragment, in pages of 12, and opens a
 * tapped item in a web view. Setup is lazy and runs once, when the view has been made and the
 * fragment is visible. It first builds the adapter, then looks through the parent's graphic
 * configs for the entry whose module name equals dataCode. If that entry has items they are shown;
 * otherwise page 1 is requested for dataCode. Load-more, showGraphics and showError share
 * pageIndex to choose between replacing the list, appending to it, ending paging or rolling back.
 */
package com.calrevia.orangecds.view.fragment.home;

import android.annotation.SuppressLint;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.find.DataWebsiteBean;
import com.calrevia.orangecds.model.find.DataWebsiteDocumentBean;
import com.calrevia.orangecds.model.find.DataWebsiteGraphicBean;
import com.calrevia.orangecds.presenter.DataWebsitePresenter;
import com.calrevia.orangecds.presenter.IDataWebsiteView;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.LogUtil;
import com.calrevia.orangecds.utils.WebViewUtils;
import com.calrevia.orangecds.view.adapter.DataWebsiteGraphicAdapter;
import com.calrevia.orangecds.view.widget.dialog.LoadingProgressDialog;

import java.util.List;

/**
 * 图纸列表页
 *
 */
public class DataWebsiteGraphicListFragment extends BaseFragment implements IDataWebsiteView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;    //下拉刷新控件
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * At most one dialog at a time; showLoading closes the previous one before it makes
     * another.
     */
    private LoadingProgressDialog progressDialog;

    private DataWebsiteGraphicAdapter graphicAdapter;
    private DataWebsiteBean websiteBean;

    private List<DataWebsiteGraphicBean> graphics;
    private String dataCode = "";
    private DataWebsitePresenter presenter = new DataWebsitePresenter(this);


    /**
     * Starts at 0, so the first load-more asks for page 1. The page-1 request in
     * loadGraphicsFromParent sets it to 1, and a failed request steps it back.
     */
    private int pageIndex = 0;                    //页数



    /**
     * Stores code as the "data_code" argument; initView2 copies it into dataCode, which both the
     * config lookup and every request use.
     */
    public static DataWebsiteGraphicListFragment newInstance(String code) {
        DataWebsiteGraphicListFragment fragment = new DataWebsiteGraphicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data_code", code);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.transparent)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .init();
    }
    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    private View rootView3;

    @Override
    protected View createRootView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated only once and reused, so viewCreated is set on the first call and later calls
        // return the same view.
        if (rootView3 == null) {
            rootView3 = inflater.inflate(R.layout.fragment_data_website_graphic_list, null);
            viewCreated = true;
        }
        return rootView3;
    }

    @Override
    protected void initView2() {
        if (getArguments() != null) {
            dataCode = getArguments().getString("data_code");
        }
    }

    @Override
    protected void initData() {

        // One of the two triggers of tryLoadData; setup runs on the first call that finds the view
        // made and the fragment visible.
        tryLoadData();

    }

    /**
     * 是否对用户可见
     */
    private boolean userVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.error("---------" + simpleName + "------code: " + dataCode + "  ------setUserVisibleHint: boolean: " + isVisibleToUser);
        // Recorded before tryLoadData so the check sees this hint; a hint of false after setup has
        // run changes nothing.
        userVisible = isVisibleToUser;
        tryLoadData();
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off; new data comes only through load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so showGraphics sees the page being answered;
                // showError lowers it on failure.
                pageIndex += 1;
                requestGraphics(pageIndex);
            }
        });
        // Must come before loadGraphicsFromParent, which may call setList on the adapter.
        initRecyclerView();
        loadGraphicsFromParent();

    }

    private void loadGraphicsFromParent() {
        try {
            // A parent that is null or of another type throws here; the catch ends the method with
            // nothing shown and no request sent.
            DataWebsiteFragment dataWebsiteFragment = (DataWebsiteFragment) getParentFragment();
            websiteBean = dataWebsiteFragment.websiteBean;
            graphics = extractGraphics(websiteBean);
            // Example: no config matches dataCode, so pageIndex becomes 1 and page 1 is requested;
            // a match with 4 items shows those 4 instead.
            if (EmptyUtil.isEmpty(graphics)) {
                pageIndex = 1;
                requestGraphics(pageIndex);
            } else {
                graphicAdapter.setList(graphics);
            }
        } catch (Exception e) {

        }


    }

    private List<DataWebsiteGraphicBean> extractGraphics(DataWebsiteBean websiteBean) {
        if (EmptyUtil.isEmpty(websiteBean)) {
            return null;
        }
        if (EmptyUtil.isEmpty(websiteBean.getHotGraphicConfigList())) {
            return null;
        }
        List<DataWebsiteBean.HotGraphicConfigListBean> hotGraphicConfigListBeans = websiteBean.getHotGraphicConfigList();
        for (int i = 0; i < hotGraphicConfigListBeans.size(); i++) {
            // Matches on module name. Example: with dataCode "B" and configs named "A" and "B",
            // this returns B's graphic list; with no match the method returns null.
            if (hotGraphicConfigListBeans.get(i).getModuleName().equals(dataCode)) {
                return hotGraphicConfigListBeans.get(i).getGraphicIdList();
            }
        }
        return null;
    }


    /**
     * 尝试加载数据。
     */
    private void tryLoadData() {
        // Together these guards run setup at most once per instance; dataLoaded is set before
        // setup begins and is not cleared anywhere in this class.
        if (!viewCreated) {
            return;
        }
        if (dataLoaded) {
            return;
        }
        if (userVisible) {
            dataLoaded = true;
            initRefreshLayout();
        }
    }

    private boolean viewCreated = false;   //root view 是否被创建。
    private boolean dataLoaded = false;


    private void requestGraphics(int page) {
        // dataCode is sent with every page request.
        presenter.loadGraphics(page, 12,dataCode);
    }

    private void initRecyclerView() {
        graphicAdapter = new DataWebsiteGraphicAdapter();
        mRecyclerView.setAdapter(graphicAdapter);
        // Stays until a successful reply switches to simple_rv_notdata in showGraphics; a failure
        // leaves it shown.
        graphicAdapter.setEmptyView(R.layout.simple_rv_retry);
        graphicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DataWebsiteGraphicBean graphicBean = (DataWebsiteGraphicBean) adapter.getData().get(position);
                if (EmptyUtil.isEmpty(graphicBean)) {
                    return;
                }
                // %2$s takes the graphic id and %1$s the token, so the arguments run in reverse of
                // their order in the text.
                String htmlUrl = "https://m.portal.example/drawing/%2$s.html?csyaos=2&csyat=%1$s";
                String url = String.format(htmlUrl, InfoConst.getToken(), graphicBean.getId());
                WebViewUtils.openUrl(getActivity(), url);
            }
        });
    }

    @Override
    protected void onWidgetClick(View view) {


    }

    @Override
    protected void initListener() {

    }

    @Override
    public <M> void onDataUpdated(String string, M m) {

    }

    @Override
    public void showLoading(String tips, boolean show) {
        if (show) {
            showLoading("", false);
            progressDialog = new LoadingProgressDialog(getActivity(), tips);
            progressDialog.show();
        } else {
            // Hiding with no dialog open does nothing, so the recursive call in the show branch is
            // a no-op on first use.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void showError(String errTag, int errCode, String msg) {
        showLoading("", false);
        // Steps back so the next load-more repeats the failed page. For example, page 2 fails,
        // pageIndex returns to 1, and the next load-more asks for 2 again. The guard stops it at
        // 0.
        if (pageIndex > 0) {
            pageIndex -= 1;
        }
        mRefreshLayout.finishRefresh(100);  //结束刷新
        mRefreshLayout.finishLoadMore(0);       //结束加载
    }

    @Override
    public void showDocuments(List<DataWebsiteDocumentBean> documentBeans) {

    }

    /**
     * Empty: this list is filled only through showGraphics.
     */
    @Override
    public void showWebsite(DataWebsiteBean dataWebsiteBean) {

    }

    @Override
    public void showGraphics(List<DataWebsiteGraphicBean> graphicBeans) {
        mRefreshLayout.finishRefresh(100);  //结束刷新
        mRefreshLayout.finishLoadMore(0);       //结束加载

        // From here on, an empty list shows the no-data layout instead of simple_rv_retry.
        graphicAdapter.setEmptyView(R.layout.simple_rv_notdata);


        // pageIndex 1 is either the first request or the first load-more after parent graphics.
        // With 4 parent graphics and 12 returned, addData makes 16 rows; with none, setList shows
        // just the 12.
        if (pageIndex == 1) {
            //第一页
            if (EmptyUtil.isEmpty(graphics)) {
                graphicAdapter.setList(graphicBeans);
            } else {
                graphicAdapter.addData(graphicBeans);
            }
        } else {
            // An empty later page ends paging and marks the footer as having no more data.
            if (EmptyUtil.isEmpty(graphicBeans)) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();   //加载更多内弹出没有更多的数据
            } else {
                graphicAdapter.addData(graphicBeans);
            }
        }
    }
}
