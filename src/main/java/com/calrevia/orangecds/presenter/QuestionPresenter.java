/*
 * Loads one page of questions for a search screen through QuestionBiz.searchAnswerQuestions. The
 * four arguments go into a map under type, page, size and searchText. The response body is parsed
 * into a List<QuestionBean>, which showQuestions receives while the view is attached. The
 * constructor's LifecycleProvider is passed with the request, and no tag is used, so nothing here
 * cancels an earlier search.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.QuestionBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.find.QuestionBean;
import com.calrevia.orangecds.presenter.iface.IQuestionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionPresenter extends BasePresenter<IQuestionView> {
    private LifecycleProvider lifecycleProvider;
    private QuestionBiz questionBiz;

    public QuestionPresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        questionBiz = new QuestionBiz();
    }

    public void loadQuestions(int page, int size, int type, String searchText) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement json) {
                return parseQuestions(json);
            }

            @Override
            public void onSuccess(Object result) {
                handleQuestions((List<QuestionBean>) result);
            }

            @Override
            public void onError(int code, String message) {
                // When isViewAttached() is false, the error is dropped.
                if (isViewAttached()) {
                    getView().showError("", code, message);
                }
            }

            @Override
            public void onCancel() {

            }

            public List<QuestionBean> parseQuestions(JsonElement json) {
                // The anonymous TypeToken keeps ArrayList<QuestionBean> at runtime so that the
                // element type reaches CommandFactory.
                return (List<QuestionBean>) CommandFactory.fromJsonElementList(json, new TypeToken<ArrayList<QuestionBean>>() {
                });
            }

            public void handleQuestions(List<QuestionBean> questions) {
                if (isViewAttached()) {
                    // The list is passed on as parsed, with no null replacement and no paging
                    // object added.
                    getView().showQuestions(questions);
                }
            }
        };
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("type", type);
        dataMap.put("page", page);
        dataMap.put("size", size);
        // searchText is always put, even when null or empty. The paged query therefore always
        // carries all four keys.
        dataMap.put("searchText", searchText);
        questionBiz.searchAnswerQuestions(dataMap, lifecycleProvider, callback);
    }
}
