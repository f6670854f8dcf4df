/*
 * Shows a list of DicBean entries by name for a bank search, using a plain RecyclerView adapter
 * over the list from the constructor. Each row's clickable group gets one shared listener from the
 * caller, with the row's DicBean as the view tag, so the listener reads the tag to learn which
 * entry was picked.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.DicBean;

import java.util.List;

public class SearchBankAdapter extends RecyclerView.Adapter {

    private List<DicBean> dicList;
    private View.OnClickListener clickListener;

    public SearchBankAdapter(List<DicBean> dicList, View.OnClickListener clickListener) {
        this.dicList = dicList;
        this.clickListener = clickListener;
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied to the row.
        View projectView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_rv_searchbank_item, null);
        return new ContactsViewHolder(projectView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ContactsViewHolder contactsViewHolder = (ContactsViewHolder) holder;
        DicBean dto = dicList.get(position);
        contactsViewHolder.nameText.setText(dto.getName());

        // One listener serves every row; the tag set next is how it tells rows apart, and it is
        // reset on each bind.
        contactsViewHolder.itemGroup.setOnClickListener(clickListener);
        contactsViewHolder.itemGroup.setTag(dto);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null. Its size is read live, so the caller must notify the adapter
        // after changing it.
        return dicList.size();
    }

    /**
     * Caches the group and name views once per row, so binding does not search the view tree
     * again.
     */
    class ContactsViewHolder extends RecyclerView.ViewHolder {
        LinearLayoutCompat itemGroup;
        TextView nameText;

        ContactsViewHolder(View itemView) {
            super(itemView);

            itemGroup = (LinearLayoutCompat) itemView.findViewById(R.id.ll_group_item);
            nameText = (TextView) itemView.findViewById(R.id.tv_item_name);
        }
    }
}
