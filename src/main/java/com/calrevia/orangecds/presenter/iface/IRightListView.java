/*
 * Marker that combines MvpView with the paged-list contract of IRecyclerView and adds no methods.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

public interface IRightListView extends MvpView,IRecyclerView {

}
