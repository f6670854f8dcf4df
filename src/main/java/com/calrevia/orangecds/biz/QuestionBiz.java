package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IApiUrl;

import java.util.Map;

/**
 * @desc ：问答模块接口相关的Biz
 */
public class QuestionBiz extends BaseBiz implements IApiUrl {

    // 查询问答列表
    public void searchAnswerQuestions(final Map<String, Object> params,
                                      final b_2 lifecycle,
                                      final com.r.http.cn.b.b_2 callback) {

        // signRequest reads params here while the request is built, so every search key must be in
        // the map before this method is called.
        new c_2.a_2().b()
                .a("https://app.vendor.example")
                .b("/svcapp/w/faqQuestion/open/searchAnswerQuestionList.do")
                .c(buildHeaders())
                .a(signRequest(params),true)
                .a(lifecycle)
                .e()
                .a(callback);

    }

}
