/*
 * Exercises sign-up, sign-in and account screens against the store held by BackendRule, reading
 * SMS codes and user records from the store instead of from a phone. The tests register a new
 * account by code, reset a forgotten password and log in with it, and bind a phone after a
 * third-party sign-in ends silently. They also fill RegInfosActivity with a picked field and an
 * avatar, and check the refusals shown on the login screen. Users are either created through the
 * UI or seeded by registered(), which writes a users record directly. The tests then compare that
 * same JsonObject, or the token InfoConst holds, with what the screens sent.
 */
package com.calrevia.orangecds.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.view.fragment.BottomDialogFragment;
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
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * One phone number for every test; the per-test rule keeps their store records apart.
     */
    private static final String PHONE = "13800000002";

    @Rule
    public BackendRule backend = new BackendRule();

    /** LoginActivity as InfoConst.navigateToLogin starts it. */
    private static LoginActivity openLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TouchId", "");
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void newAccountRegistersByCodeAndGoesOnToRegInfos() throws Exception {
        LoginActivity login = openLogin();
        // For a phone with no account, sending a code reveals the registration-password block, and
        // the test waits for it before reading the code from the store.
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_send);
        idleUntil(() -> login.findViewById(R.id.ll_reg_password_mode).getVisibility() == View.VISIBLE);
        String code = backend.server().store().smsCode(PHONE);
        assertNotNull(code);

        type(login, R.id.et_code, code);
        type(login, R.id.et_reg_password, "Orange2024");
        // Picks staff mode, which the assertion below expects to be stored as roleType "6".
        click(login, R.id.ll_staff_mode);
        // Ticks the policy agreement, without which login is refused, as the last test shows.
        click(login, R.id.tv_privacy_my_message);
        click(login, R.id.btn_login);
        // peekNextStartedActivity leaves the intent queued, so the assertion below can still take
        // it.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals("注册成功！", toast());
        assertEquals(RegInfosActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = backend.server().store().user(PHONE);
        assertEquals("6", user.get("roleType").getAsString());
        assertEquals("Orange2024", user.get("password").getAsString());
        // The token the app keeps must equal the one the store issued for this phone.
        assertEquals(backend.server().store().token(PHONE), InfoConst.getToken());
        assertTrue(InfoConst.isLoggedIn());
    }

    /** A user registered in the store as the login route does (password kept as plain text). */
    private JsonObject registered(String roleType) {
        // No token is set here, so a failed login can be detected by the token staying absent.
        JsonObject u = new JsonObject();
        u.addProperty("loginId", PHONE);
        u.addProperty("customerPhone", PHONE);
        u.addProperty("nickname", "用户0002");
        u.addProperty("roleType", roleType);
        u.addProperty("password", "Orange2024");
        u.addProperty("isRealName", false);
        // The record returned by add is read again after the screens run, so later reads see the
        // store's changes.
        return backend.server().store().add("users", u);
    }

    @Test
    public void forgottenPasswordIsResetThenLogsInWithIt() throws Exception {
        JsonObject user = registered("4");
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, PHONE);
        // Switches to password mode, where the forgot-password link is shown.
        click(login, R.id.tv_password_type);
        click(login, R.id.tv_forgetpassword);
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        // The reset screen opens with the phone typed on the login screen already filled in.
        assertEquals(PHONE, ((EditText) forget.findViewById(R.id.et_phone)).getText().toString());

        click(forget, R.id.tv_sendcode);
        // Waits until the store holds the code before typing it.
        idleUntil(() -> backend.server().store().smsCode(PHONE) != null);
        type(forget, R.id.et_code, backend.server().store().smsCode(PHONE));
        type(forget, R.id.et_newpassword, "Lemon2025x");
        click(forget, R.id.btn_submit);
        idleUntil(forget::isFinishing);
        assertEquals("修改密码成功！", toast());
        // The seeded record itself now holds the new password.
        assertEquals("Lemon2025x", user.get("password").getAsString());

        // The login screen is still open in password mode, and the new password logs in there.
        type(login, R.id.et_password, "Lemon2025x");
        click(login, R.id.tv_privacy_my_message);
        click(login, R.id.btn_login);
        idleUntil(login::isFinishing);
        assertEquals("登录成功！", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The token the app keeps is the one now stored on the user record.
        assertEquals(user.get("token").getAsString(), InfoConst.getToken());
    }

    @Test
    public void weChatSignInFailsQuietlyAndBindWeChatBindsThePhone() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers a fake installed package so the app sees the sign-in app as present and
        // attempts third-party sign-in.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_privacy_my_message);
        click(login, R.id.tv_weichat_type);
        // The sign-in stand-in answers onError, which LoginActivity leaves without a word.
        assertNull(ShadowToast.getLatestToast());
        // Nothing is started and no user is created when that sign-in fails.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(backend.server().store().user(PHONE));

        // As showLoginResult starts it when the backend answers isFirstWx 1.
        BindWeChatActivity.start(login, "微信用户", "", "openid-7", PHONE, "unionid-7", "", 1002);
        // start launches for a result, so its intent is taken from the for-result queue and reused
        // below to deliver the result back.
        Intent toBind = shadowOf(login).getNextStartedActivityForResult().intent;
        BindWeChatActivity bind = Robolectric.buildActivity(BindWeChatActivity.class, toBind).setup().get();
        assertEquals(PHONE, ((EditText) bind.findViewById(R.id.et_phone)).getText().toString());
        click(bind, R.id.tv_sendcode);
        // As in registration, the password block appears once a code has been sent.
        idleUntil(() -> bind.findViewById(R.id.ll_reg_password_mode).getVisibility() == View.VISIBLE);
        type(bind, R.id.et_code, backend.server().store().smsCode(PHONE));
        type(bind, R.id.et_reg_password, "Orange2024");
        click(bind, R.id.btn_submit);
        idleUntil(bind::isFinishing);

        assertEquals("绑定成功！", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        JsonObject user = backend.server().store().user(PHONE);
        // Binding writes both ids onto the user record for PHONE and logs the app in with that
        // user's token.
        assertEquals("openid-7", user.get("openid").getAsString());
        assertEquals("unionid-7", user.get("unionid").getAsString());
        assertEquals(user.get("token").getAsString(), InfoConst.getToken());
        // Delivering RESULT_OK for the bind request makes the login screen finish.
        shadowOf(login).receiveResult(toBind, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void regInfosSavesFieldsPickedFieldAndAvatar() throws Exception {
        JsonObject user = registered("6");
        // A fresh token and userId, copied from the store id, let the user be made current
        // directly without going through login.
        user.addProperty("token", UUID.randomUUID().toString());
        user.add("userId", user.get("id"));
        InfoConst.setCurrentUser((UserBean) CommandFactory.fromJson(user.toString(), UserBean.class));
        // Storage permissions are granted so the gallery pick and upload are not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // As LoginActivity starts it after registering.
        RegInfosActivity reg = Robolectric.buildActivity(RegInfosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegInfosActivity.class)).setup().get();
        // The field picker needs the industry list, so the test waits until it is loaded.
        idleUntil(InfoConst::hasIndustryList);
        type(reg, R.id.et_name, "李橙");
        type(reg, R.id.et_company_name, "橙子设计院");
        type(reg, R.id.et_position, "工程师");
        type(reg, R.id.et_email, "li@orange.example");

        click(reg, R.id.et_field);
        DialogFragment picker = (DialogFragment) reg.getSupportFragmentManager()
                .findFragmentByTag(BottomDialogFragment.class.getSimpleName());
        RecyclerView children = picker.getDialog().findViewById(R.id.rv_rightmenu);
        // The picker's RecyclerView is measured and laid out by hand so its first row exists to be
        // clicked.
        children.measure(0, 0);
        children.layout(0, 0, 1000, 2000);
        // Ticks the first child of the first industry, then confirms with the right-hand button.
        children.getChildAt(0).findViewById(R.id.cbtv_right).performClick();
        picker.getDialog().findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String fieldName = InfoConst.getIndustryList().get(0).getChildList().get(0).getName();
        // The field box shows that child's name, while the saved user is expected to hold its
        // code.
        assertEquals(fieldName, ((EditText) reg.findViewById(R.id.et_field)).getText().toString());

        click(reg, R.id.civ_usericon);
        // The avatar dialog's gallery option starts an ACTION_GET_CONTENT request for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pickphoto).performClick();
        Intent toGallery = shadowOf(reg).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(reg).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        click(reg, R.id.btn_commit);
        idleUntil(reg::isFinishing);
        assertEquals("完善信息成功！", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        List<JsonObject> files = backend.server().store().list("files");
        // The newest files record is taken as the uploaded avatar; its safeId must become
        // customerPhoto.
        JsonObject file = files.get(files.size() - 1);
        assertEquals("李橙", user.get("customerName").getAsString());
        assertEquals("橙子设计院", user.get("customerCompany").getAsString());
        assertEquals("li@orange.example", user.get("customerEmail").getAsString());
        assertEquals(InfoConst.getIndustryList().get(0).getChildList().get(0).getCode(), user.get("industryField").getAsString());
        assertEquals(file.get("safeId").getAsString(), user.get("customerPhoto").getAsString());
        // The picked source file still exists after the upload.
        assertTrue(picked.exists());
    }

    @Test
    public void refusalsAndServerErrorsShowOnTheLoginScreen() throws Exception {
        JsonObject user = registered("4");
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, PHONE);
        // Without agreement, the first refusal is about the policy, before any field is checked.
        click(login, R.id.btn_login);
        assertEquals("请先同意平台的协议政策", toast());
        click(login, R.id.tv_privacy_my_message);
        click(login, R.id.btn_login);
        // With agreement and an empty code, the code is asked for next.
        assertEquals("请输入验证码", toast());

        click(login, R.id.tv_send);
        idleUntil(() -> backend.server().store().smsCode(PHONE) != null);
        String code = backend.server().store().smsCode(PHONE);
        // Types a code that differs from the issued one: 222222 if the issued code is 111111,
        // otherwise 111111.
        type(login, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        click(login, R.id.btn_login);
        idleUntil(() -> "验证码错误".equals(toast()));
        assertEquals("验证码错误", toast());

        // Switches to password mode and tries a password that differs from the seeded Orange2024.
        click(login, R.id.tv_password_type);
        type(login, R.id.et_password, "Wrong2024");
        click(login, R.id.btn_login);
        idleUntil(() -> "账号或密码错误".equals(toast()));
        assertEquals("账号或密码错误", toast());
        // After all the refusals the screen stays open, the user record gets no token and the app
        // is not logged in.
        assertFalse(login.isFinishing());
        assertFalse(user.has("token"));
        assertFalse(InfoConst.isLoggedIn());
    }
}
