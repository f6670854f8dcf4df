/*
 * Handles the records of chat-group applications and invitations: approveInvitation sends an
 * approval decision, and loadInvitationRecords loads one page of records. After a successful
 * approval, the caller's own record bean is updated in place and passed back to the view, so the
 * view sees the change without reloading. The page load calls RHttp.cancel with its tag before
 * sending, and on error it switches the view to an empty state.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ChatGroupBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.http.RStringCallback;
import com.calrevia.orangecds.model.InviteRecordBean;
import com.calrevia.orangecds.presenter.iface.IInvitationRecordView;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class InvitationRecordPresenter extends BasePresenter<IInvitationRecordView> {

    private LifecycleProvider lifecycle;
    private ChatGroupBiz chatGroupBiz;

    public InvitationRecordPresenter(LifecycleProvider lifecycle){
        this.lifecycle = lifecycle;
        this.chatGroupBiz = new ChatGroupBiz();
    }

    /**
     * record is the bean the caller already holds. It is changed only after the server accepts the
     * decision, so a failure leaves its old values intact and the view gets
     * showInvitationRecords(false, null). approveMsg is sent as approveContent only when
     * non-empty, but it is copied into the record as given.
     */
    public void approveInvitation(int id, String status, String approveMsg, InviteRecordBean record){
        if (isViewAttached()){
            getView().showLoading("操作中,请稍等。。。",true);
        }
        // RStringCallback delivers the response as raw text to parseStringData instead of as a
        // JSON element.
        RStringCallback callback = new RStringCallback() {
            @Override
            public Object parseStringData(String data) {
                return toResult(data);
            }

            @Override
            public void onSuccess(Object data) {
                onApproved((String) data);
            }

            public void onApproved(String result){
                if (InvitationRecordPresenter.this.isViewAttached()){
                    InvitationRecordPresenter.this.getView().showLoading("",false);
                    // The record is updated from the request arguments, not from the response, and
                    // only while the view is attached.
                    record.setStatus(status);
                    record.setApproveContent(approveMsg);
                    // The approval time is taken from the device clock at the moment the response
                    // is handled.
                    record.setApproveTime(new Date(System.currentTimeMillis()));
                    InvitationRecordPresenter.this.getView().showInvitationRecords(true, record);
                }
            }

            public String toResult(String data){
                return null;
            }

            @Override
            public void onError(int code, String error) {
                if (InvitationRecordPresenter.this.isViewAttached()){
                    InvitationRecordPresenter.this.getView().showLoading("",false);
                    InvitationRecordPresenter.this.getView().showInvitationRecords(false, null);
                    InvitationRecordPresenter.this.getView().showError("",code, error);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);
        if (!StringUtils.isEmpty(approveMsg)){
            params.put("approveContent", approveMsg);
        }
        chatGroupBiz.approveSolveZoneMember(params,lifecycle,callback);
    }

    /**
     * memberType is sent under the key groupType; page and size are passed through unchanged.
     */
    public void loadInvitationRecords(final int page, int size, final int memberType, String requestTag){
        RHttp.cancel(requestTag);
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement data) {
                return parseRecords(data);
            }

            @Override
            public void onSuccess(Object data) {
                onRecordsLoaded((List<InviteRecordBean>) data);
            }

            public List<InviteRecordBean> parseRecords(JsonElement data){
                return CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<InviteRecordBean>>(){});
            }

            public void onRecordsLoaded(List<InviteRecordBean> list){
                if (InvitationRecordPresenter.this.isViewAttached()){
                    InvitationRecordPresenter.this.getView().showPage(list, getPageable());
                }
            }

            @Override
            public void onError(int code, String error) {
                if (InvitationRecordPresenter.this.isViewAttached()){
                    // The error path switches the list to its empty state first and then reports
                    // the error.
                    InvitationRecordPresenter.this.getView().showEmpty();
                    InvitationRecordPresenter.this.getView().showError("", code, error);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("groupType", memberType);
        chatGroupBiz.getUserApplyAndInviteRecord(params, lifecycle, callback, requestTag);
    }
}
