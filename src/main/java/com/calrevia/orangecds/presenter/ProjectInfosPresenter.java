/*
 * Issues the requests behind IProjectInfosView. These load an order's details, contacts and
 * advisory chat group, create two kinds of payment orders, submit a design request, and follow or
 * unfollow the order. Five biz objects are created in the constructor, and each method uses the
 * one it needs. Each method wraps its result handling in an anonymous RHttpCallback and passes a
 * HashMap of parameters plus the stored lifecycle provider. Typed responses are converted in
 * parseData with CommandFactory.fromJsonElement, so onSuccess can cast straight to the bean type.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ChatGroupBiz;
import com.calrevia.orangecds.biz.FollowBiz;
import com.calrevia.orangecds.biz.LeaveMessageBiz;
import com.calrevia.orangecds.biz.OrderBiz;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.AdvisoryChatGroupBean;
import com.calrevia.orangecds.model.ContactsInfoBean;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.model.PayGoodsOrderBean;
import com.calrevia.orangecds.model.ProjectInfosBean;
import com.calrevia.orangecds.presenter.iface.IProjectInfosView;

import java.util.HashMap;
import java.util.List;

public class ProjectInfosPresenter extends BasePresenter<IProjectInfosView> {

    private ProjectBiz projectBiz;
    private LeaveMessageBiz leaveMessageBiz;
    private FollowBiz followBiz;
    private OrderBiz orderBiz;
    private ChatGroupBiz chatGroupBiz;
    private LifecycleProvider lifecycleProvider;
    /**
     * Every biz object is created fresh here, so this presenter shares none of them with other
     * presenters.
     */
    public ProjectInfosPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        projectBiz = new ProjectBiz();
        leaveMessageBiz = new LeaveMessageBiz();
        followBiz = new FollowBiz();
        orderBiz = new OrderBiz();
        chatGroupBiz = new ChatGroupBiz();
    }

    /**
     * Fetches the advisory chat group for the order through getManagerUserZone. Success passes the
     * bean with true; failure passes null with false and then shows the error.
     */
    public void loadChatGroup(long orderId) {
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return toBean(response);
            }

            @Override
            public void onSuccess(Object o) {
                handleBean((AdvisoryChatGroupBean) o);
            }

            // The explicit cast narrows the fromJsonElement result to the bean type that
            // handleBean takes.
            public AdvisoryChatGroupBean toBean(JsonElement response) {
                return (AdvisoryChatGroupBean) CommandFactory.fromJsonElement(response, AdvisoryChatGroupBean.class);
            }

            public void handleBean(AdvisoryChatGroupBean bean) {
                getView().showProjectInfosAdvisoryGroup(bean,true);
            }

            @Override
            public void onError(int code, String errorMsg) {
                getView().showProjectInfosAdvisoryGroup(null,false);
                getView().showError("",code,errorMsg);
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        chatGroupBiz.getManagerUserZone(map, lifecycleProvider, httpCallback);
    }

    /**
     * Creates a payment order for a goods item, always with categoryCode 2001, and reports through
     * showProjectInfosRefundOrder.
     */
    public void createGoodsOrder(long goodsPrice, long goodsId, long orderId) {
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return toBean(response);
            }

            @Override
            public void onSuccess(Object o) {
                handleBean((PayGoodsOrderBean) o);
            }

            public PayGoodsOrderBean toBean(JsonElement response) {
                return (PayGoodsOrderBean) CommandFactory.fromJsonElement(response, PayGoodsOrderBean.class);
            }

            public void handleBean(PayGoodsOrderBean bean) {
                // Success and failure both call showProjectInfosRefundOrder, with the bean and
                // true or with null and false, so the view must treat a null bean as the failure
                // case.
                getView().showProjectInfosRefundOrder(bean,true);
            }

            @Override
            public void onError(int code, String errorMsg) {
                getView().showProjectInfosRefundOrder(null,false);
                getView().showError("",code,errorMsg);
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsPrice", goodsPrice);
        map.put("goodsId", goodsId);
        map.put("orderId", orderId);
        // The category code is an int literal and is boxed to Integer in the map, while the ids
        // above are boxed as Long.
        map.put("categoryCode",2001);
        orderBiz.createCdsPayOrder(map, lifecycleProvider, httpCallback);
    }

    /**
     * Creates the adviser payment order through saveRocket with categoryCode 1001, reporting
     * through showProjectInfosPayOrder instead of the refund method used by createGoodsOrder.
     */
    public void createAdviserOrder(long orderId, long adviserGoodsId, String adviserOrderNo) {
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return toBean(response);
            }

            @Override
            public void onSuccess(Object o) {
                handleBean((PayGoodsOrderBean) o);
            }

            public PayGoodsOrderBean toBean(JsonElement response) {
                return (PayGoodsOrderBean) CommandFactory.fromJsonElement(response, PayGoodsOrderBean.class);
            }

            public void handleBean(PayGoodsOrderBean bean) {
                getView().showProjectInfosPayOrder(bean,true);
            }

            @Override
            public void onError(int code, String errorMsg) {
                getView().showProjectInfosPayOrder(null,false);
                getView().showError("",code,errorMsg);
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("adviserGoodsId", adviserGoodsId);
        map.put("adviserOrderNo", adviserOrderNo);
        map.put("categoryCode",1001);
        orderBiz.saveRocket(map, lifecycleProvider, httpCallback);
    }

    /**
     * Submits the design request; both file lists go into the parameter map unchanged as List
     * values next to the string fields.
     */
    public void submitDesignRequest(
            long orderId,
            String email,
            String designCode,
            String designTypeCode,
            List<FileInfoBean> selectFile,
            List<FileInfoBean> uploadFile) {
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                // The response content is not read; toText returns a fixed value, so onSuccess
                // only learns that the call succeeded.
                return toText(response);
            }

            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String s) {

                // Success reports status 0 with true. Failure passes the server's error code in
                // its place with false and then shows the error message.
                if (getView() != null) {
                    getView().showProjectInfosStatus(0, true);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (getView() != null) {
                    getView().showProjectInfosStatus(code, false);
                    getView().showError("",code,errorMsg);
                }
            }

            public String toText(JsonElement response) {
                return "";
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("email", email);
        map.put("designCode", designCode);
        map.put("designTypeCode", designTypeCode);
        map.put("selectFile", selectFile);
        map.put("uploadFile", uploadFile);
        // Passes null where the other biz calls in these presenters pass a tag.
        projectBiz.saveRequestInfo4ContactProjectCustomer(map, lifecycleProvider, httpCallback, null);
    }

    /**
     * Unfollows the order and reports with action code 1 plus true or false; follow uses 2, which
     * lets the one view method tell the two actions apart.
     */
    public void unfollow(long orderId) {
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().showProjectInfosResult(true, 1);
            }

            @Override
            public void onError(int code, String errorMsg) {
                getView().showProjectInfosResult(false, 1);
            }

            @Override
            public Object parseData(JsonElement response) {
                return response;
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        followBiz.cancelFollowOrder(map, lifecycleProvider, httpCallback);
    }

    /**
     * Follows with the given followType; the orderId is sent under the followId key, so follow(42,
     * 3) sends followId=42 and followType=3.
     */
    public void follow(long orderId,int followType) {
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().showProjectInfosResult(true, 2);
            }

            @Override
            public void onError(int code, String errorMsg) {
                getView().showProjectInfosResult(false, 2);
            }

            @Override
            public Object parseData(JsonElement response) {
                return response;
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("followId", orderId);
        map.put("followType", followType);
        followBiz.saveFollowOrder(map, lifecycleProvider, httpCallback);
    }

    /**
     * Loads the order's details and delivers them through onDataUpdated under the action string
     * ACTION_PROJECTINFOS_TRANS, not through a dedicated view method.
     */
    public void loadProjectInfos(long orderId) {
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return toBean(response);
            }

            @Override
            public void onSuccess(Object o) {
                handleBean((ProjectInfosBean) o);
            }

            public ProjectInfosBean toBean(JsonElement response) {
                return (ProjectInfosBean) CommandFactory.fromJsonElement(response, ProjectInfosBean.class);
            }

            public void handleBean(ProjectInfosBean bean) {
                getView().onDataUpdated("ACTION_PROJECTINFOS_TRANS", bean);
            }

            // A failure shows the error only; onDataUpdated is not called, so no new data reaches
            // the view.
            @Override
            public void onError(int code, String errorMsg) {
                getView().showError("",code,errorMsg);
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        projectBiz.getOrderDetail(map, lifecycleProvider, httpCallback);

    }

    /**
     * Loads the customer contacts for the order. Failure calls showProjectInfosContact(null,
     * false) and, unlike the other loads here, shows no error message.
     */
    public void loadContactsInfo(long orderId) {
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return toBean(response);
            }

            @Override
            public void onSuccess(Object o) {
                handleBean((ContactsInfoBean) o);
            }

            public ContactsInfoBean toBean(JsonElement response) {
                return (ContactsInfoBean) CommandFactory.fromJsonElement(response, ContactsInfoBean.class);
            }

            public void handleBean(ContactsInfoBean bean) {
                getView().showProjectInfosContact(bean,true);
            }

            @Override
            public void onError(int code, String errorMsg) {
                getView().showProjectInfosContact(null,false);
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        projectBiz.getCustomerContacts(map, lifecycleProvider, httpCallback);
    }
}
