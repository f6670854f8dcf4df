/*
 * Robolectric tests for the program screens, which seed the backend rule's store with program,
 * user, order and file records and then drive HomeActivity, ProgramInfosActivity and the
 * activities it starts. Detail pages are opened through open(), which turns a program's current
 * JSON into a ProgramBean extra, and child activities are built from the Intent their parent
 * recorded as started. The store keeps the very JsonObjects the tests add, so a test can change a
 * record after adding it and can watch the app's updates on the object it holds. shown() and
 * findTagged() read the program list's adapter and on-screen cards.
 */
package com.calrevia.orangecds.view.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.utils.ResourcesUtils;
import com.calrevia.orangecds.view.activity.HomeActivity;
import com.calrevia.orangecds.view.activity.ProgramAnnexsActivity;
import com.calrevia.orangecds.view.activity.ProgramBuyListActivity;
import com.calrevia.orangecds.view.activity.ProgramInfosActivity;
import com.calrevia.orangecds.view.activity.ProgramLeaveListActivity;
import com.calrevia.orangecds.view.activity.mine.MyProgramActivity;
import com.calrevia.orangecds.view.fragment.home.FindFragment;
import com.calrevia.orangecds.view.fragment.home.ProgramFragment;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter.ProgramFragmentAdapter;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.SmoothListView.SmoothListView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Programs under the find tab list, filter and open a program.
 * A buyer comments on a program, reads the comments and downloads and opens an attachment; its
 * author sets the price and sees the buyers.
 * My programs list the ones I sell (on sale, in review) and the ones I bought.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramJobsTest {

    /**
     * A new rule and store per test method, because JUnit creates a test instance for each.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void pauseFrames() {
        pauseFramesAndSkipClock();
    }

    @Test
    public void findTabListsFiltersAndOpensPrograms() throws Exception {
        backend.server().store().list("programs").clear(); // the seed's programs left out: the test counts its own
        // Three named programs plus 18 more make 21, one more than the first page of 20 that the
        // list waits for below.
        program("减速器选型方案", "11", 1000, 0);
        program("液压站方案", "12", 1000, 0);
        program("PCB 布板方案", "12", 1000, 0);
        for (int i = 0; i < 18; i++) {
            program("伺服选型方案 " + i, "13", 1000, 0);
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView nav = home.findViewById(R.id.bnve_menu);
        nav.setSelectedItemId(R.id.i_home_program);
        tick();
        // The cast assumes index 1 holds the find page and throws ClassCastException otherwise.
        FindFragment find = (FindFragment) home.getFragments()[1];
        find.selectTab(1);
        tick();
        // The last ProgramFragment child is kept; if none is attached, programs stays null and the
        // next line throws.
        ProgramFragment programs = null;
        for (Fragment f : find.getChildFragmentManager().getFragments()) {
            if (f instanceof ProgramFragment) {
                programs = (ProgramFragment) f;
            }
        }
        ListView list = programs.getView().findViewById(R.id.listView_program);
        waitTicking(() -> shown(list).size() == 20);
        // a long fling to its end loads the next page: the 21st program, and then no more pages
        list.smoothScrollBy(100_000, 60_000);
        waitTicking(() -> shown(list).size() == 21);
        // Distinct base ids prove the second page added a new program rather than repeating one.
        assertEquals(21, shown(list).stream().map(ProgramBean::getBaseId).distinct().count());
        // loadMoreEnable is private in SmoothListView, so reflection reads it to confirm that
        // paging stopped after the short page.
        Field loadMore = SmoothListView.class.getDeclaredField("loadMoreEnable");
        loadMore.setAccessible(true);
        assertFalse(loadMore.getBoolean(list));

        View filterBar = programs.getView().findViewById(R.id.real_filterView);
        pauseForFilterBar(); // the filter bar drops taps less than 500 ms (wall clock) apart
        filterBar.findViewById(R.id.ll_project_industry).performClick();
        tick();
        ((ListView) filterBar.findViewById(R.id.lv_right)).performItemClick(null, 1, 1);
        waitTicking(() -> shown(list).size() == 1);
        assertEquals("减速器选型方案", shown(list).get(0).getName());

        View card = findTagged(list);
        card.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProgramInfosActivity.class.getName(), next.getComponent().getClassName());
        // The detail page receives the clicked card's bean as a serializable extra.
        assertEquals("减速器选型方案", ((ProgramBean) next.getSerializableExtra("ProgramBean")).getName());
    }

    @Test
    public void buyerCommentsAndAuthorSetsPriceAndSeesBuyers() throws Exception {
        JsonObject author = user("13800000001", "方案作者");
        JsonObject buyer = user("13800000002", "采购工程师");
        // The program's creatorId is the author's store id; later the logged-in author gets the
        // author's bar instead of the buyer's.
        JsonObject p = program("减速器选型方案", "11", 1000, author.get("id").getAsLong());
        JsonObject order = new JsonObject();
        order.addProperty("categoryCode", "4001");
        order.addProperty("payStatus", "1002");
        // The order links buyer and program through baseId and userId, and with it the detail page
        // hides the buy button.
        order.add("baseId", p.get("baseId"));
        order.add("userId", buyer.get("id"));
        order.addProperty("orderNo", "P" + p.get("baseId").getAsString());
        order.addProperty("amountPaid", 1000);
        backend.server().store().add("payOrders", order);
        // the program's attachment, stored as an upload stores it
        byte[] bytes = "输出扭矩 300 N·m".getBytes(StandardCharsets.UTF_8);
        JsonObject file = new JsonObject();
        file.addProperty("safeId", "f7e8d9");
        file.addProperty("fileNumber", "f7e8d9");
        file.addProperty("fileName", "选型计算书.txt");
        file.addProperty("fileSize", bytes.length);
        // safeId and fileNumber share one value, and that value appears in the downloaded file's
        // name below.
        backend.server().store().putFile(file, bytes);
        JsonArray fileList = new JsonArray();
        fileList.add(file);
        // The file list is added after the program was stored; open() still carries it because it
        // serializes p when called.
        p.add("fileList", fileList);

        // the buyer comments
        logIn(buyer);
        ProgramInfosActivity page = open(p);
        // loaded: a paid buyer gets no buy button
        waitTicking(() -> page.findViewById(R.id.tv_program_buy).getVisibility() == View.GONE);
        page.findViewById(R.id.et_leave_buy).performClick();
        tick();
        // The comment input is a dialog, read from the last one ShadowDialog recorded.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("选型表很实用，请补充安装尺寸");
        input.findViewById(R.id.ll_send).performClick();
        waitTicking(() -> backend.server().store().list("schemeDiscusses").size() == 1);
        JsonObject comment = backend.server().store().list("schemeDiscusses").get(0);
        assertEquals("选型表很实用，请补充安装尺寸", comment.get("content").getAsString());
        // The stored comment's creatorId must be the logged-in buyer, not the author.
        assertEquals(buyer.get("id").getAsLong(), comment.get("creatorId").getAsLong());

        // the page counts the comment when the reply comes, which may be after the store has it
        waitTicking(() -> "方案评论成功！".equals(toast()));
        page.findViewById(R.id.ll_program_appraisal).performClick();
        // The comments page is built from the Intent the detail page recorded as started.
        ProgramLeaveListActivity leaves = Robolectric.buildActivity(ProgramLeaveListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        waitTicking(() -> texts(leaves.findViewById(R.id.rl_buy_list), R.id.tv_leave_item_context)
                .contains("选型表很实用，请补充安装尺寸"));

        // the buyer downloads an attachment, then opens it
        tick();
        page.findViewById(R.id.tv_buy_program_annexs).performClick();
        ProgramAnnexsActivity annexs = Robolectric.buildActivity(ProgramAnnexsActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // Writing the file needs external storage permission, which is granted before the download
        // click.
        shadowOf(annexs.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView files = annexs.findViewById(R.id.rv_files);
        waitTicking(() -> files.getChildCount() == 1);
        TextView download = files.getChildAt(0).findViewById(R.id.tv_filedownload);
        assertEquals("下载", download.getText().toString());
        download.performClick();
        // contentEquals compares with the CharSequence that getText returns.
        waitTicking(() -> "查看".contentEquals(download.getText()));
        // The saved name joins the file name's stem, the buyer's phone and the file number, then
        // the extension: 选型计算书 + 13800000002 + f7e8d9 + .txt.
        File saved = new File(ResourcesUtils.getOtherDir(), "选型计算书13800000002f7e8d9.txt");
        assertEquals("输出扭矩 300 N·m", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        download.performClick();
        // A second click on the now relabelled button opens the file with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, shadowOf(annexs).getNextStartedActivity().getAction());

        // the author changes the price and opens the buyers list
        logIn(author);
        ProgramInfosActivity own = open(p);
        // loaded: the author gets the author's bar instead of the buyer's
        waitTicking(() -> own.findViewById(R.id.ll_buymode).getVisibility() == View.GONE);
        own.findViewById(R.id.tv_update_price).performClick();
        tick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_prodocking_uniprice)).setText("12.5");
        price.findViewById(R.id.tv_dialog_confirm).performClick();
        // 12.5 yuan becomes 1250 fen, read from the program object the store keeps.
        waitTicking(() -> p.get("cost").getAsLong() == 1250);
        // yuan to fen is rounded, not cut: 19.99 is 1999
        clickPastGuards(own.findViewById(R.id.tv_update_price));
        tick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.et_prodocking_uniprice)).setText("19.99");
        again.findViewById(R.id.tv_dialog_confirm).performClick();
        // In binary floating point 19.99 × 100 is 1998.9999999999998, so cutting would give 1998;
        // 1999 shows the value is rounded.
        waitTicking(() -> p.get("cost").getAsLong() == 1999);

        tick();
        own.findViewById(R.id.tv_program_buy_list).performClick();
        ProgramBuyListActivity buyers = Robolectric.buildActivity(ProgramBuyListActivity.class,
                shadowOf(own).getNextStartedActivity()).setup().get();
        // The only order is the buyer's, so the list must show exactly one name.
        waitTicking(() -> texts(buyers.findViewById(R.id.rl_buy_list), R.id.tv_buy_item_name).size() == 1);
        assertEquals(buyer.get("nickname").getAsString(),
                texts(buyers.findViewById(R.id.rl_buy_list), R.id.tv_buy_item_name).get(0));
    }

    @Test
    public void myProgramsListsSoldAndBought() {
        JsonObject me = user("13800000003", "结构设计师");
        JsonObject other = user("13800000004", "液压工程师");
        program("减速器选型方案", "11", 1000, me.get("id").getAsLong());
        JsonObject inReview = program("齿轮箱方案", "11", 1000, me.get("id").getAsLong());
        // Changing status after add reaches the store's record, since the store keeps this object.
        inReview.addProperty("status", -1);
        JsonObject bought = program("液压站方案", "12", 800, other.get("id").getAsLong());
        JsonObject order = new JsonObject();
        order.addProperty("categoryCode", "4001");
        order.addProperty("payStatus", "1002");
        order.add("baseId", bought.get("baseId"));
        order.add("userId", me.get("id"));
        order.addProperty("orderNo", "P" + bought.get("baseId").getAsString());
        // The paid order links me to the other user's program, which should appear under bought.
        backend.server().store().add("payOrders", order);
        logIn(me);

        MyProgramActivity mine = fromMine(R.id.tv_my_project, MyProgramActivity.class);
        ViewPager pager = mine.findViewById(R.id.viewpager);
        // getItem is expected to return the fragments the pager attached, since the waits below
        // need their views.
        Fragment sold = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        Fragment paid = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        waitTicking(() -> sold.getView() != null && paid.getView() != null
                && texts(sold.getView(), R.id.tv_program_name).size() == 1
                && texts(paid.getView(), R.id.tv_program_name).size() == 1);
        assertEquals("减速器选型方案", texts(sold.getView(), R.id.tv_program_name).get(0));
        assertEquals("液压站方案", texts(paid.getView(), R.id.tv_program_name).get(0));

        // the 审核中 tab lists the one in review
        TabLayout states = sold.getView().findViewById(R.id.tab_layout);
        // Tab 1 of the sold page's state tabs is expected to show only the program in review.
        states.getTabAt(1).view.performClick();
        waitTicking(() -> texts(sold.getView(), R.id.tv_program_name).equals(Collections.singletonList("齿轮箱方案")));
    }

    private ProgramInfosActivity open(JsonObject program) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramInfosActivity.class);
        // CommandFactory converts the program's current JSON, so changes made to the JsonObject
        // before opening are included; StartType is set to 0.
        intent.putExtra("ProgramBean", (ProgramBean) CommandFactory.fromJson(program.toString(), ProgramBean.class));
        intent.putExtra("StartType", 0);
        return Robolectric.buildActivity(ProgramInfosActivity.class, intent).setup().get();
    }

    private JsonObject program(String name, String industry, long cost, long creatorId) {
        JsonObject p = new JsonObject();
        // baseId and libraryId share one store id, taken before add so the test can set it.
        long id = backend.server().store().nextId();
        p.addProperty("baseId", id);
        p.addProperty("libraryId", id);
        p.addProperty("goodsId", 9);
        p.addProperty("name", name);
        p.addProperty("details", name + "，含计算书");
        p.addProperty("industryCode", industry);
        p.addProperty("cost", cost);
        p.addProperty("status", 2);
        p.addProperty("isRecommend", 1);
        p.addProperty("creatorId", creatorId);
        // add returns the stored record, which tests keep and change afterwards.
        return backend.server().store().add("programs", p);
    }

    /** A user registered in the store as the login route does it. */
    private JsonObject user(String phone, String nickname) {
        JsonObject u = new JsonObject();
        u.addProperty("loginId", phone);
        u.addProperty("customerPhone", phone);
        u.addProperty("nickname", nickname);
        u.addProperty("accountType", "1");
        // Each user gets a random token, so two users never share one.
        u.addProperty("token", UUID.randomUUID().toString());
        backend.server().store().add("users", u);
        // The store's id is copied to userId so callers can read either field.
        u.add("userId", u.get("id"));
        return u;
    }

    /** The programs the list's adapter holds (two to a row). */
    private static List<ProgramBean> shown(ListView list) {
        // The list has header views, so its adapter is a HeaderViewListAdapter wrapping the
        // program adapter; entries flagged isNullData are dropped so that only real programs are
        // counted.
        ProgramFragmentAdapter programs = (ProgramFragmentAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        return programs.getItems().stream().filter(item -> !item.isNullData()).collect(Collectors.toList());
    }

    private static View findTagged(ListView list) {
        // Selecting the first position past the headers brings the first program row on screen; a
        // card counts only if its tag is a ProgramBean.
        list.setSelection(list.getHeaderViewsCount());
        tick();
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i).findViewById(R.id.card);
            if (card != null && card.getTag() instanceof ProgramBean) {
                return card;
            }
        }
        throw new AssertionError("no program card on screen");
    }
}
