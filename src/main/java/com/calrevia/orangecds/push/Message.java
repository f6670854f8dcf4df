/*
 * Carries one push message or notification in a form that does not depend on the channel. The
 * notification id, message id, title, text, extra data and source channel are all filled through
 * the setters.
 */
package com.calrevia.orangecds.push;

import com.calrevia.orangecds.push.utils.Target;

/**
 * One push message or notification as handed to PushInterface, whatever channel it came from.
 */
public class Message {

    /**
     * notifyID is an int, while messageID is kept as the string the channel supplies.
     */
    private int notifyID;
    private String messageID;
    private String title;
    private String message;
    /**
     * extra holds any additional payload as a single string, so structured data must be parsed by
     * whoever reads it.
     */
    private String extra;
    /**
     * target records which push channel delivered the message.
     */
    private Target target;

    public void setNotifyID(int notifyID) {
        this.notifyID = notifyID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTarget(Target target) {
        this.target = target;
    }
}
