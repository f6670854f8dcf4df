/*
 * Sends one feedback entry through FeedContextBiz.submitOpinion and reports the outcome to the
 * view as a boolean. No loading dialog is shown, parseData discards the reply, and a cancelled
 * request changes nothing on screen.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.FeedContextBiz;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.presenter.iface.IFeedBackView;

import java.util.HashMap;
import java.util.Map;

public class FeedBackPresenter extends BasePresenter<IFeedBackView> {

    private FeedContextBiz feedContextBiz;

    private LifecycleProvider lifecycle;

    public FeedBackPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        this.feedContextBiz = new FeedContextBiz();
    }

    /**
     * All four arguments are put into the map as given, null included.
     */
    public void submitFeedback(String opinionContent, String contactWay, String accessoryId,String opinionType) {

        RHttpCallback callBack = new RHttpCallback<String>() {

            @Override
            public String parseData(JsonElement jsonElement) {
                return null;
            }

            // Reports true only when a view is attached; the result string is not read.
            public void onFeedbackSuccess(String result) {
                if (FeedBackPresenter.this.isViewAttached()) FeedBackPresenter.this.getView().showFeedBackResult(true);
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (FeedBackPresenter.this.isViewAttached()) {
                    // Failure reports false first, then passes the code and message to showError.
                    FeedBackPresenter.this.getView().showFeedBackResult(false);
                    FeedBackPresenter.this.getView().showError("", errorCode, msg);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(String result) {
                onFeedbackSuccess(result);
            }
        };

        Map<String, Object> params = new HashMap<>();
        //opinionSource 默认直接取值3
        params.put("opinionContent", opinionContent);
        params.put("contactWay", contactWay);
        params.put("accessoryId", accessoryId);
        params.put("opinionType",opinionType);
        params.put("opinionSource", 3);

        // Uses the lifecycle from the constructor; nothing else is kept between calls.
        feedContextBiz.submitOpinion(params, lifecycle, callBack);
    }
}
