/*
 * Points task with an id, title, status text and reward points. Only the task id can be changed
 * after creation, so a caller can build a bean that carries just a task id.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/**
 * 积分任务
 */
public class IntegralTask implements Serializable {
    private String taskInfoId;
    private String title;
    private String status;
    private long rewardPoints;

    public IntegralTask() {
    }

    public String getTaskInfoId() {
        return taskInfoId;
    }

    public void setTaskInfoId(String taskInfoId) {
        this.taskInfoId = taskInfoId;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public long getRewardPoints() {
        return rewardPoints;
    }
}
