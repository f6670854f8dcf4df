/*
 * Describes one price option for buying a right: id, name, buy code, amount in fen, docking and
 * limit counts, validity term and labels. haveSelected is the only writable field.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 权益价格选项（金额单位：分）
 */
public class RightPriceBean implements Serializable {
    private String id;
    private String name;
    private String buyCode;
    /**
     * amount is an Integer, not an int, so it is null when absent, and unboxing a null into an int
     * throws NullPointerException.
     */
    private Integer amount;
    private int dockingTimes;
    private int limitTimes;
    private String validityTermName;
    private String bootstrapLabels;
    private boolean haveSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBuyCode() {
        return buyCode;
    }

    public Integer getAmount() {
        return amount;
    }

    public int getDockingTimes() {
        return dockingTimes;
    }

    public int getLimitTimes() {
        return limitTimes;
    }

    public String getValidityTermName() {
        return validityTermName;
    }

    public String getBootstrapLabels() {
        return bootstrapLabels;
    }

    public boolean isHaveSelected() {
        return haveSelected;
    }

    public void setHaveSelected(boolean haveSelected) {
        this.haveSelected = haveSelected;
    }
}
