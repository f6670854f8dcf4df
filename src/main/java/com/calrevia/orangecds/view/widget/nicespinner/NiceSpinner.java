/*
 * Holds its own copy of the items and a selected index, and shows the selected item as its text
 * through selectedTextFormatter. A tap builds a ListPopupWindow whose adapter reads the live item
 * list and formats each row with spinnerTextFormatter. Picking a row sets the selection, closes
 * the popup and then notifies the listener. attachDataSource resets everything and selects the
 * first item without a callback; setSelectedIndex likewise never calls the listener.
 */
package com.calrevia.orangecds.view.widget.nicespinner;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view that shows the selected item and, when tapped, a drop-down list of all items.
 * Picking an item selects it and tells the listener. Items are shown through the formatters,
 * or by toString() when none is set.
 */
public class NiceSpinner extends AppCompatTextView {

    public interface OnSpinnerItemSelectedListener {
        void onItemSelected(NiceSpinner parent, View view, int position, long id);
    }

    private final List<Object> items = new ArrayList<>();
    /**
     * -1 means nothing is selected, which is the case until items arrive and after an empty list
     * is attached.
     */
    private int selectedIndex = -1;
    private SpinnerTextFormatter spinnerTextFormatter;
    private SpinnerTextFormatter selectedTextFormatter;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;
    private ListPopupWindow popupWindow;

    public NiceSpinner(Context context) {
        super(context);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setOnClickListener(v -> showDropDown());
    }

    /**
     * Replaces the items and selects the first one (no listener call). The list is copied.
     */
    public <T> void attachDataSource(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Clearing the index first makes an empty list leave no selection, so getSelectedItem
        // returns null.
        selectedIndex = -1;
        if (!items.isEmpty()) {
            setSelectedIndex(0);
        } else {
            // Without this, the previous selection's text would stay shown over an empty list.
            setText("");
        }
    }

    public void setSpinnerTextFormatter(SpinnerTextFormatter formatter) {
        this.spinnerTextFormatter = formatter;
    }

    public void setSelectedTextFormatter(SpinnerTextFormatter formatter) {
        this.selectedTextFormatter = formatter;
        // The shown text is reformatted at once. A new spinnerTextFormatter needs no such step
        // because popup rows are formatted each time they are built.
        if (selectedIndex >= 0) {
            setText(format(selectedTextFormatter, items.get(selectedIndex)));
        }
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.onSpinnerItemSelectedListener = listener;
    }

    /**
     * Null while there are no items.
     */
    public Object getSelectedItem() {
        return selectedIndex >= 0 && selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    public void setSelectedIndex(int position) {
        // An index outside the list is ignored and the previous selection stays.
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedIndex = position;
        setText(format(selectedTextFormatter, items.get(position)));
    }

    private void showDropDown() {
        // A popup is never shown for an empty list or while the view is disabled.
        if (items.isEmpty() || !isEnabled()) {
            return;
        }
        // A fresh popup is built on every tap, so it always reflects the current items.
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setAdapter(new ItemAdapter());
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // The selection is updated before the listener runs, so getSelectedItem inside the
            // callback returns the picked item.
            setSelectedIndex(position);
            popupWindow.dismiss();
            if (onSpinnerItemSelectedListener != null) {
                onSpinnerItemSelectedListener.onItemSelected(this, view, position, id);
            }
        });
        popupWindow.show();
    }

    /**
     * The formatter is used as a raw type, so any Object item is passed through unchecked.
     */
    @SuppressWarnings("unchecked")
    private CharSequence format(SpinnerTextFormatter formatter, Object item) {
        if (formatter != null) {
            return formatter.format(item);
        }
        // A null item shows as empty text.
        return new SpannableString(item == null ? "" : item.toString());
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so the listener's id always equals its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps the styling it was given when it was created; only its text is
            // set again.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(getContext());
                // New rows copy the spinner's own padding, text colour and pixel text size so the
                // list matches the field.
                textView.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
                textView.setTextColor(getCurrentTextColor());
                textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getTextSize());
            }
            textView.setText(format(spinnerTextFormatter, items.get(position)));
            return textView;
        }
    }
}
