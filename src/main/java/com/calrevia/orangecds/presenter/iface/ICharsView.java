/*
 * Empty view type that declares no members beyond those it inherits from MvpView.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

public interface ICharsView extends MvpView {
}
