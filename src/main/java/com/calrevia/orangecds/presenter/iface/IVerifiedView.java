/*
 * View callback for a submit-state flag and for a DicBean list that comes with a success flag.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.DicBean;

import java.util.List;

/**
 * 描述：代表用户认证界面UI接口
 */
public interface IVerifiedView extends MvpView {
    void showVerifyState(boolean isSubmit);
    void showDicList(boolean isSuccess, List<DicBean> list);
}
