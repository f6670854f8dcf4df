/*
 * Receives JPush SDK events and forwards them to one PushInterface kept in a static field, which
 * JPushManager sets and clears. Custom messages and arriving notifications are copied into a
 * Message tagged Target.JPUSH and passed to onMessage. An opened notification goes to
 * onNotification and then opens HomeActivity. Registration ids go to onTokenReceived. Each handler
 * first calls the SDK's own version, and with no interface registered the events are only logged.
 */
package com.calrevia.orangecds.push.jpush;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.model.PushBean;
import com.calrevia.orangecds.push.Message;
import com.calrevia.orangecds.push.PushInterface;
import com.calrevia.orangecds.push.utils.Target;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.activity.HomeActivity;

public class JPushReceiver extends JPushMessageReceiver {

    /**
     * Static because the system may create a new receiver instance for each event; the latest
     * registerInterface call replaces any earlier listener, and it stays null after
     * clearPushInterface.
     */
    private static PushInterface mPushInterface;

    public static void registerInterface(PushInterface pushInterface) {
        mPushInterface = pushInterface;
    }

    public static PushInterface getPushInterface() {
        return mPushInterface;
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        LogUtils.e("-------[MyReceiver] 接收Registration Id : " + s);

        // The registration id is passed on as the token, the same value JPushManager.getToken2
        // reads through getRegistrationID.
        if (mPushInterface != null)
            mPushInterface.onTokenReceived(context, s);

    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtils.e("-------[MyReceiver] 接收到推送下来的自定义消息: " + customMessage.toString());

        if (mPushInterface != null) {
            // A custom message has no notification id, so NotifyID stays unset on this Message.
            Message message = new Message();
            message.setTitle(customMessage.title);
            message.setMessageID(customMessage.messageId);
            message.setMessage(customMessage.message);
            message.setExtra(customMessage.extra);
            message.setTarget(Target.JPUSH);
            mPushInterface.onMessage(context, message);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtils.e("--------[MyReceiver] 接收到推送下来的通知: " + notificationMessage.toString());

        if (mPushInterface != null) {
            // Arrived and opened notifications are copied field for field in the same way; only
            // the listener method differs.
            Message message = new Message();
            message.setNotifyID(notificationMessage.notificationId);
            message.setMessageID(notificationMessage.msgId);
            message.setTitle(notificationMessage.notificationTitle);
            message.setMessage(notificationMessage.notificationContent);
            message.setExtra(notificationMessage.notificationExtras);
            message.setTarget(Target.JPUSH);
            mPushInterface.onMessage(context, message);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        LogUtils.e("--------[MyReceiver] 用户点击打开了通知: " + notificationMessage.toString());

        if (mPushInterface != null) {
            Message message = new Message();
            message.setNotifyID(notificationMessage.notificationId);
            message.setMessageID(notificationMessage.msgId);
            message.setTitle(notificationMessage.notificationTitle);
            message.setMessage(notificationMessage.notificationContent);
            message.setExtra(notificationMessage.notificationExtras);
            message.setTarget(Target.JPUSH);

            mPushInterface.onNotification(context, message);
        }
        // Runs even when no listener is registered, so tapping a notification always brings up the
        // app.
        openHome(context, notificationMessage.notificationExtras);
    }

    /**
     * A tapped notification opens HomeActivity. When the extras name a page ({"msgType", "msgValue"},
     * see PushBean) HomeActivity opens it; extras without a msgType just open the home screen.
     */
    private static void openHome(Context context, String extras) {
        PushBean pushBean = null;
        if (!StringUtils.isEmpty(extras)) {
            try {
                // Any exception here, such as extras that are not valid JSON, is caught and
                // logged, leaving pushBean null so the home screen still opens.
                pushBean = (PushBean) CommandFactory.fromJson(extras, PushBean.class);
            } catch (Exception e) {
                LogUtils.e("JPush extras are not a PushBean: " + extras);
            }
        }
        if (pushBean != null && pushBean.getMsgType() != null) {
            HomeActivity.startWithPushBean(context, pushBean);
        } else {
            HomeActivity.start(context);
        }
    }


    public static void clearPushInterface() {
        // Later events are only logged; opened notifications still go to openHome.
        mPushInterface = null;
    }

}
