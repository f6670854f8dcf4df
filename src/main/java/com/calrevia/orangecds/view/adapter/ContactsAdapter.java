/*
 * Shows a phone contact list grouped by index letter, with a checkbox per contact. Each row
 * compares its index with its neighbours. A header appears only on the first row of a run of equal
 * indexes, and the divider shows only when the next row is in the same run, so the list must be
 * ordered by index to get one header per group. Checkbox changes go to one shared listener, which
 * identifies the contact through the checkbox tag.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.PhoneDto;

import java.util.List;

/**
 * <p>通讯录</p>
 */
public class ContactsAdapter extends RecyclerView.Adapter {

    private List<PhoneDto> phones;

    private CompoundButton.OnCheckedChangeListener checkListener;


    public ContactsAdapter(List<PhoneDto> phones, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.phones = phones;
        this.checkListener = onCheckedChangeListener;
    }

    public ContactsViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_rv_phone_item, null);
        return new ContactsViewHolder(view);
    }


    public void bindViewHolder(ContactsViewHolder holder, final int position) {

        //取出数据
        PhoneDto itemBean = phones.get(position);
        // Example with indexes A, A, B: headers show at positions 0 and 2 and hide at 1. getIndex
        // must be non-null for every row compared.
        if (position != 0 && phones.get(position - 1).getIndex().equals(itemBean.getIndex())) {
            holder.indexView.setVisibility(View.GONE);
        } else {
            holder.indexView.setVisibility(View.VISIBLE);
            holder.indexView.setText(itemBean.getIndex());
        }

        //下一项不同组或没有下一项时隐藏分割线
        if (phones.size() > position + 1) {
            if (!phones.get(position + 1).getIndex().equals(itemBean.getIndex())) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } else {
            holder.divider.setVisibility(View.INVISIBLE);
        }

        holder.nameView.setText(itemBean.getName());
        // The tag is set before setChecked because on a recycled holder the listener from an
        // earlier bind is still attached. setChecked may call it, and it then reads this row's
        // contact.
        holder.checkBox.setTag(itemBean);
        holder.phoneView.setText(itemBean.getTelPhone());
        holder.checkBox.setChecked(itemBean.isCheck());
        holder.checkBox.setOnCheckedChangeListener(checkListener);
    }

    @Override
    public int getItemCount() {
        return phones.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((ContactsViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }


    /**
     * Looks up each child view once, so binding does no findViewById calls.
     */
    class ContactsViewHolder extends RecyclerView.ViewHolder {

        TextView indexView;

        TextView nameView;

        TextView phoneView;

        CheckBox checkBox;

        View divider;

        ContactsViewHolder(View itemView) {
            super(itemView);

            indexView = itemView.findViewById(R.id.tv_index);
            nameView = itemView.findViewById(R.id.tv_name);
            phoneView = itemView.findViewById(R.id.tv_phone);
            checkBox = itemView.findViewById(R.id.cb_select);
            divider = itemView.findViewById(R.id.view_lins);
        }
    }
}
