/*
 * connect replaces any open socket with a new OkHttp socket. Its listener forwards open, message
 * and close events to the handler, filtering messages by the options' size limit. The sendMessage
 * methods write to whichever socket connect made last.
 */
package com.calrevia.orangecds.webSocket;

import com.calrevia.orangecds.webSocket.types.WebSocketOptions;

import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One WebSocket client connection (on OkHttp). Messages larger than the options' limit are dropped.
 */
public class WebSocketConnection {

    /**
     * One client per connection object, reused by every connect.
     */
    private final OkHttpClient client = new OkHttpClient();

    private WebSocket webSocket;

    /**
     * Throws IllegalArgumentException when wsUri is not a ws:// or wss:// url.
     */
    public void connect(String wsUri, final WebSocketConnectionHandler handler, final WebSocketOptions options) {
        final WebSocketOptions opts = options == null ? new WebSocketOptions() : options;
        // The request is built before the old socket is closed, so a bad URL throws and leaves the
        // current connection open.
        Request request = new Request.Builder().url(wsUri).build();
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                handler.onOpen();
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                // The limit is counted in UTF-8 bytes, not characters. With the 131072 default,
                // 50000 Chinese characters make 150000 bytes and are dropped.
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                if (bytes.length > opts.getMaxMessagePayloadSize()) {
                    return;
                }
                if (opts.isReceiveTextMessagesRaw()) {
                    handler.onMessage(bytes, false);
                } else {
                    handler.onMessage(text);
                }
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                if (bytes.size() <= opts.getMaxMessagePayloadSize()) {
                    handler.onMessage(bytes.toByteArray(), true);
                }
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                handler.onClose(code, reason);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                // A failure with no close handshake is reported as code 1006 with the exception's
                // message.
                handler.onClose(1006, t.getMessage());
            }
        });
    }

    public void sendMessage(String payload) {
        // Before connect, sends are dropped silently.
        if (webSocket != null) {
            webSocket.send(payload);
        }
    }

    public void sendMessage(byte[] payload, boolean isBinary) {
        if (webSocket != null) {
            if (isBinary) {
                webSocket.send(ByteString.of(payload));
            } else {
                // Non-binary bytes are decoded as UTF-8 and sent as a text frame.
                webSocket.send(new String(payload, StandardCharsets.UTF_8));
            }
        }
    }
}
