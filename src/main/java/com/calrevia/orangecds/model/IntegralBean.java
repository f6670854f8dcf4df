/*
 * Serializable holder for a points total and an isDue flag. Its accessors are named isIsDue and
 * setIsDue, and each reads or writes one field.
 */
package com.calrevia.orangecds.model;

import java.io.Serializable;

/***
 * 积分bean类
 */

public class IntegralBean implements Serializable {

    private boolean isDue;
    private int points;

    public boolean isIsDue() {
        return isDue;
    }

    public void setIsDue(boolean isDue) {
        this.isDue = isDue;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
