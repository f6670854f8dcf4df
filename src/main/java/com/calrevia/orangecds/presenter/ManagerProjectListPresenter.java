/*
 * Loads the paged list of projects a manager is responsible for, and flips one project's
 * public/hidden flag. Results go to an IManagerProjectListView. Both methods build a callback and
 * a parameter map, then call ProjectBiz with the shared lifecycle. The list load cancels pending
 * requests under the same tag first. The toggle reports its outcome with the same MyProjectBean it
 * was given, so the view can update that item.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.MyProjectBean;
import com.calrevia.orangecds.presenter.iface.IManagerProjectListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerProjectListPresenter extends BasePresenter<IManagerProjectListView> {

    private ProjectBiz projectBiz;
    private LifecycleProvider lifecycle;

    public ManagerProjectListPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        projectBiz = new ProjectBiz();
    }

    /**
     * 加载项目列表数据
     */
    public void loadProjectList(int tabIndex, int page, int size, String tag) {
        // Cancels any pending list request under this tag before issuing the new page request.
        RHttp.cancel(tag);

        RHttpCallback mCallback = new RHttpCallback<List<MyProjectBean>>() {
            @Override
            public List<MyProjectBean> parseData(JsonElement jSonElement) {
                return CommandFactory.fromJsonElementList(jSonElement, new TypeToken<ArrayList<MyProjectBean>>() {
                });
            }

            @Override
            public void onSuccess(List<MyProjectBean> data) {
                if (isViewAttached()) {
                    getView().showPage(data, getPageable());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (isViewAttached()) {
                    getView().showEmpty();
                    getView().showError("", code, errorMsg);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        // tabIndex is sent unchanged and selects which list the server returns.
        map.put("tabIndex", tabIndex);
        map.put("page", page);
        map.put("size", size);
        projectBiz.getMyResponsibleOrderList(map, lifecycle, mCallback, tag);
    }

    /**
     * 改变不公开状态
     */
    public void toggleProjectOpens(final MyProjectBean orderData){

        RHttpCallback callback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jSonElement) {
                // The response body is ignored. Only success or failure decides what the view is
                // told.
                return null;
            }

            @Override
            public void onSuccess(String data) {
                if (isViewAttached()) {
                    // The orderData instance passed in is handed back. True goes with success, and
                    // false goes with error or cancel.
                    getView().showManagerProjects(true, orderData);
                }
            }

            @Override
            public void onError(int errCode, String errorMessage) {
                if (isViewAttached()) {
                    getView().showManagerProjects(false, orderData);
                    getView().showError("", errCode, errorMessage);
                }
            }

            @Override
            public void onCancel() {
                // onCancel also reports the toggle as not applied (false).
                if (isViewAttached()) {
                    getView().showManagerProjects(false, orderData);
                }
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderData.getOrderId());
        // The role is always sent as "pm".
        params.put("role", "pm");//角色
        // Sends the flipped value. A current opens of 0 sends 1, and any other value (1, for
        // example) sends 0.
        params.put("opens",orderData.getOpens() == 0 ? 1 : 0);//操作类型

        projectBiz.saveIsNoOpen(params, lifecycle,callback);
    }
}
