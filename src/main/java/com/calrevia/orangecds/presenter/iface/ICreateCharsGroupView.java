/*
 * View contract for creating a chat group: it receives a list of DicBean options and a flag for
 * the loading state.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.DicBean;

import java.util.List;

public interface ICreateCharsGroupView extends MvpView{

    void showDicList(List<DicBean> datas);
    void setCreateChatGroupLoading(boolean isOK);
}
