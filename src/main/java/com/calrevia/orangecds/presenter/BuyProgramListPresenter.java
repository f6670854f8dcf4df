/*
 * Loads one page of programs the user has bought and hands it to IBuyProgramListView.
 * loadProgramList first cancels by the caller's tag, then sends page and size to
 * ProgramBiz.getMyPaySchemeList under that same tag. The reply is parsed into a List of
 * ProgramBean. On success the list goes to showPage together with getPageable(). On error
 * showEmpty runs before showError, and both calls happen only while the view is attached.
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
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.presenter.iface.IBuyProgramListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注释:  购买项目方案列表的模型层处理
 */
public class BuyProgramListPresenter extends BasePresenter<IBuyProgramListView> {

    private LifecycleProvider lifecycleProvider;
    private ProgramBiz programBiz;

    /**
     * Constructor
     * @param lifecycleProvider
     */
    public BuyProgramListPresenter(LifecycleProvider lifecycleProvider) {

        this.lifecycleProvider = lifecycleProvider;
        programBiz = new ProgramBiz();
    }


    /**
     * 加载项目方案列表
     * @param page
     * @param size
     * @param tagRequest   //请求的标签：即请求的接口
     */
    public void loadProgramList(int page, int size, String tagRequest) {

        // The same tag is passed to getMyPaySchemeList below.
        RHttp.cancel(tagRequest);

        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement data) {
                return parseList(data);
            }

            @Override
            public void onSuccess(Object result) {
                // The cast matches the type that parseList returns.
                handleList((List<ProgramBean>)result);
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (BuyProgramListPresenter.this.isViewAttached()) {
                    // Refresh is ended explicitly on error. On success only showPage is
                    // called.
                    BuyProgramListPresenter.this.getView().showEmpty();
                    BuyProgramListPresenter.this.getView().showError("", code, errorMsg);
                }
            }

            @Override
            public void onCancel() {

            }

            public List<ProgramBean> parseList(JsonElement data) {
                return CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<ProgramBean>>() {
                });
            }

            // Hands over the list exactly as fromJsonElementList produced it. No check for empty
            // or null is made here.
            public void handleList(List<ProgramBean> result) {
                if (BuyProgramListPresenter.this.isViewAttached()) {
                    BuyProgramListPresenter.this.getView().showPage(result, getPageable());
                }
            }
        };

        //Parameter
        Map<String, Object> params = new HashMap<>();
        // page and size are sent unchecked, and no range is enforced here.
        params.put("page", page);
        params.put("size", size);

        programBiz.getMyPaySchemeList(params, lifecycleProvider, httpCallback, tagRequest);


    }
}
