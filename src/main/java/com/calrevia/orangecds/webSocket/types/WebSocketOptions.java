/*
 * A mutable holder of one flag and two size limits, each 128 KiB by default.
 */
package com.calrevia.orangecds.webSocket.types;

/**
 * Connection options for WebSocketConnection.
 */
public class WebSocketOptions {

    private boolean receiveTextMessagesRaw;
    /**
     * The limit is in bytes and inclusive. WebSocketConnection delivers a text or binary message
     * of exactly 131072 bytes and drops one a byte larger. The check reads this field for each
     * message, so a new value applies to the next message received.
     */
    private int maxMessagePayloadSize = 128 * 1024;
    private int maxFramePayloadSize = 128 * 1024;

    public boolean isReceiveTextMessagesRaw() {
        return receiveTextMessagesRaw;
    }

    /**
     * When set, text messages reach onMessage(byte[], false) as UTF-8 bytes instead of onMessage(String).
     */
    public void setReceiveTextMessagesRaw(boolean receiveTextMessagesRaw) {
        this.receiveTextMessagesRaw = receiveTextMessagesRaw;
    }

    public int getMaxMessagePayloadSize() {
        return maxMessagePayloadSize;
    }

    public void setMaxMessagePayloadSize(int maxMessagePayloadSize) {
        this.maxMessagePayloadSize = maxMessagePayloadSize;
    }

    public int getMaxFramePayloadSize() {
        return maxFramePayloadSize;
    }

    public void setMaxFramePayloadSize(int maxFramePayloadSize) {
        this.maxFramePayloadSize = maxFramePayloadSize;
    }
}
