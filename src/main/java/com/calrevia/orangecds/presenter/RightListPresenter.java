/*
 * Loads one page of the user's rights, filtered by status, through RightBiz and feeds the parsed
 * MyRightBean list into the view's paging display. Before each request, loadRights cancels any
 * request still running under the same tag, so after rapid reloads only the newest reply reaches
 * the view. The tag is then passed on to RightBiz to label the new request.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.RightBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.MyRightBean;
import com.calrevia.orangecds.presenter.iface.IRightListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Describe 权益列表业务处理
 */

public class RightListPresenter extends BasePresenter<IRightListView> {

    private LifecycleProvider lifecycleProvider;

    private RightBiz rightBiz;

    public RightListPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        rightBiz = new RightBiz();
    }

    public void loadRights(int status, int page, int size, String tag) {
        // Cancelling before the new request is built means that if page 2 is still loading when
        // page 1 is requested under the same tag, only the page 1 result is delivered.
        RHttp.cancel(tag);
        RHttpCallback<List<MyRightBean>> httpCallback = new RHttpCallback<List<MyRightBean>>() {
            @Override
            public List<MyRightBean> parseData(JsonElement jsonBean) {
                return CommandFactory.fromJsonElementList(jsonBean, new TypeToken<ArrayList<MyRightBean>>() {
                });
            }

            @Override
            public void onSuccess(List<MyRightBean> rightBeanList) {
                if (isViewAttached()) {
                    getView().showPage(rightBeanList, getPageable());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    // An error empties the list first and then reports the code and message, so
                    // stale rows are not left beside the error.
                    getView().showEmpty();
                    getView().showError("", code, msg);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("page", page);
        params.put("size", size);
        rightBiz.getRightsInterestsList(params, lifecycleProvider, httpCallback, tag);
    }
}
