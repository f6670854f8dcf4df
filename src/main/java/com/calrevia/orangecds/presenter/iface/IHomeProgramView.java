/*
 * Home program view. A presenter supplies a BusinessFilterModel, pages of results as a raw List
 * with PageableBean and a request code, and a tab index to select.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.BusinessFilterModel;
import com.calrevia.orangecds.model.PageableBean;

import java.util.List;

public interface IHomeProgramView extends MvpView {

    void showProgramFilter(BusinessFilterModel result);

    void showProgramList(List list, PageableBean pageable, int requestCode);

    void setProgramTab(int index);
}
