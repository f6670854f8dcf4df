/*
 * Lists chat group members with an avatar, a name and a checkbox per member. Each checkbox is
 * tagged with its member and reports to the shared checkListener, which reads the member from the
 * tag.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.ChatGroupMemberBean;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.calrevia.orangecds.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DeleteMemberAdapter extends CommonAdapter<ChatGroupMemberBean> {

    private Context context;

    private CompoundButton.OnCheckedChangeListener checkListener;

    public DeleteMemberAdapter(@Nullable List<ChatGroupMemberBean> items, Context context, CompoundButton.OnCheckedChangeListener checkListener) {
        super(items, R.layout.simple_rv_delete_members_item);
        this.context = context;
        this.checkListener = checkListener;
    }

    @Override
    public void convert(BaseViewHolder holder, final ChatGroupMemberBean bean, int position) {

        CircleImageView iconView = (CircleImageView) holder.getView(R.id.civ_delete_icon);
        // A non-empty head picture name is appended to a fixed download path and loaded with a
        // placeholder. Otherwise the default icon is set, so a recycled row does not keep another
        // member's avatar.
        if (!StringUtils.isEmpty(bean.getHeadPic())) {

            ImageLoaderUtils.loadWithPlaceholder(context,
                    "https://www.files.example/filestorage/download-s/" + bean.getHeadPic(),
                    iconView);
        } else {
            iconView.setImageResource(R.mipmap.reg_icon);
        }

        TextView nameView = (TextView) holder.getView(R.id.tv_member_name);
        nameView.setText(StringUtils.nullToEmpty(bean.getMemberName()));

        CheckBox contactsBox = (CheckBox) holder.getView(R.id.cb_check);
        // The tag is set before setChecked because on a recycled holder the previous bind's
        // listener is still attached. setChecked may call it, and it then sees this member.
        contactsBox.setTag(bean);
        contactsBox.setChecked(bean.isCheck());
        contactsBox.setOnCheckedChangeListener(checkListener);
    }

}
