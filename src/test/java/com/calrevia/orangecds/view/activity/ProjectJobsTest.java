/*
 * Covers publishing a project and its result screen, the project details web page and its
 * JavaScript bridge, "my release" with business details, and "my tenders". It runs under
 * Robolectric against BackendRule's server. Each test seeds the backend store directly (users,
 * projects, programs, businesses, files) or through the app. It then drives screens by tapping
 * views and building the next activity from the Intent the previous one started, and checks both
 * the store and what the screens show. The private logIn writes a user straight into the store and
 * installs it as InfoConst's current user, with no login request. pause and js advance the wall
 * clock and the main looper so each tap clears the app's 500 ms repeat-tap guards; waitFor and its
 * kin from JobSteps cover steps that finish asynchronously.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.model.MessageBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.model.ProjectInfosBean;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.utils.ResourcesUtils;
import com.calrevia.orangecds.view.activity.home.FastPublishProjectActivity;
import com.calrevia.orangecds.view.activity.home.PublishProjectActivity;
import com.calrevia.orangecds.view.activity.mine.goods.BuyRightTicketListActivity;
import com.calrevia.orangecds.view.widget.X5WebView;
import com.calrevia.orangecds.yunchat.uikit.business.session.activity.TeamMessageActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.UUID;

import backend.Store;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 13-17: publishing a project and its result, project details, my published projects and
 * business details, my tenders.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {

    /**
     * A new rule per test method, since JUnit makes a new instance for each.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** From the home centre item to the full form (guide, agreement); a guest publishes with an SMS code and sees it in "my release". */
    @Test
    public void guestPublishesFromFullFormAndSeesItInMyProjects() throws Exception {
        backend.server().store().list("projects").clear(); // the seed's projects left out: the test counts its own
        // Built with no Intent; selecting the centre menu item is what starts the fast publish
        // screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bnve_menu)).setSelectedItemId(R.id.i_home_empty);
        // next consumes the started Intent, so each call moves one screen along.
        FastPublishProjectActivity fast = next(home, FastPublishProjectActivity.class);
        click(fast, R.id.btn_projectrelease_swich);
        PublishProjectActivity form = next(fast, PublishProjectActivity.class);
        click(form, R.id.tv_searchguide);
        // The search guide is shown as a fragment tagged with the activity's simple name.
        assertNotNull(form.getSupportFragmentManager().findFragmentByTag(PublishProjectActivity.class.getSimpleName()));
        // Waits out the repeat-tap guard the guide tap just armed, so the agreement tap is not
        // dropped.
        pause();
        click(form, R.id.tv_open_ag);
        ReleaseProjectAgreementActivity agreement = next(form, ReleaseProjectAgreementActivity.class);
        assertEquals("用户行为规则", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());

        text(form, R.id.et_projectrelease_name, "办公楼幕墙结构设计");
        text(form, R.id.et_projectrelease_info, "六层框架结构，需要幕墙深化图纸");
        // The budget is entered in units of ten thousand: 12 becomes ¥120000 on the list below.
        text(form, R.id.et_projectrelease_budget, "12");
        text(form, R.id.et_projectrelease_pername, "王工");
        text(form, R.id.et_projectrelease_perphone, "13800138016");
        click(form, R.id.tv_projectrelease_sendcode);
        // Sending the code is asynchronous; the test waits until the store has recorded it, then
        // types that same code back.
        waitFor(() -> backend.server().store().smsCode("13800138016") != null);
        text(form, R.id.et_projectrelease_verification_code, backend.server().store().smsCode("13800138016"));
        click(form, R.id.btn_projectrelease_commit);
        // The form finishes itself only once the backend has accepted the submission.
        waitFor(form::isFinishing);

        List<JsonObject> projects = backend.server().store().list("projects");
        // Exactly one, because the list was emptied at the start.
        assertEquals(1, projects.size());
        assertEquals("办公楼幕墙结构设计", projects.get(0).get("orderBrief").getAsString());
        assertEquals("王工", projects.get(0).get("contacts").getAsString());
        assertEquals("3", projects.get(0).get("budgetInterval").getAsString()); // 5-20万
        next(form, PublishProjectResultActivity.class);
        // After a guest publish, the session is logged in as the contact phone given on the form.
        assertEquals("13800138016", InfoConst.getCurrentUser().getLoginId());
        // the 209 notice, sent while the guest had no IM session, shows once the account logs in
        ChatGroupJobsTest.imLogIn(backend.server().store().user("13800138016"));
        // The app's own NotificationManager, inspected through its Robolectric shadow.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitLongFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());

        ReleaseProjectListActivity mine = fromMine(R.id.tv_my_release, ReleaseProjectListActivity.class);
        waitFor(() -> hasText(mine.findViewById(R.id.rv_release_list), "办公楼幕墙结构设计"));
        // 12 entered, times 10000, shows as ¥120000.
        assertTrue(hasText(mine.findViewById(R.id.rv_release_list), "¥120000"));

        // the publisher's message (209) opens the project's chat groups
        MessageBean notice = (MessageBean) CommandFactory.fromJsonElement(
                backend.server().store().first("messages", "receiverId", InfoConst.getCurrentUser().getId()), MessageBean.class);
        // handleMessageClick must report the message as handled and start the group screen from
        // the list activity.
        assertTrue(InfoConst.handleMessageClick(mine, notice));
        CharsGroupActivity groups = next(mine, CharsGroupActivity.class);
        // The group screen receives the published project's orderId inside its ProjectInfos extra.
        assertEquals(projects.get(0).get("orderId").getAsLong(),
                ((ProjectInfosBean) groups.getIntent().getSerializableExtra("ProjectInfos")).getOrderId());
    }

    /** Rules: empty description and unticked agreement are refused on the screen, a wrong SMS code by the backend. */
    @Test
    public void publishRefusesMissingFieldsAndWrongCode() throws Exception {
        backend.server().store().list("projects").clear(); // the seed's projects left out: the test counts its own
        // A bare fast-publish screen with nobody logged in; a phone and a wrong code are filled in
        // early, so only the later checks can fail.
        FastPublishProjectActivity fast = Robolectric.buildActivity(FastPublishProjectActivity.class).setup().get();
        text(fast, R.id.et_projectrelease_perphone, "13800138017");
        text(fast, R.id.et_projectrelease_verification_code, "000000");
        click(fast, R.id.btn_projectrelease_commit);
        // The description is checked first, before the agreement and before any request.
        assertEquals("请输入需求描述！", toast());

        text(fast, R.id.et_projectrelease_body, "厂房钢结构加固");
        click(fast, R.id.btn_projectrelease_commit);
        assertEquals("请同意协议", toast());

        ((CheckBox) fast.findViewById(R.id.accb_publish_agreement)).setChecked(true);
        click(fast, R.id.btn_projectrelease_commit);
        // Only a form that passes both screen checks reaches the backend, which refuses the wrong
        // code; the reply arrives asynchronously.
        waitFor(() -> "验证码错误".equals(toast()));
        // The refused submission stores nothing.
        assertTrue(backend.server().store().list("projects").isEmpty());
    }

    /** After a fast publish the result screen lists matched programs and orders the adviser (saveRocket). */
    @Test
    public void resultListsMatchedProgramsAndOrdersAdviser() throws Exception {
        backend.server().store().list("projects").clear(); // the seed's projects left out: the test counts its own
        JsonObject program = new JsonObject();
        program.addProperty("baseId", 1);
        program.addProperty("libraryId", 2);
        program.addProperty("goodsId", 9);
        program.addProperty("name", "幕墙节点标准方案");
        program.addProperty("cost", 1000);
        program.addProperty("status", 2);
        // A program record for the result screen's recommendation list to show.
        backend.server().store().add("programs", program);
        // With a session user, the fast form is submitted below with no phone or code.
        logIn("13800138018");

        FastPublishProjectActivity fast = Robolectric.buildActivity(FastPublishProjectActivity.class).setup().get();
        text(fast, R.id.et_projectrelease_body, "厂房钢结构加固");
        ((CheckBox) fast.findViewById(R.id.accb_publish_agreement)).setChecked(true);
        click(fast, R.id.btn_projectrelease_commit);
        waitFor(fast::isFinishing);
        PublishProjectResultActivity result = next(fast, PublishProjectResultActivity.class);
        waitFor(() -> hasText(result.findViewById(R.id.rv_recommend), "幕墙节点标准方案"));

        // Ordering the adviser creates a pay order and closes the screen.
        click(result, R.id.btn_buyserver);
        waitFor(result::isFinishing);
        JsonObject order = backend.server().store().list("payOrders").get(0);
        assertEquals("1001", order.get("categoryCode").getAsString());
        // The pay order is tied to the project that has just been published.
        assertEquals(backend.server().store().list("projects").get(0).get("orderId").getAsString(), order.get("orderId").getAsString());
    }

    /** The page loads in the web view; share, poster, consult, buy rights and the login prompt reach the app. */
    @Test
    public void detailsPageLoadsAndItsActionsReachTheApp() throws Exception {
        JsonObject project = project("办公楼幕墙结构设计", 0);
        NewProjectDetailsActivity details = details(project);
        WebView web = (WebView) ((X5WebView) details.findViewById(R.id.webView)).getView();
        // The page address is built from the project's orderId, with type=1 and a token parameter
        // that is empty here.
        assertEquals("https://m.sample-app.example/xiangmu/" + project.get("orderId").getAsString() + ".html?type=1&token=",
                shadowOf(web).getLastLoadedUrl());
        // The object the page's script calls; the tests call its methods directly instead of
        // running page script.
        NewProjectDetailsActivity.JavascriptInterface page = page(details);

        installWeChat();
        // goShare reads the link and title from the JSON it is handed.
        project.addProperty("shareLink", "https://m.sample-app.example/xiangmu/" + project.get("orderId").getAsString() + ".html");
        js(() -> page.goShare(project.toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat).performClick();
        // The last share recorded carries the platform picked in the dialog and the link and title
        // from the project JSON.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        assertEquals(project.get("shareLink").getAsString(), ShareAction.getLastShare().getLink());
        assertEquals("办公楼幕墙结构设计", ShareAction.getLastShare().getTitle());
        // A poster request shows a fragment under this tag.
        js(() -> page.inviteShareImage("{\"canvasImageUrl\":\"https://m.sample-app.example/poster/1.png\"}"));
        assertNotNull(details.getSupportFragmentManager().findFragmentByTag("NewProjectDetailsActivitySharePoster"));
        js(() -> page.doConsultation(project.toString()));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_olserver));
        // These two calls only start screens: the rights ticket list, and login when the page asks
        // for a token.
        js(() -> page.doBuyInterests("{}"));
        assertTrue(startedNext(details, BuyRightTicketListActivity.class));
        js(() -> page.needToKen("{}"));
        assertTrue(startedNext(details, LoginActivity.class));
    }

    /** From the page, the project group and the online consultation open the team chat; an invitation by phone is stored. */
    @Test
    public void detailsPageOpensTheGroupAndInvitesByPhone() throws Exception {
        String token = logIn("13800138019");
        JsonObject project = project("厂房钢结构加固", 0);
        // Creates a project group over HTTP with the logged-in user's token; the store is then
        // searched by name for the id it assigned.
        post("/cdsapp/w/orderZone/saveOrderZone.do", token, "{\"name\":\"加固项目组\",\"orderId\":" + project.get("orderId") + "}");
        JsonObject zone = backend.server().store().first("zones", "zoneName", "加固项目组");
        NewProjectDetailsActivity details = details(project);
        NewProjectDetailsActivity.JavascriptInterface page = page(details);
        // The JSON the page passes for a group: membership flag and zone id.
        String group = "{\"isMember\":1,\"solveZoneId\":" + zone.get("id") + "}";

        js(() -> page.doInProjectGroup(group));
        // startedNext consumes the Intent it checks, so the second wait below needs a new start of
        // the chat screen.
        waitFor(() -> startedNext(details, TeamMessageActivity.class));
        js(() -> page.doConsultation(project.toString()));
        // The consultation dialog appears only after the JavaScript call; the pause clears the tap
        // guard before its online-service entry is tapped.
        pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_olserver).performClick();
        waitFor(() -> startedNext(details, TeamMessageActivity.class));

        js(() -> page.doInvited(group));
        // The invite options dialog appears asynchronously; its address-book entry marks it as the
        // right dialog before the phone entry is tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_addressbook) != null);
        pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone).performClick();
        // Tapping the phone entry opens a new dialog, which becomes the latest one.
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_input_phone)).setText("13900139000");
        input.findViewById(R.id.ll_send).performClick();
        waitFor(() -> "邀请成功".equals(toast()));
        // The invitation is stored with the phone as memberName and linked to the group's zone id.
        List<JsonObject> invites = backend.server().store().find("zoneRecords", "memberName", "13900139000");
        assertEquals(1, invites.size());
        assertEquals(zone.get("id").getAsString(), invites.get(0).get("zoneId").getAsString());
    }

    /** The page's attachment list downloads a file and then opens it. */
    @Test
    public void detailsPageDownloadsAndOpensAnAttachment() throws Exception {
        logIn("13800138020");
        JsonObject file = new JsonObject();
        file.addProperty("safeId", "a1b2c3");
        file.addProperty("fileName", "结构说明.txt");
        // The file is stored under safeId a1b2c3, which the attachment JSON below passes as its
        // url.
        backend.server().store().putFile(file, "六层框架结构".getBytes(StandardCharsets.UTF_8));
        NewProjectDetailsActivity details = details(project("办公楼幕墙结构设计", 0));
        NewProjectDetailsActivity.JavascriptInterface page = page(details);

        js(() -> page.doDownLoadDocFile("[{\"name\":\"结构说明.txt\",\"url\":\"a1b2c3\"}]"));
        // The attachment list is a dialog fragment tagged with the details activity's simple name.
        DialogFragment files = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag(NewProjectDetailsActivity.class.getSimpleName());
        TextView button = files.getDialog().findViewById(R.id.tv_filedownload);
        assertEquals("下载", button.getText().toString());
        pause();
        button.performClick();
        // The button's label changes from download to view once the file is saved.
        waitFor(() -> "查看".contentEquals(button.getText()));
        // The saved name has the login phone inserted before the extension: "结构说明" + "13800138020"
        // + ".txt".
        File saved = new File(ResourcesUtils.getOtherDir(), "结构说明13800138020.txt");
        assertEquals("六层框架结构", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        pause();
        button.performClick();
        // A second tap on the button hands the saved file to a viewer via ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, shadowOf(details).getNextStartedActivity().getAction());
    }

    /** A business opportunity of "my release" opens its details; follow and unfollow are stored. */
    @Test
    public void businessDetailsFollowAndUnfollow() throws Exception {
        logIn("13800138021");
        // objectType 1, unlike the 0 used for other projects, is used for the project a business
        // opportunity belongs to.
        JsonObject project = project("园区配套商业综合体", 1);
        JsonObject business = new JsonObject();
        // The business record shares the project's orderId, which links it to the project.
        business.add("orderId", project.get("orderId"));
        business.addProperty("orderBrief", "园区配套商业综合体");
        business.addProperty("orderDetail", "需要建筑方案与施工图");
        business.addProperty("budgetAmount", 5000000);
        backend.server().store().add("businesses", business);

        ReleaseProjectListActivity mine = fromMine(R.id.tv_my_release, ReleaseProjectListActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_release_list);
        waitFor(() -> hasText(list, "园区配套商业综合体"));
        pause();
        // pause clears the tap guard before the first row is tapped.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        BusinessDetailsActivity shown = next(mine, BusinessDetailsActivity.class);
        TextView follow = shown.findViewById(R.id.btn_follow);
        // The details load asynchronously; the follow label is only checked once they have
        // arrived.
        waitFor(() -> "需要建筑方案与施工图".contentEquals(((TextView) shown.findViewById(R.id.tv_details)).getText()));
        assertEquals("关注", follow.getText().toString());

        click(shown, R.id.btn_follow);
        waitFor(() -> "已关注".contentEquals(follow.getText()));
        // Following stores one record whose followId is the project's orderId.
        assertEquals(1, backend.server().store().find("follows", "followId", project.get("orderId")).size());
        click(shown, R.id.btn_follow);
        waitFor(() -> "关注".contentEquals(follow.getText()));
        // Unfollowing removes it again, leaving no follows at all.
        assertTrue(backend.server().store().list("follows").isEmpty());
    }

    /** My tenders list the projects the user applied for, and only those. */
    @Test
    public void tendersListTheProjectsAppliedFor() throws Exception {
        String token = logIn("13800138022");
        JsonObject applied = project("污水处理厂工艺设计", 0);
        project("体育馆屋盖钢结构", 0);
        // Applies for only the first of the two projects, over HTTP with the user's token.
        post("/cdsapp/w/order/saveApplicationOrder.do", token, "{\"orderId\":" + applied.get("orderId") + ",\"participantName\":\"李工\"}");

        TenderProjectListActivity tenders = fromMine(R.id.tv_my_tender, TenderProjectListActivity.class);
        RecyclerView list = tenders.findViewById(R.id.rv_release_list);
        waitFor(() -> hasText(list, "污水处理厂工艺设计"));
        // Checked only after the applied project is showing, so the list has loaded and the
        // missing project is really left out.
        assertFalse(hasText(list, "体育馆屋盖钢结构"));
    }

    // ---- helpers ----

    /** Registers the user in the store as the login route does and opens the app's session; returns the token. */
    private String logIn(String phone) {
        // Skips the login request: the user goes straight into the store with a random token.
        JsonObject u = new JsonObject();
        u.addProperty("loginId", phone);
        u.addProperty("customerPhone", phone);
        u.addProperty("token", UUID.randomUUID().toString());
        backend.server().store().add("users", u);
        // id is read from u after add, so add has given this object its id; copying it to userId
        // lets the parsed UserBean carry it.
        u.add("userId", u.get("id"));
        InfoConst.setCurrentUser((UserBean) CommandFactory.fromJsonElement(u, UserBean.class));
        return u.get("token").getAsString();
    }

    /** A project as the publish route stores it, owned by the session user (if any). */
    private JsonObject project(String brief, int objectType) {
        JsonObject p = new JsonObject();
        long id = backend.server().store().nextId();
        p.addProperty("orderId", id);
        p.addProperty("orderNumber", "XQ" + id);
        p.addProperty("orderBrief", brief);
        p.addProperty("orderDetail", brief + "，详见附件");
        p.addProperty("judgmentStatus", "2");
        p.addProperty("objectType", objectType);
        p.addProperty("opens", 0);
        p.addProperty("publishTime", Store.now());
        if (InfoConst.getCurrentUser() != null) {
            p.addProperty("customerId", InfoConst.getCurrentUser().getId());
        }
        return backend.server().store().add("projects", p);
    }

    private static NewProjectDetailsActivity details(JsonObject project) {
        // The details screen is given a ProjectBean carrying only the orderId.
        ProjectBean bean = new ProjectBean();
        bean.setOrderId(project.get("orderId").getAsLong());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewProjectDetailsActivity.class).putExtra("ProjectBean", bean);
        return Robolectric.buildActivity(NewProjectDetailsActivity.class, intent).setup().get();
    }

    /** The object the page reaches as window.projectDetails. */
    private static NewProjectDetailsActivity.JavascriptInterface page(NewProjectDetailsActivity details) {
        WebView web = (WebView) ((X5WebView) details.findViewById(R.id.webView)).getView();
        // Robolectric's WebView shadow returns the object the activity registered under this name.
        return (NewProjectDetailsActivity.JavascriptInterface) shadowOf(web).getJavascriptInterface("projectDetails");
    }

    /** Calls the page's JavaScript interface as the page would, past the 500 ms repeat-tap guard. */
    private static void js(Runnable call) {
        pause();
        call.run();
        // Runs the UI work the call posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String post(String path, String token, String json) throws Exception {
        Request request = new Request.Builder().url(backend.server().url() + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Lets the (Robolectric) clock pass the app's 500 ms repeat-tap guards. */
    private static void pause() {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void text(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /**
     * A depth-first search for a TextView whose text equals the given string.
     */
    private static boolean hasText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Each group is measured and laid out at 1080x1920 before its children are visited, so
            // a RecyclerView has created its item views by then.
            group.measure(0, 0);
            group.layout(0, 0, 1080, 1920);
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean startedNext(Activity from, Class<?> type) {
        // Consumes the next queued Intent even when the check fails; a missing Intent or component
        // counts as false rather than an error.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the source screen's name when nothing has been started.
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

