/*
 * Asks the user to confirm paying a changed price. It shows the order's image, a bracketed name
 * plus category text, the paid amount struck through and the new price, with cancel and confirm
 * buttons that both report to one caller-supplied listener. All content is filled once in onCreate
 * from the order and newPrice captured by the constructor. The context must be an Activity,
 * because it is cast for ImmersionBar.
 */
package com.calrevia.orangecds.view.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.MyOrderBean;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calrevia.orangecds.utils.StringUtils;

/**
 * @Description: 商品价格变更弹框
 */
public class PriceChangeDialog extends Dialog {

    private Activity activity;
    private View.OnClickListener clickListener;
    private MyOrderBean order;
    /**
     * Passed to InfoConst.formatMoney the same way as the order's paid amount, so both prices use
     * that method's unit.
     */
    private long newPrice;

    public PriceChangeDialog(Context context,MyOrderBean order,long newPrice, View.OnClickListener clickListener) {
        super(context);
        activity = (Activity) context;
        this.clickListener = clickListener;
        this.order = order;
        this.newPrice = newPrice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_price_alert);
        Window window = getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed 300dp width, converted to pixels.
        params.width = SizeUtils.dp2px(300.0F);
        window.setAttributes(params);
        TextView titleView = findViewById(R.id.tv_common_dialog_title);
        TextView messageView = findViewById(R.id.tv_common_dialog_message);
        Button cancelButton = findViewById(R.id.tv_common_dialog_cancel);
        Button confirmButton = findViewById(R.id.tv_common_dialog_confirm);

        ImageView imageView = findViewById(R.id.iv_pro_image);
        TextView pro_context = findViewById(R.id.tv_pro_context);
        TextView pro_old_price = findViewById(R.id.tv_pro_old_price);
        TextView pro_new_price = findViewById(R.id.tv_pro_new_price);
        // With a null order the product views keep their layout defaults, but the title, message
        // and buttons below are still set.
        if (order != null) {
            // An empty image name falls back to the bundled default. Otherwise the name is
            // appended to a fixed download prefix and loaded with that same default as the
            // placeholder.
            if (StringUtils.isEmpty(order.getOrderImg())) {
                imageView.setImageResource(R.mipmap.project_default);
            } else {
                ImageLoaderUtils.loadWithPlaceholder(getContext(), "https://www.app.example/filestorage/download-s/" + order.getOrderImg(),imageView,R.mipmap.project_default);
            }
            // categoryCode is turned into a string for the text lookup; the raw code also decides
            // which name goes inside the brackets.
            String categoryName = InfoConst.getProductTypeText(String.valueOf(order.getCategoryCode()));
            // Code 4001 brackets the technical name, and every other code brackets the order
            // brief, e.g. "【name】" followed by the category text.
            if (order.getCategoryCode() == 4001L) {
                pro_context.setText("【" + StringUtils.nullToEmpty(order.getTechnicalName()) + "】" + categoryName);
            } else {
                pro_context.setText("【" + StringUtils.nullToEmpty(order.getOrderBrief()) + "】" + categoryName);
            }
            // Strike-through is added to the paint's existing flags.
            pro_old_price.getPaint().setFlags(pro_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The old price is the amount already paid; the strike-through flag set just above
            // applies to it.
            pro_old_price.setText("¥" + InfoConst.formatMoney(order.getAmountPaid(), true));
            pro_new_price.setText("¥" + InfoConst.formatMoney(newPrice, true));
        }

        titleView.setText("商品价格更新");
        messageView.setText("商品价格已更新，请确定是否按最新价格支付");
        cancelButton.setText("取消支付");
        confirmButton.setText("确认支付");
        // The listener tells cancel from confirm by view; nothing in this class dismisses the
        // dialog on tap.
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        //软键盘相关---------------------------------------------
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
        // Releases the ImmersionBar binding from onCreate first.
        ImmersionBar.destroy(activity, this);
        super.dismiss();
    }
}
