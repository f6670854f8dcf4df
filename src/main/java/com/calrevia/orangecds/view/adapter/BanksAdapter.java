/*
 * Lists DicBean entries in groups keyed by getIndex(). A group header is shown only on the first
 * row of each run of equal indexes, and a divider is shown only between two rows of the same
 * group. Groups therefore appear contiguous only if the list is ordered by index. Each row's click
 * goes to one shared listener, with the row's DicBean stored in the clicked view's tag.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.List;

public class BanksAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is held directly and read live by getItemCount and the bind code.
     */
    private List<DicBean> dicBeans;
    private View.OnClickListener itemClickListener;


    public BanksAdapter(List<DicBean> items, View.OnClickListener listener) {
        dicBeans = items;
        itemClickListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDicBeanViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createDicBeanViewHolder, so this cast always matches.
        bindDicBeanViewHolder((DicBeanViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return dicBeans.size();
    }


    public DicBeanViewHolder createDicBeanViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_rv_bank_item, parent, false);
        return new DicBeanViewHolder(view);
    }


    public void bindDicBeanViewHolder(final DicBeanViewHolder holder, int position) {
        final DicBean item = dicBeans.get(position);

        // A header is hidden when the previous row shares its index. For example, the indexes "0",
        // "0", "B" show headers at positions 0 and 2 only.
        if (position != 0 && dicBeans.get(position - 1).getIndex().equals(item.getIndex())) {
            holder.indexView.setVisibility(View.GONE);

        } else {
            holder.indexView.setVisibility(View.VISIBLE);
            // The index "0" is shown as the label "常用" instead of the raw value.
            holder.indexView.setText(StringUtils.equalsContent((CharSequence) "0", (CharSequence) item.getIndex()) ? "常用" : item.getIndex());
        }

        // The divider stays visible only when the next row shares the index. The last row and the
        // end of each group use INVISIBLE, which keeps the space. For "0", "0", "B", only position
        // 0 shows its divider.
        if (dicBeans.size() > (position + 1)) {
            // 当前的数据的 Index 下一条数据的 Index 比较
            if (!dicBeans.get(position + 1).getIndex().equals(item.getIndex())) {
                // 类型不相同
                holder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                // 类型相同
                holder.dividerView.setVisibility(View.VISIBLE);
            }

        } else {
            holder.dividerView.setVisibility(View.INVISIBLE);
        }

        holder.nameView.setText(item.getName());


        // Setting the same listener on every row and resetting the tag on every bind means a
        // recycled row always reports its current DicBean through v.getTag().
        holder.clickTagLayout.setOnClickListener(itemClickListener);
        holder.clickTagLayout.setTag(item);
    }


    class DicBeanViewHolder extends RecyclerView.ViewHolder {

        TextView indexView;
        TextView nameView;
        TextView phoneView;
        View dividerView;
        RelativeLayout clickTagLayout;

        DicBeanViewHolder(View view) {
            super(view);
            indexView = view.findViewById(R.id.tv_index);
            nameView = view.findViewById(R.id.tv_name);
            phoneView = view.findViewById(R.id.tv_phone);
            dividerView = view.findViewById(R.id.view_lins);
            clickTagLayout = view.findViewById(R.id.rl_click_tag);
        }
    }


}
