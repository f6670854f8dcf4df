package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IIntegralURL;

import java.util.Map;

/**
 * Points and task calls. Every method sets requestTag first, before b(), and sends signed params
 * with the shared headers.
 */
public class IntegralBiz extends BaseBiz implements IIntegralURL {
    /**
     * 获取剩余可执行任务的列表
     */
    public void getTaskExcludeList(Map<String, Object> params, b_2 lifecycleProvider,
                                   com.r.http.cn.b.b_2 httpResponse, String requestTag) {
        // The task list and showUserTask both live under userTask but are separate paths.
        new c_2.a_2()
                .c(requestTag)
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/userTask/getTaskExcludeList.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    /**
     * 查询任务列表操作状态
     */
    public void showUserTask(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse,
                             String requestTag) {
        new c_2.a_2()
                .c(requestTag)
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/userTask/showUserTask.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    /**
     * 查询我的积分信息
     */
    public void getMyPoints(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse,
                            String requestTag) {
        // getMyPoints and getMyPointsNew differ only in path, getMyPoints.do versus
        // getMyPointsNew.do; otherwise the two requests are identical.
        new c_2.a_2()
                .c(requestTag)
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/pointsExec/getMyPoints.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    /**
     * 查询我的积分信息new
     */
    public void getMyPointsNew(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse, String requestTag) {
        new c_2.a_2()
                .c(requestTag)
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/pointsExec/getMyPointsNew.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    /**
     * 查询积分变更记录列表
     */
    public void getPointsRecordList(Map<String, Object> params, b_2 lifecycleProvider,
                                    com.r.http.cn.b.b_2 httpResponse, String requestTag) {
        // The record list is under pointsExec, the same group as the two points queries.
        new c_2.a_2()
                .c(requestTag)
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/pointsExec/getPointsRecordList.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    /**
     * 领取各种任务的积分奖励
     */
    public void executeUserTaskById(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse,
                                    String requestTag) {
        // Reward claims go to userTask/executeUserTaskById.do, the same group as the task queries
        // above.
        new c_2.a_2()
                .c(requestTag)
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/userTask/executeUserTaskById.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    /**
     * 上传分享出去的项目信息
     */
    public void sharePoster(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse,
                            String requestTag) {
        // Same path as ChatGroupBiz.sharePoster, with the tag likewise set before b(). Both
        // methods must follow any change to that endpoint.
        new c_2.a_2()
                .c(requestTag)
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/poster/open/share.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }
}
