/*
 * Checks that in-app web pages reach the app through the JavaScript interface registered as
 * QAObject, and that sharing from pages, the invite screen and settings produces the expected
 * share. Page methods are invoked directly on the interface object taken from the Robolectric
 * shadow web view, with JSON strings as arguments, as a page script would call them. Each share is
 * read back through ShareAction.getLastShare after a button in the share dialog is clicked, and
 * installWeChat is called first in every test that shares.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.utils.WebViewUtils;
import com.calrevia.orangecds.view.activity.mine.goods.CommonPayActivity;
import com.calrevia.orangecds.view.activity.mine.settings.SettingActivity;
import com.calrevia.orangecds.view.activity.web.WebInterestsActivity;
import com.calrevia.orangecds.view.activity.web.WebPageActivity;
import com.calrevia.orangecds.view.activity.web.WebSimpleActivity;
import com.calrevia.orangecds.view.fragment.BottomShareInvitePosterDialogFragment;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 41 and 42: in-app web pages and their JavaScript calls, sharing the app and posters.
 */
@RunWith(RobolectricTestRunner.class)
public class WebShareJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void webPageJavaScriptReachesTheApp() throws Exception {
        // The token goes into the page URL and is later passed back through needToKen.
        String token = signIn(backend.server().store(), "13800000041").get("token").getAsString();
        installWeChat();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String url = "https://m.company.example/zixun/5?csyaos=2&csyat=" + token;
        // openUrl has to start WebPageActivity for this URL, which the page must load unchanged.
        WebViewUtils.openUrl(home, url);
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, next(WebPageActivity.class)).setup().get();
        ShadowWebView web = shadowOf(findWebView(page.getWindow().getDecorView()));
        assertEquals(url, web.getLastLoadedUrl());
        // call invokes methods on this interface object by name with the given arguments.
        Object js = web.getJavascriptInterface("QAObject");

        // commonShare takes a JSON string with title, detail and shareLink and shows the share
        // dialog.
        call(js, "commonShare", "{\"title\":\"资讯标题\",\"detail\":\"摘要\",\"shareLink\":\"https://m.company.example/zixun/5\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_share_wechat).performClick();
        idle();
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("资讯标题", share.getTitle());
        assertEquals("https://m.company.example/zixun/5", share.getLink());
        // The share keeps the page's title and link and carries an image.
        assertNotNull(share.getImage());

        Thread.sleep(600);
        // goToPay with an order number, goods name and payment opens CommonPayActivity.
        call(js, "goToPay", "{\"orderNo\":\"P1001\",\"goodsName\":\"会员\",\"payment\":100}");
        assertNotNull(next(CommonPayActivity.class));

        // The page reports that the token it holds is refused: the session ends and login opens.
        call(js, "needToKen", 101, token);
        // After code 101 the token is cleared and LoginActivity is started, whereas on the
        // cancellation page HomeActivity follows.
        idle();
        assertTrue(InfoConst.getToken().isEmpty());
        assertNotNull(next(LoginActivity.class));

        Thread.sleep(600);
        // closePage finishes the page activity.
        call(js, "closePage", "");
        assertTrue(page.isFinishing());
    }

    @Test
    public void loginPrivacyLinkOpensTheTitledPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The second privacy link on the login screen opens WebSimpleActivity titled with the
        // privacy agreement and showing the agreement07 page.
        login.findViewById(R.id.tv_privacy_ag2).performClick();
        WebSimpleActivity page = Robolectric.buildActivity(WebSimpleActivity.class, next(WebSimpleActivity.class)).setup().get();
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("https://m.company.example/agreement.jhtml?type=agreement07",
                shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void invitePageSharesTextAndPoster() throws Exception {
        signIn(backend.server().store(), "13800000042");
        installWeChat();
        // fromMine reaches the invite screen from the My tab's invite entry.
        WebInterestsActivity page = fromMine(R.id.ll_invite_gift, WebInterestsActivity.class);
        Object js = shadowOf(findWebView(page.getWindow().getDecorView())).getJavascriptInterface("QAObject");

        call(js, "inviteShare", "{\"title\":\"邀请好友\",\"detail\":\"注册得积分\",\"shareLink\":\"https://m.company.example/invite?code=7\"}");
        idle();
        // The friends option in the dialog that inviteShare opened shares to WEIXIN_CIRCLE.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_friends).performClick();
        idle();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.getLastShare().getPlatform());
        assertEquals("邀请好友", ShareAction.getLastShare().getTitle());
        assertEquals("https://m.company.example/invite?code=7", ShareAction.getLastShare().getLink());

        // The poster image is a file held by the backend replacement.
        JsonObject record = new JsonObject();
        record.addProperty("safeId", "poster1");
        record.addProperty("fileName", "poster.png");
        // The poster is stored before the page asks for it, since the sheet loads it from
        // canvasImageUrl.
        backend.server().store().putFile(record, png());
        Thread.sleep(600);
        // The image URL points at the backend's own download path for poster1.
        call(js, "inviteShareImage", "{\"canvasImageUrl\":\"" + backend.server().url() + "/cds_filestorage/download-s/poster1\"}");
        BottomShareInvitePosterDialogFragment poster = (BottomShareInvitePosterDialogFragment)
                page.getSupportFragmentManager().findFragmentByTag("WebInterestsActivitySharePoster");
        View wechat = poster.getDialog().findViewById(R.id.tv_shareposter_wechat);
        // Waits for the button's tag to be set before clicking it.
        waitFor(() -> wechat.getTag() != null);
        wechat.performClick();
        idle();
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        // The poster share carries an image but no link.
        assertNull(share.getLink());
        assertNotNull(share.getImage());
    }

    @Test
    public void settingsSharesTheApp() {
        // No user is signed in for this test.
        installWeChat();
        SettingActivity setting = fromMine(R.id.iv_my_setting, SettingActivity.class);
        setting.findViewById(R.id.ll_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat).performClick();
        idle();
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        // The app share uses a fixed title and link.
        assertEquals("DesignHub工业产品研发设计协同平台", share.getTitle());
        assertEquals("https://www.design-hub.example", share.getLink());
        assertNotNull(share.getImage());
    }

    // ---- helpers ----

    private static byte[] png() {
        // Builds an 8 by 8 bitmap compressed to PNG, giving real image bytes for the poster file.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
