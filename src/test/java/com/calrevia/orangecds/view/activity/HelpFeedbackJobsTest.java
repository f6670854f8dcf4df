/*
 * Walks from the Mine screen into the help centre, checks that each of its three entries starts
 * its screen, and then submits feedback with a photo. The photo reaches FeedBackIssueActivity
 * through its onTakeSuccess callback. A submit with empty text is refused with a toast and uploads
 * nothing. A filled-in text stores a feedback record whose accessoryId names a stored file holding
 * the photo's bytes.
 */
package com.calrevia.orangecds.view.activity;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.activity.mine.FeedBackIssueActivity;
import com.calrevia.orangecds.view.activity.mine.HelpCenterActivity;
import com.calrevia.orangecds.view.widget.takephoto.model.TImage;
import com.calrevia.orangecds.view.widget.takephoto.model.TResult;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.Store;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Help centre and feedback with a photo.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackJobsTest {

    /**
     * Login phone; it is also expected back as the prefilled contact and as the stored contactWay.
     */
    private static final String PHONE = "13800000043";

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void feedbackWithPhotoIsStored() throws Exception {
        signIn(backend.server().store(), PHONE);
        HelpCenterActivity help = fromMine(R.id.tv_help_center, HelpCenterActivity.class);
        help.findViewById(R.id.tv_help_release_type).performClick();
        // Each of the first two entries only has to start its screen.
        assertNotNull(next(ReleaseIssueActivity.class));
        // Idling the main looper lets work queued by the click run before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        help.findViewById(R.id.tv_help_solve_type).performClick();
        assertNotNull(next(SolveIssueActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        help.findViewById(R.id.tv_help_feedback_type).performClick();
        FeedBackIssueActivity feedback = Robolectric.buildActivity(FeedBackIssueActivity.class, next(FeedBackIssueActivity.class)).setup().get();
        // The logged-in user's phone is filled in.
        assertEquals(PHONE, ((EditText) feedback.findViewById(R.id.et_phone)).getText().toString());

        // A photo comes back from TakePhoto.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        // A 4x4 PNG gives a small, real image file to upload and compare.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TImage image = TImage.of(photo.getPath());
        // The original and compressed paths both point at the one file, so the stored bytes can be
        // compared with it.
        image.setCompressPath(photo.getPath());
        ArrayList<TImage> images = new ArrayList<>();
        images.add(image);
        // Hands the result straight to the callback TakePhoto would invoke, so no camera or
        // gallery screen is needed.
        feedback.onTakeSuccess(TResult.of(images));

        Store store = backend.server().store();
        // Counts the files present before submitting; the count must stay the same after the empty
        // submit is refused.
        int seeded = store.list("files").size();
        feedback.findViewById(R.id.btn_submit).performClick();
        // The code refuses an empty text before anything is sent.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(seeded, store.list("files").size());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) feedback.findViewById(R.id.et_context)).setText("上传附件时页面卡住");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Waits for the feedback record, then checks its text, its contact phone and its
        // attachment.
        waitFor(() -> !store.list("feedback").isEmpty());
        JsonObject stored = store.list("feedback").get(0);
        assertEquals("上传附件时页面卡住", stored.get("opinionContent").getAsString());
        assertEquals(PHONE, stored.get("contactWay").getAsString());
        // accessoryId is the key of the stored file, whose bytes must equal the PNG written above.
        JsonObject file = store.file(stored.get("accessoryId").getAsString());
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), store.fileBytes(file));
        // On success the screen finishes, and the success toast is the latest one shown.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功，我们会尽快处理！", ShadowToast.getTextOfLatestToast());
    }
}
