/*
 * Shows a centered, 300 dp wide notice with a single acknowledgement button, and messageType
 * selects the text: 0 hides the title and shows the real-name phone notice, while 1 shows the
 * title and the enterprise-info notice. The caller's listener is attached to the button, and the
 * dialog does not close itself on click. ImmersionBar is initialized at the end of onCreate and
 * destroyed in dismiss.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.blankj.utilcode.util.SizeUtils;

/**
 * @ClassName CommonMessageDialog
 **/
public class CommonMessageDialog extends Dialog {
    // 0 实名认证提示（无标题），1 企业信息提示
    private int messageType = 0;
    /**
     * Attached only to the single button, and only for types 0 and 1; closing the dialog on click
     * is up to this listener.
     */
    private View.OnClickListener buttonListener;
    private Activity activity;


    public CommonMessageDialog(Context context, int messageType, View.OnClickListener buttonListener) {
        // No style is passed, so the default dialog theme applies.
        super(context);
        this.buttonListener = buttonListener;
        this.messageType = messageType;
        // The context must be an Activity or the cast throws ClassCastException; ImmersionBar is
        // bound to it.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_message_alert);


        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());//消除边距

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置对话框宽度为300dp
        lp.width = SizeUtils.dp2px(300);
        dialogWindow.setAttributes(lp);

        //各布局初始化
        TextView commonDialogTitle = (TextView) findViewById(R.id.tv_common_dialog_title);
        TextView commonDialogMessage = (TextView) findViewById(R.id.tv_common_dialog_message);
        Button button = (Button) findViewById(R.id.tv_common_dialog_cancel);
        // Any other messageType leaves the title, message and button text from the layout, and the
        // button gets no listener.
        if (this.messageType == 0) {//0 实名认证提示
            // GONE removes the title from the layout, so the message moves up instead of leaving
            // blank space.
            commonDialogTitle.setVisibility(View.GONE);
            commonDialogMessage.setText("请确保绑定手机号是持本人身份证在运营商处 实名购买，否则无法认证通过。");
            button.setText("知道了");
            button.setOnClickListener(buttonListener);
        } else if (this.messageType == 1) {//1 企业信息提示
            // Set explicitly, so this type does not rely on the layout's default visibility.
            commonDialogTitle.setVisibility(View.VISIBLE);
            commonDialogMessage.setText("1、平台已智能匹配您的企业信息，如信息有误请手动修改。\n2、若查询不到您企业信息，请您手动填写。");
            button.setText("知道了");
            button.setOnClickListener(buttonListener);
        }

        //初始化沉浸式
        ImmersionBar.with(activity, this)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();

    }

    @Override
    public void dismiss() {
        // Releases this dialog's ImmersionBar state before the window closes.
        ImmersionBar.destroy(activity, this);
        super.dismiss();
    }

}
