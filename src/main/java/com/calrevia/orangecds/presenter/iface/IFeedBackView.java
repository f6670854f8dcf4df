/*
 * Feedback view that adds a success callback to whatever IUploadFileView declares.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

public interface IFeedBackView extends MvpView,IUploadFileView{

    void showFeedBackResult(boolean isOk);

}
