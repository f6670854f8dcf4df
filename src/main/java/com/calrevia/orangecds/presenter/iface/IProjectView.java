/*
 * Recycler-style view that receives its projects as a raw List, so implementers must cast the
 * elements.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

import java.util.List;

public interface IProjectView extends MvpView, IRecyclerView {

    void showProjects(List projects);

}
