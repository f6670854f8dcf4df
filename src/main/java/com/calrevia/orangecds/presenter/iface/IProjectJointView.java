/*
 * Recycler-style view that receives a ProjectMembersBean together with a success flag.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.ProjectMembersBean;

public interface IProjectJointView extends MvpView,IRecyclerView {

    void showProjectMembers(boolean isOK, ProjectMembersBean projectMembersBean);
}
