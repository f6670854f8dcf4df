/*
 * Drives two file flows against the in-process backend held by BackendRule. In the first, a file
 * record seeded in the store is listed in the project-details attachment sheet, downloaded, and
 * then opened through a FileProvider content URI whose bytes must equal the seed. In the second, a
 * document handed back by the file picker is uploaded when the joint-request form is submitted,
 * and the contact request stored afterwards must carry the uploaded file's safeId. Both tests sign
 * in first and start their screen from a set-up HomeActivity. They then build each following
 * activity from the intent the previous one started, so screens are chained in the order a user
 * reaches them.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.ProjectBean;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A stored file downloads and opens through the FileProvider; a picked file uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesJobsTest {

    /**
     * Login phone shared by both tests in this class.
     */
    private static final String PHONE = "13800000045";

    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own BackendRule
     * and store.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void storedFileDownloadsAndOpens() throws Exception {
        signIn(backend.server().store(), PHONE);
        // UTF-8 bytes that include CJK text; the final assertArrayEquals compares the opened file
        // against this exact array, not just its length.
        byte[] bytes = "%PDF-1.4 方案".getBytes("UTF-8");
        JsonObject record = new JsonObject();
        // The safeId doc1 is the key the page call below passes as the url of the attachment.
        record.addProperty("safeId", "doc1");
        record.addProperty("fileName", "方案.pdf");
        backend.server().store().putFile(record, bytes);

        ProjectBean project = new ProjectBean();
        // Only the order id is set on the bean handed to the details screen.
        project.setOrderId(12);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NewProjectDetailsActivity.start(home, project);
        // Built from the intent that start() queued, so the extras start() put on it reach the
        // activity.
        NewProjectDetailsActivity details = Robolectric.buildActivity(NewProjectDetailsActivity.class,
                next(NewProjectDetailsActivity.class)).setup().get();
        // Fetches the object the page's WebView registered as projectDetails, so the test can call
        // it the way page script would.
        Object js = shadowOf(findWebView(details.getWindow().getDecorView())).getJavascriptInterface("projectDetails");
        // Thread.sleep lets wall-clock time pass; it does not run the looper's queued work.
        Thread.sleep(600);
        // The argument is a JSON array of name/url pairs, here a single entry, so the sheet should
        // end up with exactly one row.
        call(js, "doDownLoadDocFile", "[{\"name\":\"方案.pdf\",\"url\":\"doc1\"}]");

        // The sheet is found by its tag, which is the activity's simple name.
        DialogFragment sheet = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("NewProjectDetailsActivity");
        RecyclerView list = sheet.getDialog().findViewById(R.id.rv_annexs);
        // Rows are bound later, so the test waits for the single row before reading its button.
        waitFor(() -> list.getChildCount() == 1);
        TextView button = list.getChildAt(0).findViewById(R.id.tv_filedownload);
        // The label 下载 shows the file is not yet local; after the click it must change to 查看 once
        // the download completes.
        assertEquals("下载", button.getText().toString());
        Thread.sleep(600);
        button.performClick();
        waitFor(() -> "查看".contentEquals(button.getText()));

        Thread.sleep(600);
        // A second click on the same button now opens the file instead of downloading it.
        button.performClick();
        // next(null) is taken as the intent that was just started, whatever its target class.
        Intent open = next(null);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The authority must be the app's FileProvider, so the URI is a content URI that the
        // ContentResolver below can open.
        assertEquals("com.calrevia.orangecds.fileprovider", open.getData().getAuthority());
        // Reading through the resolver shows that the provider maps the URI back to the downloaded
        // file, and that the bytes round-trip unchanged.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(open.getData())) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void pickedFileUploads() throws Exception {
        signIn(backend.server().store(), PHONE);
        // Storage and camera permissions are granted up front so the add-file flow does not stop
        // at a permission request.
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
            // The click is repeated on every round of the wait, because a tap made before the list
            // has arrived does not open the sheet; idle() runs queued work before the tag check.
            joint.findViewById(R.id.ll_add_files).performClick();
            idle();
            return joint.getSupportFragmentManager().findFragmentByTag("ProjectJointWhereActivity") != null;
        });
        DialogFragment sheet = (DialogFragment) joint.getSupportFragmentManager().findFragmentByTag("ProjectJointWhereActivity");
        Thread.sleep(600);
        sheet.getDialog().findViewById(R.id.tv_local_file).performClick();
        // The local-file entry must launch the picker activity; its intent is kept so the result
        // can be delivered to it.
        Intent picker = next(me.rosuh.filepicker.FilePickerActivity.class);
        // The user picks a document in the file picker.
        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "方案说明.docx");
        // Writes a small file in the cache dir for the picker to return.
        java.nio.file.Files.write(doc.toPath(), "docx".getBytes("UTF-8"));
        // The picked path is put into FilePickerManager before the result is delivered, because
        // the result intent passed below is null.
        me.rosuh.filepicker.config.FilePickerManager.saveData(java.util.Collections.singletonList(doc.getPath()));
        // receiveResult delivers RESULT_OK to the joint screen's result handler for the picker
        // request.
        shadowOf(joint).receiveResult(picker, Activity.RESULT_OK, null);
        idle();

        ((TextView) joint.findViewById(R.id.et_email)).setText("a@b.cn");
        ((TextView) joint.findViewById(R.id.et_skill)).setText("结构设计");
        joint.findViewById(R.id.btn_submit).performClick();
        // Submitting uploads the picked file and posts the contact request; the test waits until
        // that request reaches the store.
        waitFor(() -> !backend.server().store().list("contactRequests").isEmpty());
        // The stored file is found by name and must hold the written bytes.
        JsonObject file = backend.server().store().first("files", "fileName", "方案说明.docx");
        assertArrayEquals("docx".getBytes("UTF-8"), backend.server().store().fileBytes(file));
        // The request's JSON must contain that file's safeId, which ties the upload to the
        // request.
        assertTrue(backend.server().store().list("contactRequests").get(0).toString().contains(file.get("safeId").getAsString()));
    }

    // ---- helpers ----
}
