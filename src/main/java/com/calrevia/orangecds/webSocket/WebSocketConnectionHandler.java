package com.calrevia.orangecds.webSocket;

/**
 * Callbacks of one WebSocketConnection; override the ones needed.
 */
public class WebSocketConnectionHandler {

    public void onOpen() {
    }

    public void onMessage(String payload) {
    }

    public void onMessage(byte[] payload, boolean isBinary) {
    }

    public void onClose(int code, String reason) {
    }
}
