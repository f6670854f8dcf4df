/*
 * Shows each IM message in the system two-line layout: the content on the first line, the sender
 * and time on the second. The sender is "我" for the logged-in account; otherwise it is the member
 * name loaded from the backend for the message's session, or the raw account while no name is
 * known. Names are requested whenever a row's session id differs from the last one requested, and
 * the whole list redraws when they arrive.
 */
package com.calrevia.orangecds.yunchat.uikit.business.session.module.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.calrevia.orangecds.biz.ChatGroupBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.ChatGroupMemberBean;
import com.calrevia.orangecds.yunchat.YunChatCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 消息列表：每条显示内容，下方为发送者（自己为“我”，群成员为成员名）和时间
 */
public class MsgAdapter extends ArrayAdapter<IMMessage> {

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * Maps account to member name. Entries from every load are merged in and never cleared.
     */
    private final Map<String, String> memberNames = new HashMap<>();
    /**
     * The session of the last name request. It is set before the reply comes, so other rows of
     * that session don't request again, and a failed request is not repeated for that session.
     */
    private String memberTeamId;

    public MsgAdapter(Context context, List<IMMessage> items) {
        // ArrayAdapter writes each item's toString into text1; getView then overwrites it with the
        // message content.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        IMMessage message = getItem(position);
        if (!TextUtils.equals(memberTeamId, message.getSessionId())) {
            loadMemberNames(message.getSessionId());
        }
        // The own account wins first, then a loaded member name, then the account id itself.
        String from = TextUtils.equals(message.getFromAccount(), YunChatCache.getAccount()) ? "我"
                : memberNames.containsKey(message.getFromAccount()) ? memberNames.get(message.getFromAccount()) : message.getFromAccount();
        ((TextView) view.findViewById(android.R.id.text1)).setText(message.getContent());
        ((TextView) view.findViewById(android.R.id.text2)).setText(from + "  " + timeFormat.format(new Date(message.getTime())));
        return view;
    }

    /**
     * 群成员名，同群资料的成员列表；到达后重新显示
     */
    private void loadMemberNames(String teamId) {
        memberTeamId = teamId;
        RHttpCallback<ArrayList<ChatGroupMemberBean>> callback = new RHttpCallback<ArrayList<ChatGroupMemberBean>>() {
            @Override
            public ArrayList<ChatGroupMemberBean> parseData(JsonElement receiveData) {
                return CommandFactory.fromJsonElementList(receiveData, new TypeToken<ArrayList<ChatGroupMemberBean>>() {
                });
            }

            @Override
            public void onSuccess(ArrayList<ChatGroupMemberBean> members) {
                for (ChatGroupMemberBean member : members) {
                    memberNames.put(member.getAccid(), member.getMemberName());
                }
                // Redraws so that rows already on screen replace account ids with the names that
                // just arrived.
                notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onCancel() {
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("yTeamId", teamId);
        new ChatGroupBiz().getZoneMemberList(params, null, callback);
    }
}
