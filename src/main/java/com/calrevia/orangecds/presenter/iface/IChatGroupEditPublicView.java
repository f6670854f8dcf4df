/*
 * View callback that receives a single success flag after the chat group's public setting is
 * edited.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

public interface IChatGroupEditPublicView extends MvpView{

    void showChatGroupPublicSetting(boolean isOK);
}
