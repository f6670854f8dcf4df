/*
 * Backs a scheme detail screen through IProgramInfosView with five independent requests: checking
 * the issuer's account, loading scheme details, updating the cost, creating a pay order and saving
 * a discussion entry. Each method builds its own anonymous RHttpCallback and fills a HashMap of
 * parameters. It passes both, with the shared LifecycleProvider, to ProgramBiz or OrderBiz.
 * Whatever parseData returns is what onSuccess receives. The view-data methods report failure as a
 * false flag plus null and then call showError; the two write methods turn off a status flag
 * before showError.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.OrderBiz;
import com.calrevia.orangecds.biz.ProgramBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.CheckOpenAccount;
import com.calrevia.orangecds.model.PayGoodsOrderBean;
import com.calrevia.orangecds.model.ProgramInfosBean;
import com.calrevia.orangecds.presenter.iface.IProgramInfosView;

import java.util.HashMap;

public class ProgramInfosPresenter extends BasePresenter<IProgramInfosView> {
    private ProgramBiz programBiz;
    /**
     * Handed to every biz call so each request is bound to the owning screen's lifecycle.
     */
    private LifecycleProvider lifecycle;
    private OrderBiz orderBiz;

    public ProgramInfosPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        programBiz = new ProgramBiz();
        orderBiz = new OrderBiz();
    }

    /**
     * The view gets true with the parsed CheckOpenAccount, or false with null when the reply
     * parses to null or the request fails; only the failure case also shows an error message.
     */
    public void loadOpenAccount(long libraryId,long baseId){
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseOpenAccount(response);
            }

            @Override
            public void onSuccess(Object data) {
                showOpenAccount((CheckOpenAccount) data);
            }

            @Override
            public void onError(int statusCode, String message) {
                getView().showOpenAccountCheck(false,null);
                getView().showError("",statusCode,message);
            }

            @Override
            public void onCancel() {

            }

            public CheckOpenAccount parseOpenAccount(JsonElement response) {
                return (CheckOpenAccount) CommandFactory.fromJsonElement(response,
                        CheckOpenAccount.class);
            }

            public void showOpenAccount(CheckOpenAccount checkOpenAccount) {
                // A reply that parses to null counts as no account rather than an error, so no
                // error text is shown for it.
                if (checkOpenAccount != null){
                    getView().showOpenAccountCheck(true,checkOpenAccount);
                }else {
                    getView().showOpenAccountCheck(false,checkOpenAccount);
                }
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("libraryId",libraryId);
        params.put("baseId",baseId);
        programBiz.checkIssuerOpenAccount(params,lifecycle,callback);
    }

    /**
     * infoType is not sent to the server; the callback captures it and echoes it back in every
     * showProgramInfos call, so the view can tell which request a result belongs to.
     */
    public void loadProgramInfos(long libraryId,long baseId,int infoType){
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseProgramInfos(response);
            }

            @Override
            public void onSuccess(Object data) {
                showProgramInfos((ProgramInfosBean) data);
            }

            @Override
            public void onError(int statusCode, String message) {
                getView().showProgramInfos(false,null,infoType);
                getView().showError("",statusCode,message);
            }

            @Override
            public void onCancel() {

            }

            public ProgramInfosBean parseProgramInfos(JsonElement response) {
                return (ProgramInfosBean) CommandFactory.fromJsonElement(response,
                        ProgramInfosBean.class);
            }

            public void showProgramInfos(ProgramInfosBean bean) {
                // Same rule as the account check: a body that parses to null is reported with
                // false and no error message.
                if (bean == null) {
                    getView().showProgramInfos(false,bean,infoType);
                }else {
                    getView().showProgramInfos(true,bean,infoType);
                }
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("libraryId",libraryId);
        params.put("baseId",baseId);
        programBiz.getSchemeDetailed(params,lifecycle,callback);
    }

    /**
     * 更新方案成本价格
     */
    public void submitCost(long cost, long baseId, long libraryId) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseSubmitResult(response);
            }

            @Override
            public void onSuccess(Object data) {
                showSubmitResult((String) data);
            }

            @Override
            public void onError(int statusCode, String message) {
                // The loading flag carries the outcome of the cost update: false here on failure,
                // true in showSubmitResult on success.
                getView().setProgramInfosLoading(false);
                getView().showError("",statusCode,message);
            }

            public void showSubmitResult(String o) {
                getView().setProgramInfosLoading(true);
            }

            @Override
            public void onCancel() {

            }

            // Returns null for every response, so showSubmitResult always receives null and the
            // body is never read.
            public String parseSubmitResult(JsonElement response) {
                return null;
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("cost",cost);
        params.put("baseId",baseId);
        params.put("libraryId",libraryId);
        programBiz.updateSchemeCost(params,lifecycle,callback);
    }

    /**
     * Sends the price, goods and order ids together with categoryCode 4001 to
     * OrderBiz.createCdsPayOrder. Unlike the two load methods, success reports true even if the
     * parsed PayGoodsOrderBean is null.
     */
    public void createPayOrder(long goodsPrice,long goodsId,long orderId){
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parsePayOrder(response);
            }

            @Override
            public void onSuccess(Object data) {
                showPayOrder((PayGoodsOrderBean) data);
            }

            @Override
            public void onError(int statusCode, String message) {
                getView().showProgramPayOrder(false,null);
                getView().showError("",statusCode,message);
            }

            @Override
            public void onCancel() {

            }

            public PayGoodsOrderBean parsePayOrder(JsonElement response) {
                return (PayGoodsOrderBean) CommandFactory.fromJsonElement(response,
                        PayGoodsOrderBean.class);
            }

            public void showPayOrder(PayGoodsOrderBean bean) {
                getView().showProgramPayOrder(true,bean);
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("goodsPrice",goodsPrice);
        params.put("goodsId",goodsId);
        params.put("orderId",orderId);
        params.put("categoryCode",4001);
        orderBiz.createCdsPayOrder(params,lifecycle,callback);
    }

    /**
     * 保存方案留言
     */
    public void updateEntry(String content, long entryId, long entryBaseId) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseUpdateResult(response);
            }

            @Override
            public void onSuccess(Object data) {
                showUpdateResult((String) data);
            }

            @Override
            public void onError(int statusCode, String message) {
                getView().setProgramInfosRefreshing(false);
                getView().showError("",statusCode,message);
            }

            public void showUpdateResult(String o) {
                getView().setProgramInfosRefreshing(true);
            }

            @Override
            public void onCancel() {

            }

            // As in submitCost, the body is never parsed. Only the refreshing flag tells the view
            // whether the entry was saved: true on success, false on error.
            public String parseUpdateResult(JsonElement response) {
                return null;
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("content",content);
        params.put("entryId",entryId);
        params.put("entryBaseId",entryBaseId);
        programBiz.saveSchemeDiscuss(params,lifecycle,callback);
    }

}
