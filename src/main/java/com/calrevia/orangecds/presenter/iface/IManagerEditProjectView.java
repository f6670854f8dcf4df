/*
 * Recycler-style view for editing projects. It receives a MyOrderDockingBean with a success flag,
 * plus a loading switch.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.MyOrderDockingBean;

public interface IManagerEditProjectView extends MvpView,IRecyclerView {

    void showManagerEditProject(boolean isOK, MyOrderDockingBean bean);

    void setManagerEditLoading(boolean isOK);

}
