/*
 * Describes one order waiting for an invoice, with its id, number, summary, paid amount and
 * creation time.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 待开票订单
 */
public class MyInvoicePendingBean implements Serializable {
    private long id;
    private String orderNo;
    private String orderBrief;
    private long amountPaid;
    private Date createTime;
    /**
     * selected starts false on each new object and is the only field with a setter, so it holds
     * the pick state in the list.
     */
    private boolean selected;

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderBrief() {
        return orderBrief;
    }

    public long getAmountPaid() {
        return amountPaid;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
