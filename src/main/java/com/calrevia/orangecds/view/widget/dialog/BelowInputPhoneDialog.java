/*
 * Shows a bottom-anchored, full-width phone number input sheet whose send button label is colored
 * by whether the prefilled text passes RegexUtils.isMobileNumber. The class sets that color only
 * once, for the initial text; later recoloring is left to the caller through setButtonTextColor.
 * onCreate attaches the caller's watcher and send listener and posts a 200 ms delayed keyboard
 * open, and dismiss clears focus and hides the keyboard before closing.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.utils.StringUtils;

/**
 * @ClassName BelowInputPhoneDialog
 * 输入手机号码居下对话框
 **/
public class BelowInputPhoneDialog extends Dialog {
    private EditText inputEditText;
    /**
     * Label inside the send area whose color marks the number as valid or not; it is assigned only
     * in onCreate.
     */
    private TextView buttonText;
    private LinearLayoutCompat sendLayout;

    private View.OnClickListener sendClickListener;
    private TextWatcher textWatcher;
    private String initialText;
    private Activity activity;


    /**
     * Takes an Activity directly, so no cast is needed; it is used to resolve color resources.
     */
    public BelowInputPhoneDialog(Activity context, String initialText, TextWatcher textWatcher, View.OnClickListener sendClickListener) {
        super(context, R.style.dialog_bg);
        this.activity = context;
        this.initialText = initialText;
        this.textWatcher = textWatcher;
        this.sendClickListener = sendClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_phone);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());//消除边距
        dialogWindow.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();//获取屏幕
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);

        inputEditText = (EditText) findViewById(R.id.et_input_phone);
        // setFilters replaces the whole filter array, so no length cap applies, including any
        // maxLength set in the layout XML.
        inputEditText.setFilters(new InputFilter[]{FilterUtil.createToastFilter(getContext(), "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")});
        sendLayout = (LinearLayoutCompat) findViewById(R.id.ll_send);

        buttonText = (TextView) findViewById(R.id.tv_btn_txt);

        // The watcher is attached before setText here, so its callbacks also run for the prefilled
        // number during onCreate, not only for user edits.
        if (textWatcher != null) {
            inputEditText.addTextChangedListener(textWatcher);
        }
        if (!StringUtils.isEmpty(initialText)) {
            inputEditText.setText(initialText);
            inputEditText.setSelection(inputEditText.getText().length());//将光标移至文字末尾

            // A prefilled value that isMobileNumber accepts turns the label orange, while a value
            // such as "123" gets grayText; with empty initial text neither branch runs and the
            // layout's color stays.
            if (!StringUtils.isEmpty(initialText) && RegexUtils.isMobileNumber((CharSequence) initialText)) {
                buttonText.setTextColor(ContextCompat.getColor(activity, R.color.color_orange_text));
            } else {
                buttonText.setTextColor(ContextCompat.getColor(activity, R.color.grayText));
            }
        }
        // With a null listener the send area gets no click handler at all.
        if (sendClickListener != null) {
            sendLayout.setOnClickListener(sendClickListener);
        }
        //延迟弹出键盘

        new Handler().postDelayed(() -> showKeyboardLater(), 200);
    }

    /**
     * Target of the delayed post in onCreate, which runs once the dialog window is attached.
     */
    private void showKeyboardLater() {
        showKeyboard();
    }

    @Override
    public void dismiss() {
        // hideKeyboard also clears focus before the window is dismissed.
        hideKeyboard();
        super.dismiss();
    }

    //设置按钮txt颜色
    public void setButtonTextColor(@ColorRes int color) {
        // Expects a color resource id, not an ARGB value; buttonText is null until onCreate has
        // run, so calling this before the dialog is first shown throws NullPointerException.
        buttonText.setTextColor(ContextCompat.getColor(activity, color));
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // The dialog stays open with no focused field and the keyboard hidden.
        inputEditText.clearFocus();
        KeyboardUtils.hideSoftInput(inputEditText);        //隐藏键盘
    }


    /**
     * 弹出键盘
     */
    public void showKeyboard() {
        KeyboardUtils.showSoftInput(inputEditText);
    }

}
