/*
 * Shows contacts as name and phone rows for a contact search, in a plain RecyclerView adapter over
 * the caller's PhoneDto list. The caller's single click listener is set on every row's group view,
 * and the row's PhoneDto is stored as that view's tag, so the listener reads the tag to find the
 * chosen contact. Item count follows the list directly.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.PhoneDto;

import java.util.List;

public class SearchContactsAdapter extends RecyclerView.Adapter {

    private List<PhoneDto> phoneList;
    private View.OnClickListener clickListener;

    public SearchContactsAdapter(List<PhoneDto> phoneList, View.OnClickListener clickListener) {
        this.phoneList = phoneList;
        this.clickListener = clickListener;
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the row layout root's layout parameters are ignored when inflating.
        View projectView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_rv_searchphone_item, null);
        return new ContactsViewHolder(projectView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ContactsViewHolder contactsViewHolder = (ContactsViewHolder) holder;
        PhoneDto dto = phoneList.get(position);
        contactsViewHolder.nameText.setText(dto.getName());
        contactsViewHolder.phoneText.setText(dto.getTelPhone());

        // The shared listener learns which contact was tapped only from the tag, which is
        // overwritten on every bind.
        contactsViewHolder.itemGroup.setOnClickListener(clickListener);
        contactsViewHolder.itemGroup.setTag(dto);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, and changes to it need an adapter notify call to appear.
        return phoneList.size();
    }

    /**
     * Holds the group, name and phone views found once when the row is created.
     */
    class ContactsViewHolder extends RecyclerView.ViewHolder {
        LinearLayoutCompat itemGroup;
        TextView nameText;
        TextView phoneText;

        ContactsViewHolder(View itemView) {
            super(itemView);

            itemGroup = (LinearLayoutCompat) itemView.findViewById(R.id.ll_group_item);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
        }
    }
}
