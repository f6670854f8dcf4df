/*
 * Keeps a process-wide stack of open activities behind a lazily created singleton, with the most
 * recently pushed activity on top. Callers push activities as they start and remove them as they
 * end. finishAll pops and finishes them from the top down, and restartApp calls it before clearing
 * notifications and killing the process. The stack is a static field created by the private
 * constructor, so it exists only after getInstance has run.
 */
package com.calrevia.orangecds.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Stack;

public class ActivityStackManager {

    private static ActivityStackManager instance;
    private static Stack<Activity> activities;

    private ActivityStackManager() {
        activities = new Stack<>();
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        activities.push(activity);
    }

    public Activity pop() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.pop();
    }

    public Activity peek() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.peek();
    }

    public void remove(Activity activity) {
        // Closing the topmost activity is handled with a pop. Otherwise the first element equal to
        // the activity is removed, and nothing happens if it is absent.
        if (activities.size() > 0 && activity == activities.peek()) {
            activities.pop();
            return;
        }
        activities.remove(activity);
    }

    public boolean contains(Activity activity) {
        return activities.contains(activity);
    }

    public void finishAll() {
        while (!activities.isEmpty()) {
            // Each activity is popped before finish is called, so the loop ends once the stack is
            // empty, with the topmost activity finished first.
            activities.pop().finish();
        }
    }

    public void restartApp(Context context) {
        try {
            finishAll();
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                    .restartPackage(context.getPackageName());
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .cancelAll();
            // Killing its own process ends the app. An exception in any earlier step skips the
            // remaining steps and is swallowed.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            // Failures while shutting down are ignored
        }
    }
}
