/*
 * Backs a create-group form. loadDictionary fetches a list of DicBean entries through
 * DictioncaryBiz.getParTakeMap and passes it to showDicList, while createGroup sends the form
 * fields through ChatGroupBiz.saveOrderZone. createGroup shows a loading indicator before sending
 * and calls setCreateChatGroupLoading(true) on success. Both requests receive the
 * LifecycleProvider given to the constructor, and every view call is wrapped in isViewAttached.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ChatGroupBiz;
import com.calrevia.orangecds.biz.DictioncaryBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.presenter.iface.ICreateCharsGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateCharsGroupPresenter extends BasePresenter<ICreateCharsGroupView> {

    private LifecycleProvider lifecycleProvider;
    /*
        业务处理类
     */
    private ChatGroupBiz chatGroupBiz;
    /**
     * A second biz object, used only by loadDictionary.
     */
    private DictioncaryBiz dictionaryBiz;

    public CreateCharsGroupPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        chatGroupBiz = new ChatGroupBiz();
        dictionaryBiz = new DictioncaryBiz();
    }

    /**
     * 创建项目组
     */
    public void createGroup(String description, String name, long orderId, String partakeOne, String partakeTwo, String visible) {

        if (isViewAttached()){
            // Loading is shown before the request. onCancel, onSuccess and onError each
            // hide it, so it is cleared on every path.
            getView().showLoading("创建项目组中...",true);
        }

        RHttpCallback callback = new RHttpCallback<String>() {

            @Override
            public void onCancel() {
                if (isViewAttached()){
                    getView().showLoading("",false);
                }
            }

            @Override
            public String parseData(JsonElement response) {
                // Returns null because only the outcome matters and onSuccess does not read its
                // argument.
                return null;
            }

            @Override
            public void onSuccess(String user) {
                if (isViewAttached()){
                    getView().showLoading("",false);
                    getView().setCreateChatGroupLoading(true);
                }
            }

            @Override
            public void onError(int code, String info) {
                if (isViewAttached()){
                    getView().showLoading("",false);
                    getView().showError("",code,info);
                }
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        params.put("description", description);
        params.put("name", name);
        // orderId is a long in this method, so it is boxed to a Long in the map, while
        // CharsGroupPresenter.createGroup sends the same key as an Integer.
        params.put("orderId", orderId);
        params.put("partakeOne", partakeOne);
        params.put("partakeTwo", partakeTwo);
        params.put("visible", visible);
        chatGroupBiz.saveOrderZone(params, lifecycleProvider, callback);
    }

    /**
     * 访问网络获取字典的map数据
     */
    public void loadDictionary() {

        RHttpCallback callback = new RHttpCallback<List<DicBean>>() {

            @Override
            public void onCancel() {
            }

            @Override
            public List<DicBean> parseData(JsonElement response) {
                // The TypeToken keeps the DicBean element type, so Gson builds DicBean objects
                // instead of generic maps.
                return CommandFactory.fromJsonElementList(response, new TypeToken<ArrayList<DicBean>>(){});
            }

            @Override
            public void onSuccess(List<DicBean> list) {
                if (isViewAttached()){
                    getView().showDicList(list);
                }
            }

            @Override
            public void onError(int code, String info) {
                if (isViewAttached()){
                    getView().showError("",code,info);
                }
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        // No parameters are needed, but getParTakeMap takes a map, so an empty one is passed.
        dictionaryBiz.getParTakeMap(params, lifecycleProvider, callback);
    }
}
