/*
 * Describes a home category button: its label, icon resource, click listener and check state.
 * Unlike the other beans it is not Serializable, and it holds a listener and a CheckBox view.
 */
package com.calrevia.orangecds.model;

import android.view.View;
import android.widget.CheckBox;

/**
 * 首页分类按钮：文字、图标、点击事件与选中状态
 */
public class TextViewTagBean {
    private String text;
    private int drawable;
    private View.OnClickListener onClickListener;
    private boolean check;
    /**
     * The CheckBox is kept beside the check boolean, but nothing here keeps the two in step.
     */
    private CheckBox mCbCheckBox;

    public String getText() {
        return text;
    }

    public int getDrawable() {
        return drawable;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public boolean isCheck() {
        return check;
    }

    /** The adapter hands over the row's CheckBox when it binds the item. */
    public void setmCbCheckBox(CheckBox mCbCheckBox) {
        this.mCbCheckBox = mCbCheckBox;
    }
}
