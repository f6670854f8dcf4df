/*
 * Covers the orders list and three payment flows, each against the backend store, with Robolectric
 * screens driven by clicks. The order list test seeds orders in the states "0000", "1002" and,
 * after cancelling, "1004". It cancels and deletes by row, then opens the paid order and
 * round-trips its attached file through a content URI. The payment tests create an order through a
 * screen or seed one. Each picks Alipay or WeChat, marks the order paid in the store as the
 * provider's notice would, and then feeds the provider's result back. They check both the screens
 * and the store's payment, order and notice records. Stored amounts are in cents, shown as whole
 * yuan.
 */
package com.calrevia.orangecds.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.view.activity.mine.goods.BuyRightTicketListActivity;
import com.calrevia.orangecds.view.activity.mine.goods.CommonPayActivity;
import com.calrevia.orangecds.view.activity.web.WebPageActivity;
import com.calrevia.orangecds.view.activity.mine.invoice.MyOrderPaySuccessActivity;
import com.alipay.sdk.app.PayTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Store;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 26 and 27: my orders (list by state, cancel, delete, details) and paying a program order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class OrderPayJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void ordersListByStateCancelDeleteAndDetails() throws Exception {
        // Each test reads and changes the same JsonObjects that the store holds, so updates made
        // by the server show through these references.
        Store store = backend.server().store();
        JsonObject user = logIn(store, "13800000261");
        // Amounts are in cents: 120000, 90000 and 50000 are ¥1200, ¥900 and ¥500. "0000" orders
        // list as 待支付 and "1002" as 已完成.
        JsonObject unpaid = order(store, user, "4001", "基坑支护方案", 120000, "0000");
        JsonObject other = order(store, user, "4001", "幕墙节点方案", 90000, "0000");
        JsonObject paid = order(store, user, "3001", "钢结构计算书", 50000, "1002");
        // the paid scheme order carries the scheme's file
        byte[] bytes = "%PDF-1.4 计算书".getBytes("UTF-8");
        JsonObject file = new JsonObject();
        file.addProperty("safeId", "scheme1");
        file.addProperty("fileName", "钢结构计算书.pdf");
        // The file is stored under safeId "scheme1", and the paid order names that same id as its
        // attachment.
        store.putFile(file, bytes);
        paid.addProperty("schemeAttachment", "scheme1");

        // the mine tab's 待付款
        AllOrderActivity screen = fromMine(R.id.tv_order_unpaid, AllOrderActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_orderlist);
        // Only the two "0000" orders appear on the unpaid tab, and the paid one is absent.
        waitFor("two unpaid orders", () -> texts(list, "待支付").size() == 2);
        assertTrue(texts(list, "已完成").isEmpty());

        // cancel the first unpaid order: its own endpoint, the row leaves this tab
        pauseForClick();
        // Both unpaid titles start with a bracketed name, so the bracketed title picks one row.
        rowOf(list, "【基坑支护方案】").findViewById(R.id.tv_order_cancel).performClick();
        confirm();
        // A cancelled order gets payStatus "1004" in the store.
        waitFor("order cancelled", () -> "1004".equals(Store.text(unpaid.get("payStatus"))));
        waitFor("row removed", () -> texts(list, "待支付").size() == 1);

        // 全部 shows the cancelled and the paid order too; delete the cancelled one
        TabLayout tabs = screen.findViewById(R.id.tab_ordertype);
        // Tab 0 is 全部, which lists orders in every state.
        tabs.getTabAt(0).select();
        waitFor("all orders", () -> texts(list, "已取消").size() == 1 && texts(list, "已完成").size() == 1);
        pauseForClick();
        rowOf(list, "【基坑支护方案】").findViewById(R.id.tv_order_delete).performClick();
        confirm();
        // Deleting sets a "deleted" property on the stored order rather than removing it.
        waitFor("order deleted", () -> unpaid.has("deleted"));
        waitFor("row gone", () -> texts(list, "已取消").isEmpty());
        // The other unpaid order keeps "0000", so cancel and delete acted only on the chosen row.
        assertEquals("0000", Store.text(other.get("payStatus")));

        // details of the paid order
        pauseForClick();
        click(rowOf(list, "【钢结构计算书】"));
        // The details screen is started from the application context, so the intent is read from
        // the application's shadow.
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderInfosActivity.class.getName(), details.getComponent().getClassName());
        OrderInfosActivity info = Robolectric.buildActivity(OrderInfosActivity.class, details).setup().get();
        waitFor("details loaded", () -> "已完成".contentEquals(((TextView) info.findViewById(R.id.tv_order_status)).getText()));
        assertEquals(Store.text(paid.get("orderNo")), ((TextView) info.findViewById(R.id.tv_order_number)).getText().toString());
        // 50000 cents are shown as "¥500", with no decimals.
        assertEquals("¥500", ((TextView) info.findViewById(R.id.tv_order_price)).getText().toString());

        // the scheme file downloads, then opens through the FileProvider
        RecyclerView files = info.findViewById(R.id.rv_files);
        waitFor("file listed", () -> startingWith(files, "钢结构计算书.pdf") != null);
        TextView button = files.getChildAt(0).findViewById(R.id.tv_filedownload);
        pauseForClick();
        click(button);
        // The first click downloads the file, and the button then reads 查看. The second click opens
        // it.
        waitFor("downloaded", () -> "查看".contentEquals(button.getText()));
        pauseForClick();
        click(button);
        // next(null) accepts an intent for any target, since the viewer is matched by action and
        // type.
        Intent open = next(null);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(open.getData())) {
            // The bytes served through the FileProvider URI must match the bytes stored, byte for
            // byte.
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void programOrderPaysOnlyWhenTheProviderSaysSo() {
        Store store = backend.server().store();
        // The creator has an account with isSubAccountOpened set to 1 and owns the program.
        JsonObject creator = logIn(store, "13800000270");
        JsonObject account = new JsonObject();
        account.add("userId", creator.get("id"));
        account.addProperty("isSubAccountOpened", 1);
        store.add("accounts", account);
        JsonObject program = new JsonObject();
        program.addProperty("baseId", 1);
        program.addProperty("libraryId", 2);
        program.addProperty("goodsId", 9);
        program.addProperty("name", "桥梁加固技术方案");
        // Cost 1000 becomes the order's amountPaid "1000" and is shown as "¥10" on the pay screen.
        program.addProperty("cost", 1000);
        program.addProperty("status", 2);
        program.add("creatorId", creator.get("id"));
        store.add("programs", program);
        // logIn is called again, for a second user, who then acts as the buyer of the creator's
        // program.
        logIn(store, "13800000271");

        // the program page, then its buy button
        ProgramBean bean = new ProgramBean(false);
        bean.setBaseId(1);
        bean.setLibraryId(2);
        bean.setName("桥梁加固技术方案");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramInfosActivity.class)
                .putExtra("ProgramBean", bean).putExtra("StartType", 0);
        ActivityController<ProgramInfosActivity> programController = Robolectric.buildActivity(ProgramInfosActivity.class, intent).setup();
        ProgramInfosActivity programScreen = programController.get();
        waitFor("details loaded", () -> programScreen.findViewById(R.id.ib_right).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, programScreen.findViewById(R.id.ll_buymode).getVisibility());
        // the page has come: at its end the paid button shows, and leads to payment as 立即购买 does
        WebView web = findWebView(programScreen.getWindow().getDecorView());
        // Robolectric's WebView loads no page, so the client's onPageFinished is called by hand
        // with the last loaded URL to bring up the paid-content button.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, programScreen.findViewById(R.id.tv_charged_content).getVisibility());
        click(programScreen.findViewById(R.id.tv_charged_content));
        waitFor("pay screen started", () -> shadowOf(programScreen).peekNextStartedActivityForResult() != null);
        // Clicking creates exactly one stored pay order, under category "4001" for a program.
        JsonObject order = store.list("payOrders").get(0);
        assertEquals("4001", Store.text(order.get("categoryCode")));
        assertEquals("1000", Store.text(order.get("amountPaid")));
        Intent payIntent = shadowOf(programScreen).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());

        // The permissions are granted before PayActivity is set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ActivityController<PayActivity> payController = Robolectric.buildActivity(PayActivity.class, payIntent).setup();
        PayActivity pay = payController.get();
        waitFor("order shown", () -> "¥10".contentEquals(((TextView) pay.findViewById(R.id.tv_countmoney)).getText()));

        // Alipay answers unpaid: shown as a failure, the order stays unpaid
        click(pay.findViewById(R.id.ll_alipay_type));
        click(pay.findViewById(R.id.btn_commit));
        // With no preset result, the Alipay call here answers unpaid. The payment record is still
        // written, with payWay "2".
        waitFor("Alipay failure shown", () -> "支付宝支付失败，请联系客服获取帮助!".equals(lastToast()));
        assertEquals("2", Store.text(store.list("payments").get(0).get("payWay")));
        assertEquals("0000", Store.text(order.get("payStatus")));
        // A failed payment leaves the pay screen open, so WeChat can be tried next.
        assertFalse(pay.isFinishing());

        // WeChat: the provider's notice marks the order paid, then WeChat hands the result back
        clickPastGuards(pay.findViewById(R.id.ll_wechat_type));
        clickPastGuards(pay.findViewById(R.id.btn_commit));
        // A second payment record means the WeChat attempt reached the backend. Its progress
        // dialog must also have closed before the result is fed in.
        waitFor("WeChat payment started", () -> store.list("payments").size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // The order is marked paid before WeChat's result arrives, so the screen's check after the
        // result finds it paid.
        store.markPaid(Store.text(order.get("orderNo")));
        // Pausing, delivering the result and resuming follows the app leaving for WeChat and
        // coming back.
        payController.pause();
        weChatPayResult(0);
        payController.resume();
        waitFor("paid shown", () -> "已成功付款！".equals(lastToast()) && pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The provider notice created by markPaid has reportedStatus "1".
        assertEquals("1", Store.text(store.list("payNotices").get(0).get("reportedStatus")));

        // the program page reloads and shows the program as bought
        shadowOf(programScreen).receiveResult(payIntent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("program bought", () -> programScreen.findViewById(R.id.ll_buymode).getVisibility() == View.VISIBLE
                && programScreen.findViewById(R.id.tv_program_buy).getVisibility() == View.GONE);
    }

    @Test
    public void rightsTicketBoughtAndPaidOpensTheSuccessScreen() {
        Store store = backend.server().store();
        logIn(store, "13800000280");
        BuyRightTicketListActivity screen = Robolectric.buildActivity(BuyRightTicketListActivity.class).setup().get();
        // the first price is chosen to start with
        waitFor("prices listed", () -> startingWith(screen.findViewById(R.id.recyclerView), "对接权益3次") != null);
        // "¥299" is the first price, shown before any choice is made.
        assertEquals("¥299", ((TextView) screen.findViewById(R.id.tv_pay_amount)).getText().toString());

        click(screen.findViewById(R.id.btn_goto_pay));
        waitFor("pay sheet shown", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_alipay_type) != null);
        JsonObject order = store.list("payOrders").get(0);
        assertEquals("3002", Store.text(order.get("categoryCode")));
        // The rights order is category "3002" with 29900 cents, which matches the ¥299 shown.
        assertEquals("29900", Store.text(order.get("amountPaid")));

        // Alipay pays this time (the test's setting); the provider's notice marks the order paid
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        // PayTask accepts a preset result map, and resultStatus "9000" makes this call succeed.
        PayTask.setNextResult(paid);
        pauseForClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_alipay_type).performClick();
        pauseForClick();
        // The order info handed to PayTask must contain this order's number.
        waitFor("Alipay called", () -> PayTask.getLastOrderInfo() != null
                && PayTask.getLastOrderInfo().contains(Store.text(order.get("orderNo"))));
        store.markPaid(Store.text(order.get("orderNo")));
        waitFor("success screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent success = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyOrderPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(Store.text(order.get("orderNo")), success.getStringExtra("orderNo"));
        // The amount reaches the success screen as a long extra in cents.
        assertEquals(29900L, success.getLongExtra("amountPaid", 0));
        assertEquals("1002", Store.text(order.get("payStatus")));
        assertEquals("1", Store.text(store.list("payNotices").get(0).get("reportedStatus")));
    }

    @Test
    public void webPageOrderPaidByWeChatOpensTheSuccessScreen() {
        Store store = backend.server().store();
        JsonObject user = logIn(store, "13800000290");
        // the order the membership page created
        JsonObject order = order(store, user, "3002", "对接权益 10次", 29900, "0000");
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class)
                .putExtra("data_url", "https://m.sample-app.example/quanyi/shangjihuiyuan").putExtra("data_title", "商机会员");
        WebPageActivity web = Robolectric.buildActivity(WebPageActivity.class, page).setup().get();
        pauseForClick();
        // Calls the page's JavaScript bridge directly with the JSON the page would send. payment
        // 29900 is shown as "¥299", and dockingTimes "10" gives the goods text "10次对接权益".
        web.new JavascriptInterface().goToPay("{\"orderNo\":\"" + Store.text(order.get("orderNo")) + "\",\"goodsName\":\"对接权益 10次\","
                + "\"unitPrice\":29900,\"payment\":29900,\"dockingTimes\":\"10\",\"invoice\":false}");
        Intent payIntent = shadowOf(web).getNextStartedActivity();
        assertEquals(CommonPayActivity.class.getName(), payIntent.getComponent().getClassName());

        ActivityController<CommonPayActivity> controller = Robolectric.buildActivity(CommonPayActivity.class, payIntent).setup();
        CommonPayActivity pay = controller.get();
        assertEquals("¥299", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("10次对接权益", ((TextView) pay.findViewById(R.id.tv_goods_desc)).getText().toString());
        click(pay.findViewById(R.id.tv_pay));
        waitFor("WeChat payment started", () -> store.list("payments").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        // payWay "1" marks a WeChat payment, where the Alipay attempt above stored "2".
        assertEquals("1", Store.text(store.list("payments").get(0).get("payWay")));
        shadowOf(Looper.getMainLooper()).idle();

        store.markPaid(Store.text(order.get("orderNo")));
        pauseForClick();
        // 0 is WeChat's success code. The order is already paid in the store when the result
        // arrives.
        weChatPayResult(0);
        waitFor("success screen", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyOrderPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(Store.text(order.get("orderNo")), success.getStringExtra("orderNo"));
        assertEquals("1", Store.text(store.list("payNotices").get(0).get("reportedStatus")));
        assertEquals("1002", Store.text(order.get("payStatus")));
    }

    /** The list row holding the title that starts with name. */
    static View rowOf(RecyclerView list, String name) {
        View row = startingWith(list, name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Confirms the latest dialog, so it must be called right after the click that opened the
     * confirmation.
     */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        pauseForClick();
        click(dialog.findViewById(R.id.tv_common_dialog_confirm));
    }
}
