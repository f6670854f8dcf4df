package com.calrevia.orangecds.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IChatGroupURL;

import java.util.Map;

/**
 * Every request here signs the caller's params and sends them with the shared headers to the app
 * host. Nothing is added to params, so callers must supply every field the endpoint needs. Only
 * methods taking requestTag or searchKey pass a tag to the builder.
 */
public class ChatGroupBiz extends BaseBiz implements IChatGroupURL {


    public void getProjectToDoList(Map<String, Object> params, b_2 lifecycleProvider,
                                   com.r.http.cn.b.b_2 httpResponse, String requestTag) {
        // Tagged with requestTag, set right after b(), unlike the message write calls below, which
        // take no tag.
        new c_2.a_2()
                .b()
                .c(requestTag)
                .a("https://app.service.example")
                .b("/cdsapp/w/message/getProjectToDoList.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void saveMessageRead(Map<String, Object> params, b_2 lifecycleProvider,
                                com.r.http.cn.b.b_2 httpResponse) {
        // Untagged write to message/saveMessageRead.do; the body is exactly the signed params.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/message/saveMessageRead.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void getUserApplyAndInviteRecord(Map<String, Object> params, b_2 lifecycleProvider,
                                            com.r.http.cn.b.b_2 httpResponse, String requestTag) {
        // The path is under orderZone, not message, although it sits among the message calls.
        new c_2.a_2()
                .b()
                .c(requestTag)
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/getUserApplyAndInviteRecord.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void approveSolveZoneMember(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse) {
        // Approval of a solve-zone member. This is a different path from approveOrderZoneMember
        // further down, so the two are not interchangeable.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/approveSolveZoneMember.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void updateZoneDescription(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse) {
        // Untagged; the zone and the new description must both come in through params.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/updateZoneDescription.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void deleteOrderZone(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse) {
        // Deletion goes to orderZone/deleteOrderZone.do. Hiding the zone is the separate
        // hideOrderZone call.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/deleteOrderZone.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void operationMessage(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse) {
        // operationMessage and updateMessageStatus hit different message paths, so one cannot
        // stand in for the other.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/message/operationMessage.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void updateMessageStatus(Map<String, Object> params, b_2 lifecycleProvider,
                                    com.r.http.cn.b.b_2 httpResponse) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/message/updateMessageStatus.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void sharePoster(Map<String, Object> params, b_2 lifecycleProvider, com.r.http.cn.b.b_2 httpResponse,
                            String requestTag) {
        // Same path as IntegralBiz.sharePoster. Here the tag is set before b(), not after it as in
        // most tagged methods of this class.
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

    public void getManagerUserZone(Map<String, Object> params, b_2 lifecycleProvider,
                                   com.r.http.cn.b.b_2 httpResponse) {
        // The path is under order, not orderZone, despite the zone in the method name.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/order/getManagerUserZone.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void queryMessageAndCount(Map<String, Object> params, b_2 lifecycleProvider,
                                     com.r.http.cn.b.b_2 httpResponse) {
        // Untagged; the path is message/queryMessageAndCount.do.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/message/queryMessageAndCount.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void queryNotice(Map<String, Object> params, b_2 lifecycleProvider,
                            com.r.http.cn.b.b_2 httpResponse, String requestTag) {
        // The notice query is tagged with requestTag, set after b().
        new c_2.a_2()
                .b()
                .c(requestTag)
                .a("https://app.service.example")
                .b("/cdsapp/w/message/queryNotice.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void checkCurrentUser(Map<String, Object> params, b_2 lifecycleProvider,
                                 com.r.http.cn.b.b_2 httpResponse) {
        // The path is under user, outside the message and orderZone groups used by the rest of
        // this class.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/user/checkCurrentUser.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void getOrderZoneDetail(Map<String, Object> params, b_2 lifecycleProvider,
                                   com.r.http.cn.b.b_2 httpResponse) {
        // Untagged detail lookup under orderZone.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/getOrderZoneDetail.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void undertakeSuccessSaveZone(Map<String, Object> params, b_2 lifecycleProvider,
                                         com.r.http.cn.b.b_2 httpResponse) {
        // Untagged save under orderZone/undertakeSuccessSaveZone.do.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/undertakeSuccessSaveZone.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void approveOrderZoneMember(Map<String, Object> params, b_2 lifecycleProvider,
                                       com.r.http.cn.b.b_2 httpResponse) {
        // Member approval for order zones; compare approveSolveZoneMember above, which uses a
        // different path.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/approveOrderZoneMember.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void hideOrderZone(Map<String, Object> params, b_2 lifecycleProvider,
                              com.r.http.cn.b.b_2 httpResponse) {
        // Hiding uses its own path, separate from deleteOrderZone and quitOrderZone.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/hideOrderZone.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void quitOrderZone(Map<String, Object> params, b_2 lifecycleProvider,
                              com.r.http.cn.b.b_2 httpResponse) {
        // Quitting a zone and removing a member use separate paths, quitOrderZone.do and
        // removeZoneMember.do.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/quitOrderZone.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void removeZoneMember(Map<String, Object> params, b_2 lifecycleProvider,
                                 com.r.http.cn.b.b_2 httpResponse) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/removeZoneMember.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void requestJoinOrderZone(Map<String, Object> params, b_2 lifecycleProvider,
                                     com.r.http.cn.b.b_2 httpResponse) {
        // requestJoinOrderZone and sendJoinOrderZone post to different paths, so the two calls are
        // not interchangeable.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/requestJoinOrderZone.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void getZoneMemberList(Map<String, Object> params, b_2 lifecycleProvider,
                                  com.r.http.cn.b.b_2 httpResponse) {
        // Untagged member list under orderZone.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/getZoneMemberList.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void sendJoinOrderZone(Map<String, Object> params, b_2 lifecycleProvider,
                                  com.r.http.cn.b.b_2 httpResponse) {
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/sendJoinOrderZone.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void saveOrderZone(Map<String, Object> params, b_2 lifecycleProvider,
                              com.r.http.cn.b.b_2 httpResponse) {
        // Untagged save under orderZone/saveOrderZone.do.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/saveOrderZone.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void getOrderZoneList(Map<String, Object> params, b_2 lifecycleProvider,
                                 com.r.http.cn.b.b_2 httpResponse, String searchKey) {
        // searchKey takes the tag slot and is set before b(), as in sharePoster. The path sits
        // under orderZone/open.
        new c_2.a_2()
                .c(searchKey)
                .b()
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/open/getOrderZoneList.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void getMyCreateOrPartZoneList(Map<String, Object> params, b_2 lifecycleProvider,
                                          com.r.http.cn.b.b_2 httpResponse, String searchKey) {
        // searchKey takes the tag slot here too, but it is set after b(), like the requestTag
        // calls.
        new c_2.a_2()
                .b()
                .c(searchKey)
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/getMyCreateOrPartZoneList.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }

    public void getMyAllOrderZoneList(Map<String, Object> params, b_2 lifecycleProvider,
                                      com.r.http.cn.b.b_2 httpResponse, String searchKey) {
        // Same call chain as getMyCreateOrPartZoneList; only the path differs.
        new c_2.a_2()
                .b()
                .c(searchKey)
                .a("https://app.service.example")
                .b("/cdsapp/w/orderZone/getMyAllOrderZoneList.do")
                .c(buildHeaders())
                .a(signRequest(params), true)
                .a(lifecycleProvider)
                .e()
                .a(httpResponse);
    }
}
