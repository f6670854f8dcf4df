/*
 * Holds one step: its label text, its state and, for completed steps, whether it succeeded. The
 * indicator chooses the icon from the state, and for completed steps success picks between the
 * completed icon and the error icon.
 */
package com.calrevia.orangecds.view.widget.stepview;

public class StepBean {
    public static final int STATE_DEFAULT = -1;
    public static final int STATE_ATTENTION = 0;
    public static final int STATE_COMPLETED = 1;

    /**
     * 标题
     */
    private String text;
    /**
     * 状态
     */
    private int state;

    /**
     * true: 对 false: 错
     */
    private boolean success = true;

    /**
     * Leaves state at 0, which equals STATE_ATTENTION, and success at true.
     */
    public StepBean() {
    }

    /**
     * success keeps its default of true.
     */
    public StepBean(String text, int state) {
        this.text = text;
        this.state = state;
    }

    public StepBean(String text, int state, boolean success) {
        this.text = text;
        this.state = state;
        this.success = success;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
