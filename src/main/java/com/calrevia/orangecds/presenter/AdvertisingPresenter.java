/*
 * Fetches the advertisement list for one site type and pushes it to the attached IAdvertisingView.
 * loadAdvertising builds a callback whose parseData turns the reply into a List of
 * AdvertisingBean. It then sends siteType through AdvertisingBiz.getPageSetup under the caller's
 * tag. Both the success and the error paths check isViewAttached first, so a detached view
 * receives neither result nor error.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.AdvertisingBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.AdvertisingBean;
import com.calrevia.orangecds.presenter.iface.IAdvertisingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注释:  广告的模型层处理
 * 即广告的获取业务逻辑处理
 */
public class AdvertisingPresenter extends BasePresenter<IAdvertisingView> {

    /**
     * Kept from the constructor and handed unchanged to every getPageSetup call.
     */
    private LifecycleProvider lifecycleProvider;
    private AdvertisingBiz advertisingBiz;


    /**
     * Constructor
     * @param lifecycleProvider
     */
    public AdvertisingPresenter(LifecycleProvider lifecycleProvider) {

        this.lifecycleProvider = lifecycleProvider;
        advertisingBiz = new AdvertisingBiz();

    }

    /**
     * 获取广告
     * @param siteType
     * @param tagRequest  请求的标签：即请求的接口
     */
    public void loadAdvertising(int siteType, String tagRequest) {
        // Cancels an earlier request under this tag before getPageSetup starts a new one. The
        // same tagRequest is also passed to it.
        RHttp.cancel(tagRequest);

        RHttpCallback httpCallback = new RHttpCallback() {

            @Override
            public Object parseData(JsonElement data) {
                // onSuccess casts its argument to List<AdvertisingBean>, so this method must keep
                // returning that type.
                return parseList(data);
            }

            @Override
            public void onSuccess(Object result) {
                handleList((List<AdvertisingBean>)result);
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (AdvertisingPresenter.this.isViewAttached()) {
                    // The error text is passed as received, and nothing else on the view is reset.
                    AdvertisingPresenter.this.getView().showError("", code, errorMsg);
                }
            }

            @Override
            public void onCancel() {

            }

            public List<AdvertisingBean> parseList(JsonElement data) {
                // The anonymous TypeToken subclass keeps the generic type
                // ArrayList<AdvertisingBean>, which erasure would otherwise drop, so Gson can
                // build typed elements.
                return CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<AdvertisingBean>>() {
                });
            }

            public void handleList(List<AdvertisingBean> result) {
                if (AdvertisingPresenter.this.isViewAttached()) {
                    // siteType is captured from the enclosing call, which lets the view tell which
                    // site type this list belongs to.
                    AdvertisingPresenter.this.getView().showAdvertisingList(true, result, siteType);
                }
            }
        };

        //Parameter
        Map<String, Object> params = new HashMap<>();
        // siteType is the only request parameter.
        params.put("siteType", siteType);

        advertisingBiz.getPageSetup(params, lifecycleProvider, httpCallback, tagRequest);

    }
}
