/*
 * Shows a centered, 300 dp wide two-button confirmation dialog whose title, message and button
 * labels come from one of fourteen presets chosen by dialogType, 0 to 13. Both buttons in every
 * preset get the same caller-supplied listener, which must tell them apart by view id; the dialog
 * itself neither closes nor acts on either click. ImmersionBar styling is set up at the end of
 * onCreate and released in dismiss, so every shown dialog must go through dismiss to undo it.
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
 * @ClassName CommonPickDialog
 **/
public class CommonPickDialog extends Dialog {
    /**
     * 0 我的订单中 删除订单
     * 1 我的订单中 取消订单
     * 2 加入项目
     * 3 报名成功后创建项目组
     * 4 退出项目组
     * 5 删除项目组成员
     * 6 继续支付
     * 7 申请加入项目组 弹窗
     * 8 修改项目为隐藏状态
     * 9 修改项目为公开状态
     * 10 实名认证 退出
     * 11 实名认证 打款到账取消
     * 12 账号已锁定
     * 13 删除确认
     */
    private int dialogType = 0;
    /**
     * Shared by both buttons; the caller tells them apart by checking whether the clicked view's
     * id is tv_common_dialog_cancel or tv_common_dialog_confirm.
     */
    private View.OnClickListener buttonListener;
    private Activity activity;


    public CommonPickDialog(Context context, int dialogType, View.OnClickListener buttonListener) {
        // No style is passed, so the default dialog theme applies, unlike the bottom sheets.
        super(context);
        this.buttonListener = buttonListener;
        this.dialogType = dialogType;
        // The context must be an Activity or the cast throws ClassCastException; ImmersionBar is
        // bound to it.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One layout serves every preset; only the texts change per type.
        setContentView(R.layout.dialog_deleteorder_alert);


        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());//消除边距

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置对话框宽度为300dp
        lp.width = SizeUtils.dp2px(300);
        dialogWindow.setAttributes(lp);

        //各布局初始化
        TextView commonDialogTitle = (TextView) findViewById(R.id.tv_common_dialog_title);
        TextView commonDialogMessage = (TextView) findViewById(R.id.tv_common_dialog_message);
        // The ids name button positions, not meanings: for type 12 the cancel-id button reads 找回密码
        // and the confirm-id button 联系客服, so listeners have to know the preset as well as the id.
        Button button_cancel = (Button) findViewById(R.id.tv_common_dialog_cancel);
        Button button_confirm = (Button) findViewById(R.id.tv_common_dialog_confirm);
        // A value outside 0 to 13 matches no branch, leaving the layout's own texts and both
        // buttons without listeners.
        if (this.dialogType == 0) {//0 我的订单中 删除订单
            commonDialogTitle.setText("我的订单");
            commonDialogMessage.setText("您确定要删除订单吗?");
            button_cancel.setText("暂不删除");
            button_confirm.setText("删除订单");
            button_cancel.setOnClickListener(buttonListener);
            button_confirm.setOnClickListener(buttonListener);
        } else if (this.dialogType == 1) {//1 我的订单中 取消订单
            commonDialogTitle.setText("我的订单");
            commonDialogMessage.setText("您确定要取消订单吗?");
            button_cancel.setText("暂不取消");
            button_confirm.setText("取消订单");
            button_cancel.setOnClickListener(buttonListener);
            button_confirm.setOnClickListener(buttonListener);
        } else if (this.dialogType == 2) {//2 加入项目
            commonDialogTitle.setText("提醒");
            commonDialogMessage.setText("您确定要加入项目吗?");
            button_cancel.setText("暂不加入");
            button_confirm.setText("加入项目");
            button_cancel.setOnClickListener(buttonListener);
            button_confirm.setOnClickListener(buttonListener);
        } else if (this.dialogType == 3) {//3 报名成功后创建项目组
            commonDialogTitle.setText("项目承接报名成功");
            commonDialogMessage.setText("如果您希望在平台上邀请其他团队成员协同研讨和协同研发，请选择创建项目组。项目组是一个免费的、私密的、安全的网络空间。");
            button_cancel.setText("以后创建");
            button_confirm.setText("创建项目组");
            button_cancel.setOnClickListener(buttonListener);
            button_confirm.setOnClickListener(buttonListener);
        } else if (this.dialogType == 4) {//4 退出项目组
            commonDialogTitle.setText("警告");
            commonDialogMessage.setText("您确认要退出项目组吗？");
            button_cancel.setText("取消");
            button_confirm.setText("确定");
            button_cancel.setOnClickListener(buttonListener);
            button_confirm.setOnClickListener(buttonListener);
        } else if (this.dialogType == 5) {//5 删除项目组成员
            commonDialogTitle.setText("警告");
            commonDialogMessage.setText("您确认要删除选中项目组成员吗？");
            button_cancel.setText("取消");
            button_confirm.setText("确定");
            button_cancel.setOnClickListener(buttonListener);
            button_confirm.setOnClickListener(buttonListener);
        } else if (this.dialogType == 6) {//6 继续支付
            commonDialogTitle.setText("警告");
            commonDialogMessage.setText("您确认要继续支付吗？");
            button_cancel.setText("取消");
            button_confirm.setText("继续支付");
            button_cancel.setOnClickListener(buttonListener);
            button_confirm.setOnClickListener(buttonListener);
        } else if (this.dialogType == 7) {//7 申请加入项目组 弹窗
            commonDialogTitle.setText("申请加入项目组");
            commonDialogMessage.setText("你还不是项目组成员，是否申请加入项目组？");
            button_cancel.setText("不加入");
            button_confirm.setText("申请加入");
            button_cancel.setOnClickListener(buttonListener);
            button_confirm.setOnClickListener(buttonListener);
        } else if (this.dialogType == 8) {//8 修改项目为隐藏状态
            commonDialogTitle.setText("修改项目状态");
            commonDialogMessage.setText("是否修改项目为隐藏状态");
            button_cancel.setText("不修改");
            button_confirm.setText("确认修改");
            button_cancel.setOnClickListener(buttonListener);
            button_confirm.setOnClickListener(buttonListener);
        } else if (this.dialogType == 9) {//9 修改项目为公开状态
            commonDialogTitle.setText("修改项目状态");
            commonDialogMessage.setText("是否修改项目为公开状态");
            button_cancel.setText("不修改");
            button_confirm.setText("确认修改");
            button_cancel.setOnClickListener(buttonListener);
            button_confirm.setOnClickListener(buttonListener);
        } else if (this.dialogType == 10) {//10  实名认证 退出
            commonDialogTitle.setText("提示");
            commonDialogMessage.setText("您确定要退出本次实名认证申请吗？");
            button_cancel.setText("继续填写");
            button_confirm.setText("确定退出");
            button_cancel.setOnClickListener(buttonListener);
            button_confirm.setOnClickListener(buttonListener);
        } else if (this.dialogType == 11) {//11  实名认证 打款到账取消
            commonDialogTitle.setText("取消打款认证");
            commonDialogMessage.setText("打款到账可能存在一定延时，请您耐心等候1个工作日，若一直未收到打款金额，建议您取消后采用营业执照方式认证。您确定取消本次打款认证吗？");
            button_cancel.setText("取消");
            button_confirm.setText("确定");
            button_cancel.setOnClickListener(buttonListener);
            button_confirm.setOnClickListener(buttonListener);
        } else if (this.dialogType == 12) {//12  账号已锁定
            commonDialogTitle.setText("账号已锁定");
            commonDialogMessage.setText("出于安全原因，您的账号已被锁定。若要解锁，请尝试找回密码或联系平台客服。");
            button_cancel.setText("找回密码");
            button_confirm.setText("联系客服");
            button_cancel.setOnClickListener(buttonListener);
            button_confirm.setOnClickListener(buttonListener);
        }else if(this.dialogType==13){//13 删除确认
            commonDialogTitle.setText("提示");
            commonDialogMessage.setText("确定要删除吗？");
            button_cancel.setText("取消");
            button_confirm.setText("确定");
            button_cancel.setOnClickListener(buttonListener);
            button_confirm.setOnClickListener(buttonListener);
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
        // Releases the ImmersionBar state set up in onCreate; it runs before super.dismiss so the
        // dialog's window is still present.
        ImmersionBar.destroy(activity, this);
        super.dismiss();
    }

}
