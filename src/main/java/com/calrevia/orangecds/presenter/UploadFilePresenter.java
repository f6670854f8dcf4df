/*
 * Sends files and order data to the server for an upload screen and reports the outcome to an
 * IUploadFileView. Both upload methods build an RUploadCallback that turns the response into a
 * list of FileInfoBean and forwards progress, success, error and cancel to the view. They then
 * pass it, with the files and the lifecycle provider, to UploadFileBiz and return the RHttp handle
 * it gives back. The two differ only in the loading dialog: upload shows and hides it, and
 * uploadSilently never touches it. Every view call is guarded by isViewAttached, so a result
 * arriving after the view is detached is dropped.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.RHttp;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ProjectBiz;
import com.calrevia.orangecds.biz.UploadFileBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.http.RUploadCallback;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.presenter.iface.IUploadFileView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadFilePresenter extends BasePresenter<IUploadFileView> {
    /**
     * Passed with every request this presenter starts, so each request is handed the screen's
     * lifecycle provider.
     */
    private LifecycleProvider lifecycle;
    private ProjectBiz projectBiz;
    private UploadFileBiz uploadFileBiz;

    public UploadFilePresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        projectBiz = new ProjectBiz();
        uploadFileBiz = new UploadFileBiz();
    }


    /**
     * Shows a blocking loading dialog, then uploads the files. The returned RHttp lets the
     * caller cancel the upload, which ends in onCancel. Success, error and cancel each hide the
     * dialog again.
     */
    public RHttp upload(Map<String, File> files) {
        if (isViewAttached()) {
            getView().showLoading("文件上传中...", true);
        }

        RUploadCallback rUploadCallback=new RUploadCallback<List<FileInfoBean>>() {
            @Override
            public List<FileInfoBean> parseData(JsonElement data) {
                // The response body is converted into the FileInfoBean list that onSuccess
                // receives and passes on to showUploadedFiles.
                ArrayList<FileInfoBean> fileInfos = CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<FileInfoBean>>() {
                });
                return fileInfos;
            }

            // Progress arrives per file, with index and total placing the current file within the
            // batch; all six values are passed to the view unchanged.
            @Override
            public void onProgress(File file, long bytesRead, long totalBytes, float progress, int index, int total) {
                if (isViewAttached()) {
                    getView().onUploadProgress(file, bytesRead, totalBytes, progress, index, total);
                }
            }

            @Override
            public void onSuccess(List<FileInfoBean> fileInfoList) {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    // The loading dialog is hidden before the result is handed over, so the view
                    // may open new UI from showUploadedFiles.
                    getView().showUploadedFiles(fileInfoList);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    getView().onUploadError(message);
                }

            }

            @Override
            public void onCancel() {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    // A cancel reaches the view through the same onUploadError path as a failure,
                    // with a fixed message in place of a server one, so only that text tells the
                    // two apart.
                    getView().onUploadError("取消");
                }
            }
        };

        // The handle from UploadFileBiz is returned as is; it is the caller's only way to cancel
        // this upload.
        return uploadFileBiz.uploadFile(files, lifecycle, rUploadCallback);
    }



    /**
     * Runs the same upload and parsing as upload but never shows or hides the loading dialog, so
     * nothing blocks the screen while progress and results still reach the view.
     */
    public RHttp uploadSilently(Map<String, File> files) {
        isViewAttached();

        RUploadCallback rUploadCallback=new RUploadCallback<List<FileInfoBean>>() {
            @Override
            public List<FileInfoBean> parseData(JsonElement data) {
                ArrayList<FileInfoBean> fileInfos = CommandFactory.fromJsonElementList(data, new TypeToken<ArrayList<FileInfoBean>>() {
                });
                return fileInfos;
            }

            @Override
            public void onProgress(File file, long bytesRead, long totalBytes, float progress, int index, int total) {
                if (isViewAttached()) {
                    getView().onUploadProgress(file, bytesRead, totalBytes, progress, index, total);
                }
            }

            @Override
            public void onSuccess(List<FileInfoBean> fileInfoList) {
                // With no dialog to hide, success goes straight to showUploadedFiles.
                if (isViewAttached()) {
                    getView().showUploadedFiles(fileInfoList);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttached()) {
                    getView().onUploadError(message);
                }

            }

            @Override
            public void onCancel() {
                if (isViewAttached()) {
                    getView().onUploadError("取消");
                }
            }
        };

        return uploadFileBiz.uploadFile(files, lifecycle, rUploadCallback);
    }


    /**
     * Posts orderId, dataType and safeId through uploadOrderData. parseData returns null and the
     * other callbacks have empty bodies, so neither success nor failure reaches the view.
     */
    public void submitOrderData(long orderId, String dataType, String safeId) {
        isViewAttached();

        RHttpCallback<String> rHttpCallback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement data) {
                return null;
            }

            @Override
            public void onSuccess(String info) {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onCancel() {

            }
        };

        // Keys are the parameter names the request sends; orderId is boxed to a Long in the map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("dataType", dataType);
        params.put("safeId", safeId);

        uploadFileBiz.uploadOrderData(params, lifecycle, rHttpCallback);
    }


}
