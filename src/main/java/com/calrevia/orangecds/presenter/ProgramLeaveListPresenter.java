/*
 * Loads pages of discussion entries for a scheme into IProgramLeaveListView. loadLeaveList cancels
 * the previous request under the same tag and sends baseId, libraryId, page and size through
 * ProgramBiz.getSchemeDiscussList. Its callback parses the JSON array into ProgramLeaveItemBean
 * objects. Both the success and error paths check isViewAttached first, so a reply that arrives
 * after the view has detached is dropped.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ProgramBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.ProgramLeaveItemBean;
import com.calrevia.orangecds.presenter.iface.IProgramLeaveListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//方案留言列表
public class ProgramLeaveListPresenter extends BasePresenter<IProgramLeaveListView> {
    private ProgramBiz programBiz;
    private LifecycleProvider lifecycle;

    public ProgramLeaveListPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        programBiz = new ProgramBiz();
    }

    /**
     *
     * @param baseId 请求的单基id
     * @param libraryId 图库id
     * @param page  页数
     * @param size  每页数
     * @param tag 取消请求标记
     */
    public void loadLeaveList(long baseId, long libraryId, int page, int size, String tag) {
        // If page 2 is still loading when page 3 is requested under the same tag, the page 2
        // request is cancelled here, so only the newest page can reach the view.
        RHttp.cancel(tag);
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseLeaveItems(response);
            }

            @Override
            public void onSuccess(Object data) {
                showLeaveItems((List<ProgramLeaveItemBean>) data);
            }

            @Override
            public void onError(int statusCode, String message) {
                // On error the list switches to its empty state before the message is shown.
                if (isViewAttached()){
                    getView().showEmpty();
                    getView().showError("",statusCode,message);
                }
            }

            @Override
            public void onCancel() {

            }

            public List<ProgramLeaveItemBean> parseLeaveItems(JsonElement response) {
                return CommandFactory.fromJsonElementList(response,
                        new TypeToken<ArrayList<ProgramLeaveItemBean>>(){});
            }

            public void showLeaveItems(List<ProgramLeaveItemBean> data) {
                if (isViewAttached()){
                    // The list is passed together with the callback's getPageable() value, so the
                    // view receives the paging data alongside the items.
                    getView().showPage(data,getPageable());
                }
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("baseId",baseId);
        params.put("libraryId",libraryId);
        params.put("page",page);
        params.put("size",size);
        programBiz.getSchemeDiscussList(params,lifecycle,callback,tag);
    }
}
