/*
 * Builds and shows a full-width popup window over an Activity, and makes the activity's window
 * translucent while the popup is visible. Callers configure a Builder, call build, which copies
 * the settings and applies them once to the PopupWindow, and then call one of the show methods.
 * Each show call first sets the activity window alpha, then sets up touch and back-key handling
 * according to simpleMode, then places the content view. Dismissing restores the activity window
 * alpha to fully opaque. In non-simple mode, the popup's content size is recorded after layout and
 * used to decide which touches fall outside the popup.
 */
package com.calrevia.orangecds.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindowUtils extends PopupWindow {

    private View contentView;
    private Activity activity;

    private View anchorView;
    private PopupWindowListener listener;
    private boolean outsideTouchable;
    private boolean alignBottom;
    private boolean focusable;
    private boolean wrapHeight;
    private boolean simpleMode;
    private Drawable background;
    private int animationStyle;
    private float dimAmount;

    /**
     * Copies every builder field and then applies the configuration right away, so later changes
     * to the builder do not affect this popup.
     */
    private PopupWindowUtils(Builder builder) {
        this.contentView = builder.contentView;
        this.anchorView = builder.anchorView;
        this.listener = builder.listener;
        this.outsideTouchable = builder.outsideTouchable;
        this.alignBottom = builder.alignBottom;
        this.focusable = builder.focusable;
        this.simpleMode = builder.simpleMode;
        this.background = builder.background;
        this.animationStyle = builder.animationStyle;
        this.wrapHeight = builder.wrapHeight;
        this.dimAmount = builder.dimAmount;
        this.activity = builder.activity;
        applyConfig();  // 直接应用配置
    }


    /**
     * builder模式
     * @return Builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Defaults: outside touches and focus are enabled, the background is transparent, the
     * animation is left unchanged, and the activity window alpha becomes 0.5 while the popup is
     * shown.
     */
    public static final class Builder {
        private View contentView;
        private View anchorView;

        private Activity activity;
        private PopupWindowListener listener;
        private boolean outsideTouchable = true;
        private boolean focusable = true;
        private boolean alignBottom = false;
        private boolean wrapHeight;
        private boolean simpleMode = true; // 简洁模式
        private Drawable background = new ColorDrawable(0);
        /**
         * -1 marks "not set", and applyConfig then keeps the platform's default animation.
         */
        private int animationStyle = -1;
        /**
         * This value is applied as the alpha of the whole activity window rather than as a dim
         * behind the popup, so 0.5 makes the activity half transparent.
         */
        private float dimAmount = 0.5f;

        private Builder() {}

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder wrapHeight(boolean wrap) {
            this.wrapHeight = wrap;
            return this;
        }

        public Builder alignBottom(boolean alignBottom) {
            this.alignBottom = alignBottom;
            return this;
        }

        public Builder listener(PopupWindowListener l) {
            this.listener = l;
            return this;
        }

        public Builder outsideTouchable(boolean b) {
            this.outsideTouchable = b;
            return this;
        }

        public Builder focusable(boolean b) {
            this.focusable = b;
            return this;
        }

        public Builder simpleMode(boolean b) {
            this.simpleMode = b;
            return this;
        }

        public Builder dimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder background(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder animationStyle(int resId) {
            this.animationStyle = resId;
            return this;
        }

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Only contentView is checked here. The activity must also be set before show or dismiss
         * is called, because setWindowAlpha reads its window.
         */
        public PopupWindowUtils build() {
            if (contentView == null) throw new IllegalStateException("ContentView is required");
            return new PopupWindowUtils(this);
        }
    }

    /**
     * The listener is called before setContentView, so it can fill in or adjust the views before
     * they are attached to the popup. The width is always MATCH_PARENT; only the height depends on
     * wrapHeight.
     */
    private void applyConfig() {
        if (listener != null) listener.onContentReady(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(focusable);
        setOutsideTouchable(outsideTouchable);
        setBackgroundDrawable(background);

        if (animationStyle != -1) setAnimationStyle(animationStyle);

        setContentView(contentView);
    }


    @Override
    public View getContentView() {
        return contentView;
    }

    public interface PopupWindowListener {
        void onContentReady(View contentView);
    }


    /**
     * Inflating with a null root means the layout_ attributes on the layout's root element are not
     * applied.
     */
    public static View inflateView(ContextThemeWrapper context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * The alpha and interaction setup run on every show, so flags changed by an earlier non-simple
     * show are set again each time. With alignBottom the popup sits on the bottom-left edge;
     * otherwise it is centred.
     */
    public void show() {
        setWindowAlpha(dimAmount);
        setupInteraction();
        if (alignBottom) {
            showAtLocation(contentView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        } else {
            showAtLocation(contentView, Gravity.CENTER, 0, 0);
        }
    }

    public void showAtTopEnd() {
        setWindowAlpha(dimAmount);
        setupInteraction();
        showAtLocation(contentView, Gravity.TOP | Gravity.END, 0, 0);
    }

    /**
     * x and y are offsets from the top-left corner, for example showAt(100, 200) places the popup
     * 100px from the left and 200px from the top.
     */
    public void showAt(int x, int y) {
        setWindowAlpha(dimAmount);
        setupInteraction();
        showAtLocation(contentView, Gravity.TOP | Gravity.LEFT, x, y);
    }

    /**
     * These stay 0 until the posted runnable in setupInteraction has run after the first layout.
     * Once set, they are not measured again.
     */
    private int contentWidth;
    private int contentHeight;

    /**
     * The size is read in a posted runnable because measured sizes are only valid after layout.
     * Until it runs, both values are 0, so the interceptor below treats every ACTION_DOWN as
     * outside the popup.
     */
    private void setupInteraction() {
        if (contentWidth == 0 || contentHeight == 0) {
            getContentView().post(new Runnable() {
                @Override
                public void run() {
                    contentWidth = getContentView().getMeasuredWidth();
                    contentHeight = getContentView().getMeasuredHeight();
                }
            });
        }

// 简洁模式直接任意位置都可以关闭
        if (!simpleMode) {
            // Focus is on, outside touches are off and there is no background, so the popup is not
            // dismissed by touches. The back key is handled by the key listener on the content
            // view instead.
            setFocusable(true);
            setOutsideTouchable(false);
            setBackgroundDrawable(null);
// 调用系统返回键
            getContentView().setFocusable(true);
            getContentView().setFocusableInTouchMode(true);
            // The content view is made focusable in touch mode so it receives key events. The back
            // key dismisses the popup, and all other keys pass through.
            getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
// 拦截外部触摸
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int x = (int) event.getX();
                    final int y = (int) event.getY();
                    // Coordinates are relative to the popup. For example, with contentWidth 600 a
                    // DOWN at x=650 is consumed, so it neither dismisses the popup nor reaches any
                    // view.
                    if ((event.getAction() == MotionEvent.ACTION_DOWN) && ((x < 0) || (x >= contentWidth) || (y < 0) || (y >= contentHeight))) {
                        Log.e("CustomPopWindow", "out side ");
                        Log.e("CustomPopWindow", "width:" + contentWidth + "height:" + contentHeight
                                + " x:" + x + " y  :" + y);
                        return true;
                    }
                    // 外部touch
                    else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        Log.e("CustomPopWindow", "out side ...");
                        return true;
                    }
// 不是外部touch，继续传递
                    return false;
                }
            });
        } else {
            // Simple mode applies the builder's focus and outside-touch flags again with a
            // transparent background, so an outside touch can dismiss the popup when
            // outsideTouchable is true.
            setFocusable(focusable);
            setBackgroundDrawable(new ColorDrawable(0));
            setOutsideTouchable(outsideTouchable );
        }
    }

    /**
     * Changes the alpha of the whole activity window, which stays in effect until dismiss sets it
     * back to 1.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // The alpha is restored after the popup is dismissed, including when dismissal comes from
        // the back key or an outside touch.
        super.dismiss();
        setWindowAlpha(1f);
    }
}
