/*
 * Builds an edit dialog with a public switch, a number field limited to two characters and an
 * unlimited checkbox, where the number section shows only while the switch is on. onCreate sizes
 * the window, restores the optional initial values and wires the controls so that checking the box
 * clears and locks the field. It then reports the current state as strings through
 * OnInputClickListener.onConfirm. dismiss tears down the ImmersionBar setup made at the end of
 * onCreate.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.switchbutton.SwitchButton;

public class SetProInputDialog extends Dialog implements SwitchButton.OnCheckedChangeListener {

    private Activity activity;
    private EditText inputEditText;
    private CheckBox unlimitedCheckBox;
    private LinearLayoutCompat numberModeLayout;
    private OnInputClickListener listener;
    /**
     * Optional values by position: [0] is the public flag, [1] is the number and [2] is the
     * unlimited flag, all as strings. Callers who pass any value must pass all three.
     */
    private String[] initialValues;

    public SetProInputDialog(Context context, OnInputClickListener listener, String... initialValues) {
        super(context);
        this.listener = listener;
        this.initialValues = initialValues;
        // The context must be an Activity or this cast throws ClassCastException. ImmersionBar is
        // set up and destroyed with this activity.
        this.activity = (Activity) context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_projectdocking_alert);

        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A fixed width of 300dp, converted to pixels for the current screen density.
        attributes.width = SizeUtils.dp2px(300.0F);
        window.setAttributes(attributes);

        TextView commonDialogTitle = findViewById(R.id.common_dialog_title_tv);
        TextView tvLeftMenu1 = findViewById(R.id.tv_left_menu_1);
        TextView tvLeftMenu2 = findViewById(R.id.tv_left_menu_2);

        numberModeLayout = findViewById(R.id.ll_number_mode);
        inputEditText = findViewById(R.id.et_prodocking_number);
        // The second filter limits input to 2 characters.
        inputEditText.setFilters(new InputFilter[]{
                FilterUtil.createToastFilter(getContext(), "无法输入表情！", "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"),
                new InputFilter.LengthFilter(2)});
        commonDialogTitle.setText("修改");
        SwitchButton sbIsPublic = findViewById(R.id.sb_ispublic);
        sbIsPublic.setOnCheckedChangeListener(this);
        unlimitedCheckBox = findViewById(R.id.cb_unlimited);
        Button tvDialogCancel = (Button) findViewById(R.id.tv_dialog_cancel);
        Button tvDialogConfirm = (Button) findViewById(R.id.tv_dialog_confirm);

        // This block runs only when values were passed. A non-numeric [1] makes Long.parseLong
        // throw, and Boolean.parseBoolean reads anything other than "true" (in any case) as false.
        // Example: ("true", "0", "false") turns the switch on, leaves the field empty because 0 is
        // not shown, and unchecks the box.
        if (initialValues != null && initialValues.length > 0) {
            boolean isPublic = Boolean.parseBoolean(initialValues[0]);
            sbIsPublic.setChecked(isPublic);
            if (Long.parseLong(initialValues[1]) != 0L) {
                inputEditText.setText(Long.parseLong(initialValues[1]) + "");
            }
            if (Boolean.parseBoolean(initialValues[2])) {
                unlimitedCheckBox.setChecked(true);
            } else {
                unlimitedCheckBox.setChecked(false);
            }

            if (isPublic) {
                unlimitedCheckBox.setEnabled(true);
                inputEditText.setEnabled(true);
            } else {
                unlimitedCheckBox.setEnabled(false);
                unlimitedCheckBox.setChecked(false);
            }
        }
        // This listener is registered after the initial setChecked above, so restoring the flag
        // does not clear the restored number. From here on, checking the box empties and disables
        // the field, and unchecking it enables the field again.
        unlimitedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    inputEditText.setText("");
                    inputEditText.setEnabled(false);
                } else {
                    inputEditText.setEnabled(true);
                }
            }
        });

        // Reports through onConfirm in the same way as the confirm button and passes the clicked
        // view, so the listener can tell which button was pressed. Nothing here dismisses the
        // dialog.
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the click when ClickUtils reports it came too soon after the previous
                // one.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // An empty field gives an empty string, not null.
                String proInputNum = "";
                if (!StringUtils.isEmpty(inputEditText.getText().toString())) {
                    proInputNum = proInputNum + inputEditText.getText().toString();
                }
                listener.onConfirm(v, sbIsPublic.isChecked()+"", proInputNum, unlimitedCheckBox.isChecked()+"");
            }
        });
        tvDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                String proInputNum = "";
                if (!StringUtils.isNullOrEmpty(inputEditText.getText())) {
                    proInputNum = proInputNum + inputEditText.getText().toString();
                }
                // The flags are sent as "true" or "false" by concatenating the booleans. The
                // number is the raw field text, which is empty when the field is empty or was
                // cleared by the unlimited box.
                listener.onConfirm(v, sbIsPublic.isChecked()+"", proInputNum, unlimitedCheckBox.isChecked()+"");
            }
        });
        // Set up last, for this dialog. ADJUST_PAN moves the layout when the keyboard opens
        // instead of resizing it.
        ImmersionBar.with(activity, this)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
    }

    @Override
    public void dismiss() {
        // Releases the ImmersionBar state registered for this dialog before the window is removed.
        ImmersionBar.destroy(activity, this);
        super.dismiss();
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (isChecked) {
            numberModeLayout.setVisibility(View.VISIBLE);
            if (unlimitedCheckBox.isChecked()) {
                inputEditText.setText("");
                inputEditText.setEnabled(false);
            } else {
                inputEditText.setEnabled(true);
            }
        } else {
            numberModeLayout.setVisibility(View.GONE);
        }
    }
}
