/*
 * Drives the app's start-up screens under Robolectric against the backend replacement that
 * BackendRule exposes. Each step is checked through the intents the screens start. A test builds
 * an activity, clicks a view, then calls next, which idles the main looper and asks JobSteps for
 * the latest started intent of a given class. That intent then builds the following screen, so
 * extras flow from screen to screen as they would on a device. Robolectric keeps static state
 * between tests, so InfoConst fields are reset where a test depends on them. exitStatus turns the
 * app's System.exit call into a return value.
 */
package com.calrevia.orangecds;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.view.activity.GuideActivity;
import com.calrevia.orangecds.view.activity.HomeActivity;
import com.calrevia.orangecds.view.activity.LaunchActivity;
import com.calrevia.orangecds.view.activity.LoginActivity;
import com.calrevia.orangecds.view.activity.NewProjectDetailsActivity;
import com.calrevia.orangecds.view.activity.home.FastPublishProjectActivity;
import com.calrevia.orangecds.view.fragment.home.FindFragment;
import com.calrevia.orangecds.view.fragment.home.MessageFragment;
import com.calrevia.orangecds.view.fragment.home.MyFragment;
import com.calrevia.orangecds.view.fragment.home.ProjectFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;

import backend.Store;
import cn.jpush.android.api.JPushInterface;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1-2 (issues 13, 14): the start path (consent, guide, home), the SDK start after consent, home's
 * tabs, dictionaries and session, the deep link and the exits.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Login id that signIn registers and the user lookup in homeLoadsDictionariesAndTheUser reads
     * back.
     */
    private static final String PHONE = "13800000002";

    /**
     * JUnit runs this rule around each test. Its server's Store is where tests add projects, edit
     * users and read dictionaries.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void agreeOpensTheGuideOnFirstOpenAndHomeAfterwards() {
        launch(null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A first launch with no stored consent shows the dialog. Clicking agree must store
        // is_allow as true.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("is_allow"));
        // initSdk registered the push SDK
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
        // Builds the guide from the exact intent LaunchActivity started, so whatever extras it
        // carries reach the guide.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next(GuideActivity.class)).setup().get();
        guide.findViewById(R.id.btn_jump_over).performClick();
        assertNotNull(next(HomeActivity.class));
        assertTrue(guide.isFinishing());

        // the next start: no dialog, no guide
        LaunchActivity again = launch(null);
        // The consent dialog fragment is looked up by its tag and must be absent on the second
        // start.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("ProtocolDialog"));
        assertNotNull(next(HomeActivity.class));
    }

    @Test
    public void disagreeEndsTheApp() {
        LaunchActivity launch = launch(null);
        // Returns 0 only if the click leads to System.exit(0). If no exit happens, exitStatus
        // returns -1 and the assertion fails.
        assertEquals(0, exitStatus(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick()));
        assertTrue(launch.isFinishing());
        // Disagreeing leaves no is_allow key at all, not a stored false.
        assertFalse(SPUtils.getInstance().contains("is_allow"));
    }

    @Test
    public void deepLinkOpensItsProjectOnceHomeStarts() throws Exception {
        JsonObject project = new JsonObject();
        project.addProperty("orderBrief", "厂房通风系统设计");
        project.addProperty("opens", 0);
        // add returns the stored object with its assigned id. The id is copied into orderId, the
        // field ProjectBean and the link use.
        project = backend.server().store().add("projects", project);
        project.add("orderId", project.get("id"));
        // With consent given and first_open set, the launch goes straight to HomeActivity, as
        // next(HomeActivity) expects.
        SPUtils.getInstance().put("is_allow", true);
        SPUtils.getInstance().put("first_open", true);
        try {
            // A link of type 1 carrying the project id. HomeActivity, once set up, must start
            // NewProjectDetailsActivity with a ProjectBean for that id.
            launch(Uri.parse("orangecds://open?type=1&id=" + project.get("orderId").getAsLong()));
            Robolectric.buildActivity(HomeActivity.class, next(HomeActivity.class)).setup();
            Intent details = next(NewProjectDetailsActivity.class);
            assertEquals(project.get("orderId").getAsLong(), ((ProjectBean) details.getSerializableExtra("ProjectBean")).getOrderId());
            NewProjectDetailsActivity screen = Robolectric.buildActivity(NewProjectDetailsActivity.class, details).setup().get();
            String url = ((com.tencent.smtt.sdk.WebView) screen.findViewById(R.id.webView)).getUrl();
            assertTrue(url, url.startsWith("https://m.sample-app.example/xiangmu/" + project.get("orderId").getAsLong() + ".html"));
            // the web view shows the backend's page at that address (the web view here loads nothing itself)
            assertTrue(get(url).contains("厂房通风系统设计"));
        } finally {
            // static: a later HomeActivity of another test would open the project again
            InfoConst.isLoadingDic = false;
        }
    }

    @Test
    public void homeTabsOpenTheirScreens() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // A fresh home shows slot 0. The program tab moves to slot 1 and the my tab to slot 4.
        assertShown(home, 0, ProjectFragment.class);
        home.findViewById(R.id.i_home_program).performClick();
        assertShown(home, 1, FindFragment.class);
        home.findViewById(R.id.i_home_my).performClick();
        assertShown(home, 4, MyFragment.class);
        home.findViewById(R.id.i_home_empty).performClick();
        // The middle tab starts the publish screen instead of switching fragments.
        assertNotNull(next(FastPublishProjectActivity.class));
        // messages need a login: the login screen opens, and home shows the messages once logged in
        home.findViewById(R.id.i_home_message).performClick();
        assertNotNull(next(LoginActivity.class));
        // Without a login the message click leaves slot 4 shown.
        assertShown(home, 4, MyFragment.class);
        signIn(backend.server().store(), PHONE);
        // The switch to messages is only expected after onResume, so pausing and resuming drives
        // it once the user is signed in.
        controller.pause().resume();
        assertShown(home, 3, MessageFragment.class);
        home.findViewById(R.id.i_home_project).performClick();
        assertShown(home, 0, ProjectFragment.class);
    }

    @Test
    public void startAtIndexOpensTheFindPageItNames() {
        // what the points tasks do when home is not open
        HomeActivity.startAtIndex(app, 2);
        // The intent startAtIndex started carries the index into the home built from it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next(HomeActivity.class)).setup().get();
        assertShown(home, 1, FindFragment.class);
        // Index 2 selects the third page of the find fragment's ViewPager, which sits in slot 1.
        assertEquals(2, ((ViewPager) home.getFragments()[1].getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void homeLoadsDictionariesAndTheUser() throws Exception {
        // Robolectric keeps static state from test to test: start without the dictionaries home checks
        for (String name : new String[]{"techList", "techNameMap", "industryList"}) {
            // Reflection reaches the fields whatever their access. set(null, null) clears a static
            // field.
            Field field = InfoConst.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Store store = backend.server().store();
        JsonObject user = signIn(backend.server().store(), PHONE);
        // The nickname changes in the store after sign-in, so seeing it in InfoConst shows home
        // fetched the user from the backend.
        store.first("users", "loginId", PHONE).addProperty("nickname", "王工");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Polls until all three loads have landed, since home's requests finish after setup
        // returns.
        waitFor(() -> InfoConst.hasTechList() && InfoConst.hasIndustryList() && "王工".equals(InfoConst.getCurrentUser().getNickname()));
        // The tech list must hold one entry per stored dic:provinceCity row.
        assertEquals(store.list("dic:provinceCity").size(), InfoConst.getTechList().size());
        assertEquals(store.list("dic:industryField").get(0).get("name").getAsString(),
                InfoConst.getIndustryList().get(0).getName());
        assertEquals(user.get("id").getAsLong(), InfoConst.getCurrentUser().getUserId());
    }

    @Test
    public void doubleBackExits() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first back press is consumed (returns true) and only posts a toast. Idling lets the
        // toast appear.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        // ToastUtils shows its text in a view of its own
        assertEquals("再按一次退出程序", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertFalse(home.isFinishing());
        // A second back press must end the process with status 0 and finish home.
        assertEquals(0, exitStatus(() -> home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
        assertTrue(home.isFinishing());
    }

    /** The launcher as the system starts it, or with the VIEW intent of a link. */
    private LaunchActivity launch(Uri link) {
        // With no link, the package manager's launcher intent is used; otherwise a VIEW intent
        // carries the link.
        Intent intent = link == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, link);
        // Pinning the class makes both intents start LaunchActivity itself, whatever they would
        // resolve to.
        intent.setClass(app, LaunchActivity.class);
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    /**
     * Idles first so pending fragment transactions are committed. For slot 3, slots 0, 1 and 4
     * must be hidden and 3 visible. Slot 2 is not checked.
     */
    private static void assertShown(HomeActivity home, int slot, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isInstance(home.getFragments()[slot]));
        for (int i = 0; i < home.getFragments().length; i++) {
            if (i != 2) {
                assertEquals("slot " + i, i == slot, home.getFragments()[i].isVisible());
            }
        }
    }

    private static Intent next(Class<? extends Activity> screen) {
        // Idling lets start calls posted to the main looper run before JobSteps looks for the
        // intent.
        idle();
        return JobSteps.next(screen);
    }

    /** A page as the HTTP replacement fetches it (backend hosts go to the backend replacement). */
    private static String get(String url) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(System.getProperty("backend.url") + Uri.parse(url).getEncodedPath()).build();
        // try-with-resources closes the response once the body is read.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** AppUtils.exitApp ends the process with System.exit: the status it asked for, or -1. */
    private static int exitStatus(Runnable action) {
        // checkExit may only throw a SecurityException, so this local subclass carries the
        // requested status out of System.exit.
        class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }
        // The previous manager is restored in finally, so later code exits normally even if the
        // action throws something else.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        try {
            action.run();
            // -1 means the action returned without calling System.exit.
            return -1;
        } catch (Exit e) {
            return e.status;
        } finally {
            System.setSecurityManager(before);
        }
    }
}
