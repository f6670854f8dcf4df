/*
 * Hands a local file path to DownloadFileBiz.downloadStorageFile together with an RUploadCallback.
 * The callback parses the server reply into a FileInfoBean. It calls showProInfoFile with the
 * caller's type echoed back: the bean with true on success, or null with false on error. View
 * updates are skipped once the view has detached.
 */
package com.calrevia.orangecds.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.ChatGroupBiz;
import com.calrevia.orangecds.biz.DownloadFileBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RUploadCallback;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.presenter.iface.IProInfoFileView;

import java.io.File;

//工程信息文件上传
public class ProjectInfoFilePresenter extends BasePresenter<IProInfoFileView> {
    private LifecycleProvider lifecycle;
    private ChatGroupBiz chatGroupBiz;
    private DownloadFileBiz downloadFileBiz;

    public ProjectInfoFilePresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        chatGroupBiz = new ChatGroupBiz();
        downloadFileBiz = new DownloadFileBiz();
    }

    /**
     * 上传文件
     */
    public void uploadFile(String filePath,int type){
        // RUploadCallback adds onProgress to the usual parse, success, error and cancel hooks.
        // Progress and cancellation are both ignored here, so the view hears only the final
        // result.
        RUploadCallback callback = new RUploadCallback() {
            @Override
            public Object parseData(JsonElement response) {
                return parseFileInfo(response);
            }

            @Override
            public void onSuccess(Object data) {
                showFileInfo((FileInfoBean) data);
            }

            @Override
            public void onError(int statusCode, String message) {
                // The error message is shown first, then the type is reported with a null bean and
                // false, so the view learns which type failed.
                if (isViewAttached()){
                    getView().showError("",statusCode,message);
                    getView().showProInfoFile(type,null,false);
                }
            }

            @Override
            public void onProgress(File currentFile, long total, long currentLength,
                          float progress, int currentIndex, int totalCount) {

            }

            @Override
            public void onCancel() {
            }

            public FileInfoBean parseFileInfo(JsonElement response) {
                return (FileInfoBean) CommandFactory.fromJsonElement(response,
                        FileInfoBean.class);
            }

            public void showFileInfo(FileInfoBean bean) {
                if (isViewAttached()){
                    getView().showProInfoFile(type,bean,true);
                }
            }
        };
        // type is not sent with the file; it lives only in the callback and is handed back to the
        // view with the result.
        downloadFileBiz.downloadStorageFile(filePath,lifecycle,callback);
    }
}
