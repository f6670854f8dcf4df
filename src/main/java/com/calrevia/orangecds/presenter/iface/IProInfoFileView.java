/*
 * Single callback with the same parameter order as IOrderInfosView.showOrderFileInfo: request
 * code, FileInfoBean, then success flag.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.FileInfoBean;

/**
 * 需求方文件
 */
public interface IProInfoFileView extends MvpView{

    void showProInfoFile(int requestCode,FileInfoBean result,boolean isOk);
}
