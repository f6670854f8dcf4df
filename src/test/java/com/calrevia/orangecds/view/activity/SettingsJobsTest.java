/*
 * Drives the settings screens end to end under Robolectric against the in-process backend that
 * BackendRule provides, checking both what the screens show and what the backend's Store records.
 * Each test signs a user into the Store or seeds it, reaches SettingActivity through fromMine, and
 * follows each click by building the activity from the intent that next returns. Backend calls
 * finish asynchronously, so results are awaited with waitFor or idle instead of being asserted at
 * once. The get helper replays a web page's request against the backend's own base URL, so page
 * content and page-side actions can be checked without a real web view.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.Constants;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.view.activity.mine.settings.AboutUsActivity;
import com.calrevia.orangecds.view.activity.mine.settings.PushSettingActivity;
import com.calrevia.orangecds.view.activity.mine.settings.RecommendSettingActivity;
import com.calrevia.orangecds.view.activity.mine.settings.SettingActivity;
import com.calrevia.orangecds.view.widget.switchbutton.SwitchButton;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import backend.Store;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (push, recommendation, about, agreements, account cancellation, logout) and the upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Phone number used both for signIn and for the Store.user lookups that check the backend
     * side.
     */
    private static final String PHONE = "13800000044";

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own
     * BackendRule; its server's Store is where the tests look for the app's writes.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void pushAndRecommendSettingsAreSavedAndShownBack() throws Exception {
        // Signs the user in through the Store before any screen is built, so the settings screens
        // start with a session.
        signIn(backend.server().store(), PHONE);
        SettingActivity setting = fromMine(R.id.iv_my_setting, SettingActivity.class);
        setting.findViewById(R.id.ll_push_setting).performClick();
        // next returns the intent the settings click started, and building from it gives the
        // screen the same extras the app passed.
        PushSettingActivity push = Robolectric.buildActivity(PushSettingActivity.class, next(PushSettingActivity.class)).setup().get();
        ((SwitchCompat) push.findViewById(R.id.sc_push)).setChecked(false);
        Store store = backend.server().store();
        // The switch change reaches the backend asynchronously, so the test polls until the ALL
        // record exists before it reads the status.
        waitFor(() -> store.first("pushSettings", "pushSettingsType", "ALL") != null);
        // Status 0 is how the stored record holds the switch being off.
        assertEquals(0, store.first("pushSettings", "pushSettingsType", "ALL").get("status").getAsInt());
        // Another device (no local copy) shows the stored state.
        SPUtils.getInstance().put(Constants.pushSettingOpenKey, true);
        // With the local flag forced back on just above, this screen, built with no intent as on a
        // fresh open, can only end up unchecked by loading the state from the backend.
        PushSettingActivity again = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        SwitchCompat shown = again.findViewById(R.id.sc_push);
        // The loaded state arrives after setup, hence the poll.
        waitFor(() -> !shown.isChecked());

        setting.findViewById(R.id.ll_recommend_setting).performClick();
        RecommendSettingActivity recommend = Robolectric.buildActivity(RecommendSettingActivity.class, next(RecommendSettingActivity.class)).setup().get();
        RecyclerView list = recommend.findViewById(R.id.rv_recommend_setting);
        // Four rows are expected once the list has loaded; the row indexes used below depend on
        // that order.
        waitFor(() -> list.getChildCount() == 4);
        // Row 1 is the news switch; switching it off asks first.
        list.getChildAt(1).findViewById(R.id.view_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for exactly one stored record whose news flag is false, which only happens after
        // the confirm dialog has been accepted.
        waitFor(() -> store.list("recommendSettings").size() == 1 && !store.list("recommendSettings").get(0).get("news").getAsBoolean());
        assertTrue(store.list("recommendSettings").get(0).get("plan").getAsBoolean());
        // A fresh screen has to read the saved flags back: row 1 off, row 2 still on.
        RecommendSettingActivity reopened = Robolectric.buildActivity(RecommendSettingActivity.class).setup().get();
        RecyclerView rows = reopened.findViewById(R.id.rv_recommend_setting);
        waitFor(() -> rows.getChildCount() == 4);
        assertFalse(((SwitchButton) rows.getChildAt(1).findViewById(R.id.sb_setting)).isChecked());
        assertTrue(((SwitchButton) rows.getChildAt(2).findViewById(R.id.sb_setting)).isChecked());
    }

    @Test
    public void aboutAgreementsAndAccountCancellation() throws Exception {
        // The token is kept because both the cancellation page URL and the page's callback carry
        // it.
        String token = signIn(backend.server().store(), PHONE).get("token").getAsString();
        SettingActivity setting = fromMine(R.id.iv_my_setting, SettingActivity.class);
        setting.findViewById(R.id.ll_about).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next(AboutUsActivity.class)).setup().get();
        // The version label is the system info constant with a leading v.
        assertEquals("v" + InfoConst.systemInfo, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // Lets pending main-looper work run before the next click, so next picks up the intent
        // that click starts.
        idle();
        setting.findViewById(R.id.ll_agreement).performClick();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, next(AgreementActivity.class)).setup().get();
        // The agreement screen must load the privacy list URL, and get confirms the backend serves
        // that page with the agreement07 type.
        assertEquals(InfoConst.privacyListUrl, shadowOf(findWebView(agreement.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(get(InfoConst.privacyListUrl, "GET").contains("agreement.jhtml?type=agreement07"));

        idle();
        setting.findViewById(R.id.ll_account_safety).performClick();
        AccountCancelActivity cancel = Robolectric.buildActivity(AccountCancelActivity.class, next(AccountCancelActivity.class)).setup().get();
        WebView web = findWebView(cancel.getWindow().getDecorView());
        // The cancellation URL is the format constant filled with the session token.
        String url = String.format(InfoConst.logoutUrlFormat, token);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page text must carry the warning that account data cannot be recovered after
        // cancellation.
        assertTrue(get(url, "GET").contains("注销后账号数据将无法恢复"));
        // The user confirms on the page: the account goes, then the page reports its token refused.
        get(url, "POST");
        // The POST to the same page is what removes the user from the Store.
        assertNull(backend.server().store().user(PHONE));
        // The page callback is invoked directly with code 101 and the token; the app then has to
        // clear the token and user, start HomeActivity and finish this screen.
        call(shadowOf(web).getJavascriptInterface("QAObject"), "needToKen", 101, token);
        assertTrue(InfoConst.getToken().isEmpty());
        assertNull(InfoConst.getCurrentUser());
        assertNotNull(next(HomeActivity.class));
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsHome() throws Exception {
        signIn(backend.server().store(), PHONE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // "My" tab, settings icon.
        home.getFragments()[4].getView().findViewById(R.id.iv_my_setting).performClick();
        // Settings is reached from a real HomeActivity here instead of fromMine, so the test can
        // check that home is left running after logout.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next(SettingActivity.class)).setup().get();
        // btn_esc is the logout button; the idle that follows lets its local clearing run before
        // the checks.
        setting.findViewById(R.id.btn_esc).performClick();
        idle();
        assertFalse(InfoConst.isLoggedIn());
        assertNull(InfoConst.getCurrentUser());
        assertTrue(setting.isFinishing());
        assertFalse(home.isFinishing());
        // The backend record loses its token asynchronously, so this is polled after the local
        // checks.
        waitFor(() -> !backend.server().store().user(PHONE).has("token"));
    }

    @Test
    public void newerVersionOffersTheUpgradeAndDownloadsIt() throws Exception {
        // These bytes become the stored file; the downloaded file must match them byte for byte.
        byte[] apk = "apk-bytes".getBytes("UTF-8");
        JsonObject file = new JsonObject();
        file.addProperty("safeId", "apk1");
        file.addProperty("fileName", "CDS.apk");
        // putFile stores the bytes under safeId apk1, the id that ends the appAddress path below.
        backend.server().store().putFile(file, apk);
        JsonObject version = new JsonObject();
        version.addProperty("version", "99.0.0");
        version.addProperty("title", "发现新版本");
        version.addProperty("notes", "修复问题");
        version.addProperty("appAddress", "https://www.vendor.example/cds_filestorage/download-s/apk1");
        version.addProperty("forceUpdating", false);
        backend.server().store().add("versions", version);

        SettingActivity setting = fromMine(R.id.iv_my_setting, SettingActivity.class);
        // The point appears once the version check run on opening settings finds the stored
        // version newer than the installed one.
        waitFor(() -> setting.findViewById(R.id.iv_point).getVisibility() == View.VISIBLE);
        setting.findViewById(R.id.ll_upgrade).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's version label shows the stored version string.
        assertEquals("99.0.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        dialog.findViewById(R.id.btn_upgrade_enter).performClick();
        File local = new File(Constants.apkPath);
        // Constants.apkPath is where the download is written; the poll waits until the file exists
        // with the full length.
        waitFor(() -> local.exists() && local.length() == apk.length);
        assertArrayEquals(apk, Files.readAllBytes(local.toPath()));
        Intent install = null;
        long end = System.currentTimeMillis() + 5000;
        // The installer intent is started after the download, so the loop idles the looper and
        // checks for a started activity for up to five seconds.
        while (install == null && System.currentTimeMillis() < end) {
            idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The package-archive MIME type marks the started intent as the install request.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void sameVersionOffersNone() throws Exception {
        backend.server().store().list("versions").clear(); // the seed's newer version left out
        JsonObject version = new JsonObject();
        // The stored version equals the installed one, so no upgrade should be offered.
        version.addProperty("version", InfoConst.systemInfo);
        version.addProperty("appAddress", "https://www.vendor.example/cds_filestorage/download-s/apk1");
        backend.server().store().add("versions", version);
        SettingActivity setting = fromMine(R.id.iv_my_setting, SettingActivity.class);
        // With no point expected there is nothing to poll for, so the test waits a fixed half
        // second and idles before checking it stays hidden.
        Thread.sleep(500);
        idle();
        assertTrue(setting.findViewById(R.id.iv_point).getVisibility() != View.VISIBLE);
        setting.findViewById(R.id.ll_upgrade).performClick();
        // With no newer version, tapping upgrade shows the already-latest toast instead of a
        // dialog.
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** The page as the web view would fetch it from the backend replacement. */
    private String get(String pageUrl, String method) throws Exception {
        URL url = new URL(pageUrl);
        // getFile keeps only the path and query of the page URL, which are appended to the
        // backend's base URL so the in-process server answers it.
        HttpURLConnection conn = (HttpURLConnection) new URL(backend.server().url() + url.getFile()).openConnection();
        conn.setRequestMethod(method);
        if ("POST".equals(method)) {
            // For POST an empty body is opened and closed, sending the request with no content.
            conn.setDoOutput(true);
            conn.getOutputStream().close();
        }
        // getInputStream performs the request and throws an IOException on an error status; the
        // body is decoded as UTF-8.
        try (java.io.InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
