/*
 * Wraps the message, order-zone, poster and user calls, one server path per method. Each method
 * builds a fresh POST whose body is signRequest(params) and whose headers come from buildHeaders,
 * then binds it to the caller's lifecycle provider and hands the response to the HttpCallback.
 * Nothing is stored between calls, so the methods can be called in any order and none depends on
 * another having run. Methods taking a requestTag or searchKey parameter tag the request, and the
 * rest leave it untagged. Every method returns void, so results arrive only through the callback.
 */
package com.calrevia.orangecds.biz;

import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.iface.BaseBiz;
import com.calrevia.orangecds.biz.iface.IChatGroupURL;

import java.util.Map;

public class ChatGroupBiz extends BaseBiz implements IChatGroupURL {


    /**
     * Posts the to-do query under the message paths. params go to signRequest unchecked, so the
     * caller supplies every field the server reads.
     */
    public void getProjectToDoList(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                   HttpCallback httpResponse, String requestTag) {
        // Tagged with requestTag, set right after post(), unlike the message write calls below,
        // which take no tag.
        new RHttp.Builder()
                .post()
                .tag(requestTag)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/message/getProjectToDoList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Marks messages as read. No tag is set, so RHttp.cancel with a tag cannot single this request
     * out.
     */
    public void saveMessageRead(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/message/saveMessageRead.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Posts under the orderZone paths and is tagged after post(), like getProjectToDoList.
     */
    public void getUserApplyAndInviteRecord(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                            HttpCallback httpResponse, String requestTag) {
        new RHttp.Builder()
                .post()
                .tag(requestTag)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/getUserApplyAndInviteRecord.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Untagged write under orderZone. approveOrderZoneMember further down posts to a different
     * path, so the two are not interchangeable.
     */
    public void approveSolveZoneMember(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/approveSolveZoneMember.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Sends the zone description update. Whatever the caller puts in params travels only inside
     * the signRequest body, never as query parameters.
     */
    public void updateZoneDescription(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/updateZoneDescription.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Posts the delete under orderZone. The method returns before the server answers, so callers
     * must wait for the HttpCallback before treating the zone as gone.
     */
    public void deleteOrderZone(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/deleteOrderZone.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Untagged post under the message paths. Each call builds and sends a new request, so calling
     * it twice sends two operations.
     */
    public void operationMessage(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/message/operationMessage.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Like saveMessageRead, this is an untagged post under message. buildHeaders is called anew on
     * every request rather than cached in this class.
     */
    public void updateMessageStatus(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                    HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/message/updateMessageStatus.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Unlike the other write calls in this class, this one takes a tag.
     */
    public void sharePoster(Map<String, Object> params, LifecycleProvider lifecycleProvider, HttpCallback httpResponse,
                            String requestTag) {
        // Same path as IntegralBiz.sharePoster. Here the tag is set before post(), not after it as
        // in most tagged methods of this class.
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

    /**
     * Posts under order, not under orderZone as the other zone calls do. No tag is set.
     */
    public void getManagerUserZone(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                   HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/order/getManagerUserZone.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Untagged read under message, unlike queryNotice and getProjectToDoList, which take a tag.
     */
    public void queryMessageAndCount(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                     HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/message/queryMessageAndCount.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    public void queryNotice(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                            HttpCallback httpResponse, String requestTag) {
        // The notice query is tagged with requestTag, set after post().
        new RHttp.Builder()
                .post()
                .tag(requestTag)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/message/queryNotice.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * The only call here under the user paths. It is untagged, and the result reaches the caller
     * solely through httpResponse.
     */
    public void checkCurrentUser(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                 HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/user/checkCurrentUser.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Untagged read under orderZone. The method adds nothing to params, so any key the server
     * needs must already be there.
     */
    public void getOrderZoneDetail(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                   HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/getOrderZoneDetail.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Untagged post under orderZone, built the same way as saveOrderZone apart from the path.
     */
    public void undertakeSuccessSaveZone(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                         HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/undertakeSuccessSaveZone.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Posts under orderZone. It differs from approveSolveZoneMember only by its path, so callers
     * choose by the path the server expects.
     */
    public void approveOrderZoneMember(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                       HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/approveOrderZoneMember.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Untagged post under orderZone, on a path separate from both deleteOrderZone and
     * quitOrderZone.
     */
    public void hideOrderZone(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                              HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/hideOrderZone.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Posts under orderZone with no tag. As with every call here, the lifecycle provider is
     * attached before build().
     */
    public void quitOrderZone(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                              HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/quitOrderZone.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Untagged post under orderZone; params pass to signRequest unchanged.
     */
    public void removeZoneMember(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                 HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/removeZoneMember.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Untagged post under orderZone, on a path separate from sendJoinOrderZone below, so the two
     * calls cannot stand in for each other.
     */
    public void requestJoinOrderZone(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                     HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/requestJoinOrderZone.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Untagged list read under orderZone, unlike the zone-list calls at the end of the class,
     * which are tagged with searchKey.
     */
    public void getZoneMemberList(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                  HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/getZoneMemberList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Posts under orderZone with no tag. See requestJoinOrderZone for the other join path.
     */
    public void sendJoinOrderZone(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                  HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/sendJoinOrderZone.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Untagged post under orderZone. The method returns nothing, so any data about the saved zone
     * must come from the HttpCallback.
     */
    public void saveOrderZone(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                              HttpCallback httpResponse) {
        new RHttp.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/saveOrderZone.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    public void getOrderZoneList(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                 HttpCallback httpResponse, String searchKey) {
        // searchKey takes the tag slot and is set before post(), as in sharePoster. The path sits
        // under orderZone/open.
        new RHttp.Builder()
                .tag(searchKey)
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/open/getOrderZoneList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    public void getMyCreateOrPartZoneList(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                          HttpCallback httpResponse, String searchKey) {
        // searchKey takes the tag slot here too, but it is set after post(), like the requestTag
        // calls.
        new RHttp.Builder()
                .post()
                .tag(searchKey)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/getMyCreateOrPartZoneList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }

    /**
     * Uses the same builder order as getMyCreateOrPartZoneList, with searchKey as the tag after
     * post(), but posts to a different orderZone path.
     */
    public void getMyAllOrderZoneList(Map<String, Object> params, LifecycleProvider lifecycleProvider,
                                      HttpCallback httpResponse, String searchKey) {
        new RHttp.Builder()
                .post()
                .tag(searchKey)
                .baseUrl("https://app.service.example")
                .apiUrl("/cdsapp/w/orderZone/getMyAllOrderZoneList.do")
                .addHeader(buildHeaders())
                .setBodyString(signRequest(params), true)
                .lifecycle(lifecycleProvider)
                .build()
                .request(httpResponse);
    }
}
