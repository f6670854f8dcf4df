package com.calrevia.orangecds;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.view.activity.HomeActivity;
import com.calrevia.orangecds.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.Store;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the job tests share: logging in, waiting on the main looper, tapping, reading toasts and
 * finding views. Per-test static state (ButterKnife, click guards, FileProvider, the session) is reset
 * by {@link BackendRule}; utilcode's Utils is initialised by MyApplication.onCreate.
 */
public final class JobSteps {

    private JobSteps() {
    }

    // ---- sessions and store rows ----

    /** Registers the user in the store as the login route does and opens the app's session. */
    public static JsonObject logIn(Store store, String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("loginId", phone);
        u.addProperty("customerPhone", phone);
        u.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
        u.addProperty("token", UUID.randomUUID().toString());
        u.addProperty("isRealName", false);
        store.add("users", u);
        u.add("userId", u.get("id"));
        InfoConst.setCurrentUser((UserBean) CommandFactory.fromJsonElement(u, UserBean.class));
        return u;
    }

    /** A user the backend knows (token "token-" + phone), logged in the way the login screen leaves it. */
    public static JsonObject signIn(Store store, String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("loginId", phone);
        u.addProperty("customerPhone", phone);
        u.addProperty("token", "token-" + phone);
        store.add("users", u);
        u.add("userId", u.get("id"));
        InfoConst.setCurrentUser((UserBean) CommandFactory.fromJson(u.toString(), UserBean.class));
        InfoConst.setToken("token-" + phone);
        return u;
    }

    /** Opens the app's session for a user row of the store. */
    public static void logIn(JsonObject user) {
        InfoConst.setCurrentUser((UserBean) CommandFactory.fromJsonElement(user, UserBean.class));
    }

    /** A pay order of the user as the create route stores it. */
    public static JsonObject order(Store store, JsonObject user, String categoryCode, String name, long amount, String payStatus) {
        JsonObject o = new JsonObject();
        long id = store.nextId();
        o.addProperty("payOrderId", id);
        o.addProperty("orderNo", "P" + id);
        o.add("userId", user.get("id"));
        o.addProperty("categoryCode", categoryCode);
        o.addProperty("goodsName", name);
        o.addProperty("orderBrief", name);
        o.addProperty("technicalName", name);
        o.addProperty("goodsNum", 1);
        o.addProperty("unitPrice", amount);
        o.addProperty("amountPayable", amount);
        o.addProperty("amountPaid", amount);
        o.addProperty("payStatus", payStatus);
        o.addProperty("goodsStatus", 1);
        return store.add("payOrders", o);
    }

    /** Makes WeChat look installed. */
    public static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** WeChat handing the pay result back to the app (errCode 0 paid, -2 cancelled). */
    public static void weChatPayResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://pay";
        int sdkVersion = 0x27000D00;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        intent.putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        intent.putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).create();
    }

    // ---- the main looper and waiting ----

    /** Runs what the main looper has due. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock 600 ms (taps are no "fast clicks"; list scroll animations run one frame), then idles. */
    public static void tick() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * For screens with lists: frames run only when the clock moves (so a smooth scroll can't spin
     * forever), and the clock starts well after the fast-click guards' times from earlier tests.
     */
    public static void pauseFramesAndSkipClock() {
        ShadowChoreographer.setPaused(true);
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
    }

    /**
     * Idles the main looper until the condition holds, for at most 5 s, then asserts it. The condition
     * is asked once per round only (it may take what it finds, as getNextStartedActivity does).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        boolean reached;
        while (!(reached = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        assertTrue("condition not reached in 5 s; last toast: " + toast(), reached);
    }

    /** Runs the main looper (and its fake clock) until the condition holds, for at most 5 s. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (true) {
                // the fake clock moves too, so list animations and delayed posts run
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    break;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for: " + what + " (last toast: " + lastToast() + ")");
    }

    /** Idles the main looper first, then checks, for at most 10 s (the IM stand-in answers slowly). */
    public static void waitLongFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    /** Like {@link #waitFor(BooleanSupplier)}, but each round moves the clock ({@link #tick()}). */
    public static void waitTicking(BooleanSupplier condition) {
        long end = System.nanoTime() + 5_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not met in 5 s");
            }
            tick();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Idles the main looper until the condition holds or about 5 s (250 rounds) have passed, then
     * once more; asserts nothing (the caller checks what it expects).
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    // ---- taps and typing ----

    /** A tap, then the main looper runs (ButterKnife drops a second tap before that). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the activity's view with this id, then the main looper runs. */
    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * A tap the app's fast-click guards let through (their last click time goes back, the clock moves
     * 1 s so ButterKnife's re-enable runs), then the main looper runs.
     */
    public static void clickPastGuards(View view) {
        try {
            for (Class<?> guard : new Class<?>[]{ClickUtils.class, BaseActivity.class}) {
                Field last = guard.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, -1000L);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(view);
    }

    /** Waits past the app's 500 ms double-tap guard (ClickUtils) before the next tap. */
    public static void pauseForClick() {
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits 600 ms of wall clock: the filter bars drop taps less than 500 ms apart. */
    public static void pauseForFilterBar() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    // ---- toasts ----

    /** The latest toast's text; utilcode's ToastUtils shows it in its own view (android.R.id.message). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** The text of the last toast, whether plain (Toast.makeText) or with its own view: its first TextView. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<TextView> views = new ArrayList<>();
        collectAll(toast.getView(), views);
        return views.isEmpty() ? null : views.get(0).getText().toString();
    }

    private static void collectAll(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    // ---- started activities ----

    /** The next started activity of cls (skipping others), or the next one at all when cls is null. */
    public static Intent next(Class<?> cls) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (cls == null || intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** The screen that this item of the mine tab opens, started from HomeActivity as the program does; home stays stopped under it, as on a phone. */
    public static <T extends Activity> T fromMine(int item, Class<T> screen) {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        click(home.get().getFragments()[4].getView().findViewById(item));
        T opened = Robolectric.buildActivity(screen, next(screen)).setup().get();
        home.pause().stop();
        return opened;
    }

    // ---- web pages ----

    /** The first WebView under view, or null. */
    public static WebView findWebView(View view) {
        return find(view, WebView.class);
    }

    /** Calls the JavaScript interface's methods of this name as the page would, then idles. */
    public static void call(Object js, String name, Object... args) throws Exception {
        for (Method m : js.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(js, args);
            }
        }
        idle();
    }

    // ---- finding views ----

    /** The first view of this type under view (itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The items of type T the list's adapter holds (under any header wrapper) that keep accepts. */
    public static <T> List<T> items(ListView list, Class<T> type, Predicate<T> keep) {
        List<T> found = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (type.isInstance(item) && keep.test(type.cast(item))) {
                found.add(type.cast(item));
            }
        }
        return found;
    }

    /** The texts of the TextViews with this id under root. */
    public static List<String> texts(View root, int id) {
        return texts(root, id, false);
    }

    /** The texts of the visible (View.VISIBLE) TextViews with this id under root. */
    public static List<String> visibleTexts(View root, int id) {
        return texts(root, id, true);
    }

    private static List<String> texts(View root, int id, boolean visibleOnly) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView && (!visibleOnly || root.getVisibility() == View.VISIBLE)) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id, visibleOnly));
            }
        }
        return out;
    }

    /** The visible TextViews under view whose text is text. */
    public static List<TextView> texts(View view, String text) {
        List<TextView> found = new ArrayList<>();
        collect(view, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** The first visible TextView under view whose text starts with prefix, or null. */
    public static TextView startingWith(View view, String prefix) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = startingWith(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
