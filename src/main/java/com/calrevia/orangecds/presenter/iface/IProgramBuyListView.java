/*
 * Declares no methods and has the same supertypes as IBuyProgramListView: MvpView and
 * IRecyclerView.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

public interface IProgramBuyListView extends MvpView,IRecyclerView {
}
