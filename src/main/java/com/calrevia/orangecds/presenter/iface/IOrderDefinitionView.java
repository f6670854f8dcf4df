/*
 * Single callback that hands a DefinitionBookBean to the view along with a success flag.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.DefinitionBookBean;

public interface IOrderDefinitionView extends MvpView{

    void showOrderDefinition(boolean isOk,DefinitionBookBean bean);

}
