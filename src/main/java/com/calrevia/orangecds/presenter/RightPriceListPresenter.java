/*
 * Fetches the list of right price configurations through RightPriceBiz and shows it on the view.
 * The request raises a loading state first. Success passes true with the parsed RightPriceBean
 * list. An error passes false with null and then shows the error. A cancel only clears the loading
 * state. Each view call is skipped when the view has been detached.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.RightPriceBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.RightPriceBean;
import com.calrevia.orangecds.presenter.iface.IRightPriceListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Describe 权益价格列表业务处理
 */

public class RightPriceListPresenter extends BasePresenter<IRightPriceListView> {

    private LifecycleProvider lifecycleProvider;

    private RightPriceBiz rightPriceBiz;

    public RightPriceListPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        rightPriceBiz = new RightPriceBiz();
    }

    /**
     * The tag labels the request inside RightPriceBiz; unlike the list presenters, this method
     * does not cancel an earlier request under the same tag.
     */
    public void loadRightPrices(String tag) {
        if (isViewAttached()) {
            getView().showLoading("", true);
        }
        RHttpCallback<List<RightPriceBean>> httpCallback = new RHttpCallback<List<RightPriceBean>>() {
            @Override
            public List<RightPriceBean> parseData(JsonElement jsonBean) {
                return CommandFactory.fromJsonElementList(jsonBean, new TypeToken<ArrayList<RightPriceBean>>() {
                });
            }

            @Override
            public void onSuccess(List<RightPriceBean> rightPriceBeans) {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    getView().showRightPriceList(true, rightPriceBeans);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    // The false flag with a null list lets the view tell a failed load apart from
                    // a successful load that returned an empty list.
                    getView().showRightPriceList(false, null);
                    getView().showError("", code, msg);
                }
            }

            @Override
            public void onCancel() {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                }
            }
        };
        // No filters are sent, so the parameter map stays empty.
        HashMap<String, Object> params = new HashMap<>();
        rightPriceBiz.getRightsConfiguration(params, lifecycleProvider, httpCallback, tag);
    }
}
