/*
 * Drives the user profile screens end to end under Robolectric, against the local server held by
 * BackendRule. The static helpers log in over HTTP and install the reply as InfoConst's current
 * user. They then build each screen from the Intent the previous screen started. Tests type into
 * fields, tap save, and check both the toast and the record in the backend store. They then hand
 * the result back to the calling screen by hand. logIn or enterprise must run before start,
 * because the screens read the current user and post sends InfoConst's token.
 */
package com.calrevia.orangecds.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.view.activity.mine.user.EditUserNameActivity;
import com.calrevia.orangecds.view.activity.mine.user.UserInfoEditActivity;
import com.calrevia.orangecds.view.activity.mine.user.UserInfoShowActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * The one phone number both login helpers use.
     */
    static final String PHONE = "13800000001";

    /**
     * JUnit builds a new test instance, and so a new rule, for each test method; tests reach the
     * server's url() and store() through it.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Logs in through the backend (SMS code, then login) as the app does; the account gets the given type. */
    static JsonObject logIn(BackendRule backend, String accountType) throws Exception {
        // The code request must come first, because the store keeps the SMS code per phone and the
        // login call below must present it.
        post(backend, "/svcapp/w/open/open/getVerificationCode.do", "{\"loginId\":\"" + PHONE + "\",\"type\":\"login\"}");
        String code = backend.server().store().smsCode(PHONE);
        JsonObject reply = JsonParser.parseString(post(backend, "/svcapp/w/userLogin/open/login.do", "{\"loginId\":\"" + PHONE
                + "\",\"loginType\":\"verificationCode\",\"verificationCode\":\"" + code + "\"}")).getAsJsonObject();
        // The account type is written to both the store's record and the login reply's data, so
        // the backend's copy and the app's session agree.
        JsonObject stored = backend.server().store().user(PHONE);
        stored.addProperty("accountType", accountType);
        reply.getAsJsonObject("data").addProperty("accountType", accountType);
        InfoConst.setCurrentUser((UserBean) CommandFactory.fromJson(reply.get("data").toString(), UserBean.class));
        // Returns the store's own record rather than a parsed copy, so a test can read fields the
        // app saves later, such as nickname.
        return stored;
    }

    /** A logged-in user with a company account submitted (as the enterprise verification does), reloaded as the app does. */
    static JsonObject enterprise(BackendRule backend, String accountType) throws Exception {
        JsonObject user = logIn(backend, accountType);
        // Sent with the token of the session logIn has just installed.
        post(backend, "/svcapp/w/enterprise/saveEnterpriseAndBank.do", "{\"name\":\"样本电子科技有限公司\",\"businessLicence\":\"91440300MA00000002\","
                + "\"legalPersonName\":\"李样本\",\"accountBanks\":\"CMB\",\"bankBranch\":\"招商银行深圳样本支行\",\"accountNumber\":\"6222000000000002\",\"realnameType\":\"4\"}");
        // Reloads the customer info after saving, so the current user the screens read already
        // includes the company data.
        JsonObject reply = JsonParser.parseString(post(backend, "/svcapp/w/customer/getCustomerInfo.do", "{}")).getAsJsonObject();
        InfoConst.setCurrentUser((UserBean) CommandFactory.fromJson(reply.get("data").toString(), UserBean.class));
        // The nested cdsEnterprise object of the stored user; the test reads homepageUrl and logo
        // from it after the app saves them.
        return user.getAsJsonObject("cdsEnterprise");
    }

    /**
     * A blocking call on the test thread with a fresh OkHttpClient; the response is closed by
     * try-with-resources after its body is read as a string.
     */
    static String post(BackendRule backend, String path, String json) throws Exception {
        Request request = new Request.Builder().url(backend.server().url() + path).header("token", InfoConst.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** What the gallery hands back: a PNG picked from the device. */
    static Intent pickedImage(Activity a, String name) throws IOException {
        // The file goes in the activity's cache dir, so the file Uri below points at something the
        // app can open.
        File picked = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 300x200 bitmap with untouched pixels; PNG ignores the quality argument of 100.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(picked));
    }

    /**
     * What the camera hands back for a portrait shot: a JPEG stored 200x100 (top half red, bottom
     * half blue) with the tag that says to turn it 90 degrees clockwise to show it.
     */
    static Intent pickedTurnedPhoto(Activity a, String name) throws IOException {
        File picked = new File(a.getCacheDir(), name);
        // Stored landscape, 200 wide and 100 high: the red rectangle covers rows 0 to 49 and the
        // blue fill the rest. Turned 90 degrees clockwise, the top goes to the right, so the
        // upright image is 100x200, red on the right and blue on the left.
        Bitmap stored = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        stored.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(stored).drawRect(0, 0, 200, 50, red);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            stored.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The orientation tag is added after compression, because compress writes no EXIF
        // orientation; saveAttributes rewrites the file in place.
        ExifInterface exif = new ExifInterface(picked.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return new Intent().setData(Uri.fromFile(picked));
    }

    /** Builds the screen the given one started last, with the Intent it started it with. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the Intent from the queue, so successive calls walk
        // through the screens in the order they were started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup drives the new activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Used for the first screen of a test, where no earlier activity has started anything.
     */
    static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent().setClassName("com.calrevia.orangecds", cls.getName())).setup().get();
    }

    @Test
    public void nicknameIsSavedAndShownBack() throws Exception {
        JsonObject user = logIn(backend, "4");
        UserInfoShowActivity show = start(UserInfoShowActivity.class);
        // A fresh account shows this default nickname before any edit.
        assertEquals("用户0001", ((TextView) show.findViewById(R.id.tv_username)).getText().toString());
        click(show, R.id.btn_edit);
        UserInfoEditActivity edit = open(show, UserInfoEditActivity.class);
        click(edit, R.id.ll_edit_username);
        // peek leaves the Intent queued, so open below can still consume it; the Intent is kept to
        // route the result back later.
        Intent toName = shadowOf(edit).peekNextStartedActivityForResult().intent;
        EditUserNameActivity name = open(edit, EditUserNameActivity.class);

        // Blank input is refused on the screen with the error toast, before any request is made.
        type(name, R.id.acet_name, "  ");
        click(name, R.id.tv_right);
        assertEquals(name.getString(R.string.my_edit_username_error_msg), toast());

        type(name, R.id.acet_name, "橙子设计");
        click(name, R.id.tv_right);
        // Saving is asynchronous, so the test waits until the screen finishes itself.
        idleUntil(name::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
        // user is the live store record, so the backend's update is visible here.
        assertEquals("橙子设计", user.get("nickname").getAsString());

        // Robolectric does not route results on its own; the saved name only reaches the edit
        // screen once it receives the result for the original request.
        shadowOf(edit).receiveResult(toName, Activity.RESULT_OK, null);
        assertEquals("橙子设计", ((TextView) edit.findViewById(R.id.tv_edit_username)).getText().toString());
    }

    /**
     * NATIVE graphics makes the bitmaps, JPEG coding and EXIF rotation work on real pixels, which
     * the colour checks below need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void enterpriseProfileIsSavedAndShownBack() throws Exception {
        JsonObject enterprise = enterprise(backend, "2");
        UserInfoShowActivity show = start(UserInfoShowActivity.class);
        assertEquals("样本电子科技有限公司", ((TextView) show.findViewById(R.id.tv_username)).getText().toString());
        click(show, R.id.btn_edit);
        EnterpriseInfoEditActivity edit = open(show, EnterpriseInfoEditActivity.class);

        click(edit, R.id.ll_edit_enterprisewww);
        Intent toWww = shadowOf(edit).peekNextStartedActivityForResult().intent;
        EditEnterpriseWWWActivity www = open(edit, EditEnterpriseWWWActivity.class);
        type(www, R.id.acet_name, "样本电子");
        click(www, R.id.tv_right);
        // A value that is not a URL is refused with this toast.
        assertEquals("网址输入不符合，请检查！", toast());
        type(www, R.id.acet_name, "https://www.sample.example");
        click(www, R.id.tv_right);
        idleUntil(www::isFinishing);
        assertEquals("https://www.sample.example", enterprise.get("homepageUrl").getAsString());
        // Passes on the code the web-address screen actually set, rather than assuming RESULT_OK.
        shadowOf(edit).receiveResult(toWww, shadowOf(www).getResultCode(), null);
        assertEquals("https://www.sample.example", ((TextView) edit.findViewById(R.id.tv_edit_enterprisewww)).getText().toString());

        // logo: picked from the gallery, delivered back as the picker does, uploaded and saved
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The storage permissions are granted first; the icon row then opens a dialog whose "pick
        // photo" entry starts the gallery request.
        click(edit, R.id.ll_edit_enterpriseicon);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pickphoto).performClick();
        Intent toGallery = shadowOf(edit).peekNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(toGallery, Activity.RESULT_OK, pickedTurnedPhoto(edit, "logo.jpg"));
        // The success toast appears only after the upload and the profile save, so waiting for it
        // orders the store checks after both.
        idleUntil(() -> "头像修改成功！".equals(toast()));
        String logo = enterprise.get("logo").getAsString();
        // logo holds a key the store resolves to the uploaded file.
        assertTrue(backend.server().store().file(logo) != null);
        assertEquals("头像修改成功！", toast());
        // the square crop is of the upright photo: its red half on the right, blue on the left
        byte[] uploaded = backend.server().store().fileBytes(backend.server().store().file(logo));
        Bitmap crop = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // Samples a quarter and three quarters across, at mid height. Without the EXIF turn, a
        // square crop of the landscape image would have red above and blue below, and both points
        // would share one colour.
        assertTrue(Color.blue(crop.getPixel(crop.getWidth() / 4, crop.getHeight() / 2)) > 200);
        assertTrue(Color.red(crop.getPixel(crop.getWidth() * 3 / 4, crop.getHeight() / 2)) > 200);
    }
}
