/*
 * Seeds the backend store with a user and drives HomeActivity under Robolectric to check the
 * message centre and push handling. The first test stores two unread messages and checks the
 * unread counts on the message tab. It then opens the notice list and the newest row, marks
 * everything read, and waits for both the store and the badge to follow. The second test connects
 * the chat client and sends a custom notification whose JSON content carries the title and text.
 * It checks the resulting system notification and the badge count saved in SPUtils. message()
 * builds each stored message row.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.yunchat.YunChatCache;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 39-40: the message centre; notifications and push.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void messageCentreListsOpensAndClears() {
        // The JSON is both the stored user record and the source of the UserBean, so the app and
        // the backend agree on loginId, token and id.
        JsonObject me = new JsonObject();
        me.addProperty("loginId", "13800000010");
        me.addProperty("token", UUID.randomUUID().toString());
        backend.server().store().add("users", me);
        // userId is copied from the id the object holds after it has been added to the store.
        me.add("userId", me.get("id"));
        // The second message has operation 1 and a one-second-later send time. It is therefore
        // listed first, and it is the one counted as a to-do: two notices unread, one to-do.
        message(me, "201", "您的项目收到新的报名", 0);
        message(me, "309", "用户0011 申请加入群 结构专业组", 1);
        InfoConst.setCurrentUser((UserBean) CommandFactory.fromJsonElement(me, UserBean.class));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // home loads the user with the unread counts; then the messages tab is tapped
        waitLongFor(() -> InfoConst.getCurrentUser().getNoticeUnRead() == 2);
        click(home, R.id.i_home_message);
        // Index 3 of the home fragments is the message centre opened by the tab click.
        View centre = home.getFragments()[3].getView();
        TextView unread = centre.findViewById(R.id.tv_notice_unread);
        assertTrue(centre.isShown());
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("2", unread.getText().toString());
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_todo_unread)).getText().toString());

        clickPastGuards(centre.findViewById(R.id.ll_notice));
        Intent notices = next(MessageListActivity.class);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, notices).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        // The wait requires a second bound row, so both messages are in place before row 0 is
        // read.
        waitLongFor(() -> rows.getChildCount() > 1 && rows.getChildAt(1).findViewById(R.id.tv_message_content) != null);
        // newest first: the join request opens the invitation records to answer
        assertEquals("用户0011 申请加入群 结构专业组",
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_message_content)).getText().toString());
        // Opening the newest row starts InvitationRecordActivity from the list screen, which is
        // read through the list's shadow.
        clickPastGuards(rows.getChildAt(0));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(InvitationRecordActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("TabIndex", -1)); // 我收到的, where the request is to be answered

        // Tapping tv_right marks all messages read. The store must then hold status "1" for every
        // message to this receiver, and the unread badge must become GONE.
        clickPastGuards(centre.findViewById(R.id.tv_right));
        waitLongFor(() -> backend.server().store().find("messages", "receiverId", me.get("id")).stream().allMatch(m -> m.get("status").getAsString().equals("1")));
        waitLongFor(() -> unread.getVisibility() == View.GONE);
    }

    @Test
    public void customNotificationRaisesLocalNotificationAndBadge() {
        JsonObject me = new JsonObject();
        me.addProperty("loginId", "13800000012");
        me.addProperty("token", UUID.randomUUID().toString());
        // yToken and yAccId are the chat credentials. Without them, the wait on
        // YunChatCache.isConnected below would not be met.
        me.addProperty("yToken", "t13800000012");
        backend.server().store().add("users", me);
        me.add("userId", me.get("id"));
        // yAccId is "u" followed by the store id, so id 5, for example, gives "u5".
        me.addProperty("yAccId", "u" + me.get("id").getAsString());
        InfoConst.setCurrentUser((UserBean) CommandFactory.fromJsonElement(me, UserBean.class));
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitLongFor(() -> YunChatCache.isConnected);

        CustomNotification notification = new CustomNotification();
        notification.setContent("{\"category\":\"212\",\"pushType\":2,\"title\":\"入群申请\",\"text\":\"用户0013 申请加入群 结构专业组\"}");
        // The notification goes through the chat SDK's MsgService. The notification shown must
        // carry the title and text from the content JSON.
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitLongFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        // Only the first posted notification is checked.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("入群申请", shadowOf(shown).getContentTitle().toString());
        assertEquals("用户0013 申请加入群 结构专业组", shadowOf(shown).getContentText().toString());
        // the launcher badge count (HomeActivities of earlier tests may still observe too)
        assertTrue(SPUtils.getInstance().getInt("13800000012BadgerNumberKey", 0) > 0);
    }

    /**
     * Adds one unread message (status "0") for receiver. The seconds of sendTime and messageTime
     * end in operation, so 0 gives "...:00" and 1 gives "...:01". Values outside 0-9 would break
     * the time format.
     */
    private void message(JsonObject receiver, String category, String text, int operation) {
        JsonObject m = new JsonObject();
        m.add("receiverId", receiver.get("id"));
        m.addProperty("category", category);
        m.addProperty("content", text);
        m.addProperty("text", text);
        m.addProperty("status", "0");
        m.addProperty("whetherOperation", operation);
        m.addProperty("sendTime", "2026-12-01 10:00:0" + operation);
        m.addProperty("messageTime", "2026-12-01 10:00:0" + operation);
        backend.server().store().add("messages", m);
    }
}
