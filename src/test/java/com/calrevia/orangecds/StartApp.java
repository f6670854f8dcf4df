package com.calrevia.orangecds;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: runs LaunchSession (the app under Robolectric) and exits.
 */
public class StartApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(LaunchSession.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's main thread is not a daemon: without exit the JVM stays up
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
