/*
 * Listener for four events: a result code with the request body map and the raw response body, an
 * open toggle with success, an open status with a session key and name, and a team notification.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.TeamNotificationBodyBean;

import java.util.Map;

public interface OnCustomInfoCommonListener extends MvpView {
    void onCustomInfoResult(int code,Map<String, Object> requestBodyMap,String body);
    void onCustomInfoToggle(boolean isOpen,boolean isSuccess);
    void onCustomInfoStatus(boolean isOpen,String sessionKey, String sessionName);
    void onTeamNotification(int typeChatroom,boolean isSelf,TeamNotificationBodyBean bodyBean);
}
