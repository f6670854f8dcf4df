/*
 * Serves the points screen. searchIntegralHistory pages through the user's point records, and
 * getIntegralBalance fetches the current balance; both go through one IntegralBiz instance. Each
 * method cancels any running request under its tag before issuing a new one, so only the newest
 * query's reply reaches the view. Results and errors are delivered only while the view is
 * attached.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.IntegralBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.IntegralHistoryModel;
import com.calrevia.orangecds.presenter.iface.ISearchIntegralView;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Describe 积分页业务处理
 */

public class SearchIntegralPresenter extends BasePresenter<ISearchIntegralView> {

    private LifecycleProvider lifecycleProvider;


    /**
     * Created when the field is initialised, so it exists as soon as the presenter does; both
     * requests share it.
     */
    private IntegralBiz integralBiz = new IntegralBiz();

    public SearchIntegralPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * 搜索交易记录
     */
    public void searchIntegralHistory(final int page, int size, long startTime, final int type, String tag) {
        RHttp.cancel(tag);
        // The loading dialog is raised only for page 1, so loading later pages while scrolling
        // does not block the screen; the callbacks still hide it for every page.
        if (page == 1) {
            if (isViewAttached()) {
                getView().showLoading("检索中,请稍等...", true);
            }
        }

        //接口回调
        RHttpCallback<ArrayList<IntegralHistoryModel>> httpCallback = new RHttpCallback<ArrayList<IntegralHistoryModel>>() {
            @Override
            public ArrayList<IntegralHistoryModel> parseData(JsonElement jsonBean) {
                // A null payload yields a null list instead of being passed to CommandFactory.
                if (jsonBean == null) {
                    return null;
                }
                return CommandFactory.fromJsonElementList(jsonBean, new TypeToken<ArrayList<IntegralHistoryModel>>() {
                });
            }

            @Override
            public void onSuccess(ArrayList<IntegralHistoryModel> models) {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    getView().showIntegralList(models, getPageable(), type);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    // Here the request tag, not an empty string, goes to showError as its first
                    // argument.
                    getView().showError(tag, code, msg);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        map.put("startTime", startTime);
        // Type 0 leaves the filter out, type 1 sends RECEIVE, and any other value, such as 2 or
        // -1, sends SPEND; the same type is passed back to showIntegralList.
        if (type == 0) {
            //ignore
        } else if (type == 1) {
            map.put("type", "RECEIVE");
        } else {
            map.put("type", "SPEND");
        }
        integralBiz.getPointsRecordList(map, lifecycleProvider, httpCallback, tag);
    }

    /**
     * 获取我的积分
     */
    public void getIntegralBalance(String tag) {
        RHttp.cancel(tag);
        if (isViewAttached()) {
            getView().showLoading("检索中,请稍等...", true);
        }

        //接口回调
        RHttpCallback<String> httpCallback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jsonBean) {
                if (jsonBean != null) {
                    // The balance arrives as the raw JSON text of the payload, so the number 120
                    // becomes the string "120".
                    return jsonBean.toString();
                }
                return null;
            }

            @Override
            public void onSuccess(String integral) {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    // An empty or null string leaves the display untouched. Text that
                    // Long.parseLong rejects, such as a JSON string with its quote marks or a
                    // decimal like 12.5, is shown as 0.
                    if (!StringUtils.isEmpty(integral)) {
                        try {
                            getView().showIntegral(Long.parseLong(integral));
                        } catch (Exception e) {
                            getView().showIntegral(0);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    getView().showError("", code, msg);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        integralBiz.getMyPoints(map, lifecycleProvider, httpCallback, tag);
    }


}
