package com.calrevia.orangecds.view.fragment;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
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
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The project hall on the home tab pages, filters, shows banners and opens a project.
 * The full-text search from the hall finds projects and programs and keeps its history.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectHallJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void pauseFrames() {
        pauseFramesAndSkipClock();
    }

    @Test
    public void hallPagesFiltersShowsBannersAndOpensAProject() {
        backend.server().store().list("projects").clear(); // the seed's projects left out: the test counts its own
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
        waitTicking(() -> shown(list).size() == 20);
        // the banners come with the first page, under the toolbar
        ViewPager banner = hall.getView().findViewById(R.id.nvp_banner);
        waitTicking(() -> banner.getVisibility() == View.VISIBLE && banner.getChildCount() > 0);
        assertEquals("https://img.portal.example/hall-banner.png", banner.getChildAt(0).getTag(R.id.img_src));
        // with the seed's banners each page has its own picture, so the current one is on screen
        assertEquals(banner.getScrollX(), banner.getChildAt(0).getLeft());

        // the list asks for the next page when scrolled to its end
        ((SmoothListView.ISmoothListViewListener) hall).onLoadMoreRequested();
        waitTicking(() -> shown(list).size() == 24);

        // industry panel: 11 is the second entry
        View filterBar = hall.getView().findViewById(R.id.real_filterView);
        pauseForFilterBar(); // the filter bar drops taps less than 500 ms (wall clock) apart
        filterBar.findViewById(R.id.ll_project_industry).performClick();
        tick();
        ListView panel = filterBar.findViewById(R.id.lv_right);
        panel.performItemClick(null, 1, 1);
        waitTicking(() -> shown(list).size() == 3);
        assertTrue(shown(list).get(0).getOrderBrief().startsWith("减速器外壳"));

        // right-hand filter: category 自由交易 (code 1)
        waitTicking(() -> InfoConst.hasTechList() && InfoConst.hasServiceList());
        pauseForFilterBar(); // the filter bar drops taps less than 500 ms (wall clock) apart
        filterBar.findViewById(R.id.ll_project_type_filter).performClick();
        tick();
        RightFilterFragment sheet = (RightFilterFragment) home.getSupportFragmentManager()
                .findFragmentByTag(RightFilterFragment.class.getName());
        TagFlowLayout categories = sheet.getDialog().findViewById(R.id.tfl_project_category);
        categories.getmTagViews().get(1).performClick();
        sheet.getDialog().findViewById(R.id.btn_project_filter_submit).performClick();
        waitTicking(() -> shown(list).size() == 1);
        assertEquals("减速器外壳 C", shown(list).get(0).getOrderBrief());
        assertEquals(View.VISIBLE, hall.getView().findViewById(R.id.iv_business_opportunity).getVisibility());

        // a row opens the project's details
        findRow(list).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewProjectDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("减速器外壳 C", ((ProjectBean) next.getSerializableExtra("ProjectBean")).getOrderBrief());
    }

    @Test
    public void searchFindsProjectsAndProgramsAndKeepsHistory() {
        backend.server().store().list("programs").clear(); // the seed's programs left out: the test counts its own
        project("减速器外壳设计", "11", "2");
        project("机床夹具设计", "12", "2");
        program("减速器选型方案");
        program("液压站方案");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tick();
        home.getFragments()[0].getView().findViewById(R.id.et_search).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        FullTextSearchActivity search = Robolectric.buildActivity(FullTextSearchActivity.class, next).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        TagFlowLayout history = search.findViewById(R.id.tfl_statuslayout);
        RecyclerView results = search.findViewById(R.id.rv_contextsearchpro);
        // the screen focuses the box a moment after it opens; results show once a search takes the focus away
        tick();

        // an empty search keeps no history entry
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tick();
        assertEquals(0, history.getmTagViews().size());

        box.setText("减速器");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitTicking(() -> visibleTexts(results, R.id.tv_project_name).size() == 1);
        assertEquals("减速器外壳设计", visibleTexts(results, R.id.tv_project_name).get(0));
        assertEquals(1, history.getmTagViews().size());

        // the programs tab searches programs with the same word
        ((TabLayout) search.findViewById(R.id.tl_searchtype_tab)).getTabAt(1).select();
        waitTicking(() -> visibleTexts(results, R.id.tv_program_name).size() == 1);
        assertEquals("减速器选型方案", visibleTexts(results, R.id.tv_program_name).get(0));

        // history is kept for the next visit, and cleared on request
        FullTextSearchActivity again = Robolectric.buildActivity(FullTextSearchActivity.class, next).setup().get();
        TagFlowLayout kept = again.findViewById(R.id.tfl_statuslayout);
        assertEquals("减速器", ((TextView) kept.getmTagViews().get(0).getChildAt(0)).getText().toString());
        again.findViewById(R.id.tv_clear).performClick();
        tick();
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
        p.addProperty("status", 2);
        p.addProperty("isRecommend", 1);
        backend.server().store().add("programs", p);
    }

    private void project(String brief, String industry, String category) {
        JsonObject p = new JsonObject();
        p.addProperty("orderBrief", brief);
        p.addProperty("orderDetail", brief + "，需要完整图纸");
        p.addProperty("industry", industry);
        p.addProperty("category", category);
        p.addProperty("opens", 0);
        p.addProperty("publishTime", "2026-12-01 10:00:00");
        JsonObject stored = backend.server().store().add("projects", p);
        stored.add("orderId", stored.get("id"));
    }

    private static List<ProjectBean> shown(ListView list) {
        return items(list, ProjectBean.class, item -> !item.isNullDate());
    }

    private static View findRow(ListView list) {
        list.setSelection(list.getHeaderViewsCount());
        tick();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.ll_root_click_view);
            if (row != null && row.getTag() != null) {
                return row;
            }
        }
        throw new AssertionError("no project row on screen");
    }
}
