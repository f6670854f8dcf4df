/*
 * Single callback with the same four values as IOrderView.showGoodsOrderInfo, but with the bean
 * placed before the flag.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.GoodsInfoBean;

public interface IProgramStorageView  extends MvpView{

    void showProgramStorageResult(GoodsInfoBean result,boolean isOK,int requestCode,String extra);
}
