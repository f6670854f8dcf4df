/*
 * Loads one page of purchase records for a scheme and hands it to the attached
 * IProgramBuyListView. loadBuyList cancels any earlier request sharing the same tag. It then
 * builds an RHttpCallback whose parseData turns the JSON array into ProgramBuyItemBean objects,
 * and sends baseId, libraryId, page and size through ProgramBiz. On success the callback passes
 * the parsed list with getPageable() to showPage; on error it calls showEmpty, and cancellation
 * does nothing.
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
import com.calrevia.orangecds.model.ProgramBuyItemBean;
import com.calrevia.orangecds.presenter.iface.IProgramBuyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProgramBuyListPresenter extends BasePresenter<IProgramBuyListView> {
    private ProgramBiz programBiz;
    private LifecycleProvider lifecycle;

    public ProgramBuyListPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        programBiz = new ProgramBiz();
    }

    public void loadBuyList(long baseId,long libraryId,int page,
                            int size,String tag){
        // Cancelling by tag first drops a still-running request made under the same tag, so a slow
        // earlier page cannot arrive after the one asked for now. The same tag is passed to
        // ProgramBiz on the last line so that this request can itself be cancelled later.
        RHttp.cancel(tag);
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseItems(response);
            }

            @Override
            public void onSuccess(Object data) {
                showItems((List<ProgramBuyItemBean>) data);
            }

            @Override
            public void onError(int statusCode, String message) {
                getView().showEmpty();
            }

            @Override
            public void onCancel() {

            }

            public List<ProgramBuyItemBean> parseItems(JsonElement response) {
                return CommandFactory.fromJsonElementList(
                        response,
                        new TypeToken<ArrayList<ProgramBuyItemBean>>() {
                        });
            }

            public void showItems(List<ProgramBuyItemBean> programBuyItemBeans) {
                getView().showPage(programBuyItemBeans, getPageable());
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("baseId",baseId);
        params.put("libraryId",libraryId);
        params.put("page",page);
        params.put("size",size);
        programBiz.getSchemePayRecordList(params,lifecycle,callback,tag);
    }
}
