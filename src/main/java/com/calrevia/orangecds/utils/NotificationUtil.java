/*
 * Posts status-bar notifications that open a given activity intent, each under a fresh id, and can
 * clear them all. showNotification creates the channel on Android 8+, wraps the intent in a
 * PendingIntent and builds the notification. The shared counter keeps the posts apart.
 */
package com.calrevia.orangecds.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calrevia.orangecds.R;

/**
 * 系统通知栏消息
 */
public class NotificationUtil {
    /**
     * This is used as both the PendingIntent request code and the notification id, then advanced.
     * A new post therefore neither replaces an earlier notification nor, with FLAG_UPDATE_CURRENT,
     * overwrites its intent's extras. It starts again at 1 in each new process.
     */
    private static int notificationId = 1;

    /**
     * Posts a notification that opens intent when tapped. The channel is created on first use;
     * sound chooses a high-importance channel with the default sound.
     */
    public static void showNotification(String channelName, String channelId, boolean sound, String ticker, String title, String text, Intent intent) {
        Context context = Utils.getApp();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only on Android 8+. There the channel importance, not setDefaults,
        // decides whether sound plays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    sound ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A mutability flag is demanded on Android 12+ when creating a PendingIntent;
            // FLAG_IMMUTABLE exists from 6.0.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // These flags are added to the caller's intent object itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (sound) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }
        manager.notify(notificationId++, builder.build());
    }

    public static void cancelAllNotifications() {
        NotificationManager manager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
