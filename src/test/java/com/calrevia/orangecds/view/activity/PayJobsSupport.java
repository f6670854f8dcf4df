package com.calrevia.orangecds.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.wxapi.WXPayEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import backend.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the order, pay, points and invoice job tests. */
final class PayJobsSupport {

    private PayJobsSupport() {
    }

    /** Registers the user in the store as the login route does and opens the app's session. */
    static JsonObject logIn(Store store, String phone) {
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

    /** A pay order of the user as the create route stores it. */
    static JsonObject order(Store store, JsonObject user, String categoryCode, String name, long amount, String payStatus) {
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

    /** Runs the main looper (and its fake clock) until the condition holds, for at most 5 s. */
    static void waitFor(String what, Callable<Boolean> condition) {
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

    /** The text of the last toast, whether plain (Toast.makeText) or with its own view (ToastUtils). */
    static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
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

    /** A tap, then the main looper runs (ButterKnife drops a second tap before that). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits past the app's 500 ms double-tap guard (ClickUtils) before the next tap. */
    static void pauseForClick() {
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** WeChat handing the pay result back to the app (errCode 0 paid, -2 cancelled). */
    static void weChatPayResult(int errCode) {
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

    /** The visible TextViews under view whose text is text. */
    static List<TextView> texts(View view, String text) {
        List<TextView> found = new ArrayList<>();
        collect(view, text, found);
        return found;
    }

    /** The first visible TextView under view whose text starts with prefix, or null. */
    static TextView startingWith(View view, String prefix) {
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
}
