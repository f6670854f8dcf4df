/*
 * Shows a bottom-anchored, full-width text input sheet whose hint depends on inputType: 1 and 2
 * set a hint, and any other value keeps the layout's own. onCreate fills in the caller's initial
 * text, attaches the caller's TextWatcher and send listener, and posts a 200 ms delayed keyboard
 * open. dismiss hides the keyboard, then calls ImmersionBar.destroy for this dialog, then closes
 * the window.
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

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.StringUtils;

/**
 * @ClassName BelowInputMessageDialog
 * 输入加留言居下对话框
 **/
public class BelowInputMessageDialog extends Dialog {
    private EditText inputEditText;
    private LinearLayoutCompat sendLayout;

    private View.OnClickListener sendClickListener;
    private TextWatcher textWatcher;
    private String initialText;
    private Activity activity;
    // 0 不设提示，1 写留言 2 写评论
    private int inputType = 0;

    /**
     * inputType comes first in the parameter list; the context must be an Activity or the cast
     * throws ClassCastException.
     */
    public BelowInputMessageDialog(int inputType, Context context, String initialText, TextWatcher textWatcher, View.OnClickListener sendClickListener) {
        super(context, R.style.dialog_bg);
        // The Activity is used only by ImmersionBar.destroy in dismiss.
        activity = (Activity) context;
        this.inputType = inputType;
        this.initialText = initialText;
        this.textWatcher = textWatcher;
        this.sendClickListener = sendClickListener;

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
        // Display width in pixels, so with BOTTOM gravity the sheet covers the full screen width.
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);

        inputEditText = (EditText) findViewById(R.id.et_input_message);
        // setFilters replaces the whole filter array, so no length cap applies here, not even a
        // maxLength from the layout XML.
        inputEditText.setFilters(new InputFilter[]{FilterUtil.createToastFilter(getContext(), "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]")});
        // Types 1 and 2 pick the hint; 0 or any other value leaves whatever hint the layout
        // defines.
        if (this.inputType == 1) {
            inputEditText.setHint("写留言");
        } else if (this.inputType == 2) {
            inputEditText.setHint("写评论");
        }
        sendLayout = (LinearLayoutCompat) findViewById(R.id.ll_send);

        // A non-empty initial text such as "hello" is shown with the cursor placed at index 5.
        if (!StringUtils.isEmpty(initialText)) {
            inputEditText.setText(initialText);
            inputEditText.setSelection(inputEditText.getText().length());//将光标移至文字末尾
        }
        // Added after setText, so the watcher gets no callback for the prefilled text.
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
     * Target of the 200 ms delayed post; by then the dialog window is shown and the EditText can
     * receive the soft keyboard.
     */
    private void showKeyboardLater() {
        showKeyboard();
    }


    @Override
    public void dismiss() {
        // The order is keyboard first, then this dialog's ImmersionBar state, then the window
        // itself.
        hideKeyboard();
        ImmersionBar.destroy(activity, this);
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
        // Only the soft input is hidden; focus stays on the field.
        KeyboardUtils.hideSoftInput(inputEditText);        //隐藏键盘
    }
}
