/*
 * Runs RHttp requests against a local JDK HttpServer and checks which RHttpCallback method each
 * reply reaches. The server records each request's path, token header and body in received. It
 * answers status 200 with a named data object by default, 403 for paths under /refused, and holds
 * /slow replies on the release latch. backend.url is pointed at the server, so send can use a
 * placeholder base URL. Callbacks are collected by a Recorder, and waitFor idles the Robolectric
 * main looper while polling until an outcome appears.
 */
package com.calrevia.orangecds.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * RHttp against a local server that the backend hosts are pointed at through backend.url.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RHttpCallbackTest {

    /**
     * A fresh server per test, bound in startServer and stopped in stopServer.
     */
    private HttpServer server;
    /**
     * Filled on the server's handler threads and read by the tests, so writes go through a lock on
     * the list itself.
     */
    private final List<String> received = new ArrayList<>();
    /**
     * Holds /slow handlers until counted down or until 5 seconds pass; stopServer counts it down
     * so a held handler can finish before the server stops.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below for backend.url; backlog 0
        // leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // Reads the whole request body in 1024-byte chunks until read returns -1.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                synchronized (received) {
                    // One line per request, for example "/cdsapp/w/find.do token=t1
                    // {"params":"{}"}"; a request without the header records "token=null".
                    received.add(path + " token=" + exchange.getRequestHeaders().getFirst("token") + " " + body.toString("UTF-8"));
                }
            }
            // The HTTP status is 200 for every path; only the JSON status field tells success from
            // refusal.
            String reply = "{\"status\":200,\"message\":\"ok\",\"data\":{\"name\":\"bridge\"}}";
            if (path.startsWith("/refused")) {
                reply = "{\"status\":403,\"message\":\"no right\"}";
            } else if (path.startsWith("/slow")) {
                try {
                    // await returns after 5 seconds even without a countDown, so a held handler
                    // always answers eventually.
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set only after start, because the port is known only once the server is bound.
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        release.countDown();
        // Cleared so later tests do not reach a stopped server.
        System.clearProperty("backend.url");
        server.stop(0);
    }

    @Test
    public void status200ReachesOnSuccessAndOtherStatusOnError() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("token", "t1");
        // Sends with header token=t1 and waits for the callback; the default reply's name "bridge"
        // comes through parseData.
        Recorder ok = send("/cdsapp/w/find.do", "find", headers);
        waitFor(ok);
        assertEquals("success bridge", ok.outcome);
        // Shows the path, the token header and the body string all reached the server unchanged.
        assertEquals("/cdsapp/w/find.do token=t1 {\"params\":\"{}\"}", received.get(0));

        // A JSON status of 403 under HTTP 200 must reach onError with that code and the reply's
        // message.
        Recorder refused = send("/refused.do", "refused", headers);
        waitFor(refused);
        assertEquals("error 403 no right", refused.outcome);
    }

    @Test
    public void requestIsCancelledByItsTag() {
        // The server holds this reply on release, so the request is still in flight when it is
        // cancelled.
        Recorder slow = send("/slow.do", "slowTag", new HashMap<String, Object>());
        // Cancelling a tag that no request carries must leave the slow request untouched.
        RHttp.cancel("otherTag");
        RHttp.cancel("slowTag");
        // The outcome must be "cancel", so onCancel ran for slowTag's request.
        waitFor(slow);
        assertEquals("cancel", slow.outcome);
        // The reply that comes after the cancel reaches no callback.
        release.countDown();
        try {
            // Gives the released handler time to send its reply.
            Thread.sleep(300);
        } catch (InterruptedException ignored) {
        }
        // Runs anything queued on the main looper; a late onSuccess or onError would fail
        // Recorder's assertNull or change the outcome.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", slow.outcome);
    }

    private Recorder send(String path, String tag, Map<String, Object> headers) {
        Recorder recorder = new Recorder();
        // Every request is a POST with a JSON body string and the given tag, the tag being what
        // RHttp.cancel matches.
        new RHttp.Builder()
                .post()
                .tag(tag)
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(headers)
                .setBodyString("{\"params\":\"{}\"}", true)
                .build()
                .request(recorder);
        return recorder;
    }

    private void waitFor(Recorder recorder) {
        // Polls every 10 ms for up to 5 seconds, idling the main looper each round so queued
        // callbacks run.
        long end = System.currentTimeMillis() + 5000;
        while (recorder.outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        // Fails the test when no callback arrived before the deadline.
        assertTrue("no outcome", recorder.outcome != null);
    }

    /**
     * Keeps the first outcome only: each callback asserts nothing came before, so a second
     * callback for one request throws an AssertionError.
     */
    private static class Recorder extends RHttpCallback<String> {
        /**
         * volatile so a write from whichever thread runs the callback is seen by waitFor's loop.
         */
        volatile String outcome;

        @Override
        public String parseData(JsonElement data) {
            // For the default reply {"name":"bridge"} this returns "bridge", which onSuccess
            // receives.
            return data.getAsJsonObject().get("name").getAsString();
        }

        @Override
        public void onSuccess(String name) {
            assertNull(outcome);
            outcome = "success " + name;
        }

        @Override
        public void onError(int code, String msg) {
            assertNull(outcome);
            outcome = "error " + code + " " + msg;
        }

        @Override
        public void onCancel() {
            assertNull(outcome);
            outcome = "cancel";
        }
    }
}
