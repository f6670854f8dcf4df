/*
 * Order info view that receives a MyOrderBean with a success flag and, separately, a FileInfoBean
 * tagged with a request code and a success flag.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.model.MyOrderBean;

public interface IOrderInfosView extends MvpView{

    void showOrderInfo(boolean isOk, MyOrderBean myOrderBean);

    void showOrderFileInfo(int requestCode,FileInfoBean result,boolean isOk);

}
