/*
 * View contract that receives a BusinessDetailsModel through three callbacks with the same
 * parameter, so the method called tells the view whether the model was first shown, edited or
 * saved.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.BusinessDetailsModel;

public interface IBusinessDetailsView extends MvpView{

    /**
     * 显示详情
     */
    void showBusinessDetails(BusinessDetailsModel model);

    /**
     * 编辑成功刷新
     */
    void showBusinessDetailsUpdated(BusinessDetailsModel model);

    /**
     * 保存成功
     */
    void showBusinessDetailsSaved(BusinessDetailsModel model);
}
