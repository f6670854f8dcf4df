/*
 * Shows a bottom-anchored, full-width comment input sheet whose EditText is pre-filled with the
 * caller's text, capped at 100 characters and run through a FilterUtil filter. The caller's
 * TextWatcher and send click listener are attached in onCreate, so the views they act on exist
 * only once the dialog has been shown. onCreate also posts a 200 ms delayed call that opens the
 * soft keyboard, and dismiss hides it again before the window closes.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import androidx.appcompat.widget.LinearLayoutCompat;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.StringUtils;

/**
 * @ClassName BelowInputCommonDialog
 * 输入通用弹窗居下
 **/
public class BelowInputCommonDialog extends Dialog {

    private EditText inputEditText;
    private LinearLayoutCompat sendLayout;

    private View.OnClickListener sendClickListener;
    private TextWatcher textWatcher;
    private String initialText;
    private Activity activity;


    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException here.
     */
    public BelowInputCommonDialog(Context context, String initialText, TextWatcher textWatcher, View.OnClickListener sendClickListener) {
        super(context, R.style.dialog_bg);
        this.initialText = initialText;
        this.textWatcher = textWatcher;
        this.sendClickListener = sendClickListener;
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_message);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());//消除边距
        dialogWindow.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();//获取屏幕
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The window width is set to the display width in pixels, so together with BOTTOM gravity
        // the sheet spans the screen edge to edge.
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);

        inputEditText = (EditText) findViewById(R.id.et_input_message);
        // setFilters replaces the whole filter array, so any maxLength from the layout XML no
        // longer applies and the explicit LengthFilter is the only cap; pasting 30 characters into
        // a field holding 80 keeps just the first 20.
        inputEditText.setFilters(new InputFilter[]{FilterUtil.createToastFilter(getContext(), "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(100)});
        inputEditText.setHint("写评论");
        sendLayout = (LinearLayoutCompat) findViewById(R.id.ll_send);

        // Text that StringUtils.isEmpty rejects leaves the field blank, showing only the hint.
        if (!StringUtils.isEmpty(initialText)) {
            inputEditText.setText(initialText);
            // For an initial text of "abc" the cursor index becomes 3, after the last character.
            inputEditText.setSelection(inputEditText.getText().length());//将光标移至文字末尾
        }
        // The watcher is attached after setText, so it sees only the user's edits and no change
        // event for the initial text.
        if (textWatcher != null) {
            inputEditText.addTextChangedListener(textWatcher);
        }
        if (sendClickListener != null) {
            sendLayout.setOnClickListener(sendClickListener);
        }
        //延迟弹出键盘

        new Handler().postDelayed(() -> showKeyboardLater(), 200);
    }

    /**
     * Target of the delayed post in onCreate; the runnable runs after onCreate returns and the
     * dialog window is attached, when the EditText can take the soft keyboard.
     */
    private void showKeyboardLater() {
        showKeyboard();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, while the EditText is still attached to the
        // dialog window.
        KeyboardUtils.hideSoftInput(inputEditText);        //隐藏键盘
        super.dismiss();
    }

    /**
     * 弹出键盘
     */
    public void showKeyboard() {
        KeyboardUtils.showSoftInput(inputEditText);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Focus is cleared as well as the keyboard hidden, and the dialog itself stays open.
        inputEditText.clearFocus();
        KeyboardUtils.hideSoftInput(inputEditText);        //隐藏键盘
    }
}
