package com.calrevia.orangecds.yunchat.uikit.business.session.module.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.calrevia.orangecds.yunchat.YunChatCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 消息列表：每条显示内容，下方为发送者（自己为“我”）和时间
 */
public class MsgAdapter extends ArrayAdapter<IMMessage> {

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public MsgAdapter(Context context, List<IMMessage> items) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        IMMessage message = getItem(position);
        String from = TextUtils.equals(message.getFromAccount(), YunChatCache.getAccount()) ? "我" : message.getFromAccount();
        ((TextView) view.findViewById(android.R.id.text1)).setText(message.getContent());
        ((TextView) view.findViewById(android.R.id.text2)).setText(from + "  " + timeFormat.format(new Date(message.getTime())));
        return view;
    }
}
