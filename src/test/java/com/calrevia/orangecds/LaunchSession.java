package com.calrevia.orangecds;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.r.http.cn.RHttp;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement and the app from its launcher under Robolectric, prints what the screen holds, saves a PNG and
 * then runs commands: first from -Dstart.commands ("click ID;text ID WORDS;..."), then from stdin.
 * Commands: tree | click ID [M] | text ID[:M] WORDS | enter ID [M] | tap WORDS [M] | item ID N | back | shot [FILE] | url |
 * js NAME METHOD [ARGS] | pick PATH | notification N | link URI | quit
 * Shown dialogs (DialogFragments, AlertDialogs) and popups (PopupWindows, spinners) are printed after the screen, and IDs
 * and texts are looked up in them first (the top-most first); M picks the M-th match. A view below the fold is scrolled
 * on screen before it is touched (a list's row where no bar drawn over the list covers it); a web view reports each
 * page it loads to its clients once the app's own replies have come; `item wheelK N` turns the K-th picker wheel
 * (NumberPicker) to its row N. A started screen gets a parcelled copy of the intent, and a finished one hands its
 * result to the one that started it for a result; intents for other apps and the notifications that the app posts
 * are printed; `link URI` opens a link as another app would (a VIEW intent). The phone's address book holds the
 * contacts of {@link PhoneContacts}. A failing command prints its error and the session goes on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {LaunchSession.ShownPopup.class, LaunchSession.ShownListPopup.class,
        LaunchSession.LoadingWebView.class})
public class LaunchSession {

    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private Activity activity;
    /** The command being run, for the exit report. */
    private static volatile String running;
    private Toast lastToast;
    private final Map<WebView, ValueCallback<String>> evaluated = new WeakHashMap<>();
    /** The started screens, the top last: a finished one gives way to the one below. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** How each started screen was asked for: its result goes to the caller. */
    private final Map<Activity, Request> requests = new HashMap<>();
    /** The last intent for another app that waits for a result (gallery, camera, files). */
    private Request pick;
    /** The notifications printed so far, numbered from 1. */
    private final List<StatusBarNotification> notifications = new ArrayList<>();
    /** The web views' loads whose pages have not come yet. */
    private static final List<Runnable> loading = new ArrayList<>();

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(0);
        BackendRule.routeHttpsToBackend();
        System.setProperty("backend.url", server.url());
        System.out.println("backend replacement at " + server.url());
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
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
        } catch (Exception e) { // as below: shown, and the session goes on
            e.printStackTrace(System.out);
            return true;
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
                List<View> shown = windows();
                print(shown.remove(shown.size() - 1), "");
                for (View root : shown) {
                    System.out.println(dialogs().stream().filter(dialog -> dialog.getWindow().getDecorView() == root)
                            .map(dialog -> "dialog " + dialog.getClass().getSimpleName()).findFirst().orElse("popup") + ":");
                    print(root, "  ");
                }
                break;
            case "click":
            case "text":
            case "item":
            case "js":
            case "pick":
            case "notification":
            case "enter":
            case "tap":
            case "link":
                // a fault of the app (or an unknown id) is shown, and the session goes on
                try {
                    if (parts[0].equals("click")) {
                        View view = onScreen(find(parts[1], parts.length > 2 ? Integer.parseInt(parts[2]) : 1));
                        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.isShown()) {
                            System.out.println("warning: #" + parts[1] + " has no size on screen (" + view.getWidth() + "x"
                                    + view.getHeight() + (view.isShown() ? "" : ", hidden") + "): a finger can't tap it");
                        }
                        view.performClick();
                    } else if (parts[0].equals("enter")) { // the keyboard's enter key, as the field's EditorInfo sets it up
                        EditorInfo info = new EditorInfo();
                        InputConnection input = field(parts[1], parts.length > 2 ? Integer.parseInt(parts[2]) : 1).onCreateInputConnection(info);
                        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
                            input.commitText("\n", 1); // multi-line: a new line
                        } else {
                            input.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
                        }
                    } else if (parts[0].equals("tap")) {
                        String[] words = line.substring(4).trim().split(" (?=\\d+$)");
                        tap(withText(words[0], words.length > 1 ? Integer.parseInt(words[1]) : 1));
                    } else if (parts[0].equals("item")) {
                        View list = find(parts[1], 1);
                        if (list instanceof NumberPicker) { // a finger turns the wheel to the row: its listener hears of it
                            if (Integer.parseInt(parts[2]) > ((NumberPicker) list).getMaxValue() - ((NumberPicker) list).getMinValue() + 1) {
                                throw new IllegalArgumentException("#" + parts[1] + " has no row " + parts[2]);
                            }
                            ReflectionHelpers.callInstanceMethod(list, "setValueInternal", ClassParameter.from(int.class,
                                    ((NumberPicker) list).getMinValue() + Integer.parseInt(parts[2]) - 1), ClassParameter.from(boolean.class, true));
                        } else {
                            tap(row(list, Integer.parseInt(parts[2]) - 1));
                        }
                    } else if (parts[0].equals("link")) { // opened in another app: the system hands the app a VIEW intent
                        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])).addCategory(Intent.CATEGORY_BROWSABLE)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ResolveInfo taker = activity.getPackageManager().resolveActivity(view, 0);
                        if (taker == null) {
                            throw new IllegalArgumentException("no app takes " + parts[1]);
                        }
                        current().startActivity(view.setClassName(taker.activityInfo.packageName, taker.activityInfo.name));
                    } else if (parts[0].equals("js")) {
                        String[] call = line.split(" ", 4);
                        js(call[1], call[2], call.length > 3 ? call[3] : "");
                    } else if (parts[0].equals("pick")) {
                        pick(new File(line.substring(5).trim()));
                    } else if (parts[0].equals("notification")) {
                        StatusBarNotification tapped = notifications.get(Integer.parseInt(parts[1]) - 1);
                        tapped.getNotification().contentIntent.send();
                        if ((tapped.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                            notificationManager().cancel(tapped.getTag(), tapped.getId());
                        }
                    } else {
                        String[] id = parts[1].split(":");
                        TextView field = (TextView) field(id[0], id.length > 1 ? Integer.parseInt(id[1]) : 1);
                        field.setText(parts.length > 2 ? parts[2] : "");
                        if (field instanceof EditText) {
                            ((EditText) field).setSelection(field.length()); // the cursor after the words, as typing leaves it
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace(System.out);
                }
                break;
            case "url":
                for (WebView web : webViews()) {
                    System.out.println("web view: " + web.getUrl());
                }
                break;
            case "back":
                // the key, as a user presses it: a dialog on top takes it first, screens that take it in onKeyDown (HomeActivity) see it
                Window.Callback top = dialogs().isEmpty() ? current() : dialogs().get(0);
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "shot":
                shot(parts.length > 1 ? parts[1] : "shot.png");
                break;
            default:
                System.out.println("unknown command: " + line);
        }
        ShadowLooper.idleMainLooper();
        // the backend's replies come on other threads: time goes on, as on a phone, until nothing has come for half a second
        for (int quiet = 0, i = 0; quiet < 5 && i < 50; i++) {
            Thread.sleep(100);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            eachView(current().getWindow().getDecorView(), View::computeScroll); // as a frame's drawing: pagers and lists scroll on
            if (runEvaluatedScripts()) {
                quiet = 0;
            }
            if (quiet >= 2 && !loading.isEmpty()) { // a page comes after the app's own replies, which are small
                List<Runnable> come = new ArrayList<>(loading);
                loading.clear();
                come.forEach(Runnable::run);
                quiet = 0;
            }
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            // ToastUtils shows its text in a view of its own
            View message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
            System.out.println("toast: " + (message instanceof TextView ? ((TextView) message).getText() : ShadowToast.getTextOfLatestToast()));
        }
        for (StatusBarNotification posted : notificationManager().getActiveNotifications()) {
            if (notifications.stream().noneMatch(n -> n.getKey().equals(posted.getKey()) && n.getPostTime() == posted.getPostTime())) {
                notifications.add(posted);
                System.out.println("notification " + notifications.size() + ": " + shadowOf(posted.getNotification()).getContentTitle()
                        + " / " + shadowOf(posted.getNotification()).getContentText());
            }
        }
        System.out.println("> " + line + " done; screen: " + current().getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "") + (dialogs().isEmpty() ? "" : ", dialogs: " + dialogs().size()));
        return true;
    }

    /** The activity on top: the one the last command started, if any, else the top one not finished. */
    private Activity current() {
        for (IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            shadowOf(activity).getNextStartedActivity(); // the same start, in the list without request codes
            open(next);
        }
        if (stack.size() > 1 && activity.isFinishing()) {
            List<ActivityController<? extends Activity>> done = new ArrayList<>();
            done.add(stack.remove(stack.size() - 1).pause().stop().destroy());
            while (stack.size() > 1 && stack.get(stack.size() - 1).get().isFinishing()) {
                done.add(stack.remove(stack.size() - 1).destroy());
            }
            activity = stack.get(stack.size() - 1).get();
            if (!activity.isFinishing()) {
                stack.get(stack.size() - 1).restart().start();
                // as Android does before onResume: setResult's code and data go to the screen that asked for them
                for (ActivityController<? extends Activity> finished : done) {
                    Request asked = requests.remove(finished.get());
                    if (asked != null && asked.requestCode >= 0 && asked.caller == activity) {
                        shadowOf(activity).receiveResult(asked.intent, shadowOf(finished.get()).getResultCode(),
                                copy(shadowOf(finished.get()).getResultIntent()));
                    }
                }
                stack.get(stack.size() - 1).resume();
            }
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** Starts a screen of the app as Android does, or prints an intent that another app would take. */
    private void open(IntentForResult next) {
        Activity caller = activity;
        if (REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
            // the system's permission dialog: the user taps Allow
            String[] names = next.intent.getStringArrayExtra(PERMISSION_NAMES);
            System.out.println("permissions asked, allowed: " + String.join(", ", names));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            int[] granted = new int[names.length]; // all PERMISSION_GRANTED (0)
            shadowOf(caller).receiveResult(next.intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, granted));
            return;
        }
        if (next.intent.getComponent() == null) {
            System.out.println("intent for another app: " + next.intent + (next.intent.hasExtra(Intent.EXTRA_INTENT)
                    ? " for " + next.intent.getParcelableExtra(Intent.EXTRA_INTENT) : "")
                    + (next.requestCode >= 0 ? " (answer it: pick PATH)" : ""));
            if (next.requestCode >= 0) {
                pick = new Request(next, caller);
            }
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("not in the build: " + next.intent.getComponent().getClassName());
            return;
        }
        int flags = next.intent.getFlags();
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        try {
            singleTop |= activity.getPackageManager().getActivityInfo(next.intent.getComponent(), 0).launchMode
                    == ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("not in the manifest: " + cls.getName());
        }
        int at = stack.size() - 1;
        while (at >= 0 && (stack.get(at).get().getClass() != cls || stack.get(at).get().isFinishing())) {
            at--;
        }
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        if (at >= 0 && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTop && at == stack.size() - 1)) {
            // clear-top: the screens above the one already running close; single-top: it gets the intent in onNewIntent
            if (at < stack.size() - 1) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                while (stack.size() > at + 1) {
                    stack.remove(stack.size() - 1).destroy();
                }
                top = stack.get(at);
                top.restart().start().resume();
            }
            if (singleTop) {
                top.pause().newIntent(copy(next.intent)).resume();
                activity = top.get();
                return;
            }
            stack.remove(at).pause().stop().destroy();
        } else if (top.get().isFinishing()) {
            stack.remove(top);
            top.pause().stop().destroy();
        } else {
            top.pause().stop();
            // as on a phone (performStop): a stopped screen's window is not laid out for a layout request until it starts again
            WindowManagerGlobal.getInstance().setStoppedState(top.get().getActivityToken(), true);
        }
        stack.add(Robolectric.buildActivity(cls, copy(next.intent)).setup());
        activity = stack.get(stack.size() - 1).get();
        requests.put(activity, new Request(next, caller));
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

    /** The windows' root views, the top-most first: the dialogs and the screen's popups showing, then the screen. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>(Collections.singletonList(current().getWindow().getDecorView()));
        List<View> dialogs = dialogs().stream().map(dialog -> dialog.getWindow().getDecorView()).collect(Collectors.toList());
        List<IBinder> tokens = new ArrayList<>(Collections.singletonList(roots.get(0).getWindowToken()));
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if (dialogs.contains(root) || root.isShown() && tokens.contains(params.token)
                    && params.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && params.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
                roots.add(0, root);
                tokens.add(root.getWindowToken());
            }
        }
        return roots;
    }

    /** The m-th (from 1) view with the id, else the m-th picker wheel (NumberPicker, no id) for wheelM. */
    private View find(String id, int m) {
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        if (res == 0 && id.matches("wheel\\d+")) {
            return choose(views(NumberPicker.class::isInstance), Integer.parseInt(id.substring(5)), id);
        }
        return choose(views(view -> res != 0 && view.getId() == res), m, "#" + id);
    }

    /** The m-th (from 1) field with the id, as a finger chooses: among those on screen, the ones that take typing first. */
    private View field(String id, int m) {
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        List<View> found = views(view -> res != 0 && view.getId() == res);
        found.sort(Comparator.comparing(view -> !(view.onCheckIsTextEditor() && view.isEnabled() && view.isFocusable())));
        return choose(found, m, "#" + id);
    }

    /** The m-th (from 1) view whose text is the words (buttons that have no id). */
    private View withText(String words, int m) {
        return choose(views(view -> view instanceof TextView && words.contentEquals(((TextView) view).getText())), m, "\"" + words + "\"");
    }

    /** The views that match on the windows, the top-most first. */
    private List<View> views(Predicate<View> match) {
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            eachView(root, view -> {
                if (match.test(view)) {
                    found.add(view);
                }
            });
        }
        return found;
    }

    /** The m-th (from 1) view: those on screen that a finger reaches first, then those covered, then the shown ones, then the others (off-screen pager pages and hidden fragments hold the same ids). */
    private View choose(List<View> found, int m, String what) {
        found.sort(Comparator.comparingInt(view -> !view.isShown() ? 3 : !view.getGlobalVisibleRect(new Rect()) ? 2 : covered(view) ? 1 : 0));
        if (found.size() < m) {
            throw new IllegalArgumentException("no view " + what + (m > 1 ? " number " + m : "") + " on " + activity.getClass().getSimpleName());
        }
        return found.get(m - 1);
    }

    /** Whether a view drawn above it (a later sibling of it or of a parent) holds its middle, as a bar fixed over a list does. */
    private static boolean covered(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                Rect above = new Rect();
                if (parent.getChildAt(i).isShown() && parent.getChildAt(i).getGlobalVisibleRect(above) && above.contains(rect.centerX(), rect.centerY())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Scrolls the view on screen (ScrollViews, lists, tab strips), as a finger does before it taps. */
    private static View onScreen(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        return view;
    }

    /** The view and all views below it, parents first. */
    private static void eachView(View view, Consumer<View> action) {
        action.accept(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                eachView(((ViewGroup) view).getChildAt(i), action);
            }
        }
    }

    /** Row n (from 0) of a list (ListView, GridView, RecyclerView) or tab n of a TabLayout, scrolled into view. */
    private View row(View list, int n) {
        if (list instanceof TabLayout) {
            return ((TabLayout) list).getTabAt(n).view;
        }
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(n);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
            if (holder == null) {
                throw new IllegalArgumentException("#" + list.getResources().getResourceEntryName(list.getId()) + " has no row " + (n + 1));
            }
            return holder.itemView;
        }
        AdapterView<?> adapterView = (AdapterView<?>) list;
        adapterView.setSelection(n);
        ShadowLooper.idleMainLooper();
        View row = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
        // as a finger brings it down from under a bar drawn over the list (a toolbar, a fixed filter bar)
        for (int i = 0; i < 20 && row != null && covered(row) && adapterView instanceof AbsListView; i++) {
            ((AbsListView) adapterView).scrollListBy(-row.getHeight() / 4 - 1);
            ShadowLooper.idleMainLooper();
            row = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
        }
        if (row == null) {
            throw new IllegalArgumentException("#" + list.getResources().getResourceEntryName(list.getId()) + " has no row " + (n + 1));
        }
        return row;
    }

    /** A finger's touch in the middle of the view: the view under it that takes touches gets it. */
    private void tap(View view) {
        onScreen(view);
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            System.out.println("warning: the row has no size on screen: a finger can't tap it");
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        view.getRootView().dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        MotionEvent up = MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        view.getRootView().dispatchTouchEvent(up);
        // lists click a row once its pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration() + 50));
        down.recycle();
        up.recycle();
    }

    /** Calls a method of a JavaScript interface of the web view on screen, as a button of its page does. */
    private void js(String name, String method, String args) throws Exception {
        for (WebView web : webViews()) {
            Object bridge = shadowOf(web).getJavascriptInterface(name);
            Method m = bridge == null ? null : bridgeMethod(bridge, method);
            if (m != null) {
                Class<?>[] types = m.getParameterTypes();
                String[] given = types.length == 0 ? new String[0] : args.split(" ", types.length);
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    String value = i < given.length ? given[i] : "";
                    values[i] = types[i] == int.class ? Integer.valueOf(value) : types[i] == boolean.class ? Boolean.valueOf(value) : value;
                }
                Object result = m.invoke(bridge, values);
                if (m.getReturnType() != void.class) {
                    System.out.println("js " + name + "." + method + ": " + result);
                }
                return;
            }
        }
        throw new IllegalArgumentException("no web view on screen with " + name + "." + method);
    }

    /**
     * Runs a script that the app hands a web view (evaluateJavascript, e.g. javascript:generatePoster()) with its
     * page's own scripts, as a phone's web view would (Robolectric's runs none): the page is read from its address,
     * the app's JavaScript interfaces are the page's objects, and fetch reads from the page's site. Returns whether
     * one ran.
     */
    private boolean runEvaluatedScripts() throws Exception {
        for (WebView web : webViews()) {
            String script = shadowOf(web).getLastEvaluatedJavascript();
            ValueCallback<String> callback = shadowOf(web).getLastEvaluatedJavascriptCallback();
            if (script == null || evaluated.containsKey(web) && evaluated.get(web) == callback) {
                continue;
            }
            evaluated.put(web, callback);
            org.mozilla.javascript.Context js = org.mozilla.javascript.Context.enter();
            try {
                String page = read(web.getUrl(), web.getUrl());
                js.setLanguageVersion(org.mozilla.javascript.Context.VERSION_ES6);
                Scriptable scope = js.initStandardObjects();
                ScriptableObject.putProperty(scope, "site", org.mozilla.javascript.Context.javaToJS(new Site(web), scope));
                Set<String> names = new LinkedHashSet<>(); // the app's JavaScript interfaces that the page names
                for (Matcher name = Pattern.compile("(\\w+)\\.\\w+\\(").matcher(page); name.find(); ) {
                    if (shadowOf(web).getJavascriptInterface(name.group(1)) != null) {
                        names.add(name.group(1));
                    }
                }
                StringBuilder bridges = new StringBuilder();
                for (String name : names) { // each an object whose @JavascriptInterface methods call the app's
                    bridges.append("var ").append(name).append(" = {};");
                    for (Method m : shadowOf(web).getJavascriptInterface(name).getClass().getMethods()) {
                        if (m.isAnnotationPresent(JavascriptInterface.class)) {
                            bridges.append(name).append('.').append(m.getName()).append(" = function () { return site.call('")
                                    .append(name).append("', '").append(m.getName()).append("', Array.prototype.slice.call(arguments)); };");
                        }
                    }
                }
                js.evaluateString(scope, bridges.toString(), "web view", 1, null);
                URI address = URI.create(web.getUrl());
                js.evaluateString(scope, "var location = {origin: '" + address.getScheme() + "://" + address.getAuthority()
                        + "', pathname: '" + address.getPath() + "', href: '" + address + "'};"
                        + "function resolved(value) { return {then: function (next) { return resolved(next(value)); }}; }"
                        + "function fetch(url) { var body = String(site.read(url));"
                        + " return resolved({json: function () { return JSON.parse(body); }, text: function () { return body; }}); }",
                        "web view", 1, null);
                Matcher scripts = Pattern.compile("<script>(.*?)</script>", Pattern.DOTALL).matcher(page);
                while (scripts.find()) {
                    js.evaluateString(scope, scripts.group(1), web.getUrl(), 1, null);
                }
                Object result = js.evaluateString(scope, script.replaceFirst("^javascript:", ""), "evaluateJavascript", 1, null);
                if (callback != null) {
                    callback.onReceiveValue(result == null || result instanceof org.mozilla.javascript.Undefined ? "null" : String.valueOf(result));
                }
            } catch (org.mozilla.javascript.RhinoException | IOException e) { // as the web view's console shows it
                System.out.println("web view: " + script + ": " + e);
            } finally {
                org.mozilla.javascript.Context.exit();
            }
            return true;
        }
        return false;
    }

    /** The page's site and app, for its scripts: fetch, and the calls of the app's JavaScript interfaces. */
    public static class Site {
        private final WebView web;

        Site(WebView web) {
            this.web = web;
        }

        public String read(String url) throws IOException {
            return LaunchSession.read(url, web.getUrl());
        }

        public Object call(String name, String method, Object[] args) throws Exception {
            Object bridge = shadowOf(web).getJavascriptInterface(name);
            Method m = bridgeMethod(bridge, method);
            if (m == null || m.getParameterCount() != args.length) {
                throw new IllegalArgumentException(name + " has no method " + method + " for " + args.length + " arguments");
            }
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = m.getParameterTypes()[i] == String.class ? String.valueOf(args[i])
                        : org.mozilla.javascript.Context.jsToJava(args[i], m.getParameterTypes()[i]);
            }
            return m.invoke(bridge, values);
        }
    }

    /** The bridge's method with the name that a page may call (marked @JavascriptInterface), else null. */
    private static Method bridgeMethod(Object bridge, String name) {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)) {
                m.setAccessible(true); // the bridge's class may be private: the web view calls it all the same
                return m;
            }
        }
        return null;
    }

    /** The text at an address (relative to the page's), from the backend replacement that serves the web hosts. */
    private static String read(String url, String page) throws IOException {
        try (InputStream in = RHttp.toBackend(URI.create(page).resolve(url).toString()).url().openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The web views shown on the screen on top. */
    private List<WebView> webViews() {
        List<WebView> found = new ArrayList<>();
        eachView(current().getWindow().getDecorView(), view -> {
            if (view instanceof WebView && view.isShown()) {
                found.add((WebView) view);
            }
        });
        return found;
    }

    /** Answers the last intent for another app that asked for a result with the file, as a gallery, camera or file manager would. */
    private void pick(File file) throws Exception {
        if (pick == null) {
            throw new IllegalStateException("no intent for another app waits for a result");
        }
        if (!file.isFile()) {
            throw new IllegalArgumentException("no file " + file);
        }
        Intent asked = pick.intent.hasExtra(Intent.EXTRA_INTENT) ? pick.intent.getParcelableExtra(Intent.EXTRA_INTENT) : pick.intent;
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent data = null;
        if (output != null) { // the camera writes its photo where it was told
            try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                Files.copy(file.toPath(), out);
            }
        } else {
            data = new Intent().setData(Uri.fromFile(file.getAbsoluteFile()));
        }
        shadowOf(pick.caller).receiveResult(pick.intent, Activity.RESULT_OK, data);
        pick = null;
    }

    /** The intent as a screen gets it on a phone: a parcelled copy, whose extras are not the caller's objects. */
    private static Intent copy(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Popups show in a window of their own, as on a phone (Robolectric's shadow only notes the latest one). */
    @Implements(PopupWindow.class)
    public static class ShownPopup {
    }

    /** List popups (spinners' drop-downs) show, as on a phone (Robolectric's shadow only notes the latest one). */
    @Implements(ListPopupWindow.class)
    public static class ShownListPopup {
    }

    /**
     * Web views tell their clients that each page they load started, gave its title, came (progress 100) and finished,
     * as a phone's do (Robolectric's only when asked): the session reports the load once the app's own backend replies
     * have come.
     */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        @RealObject
        private WebView web;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            loading.add(() -> {
                if (wasDestroyCalled()) {
                    return; // a destroyed view loads no more
                }
                if (getWebViewClient() != null) {
                    getWebViewClient().onPageStarted(web, url, null);
                }
                if (getWebChromeClient() != null) {
                    String title = title(url);
                    if (title != null) {
                        getWebChromeClient().onReceivedTitle(web, title);
                    }
                    getWebChromeClient().onProgressChanged(web, 100);
                }
                if (getWebViewClient() != null) {
                    getWebViewClient().onPageFinished(web, url);
                }
            });
        }
    }

    /** The text of the page's &lt;title&gt; at a web address, or null when the page has none or can't be read. */
    private static String title(String url) {
        try {
            Matcher title = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL).matcher(read(url, url));
            return title.find() ? Html.fromHtml(title.group(1), Html.FROM_HTML_MODE_LEGACY).toString() : null;
        } catch (IOException | IllegalArgumentException e) { // about:blank, or a page the backend doesn't serve
            return null;
        }
    }

    /** A start of a screen or of another app's and who asked for it, with the request code (-1: no result asked). */
    private static final class Request {
        final Intent intent;
        final int requestCode;
        final Activity caller;

        Request(IntentForResult started, Activity caller) {
            this.intent = started.intent;
            this.requestCode = started.requestCode;
            this.caller = caller;
        }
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
        // the screen, then the dialogs and popups on it where their gravity places them (the top-most last)
        List<View> shown = windows();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View window = shown.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            Rect at = new Rect();
            Gravity.apply(params.gravity == 0 ? Gravity.CENTER : params.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, root.getWidth(), root.getHeight()), params.x, params.y, at, window.getLayoutDirection());
            canvas.save();
            canvas.translate(at.left, at.top);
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
