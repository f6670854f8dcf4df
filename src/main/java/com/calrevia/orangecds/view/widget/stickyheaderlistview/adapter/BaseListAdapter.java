/*
 * Keeps a list of items for an Android list view and answers count, item and id queries from it,
 * leaving getView to subclasses. clear, add, addAll and remove change the list but do not notify
 * observers, so callers must call notifyDataSetChanged afterwards.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<E> extends BaseAdapter {

    private List<E> items = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits made through this adapter also
     * change that list.
     */
    public BaseListAdapter(Context context, List<E> items) {
        this(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public List<E> getItems() {
        return items;
    }

    public void addAll(List<E> items) {
        // Null or empty input is ignored, so the list is left unchanged.
        if (items == null || items.size() == 0){
            return;
        }
        this.items.addAll(items);
    }

    public void add(E item) {
        items.add(item);
    }

    @Override
    public E getItem(int position) {
        return items.get(position);
    }

    /**
     * Removes only the first element equal to the argument.
     */
    public void remove(E item) {
        items.remove(item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
