/*
 * Describes one purchased right: serial number, type, platform, source, status, validity window
 * and usage counts. Every field is read-only, and startTime and endTime are plain strings, so any
 * date handling happens in the code that reads them.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 我的权益
 */
public class MyRightBean implements Serializable {
    private String serialNo;
    private String applicationTypeName;
    private String applyPlatformName;
    private String sourceName;
    private int status;//3已用完 4已过期
    private String startTime;
    private String endTime;
    private int totalTimes;
    private int usedTimes;
    /**
     * surplusTimes is stored as it arrives, not computed from totalTimes minus usedTimes, so the
     * three counts are not checked against each other here.
     */
    private int surplusTimes;

    public String getSerialNo() {
        return serialNo;
    }

    public String getApplicationTypeName() {
        return applicationTypeName;
    }

    public String getApplyPlatformName() {
        return applyPlatformName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getStatus() {
        return status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public int getSurplusTimes() {
        return surplusTimes;
    }
}
