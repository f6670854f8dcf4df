/*
 * Handles two order-detail tasks for an IOrderInfosView. uploadFile hands a local path to
 * DownloadFileBiz with an RUploadCallback and reports the outcome for one list position through
 * showOrderFileInfo, ignoring progress. loadMyOrder fetches one pay order by id through OrderBiz.
 * Every loadMyOrder outcome, including cancel, first hides the loading indicator; success then
 * shows the order and error shows the message.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.DownloadFileBiz;
import com.calrevia.orangecds.biz.OrderBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.http.RUploadCallback;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.model.MyOrderBean;
import com.calrevia.orangecds.presenter.iface.IOrderInfosView;

import java.io.File;
import java.util.HashMap;

/**
 * 订单详情
 */
public class OrderInfosPresenter extends BasePresenter<IOrderInfosView> {

    /**
     * The same lifecycle provider goes with both the OrderBiz and the DownloadFileBiz requests.
     */
    private LifecycleProvider lifecycle;
    private OrderBiz orderBiz;
    private DownloadFileBiz downloadFileBiz;

    public OrderInfosPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        orderBiz = new OrderBiz();
        downloadFileBiz = new DownloadFileBiz();
    }

    /**
     * 上传文件
     */
    public void uploadFile(String path,int position){
        // position is captured by the callback and passed back with every outcome, which ties the
        // result to the item that started the upload.
        RUploadCallback<FileInfoBean> callback = new RUploadCallback<FileInfoBean>() {
            @Override
            public FileInfoBean parseData(JsonElement jsonObject) {
                return (FileInfoBean) CommandFactory.fromJsonElement(jsonObject,FileInfoBean.class);
            }
            @Override
            public void onSuccess(FileInfoBean fileInfoBean) {
                // A null parse result counts as failure, so showOrderFileInfo gets null and false.
                if(fileInfoBean!=null){
                    // These upload callbacks call getView() directly with no isViewAttached()
                    // check, unlike the callbacks in loadMyOrder.
                    OrderInfosPresenter.this.getView().showOrderFileInfo(position,fileInfoBean,true);
                }else{
                    OrderInfosPresenter.this.getView().showOrderFileInfo(position,fileInfoBean,false);
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors are reported through showOrderFileInfo with null and false, not through
                // showError. Each position therefore gets exactly one outcome call.
                OrderInfosPresenter.this.getView().showOrderFileInfo(position,null,false);
            }

            // Progress reports are ignored, so the view hears only the final outcome.
            @Override
            public void onProgress(File file, long upFileSize, long fileTotalLength, float percent, int speed, int index) {

            }

            // Cancellation produces no showOrderFileInfo call for this position.
            @Override
            public void onCancel() {

            }
        };
        // The upload runs through DownloadFileBiz.downloadStorageFile with the stored lifecycle.
        downloadFileBiz.downloadStorageFile(path,lifecycle,callback);
    }

    /**
     * 获取CDS订单
     */
    public void loadMyOrder(long orderId){
        // The response is parsed into a MyOrderBean, and the result is passed to showOrderInfo
        // without a null check.
        RHttpCallback callback = new RHttpCallback<MyOrderBean>() {
            @Override
            public MyOrderBean parseData(JsonElement jsonObject) {
                return (MyOrderBean) CommandFactory.fromJsonElement(jsonObject,MyOrderBean.class);
            }
            @Override
            public void onSuccess(MyOrderBean myOrderBean) {
                if(OrderInfosPresenter.this.isViewAttached()){
                    // Loading is hidden before the order is shown.
                    OrderInfosPresenter.this.getView().showLoading("",false);
                    OrderInfosPresenter.this.getView().showOrderInfo(true,myOrderBean);
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                if(OrderInfosPresenter.this.isViewAttached()){
                    OrderInfosPresenter.this.getView().showLoading("",false);
                    OrderInfosPresenter.this.getView().showError("",errorCode,errorMsg);
                }
            }
            @Override
            public void onCancel() {
                // Cancel only hides loading and shows no message.
                if(OrderInfosPresenter.this.isViewAttached()){
                    OrderInfosPresenter.this.getView().showLoading("",false);
                }
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        // The id is sent under the key payOrderId.
        params.put("payOrderId", orderId);
        orderBiz.getPayOrderDetailed(params,lifecycle,callback);
    }



}
