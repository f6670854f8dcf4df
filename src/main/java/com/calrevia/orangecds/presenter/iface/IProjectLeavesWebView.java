/*
 * Web-rendered leave list view. It receives a raw List with paging data and an HTML string, a
 * success flag, a loading switch, and a signal that loading has finished.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.PageableBean;

import java.util.List;

public interface IProjectLeavesWebView extends MvpView {

    void showProjectLeavesWeb(List list, PageableBean pageable, String html);

    void showProjectLeavesWebResult(boolean isOk);

    void setProjectLeavesWebLoading(boolean isOk);

    void onProjectLeavesWebLoaded();
}
