package com.calrevia.orangecds;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement and the app from its launcher under Robolectric, prints what the screen holds, saves a PNG and
 * then runs commands: first from -Dstart.commands ("click ID;text ID WORDS;..."), then from stdin.
 * Commands: tree | click ID | text ID WORDS | back | shot [FILE] | quit
 * Shown dialogs (DialogFragments, AlertDialogs) are printed after the screen, and IDs are looked up in them first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchSession {

    private Activity activity;
    /** The command being run, for the exit report. */
    private static volatile String running;
    private Toast lastToast;
    /** The started screens, the top last: a finished one gives way to the one below. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(0);
        BackendRule.routeHttpsToBackend();
        System.setProperty("backend.url", server.url());
        System.out.println("backend replacement at " + server.url());
        // AppUtils.exitApp (disagree, double back) ends the JVM with System.exit in the middle of a command
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (running != null) {
                System.out.println("> " + running + ": the app exited");
            }
        }));
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher " + intent.getComponent().getClassName() + " is not in the build yet"
                    + " (README, \"Left out of the build\"). The application class started: "
                    + RuntimeEnvironment.getApplication().getClass().getName());
            return;
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        activity = stack.get(0).get();
        command("tree");
        command("shot start.png");
        String given = System.getProperty("start.commands", "");
        for (String line : given.split(";")) {
            if (!line.trim().isEmpty() && !command(line.trim())) {
                return;
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty() && !command(line.trim())) {
                return;
            }
        }
    }

    private boolean command(String line) throws Exception {
        running = line;
        try {
            return execute(line);
        } finally {
            running = null;
        }
    }

    private boolean execute(String line) throws Exception {
        String[] parts = line.split(" ", 3);
        switch (parts[0]) {
            case "quit":
                return false;
            case "tree":
                print(current().getWindow().getDecorView(), "");
                for (Dialog dialog : dialogs()) {
                    System.out.println("dialog " + dialog.getClass().getSimpleName() + ":");
                    print(dialog.getWindow().getDecorView(), "  ");
                }
                break;
            case "click":
            case "text":
                // a fault of the app (or an unknown id) is shown, and the session goes on
                try {
                    if (parts[0].equals("click")) {
                        find(parts[1]).performClick();
                    } else {
                        ((TextView) find(parts[1])).setText(parts.length > 2 ? parts[2] : "");
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace(System.out);
                }
                break;
            case "back":
                // the key, as a user presses it: screens that take it in onKeyDown (HomeActivity) see it
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "shot":
                shot(parts.length > 1 ? parts[1] : "shot.png");
                break;
            default:
                System.out.println("unknown command: " + line);
        }
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            // ToastUtils shows its text in a view of its own
            View message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
            System.out.println("toast: " + (message instanceof TextView ? ((TextView) message).getText() : ShadowToast.getTextOfLatestToast()));
        }
        System.out.println("> " + line + " done; screen: " + current().getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "") + (dialogs().isEmpty() ? "" : ", dialogs: " + dialogs().size()));
        return true;
    }

    /** The activity on top: the one the last command started, if any, else the top one not finished. */
    private Activity current() {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null; ) {
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                if (top.get().isFinishing()) {
                    stack.remove(top);
                    top.pause().stop().destroy();
                } else {
                    top.pause().stop();
                }
                stack.add(Robolectric.buildActivity(cls, next).setup());
            } catch (ClassNotFoundException e) {
                System.out.println("not in the build: " + next.getComponent().getClassName());
            }
            activity = stack.get(stack.size() - 1).get();
        }
        if (stack.size() > 1 && activity.isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            while (stack.size() > 1 && stack.get(stack.size() - 1).get().isFinishing()) {
                stack.remove(stack.size() - 1).destroy();
            }
            activity = stack.get(stack.size() - 1).get();
            if (!activity.isFinishing()) {
                stack.get(stack.size() - 1).restart().start().resume();
            }
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** The dialogs showing now, the latest first. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(0, dialog);
            }
        }
        return shown;
    }

    private View find(String id) {
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        for (Dialog dialog : dialogs()) {
            View view = dialog.getWindow().getDecorView().findViewById(res);
            if (view != null) {
                return view;
            }
        }
        View view = current().getWindow().getDecorView().findViewById(res);
        if (view == null) {
            throw new IllegalArgumentException("no view #" + id + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // ids made in code (View.generateViewId) name no resource
        String id = view.getId() > 0x00ffffff ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text
                + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private void shot(String name) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // the dialogs on top, centred (the oldest first)
        List<Dialog> shown = dialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View window = shown.get(i).getWindow().getDecorView();
            canvas.save();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screenshots", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
