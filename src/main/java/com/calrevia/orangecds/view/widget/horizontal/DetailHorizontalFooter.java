/*
 * Provides a horizontal pull-to-load footer that never actually loads. After initialization it
 * turns off auto load-more. On release it drives the kernel through None and then LoadFinish so
 * the footer springs back. While the user drags, it rotates an icon and swaps a label to show
 * whether letting go has reached the release point.
 */
package com.calrevia.orangecds.view.widget.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.horizontal.HorizontalFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.calrevia.orangecds.R;

public class DetailHorizontalFooter extends HorizontalFooter {

    private ImageView icon;
    private TextView title;
    private RefreshKernel kernel;

    public DetailHorizontalFooter(Context context) {
        this(context, null);
    }

    public DetailHorizontalFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view must come before the two lookups, because they search the
        // children it adds.
        View.inflate(context, R.layout.widget_footer_detail_horizontal, this);
        icon = findViewById(R.id.footer_icon);
        title = findViewById(R.id.footer_title);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        super.onInitialized(kernel, height, extendHeight);
        // Kept so that onReleased can drive state changes; until onInitialized runs, the field is null
        // and onReleased does nothing.
        this.kernel = kernel;
        // With auto load-more off, reaching the end does not start loading without a drag.
        kernel.getRefreshLayout().setEnableAutoLoadMore(false);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int footerHeight, int extendHeight) {
        if (kernel != null){
            // Reset the state so the footer springs back instead of loading
            kernel.setState(RefreshState.None);
            kernel.setState(RefreshState.LoadFinish);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only ReleaseToLoad gives the flipped icon and release text; every other state, None
        // included, restores the pulling look.
        if (newState == RefreshState.ReleaseToLoad){
            icon.animate().rotation(180f);
            title.setText(R.string.footer_detail_horizontal_release);
        } else {
            icon.animate().rotation(0f);
            title.setText(R.string.footer_detail_horizontal_pulling);
        }
    }
}
