package com.calrevia.orangecds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement and the app from its launcher under Robolectric, prints what the screen holds, saves a PNG and
 * then runs commands: first from -Dstart.commands ("click ID;text ID WORDS;..."), then from stdin.
 * Commands: tree | click ID | text ID WORDS | back | shot [FILE] | quit
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchSession {

    private Activity activity;

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("backend.url", server.url());
        System.out.println("backend replacement at " + server.url());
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
        activity = Robolectric.buildActivity(cls, intent).setup().get();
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
        String[] parts = line.split(" ", 3);
        switch (parts[0]) {
            case "quit":
                return false;
            case "tree":
                print(current().getWindow().getDecorView(), "");
                break;
            case "click":
                find(parts[1]).performClick();
                break;
            case "text":
                ((TextView) find(parts[1])).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "back":
                current().onBackPressed();
                break;
            case "shot":
                shot(parts.length > 1 ? parts[1] : "shot.png");
                break;
            default:
                System.out.println("unknown command: " + line);
        }
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("> " + line + " done; screen: " + current().getClass().getSimpleName());
        return true;
    }

    /** The activity on top: the one the last command started, if any. */
    private Activity current() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().get();
            } catch (ClassNotFoundException e) {
                System.out.println("not in the build: " + next.getComponent().getClassName());
            }
        }
        return activity;
    }

    private View find(String id) {
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        return current().getWindow().getDecorView().findViewById(res);
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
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
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
