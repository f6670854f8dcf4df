/*
 * Loads two paged message lists for an IMessageListView: pending to-do items and already handled
 * notices. Each method cancels earlier requests under the given tag and builds its own callback.
 * The callback parses the response into a MessageBean list and passes it to showPage(), or shows
 * the empty state and the error. The two methods differ in the ChatGroupBiz call they make and in
 * their parameters, since only the to-do list adds searchStr.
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
import com.calrevia.orangecds.model.MessageBean;
import com.calrevia.orangecds.presenter.iface.IMessageListView;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListPresenter extends BasePresenter<IMessageListView> {

    private LifecycleProvider lifecycle;
    private ChatGroupBiz chatGroupBiz;

    public MessageListPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        chatGroupBiz=new ChatGroupBiz();
    }

    /***========获取企业项目待办信息===========**/
    public void loadMessages(int page, int size, String searchStr,String tag){
        // Cancels the previous request under this tag, so results for an older page or search
        // cannot overwrite newer ones.
        RHttp.cancel(tag);

        RHttpCallback mCallback=new RHttpCallback<List<MessageBean>>() {
            @Override
            public List<MessageBean> parseData(JsonElement jSonElement) {
                // The anonymous TypeToken subclass keeps the ArrayList<MessageBean> element type
                // for Gson, which a plain class literal would lose.
                return CommandFactory.fromJsonElementList(jSonElement,new TypeToken<ArrayList<MessageBean>>(){});
            }

            @Override
            public void onSuccess(List<MessageBean> data) {
                if(isViewAttached()){
                    getView().showPage(data,getPageable());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if(isViewAttached()){
                    getView().showEmpty();
                    getView().showError("",code,errorMsg);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        HashMap<String,Object> map=new HashMap<>();
        map.put("page",page);
        map.put("size",size);
        // searchStr is added only when StringUtils.isEmpty() reports it non-empty. Otherwise the
        // list is unfiltered.
        if(!StringUtils.isEmpty(searchStr)){
            map.put("searchStr",searchStr);
        }
        chatGroupBiz.getProjectToDoList(map,lifecycle,mCallback,tag);
    }

    /**
    *加载消息  已处理
    */
    public void loadMessagesOrdered(int page, int size, String searchStr,String tag){
        RHttp.cancel(tag);

        RHttpCallback mCallback=new RHttpCallback<List<MessageBean>>() {
            @Override
            public List<MessageBean> parseData(JsonElement jSonElement) {
               return CommandFactory.fromJsonElementList(jSonElement,new TypeToken<ArrayList<MessageBean>>(){});
            }

            @Override
            public void onSuccess(List<MessageBean> data) {
                if(isViewAttached()){
                    getView().showPage(data,getPageable());
                }

            }

            @Override
            public void onError(int code, String errorMsg) {
                if(isViewAttached()){
                    getView().showEmpty();
                    getView().showError("",code,errorMsg);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        // This request carries only page and size.
        HashMap<String,Object> map=new HashMap<>();
        map.put("page",page);
        map.put("size",size);

        chatGroupBiz.queryNotice(map,lifecycle,mCallback,tag);
    }
}
