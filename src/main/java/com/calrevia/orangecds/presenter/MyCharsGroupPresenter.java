/*
 * Loads chat groups for an IMyChatGroupView: a paged list of groups and the detail of one group.
 * loadGroupDetail shows a loading dialog and requests the detail by the group's zone id. It then
 * passes both the original ChatGroupBean and the fetched TeamChatGroupBean to the view.
 * loadGroupList cancels pending requests under the same tag and chooses its endpoint from
 * groupType.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ChatGroupBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.ChatGroupBean;
import com.calrevia.orangecds.model.TeamChatGroupBean;
import com.calrevia.orangecds.presenter.iface.IMyChatGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCharsGroupPresenter extends BasePresenter<IMyChatGroupView> {

    private LifecycleProvider lifecycle;
    private ChatGroupBiz chatGroupBiz;

    public MyCharsGroupPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        chatGroupBiz=new ChatGroupBiz();
    }

    /**
     * 加载群聊详情
     */
    public void loadGroupDetail(ChatGroupBean group){

        // The dialog opens before the request. It is closed in onSuccess(), onError() and
        // onCancel().
        if(isViewAttached()){
            getView().showLoading("加载中...",true);
        }

        RHttpCallback mCallback=new RHttpCallback<TeamChatGroupBean>() {
            @Override
            public TeamChatGroupBean parseData(JsonElement jSonElement) {
                return (TeamChatGroupBean) CommandFactory.fromJsonElement(jSonElement,TeamChatGroupBean.class);
            }

            @Override
            public void onSuccess(TeamChatGroupBean data) {
                if(isViewAttached()){
                    getView().showLoading("",false);
                    // The group argument is captured by the callback and returned alongside the
                    // fetched detail, so the view can pair the two.
                    getView().showMyChatGroups(true,group,data);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if(isViewAttached()){
                    getView().showLoading("",false);
                    getView().showError("",code,errorMsg);
                }
            }

            @Override
            public void onCancel() {
                // onCancel also closes the loading dialog, so it is not left open on that path.
                if(isViewAttached()){
                    getView().showLoading("",false);
                }
            }
        };
        HashMap<String,Object> map=new HashMap<>();
        // The group's zone id is sent under the key id.
        map.put("id",group.getZoneId());
        chatGroupBiz.checkCurrentUser(map,lifecycle,mCallback);
    }

    /**
     * 加载群聊列表
     */
    public void loadGroupList(int groupType,int page, int size, String searchStr, String tag) {
        // Cancels pending list requests under this tag before loading the new page.
        RHttp.cancel(tag);

        RHttpCallback mCallback = new RHttpCallback<List<ChatGroupBean>>() {
            @Override
            public List<ChatGroupBean> parseData(JsonElement jSonElement) {
                return CommandFactory.fromJsonElementList(jSonElement,new TypeToken<ArrayList<ChatGroupBean>>(){});
            }

            @Override
            public void onSuccess(List<ChatGroupBean> data) {
                if (isViewAttached()) {
                    getView().showPage(data,getPageable());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if(isViewAttached()){
                    // On failure the list switches to its empty state, and then the error is
                    // shown.
                    getView().showEmpty();
                    getView().showError("",code,errorMsg);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        // A groupType of 0 leaves the key out and uses getMyAllOrderZoneList. Any other value, for
        // example 2, is sent as groupType, and getMyCreateOrPartZoneList is used. This check and
        // the one below must stay in agreement.
        if(groupType!=0){
            map.put("groupType",groupType);
        }
        // searchStr is always put, including when it is null or empty.
        map.put("searchStr",searchStr);
        map.put("page",page);
        map.put("size",size);
        if(groupType!=0){
            chatGroupBiz.getMyCreateOrPartZoneList(map,lifecycle,mCallback,tag);
        }else{
            chatGroupBiz.getMyAllOrderZoneList(map,lifecycle,mCallback,tag);
        }
    }
}
