/*
 * Binds ChatGroupBean rows for the user's chat groups. Each row shows the creator's picture or a
 * default group icon, the zone name, the order brief and the creation time formatted with
 * InfoConst.dateFormat. The name view carries the bean as tag, so a handler on that view can read
 * the group.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ChatGroupBean;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的群组适配器。
 */
public class MyChatGroupAdapter extends CommonAdapter<ChatGroupBean> {

    private Context context;
    public MyChatGroupAdapter(@Nullable List<ChatGroupBean> data,Context context) {
        super(data, R.layout.simple_rv_my_charsgroup_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, ChatGroupBean item, int position) {
        CircleImageView  civ_chatgroup_icon = (CircleImageView) holder.getView(R.id.civ_chatgroup_icon);
        String creatorPic = item.getCreatorPic();
        // An empty or null picture shows the default icon. Otherwise the picture value is appended
        // to a fixed download address, and the same icon serves as the placeholder while it loads.
        if(TextUtils.isEmpty(creatorPic) || TextUtils.equals("",creatorPic)){
            civ_chatgroup_icon.setImageResource(R.mipmap.mychatgroup_icon);
        }else{
            ImageLoaderUtils.loadWithPlaceholder(context,"https://www.files.example/filestorage/download-s/"+creatorPic,civ_chatgroup_icon,R.mipmap.mychatgroup_icon);
        }
        TextView tv_chatgroup_name = (TextView) holder.getView(R.id.tv_chatgroup_name);
        tv_chatgroup_name.setTag(item);
        // A null name or brief becomes empty text, so a recycled row never shows stale text.
        tv_chatgroup_name.setText(StringUtils.nullToEmpty(item.getZoneName()));
        TextView tv_chatgroup_info = (TextView) holder.getView(R.id.tv_chatgroup_info);
        tv_chatgroup_info.setText(StringUtils.nullToEmpty(item.getOrderBrief()));
        TextView tv_chatgroup_time = (TextView) holder.getView(R.id.tv_chatgroup_time);
        tv_chatgroup_time.setText(TimeUtils.date2String(item.getCreateTime(),InfoConst.dateFormat));
    }
}
