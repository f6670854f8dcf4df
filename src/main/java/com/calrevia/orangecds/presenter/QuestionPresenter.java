package com.calrevia.orangecds.presenter;

import com.google.a.c.a_2;
import com.google.a.l;
import com.r.mvp.cn.b_2;
import com.calrevia.orangecds.biz.QuestionBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.find.QuestionBean;
import com.calrevia.orangecds.presenter.iface.IQuestionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for searching questions and answers.
 */
public class QuestionPresenter extends b_2<IQuestionView> {
    private com.trello.rxlifecycle3.b_2 lifecycleProvider;
    private QuestionBiz questionBiz;

    public QuestionPresenter(com.trello.rxlifecycle3.b_2 provider) {
        this.lifecycleProvider = provider;
        questionBiz = new QuestionBiz();
    }

    /**
     * All four values are sent as given. searchText is put even when null or empty, unlike the
     * optional filters in other list requests.
     */
    public void loadQuestions(int page, int size, int type, String searchText) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseResponse(l json) {
                return parseQuestions(json);
            }

            @Override
            public void onResponse(Object result) {
                handleQuestions((List<QuestionBean>) result);
            }

            @Override
            public void onError(int code, String message) {
                // When b() is false, the error is dropped.
                if (b()) {
                    a().a("", code, message);
                }
            }

            @Override
            public void onFinish() {

            }

            public List<QuestionBean> parseQuestions(l json) {
                return (List<QuestionBean>) CommandFactory.fromJsonType(json, new a_2<ArrayList<QuestionBean>>() {
                });
            }

            public void handleQuestions(List<QuestionBean> questions) {
                if (b()) {
                    // The parsed list goes to showQuestions unchanged, including null.
                    a().showQuestions(questions);
                }
            }
        };
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("type", type);
        dataMap.put("page", page);
        dataMap.put("size", size);
        dataMap.put("searchText", searchText);
        questionBiz.searchAnswerQuestions(dataMap, lifecycleProvider, callback);
    }
}
