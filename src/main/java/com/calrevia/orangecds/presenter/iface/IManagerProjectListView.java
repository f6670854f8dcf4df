/*
 * Recycler-style view that receives a MyProjectBean together with a success flag.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.MyProjectBean;

public interface IManagerProjectListView extends MvpView,IRecyclerView {

    void showManagerProjects(boolean isOK, MyProjectBean bean);

}
