/*
 * Drives the invoice screens reached from the Mine page against the test backend's store. The
 * first test seeds two orders for one user and finds only one of them among pending invoices. It
 * requests an invoice for that order, checks that a form missing the taxpayer number writes
 * nothing, and then finds the invoice on the history tab. The second test adds an invoice title,
 * reopens the title list to edit it, and reopens it again to delete it, checking the taxpayers
 * collection after each step. Screens are built from the intents their predecessors started, or
 * built fresh when a list has to be loaded again.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.activity.mine.invoice.MyInvoiceActivity;
import com.calrevia.orangecds.view.activity.mine.invoice.MyInvoiceAddActivity;
import com.calrevia.orangecds.view.activity.mine.invoice.MyInvoiceAddOrderActivity;
import com.calrevia.orangecds.view.activity.mine.invoice.MyInvoiceTitleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Store;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An invoice requested for a paid order, refused while a field the form checks is empty,
 * then found in the invoice history; invoice titles added, edited and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class InvoiceJobsTest {

    /**
     * A new rule per test means each test starts with its own store.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void invoiceRequestedForAPaidOrderShowsInHistory() {
        Store store = backend.server().store();
        JsonObject user = logIn(store, "13800000330");
        // The first order is the one expected in the pending list; its orderNo is used below to
        // find its row and to match the stored invoice.
        JsonObject paid = order(store, user, "4001", "钢结构计算书", 50000, "1002");
        // The second order is seeded only so the test can check that it is not offered for
        // invoicing.
        order(store, user, "4001", "幕墙节点方案", 90000, "0000");

        MyInvoiceActivity screen = fromMine(R.id.tv_my_invoice, MyInvoiceActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_invoice_list);
        // Pending rows are matched by a text view that starts with this label plus the paid
        // order's number.
        String orderLine = "订单号：" + Store.text(paid.get("orderNo"));
        waitFor("paid order pending", () -> startingWith(list, orderLine) != null);
        assertNull(startingWith(list, "幕墙节点方案"));

        // Selecting the row before tapping add decides which order the request is for.
        click(OrderPayJobsTest.rowOf(list, orderLine));
        click(screen.findViewById(R.id.tv_invoice_add_new));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyInvoiceAddOrderActivity.class.getName(), intent.getComponent().getClassName());
        MyInvoiceAddOrderActivity form = Robolectric.buildActivity(MyInvoiceAddOrderActivity.class, intent).setup().get();
        // Waits while the store's unknownRoutes list is not empty, so every request the form made
        // at start was served.
        waitFor("titles loaded", () -> store.list("unknownRoutes").isEmpty());

        // an enterprise title without its taxpayer number is refused
        ((EditText) form.findViewById(R.id.et_invoice_title_name)).setText("青岛橙策工程设计有限公司");
        ((EditText) form.findViewById(R.id.et_invoice_email)).setText("finance@example.com");
        click(form.findViewById(R.id.tv_invoice_title_add));
        // A missing taxpayer number gives only a toast; no subInvoices record is written.
        assertEquals("请输入纳税人识别号", lastToast());
        assertTrue(store.list("subInvoices").isEmpty());

        ((EditText) form.findViewById(R.id.et_invoice_title_no)).setText("91370200MA3C1234XY");
        click(form.findViewById(R.id.tv_invoice_title_add));
        // Success needs both the toast and the form finishing.
        waitFor("invoice requested", () -> "开票信息提交成功！".equals(lastToast()) && form.isFinishing());
        JsonObject invoice = store.list("subInvoices").get(0);
        // The stored request links to the paid order by number and keeps the typed taxpayer number
        // and a status of "1".
        assertEquals(Store.text(paid.get("orderNo")), Store.text(invoice.get("orderNumber")));
        assertEquals("91370200MA3C1234XY", Store.text(invoice.get("taxpayerNumber")));
        assertEquals("1", Store.text(invoice.get("status")));

        // the history tab lists it; the order is no longer pending
        ((TabLayout) screen.findViewById(R.id.tab_invoice_type)).getTabAt(1).select();
        // Tab index 1 lists issued invoices; its rows show title and email lines.
        waitFor("history", () -> startingWith(list, "抬头：青岛橙策工程设计有限公司") != null);
        assertEquals("邮箱：finance@example.com", startingWith(list, "邮箱：").getText().toString());
        // The paid order's store record now carries an invoiceId.
        assertTrue(paid.has("invoiceId"));
    }

    @Test
    public void invoiceTitlesAddedEditedAndDeleted() {
        Store store = backend.server().store();
        // The returned user is not needed; this test seeds no orders.
        logIn(store, "13800000331");
        MyInvoiceActivity invoices = fromMine(R.id.tv_my_invoice, MyInvoiceActivity.class);
        // The toolbar's right button opens the invoice-title list.
        click(invoices.findViewById(R.id.toolbar_right));
        MyInvoiceTitleActivity titles = Robolectric.buildActivity(MyInvoiceTitleActivity.class,
                shadowOf(invoices).getNextStartedActivity()).setup().get();

        // add: an enterprise title needs its taxpayer number
        click(titles.findViewById(R.id.tv_invoice_add_new));
        MyInvoiceAddActivity add = Robolectric.buildActivity(MyInvoiceAddActivity.class,
                shadowOf(titles).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_invoice_title_name)).setText("青岛橙策工程设计有限公司");
        // An enterprise name with no taxpayer number is refused with the same toast as on the
        // order form.
        click(add.findViewById(R.id.tv_invoice_title_add));
        assertEquals("请输入纳税人识别号", lastToast());
        ((EditText) add.findViewById(R.id.et_invoice_title_no)).setText("91370200MA3C1234XY");
        click(add.findViewById(R.id.tv_invoice_title_add));
        waitFor("title added", () -> "添加发票抬头成功".equals(lastToast()) && add.isFinishing());
        // The first taxpayers record holds the typed name as corporateName.
        assertEquals("青岛橙策工程设计有限公司", Store.text(store.list("taxpayers").get(0).get("corporateName")));

        // the titles screen opened again lists it; edit it
        MyInvoiceTitleActivity again = Robolectric.buildActivity(MyInvoiceTitleActivity.class).setup().get();
        // A freshly built title screen loads the list again, so the newly added title must appear.
        RecyclerView listAgain = again.findViewById(R.id.rv_invoice_title_list);
        // Exactly one match also shows the title is not listed twice.
        waitFor("title listed", () -> texts(listAgain, "青岛橙策工程设计有限公司").size() == 1);
        click(OrderPayJobsTest.rowOf(listAgain, "青岛橙策工程设计有限公司"));
        // Clicking the row opens MyInvoiceAddActivity again, now holding that title.
        MyInvoiceAddActivity edit = Robolectric.buildActivity(MyInvoiceAddActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        // Waits until the saved taxpayer number shows in the form before the name is changed.
        waitFor("title loaded", () -> "91370200MA3C1234XY".contentEquals(((EditText) edit.findViewById(R.id.et_invoice_title_no)).getText()));
        ((EditText) edit.findViewById(R.id.et_invoice_title_name)).setText("青岛橙策设计集团有限公司");
        click(edit.findViewById(R.id.tv_invoice_title_add));
        waitFor("title edited", () -> "编辑发票抬头成功".equals(lastToast()) && edit.isFinishing());
        // Still one record after editing, so the edit replaced the title instead of adding a new
        // one.
        assertEquals(1, store.list("taxpayers").size());
        assertEquals("青岛橙策设计集团有限公司", Store.text(store.list("taxpayers").get(0).get("corporateName")));

        // delete it
        MyInvoiceTitleActivity third = Robolectric.buildActivity(MyInvoiceTitleActivity.class).setup().get();
        RecyclerView list3 = third.findViewById(R.id.rv_invoice_title_list);
        waitFor("edited title listed", () -> texts(list3, "青岛橙策设计集团有限公司").size() == 1);
        // The row's delete icon asks for confirmation, which OrderPayJobsTest.confirm() accepts.
        click(OrderPayJobsTest.rowOf(list3, "青岛橙策设计集团有限公司").findViewById(R.id.iv_invoice_item_delete));
        OrderPayJobsTest.confirm();
        // Deletion is complete once the taxpayers collection is empty.
        waitFor("title deleted", () -> store.list("taxpayers").isEmpty());
    }
}
