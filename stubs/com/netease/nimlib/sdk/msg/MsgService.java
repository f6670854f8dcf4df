/*
 * Stand-in written for this project for the NetEase IM (NIM) SDK, which is not served here and
 * whose cloud cannot be reached. Only the members the app calls.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.LocalServer;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

public class MsgService {

    /**
     * Stores the message and delivers it to every observeReceiveMessage observer, the way the
     * members of the session would receive it. Fails while logged out, and for a team the user is
     * not in.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return LocalServer.sendMessage(message);
    }

    /**
     * Delivers the notification to every observeCustomNotification observer.
     */
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        return LocalServer.sendCustomNotification(notification);
    }

    /**
     * Up to limit stored messages of the anchor's session, older (QUERY_OLD) or newer than the
     * anchor's time, oldest first when asc.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return LocalServer.queryMessages(anchor, direction, limit, asc);
    }

    /**
     * Every message here is sent by the user of this device, and a user's own messages never count
     * as unread.
     */
    public int getTotalUnreadCount() {
        return 0;
    }
}
