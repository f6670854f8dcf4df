/*
 * Binds MessageBean rows for either the message list (display mode 0) or the unread-message list
 * (mode 1). The mode picks which text and which timestamp are shown, and an unread status draws
 * the text bold.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.MessageBean;
import com.calrevia.orangecds.utils.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.List;

/**
 * 消息列表适配器
 *
 */
public class MessageAdapter extends CommonAdapter<MessageBean> {
    private Context context;
    /**
     * Any mode other than 0 or 1 sets neither the content text nor the time.
     */
    private int displayMode = 0;//0-消息列表 1-未读消息列表
    public MessageAdapter(@Nullable List<MessageBean> data,Context context,int displayMode) {
        super(data, R.layout.simple_message_item);
        this.context = context;
        this.displayMode = displayMode;
    }

    @Override
    public void convert(BaseViewHolder holder, MessageBean item, int position) {
        TextView tv_message_content = (TextView) holder.getView(R.id.tv_message_content);
        // Only a status of exactly "1" counts as read; null or any other value renders bold. The
        // weight is set in both branches because holders are recycled.
        if(StringUtils.equalsContent((CharSequence) "1", (CharSequence) item.getStatus())){//已读
            tv_message_content.getPaint().setFakeBoldText(false);//不加粗
        }else{//未读
            tv_message_content.getPaint().setFakeBoldText(true);//加粗
        }
        if(displayMode == 0){//消息列表
            tv_message_content.setText(StringUtils.nullToEmpty(item.getText()));
        }else if(displayMode == 1){//未读消息
            tv_message_content.setText(StringUtils.nullToEmpty(item.getContent()));
        }
        TextView tv_message_time = (TextView) holder.getView(R.id.tv_message_time);
        if(displayMode == 0){//消息列表
            // A missing time clears the field rather than leaving an earlier row's value.
            if(item.getSendTime() != null) {
                tv_message_time.setText(TimeUtils.date2String(item.getSendTime(),InfoConst.dateFormat));
            }else{
                tv_message_time.setText("");
            }
        }else if(displayMode == 1) {
            if(item.getMessageTime() != null) {
                tv_message_time.setText(TimeUtils.date2String(item.getMessageTime(),InfoConst.dateFormat));
            }else{
                tv_message_time.setText("");
            }
        }
    }
}
