/*
 * Holds one attachment reference and its attachment number for an order definition document. Both
 * are read-only.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 订单定义书
 */
public class DefinitionBookBean implements Serializable {
    private String attachment;
    private String attachmentNumber;

    public String getAttachment() {
        return attachment;
    }

    public String getAttachmentNumber() {
        return attachmentNumber;
    }
}
