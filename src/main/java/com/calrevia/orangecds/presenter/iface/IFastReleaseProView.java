/*
 * View contract for quick project release: it receives a ReleaseProjectResult with a success flag,
 * plus a loading switch.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.ReleaseProjectResult;

public interface IFastReleaseProView extends MvpView{

    void showFastReleaseResult(boolean isOK,ReleaseProjectResult result);

    void setFastReleaseLoading(boolean isOK);
}
