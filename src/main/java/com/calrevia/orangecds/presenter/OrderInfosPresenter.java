package com.calrevia.orangecds.presenter;

import com.google.a.l;
import com.r.mvp.cn.b_2;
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
public class OrderInfosPresenter extends b_2<IOrderInfosView> {

    private com.trello.rxlifecycle3.b_2 lifecycle;
    private OrderBiz orderBiz;
    private DownloadFileBiz downloadFileBiz;

    public OrderInfosPresenter(com.trello.rxlifecycle3.b_2 lifecycle) {
        this.lifecycle = lifecycle;
        orderBiz = new OrderBiz();
        downloadFileBiz = new DownloadFileBiz();
    }

    /**
     * 上传文件
     */
    public void uploadFile(String path,int position){
        // The callback captures position and hands it back unchanged. This lets the view match
        // each result to the item that started it.
        RUploadCallback<FileInfoBean> callback = new RUploadCallback<FileInfoBean>() {
            @Override
            public FileInfoBean onConvert(l jsonObject) {
                return CommandFactory.parseObject(jsonObject,FileInfoBean.class);
            }
            @Override
            public void onSuccess(FileInfoBean fileInfoBean) {
                // A null parse result counts as failure, so onFileUploaded gets null and false.
                if(fileInfoBean!=null){
                    OrderInfosPresenter.this.a().onFileUploaded(position,fileInfoBean,true);
                }else{
                    OrderInfosPresenter.this.a().onFileUploaded(position,fileInfoBean,false);
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors are reported through onFileUploaded with null and false, not through
                // showError. Each position therefore gets exactly one outcome call.
                OrderInfosPresenter.this.a().onFileUploaded(position,null,false);
            }

            @Override
            public void onProgress(File file, long upFileSize, long fileTotalLength, float percent, int speed, int index) {

            }

            @Override
            public void onCancel() {

            }
        };
        downloadFileBiz.downloadStorageFile(path,lifecycle,callback);
    }

    /**
     * 获取CDS订单
     */
    public void loadMyOrder(long orderId){
        RHttpCallback callback = new RHttpCallback<MyOrderBean>() {
            @Override
            public MyOrderBean onConvert(l jsonObject) {
                return CommandFactory.parseObject(jsonObject,MyOrderBean.class);
            }
            @Override
            public void onSuccess(MyOrderBean myOrderBean) {
                if(OrderInfosPresenter.this.b()){
                    // The loading indicator is cleared on every outcome (success, error and
                    // cancel) before any result is shown.
                    OrderInfosPresenter.this.a().showLoading("",false);
                    OrderInfosPresenter.this.a().onOrderLoaded(true,myOrderBean);
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                if(OrderInfosPresenter.this.b()){
                    OrderInfosPresenter.this.a().showLoading("",false);
                    OrderInfosPresenter.this.a().showError("",errorCode,errorMsg);
                }
            }
            @Override
            public void onCancel() {
                if(OrderInfosPresenter.this.b()){
                    OrderInfosPresenter.this.a().showLoading("",false);
                }
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        // The order id is sent under the key payOrderId.
        params.put("payOrderId", orderId);
        orderBiz.getPayOrderDetailed(params,lifecycle,callback);
    }



}
