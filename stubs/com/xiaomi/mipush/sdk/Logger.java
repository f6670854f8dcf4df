// Stand-in written for this project for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk.Logger): the
// logger set here gets the stand-in's log lines.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface loggerInterface) {
        logger = loggerInterface;
        if (logger != null) {
            logger.setTag(context.getPackageName());
        }
    }

    static void log(String content) {
        if (logger != null) {
            logger.log(content);
        }
    }
}
