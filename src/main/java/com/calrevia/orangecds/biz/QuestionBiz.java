/*
 * Posts a query for the Q&A list, with params signed into the body by signRequest and the reply
 * delivered to the caller's HttpCallback.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IApiUrl;

import java.util.Map;

/**
 * @desc ：问答模块接口相关的Biz
 */
public class QuestionBiz extends BaseBiz implements IApiUrl {

    // 查询问答列表
    public void searchAnswerQuestions(final Map<String, Object> params,
                                      final LifecycleProvider lifecycle,
                                      final HttpCallback callback) {

        // signRequest builds the body from params at this point, so every query field must already
        // be in the map when this method is called.
        new RHttp.Builder().post()
                .baseUrl("https://app.vendor.example")
                .apiUrl("/svcapp/w/faqQuestion/open/searchAnswerQuestionList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params),true)
                .lifecycle(lifecycle)
                .build()
                .request(callback);

    }

}
