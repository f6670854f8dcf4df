/*
 * Submits user feedback as one untagged POST of signRequest(params) with buildHeaders to the open
 * opinion path. The request is bound to the lifecycle provider.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IFeedContextURL;

import java.util.Map;

public class FeedContextBiz extends BaseBiz implements IFeedContextURL {
    /**
     * 意见提交接口
     */
    public void submitOpinion(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse) {
        // The method returns before the server answers, so success or failure is known only from
        // httpResponse.
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/opinion/open/opinionSubmit.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

}
