/*
 * Builds the conversation screen in code: a message list stacked from the bottom, above an input
 * row with a send button. onViewCreated reads the session id and type from the arguments, binds
 * MsgAdapter to the shared items list, starts observing incoming IM messages and loads the stored
 * history; onDestroyView stops observing. isMyMessage drops incoming messages that belong to other
 * sessions. Sending builds a text message, asks isAllowSendMessage (which subclasses override) and
 * clears the input before handing the message to the IM send.
 */
package com.calrevia.orangecds.yunchat.uikit.business.session.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.yunchat.uikit.business.session.module.list.MsgAdapter;
import com.calrevia.orangecds.yunchat.uikit.common.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话消息列表和输入框。参数：account 会话 id，type SessionTypeEnum。
 * Shows the stored messages of the session, then each message of this session that arrives.
 */
public class MessageFragment extends Fragment {

    /**
     * The most stored messages loaded, and they are loaded once only, when the view is created.
     */
    private static final int HISTORY_LIMIT = 100;

    protected String sessionId;
    protected SessionTypeEnum sessionType;

    /**
     * Must be set before the fragment is added, because the hosting activity reads it to choose
     * the container for the transaction.
     */
    private int containerId;
    /**
     * This is the same list MsgAdapter shows, so every change to it must be followed by
     * refreshMessageList before it becomes visible.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private MsgAdapter adapter;
    private ListView messageListView;
    private EditText messageEditText;

    /**
     * Only this session's messages are appended. A batch holding none of them causes no redraw.
     */
    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            boolean added = false;
            for (IMMessage message : messages) {
                if (isMyMessage(message)) {
                    items.add(message);
                    added = true;
                }
            }
            if (added) {
                refreshMessageList();
            }
        }
    };

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        messageListView = new ListView(context);
        // Stacking from the bottom together with always-scroll transcript mode keeps the newest
        // row in view as items are appended.
        messageListView.setStackFromBottom(true);
        messageListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        root.addView(messageListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        messageEditText = new EditText(context);
        messageEditText.setId(R.id.editTextMessage);
        messageEditText.setHint("请输入消息");
        inputBar.addView(messageEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button sendButton = new Button(context);
        sendButton.setId(R.id.buttonSendMessage);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClick();
            }
        });
        inputBar.addView(sendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments must not be null here. A missing "type" leaves sessionType null, and
        // isMyMessage then compares every incoming message against null.
        sessionId = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        adapter = new MsgAdapter(view.getContext(), items);
        messageListView.setAdapter(adapter);
        // Registered only after the adapter exists, so an event's refresh always has something to
        // notify. The matching unregister is in onDestroyView.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        loadMessages();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
    }

    private void loadMessages() {
        // The query anchor is an empty message of this session with time 0.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // The stored list also holds any message that arrived while it was loading.
                        if (code == 200 && result != null) {
                            // A failed query changes nothing, so the list stays empty or keeps
                            // only the messages that arrived since the view was created.
                            items.clear();
                            items.addAll(result);
                            refreshMessageList();
                        }
                    }
                });
    }

    private void onSendClick() {
        // The text is trimmed, so input of only spaces sends nothing and leaves the box untouched.
        String text = messageEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        // When the message is refused, the typed text stays in the box.
        if (!isAllowSendMessage(message)) {
            return;
        }
        // The box is cleared before the send result is known; a failure then only shows a toast.
        messageEditText.setText("");
        // The message is listed when it comes back through the incoming-message observer.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // getContext() is null once the fragment is detached, so no toast is shown when
                // the result arrives after the screen has gone.
                if (code != 200 && getContext() != null) {
                    ToastHelper.showToast(getContext(), "消息发送失败");
                }
            }
        });
    }

    /**
     * 是否允许发送该消息
     */
    protected boolean isAllowSendMessage(IMMessage message) {
        // The base class allows every message. TeamMessageFragment refuses while its team is unset
        // or the user is not a member.
        return true;
    }

    /**
     * 消息是否属于本会话
     */
    private boolean isMyMessage(IMMessage message) {
        // Both the session type and the session id must match. TextUtils.equals counts two nulls
        // as equal.
        return message.getSessionType() == sessionType && TextUtils.equals(message.getSessionId(), sessionId);
    }

    public void refreshMessageList() {
        // adapter is null until onViewCreated, so an earlier call does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
