/*
 * Stand-in written for this project for the unserved library MagicIndicator
 * (net.lucode.hackware.magicindicator). Written from the app's calls: lays out the adapter's
 * title views in a row (equal widths in adjust mode, otherwise scrollable), puts the adapter's
 * indicator over them and moves both with the page.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private final HorizontalScrollView scrollView;
    private final FrameLayout board;
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<PositionData> positions = new ArrayList<>();
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private int currentIndex;
    private int scrolledPosition;
    private float scrolledOffset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        board = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        board.addView(titleContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(board, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Where (0..1 of the width) the selected title is scrolled to when the titles do not fit. */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** true: the titles share the width equally and do not scroll. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (adapter != null) {
            build();
        }
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        build();
    }

    private void build() {
        titleContainer.removeAllViews();
        titles.clear();
        if (indicator instanceof View) {
            board.removeView((View) indicator);
        }
        indicator = null;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (currentIndex >= count) {
            currentIndex = 0;
        }
        Context context = getContext();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            board.addView((View) indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        scrolledPosition = currentIndex;
        scrolledOffset = 0f;
        applySelection();
        applyScroll();
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = v.getLeft();
            data.top = v.getTop();
            data.right = v.getRight();
            data.bottom = v.getBottom();
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageScrolled(scrolledPosition, scrolledOffset, 0);
        }
        if (changed) {
            scrollToTitle(currentIndex);
        }
    }

    private void applySelection() {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == currentIndex) {
                titles.get(i).onSelected(i, count);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
    }

    private void applyScroll() {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == scrolledPosition) {
                // The leftToRight flag is always true in this stub, while the library works it out
                // from the direction the pages are moving.
                titles.get(i).onLeave(i, count, scrolledOffset, true);
            } else if (i == scrolledPosition + 1) {
                titles.get(i).onEnter(i, count, scrolledOffset, true);
            } else {
                titles.get(i).onLeave(i, count, 1f, true);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(scrolledPosition, scrolledOffset, 0);
        }
    }

    private void scrollToTitle(int index) {
        if (adjustMode || index < 0 || index >= positions.size()) {
            return;
        }
        PositionData data = positions.get(index);
        int target = data.horizontalCenter() - (int) (getWidth() * scrollPivotX);
        scrollView.smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrolledPosition = position;
        scrolledOffset = positionOffset;
        applyScroll();
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= titles.size()) {
            return;
        }
        currentIndex = position;
        applySelection();
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        scrollToTitle(position);
    }

    @Override
    public void onAttachToMagicIndicator() {
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
