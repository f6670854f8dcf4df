/*
 * Holds the parsed reply for the all-recommend setting as three nested plain holders. The outer
 * class is the status envelope with flag, message, error code and exception fields, and it wraps
 * an RtnDataBean. RtnDataBean carries the overall switch and the two long timestamps, and wraps an
 * ItemOpenStatusBean with one switch per item. A reader walks getRtnData() and then
 * getItemOpenStatus(), and either step can return null until it has been set. None of the classes
 * hold any logic.
 */
package com.calrevia.orangecds.model.my;

import java.io.Serializable;

public class SettingAllRecommendBean implements Serializable {
    /**
     * A fixed value keeps serialized instances readable across builds while the field layout stays
     * compatible. Change it if fields are changed incompatibly.
     */
    private static final long serialVersionUID = 944021368930948892L;

    /**
     * rtnType : true
     * rtnData : {"id":19,"itemOpenStatus":{"news":true,"data":true,"plan":true},"allOpenStatus":true,"createTime":1568773711000,"updateTime":1568773767000}
     * rtnMsgNum : 1
     * rtnMsg : 成功
     * errorDetailMsg : null
     * errorCode : 0
     * exception : false
     */

    private boolean rtnType;
    /**
     * This is a reference field, so it stays null until setRtnData runs or the reply fills it. The
     * other fields here are primitives and default to false or 0.
     */
    private RtnDataBean rtnData;
    private int rtnMsgNum;
    private String rtnMsg;
    private String errorDetailMsg;
    private int errorCode;
    private boolean exception;

    public boolean isRtnType() {
        return rtnType;
    }

    public void setRtnType(boolean rtnType) {
        this.rtnType = rtnType;
    }

    public RtnDataBean getRtnData() {
        return rtnData;
    }

    public void setRtnData(RtnDataBean rtnData) {
        this.rtnData = rtnData;
    }

    public int getRtnMsgNum() {
        return rtnMsgNum;
    }

    public void setRtnMsgNum(int rtnMsgNum) {
        this.rtnMsgNum = rtnMsgNum;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }

    public void setRtnMsg(String rtnMsg) {
        this.rtnMsg = rtnMsg;
    }

    public String getErrorDetailMsg() {
        return errorDetailMsg;
    }

    public void setErrorDetailMsg(String errorDetailMsg) {
        this.errorDetailMsg = errorDetailMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isException() {
        return exception;
    }

    public void setException(boolean exception) {
        this.exception = exception;
    }

    /**
     * Declares only a one-argument constructor, so it has no no-argument constructor. id and both
     * times start at 0 and itemOpenStatus starts at null until their setters run.
     */
    public static class RtnDataBean implements Serializable{

        private static final long serialVersionUID = 6732700090001435803L;
        /**
         * id : 19
         * itemOpenStatus : {"news":true,"data":true,"plan":true}
         * allOpenStatus : true
         * createTime : 1568773711000
         * updateTime : 1568773767000
         */

        private int id;
        private ItemOpenStatusBean itemOpenStatus;
        private boolean allOpenStatus;
        private long createTime;
        private long updateTime;

        /**
         * Sets only the overall switch. Code that builds an instance by hand must also call
         * setItemOpenStatus before it reads the per-item switches.
         */
        public RtnDataBean(boolean allOpenStatus) {
            this.allOpenStatus = allOpenStatus;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ItemOpenStatusBean getItemOpenStatus() {
            return itemOpenStatus;
        }

        public void setItemOpenStatus(ItemOpenStatusBean itemOpenStatus) {
            this.itemOpenStatus = itemOpenStatus;
        }

        public boolean isAllOpenStatus() {
            return allOpenStatus;
        }

        public void setAllOpenStatus(boolean allOpenStatus) {
            this.allOpenStatus = allOpenStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Unlike the two enclosing classes, this class declares no serialVersionUID, so Java
         * serialization derives one from the class shape.
         */
        public static class ItemOpenStatusBean implements Serializable{
            /**
             * news : true
             * data : true
             * plan : true
             */

            private boolean news;
            private boolean data;
            private boolean plan;

            /**
             * Sets all three switches at once. There is no no-argument constructor, so each
             * instance starts with explicit values.
             */
            public ItemOpenStatusBean(boolean news, boolean data, boolean plan) {
                this.news = news;
                this.data = data;
                this.plan = plan;
            }

            public boolean isNews() {
                return news;
            }

            public void setNews(boolean news) {
                this.news = news;
            }

            public boolean isData() {
                return data;
            }

            public void setData(boolean data) {
                this.data = data;
            }

            public boolean isPlan() {
                return plan;
            }

            public void setPlan(boolean plan) {
                this.plan = plan;
            }
        }
    }
}
