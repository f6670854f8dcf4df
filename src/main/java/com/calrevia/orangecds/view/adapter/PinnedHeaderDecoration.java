package com.calrevia.orangecds.view.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates a fake header view and overlays it over the top of the RecyclerView.
 * It keeps track of the pinned header and sets the appropriate translation for it.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Maps a view type to the creator that decides if an item of that type is a header. View types
     * without an entry never pin.
     */
    private final SparseArray<PinnedHeaderDecoration.PinnedHeaderCreator> creators = new SparseArray<>();

    private RecyclerView.Adapter adapter;
    /**
     * Only a full onChanged marks the header stale. Range events such as inserts, removals or
     * moves do not.
     */
    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            dirty = true;
        }
    };

    private boolean dirty;

    private View headerView;
    private int headerOffset;
    /**
     * Adapter position of the header now drawn, or NO_POSITION when there is none.
     */
    private int pinnedPosition = RecyclerView.NO_POSITION;
    private Rect clipRect;
    private int clipSaveCount = -1;

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Update the pinned header
        updateHeader(parent);
        // Clip the list below the pinned header
        if(headerView != null) {
            final int headerBoundary = headerView.getTop() + headerView.getHeight();
            // Find the item right below the header
            View childUnderHeader = parent.findChildViewUnder(c.getWidth() / 2, headerBoundary + 1);
            // When the next header sits right below, the offset turns negative so it pushes the
            // pinned one up. For example, header height 40 and next header top 30 give an offset
            // of -10.
            if(isHeaderView(parent, childUnderHeader)) {
                headerOffset = childUnderHeader.getTop() - headerView.getHeight();
            } else {
                headerOffset = 0;
            }
            // Rows under the pinned header are clipped away so they do not show through it.
            clipRect = c.getClipBounds();
            clipRect.top = headerOffset + headerView.getHeight();
            clipSaveCount = c.save();
            c.clipRect(clipRect);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Translate the canvas to pin (and clear) the header view at the highest level
        if(headerView != null) {
            // Restores the state saved in onDraw, which reopens the area above the list clip so
            // the header can be drawn there.
            if(clipSaveCount >= 0) {
                c.restoreToCount(clipSaveCount);
                clipSaveCount = -1;
            }
            c.save();
            // The header is laid out at 0,0, so its position comes only from this translate.
            c.translate(0, headerOffset);
            headerView.draw(c);
            c.restore();
        }
    }

    private void updateHeader(RecyclerView parent) {
        // Reset when the adapter changes
        checkAdapter(parent);
        // Get the layout manager
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // With no children the previous header is kept as is.
        if(layoutManager == null || layoutManager.getChildCount() <= 0) {
            return;
        }
        // Get the first child
        View firstChild = layoutManager.getChildAt(0);
        // Layout params and index of first child within adapter
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) firstChild.getLayoutParams();
        int firstView = layoutParams.getViewAdapterPosition();
        // Find by searching backwards for the header
        int headerPosition = findHeaderPosition(parent, firstView);
        // Update the view if needed
        if(headerPosition < 0 || pinnedPosition == headerPosition) {
            // With no header at or above the first child, the last header view stays pinned. An
            // unchanged position reuses the measured view.
            return;
        }
        pinnedPosition = headerPosition;
        // Create a new header view
        int viewType = adapter.getItemViewType(headerPosition);
        // The header is a separate holder built and bound through the adapter. It is never
        // attached to the RecyclerView.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, viewType);
        adapter.bindViewHolder(holder, headerPosition);
        headerView = holder.itemView;
        // Ensure layout params
        ViewGroup.LayoutParams layoutParams1 = headerView.getLayoutParams();
        if(layoutParams1 == null) {
            layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(layoutParams1);
        }
        // The width is exactly the list width inside its padding.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                View.MeasureSpec.EXACTLY);
        int heightSpec;
        // A fixed pixel height has mode bits 0, UNSPECIFIED, so it is measured EXACTLY at that
        // size. For example, 120 gives EXACTLY 120.
        int mode = View.MeasureSpec.getMode(layoutParams1.height);
        int height = View.MeasureSpec.getSize(layoutParams1.height);
        // An unspecified mode is measured exactly
        if(mode == View.MeasureSpec.UNSPECIFIED) {
            mode = View.MeasureSpec.EXACTLY;
        }
        // Find max height
        int maxHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        // Clamped to the padded list height. For example, a height of 900 in an 800 list is
        // measured at 800.
        heightSpec = View.MeasureSpec.makeMeasureSpec(height > maxHeight ? maxHeight : height, mode);
        headerView.measure(widthSpec, heightSpec);
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    private int findHeaderPosition(RecyclerView parent, int pos) {
        if(pos > adapter.getItemCount() || pos < 0) {
            return RecyclerView.NO_POSITION;
        }
        // Move up from the item until a header match is found
        while (pos >= 0) {
            // Walks back from the first visible item. The nearest matching item at or above it is
            // the header, so the cost grows with the distance to it.
            int viewType = adapter.getItemViewType(pos);
            if(matchesCreator(parent, pos, viewType)) {
                return pos; // Found a header
            }
            pos--;
        }
        return RecyclerView.NO_POSITION;
    }

    private boolean matchesCreator(RecyclerView parent, int pos, int viewType) {
        PinnedHeaderDecoration.PinnedHeaderCreator creator = creators.get(viewType);
        return creator != null && creator.matches(parent, pos);
    }

    private boolean isHeaderView(RecyclerView parent, View view) {
        int pos = parent.getChildAdapterPosition(view);
        // Children without an adapter position, such as ones being removed, never count as
        // headers.
        if(pos == RecyclerView.NO_POSITION) {
            return false;
        }
        int viewType = adapter.getItemViewType(pos);
        return matchesCreator(parent, pos, viewType);
    }

    private void checkAdapter(RecyclerView parent) {
        RecyclerView.Adapter adapter1 = parent.getAdapter();
        // An adapter swap or a full data change drops the header. The observer moves to the
        // current adapter, so the old one stops reporting.
        if(adapter != adapter1 || dirty) {
            reset();
            dirty = false;
            if(adapter != null) {
                adapter.unregisterAdapterDataObserver(adapterObserver);
            }
            adapter = adapter1;
            if(adapter != null) {
                adapter.registerAdapterDataObserver(adapterObserver);
            }
        }
    }

    private void reset() {
        pinnedPosition = RecyclerView.NO_POSITION;
        headerView = null;
    }

    /**
     * Registers a creator that decides which items of a view type are pinned headers.
     *
     * @param viewType The view type of the header
     * @param creator  A callback that determines if a header matches
     */
    public void registerCreator(int viewType, PinnedHeaderDecoration.PinnedHeaderCreator creator) {
        // One creator per view type. Registering the same type again replaces the earlier creator.
        creators.put(viewType, creator);
    }

    /**
     * Callback listener for the recycler view
     */
    public interface PinnedHeaderCreator {
        /**
         * Called to check if the creator must produce a header here for this view
         *
         * @param parent   RecyclerView to test
         * @param position int of the position of the item in the adapter
         * @return true if a pinned header can be created based on this view at this position
         */
        boolean matches(RecyclerView parent, int position);
    }
}
