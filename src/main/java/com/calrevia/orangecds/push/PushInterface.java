/*
 * Callbacks that a push provider delivers to the app: registration changes, connection, the
 * received token, alias set, and messages or notifications, including notification clicks.
 */
package com.calrevia.orangecds.push;

import android.content.Context;

public interface PushInterface {

  public void onRegistered(Context context);

  public void onUnregistered(Context context);

  public void onMessage(Context context, Message message);

  public void onNotification(Context context, Message message);

  public void onTokenReceived(Context context, String token);

  public void onConnected(Context context);

  public void onNotificationClicked(Context content, Message message);

  public void onAliasSet(Context context, String alias);

}
