/*
 * Drives the chat-group screens through real activities under Robolectric against BackendRule's
 * backend replacement. Each test seeds the backend store through user, zone, member and record,
 * logs in, and for chat also logs in to IM with imLogIn. It then clicks through screens and waits
 * for lists or stored records to change. Several assertions read fields such as whetherAllowJoin
 * or deleted from the JsonObject that was seeded, so they rely on the store updating the same
 * object it was given. The tall-screen qualifier lets more rows lay out, which matters because row
 * and contact scan only laid-out child views.
 */
package com.calrevia.orangecds.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.PhoneContacts;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ProjectInfosBean;
import com.calrevia.orangecds.view.widget.flowlayout.TagFlowLayout;
import com.calrevia.orangecds.view.widget.switchbutton.SwitchButton;
import com.calrevia.orangecds.yunchat.YunChatCache;
import com.calrevia.orangecds.yunchat.uikit.api.NimUIKit;
import com.calrevia.orangecds.yunchat.uikit.business.session.activity.TeamMessageActivity;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.UUID;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 34-38: chat groups, team chat and its settings, invitations, the phone book.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ChatGroupJobsTest {

    /**
     * Gives each test a backend whose store the helpers below write to and the assertions read.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void projectGroupsListJoinAndCreate() {
        // The owner creates a visible ("1") group for order 3001; a second user logs in, so the
        // group belongs to someone else.
        JsonObject owner = user("13800000001");
        JsonObject zone = zone(owner, 3001, "结构专业组", "1");
        logIn(user("13800000002"));

        ProjectInfosBean project = new ProjectInfosBean();
        project.setOrderId(3001);
        // The project's orderId 3001 matches the seeded zone, so the group list shows that zone.
        Intent intent = new Intent().putExtra("ProjectInfos", project);
        CharsGroupActivity groups = Robolectric.buildActivity(CharsGroupActivity.class, intent).setup().get();
        RecyclerView list = groups.findViewById(R.id.rv_chatgroup);
        // Rows lay out only after the backend answers, so the test waits until the first row has
        // its name view.
        waitLongFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_chatgroup_name) != null);
        assertEquals("结构专业组", ((TextView) list.getChildAt(0).findViewById(R.id.tv_chatgroup_name)).getText().toString());

        // a public group of another user: asking to join it
        clickPastGuards(list.getChildAt(0));
        // The latest dialog is the join prompt opened by tapping the row.
        Dialog ask = ShadowDialog.getLatestDialog();
        clickPastGuards(ask.findViewById(R.id.tv_common_dialog_confirm));
        // Confirming the prompt must store a join request in zoneRecords.
        waitLongFor(() -> !store("zoneRecords").isEmpty());
        JsonObject request = store("zoneRecords").get(0);
        assertEquals(zone.get("id").getAsString(), request.get("zoneId").getAsString());
        // requestType "2" marks an application, as opposed to "1" for an invitation (see record).
        assertEquals("2", request.get("requestType").getAsString());

        clickPastGuards(groups.findViewById(R.id.ll_creategroup));
        // Tapping the create entry starts CreateChatActivity.
        Intent create = shadowOf(groups).getNextStartedActivity();
        assertEquals(CreateChatActivity.class.getName(), create.getComponent().getClassName());
        CreateChatActivity screen = Robolectric.buildActivity(CreateChatActivity.class, create).setup().get();
        // Waits until the group type field shows text loaded from the backend before filling the
        // form.
        waitLongFor(() -> ((TextView) screen.findViewById(R.id.sp_create_type_1)).getText().length() > 0);
        ((EditText) screen.findViewById(R.id.et_create_name_input)).setText("暖通协作组");
        ((EditText) screen.findViewById(R.id.et_create_range_input)).setText("暖通图纸会审");
        CompoundButton agreement = screen.findViewById(R.id.accb_agreement_status);
        // With the agreement unchecked, submit must be blocked with a toast and nothing stored.
        agreement.setChecked(false);
        clickPastGuards(screen.findViewById(R.id.btn_submit));
        assertEquals("请先勾选并同意协议", lastToast());
        agreement.setChecked(true);
        clickPastGuards(screen.findViewById(R.id.btn_submit));
        // Once the agreement is checked, submit ends the screen with RESULT_OK.
        waitLongFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The new group is found by name; its orderId 3001 comes from the project passed into the
        // group list.
        JsonObject created = backend.server().store().first("zones", "zoneName", "暖通协作组");
        assertEquals("3001", created.get("orderId").getAsString());
        assertEquals("暖通图纸会审", created.get("description").getAsString());
    }

    @Test
    public void myGroupsOpenTeamChatAndSearch() {
        // Me owns 给排水组 and joins 幕墙深化组, but is no member of 景观组, so my list should show exactly
        // the first two.
        JsonObject me = user("13800000003");
        JsonObject other = user("13800000004");
        zone(me, 3002, "给排水组", "0");
        JsonObject joined = zone(other, 3003, "幕墙深化组", "0");
        member(joined, me);
        zone(other, 3004, "景观组", "0");
        logIn(me);
        imLogIn(me);

        // My groups are opened from the mine screen's project-team entry rather than built
        // directly.
        MyChatGroupsActivity groups = fromMine(R.id.tv_my_project_team, MyChatGroupsActivity.class);
        RecyclerView list = groups.findViewById(R.id.rv_chatgrouplist);
        waitLongFor(() -> row(list, "给排水组") != null && row(list, "幕墙深化组") != null);
        assertEquals(null, row(list, "景观组"));
        clickPastGuards(row(list, "幕墙深化组"));
        // The chat may start only after an asynchronous step, so the test waits for a started
        // activity.
        waitLongFor(() -> shadowOf(groups).peekNextStartedActivity() != null);
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(TeamMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the group's yTeamId, passed as the account extra.
        assertEquals(joined.get("yTeamId").getAsString(), chat.getStringExtra("account"));

        // The right-hand button opens the full-text group search.
        clickPastGuards(groups.findViewById(R.id.ib_right));
        Intent searchIntent = shadowOf(groups).getNextStartedActivity();
        FullTextSearchChatGroupActivity search = Robolectric.buildActivity(FullTextSearchChatGroupActivity.class, searchIntent).setup().get();
        EditText key = search.findViewById(R.id.et_search);
        key.setText("幕墙");
        // The IME search action runs the query; "幕墙" matches only 幕墙深化组.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_contextsearchpro);
        waitLongFor(() -> row(found, "幕墙深化组") != null);
        assertEquals(null, row(found, "给排水组"));
    }

    @Test
    public void teamChatAndGroupSettings() {
        JsonObject me = user("13800000005");
        JsonObject other = user("13800000006");
        // A visible group with me as creator and one other member, two members in all.
        JsonObject zone = zone(me, 3005, "电气专业组", "1");
        member(zone, other);
        logIn(me);
        imLogIn(me);

        TeamMessageActivity chat = openChat(zone);
        View info = chat.findViewById(R.id.ib_right);
        // The first EditText and Button in the chat window are its message input and send button.
        find(chat.getWindow().getDecorView(), EditText.class).setText("配电箱系统图已上传");
        clickPastGuards(find(chat.getWindow().getDecorView(), Button.class));
        ListView messages = find(chat.getWindow().getDecorView(), ListView.class);
        // The sent message must be the only item in the message list.
        waitLongFor(() -> messages.getAdapter().getCount() == 1);
        assertEquals("配电箱系统图已上传", ((IMMessage) messages.getAdapter().getItem(0)).getContent());

        clickPastGuards(info);
        ChatGroupInfoActivity settings = Robolectric.buildActivity(ChatGroupInfoActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        waitLongFor(() -> "电气专业组".contentEquals(((TextView) settings.findViewById(R.id.tv_chatgroup_name)).getText()));
        // joining allowed / not allowed
        SwitchButton open = settings.findViewById(R.id.sb_ispublic);
        boolean wasOpen = open.isChecked();
        // Toggling the switch flips the stored flag: a switch that was on stores "2", one that was
        // off stores "1".
        clickPastGuards(open);
        waitLongFor(() -> zone.has("whetherAllowJoin"));
        assertEquals(wasOpen ? "2" : "1", zone.get("whetherAllowJoin").getAsString());

        // the public notice
        clickPastGuards(settings.findViewById(R.id.ll_edit_chatgroup_public));
        // Tapping the notice entry starts the edit screen, built from the intent the settings
        // screen started.
        ChatGroupEditPublicActivity notice = Robolectric.buildActivity(ChatGroupEditPublicActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) notice.findViewById(R.id.et_chatgroup_public_input)).setText("周五下午三点图纸会审");
        // The right-hand action saves the notice into the zone's description and closes the
        // screen.
        clickPastGuards(notice.findViewById(R.id.tv_right));
        waitLongFor(notice::isFinishing);
        assertEquals("周五下午三点图纸会审", zone.get("description").getAsString());

        // development mode and engineer type (the dictionaries come with home): picked in popups, saved, shown again
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The two popups list the dictionaries HomeActivity loads, so they must be present first.
        waitLongFor(() -> InfoConst.hasSourceList() && InfoConst.hasStatusList());
        clickPastGuards(settings.findViewById(R.id.ll_development_mode));
        // The development-mode popup's list; its item at position 1 is picked.
        RecyclerView modes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        waitLongFor(() -> modes.findViewHolderForAdapterPosition(1) != null);
        modes.findViewHolderForAdapterPosition(1).itemView.performClick();
        clickPastGuards(settings.findViewById(R.id.ll_engineer_type));
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TagFlowLayout) types.findViewById(R.id.flow_classify)).getmTagViews().get(0).performClick();
        // Confirms the first engineer-type tag picked in the flow layout.
        types.findViewById(R.id.tv_ok).performClick();
        // missingEngineer appears on the zone once the choices are saved.
        waitLongFor(() -> zone.has("missingEngineer"));
        // A new settings screen from the same intent must show the saved choices, read back from
        // the backend.
        ChatGroupInfoActivity again = Robolectric.buildActivity(ChatGroupInfoActivity.class, settings.getIntent()).setup().get();
        waitLongFor(() -> "驻场开发".contentEquals(((TextView) again.findViewById(R.id.tv_development_mode)).getText()));
        assertEquals("结构工程师", ((TextView) again.findViewById(R.id.tv_engineer_type)).getText().toString());

        // removing a member: the last cell of the member grid
        RecyclerView cells = settings.findViewById(R.id.rv_members);
        // The grid holds the members plus two action cells: two members give 4 cells, and the last
        // one, index 3, opens removal.
        waitLongFor(() -> cells.getChildCount() == 4);
        clickPastGuards(cells.getChildAt(3).findViewById(R.id.ll_creategroup));
        DeleteMemberListActivity remove = Robolectric.buildActivity(DeleteMemberListActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView rows = remove.findViewById(R.id.rv_members);
        // The removal list shows only the other member, one row, since the creator cannot remove
        // themselves.
        waitLongFor(() -> rows.getChildCount() == 1);
        clickPastGuards(find(rows.getChildAt(0), CompoundButton.class));
        clickPastGuards(remove.findViewById(R.id.tv_right));
        clickPastGuards(ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_confirm));
        // After the removal only the creator's membership remains.
        waitLongFor(() -> backend.server().store().find("zoneMembers", "zoneId", zone.get("id")).size() == 1);

        // disbanding closes the settings and the chat
        clickPastGuards(settings.findViewById(R.id.ll_operation));
        // Confirming disband marks the zone deleted and must finish both the settings screen and
        // the open chat.
        clickPastGuards(ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_confirm));
        waitLongFor(settings::isFinishing);
        assertTrue(zone.get("deleted").getAsBoolean());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void memberQuitsTheGroup() {
        JsonObject owner = user("13800000011");
        JsonObject me = user("13800000012");
        JsonObject zone = zone(owner, 3009, "钢结构组", "1");
        member(zone, me);
        logIn(me);
        imLogIn(owner);
        TeamMessageActivity ownerChat = openChat(zone);
        find(ownerChat.getWindow().getDecorView(), EditText.class).setText("钢梁节点图已更新");
        clickPastGuards(find(ownerChat.getWindow().getDecorView(), Button.class));
        YunChatCache.clear(); // the owner's session ends, as logging out ends it
        imLogIn(me);

        TeamMessageActivity chat = openChat(zone);
        // the owner's message (the newest) names its sender as the member list does
        ListView messages = find(chat.getWindow().getDecorView(), ListView.class);
        // Waits until the newest message's second line starts with the owner's nickname and a
        // space, the same name the member list uses.
        waitLongFor(() -> messages.getAdapter().getCount() > 0 && ((TextView) messages.getAdapter().getView(messages.getAdapter().getCount() - 1,
                null, messages).findViewById(android.R.id.text2)).getText().toString().startsWith(owner.get("nickname").getAsString() + " "));
        clickPastGuards(chat.findViewById(R.id.ib_right));
        ChatGroupInfoActivity settings = Robolectric.buildActivity(ChatGroupInfoActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // not the creator: the operation is quitting, not disbanding
        waitLongFor(() -> "退出".contentEquals(((TextView) settings.findViewById(R.id.tv_operation)).getText()));
        clickPastGuards(settings.findViewById(R.id.ll_operation));
        // Confirming quit leaves the group but must not delete it.
        clickPastGuards(ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_confirm));
        waitLongFor(settings::isFinishing);
        assertTrue(chat.isFinishing());
        List<JsonObject> members = backend.server().store().find("zoneMembers", "zoneId", zone.get("id"));
        assertEquals(1, members.size());
        assertEquals(owner.get("id").getAsString(), members.get(0).get("userId").getAsString());
        assertFalse(zone.has("deleted"));
    }

    /** The group's chat, opened as the group lists open it, once its settings button shows. */
    private static TeamMessageActivity openChat(JsonObject zone) {
        // A bare activity serves as the screen that starts the team session.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        NimUIKit.startTeamSession(list, zone.get("yTeamId").getAsString());
        // TeamMessageActivity is built from the intent that startTeamSession started.
        TeamMessageActivity chat = Robolectric.buildActivity(TeamMessageActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitLongFor(() -> chat.findViewById(R.id.ib_right).getVisibility() == View.VISIBLE);
        return chat;
    }

    @Test
    public void approveAndRejectJoinRequestsWithReason() {
        JsonObject me = user("13800000007");
        JsonObject applicant = user("13800000008");
        JsonObject inviter = user("13800000009");
        // Me owns 造价组 and another user owns 审图组; each group starts with its creator as its only
        // member.
        JsonObject mine = zone(me, 3006, "造价组", "1");
        JsonObject theirs = zone(inviter, 3007, "审图组", "1");
        // An application to my group, sent by the applicant for themselves.
        JsonObject application = record(mine, "2", applicant, applicant);
        // An invitation into their group, sent by the inviter to me.
        JsonObject invitation = record(theirs, "1", inviter, me);
        logIn(me);

        // message 302/309 opens the received tab
        Intent intent = new Intent().putExtra("TabIndex", 1);
        // TabIndex 1 selects the received tab, where both records appear.
        InvitationRecordActivity records = Robolectric.buildActivity(InvitationRecordActivity.class, intent).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_grouprecordlist);
        // Waits for two rows, the second with its option view bound.
        waitLongFor(() -> list.getChildCount() >= 2 && list.getChildAt(1).findViewById(R.id.tv_chatgroup_option) != null);

        // newest first: the invitation, then the application
        clickPastGuards(list.getChildAt(1));
        // Tapping the application row opens the handling dialog with a reason field and an agree
        // switch.
        Dialog handle = ShadowDialog.getLatestDialog();
        ((EditText) handle.findViewById(R.id.et_group_reasoninfo)).setText("欢迎加入");
        agree(handle, true);
        clickPastGuards(handle.findViewById(R.id.tv_dialog_confirm));
        // Approval sets the application's status to "1".
        waitLongFor(() -> "1".equals(application.get("status").getAsString()));
        // The group gains the applicant: creator plus applicant gives 2 members.
        assertEquals(2, backend.server().store().find("zoneMembers", "zoneId", mine.get("id")).size());

        clickPastGuards(list.getChildAt(0));
        handle = ShadowDialog.getLatestDialog();
        // With the switch set to refuse, the reason entered below is saved as approveContent.
        agree(handle, false);
        ((EditText) handle.findViewById(R.id.et_group_reasoninfo)).setText("档期冲突");
        clickPastGuards(handle.findViewById(R.id.tv_dialog_confirm));
        // Refusal sets the invitation's status to "2".
        waitLongFor(() -> "2".equals(invitation.get("status").getAsString()));
        assertEquals("档期冲突", invitation.get("approveContent").getAsString());
        // Refusing leaves their group with only its creator.
        assertEquals(1, backend.server().store().find("zoneMembers", "zoneId", theirs.get("id")).size());
    }

    @Test
    public void inviteFromThePhoneBook() {
        JsonObject me = user("13800000010");
        JsonObject colleague = user("13900000021");
        // The group has one member, me, so the settings grid shows 3 cells.
        JsonObject zone = zone(me, 3008, "结构复核组", "1");
        logIn(me);
        // 李工's number "139 0000 0021" matches the colleague's registered phone 13900000021 once
        // spaces are dropped; 张工's number belongs to no seeded user.
        PhoneContacts.rows = new String[][]{{"张工", "13900000022"}, {"李工", "139 0000 0021"}};
        // Registers the fake contacts provider under the contacts authority so the phone book
        // reads these rows.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);

        // the group settings' add cell: "invite from the address book"
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ChatGroupInfoActivity.start(chat, zone.get("yTeamId").getAsString());
        ChatGroupInfoActivity info = Robolectric.buildActivity(ChatGroupInfoActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        RecyclerView cells = info.findViewById(R.id.rv_members);
        // One member plus two action cells gives 3 cells; cell 1 is the add cell.
        waitLongFor(() -> cells.getChildCount() == 3);
        clickPastGuards(cells.getChildAt(1).findViewById(R.id.ll_creategroup));
        // Permission is granted before the address-book option is tapped, so the phone book opens
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        clickPastGuards(ShadowDialog.getLatestDialog().findViewById(R.id.tv_addressbook));
        PhoneBookActivity book = Robolectric.buildActivity(PhoneBookActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        RecyclerView list = book.findViewById(R.id.rv_phones);
        waitLongFor(() -> contact(list, "李工") != null);
        // Both contacts are listed, registered or not.
        assertEquals(2, list.getAdapter().getItemCount());

        // the search over the contacts: a part of the number finds 李工, whom a tap hands back
        clickPastGuards(book.findViewById(R.id.et_search));
        Intent searchIntent = shadowOf(book).getNextStartedActivity();
        SearchPhoneActivity search = Robolectric.buildActivity(SearchPhoneActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("0021");
        // "0021" typed above appears in 李工's number and not in 张工's, so one row is expected.
        RecyclerView found = search.findViewById(R.id.rv_phones);
        waitLongFor(() -> found.getChildCount() == 1);
        assertEquals("李工", ((TextView) found.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        clickPastGuards(found.getChildAt(0).findViewById(R.id.ll_group_item));
        // Tapping the result hands it back and closes the search.
        assertTrue(search.isFinishing());
        // the result crosses to the phone book as a copy, as between two screens of the phone
        Parcel parcel = Parcel.obtain();
        // Writing the result to a Parcel and reading it back gives the phone book a fresh Intent
        // rather than the same object.
        shadowOf(search).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        shadowOf(book).receiveResult(searchIntent, Activity.RESULT_OK, Intent.CREATOR.createFromParcel(parcel));
        // The invite button counts the selected contacts: one, 李工.
        assertEquals("邀请(1)", ((TextView) book.findViewById(R.id.tv_right)).getText().toString());
        clickPastGuards(book.findViewById(R.id.tv_right));
        waitLongFor(book::isFinishing);

        // The invitation is found by the colleague's user id, so the spaced number was matched to
        // that user.
        JsonObject invitation = backend.server().store().first("zoneRecords", "memberId", colleague.get("id"));
        assertEquals(zone.get("id").getAsString(), invitation.get("zoneId").getAsString());
        // Only one record is stored, since only 李工 was selected.
        assertEquals(1, store("zoneRecords").size());
        // The colleague also receives a message of category "302".
        assertEquals("302", backend.server().store().first("messages", "receiverId", colleague.get("id")).get("category").getAsString());
    }

    /**
     * Returns the laid-out row whose tv_name equals the name, or null; rows not laid out are not
     * seen.
     */
    private static View contact(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A user registered in the store as the login route does it. */
    JsonObject user(String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("loginId", phone);
        u.addProperty("customerPhone", phone);
        // The nickname uses the digits after the seventh, so "13800000001" gives "用户0001".
        u.addProperty("nickname", "用户" + phone.substring(7));
        u.addProperty("accountType", "1");
        // A random token, so each user's token differs from any other's.
        u.addProperty("token", UUID.randomUUID().toString());
        u.addProperty("yToken", "t" + phone);
        // add assigns the stored id, which the lines below copy into userId and into yAccId as "u"
        // plus the id.
        backend.server().store().add("users", u);
        u.add("userId", u.get("id"));
        u.addProperty("yAccId", "u" + u.get("id").getAsString());
        return u;
    }

    /** A group with its creator as first member, as saveOrderZone stores it. */
    JsonObject zone(JsonObject creator, long orderId, String name, String visible) {
        JsonObject z = new JsonObject();
        z.addProperty("zoneName", name);
        z.addProperty("description", name + "说明");
        z.addProperty("orderId", orderId);
        z.addProperty("visible", visible);
        z.add("creatorId", creator.get("id"));
        z.add("createPerName", creator.get("nickname"));
        backend.server().store().add("zones", z);
        // zoneId and yTeamId copy the stored id, so a group's IM team id is its zone id as a
        // string.
        z.add("zoneId", z.get("id"));
        z.addProperty("yTeamId", z.get("id").getAsString());
        // The creator is stored as the first member, so a new group has one member.
        member(z, creator);
        return z;
    }

    void member(JsonObject zone, JsonObject user) {
        JsonObject m = new JsonObject();
        m.add("zoneId", zone.get("id"));
        m.add("userId", user.get("id"));
        // userId and memberId both hold the user's id, and accid holds their IM account.
        m.add("memberId", user.get("id"));
        m.add("accid", user.get("yAccId"));
        m.add("memberName", user.get("nickname"));
        backend.server().store().add("zoneMembers", m);
    }

    private static void agree(Dialog handle, boolean agree) {
        SwitchButton choice = handle.findViewById(R.id.sb_isagreen);
        // Clicks only when the switch differs from the wanted state, since a click toggles it.
        if (choice.isChecked() != agree) {
            clickPastGuards(choice);
        }
    }

    /** An application ("2") or invitation ("1") as the join routes store it. */
    JsonObject record(JsonObject zone, String type, JsonObject from, JsonObject to) {
        JsonObject r = new JsonObject();
        r.add("zoneId", zone.get("id"));
        r.add("zoneName", zone.get("zoneName"));
        r.addProperty("orderBrief", "住宅楼加固");
        r.addProperty("requestType", type);
        r.add("requestId", from.get("id"));
        r.add("requestName", from.get("nickname"));
        r.add("memberId", to.get("id"));
        r.add("memberName", to.get("nickname"));
        // Every seeded record starts pending, status "0"; approval sets "1" and refusal "2".
        r.addProperty("requestTime", "2026-12-01 10:00:00");
        r.addProperty("status", "0");
        r.addProperty("zoneStatus", "1");
        // Returns the stored object, which the tests then watch for status changes.
        return backend.server().store().add("zoneRecords", r);
    }

    List<JsonObject> store(String name) {
        // The live list of records under that name in the backend store.
        return backend.server().store().list(name);
    }

    static void imLogIn(JsonObject user) {
        // Logs in with the user's yAccId and yToken, then waits for the cache's connected flag.
        YunChatCache.login(new LoginInfo(user.get("yAccId").getAsString(), user.get("yToken").getAsString()), null);
        waitLongFor(() -> YunChatCache.isConnected);
    }

    /** The list row that shows this group name, or null. */
    static View row(RecyclerView list, String name) {
        // Only laid-out children are scanned, so a row outside the screen counts as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_chatgroup_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
