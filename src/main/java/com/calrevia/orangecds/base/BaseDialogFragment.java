/*
 * Dialog base that puts off window setup to onStart. There applyWindowParams sets the gravity,
 * full width for top and bottom sheets, an optional transparent background and outside-touch
 * cancelling, and then the window and its size are cached for subclasses. Subclasses must set
 * gravity, background or transparentBackground before the view is inflated or the dialog starts,
 * because those are read only then. Presenters attach in onViewCreated and are detached and
 * destroyed in onDestroyView before the views unbind.
 */
package com.calrevia.orangecds.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.calrevia.orangecds.utils.Utils;
import com.r.mvp.cn.MvpView;
import com.r.mvp.cn.presenter.Presenter;
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog base: a window placed by gravity (bottom and top sheets span the width), views bound from
 * getLayoutId(), presenters attached, then initView and initData run.
 */
public abstract class BaseDialogFragment extends RxAppCompatDialogFragment {

    /**
     * CENTER, the default, leaves the window width untouched; only TOP or BOTTOM change it.
     */
    protected int gravity = Gravity.CENTER;
    /**
     * Stays null until the first onStart, so initView and initData, which run earlier in
     * onViewCreated, cannot use it or windowInsets.
     */
    protected Window window;
    /**
     * Window width and height in pixels.
     */
    protected int[] windowInsets;
    protected View rootView;
    /**
     * Applied to the root view once, at inflation, so it has to be set before the view is created.
     */
    protected Drawable background;
    protected boolean transparentBackground;
    protected Activity activity;

    /**
     * The value is stored so that onStart can apply it. A setOutCancel call made before show finds
     * no dialog yet.
     */
    private boolean outCancel = true;
    private Presenter[] presenters;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container only supplies layout params; the view is not attached to it here.
        rootView = inflater.inflate(getLayoutId(), container, false);
        if (background != null) {
            rootView.setBackground(background);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        presenters = getPresenters();
        // Presenters attach only when this dialog implements MvpView, but onDestroyView releases
        // them regardless.
        if (presenters != null && this instanceof MvpView) {
            for (Presenter presenter : presenters) {
                presenter.attachView((MvpView) this);
            }
        }
        initImmersionBar();
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // after show: the dialog's window content is set by then and would undo an earlier size
        applyWindowParams();
        // The window is re-read on every start, so a dialog shown again caches its current window.
        if (getDialog() != null) {
            window = getDialog().getWindow();
            windowInsets = Utils.getWindowInsets(window);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenters != null) {
            for (Presenter presenter : presenters) {
                presenter.detachView();
                presenter.destroy();
            }
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    /**
     * Subclasses must implement this; returning null is allowed and skips both attaching and
     * releasing.
     */
    protected abstract Presenter[] getPresenters();

    protected void initView() {
    }

    protected void initData() {
    }

    public void initImmersionBar() {
    }

    /**
     * Places the dialog window by gravity; a top or bottom sheet spans the screen width.
     */
    protected void applyWindowParams() {
        // Without a dialog or window there is nothing to place, for example when the fragment is
        // used without a dialog.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window dialogWindow = getDialog().getWindow();
        if (transparentBackground) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = gravity;
        // Only exactly TOP or BOTTOM match. A combined value such as BOTTOM|END does not, and
        // keeps its width.
        if (gravity == Gravity.BOTTOM || gravity == Gravity.TOP) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        dialogWindow.setAttributes(params);
        // The stored outCancel is re-applied on every start. This overrides any direct
        // setCanceledOnTouchOutside call made since.
        getDialog().setCanceledOnTouchOutside(outCancel);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Whether a touch outside the window closes the dialog.
     */
    public void setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        // This takes effect at once if the dialog exists; otherwise onStart applies the stored
        // value later.
        setCanceledOnTouchOutside(outCancel);
    }

    /**
     * Unlike setOutCancel, the value is not stored, so the next onStart resets it to outCancel.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void dismissDialog() {
        // Allowing state loss means dismissing after the host has saved its state does not throw.
        dismissAllowingStateLoss();
    }
}
