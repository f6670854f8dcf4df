/*
 * Loads one business opportunity's details and follows or unfollows it, driving an
 * IBusinessDetailsView. Each action first shows a loading indicator if the view is attached, then
 * sends its request through ProjectBiz or FollowBiz. Both the success and the error callbacks hide
 * that indicator before they show the result or the error. Follow and unfollow ignore the reply
 * body and hand back the same BusinessDetailsModel they were given.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.FollowBiz;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.BusinessDetailsModel;
import com.calrevia.orangecds.model.BusinessModel;
import com.calrevia.orangecds.presenter.iface.IBusinessDetailsView;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 注释:  商机详情的模型层处理
 */
public class BusinessDetailsPresenter extends BasePresenter<IBusinessDetailsView> {

    private LifecycleProvider lifecycleProvider;
    private ProjectBiz projectBiz;

    /**
     * Used only by cancelFollow and follow. loadBusinessDetails goes through projectBiz.
     */
    private FollowBiz followBiz;


    /**
     * Constructor
     * @param lifecycleProvider
     */
    public BusinessDetailsPresenter(LifecycleProvider lifecycleProvider) {

        this.lifecycleProvider = lifecycleProvider;
        projectBiz = new ProjectBiz();
        followBiz = new FollowBiz();
    }

    /**
     * 加载商机项目详情
     * @param bean
     */
    public void loadBusinessDetails(@Nullable BusinessModel bean, String tagRequest) {
        // Uses the same tagRequest that getBusinessInfo receives below.
        RHttp.cancel(tagRequest);
        if(isViewAttached()){
            getView().showLoading("加载中,请稍等....",true);
        }
        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement data) {
                return parseDetails(data);
            }

            @Override
            public void onSuccess(Object result) {
                handleDetails((BusinessDetailsModel)result);
            }

            @Override
            public void onError(int code, String errorMsg) {
                if(BusinessDetailsPresenter.this.isViewAttached()){
                    BusinessDetailsPresenter.this.getView().showLoading(null,false);
                    // Unlike cancelFollow and follow, this passes the message through
                    // InfoConst.getErrorMessage together with the code. The view can therefore
                    // receive a mapped text rather than the raw one.
                    BusinessDetailsPresenter.this.getView().showError("", code, InfoConst.getErrorMessage(code, errorMsg));
                }
            }

            @Override
            public void onCancel() {

            }

            public BusinessDetailsModel parseDetails(JsonElement data) {
                // Null data gives a null result, so showBusinessDetails can receive null.
                if (data == null) {
                    return null;
                }
                return (BusinessDetailsModel) CommandFactory.fromJsonElement(data, BusinessDetailsModel.class);
            }

            public void handleDetails(BusinessDetailsModel result) {
                if(BusinessDetailsPresenter.this.isViewAttached()){
                    // The indicator is hidden before the details are shown, and this also happens
                    // when the result is null.
                    BusinessDetailsPresenter.this.getView().showLoading(null,false);
                    BusinessDetailsPresenter.this.getView().showBusinessDetails(result);
                }
            }
        };

        //请求参数
        Map<String, Object> params = new HashMap<>();
        // With a null bean, the request is sent with an empty map and no orderId.
        if (bean != null) {
            params.put("orderId", bean.getOrderId());
        }

        projectBiz.getBusinessInfo( params, lifecycleProvider, httpCallback, tagRequest);
    }


    /**
     * 取消关注
     * @param detailsModel
     */
    public void cancelFollow(BusinessDetailsModel detailsModel) {

        if(isViewAttached()){
            getView().showLoading("取消关注,请稍等....",true);
        }

        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement data) {
                // Returns the reply unparsed. onSuccess never reads it and reports detailsModel
                // instead.
                return data;
            }

            @Override
            public void onSuccess(Object result) {
                if(BusinessDetailsPresenter.this.isViewAttached()){
                    BusinessDetailsPresenter.this.getView().showLoading(null,false);
                    // Unfollow success calls showBusinessDetailsSaved, while follow success calls
                    // showBusinessDetailsUpdated. The model goes back as given, with no field
                    // changed here.
                    BusinessDetailsPresenter.this.getView().showBusinessDetailsSaved(detailsModel);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if(BusinessDetailsPresenter.this.isViewAttached()) {
                    BusinessDetailsPresenter.this.getView().showLoading(null, false);
                    BusinessDetailsPresenter.this.getView().showError("", code, errorMsg);
                }
            }

            // Does nothing. Only onSuccess and onError hide the loading indicator.
            @Override
            public void onCancel() {

            }
        };

        Map<String, Object> params = new HashMap<>();
        // detailsModel must not be null. getOrderId is called on it here, after the loading
        // indicator has already been shown.
        params.put("orderId", detailsModel.getOrderId());

        followBiz.cancelFollowOrder(params, lifecycleProvider, httpCallback);

    }

    /**
     * 关注
     * @param detailsModel
     */
    public void follow(BusinessDetailsModel detailsModel) {

        if(isViewAttached()){
            getView().showLoading("关注中,请稍等....",true);
        }

        RHttpCallback httpCallback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement data) {
                return data;
            }

            @Override
            public void onSuccess(Object result) {
                if(BusinessDetailsPresenter.this.isViewAttached()){
                    BusinessDetailsPresenter.this.getView().showLoading(null,false);
                    BusinessDetailsPresenter.this.getView().showBusinessDetailsUpdated(detailsModel);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if(BusinessDetailsPresenter.this.isViewAttached()) {
                    BusinessDetailsPresenter.this.getView().showLoading(null, false);
                    BusinessDetailsPresenter.this.getView().showError("", code, errorMsg);
                }
            }

            @Override
            public void onCancel() {

            }
        };

        Map<String, Object> params = new HashMap<>();
        // The key is followId here and orderId in cancelFollow, though both carry
        // detailsModel.getOrderId().
        params.put("followId", detailsModel.getOrderId());
        params.put("followType", 1);//1.我的关注(商机)； 2.我的关注（需求）

        followBiz.saveFollowOrder(params, lifecycleProvider, httpCallback);

    }

}
