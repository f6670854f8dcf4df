package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.model.UserBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 45: a stored file downloads and opens through the FileProvider; a picked file uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesJobsTest {

    private static final String PHONE = "13800000045";

    @Rule
    public BackendRule backend = new BackendRule();

    /** utilcode keeps the first test's application (top activity) and ButterKnife's click debouncer is static. */
    @Before
    public void freshStatics() throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void storedFileDownloadsAndOpens() throws Exception {
        login();
        byte[] bytes = "%PDF-1.4 方案".getBytes("UTF-8");
        JsonObject record = new JsonObject();
        record.addProperty("safeId", "doc1");
        record.addProperty("fileName", "方案.pdf");
        backend.server().store().putFile(record, bytes);

        ProjectBean project = new ProjectBean();
        project.setOrderId(12);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NewProjectDetailsActivity.start(home, project);
        NewProjectDetailsActivity details = Robolectric.buildActivity(NewProjectDetailsActivity.class,
                next(NewProjectDetailsActivity.class)).setup().get();
        Object js = shadowOf(findWebView(details.getWindow().getDecorView())).getJavascriptInterface("projectDetails");
        Thread.sleep(600);
        call(js, "doDownLoadDocFile", "[{\"name\":\"方案.pdf\",\"url\":\"doc1\"}]");

        DialogFragment sheet = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("NewProjectDetailsActivity");
        RecyclerView list = sheet.getDialog().findViewById(R.id.rv_annexs);
        waitFor(() -> list.getChildCount() == 1);
        TextView button = list.getChildAt(0).findViewById(R.id.tv_filedownload);
        assertEquals("下载", button.getText().toString());
        Thread.sleep(600);
        button.performClick();
        waitFor(() -> "查看".contentEquals(button.getText()));

        Thread.sleep(600);
        button.performClick();
        Intent open = next(null);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals("com.calrevia.orangecds.fileprovider", open.getData().getAuthority());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(open.getData())) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void pickedFileUploads() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        ProjectBean project = new ProjectBean();
        project.setOrderId(12);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ProjectJointWhereActivity.start(project, 1, home);
        ProjectJointWhereActivity joint = Robolectric.buildActivity(ProjectJointWhereActivity.class,
                next(ProjectJointWhereActivity.class)).setup().get();
        // The sheet opens once the cloud file list has come back.
        waitFor(() -> {
            joint.findViewById(R.id.ll_add_files).performClick();
            idle();
            return joint.getSupportFragmentManager().findFragmentByTag("ProjectJointWhereActivity") != null;
        });
        DialogFragment sheet = (DialogFragment) joint.getSupportFragmentManager().findFragmentByTag("ProjectJointWhereActivity");
        Thread.sleep(600);
        sheet.getDialog().findViewById(R.id.tv_local_file).performClick();
        Intent picker = next(me.rosuh.filepicker.FilePickerActivity.class);
        // The user picks a document in the file picker.
        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "方案说明.docx");
        java.nio.file.Files.write(doc.toPath(), "docx".getBytes("UTF-8"));
        me.rosuh.filepicker.config.FilePickerManager.saveData(java.util.Collections.singletonList(doc.getPath()));
        shadowOf(joint).receiveResult(picker, Activity.RESULT_OK, null);
        idle();

        ((TextView) joint.findViewById(R.id.et_email)).setText("a@b.cn");
        ((TextView) joint.findViewById(R.id.et_skill)).setText("结构设计");
        joint.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> !backend.server().store().list("contactRequests").isEmpty());
        JsonObject file = backend.server().store().first("files", "fileName", "方案说明.docx");
        assertArrayEquals("docx".getBytes("UTF-8"), backend.server().store().fileBytes(file));
        assertTrue(backend.server().store().list("contactRequests").get(0).toString().contains(file.get("safeId").getAsString()));
    }

    // ---- helpers ----

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void login() {
        JsonObject u = new JsonObject();
        u.addProperty("loginId", PHONE);
        u.addProperty("customerPhone", PHONE);
        u.addProperty("token", "token-" + PHONE);
        backend.server().store().add("users", u);
        u.add("userId", u.get("id"));
        InfoConst.setCurrentUser((UserBean) CommandFactory.fromJson(u.toString(), UserBean.class));
        InfoConst.setToken("token-" + PHONE);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void call(Object js, String name, Object... args) throws Exception {
        for (Method m : js.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(js, args);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started activity of cls, or the next one at all when cls is null. */
    private static Intent next(Class<?> cls) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (cls == null || intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
