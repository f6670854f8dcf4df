/*
 * Binds each leave-message entry of a list to a row of the simple_rv_programleave_item layout,
 * showing the creator's avatar, an account-type badge, name, time and message text. The base
 * CommonAdapter supplies the list and layout and calls convert once per row with the row holder,
 * the bean and its position.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.ProgramLeaveItemBean;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.calrevia.orangecds.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProgramLeaveListAdapter extends CommonAdapter<ProgramLeaveItemBean>{

    /**
     * Context passed to the image loader for avatars; the constructor stores it as given.
     */
    private Context context;

    public ProgramLeaveListAdapter(@Nullable List<ProgramLeaveItemBean> list, Context context) {
        super(list, R.layout.simple_rv_programleave_item);
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder holder, ProgramLeaveItemBean data, int position) {

        CircleImageView imageView = holder.getView(R.id.civ_leave_item_icon);
        String photo = data.getCreatorPhoto();
        // An empty or null photo falls back to the built-in icon; setting it on every bind also
        // replaces any avatar left on a recycled row.
        if (TextUtils.isEmpty(photo) || TextUtils.equals("",photo)){
            imageView.setImageResource(R.mipmap.myrelease_icon);
        } else {
            // The photo value is a file key appended to the file-download base address, with the
            // default icon passed as the placeholder.
            ImageLoaderUtils.loadWithPlaceholder(context, "https://files.example/filestorage/download-s/"+photo,imageView, R.mipmap.myrelease_icon);
        }
        ImageView ivType = holder.getView(R.id.iv_user_type);
        // The account-type string picks the badge through StringUtils.equalsContent; any value
        // other than the three listed hides the badge.
        if (StringUtils.equalsContent("3",data.getPersonAccountType())){
            ivType.setImageResource(R.mipmap.enterprise_type_not);
            ivType.setVisibility(View.VISIBLE);
        } else if (StringUtils.equalsContent("2",data.getPersonAccountType())){
            ivType.setImageResource(R.mipmap.enterprise_type);
            ivType.setVisibility(View.VISIBLE);
        } else if (StringUtils.equalsContent("4",data.getPersonAccountType())){
            ivType.setImageResource(R.mipmap.personal_type);
            ivType.setVisibility(View.GONE);
        } else {
            ivType.setVisibility(View.GONE);
        }

        TextView nametv = holder.getView(R.id.tv_leave_item_name);
        // The bean rides on the name view's tag, so a handler that reads the tag gets the entry
        // behind this row.
        nametv.setTag(data);
        nametv.setText(StringUtils.nullToEmpty(data.getCreatorName()));

        TextView time = holder.getView(R.id.tv_leave_item_time);
        time.setText(StringUtils.nullToEmpty(data.getDiscussTime()));

        // From here on this local TextView shadows the context field for the rest of the method.
        TextView context = holder.getView(R.id.tv_leave_item_context);
        context.setText(StringUtils.nullToEmpty(data.getContent()));


    }
}
