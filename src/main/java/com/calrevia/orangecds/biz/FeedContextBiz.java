package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IFeedContextURL;

import java.util.Map;

public class FeedContextBiz extends BaseBiz implements IFeedContextURL {
    /**
     * 意见提交接口
     */
    public void submitOpinion(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse) {
        // The body is the signed params as passed; no fields are added here.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/opinion/open/opinionSubmit.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

}
