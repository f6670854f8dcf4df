/*
 * Plain callback interface, not an MvpView, with a single method that takes no arguments.
 */
package com.calrevia.orangecds.presenter.iface;

/**
 * 弹窗关闭监听器
 */
public interface IDialogDismissListener {

    void onDialogDismissed();
}
