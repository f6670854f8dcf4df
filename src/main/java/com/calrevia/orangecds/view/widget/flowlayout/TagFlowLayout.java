/*
 * Turns each adapter item into a tag, wraps it in a checkable TagView and lays the tags out as a
 * flow. setAdapter and every notifyDataChanged call rebuild all tags, clear the selection and then
 * restore the positions the adapter marks as preselected. Each holder's click handler applies the
 * selection rule in doSelect and then calls the tag click listener. Entries in tagViews are
 * indexed by adapter position, and selectedPositions holds those positions.
 */
package com.calrevia.orangecds.view.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. A tap toggles the tag's selection and then reports the
 * tap. With a max select count of 1 a new tap moves the selection; with a larger count, taps on
 * unselected tags are ignored once the count is reached; -1 (the default) means no limit.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    /**
     * Only values above 0 limit the selection, so both -1 and 0 mean no limit.
     */
    private int selectedMax = -1;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private final List<TagView> tagViews = new ArrayList<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // Registers for notifyDataChanged, so later data changes rebuild this layout.
        tagAdapter.setOnDataChangedListener(this);
        selectedPositions.clear();
        changeAdapter();
    }

    @Override
    public void onChanged() {
        selectedPositions.clear();
        changeAdapter();
    }

    /**
     * A selection larger than the new count is dropped.
     */
    public void setMaxSelectCount(int count) {
        // Nothing changes unless the current selection exceeds the new count. Then every tag is
        // unchecked, not just the extra ones: {1, 3, 4} with a count of 2 becomes empty. No select
        // listener is called for this.
        if (count > 0 && selectedPositions.size() > count) {
            for (int position : selectedPositions) {
                // Skips positions with no tag view, such as ones added by hand to the set returned
                // by getSelectedList.
                if (position < tagViews.size()) {
                    setChildUnChecked(position, tagViews.get(position));
                }
            }
            selectedPositions.clear();
        }
        selectedMax = count;
    }

    /**
     * The layout's own set, not a copy: adding to it counts towards the max select count.
     */
    public Set<Integer> getSelectedList() {
        return selectedPositions;
    }

    /**
     * The live list, indexed by adapter position.
     */
    public List<TagView> getmTagViews() {
        return tagViews;
    }

    public void setChildChecked(int position, TagView view) {
        view.setChecked(true);
    }

    public void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every rebuild discards all earlier tag views and holders.
        removeAllViews();
        tagViews.clear();
        Set<Integer> preChecked = tagAdapter.getPreCheckedList();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final TagView container = new TagView(getContext());
            // Lets the tag view take the holder's checked and pressed states for its drawables.
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                // Converted to MarginLayoutParams so the holder passes the layout's
                // checkLayoutParams test; margins carry over only if the tag view's params already
                // had them.
                container.setLayoutParams(generateLayoutParams(tagView.getLayoutParams()));
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Without params from the adapter, each tag gets 5dp of margin on all four sides.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                lp.setMargins(margin, margin, margin, margin);
                container.setLayoutParams(lp);
            }
            // The tag view fills its holder, so the holder's params alone decide the tag's size
            // and spacing.
            tagView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            container.addView(tagView);
            addView(container);
            tagViews.add(container);
            // Preselected positions are checked and added to selectedPositions without calling the
            // select listener.
            if (preChecked.contains(i)) {
                setChildChecked(i, container);
                selectedPositions.add(i);
            }
            // Makes the holder receive taps instead of the tag view.
            tagView.setClickable(false);
            final int position = i;
            container.setOnClickListener(v -> {
                // doSelect runs first, so the tag click listener already sees the new checked
                // state. The listener is called even when the selection limit blocked the tap.
                doSelect(container, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(container, position, TagFlowLayout.this);
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            // With a limit of 1, tapping another tag moves the selection: the previous tag is
            // unchecked and the new one checked.
            if (selectedMax == 1 && !selectedPositions.isEmpty()) {
                for (int pre : selectedPositions) {
                    if (pre < tagViews.size()) {
                        setChildUnChecked(pre, tagViews.get(pre));
                    }
                }
                selectedPositions.clear();
            } else if (selectedMax > 0 && selectedPositions.size() >= selectedMax) {
                return;
            }
            setChildChecked(position, child);
            selectedPositions.add(position);
        } else {
            setChildUnChecked(position, child);
            // A checked tag always unchecks, whatever the limit.
            selectedPositions.remove(position);
        }
        if (onSelectListener != null) {
            // Listeners get a copy, so changes they make don't reach the layout's own set.
            onSelectListener.onSelected(new HashSet<>(selectedPositions));
        }
    }
}
