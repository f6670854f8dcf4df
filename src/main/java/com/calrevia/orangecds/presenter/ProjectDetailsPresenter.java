/*
 * Backs a project detail screen through IProjectDetailsView. It generates a share poster, loads
 * the advisory chat group, cancels or saves a follow, loads project details and contacts, and
 * searches for a sales contact. Each public method creates its own RHttpCallback, fills a HashMap
 * of parameters and calls one of the biz objects with the shared LifecycleProvider. Every view
 * update checks isViewAttached, so replies after the screen is gone are ignored. generateFile and
 * searchContacts cancel earlier requests under their tag, show a loading dialog, and hide it again
 * on success, error and cancel.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ChatGroupBiz;
import com.calrevia.orangecds.biz.FollowBiz;
import com.calrevia.orangecds.biz.OrderBiz;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.AdvisoryChatGroupBean;
import com.calrevia.orangecds.model.ContactsInfoBean;
import com.calrevia.orangecds.model.ProjectInfosBean;
import com.calrevia.orangecds.presenter.iface.IProjectDetailsView;

import java.util.HashMap;

public class ProjectDetailsPresenter extends BasePresenter<IProjectDetailsView> {
    private ProjectBiz projectBiz;
    private LifecycleProvider lifecycle;
    private FollowBiz followBiz;
    private OrderBiz orderBiz;
    private ChatGroupBiz chatGroupBiz;

    public ProjectDetailsPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        projectBiz = new ProjectBiz();
        followBiz = new FollowBiz();
        orderBiz = new OrderBiz();
        chatGroupBiz = new ChatGroupBiz();
    }

    /**
     * 生成分享图并获取fileId
     * @param itemId 商品(信息)唯一ID
     * @param tag 取消请求标记
     */
    public void generateFile(long itemId,String tag){
        // A repeated request under the same tag replaces the earlier one, so per tag only the
        // latest poster generation reaches the view.
        RHttp.cancel(tag);
        if (isViewAttached()){
            getView().showLoading("生成中,请稍等...",true);
        }
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseFileId(response);
            }

            @Override
            public void onSuccess(Object data) {
                showGeneratedFile((String) data);
            }

            @Override
            public void onError(int statusCode, String message) {
                if (isViewAttached()){
                    getView().showLoading(null,false);
                    getView().showError("",statusCode,message);
                }
            }

            @Override
            public void onCancel() {
                if (isViewAttached()){
                    getView().showLoading(null,false);
                }
            }

            // Reads the body as a plain map and returns its fileId entry, so {"fileId":"abc"}
            // yields "abc". A null body, a map that parses to null or a missing key returns null,
            // and showProjectMessage then receives null.
            public String parseFileId(JsonElement response) {
                if (response != null){
                    HashMap<String,Object> params = (HashMap) CommandFactory.fromJson(response.toString(),HashMap.class);
                    if (params != null && params.containsKey("fileId")){
                        return (String) params.get("fileId");
                    }
                }
                return null;
            }

            public void showGeneratedFile(String fileId) {
                if (isViewAttached()){
                    getView().showLoading(null,false);
                    getView().showProjectMessage(fileId);
                }
            }
        };
        // itemId is sent with itemType 1 for every poster, and the tag goes with the request so a
        // later RHttp.cancel(tag) can find it.
        HashMap<String,Object> params = new HashMap<>();
        params.put("itemId",itemId);
        params.put("itemType",1);
        chatGroupBiz.sharePoster(params,lifecycle,callback,tag);
    }

    //获取顾问会话组
    public void loadAdvisoryGroup(long orderId){
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseAdvisoryGroup(response);
            }

            @Override
            public void onSuccess(Object data) {
                showAdvisoryGroup((AdvisoryChatGroupBean) data);
            }

            @Override
            public void onError(int statusCode, String message) {
                if (isViewAttached()){
                    getView().showError("",statusCode,message);
                }
            }

            @Override
            public void onCancel() {

            }

            public AdvisoryChatGroupBean parseAdvisoryGroup(JsonElement response) {
                return (AdvisoryChatGroupBean) CommandFactory.fromJsonElement(response,
                        AdvisoryChatGroupBean.class);
            }

            // Only success calls showProjectAdvisoryGroup; an error produces showError alone.
            public void showAdvisoryGroup(AdvisoryChatGroupBean bean) {
                if (isViewAttached()){
                    getView().showProjectAdvisoryGroup(bean,true);
                }
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderId",orderId);
        chatGroupBiz.getManagerUserZone(params,lifecycle,callback);
    }

    //取消关注订单
    public void followOrder(long orderId){
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                // The raw JsonElement is returned unchanged and onSuccess ignores it, so any
                // successful reply counts as done.
                return response;
            }

            @Override
            public void onSuccess(Object data) {
                if (isViewAttached()){
                    getView().showProjectStatus(true,1);
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                if (isViewAttached()){
                    getView().showError("",statusCode,message);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderId",orderId);
        followBiz.cancelFollowOrder(params,lifecycle,callback);
    }

    //更新关注状态
    public void updateFollow(long followId,int followType){
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return response;
            }

            @Override
            public void onSuccess(Object data) {
                if (isViewAttached()){
                    getView().showProjectStatus(true,2);
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                if (isViewAttached()){
                    getView().showError("",statusCode,message);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("followId",followId);
        params.put("followType",followType);
        followBiz.saveFollowOrder(params,lifecycle,callback);
    }

    /**
     * 根据orderId查询工程详细信息
     */
    public void loadProjectInfos(long orderId){
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseProjectInfos(response);
            }

            @Override
            public void onSuccess(Object data) {
                showProjectInfos((ProjectInfosBean) data);
            }

            @Override
            public void onError(int statusCode, String message) {
                if (isViewAttached()){
                    getView().showError("",statusCode,message);
                }
            }

            @Override
            public void onCancel() {

            }

            public ProjectInfosBean parseProjectInfos(JsonElement response) {
                return (ProjectInfosBean) CommandFactory.fromJsonElement(response,
                        ProjectInfosBean.class);
            }

            // Success reports true even when parsing yields a null bean, so the view can receive
            // showProjectInfos(true, null).
            public void showProjectInfos(ProjectInfosBean bean) {
                if (isViewAttached()){
                    getView().showProjectInfos(true,bean);
                }
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderId",orderId);
        projectBiz.getOrderDetail(params,lifecycle,callback);
    }

    //查询该订单对应的销售顾问
    public void loadContacts(long orderId){
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseContacts(response);
            }

            @Override
            public void onSuccess(Object data) {
                showContacts((ContactsInfoBean) data);
            }

            @Override
            public void onError(int statusCode, String message) {
                if (isViewAttached()){
                    getView().showError("",statusCode,message);
                }
            }

            @Override
            public void onCancel() {

            }

            public ContactsInfoBean parseContacts(JsonElement response) {
                return (ContactsInfoBean) CommandFactory.fromJsonElement(response,
                        ContactsInfoBean.class);
            }

            public void showContacts(ContactsInfoBean bean) {
                if (isViewAttached()){
                    getView().showProjectContact(bean,true);
                }
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderId",orderId);
        projectBiz.getCustomerContacts(params,lifecycle,callback);
    }

    //搜索获取销售顾问
    public void searchContacts(long orderId,String consumerId){
        RHttp.cancel(consumerId);
        if (isViewAttached()){
            getView().showLoading("检索获取中...",true);
        }
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseContacts(response);
            }

            @Override
            public void onSuccess(Object data) {
                showContacts((ContactsInfoBean) data);
            }

            @Override
            public void onError(int statusCode, String message) {
                if (isViewAttached()){
                    getView().showLoading("",false);
                    getView().showError("",statusCode,message);
                }
            }

            @Override
            public void onCancel() {
                if (isViewAttached()){
                    getView().showLoading("",false);
                }
            }

            public ContactsInfoBean parseContacts(JsonElement response) {
                return (ContactsInfoBean) CommandFactory.fromJsonElement(response,
                        ContactsInfoBean.class);
            }

            // Unlike loadContacts, this path closes the loading dialog before showing the contact
            // it found.
            public void showContacts(ContactsInfoBean bean) {
                if (isViewAttached()){
                    getView().showLoading("",false);
                    getView().showProjectContact(bean,true);
                }
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderId",orderId);
        projectBiz.saveRequestInfo4ContactProjectCustomer(params,lifecycle,callback,consumerId);
    }
}
