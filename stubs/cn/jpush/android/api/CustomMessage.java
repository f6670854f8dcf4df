// Stand-in written for this project for the JPush Android SDK (cn.jpush.android.api.CustomMessage):
// a pass-through (custom) message, with the public fields the app reads.
package cn.jpush.android.api;

public class CustomMessage {

    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
