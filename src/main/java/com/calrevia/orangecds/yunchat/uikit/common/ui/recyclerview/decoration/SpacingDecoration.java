/*
 * Gives RecyclerView items offsets that keep grid columns the same width. Every item gets the same
 * combined left plus right offset, and the facing offsets of two neighbours add up to
 * horizontalSpacing. Layouts other than GridLayoutManager count as a single column.
 */
package com.calrevia.orangecds.yunchat.uikit.common.ui.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：网格按列均分水平间距，其他布局按单列算。includeEdge 时外边缘（左右、首行之上、每行之下）也留间距，
 * 否则只留项与项之间的间距。
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, keeps whatever outRect
        // already holds.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // The column is the position modulo the span count, which holds while every item takes one
        // span. Example with includeEdge, 3 columns and spacing 30: column 0 gets left 30 and
        // right 10, column 1 gets 20 and 20, column 2 gets 10 and 30, so each item has 40 in total
        // and each gap is 30.
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = horizontalSpacing * (spanCount - column) / spanCount;
            outRect.right = horizontalSpacing * (column + 1) / spanCount;
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            // Example without edges, 3 columns and spacing 30: column 0 gets left 0 and right 20,
            // column 1 gets 10 and 10, column 2 gets 20 and 0, so each gap is still 30.
            outRect.left = horizontalSpacing * column / spanCount;
            outRect.right = horizontalSpacing * (spanCount - 1 - column) / spanCount;
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }
}
