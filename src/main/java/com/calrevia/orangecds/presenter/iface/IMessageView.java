/*
 * Two flag callbacks: one reports whether unread messages exist, the other whether a read request
 * succeeded.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

/**
 * 信息提醒接口
 */
public interface IMessageView extends MvpView{

    void showMessageUnreadState(boolean isUnread);

    void showMessageReadResult(boolean isOk);

}
