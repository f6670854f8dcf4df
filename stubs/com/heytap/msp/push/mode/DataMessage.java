// Stand-in written for this project for the OPPO/Heytap push SDK (com.heytap.msp.push.mode.DataMessage):
// a pass-through data message; its content is the string the sender put.
package com.heytap.msp.push.mode;

public class DataMessage {

    private final String content;

    public DataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
