package com.calrevia.orangecds.view.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.view.activity.FullTextSearchActivity;
import com.calrevia.orangecds.view.activity.HomeActivity;
import com.calrevia.orangecds.view.activity.NewProjectDetailsActivity;
import com.calrevia.orangecds.view.widget.flowlayout.TagFlowLayout;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.SmoothListView.SmoothListView;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: the project hall on the home tab pages, filters, shows banners and opens a project.
 * Job 4: the full-text search from the hall finds projects and programs and keeps its history.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectHallJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void pauseFrames() {
        // frames run only when the clock moves, so a list's smooth scroll can't spin forever
        ShadowChoreographer.setPaused(true);
        // the taps' fast-click guard keeps static times from earlier tests: start well after them
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
    }

    @Test
    public void hallPagesFiltersShowsBannersAndOpensAProject() {
        for (int i = 1; i <= 21; i++) {
            project("机床夹具设计 " + i, "12", "2");
        }
        project("减速器外壳 A", "11", "2");
        project("减速器外壳 B", "11", "2");
        project("减速器外壳 C", "11", "1");
        JsonObject ad = new JsonObject();
        ad.addProperty("siteType", 2);
        ad.addProperty("picUrl", "https://img.portal.example/hall-banner.png");
        backend.server().store().add("advertisements", ad);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment hall = home.getFragments()[0];
        SmoothListView list = hall.getView().findViewById(R.id.listView);
        waitFor(() -> shown(list).size() == 20);

        // the list asks for the next page when scrolled to its end
        ((SmoothListView.ISmoothListViewListener) hall).onLoadMoreRequested();
        waitFor(() -> shown(list).size() == 24);

        // industry panel: 11 is the second entry
        View filterBar = hall.getView().findViewById(R.id.real_filterView);
        pause(); // the filter bar drops taps less than 500 ms (wall clock) apart
        filterBar.findViewById(R.id.ll_project_industry).performClick();
        idle();
        ListView panel = filterBar.findViewById(R.id.lv_right);
        panel.performItemClick(null, 1, 1);
        waitFor(() -> shown(list).size() == 3);
        assertTrue(shown(list).get(0).getOrderBrief().startsWith("减速器外壳"));

        // right-hand filter: category 自由交易 (code 1)
        waitFor(() -> InfoConst.hasTechList() && InfoConst.hasServiceList());
        pause(); // the filter bar drops taps less than 500 ms (wall clock) apart
        filterBar.findViewById(R.id.ll_project_type_filter).performClick();
        idle();
        RightFilterFragment sheet = (RightFilterFragment) home.getSupportFragmentManager()
                .findFragmentByTag(RightFilterFragment.class.getName());
        TagFlowLayout categories = sheet.getDialog().findViewById(R.id.tfl_project_category);
        categories.getmTagViews().get(1).performClick();
        sheet.getDialog().findViewById(R.id.btn_project_filter_submit).performClick();
        waitFor(() -> shown(list).size() == 1);
        assertEquals("减速器外壳 C", shown(list).get(0).getOrderBrief());
        assertEquals(View.VISIBLE, hall.getView().findViewById(R.id.iv_business_opportunity).getVisibility());

        // banners are fetched when the hall is shown again
        BottomNavigationView nav = home.findViewById(R.id.bnve_menu);
        nav.setSelectedItemId(R.id.i_home_program);
        idle();
        nav.setSelectedItemId(R.id.i_home_project);
        ViewPager banner = hall.getView().findViewById(R.id.nvp_banner);
        waitFor(() -> banner.getVisibility() == View.VISIBLE && banner.getChildCount() > 0);
        assertEquals("https://img.portal.example/hall-banner.png", banner.getChildAt(0).getTag(R.id.img_src));

        // a row opens the project's details
        findRow(list).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewProjectDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("减速器外壳 C", ((ProjectBean) next.getSerializableExtra("ProjectBean")).getOrderBrief());
    }

    @Test
    public void searchFindsProjectsAndProgramsAndKeepsHistory() {
        project("减速器外壳设计", "11", "2");
        project("机床夹具设计", "12", "2");
        program("减速器选型方案");
        program("液压站方案");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.getFragments()[0].getView().findViewById(R.id.et_search).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        FullTextSearchActivity search = Robolectric.buildActivity(FullTextSearchActivity.class, next).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        TagFlowLayout history = search.findViewById(R.id.tfl_statuslayout);
        RecyclerView results = search.findViewById(R.id.rv_contextsearchpro);

        // an empty search keeps no history entry
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(0, history.getmTagViews().size());

        box.setText("减速器");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(results, R.id.tv_project_name).size() == 1);
        assertEquals("减速器外壳设计", texts(results, R.id.tv_project_name).get(0));
        assertEquals(1, history.getmTagViews().size());

        // the programs tab searches programs with the same word
        ((TabLayout) search.findViewById(R.id.tl_searchtype_tab)).getTabAt(1).select();
        waitFor(() -> texts(results, R.id.tv_program_name).size() == 1);
        assertEquals("减速器选型方案", texts(results, R.id.tv_program_name).get(0));

        // history is kept for the next visit, and cleared on request
        FullTextSearchActivity again = Robolectric.buildActivity(FullTextSearchActivity.class, next).setup().get();
        TagFlowLayout kept = again.findViewById(R.id.tfl_statuslayout);
        assertEquals("减速器", ((TextView) kept.getmTagViews().get(0).getChildAt(0)).getText().toString());
        again.findViewById(R.id.tv_clear).performClick();
        idle();
        assertEquals(0, kept.getmTagViews().size());
        assertTrue(SPUtils.getInstance().getStringSet(InfoConst.getLoginId() + "searchHistory").isEmpty());
    }

    private void program(String name) {
        JsonObject p = new JsonObject();
        long id = backend.server().store().nextId();
        p.addProperty("baseId", id);
        p.addProperty("libraryId", id + 1);
        p.addProperty("goodsId", 9);
        p.addProperty("name", name);
        p.addProperty("details", name + "，含计算书");
        p.addProperty("cost", 1000);
        p.addProperty("status", 1);
        p.addProperty("isRecommend", 1);
        backend.server().store().add("programs", p);
    }

    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private void project(String brief, String industry, String category) {
        JsonObject p = new JsonObject();
        p.addProperty("orderBrief", brief);
        p.addProperty("orderDetail", brief + "，需要完整图纸");
        p.addProperty("industry", industry);
        p.addProperty("category", category);
        p.addProperty("opens", 1);
        p.addProperty("publishTime", "2026-12-01 10:00:00");
        JsonObject stored = backend.server().store().add("projects", p);
        stored.add("orderId", stored.get("id"));
    }

    private static List<ProjectBean> shown(ListView list) {
        List<ProjectBean> beans = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ProjectBean && !((ProjectBean) item).isNullDate()) {
                beans.add((ProjectBean) item);
            }
        }
        return beans;
    }

    private static View findRow(ListView list) {
        list.setSelection(list.getHeaderViewsCount());
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.ll_root_click_view);
            if (row != null && row.getTag() != null) {
                return row;
            }
        }
        throw new AssertionError("no project row on screen");
    }

    private static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void idle() {
        // the clock moves on (taps are no "fast clicks"); list scroll animations run one frame
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 5_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not met in 5 s");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
