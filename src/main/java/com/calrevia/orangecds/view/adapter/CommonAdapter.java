/*
 * Base RecyclerView adapter that inflates one layout for each row, wraps it in a BaseViewHolder
 * and hands each bound item to the subclass's convert. Creation attaches one click listener per
 * holder, which forwards to a listener that can be set at any time. Binding tags the row's root
 * view with its item, so clicks can recover the item. Subclasses may override getItemCount, but
 * bindViewHolder still reads items by position, so every position they report must exist in items.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * This is a base adapter for a single item layout. Subclasses bind one bean per row in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter {

    /**
     * Held by reference, and getItems returns this same list, so changes to it need a notify call
     * before they appear.
     */
    private List<T> items;

    /**
     * Layout inflated for every row.
     */
    private int layoutId = 0;

    /**
     * Read at click time, so it may be set after holders exist; while it is null, clicks do
     * nothing.
     */
    private OnItemClickListener itemClickListener;


    public CommonAdapter(@NonNull List<T> items, @LayoutRes int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(inflateItemView(parent, layoutId));
        attachClickListener(holder);
        return holder;
    }


    public void bindViewHolder(BaseViewHolder holder, int position) {
        // The root view is tagged with its bean so click handlers can read it back. convert gets
        // the holder's adapter position, which can differ from the position argument.
        holder.rootView.setTag(items.get(position));
        convert(holder, items.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public View inflateItemView(ViewGroup parent, int layoutId) {
        // attachToRoot false lets the parent supply layout params while RecyclerView itself adds
        // the view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }


    public abstract void convert(BaseViewHolder holder, T bean, int position);

    private void attachClickListener(final BaseViewHolder holder) {
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Read when clicked rather than when bound, so rows moved by later inserts or
                    // removals report their current position.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, holder, position);
                }
            }
        });
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public List<T> getItems() {
        return items;
    }
}
