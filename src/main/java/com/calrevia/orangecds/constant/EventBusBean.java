/*
 * Carries one event bus payload: a text, an int number, or both through setters. Each one-argument
 * constructor fills one field and leaves the other at null or 0, so a sent 0 looks like an unset
 * number.
 */
package com.calrevia.orangecds.constant;

/**
 * 事件总线的传递数据封装类
 */

public class EventBusBean {
    /**
     * 事件总线对应事件
     */
    private String text;
    /**
     * 事件总线对应事件的值
     */
    private int number;


    public EventBusBean() {
    }

    public EventBusBean(String text) {
        this.text = text;
    }

    public EventBusBean(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
