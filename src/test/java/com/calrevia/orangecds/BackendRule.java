package com.calrevia.orangecds;

import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.yunchat.YunChatCache;
import com.r.http.cn.RHttp;
import com.r.http.cn.RequestManager;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;

import backend.BackendServer;
import okhttp3.HttpUrl;

/**
 * Starts the backend replacement for one test and points the app at it. Robolectric keeps static
 * state from test to test, so the session and the IM stand-in start empty, and ButterKnife's click
 * guard (re-enabled by a main-looper message that a test may leave unrun) starts enabled, and
 * FileProvider finds this test's folders. The attachment screen (ProgramAnnexsActivity) opens its own
 * connection to a fixed https backend host, which {@link #routeHttpsToBackend()} sends to backend.url.
 */
public class BackendRule extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() throws Exception {
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // the screens' fast-click guards keep the last click time of an earlier test's clock
        for (Class<?> guard : new Class<?>[]{com.calrevia.orangecds.utils.ClickUtils.class,
                com.calrevia.orangecds.base.BaseActivity.class}) {
            Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        }
        // FileProvider keeps the roots (the app's folders) of the first test's application
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        routeHttpsToBackend();
        server = BackendServer.start(0);
        System.setProperty("backend.url", server.url());
        InfoConst.clearUserSession();
        YunChatCache.logout();
        YunChatCache.clear();
    }

    /** Once per JVM: https to a backend host (*.example) goes to backend.url, to other hosts nowhere. */
    public static void routeHttpsToBackend() {
        if (System.getProperty("backend.https") == null) {
            System.setProperty("backend.https", "backend.url");
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    HttpUrl to = RHttp.toBackend(u.toString());
                    if (to.isHttps()) { // not a backend host: the backend replacement speaks http
                        throw new UnknownHostException(u.getHost());
                    }
                    return to.url().openConnection();
                }
            });
        }
    }

    @Override
    protected void after() {
        // requests still running end here, so that their late replies don't reach the next test's screens
        RequestManager.getInstance().cancel();
        server.stop();
    }

    public BackendServer server() {
        return server;
    }
}
