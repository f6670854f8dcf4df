/*
 * Shows a fixed-width dialog that collects an agree/disagree choice from a switch and an optional
 * reason, then reports both to an OnHandGroupListener when either button is tapped. onCreate wires
 * the views and listeners. The TextWatcher keeps a live character count, and the switch toggles
 * whether the reason can be edited. The context passed in must be an Activity, because the
 * ImmersionBar setup in onCreate and the teardown in dismiss both cast it.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.calrevia.orangecds.view.widget.switchbutton.SwitchButton;

/**
 * @Description: 群组记录处理弹框（是否同意 + 原因输入）
 */
public class HandleGroupDialog extends Dialog implements TextWatcher, View.OnClickListener, SwitchButton.OnCheckedChangeListener {

    private Context context;
    private SwitchButton agreeSwitch;
    private EditText reasonEdit;
    private TextView fontCountView;
    private Button cancelButton,confirmButton;
    /**
     * Receives both button taps; if it is null, taps are ignored.
     */
    private OnHandGroupListener listener;

    public HandleGroupDialog(Context context, OnHandGroupListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grouprecord_alert);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is fixed at 350dp converted to pixels; height keeps the layout's value.
        params.width = SizeUtils.dp2px(350.0F);
        window.setAttributes(params);
        agreeSwitch = findViewById(R.id.sb_isagreen);
        reasonEdit = findViewById(R.id.et_group_reasoninfo);
        // Two filters run in order: the one FilterUtil builds from the pattern and toast message,
        // then a 50-character cap, so the counter below never exceeds 50.
        reasonEdit.setFilters(new InputFilter[]{FilterUtil.createToastFilter(getContext(), "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),new InputFilter.LengthFilter(50)});
        fontCountView = findViewById(R.id.tv_font_count);
        // Starts the counter at 0, because onTextChanged only fires on later edits.
        fontCountView.setText("0");
        cancelButton = findViewById(R.id.tv_dialog_cancel);
        confirmButton = findViewById(R.id.tv_dialog_confirm);
        cancelButton.setOnClickListener(this::onClick);
        confirmButton.setOnClickListener(this::onClick);
        agreeSwitch.setOnCheckedChangeListener(this::onCheckedChanged);
        reasonEdit.addTextChangedListener(this);
        //软键盘相关---------------------------------------------
        ImmersionBar.with((Activity) context, this)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
    }


    @Override
    public void dismiss() {
        // Releases the ImmersionBar binding made in onCreate before the window goes away.
        ImmersionBar.destroy((Activity) context, this);
        super.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // length counts UTF-16 chars, the same unit LengthFilter uses, e.g. typing "abc" shows 3.
        if (s != null) {
            int length = s.length();
            fontCountView.setText(String.valueOf(length));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // Both buttons arrive here, and the receiver tells them apart by v; each tap sends the
        // current switch state and reason text.
        if (!ClickUtils.isFastClick()){
            if (listener!=null){
                listener.onInputClickListener(v,agreeSwitch.isChecked(),reasonEdit.getText().toString());
            }
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Checked disables the field and shows the agree hint; any text already typed stays and is
        // still sent on click. Unchecked re-enables it with the disagree hint. This is not called
        // for the switch's initial state, so the field starts as the layout defines it.
        if (isChecked) {
            reasonEdit.setHint(context.getString(R.string.group_record_yestreason));
            reasonEdit.setEnabled(false);
        } else {
            reasonEdit.setHint(context.getString(R.string.group_record_notreason));
            reasonEdit.setEnabled(true);
        }
    }

    /**
     * Blocks back-key and outside-touch dismissal, so the dialog stays open until code dismisses
     * it.
     */
    public void disableCancel() {
        setCancelable(false);
    }
}
