/*
 * Checks that opening a push notification whose extras name a web page leads to that page.
 * JPushReceiver.onNotifyMessageOpened is called directly with a NotificationMessage built in the
 * test. The intent it starts must target HomeActivity; that activity is then built from the
 * intent, and the main looper is advanced 2 seconds so it acts on the push and starts
 * WebPageActivity with the URL as data_url. A BackendServer on a free port answers backend calls
 * through backend.url.
 */
package com.calrevia.orangecds.push;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;
import cn.jpush.android.api.NotificationMessage;

import com.calrevia.orangecds.push.jpush.JPushReceiver;
import com.calrevia.orangecds.view.activity.HomeActivity;
import com.calrevia.orangecds.view.activity.web.WebPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped push notification whose extras name a page opens HomeActivity, which then opens
 * that page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushOpenedTest {

    private BackendServer server;

    @Before
    public void startBackend() {
        // Port 0 asks for a free port; url() gives the address used for backend.url.
        server = BackendServer.start(0);
        System.setProperty("backend.url", server.url());
    }

    @After
    public void stopBackend() {
        // Stopped after each test so the next test's server starts fresh.
        server.stop();
    }

    @Test
    public void openedWebPushOpensThePageItNames() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage notification = new NotificationMessage();
        notification.notificationId = 7;
        notification.msgId = "58546800";
        notification.notificationTitle = "资料站更新";
        notification.notificationContent = "查看本周新增的设计资料";
        // The extras are a JSON string: msgType "web" selects a web page and msgValue carries its
        // URL, which reaches WebPageActivity unchanged.
        notification.notificationExtras = "{\"msgType\":\"web\",\"msgValue\":\"https://m.portal.example/news/12\"}";

        new JPushReceiver().onNotifyMessageOpened(app, notification);

        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The started intent, with the push data it carries, is what HomeActivity is built from.
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        // HomeActivity handles the push 2 seconds after onResume
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent page = next(WebPageActivity.class);
        assertNotNull("WebPageActivity was not started", page);
        // The URL from msgValue in the extras arrives as the data_url extra.
        assertEquals("https://m.portal.example/news/12", page.getStringExtra("data_url"));
    }
}
