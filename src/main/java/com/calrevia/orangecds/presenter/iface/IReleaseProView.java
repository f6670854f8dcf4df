/*
 * View callback that takes a success flag together with a ReleaseProjectResult object.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.ReleaseProjectResult;

public interface IReleaseProView extends MvpView {
    void showReleaseProjectResult(boolean isSuccess,ReleaseProjectResult projectResult);
}
