/*
 * Runs a background service that opens a WebSocket connection as soon as it is created and sends
 * every received text or binary message straight back over the same connection. onCreate must
 * build the options and the handler before calling connect, because connect passes both fields to
 * the connection. onBind returns null, so clients that bind get no binder.
 */
package com.calrevia.orangecds.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.webSocket.WebSocketConnection;
import com.calrevia.orangecds.webSocket.WebSocketConnectionHandler;
import com.calrevia.orangecds.webSocket.types.WebSocketOptions;

public class PushService extends Service {

    private final String placeholder = "";
    private WebSocketConnection connection = new WebSocketConnection();
    private WebSocketOptions options;
    private WebSocketConnectionHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();

        options = new WebSocketOptions();
        options.setReceiveTextMessagesRaw(true);
        // Both limits are 16 * 1024 * 1024 = 16,777,216 bytes, so any message up to that size also
        // fits in a single frame.
        options.setMaxMessagePayloadSize(16 * 1024 * 1024);
        options.setMaxFramePayloadSize(16 * 1024 * 1024);

        handler = new WebSocketConnectionHandler() {
            @Override
            public void onOpen() {
                LogUtils.d("PushService", "WebSocket Open");
            }

            @Override
            public void onMessage(String payload) {
                connection.sendMessage(payload);
            }

            @Override
            public void onMessage(byte[] payload, boolean isBinary) {
                connection.sendMessage(payload, isBinary);
            }

            @Override
            public void onClose(int code, String reason) {
                LogUtils.d("PushService", "WebSocket Clonse");
            }
        };

        connect();
    }

    private void connect() {
        try {
            // An exception here is only logged, and connect is not called again, so the service
            // then keeps running without a connection.
            connection.connect("/account=123&password=YOUR_PASSWORD", handler, options);
        } catch (Exception e) {
            LogUtils.e("PushService", "WebSocket Error");
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
