/*
 * View contract for file uploads that reports per-file progress with index and count, an error
 * message, the resulting FileInfoBean list, and a project-info message.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.FileInfoBean;

import java.io.File;
import java.util.List;

public interface IUploadFileView extends MvpView {
    /**
     * 上传文件反馈
     */
    void showUploadedFiles(List<FileInfoBean> fbs);

    /**
     * 上传进度
     */
    void onUploadProgress(File file, long totalSize, long size, float p, int index, int count);

    /**
     * 上传失败
     */
    void onUploadError(String msg);

    /**
     * 修改项目反馈
     */
    void showProjectInfosMessage(String msg);
}
