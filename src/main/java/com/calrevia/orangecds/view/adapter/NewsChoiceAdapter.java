/*
 * Shows a list of news items that repeats without end. The reported count is huge, and each
 * position maps back into the real list by modulo. One constructor takes a plain click listener
 * and the other takes an item-selected callback, leaving the other one null. A row tap calls
 * whichever of the two is set, and the item callback receives the row's NewsDetailBean. Rows use a
 * private holder class that looks up the time, title and row container views once.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.find.NewsDetailBean;
import com.calrevia.orangecds.utils.DateUtils;

import java.util.List;

public class NewsChoiceAdapter extends RecyclerView.Adapter {
    private List<NewsDetailBean> data;
    private View.OnClickListener clickListener;

    /**
     * This constructor leaves itemClickListener null.
     */
    public NewsChoiceAdapter( List<NewsDetailBean> data, View.OnClickListener clickListener ){

        this.data = data;
        this.clickListener = clickListener;
    }

    private onItemClickListener itemClickListener;

    public interface onItemClickListener{
        void onItemSelected(NewsDetailBean detailBean);
    }

    /**
     * This constructor leaves clickListener null.
     */
    public NewsChoiceAdapter( List<NewsDetailBean> data, onItemClickListener itemClickListener){
        this.data = data;
        this.itemClickListener = itemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because createHolder builds only the inner BaseViewHolder.
        bindHolder((BaseViewHolder)viewHolder,i);
    }

    // Reports an endless count so the list can scroll in a loop
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(viewGroup.
                getContext()).inflate(R.layout.rv_news_choice_list_item,
                viewGroup,false));
    }

    public void bindHolder(final BaseViewHolder holder, final int i) {
        // An empty list leaves the row unbound, which also keeps the modulo below from dividing by
        // zero.
        if(data.size() > 0){
            // Wraps the position into the list: with 3 items, position 7 maps to index 1.
            final NewsDetailBean item = data.get(i%data.size());
            holder.timeView.setText(DateUtils.formatDate(item.getTime()));
            holder.titleView.setText(item.getTitle());
            // A fresh listener is created on each bind so that it captures the item currently
            // shown in this row.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener != null){
                        clickListener.onClick(view);
                    }
                    if (itemClickListener != null){
                        itemClickListener.onItemSelected(item);
                    }
                }
            });
        }

    }

    /**
     * A local holder class, separate from the library's BaseViewHolder of the same name.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView titleView;
        LinearLayout itemLayout;


        public BaseViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }
}
