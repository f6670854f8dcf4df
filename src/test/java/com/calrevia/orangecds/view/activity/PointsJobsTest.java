/*
 * Checks the rights list, points, newcomer pack, task buttons and wallet, each against records
 * seeded in the backend store and opened from the mine tab. Rights are split by status across
 * tabs. Signing in and claiming the pack add point records, which the balance and the history
 * screen then read. Task buttons are driven through shared row lookup to check which screen each
 * opens and whether the points screen stays open. The wallet converts a stored balance in cents to
 * a grouped yuan amount. right() builds rights with usedTimes derived from the totals.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;

import backend.Store;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 30 to 32: my rights, points and the wallet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class PointsJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void rightsListedByState() {
        Store store = backend.server().store();
        JsonObject user = logIn(store, "13800000300");
        // Status 1 with 5 total and 1 left gives 4 used, shown as "共5次，已使用4次" on the default tab.
        right(store, user, 1, "项目对接权益", 5, 1);
        right(store, user, 3, "商机会员权益", 3, 3);

        MyRightsActivity screen = fromMine(R.id.tv_my_rights, MyRightsActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_release_list);
        waitFor("available right", () -> startingWith(list, "共5次") != null);
        // The status-3 right is not on the default tab.
        assertNull(startingWith(list, "共3次"));
        assertEquals("共5次，已使用4次", startingWith(list, "共5次").getText().toString());
        assertEquals("适用类型：项目对接权益", startingWith(list, "适用类型").getText().toString());

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(2).select();
        waitFor("expired right", () -> startingWith(list, "共3次") != null && startingWith(list, "共5次") == null);
        assertEquals(1, texts(list, "已过期").size());
    }

    @Test
    public void dailySignInEarnsPointsShownInTheHistory() throws Exception {
        Store store = backend.server().store();
        logIn(store, "13800000310");
        MyIntegralActivity screen = openPoints();
        TextView balance = screen.findViewById(R.id.tv_integral_money);
        waitFor("balance", () -> "0".contentEquals(balance.getText()));
        // the sign-in button signs in once the page's points model has come back (else it reloads)
        java.lang.reflect.Field model = MyIntegralActivity.class.getDeclaredField("model");
        model.setAccessible(true);
        waitFor("points page", () -> model.get(screen) != null);

        assertTrue(screen.findViewById(R.id.btn_signin).isEnabled());
        pauseForClick();
        click(screen.findViewById(R.id.btn_signin));
        // One sign-in adds 5 points and creates a RECEIVE record of 5.
        waitFor("points received", () -> "5".contentEquals(balance.getText()));
        JsonObject record = store.list("pointRecords").get(0);
        assertEquals("RECEIVE", Store.text(record.get("type")));
        assertEquals("5", Store.text(record.get("rewardPoints")));

        // a record from two months ago stays out of this month's history
        JsonObject old = new JsonObject();
        old.add("userId", record.get("userId"));
        old.addProperty("type", "RECEIVE");
        old.addProperty("rewardPoints", 20);
        // 62 days in milliseconds is 5,356,800,000, which exceeds int's range. The 62L makes the
        // product long.
        old.addProperty("time", System.currentTimeMillis() - 62L * 24 * 3600 * 1000);
        store.add("pointRecords", old);

        // the record screen, as the screen's record item opens it
        pauseForClick();
        click(screen.findViewById(R.id.ll_record_click));
        Intent history = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchIntegralActivity.class.getName(), history.getComponent().getClassName());
        SearchIntegralActivity records = Robolectric.buildActivity(SearchIntegralActivity.class, history).setup().get();
        // The total reads 25 (5 + 20) and includes the old record, while the month's list shows
        // only the +5 entry.
        waitFor("history", () -> "25".contentEquals(((TextView) records.findViewById(R.id.tv_integralsum)).getText())
                && texts(records.findViewById(R.id.rv_list), "+5").size() == 1);
        assertTrue(texts(records.findViewById(R.id.rv_list), "+20").isEmpty());
    }

    @Test
    public void newcomerPackRewardReceivedFromTheMineTab() throws Exception {
        Store store = backend.server().store();
        JsonObject user = logIn(store, "13800000330");
        // registered two days ago: the pack's first two days went unclaimed
        user.addProperty("createTime", LocalDate.now().minusDays(2) + " 09:00:00");
        MyIntegralActivity screen = openPoints();

        // the points rules page
        pauseForClick();
        click(screen.findViewById(R.id.ll_raiders_click));
        PointsStrategyActivity rules = Robolectric.buildActivity(PointsStrategyActivity.class, next(PointsStrategyActivity.class)).setup().get();
        String guide = shadowOf(findWebView(rules.getWindow().getDecorView())).getLastLoadedUrl();
        assertEquals("https://m.vendor.example/secondary/integral", guide);
        try (InputStream in = new URL(guide).openStream()) { // the page the backend serves lists the points tasks
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("每日签到 +5 积分"));
        }

        View gift = screen.findViewById(R.id.iv_integral_newuser);
        waitFor("gift shown", () -> gift.getVisibility() == View.VISIBLE);
        pauseForClick();
        click(gift);
        TextView balance = screen.findViewById(R.id.tv_integral_money);
        // Claiming adds 10 points and opens the pack dialog under the tag
        // "MyIntegralActivityNewUserTask".
        waitFor("reward received", () -> "10".contentEquals(balance.getText())
                && screen.getSupportFragmentManager().findFragmentByTag("MyIntegralActivityNewUserTask") != null);
        JsonObject record = store.list("pointRecords").get(0);
        assertEquals("NEW_USER_GIFT", Store.text(record.get("taskInfoId")));
        assertEquals("10", Store.text(record.get("rewardPoints")));
        // the pack: two days missed, today's received, four to come
        View pack = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("MyIntegralActivityNewUserTask")).getView();
        // The views cover days 0 to 6 since registration. Two days after signing up, days 0 and 1
        // read 未领, day 2 shows the 10 just received, and days 3 to 6 read 待领.
        int[] days = {R.id.tv_zero, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six};
        String[] shown = new String[days.length];
        for (int i = 0; i < days.length; i++) {
            shown[i] = ((TextView) pack.findViewById(days[i])).getText().toString();
        }
        assertEquals(Arrays.asList("未领", "未领", "10", "待领", "待领", "待领", "待领"), Arrays.asList(shown));
    }

    @Test
    public void taskButtonsOpenTheScreensTheirTasksName() {
        logIn(backend.server().store(), "13800000340");
        // installWeChat is called before the points screen opens.
        installWeChat();
        MyIntegralActivity screen = openPoints();
        RecyclerView everyDay = screen.findViewById(R.id.rv_everydaytask);
        waitFor("tasks listed", () -> startingWith(everyDay, "浏览资源中心") != null);

        // a base task (company verification): the verification screen, the points screen stays
        pauseForClick();
        // Rows are found by task title with OrderPayJobsTest.rowOf, and each row's button is then
        // clicked.
        click(OrderPayJobsTest.rowOf(screen.findViewById(R.id.rv_baselist), "企业认证").findViewById(R.id.btn_taskbutton));
        assertEquals(VerifiedActivity.class.getName(), next(null).getComponent().getClassName());
        assertFalse(screen.isFinishing());

        // the invite task: a poster made by the backend, shared to WeChat as an image
        pauseForClick();
        click(OrderPayJobsTest.rowOf(screen.findViewById(R.id.rv_recommend_list), "邀请好友注册").findViewById(R.id.btn_taskbutton));
        waitFor("poster shown", () -> screen.getSupportFragmentManager().findFragmentByTag("MyIntegralActivityFindSharePoster") != null);
        View wechat = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("MyIntegralActivityFindSharePoster"))
                .getDialog().findViewById(R.id.tv_shareposter_wechat);
        // The poster counts as loaded once the WeChat share view has a tag. Sharing before that
        // point is not checked.
        waitFor("poster loaded", () -> wechat.getTag() != null);
        click(wechat);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        assertNotNull(ShareAction.getLastShare().getImage());

        // a browse task (resource centre): home's find tab at the data station, the points screen closes
        pauseForClick();
        click(OrderPayJobsTest.rowOf(everyDay, "浏览资源中心").findViewById(R.id.btn_taskbutton));
        assertTrue(screen.isFinishing());
        HomeActivity home = HomeActivity.getCurrentActivity();
        assertTrue(home.getFragments()[1].isVisible());
        // Fragment 1 is the find tab, and page 3 of its pager is the data station.
        assertEquals(3, ((ViewPager) home.getFragments()[1].getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** The points screen as the mine tab's points item opens it. */
    private static MyIntegralActivity openPoints() {
        return fromMine(R.id.ll_my_integral, MyIntegralActivity.class);
    }

    @Test
    public void walletShowsTheAccountBalance() {
        Store store = backend.server().store();
        JsonObject user = logIn(store, "13800000320");
        JsonObject account = new JsonObject();
        account.add("userId", user.get("id"));
        // The balance is in cents: 1234500 is shown as "12,345", and 1234550 as "12,345.5", with
        // trailing zero decimals dropped.
        account.addProperty("availableBalance", 1234500);
        store.add("accounts", account);

        MyAccountActivity screen = fromMine(R.id.iv_my_wallet, MyAccountActivity.class);
        TextView money = screen.findViewById(R.id.tv_account_money);
        waitFor("balance", () -> "12,345".contentEquals(money.getText()));

        // tapping the amount asks again
        account.addProperty("availableBalance", 1234550);
        click(money);
        waitFor("new balance", () -> "12,345.5".contentEquals(money.getText()));
    }

    /**
     * Adds one right for user. usedTimes is derived as total − surplus, so surplus must not exceed
     * total.
     */
    private static void right(Store store, JsonObject user, int status, String type, int total, int surplus) {
        JsonObject r = new JsonObject();
        r.add("userId", user.get("id"));
        r.addProperty("status", status);
        r.addProperty("applicationTypeName", type);
        r.addProperty("totalTimes", total);
        r.addProperty("surplusTimes", surplus);
        r.addProperty("usedTimes", total - surplus);
        store.add("rights", r);
    }
}
