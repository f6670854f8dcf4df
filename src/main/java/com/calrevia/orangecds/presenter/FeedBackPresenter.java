package com.calrevia.orangecds.presenter;

import com.google.a.l;
import com.r.mvp.cn.b_2;
import com.calrevia.orangecds.biz.FeedContextBiz;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.presenter.iface.IFeedBackView;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter that submits user feedback through FeedContextBiz.
 */
public class FeedBackPresenter extends b_2<IFeedBackView> {

    private FeedContextBiz feedContextBiz;

    private com.trello.rxlifecycle3.b_2 lifecycle;

    public FeedBackPresenter(com.trello.rxlifecycle3.b_2 lifecycle) {
        this.lifecycle = lifecycle;
        this.feedContextBiz = new FeedContextBiz();
    }

    /**
     * No loading dialog is shown. Success and failure both reach the view through
     * showFeedBackResult, and failure also shows the error.
     */
    public void submitFeedback(String opinionContent, String contactWay, String accessoryId,String opinionType) {

        RHttpCallback callBack = new RHttpCallback<String>() {

            @Override
            public String parseResponse(l jsonElement) {
                return null;
            }

            public void onFeedbackSuccess(String result) {
                if (FeedBackPresenter.this.b()) FeedBackPresenter.this.a().showFeedBackResult(true);
            }

            @Override
            public void response(int errorCode, String msg) {
                if (FeedBackPresenter.this.b()) {
                    FeedBackPresenter.this.a().showFeedBackResult(false);
                    FeedBackPresenter.this.a().showError("", errorCode, msg);
                }
            }

            @Override
            public void receiveData() {

            }

            @Override
            public void response(String result) {
                onFeedbackSuccess(result);
            }
        };

        Map<String, Object> params = new HashMap<>();
        //opinionSource 默认直接取值3
        params.put("opinionContent", opinionContent);
        params.put("contactWay", contactWay);
        params.put("accessoryId", accessoryId);
        params.put("opinionType",opinionType);
        // Fixed value; it is not a parameter of submitFeedback.
        params.put("opinionSource", 3);

        feedContextBiz.submitOpinion(params, lifecycle, callBack);
    }
}
