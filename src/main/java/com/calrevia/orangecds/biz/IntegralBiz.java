/*
 * Talks to the points and task service: it lists remaining tasks, reads task status, runs two
 * versions of the points query, lists points changes, claims task rewards and reports shared
 * posters. Each method posts signRequest(params) with buildHeaders and binds the request to the
 * caller's lifecycle provider. Each returns at once while the answer goes to the HttpCallback.
 * Task calls use the userTask paths and points calls use the pointsExec paths. No state is kept
 * between calls, so they can run in any order.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IIntegralURL;

import java.util.Map;

/**
 * Points and task calls. Every method sets requestTag first, before post(), and sends signed params
 * with the shared headers.
 */
public class IntegralBiz extends BaseBiz implements IIntegralURL {
    /**
     * 获取剩余可执行任务的列表
     */
    public void getTaskExcludeList(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                   HttpCallback httpResponse, String requestTag) {
        // Read under userTask. params go straight to signRequest, and this method adds nothing to
        // them.
        new RHttp.Builder()
                .tag(requestTag)
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/userTask/getTaskExcludeList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * 查询任务列表操作状态
     */
    public void showUserTask(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse,
                             String requestTag) {
        // Task status read under userTask, built exactly like getTaskExcludeList apart from the
        // path.
        new RHttp.Builder()
                .tag(requestTag)
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/userTask/showUserTask.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * 查询我的积分信息
     */
    public void getMyPoints(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse,
                            String requestTag) {
        // Points read under pointsExec. getMyPointsNew posts to a separate path, so the two are
        // not interchangeable even though their builders match.
        new RHttp.Builder()
                .tag(requestTag)
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/pointsExec/getMyPoints.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * 查询我的积分信息new
     */
    public void getMyPointsNew(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse, String requestTag) {
        // Same builder as getMyPoints; only the path, ending in getMyPointsNew, differs. Moving a
        // caller between the two changes which endpoint answers.
        new RHttp.Builder()
                .tag(requestTag)
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/pointsExec/getMyPointsNew.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * 查询积分变更记录列表
     */
    public void getPointsRecordList(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                    HttpCallback httpResponse, String requestTag) {
        // Record list under pointsExec. The method adds no keys, so every filter the server reads
        // must already be in params.
        new RHttp.Builder()
                .tag(requestTag)
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/pointsExec/getPointsRecordList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * 领取各种任务的积分奖励
     */
    public void executeUserTaskById(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse,
                                    String requestTag) {
        // The one write call among the task methods, yet it is tagged like the reads. Each call
        // posts again, so a repeated call sends a second claim.
        new RHttp.Builder()
                .tag(requestTag)
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/userTask/executeUserTaskById.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * 上传分享出去的项目信息
     */
    public void sharePoster(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse,
                            String requestTag) {
        // Same path as ChatGroupBiz.sharePoster, with the tag likewise set before post(). Both
        // methods must follow any change to that endpoint.
        new RHttp.Builder()
                .tag(requestTag)
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/poster/open/share.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }
}
