/*
 * Checks the whole path of a refused token: a reply with status 101 reaches onError with code 101,
 * ends the login and starts HomeActivity. A current user with a token the backend does not know is
 * set first, and AboutUsActivity is built so a screen is open. A POST to getCustomerInfo is then
 * sent while the main looper is idled for up to 5 seconds, and every started activity is drained
 * to find the last one.
 */
package com.calrevia.orangecds.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.view.activity.HomeActivity;
import com.calrevia.orangecds.view.activity.mine.settings.AboutUsActivity;
import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * A reply with status 101 (the token is refused) ends the session and sends the app home.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRefusedTest {

    /**
     * Supplies the backend replacement the request reaches.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void status101EndsTheSessionAndGoesHome() throws Exception {
        // A logged-in user whose token the backend has never issued.
        UserBean user = new UserBean();
        user.setToken("stale-token");
        InfoConst.setCurrentUser(user);
        // Brought through its setup steps so a screen is open when the session ends.
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals yet must report its outcome.
        final String[] outcome = new String[1];
        // the backend replacement answers 101 for a token it does not know
        new RHttp.Builder().post().baseUrl("https://app.vendor.example").apiUrl("/svcapp/w/customer/getCustomerInfo.do")
                .addHeader(new HashMap<String, Object>() {{ put("token", "stale-token"); }})
                .setBodyString("{\"params\":\"{}\"}", true).build()
                .request(new RHttpCallback<Object>() {
                    @Override
                    public Object parseData(JsonElement data) {
                        // Hands the data back untouched; this test expects onSuccess never to run.
                        return data;
                    }

                    @Override
                    public void onSuccess(Object data) {
                        outcome[0] = "success";
                    }

                    @Override
                    public void onError(int code, String msg) {
                        outcome[0] = "error " + code;
                    }

                    @Override
                    public void onCancel() {
                        outcome[0] = "cancel";
                    }
                });
        // Idles the main looper every 20 ms until a callback writes the outcome or 5 seconds pass.
        for (long end = System.currentTimeMillis() + 5000; outcome[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("error 101", outcome[0]);
        // The refusal must also clear the logged-in state, not only report an error.
        assertFalse(InfoConst.isLoggedIn());
        Intent home = null;
        // Drains the queue of started activities and keeps the last one, so earlier starts do not
        // hide where the app went.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            home = next;
        }
        // If nothing was started, home stays null and the test fails here with a
        // NullPointerException.
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
