/*
 * Lets the user edit a price. The optional first argument, a whole number of cents, is shown as a
 * decimal amount, and either button returns the field's current text to an OnInputClickListener.
 * onCreate sets the width, input filters and initial text; dismiss hides the keyboard, then tears
 * down ImmersionBar. The context must be an Activity and the listener non-null, since button
 * clicks call it directly.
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
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calrevia.orangecds.utils.StringUtils;

import java.text.DecimalFormat;

/**
 * @Description: 修改价格弹框
 */
public class ProgramSetPriceDialog extends Dialog {

    private Activity activity;
    private EditText priceEdit;
    private OnInputClickListener listener;
    /**
     * Only element 0 is read, and it must parse as a long or onCreate throws
     * NumberFormatException.
     */
    private String [] priceArgs;

    public ProgramSetPriceDialog(Context context, OnInputClickListener listener, String ... priceArgs) {
        super(context);
        activity = (Activity) context;
        this.listener = listener;
        this.priceArgs = priceArgs;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_programsetprice_alert);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = SizeUtils.dp2px(300.0F);
        window.setAttributes(params);
        ((TextView) findViewById(R.id.common_dialog_title_tv)).setText("修改价格");
        TextView leftMenuView =  findViewById(R.id.tv_left_menu_1);
        priceEdit = findViewById(R.id.et_prodocking_uniprice);
        // Filters run in array order: first the pattern-based toast filter, then FilterUtil's
        // number range filter with the given limits.
        priceEdit.setFilters(new InputFilter[]{FilterUtil.createToastFilter(getContext(), "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), FilterUtil.createNumberRangeFilter(getContext(), "输入数字不得大于4位数！", "\"[0-9]*\"", 10000, 2)});
        Button cancelButton = findViewById(R.id.tv_dialog_cancel);
        Button confirmButton =  findViewById(R.id.tv_dialog_confirm);
        // Skipped when there are no args or the first one is empty, which leaves the field as the
        // layout sets it.
        if (priceArgs != null && priceArgs.length > 0 && !StringUtils.isEmpty(priceArgs[0])) {
            String mqPrice = "0";
            // Zero shows "0" directly; any other value goes through formatPrice, e.g. "12345"
            // becomes "123.45".
            if (Long.parseLong(priceArgs[0]) != 0) {
                mqPrice = formatPrice(Long.parseLong(priceArgs[0]));
                priceEdit.setText(mqPrice);
            } else {
                priceEdit.setText(mqPrice);
            }
            // Puts the cursor after the pre-filled text, e.g. at position 6 for "123.45".
            priceEdit.setSelection(mqPrice.length());
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends the same payload as confirm, and the listener tells them apart by
                // v. An empty field sends "".
                if (!ClickUtils.isFastClick()) {
                    String inputPrice = "";
                    if (!StringUtils.isNullOrEmpty(priceEdit.getText())) {
                        inputPrice = "" + priceEdit.getText().toString();
                    }
                    listener.onConfirm(v,inputPrice);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    String inputPrice = "";
                    if (!StringUtils.isNullOrEmpty(priceEdit.getText())) {
                        inputPrice = "" + priceEdit.getText().toString();
                    }
                    listener.onConfirm(v,inputPrice);
                }
            }
        });
        //软键盘相关---------------------------------------------
        ImmersionBar.with(activity, this)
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
        // Hides the keyboard first, before ImmersionBar and the window are torn down.
        hideKeyboard();
        ImmersionBar.destroy(activity, this);
        super.dismiss();
    }

    /**
     * Converts cents into a string with at most two decimals and no trailing zeros: 12300 gives
     * "123", 150 gives "1.5", 5 gives "0.05". Zero or negative input gives "0".
     */
    public String formatPrice(long cent) {
        double price = 0;
        if (cent > 0) {
            price = cent / 100.0;
        }
        DecimalFormat formater = new DecimalFormat("#######0.##");
        return formater.format(price);
    }

    public void hideKeyboard() {
        // priceEdit is only assigned in onCreate.
        KeyboardUtils.hideSoftInput(priceEdit);
    }
}
