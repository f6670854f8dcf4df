/*
 * Project details view that receives a message with a success flag, an advisory chat-group bean
 * with an isAdvisory flag, and a signal that a refresh has finished.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.AdvisoryChatGroupBean;

public interface INewProjectDetailsView extends MvpView {

    void showNewProjectResult(String msg, boolean isOk);

    void showAdvisoryChatGroup(AdvisoryChatGroupBean bean, boolean isAdvisory);

    void onNewProjectDetailsRefreshed();

}
