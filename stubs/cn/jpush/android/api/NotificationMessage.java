// Stand-in written for this project for the JPush Android SDK (cn.jpush.android.api.NotificationMessage):
// a shown notification, with the public fields the app reads; notificationExtras is the JSON the
// sender attached.
package cn.jpush.android.api;

public class NotificationMessage {

    public int notificationId;
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", msgId='" + msgId
                + "', notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
