/*
 * Project details view. Its callbacks deliver a status int, an advisory chat-group bean, contact
 * info and a ProjectInfosBean, each with a success flag, plus a plain message string. Flag
 * positions vary, so check each signature before changing callers.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.AdvisoryChatGroupBean;
import com.calrevia.orangecds.model.ContactsInfoBean;
import com.calrevia.orangecds.model.ProjectInfosBean;

public interface IProjectDetailsView extends MvpView{

    void showProjectStatus(boolean isOk,int status);

    void showProjectAdvisoryGroup(AdvisoryChatGroupBean bean, boolean isOK);

    void showProjectMessage(String msg);

    void showProjectContact(ContactsInfoBean bean, boolean isOk);

    void showProjectInfos(boolean isOk, ProjectInfosBean bean);
}
