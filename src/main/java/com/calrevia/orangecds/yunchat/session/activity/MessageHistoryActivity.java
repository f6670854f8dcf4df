/*
 * start packs the session id and type into the intent extras "account" and "type". onCreate builds
 * the toolbar, empty text and list in code and reads those extras back. loadHistory asks the IM
 * service once for up to HISTORY_LIMIT messages, fills items, and then shows either the list or
 * the empty text.
 */
package com.calrevia.orangecds.yunchat.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.yunchat.uikit.business.session.module.list.MsgAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息历史：会话最近的消息，最新的在下
 */
public class MessageHistoryActivity extends AppCompatActivity {

    /**
     * Upper bound on the messages fetched. There is no paging, so older messages beyond it are not
     * shown.
     */
    private static final int HISTORY_LIMIT = 500;

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, MessageHistoryActivity.class);
        intent.putExtra("account", sessionId);
        intent.putExtra("type", sessionType);
        context.startActivity(intent);
    }

    /**
     * Starts empty and is filled only by loadHistory's callback; the adapter is built over it.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private MsgAdapter adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle("消息历史");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyText = new TextView(this);
        emptyText.setText("暂无消息");
        // Hidden until the query answers, so the empty notice does not flash while loading.
        emptyText.setVisibility(View.GONE);
        root.addView(emptyText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(this);
        adapter = new MsgAdapter(this, items);
        listView.setAdapter(adapter);
        // Zero height with weight 1 lets the list take all the height left under the toolbar and
        // the empty text.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        String sessionId = getIntent().getStringExtra("account");
        // The cast needs the "type" extra to be the SessionTypeEnum that start put there.
        SessionTypeEnum sessionType = (SessionTypeEnum) getIntent().getSerializableExtra("type");
        loadHistory(sessionId, sessionType);
    }

    private void loadHistory(String sessionId, SessionTypeEnum sessionType) {
        // An empty message of the session, with time 0, serves only as the query's starting point.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // The answer can arrive after the user has left; this check keeps it from
                        // touching a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        if (code == 200 && result != null) {
                            items.addAll(result);
                            adapter.notifyDataSetChanged();
                        }
                        // This also runs on failure, so an error or a null list shows the empty
                        // notice.
                        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
