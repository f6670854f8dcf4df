/*
 * Robolectric tests that drive the find pages of HomeActivity against a backend rule's store,
 * which each test seeds or clears before building the activity. A test switches the bottom
 * navigation to the find section, picks a child tab of FindFragment and then waits on adapter data
 * before it clicks rows and checks the Intent the home activity recorded as started. The helpers
 * child and titles read attached child fragments and adapter data, not laid-out rows. The news,
 * question and document helpers write store records in the shapes the list routes read. Expected
 * ids come from the store, never from the test.
 */
package com.calrevia.orangecds.view.fragment;

import android.content.Intent;
import android.webkit.WebView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.find.DataWebsiteDocumentBean;
import com.calrevia.orangecds.model.find.DataWebsiteGraphicBean;
import com.calrevia.orangecds.model.find.NewsBean;
import com.calrevia.orangecds.model.find.QuestionBean;
import com.calrevia.orangecds.view.activity.HomeActivity;
import com.calrevia.orangecds.view.activity.mine.MyDataStationActivity;
import com.calrevia.orangecds.view.activity.web.WebPageActivity;
import com.calrevia.orangecds.view.widget.X5WebView;
import com.calrevia.orangecds.view.fragment.home.DataWebsiteDocumentListFragment;
import com.calrevia.orangecds.view.fragment.home.DataWebsiteFragment;
import com.calrevia.orangecds.view.fragment.home.DataWebsiteGraphicListFragment;
import com.calrevia.orangecds.view.fragment.home.FindFragment;
import com.calrevia.orangecds.view.fragment.home.NewsFragment;
import com.calrevia.orangecds.view.fragment.home.NewsListFragment;
import com.calrevia.orangecds.view.fragment.home.QuestionFragment;
import com.calrevia.orangecds.view.fragment.home.QuestionListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * News under the find tab shows the banner and featured articles, lists the articles and opens them.
 * Q&A under the find tab lists and searches questions and opens one's page.
 * The data station under the find tab lists hot words, drawings and documents and opens them.
 * News tags chosen in the tag popup are saved; my data station (mine tab) opens my downloads and
 * collections pages with the session's token.
 */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {

    /**
     * JUnit makes a new test instance per method, so each test gets its own rule and store to seed
     * and to query for ids.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void pauseFrames() {
        // Runs before every test, ahead of any activity build, so each one starts with the same
        // frame and clock handling.
        pauseFramesAndSkipClock();
    }

    @Test
    public void questionsListSearchAndOpen() {
        backend.server().store().list("questions").clear(); // the seed's left out: the test counts its own
        // Two questions, only one matching the later search term, so a working search must shrink
        // the list from two titles to one.
        question("减速器怎么选型？", "输出扭矩 300 N·m，转速 30 rpm");
        question("液压泵噪音大怎么办？", "齿轮泵运行时噪音明显");

        // setup() takes the activity through create, start and resume, so its fragments exist
        // before the navigation item is selected.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bnve_menu)).setSelectedItemId(R.id.i_home_program);
        tick();
        // The cast assumes index 1 holds the find page; it throws ClassCastException if the
        // fragment order changes.
        FindFragment find = (FindFragment) home.getFragments()[1];
        // Tab index 2 is the one whose child is a QuestionFragment; child() fails the test if the
        // tab holds anything else.
        find.selectTab(2);
        tick();
        QuestionFragment qa = child(find, QuestionFragment.class);
        QuestionListFragment first = child(qa, QuestionListFragment.class);
        // The view is checked first because titles() dereferences getView() and would throw before
        // the list fragment is created.
        waitTicking(() -> first.getView() != null && titles(first).size() == 2);

        // an empty search is refused
        qa.getView().findViewById(R.id.tv_search).performClick();
        // ShadowToast keeps the last toast shown, so this reads the refusal produced by the click
        // just above.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        tick();
        ((EditText) qa.getView().findViewById(R.id.et_search)).setText("减速器");
        qa.getView().findViewById(R.id.tv_search).performClick();
        // The search refills the same list fragment's adapter rather than adding a new fragment,
        // which is why first is read again here.
        waitTicking(() -> titles(first).size() == 1);
        assertEquals("减速器怎么选型？", titles(first).get(0));
        tick();
        // titles() reads adapter data, while this read goes through the fragment's view and the
        // row title id, so the title must also reach the displayed row.
        assertEquals("减速器怎么选型？", texts(first.getView(), R.id.tv_title).get(0));

        // a question opens its page
        RecyclerView list = first.getView().findViewById(R.id.recyclerView);
        // Child 0 is the only row left after the search, so the click targets the matched
        // question.
        list.getChildAt(0).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        // The test never sets an id; the store assigned one on add, so it is looked up by title.
        String id = backend.server().store().first("questions", "title", "减速器怎么选型？").get("id").getAsString();
        // Only the path and id are checked, which leaves the host to the app's configuration.
        assertTrue(page.getStringExtra("data_url").contains("/question/" + id + ".html"));
    }

    @Test
    public void dataStationListsDocumentsAndOpensThem() {
        backend.server().store().list("documents").clear(); // the seed's left out: the test counts its own
        // Graphics are cleared too, so the drawings tab can show exactly the one drawing added
        // below.
        backend.server().store().list("graphics").clear();
        document("减速器箱体设计规范", "pdf");
        document("液压系统原理图集", "dwg");
        JsonObject drawing = new JsonObject();
        drawing.addProperty("title", "二级减速器装配图");
        drawing.addProperty("moduleName", "机械图纸");
        drawing.addProperty("softwareName", "AutoCAD");
        backend.server().store().add("graphics", drawing);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bnve_menu)).setSelectedItemId(R.id.i_home_program);
        tick();
        FindFragment find = (FindFragment) home.getFragments()[1];
        find.selectTab(3);
        tick();
        DataWebsiteFragment station = child(find, DataWebsiteFragment.class);
        RecyclerView hot = station.getView().findViewById(R.id.rv_hot_search);
        // The test adds no hot words itself, so the count of three depends on what the backend
        // rule provides.
        waitTicking(() -> hot.getAdapter().getItemCount() == 3);

        // the first tab lists the drawings of the first module; one opens its page
        waitTicking(() -> !station.getChildFragmentManager().getFragments().isEmpty());
        // child() throws at once if the list is missing, which is why the wait above first checks
        // that the station has child fragments at all.
        DataWebsiteGraphicListFragment drawings = child(station, DataWebsiteGraphicListFragment.class);
        // Comparing with a one-element list proves that the cleared graphics store yields only
        // this drawing.
        waitTicking(() -> drawings.getView() != null && titles(drawings).equals(Arrays.asList("二级减速器装配图")));
        RecyclerView drawingList = drawings.getView().findViewById(R.id.recyclerView);
        // getChildCount counts laid-out rows, which can lag behind the adapter data checked above.
        waitTicking(() -> drawingList.getChildCount() > 0);
        drawingList.getChildAt(0).performClick();
        // The drawing's id exists because the store wrote it into this same JsonObject on add.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("data_url")
                .contains("/drawing/" + drawing.get("id").getAsString() + ".html"));

        // the next tab lists the featured documents
        tick();
        ((TabLayout) station.getView().findViewById(R.id.slidingTabLayout)).getTabAt(1).view.performClick();
        // The document list is attached only after the tab click; child() returns the first
        // DataWebsiteDocumentListFragment it finds.
        DataWebsiteDocumentListFragment docs = child(station, DataWebsiteDocumentListFragment.class);
        waitTicking(() -> docs.getView() != null && titles(docs).size() == 2);
        assertTrue(titles(docs).contains("减速器箱体设计规范"));

        // a document opens its page
        RecyclerView list = docs.getView().findViewById(R.id.recyclerView);
        waitTicking(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        // The title is taken from the item at adapter position 0, so the expected id follows
        // whatever order the backend returns, with no order assumed.
        String title = titles(docs).get(0);
        String id = backend.server().store().first("documents", "title", title).get("id").getAsString();
        assertTrue(page.getStringExtra("data_url").contains("/document/" + id + ".html"));

        // a hot word opens the station's search for it
        tick();
        // The first hot-word row is clicked, so the keyword in the asserted search address must be
        // that row's word.
        hot.getChildAt(0).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertTrue(search.getStringExtra("data_url").contains("/down/search/list?keyword=减速器"));
    }

    @Test
    public void myDataStationPagesLoadWithTheToken() {
        // signIn returns the user's record, whose token the two web pages must append to their
        // addresses.
        String token = signIn(backend.server().store(), "13800000012").get("token").getAsString();

        MyDataStationActivity station = fromMine(R.id.tv_my_data_station, MyDataStationActivity.class);
        // getItem is called straight on the adapter; the wait only passes if it returns the
        // fragments the pager attached, because a newly made fragment would never get a view.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) station.findViewById(R.id.viewpager)).getAdapter();
        waitTicking(() -> pages.getItem(0).getView() != null && pages.getItem(1).getView() != null);
        // The token comes last, after the fixed query parameter, so the whole address is compared
        // exactly.
        assertEquals("https://m.site.example/myDownloadList?csyaos=2&csyat=" + token, loaded(pages.getItem(0)));
        assertEquals("https://m.site.example/myCollectionList?csyaos=2&csyat=" + token, loaded(pages.getItem(1)));
    }

    /** The address the page's web view (X5, on the system web view here) was told to load. */
    private static String loaded(Fragment page) {
        X5WebView web = page.getView().findViewById(R.id.webView);
        // Under Robolectric the X5 view's getView() is a system WebView, whose shadow records the
        // last address passed to loadUrl.
        return shadowOf((WebView) web.getView()).getLastLoadedUrl();
    }

    /**
     * Stores a document with only the fields the list shows; the id comes from the store.
     */
    private void document(String title, String fileType) {
        JsonObject d = new JsonObject();
        d.addProperty("title", title);
        d.addProperty("fileType", fileType);
        d.addProperty("createUserName", "资料管理员");
        backend.server().store().add("documents", d);
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp") // the news page's header takes a phone screen's height
    public void newsListsArticlesAndOpensOne() throws Exception {
        backend.server().store().list("news").clear(); // the seed's left out: the test counts its own
        // The hot article is added first, so it is the oldest, and its id becomes the slide's link
        // target.
        String reportId = news("hot", "齿轮行业年度报告发布").get("id").getAsString();
        // Thirty newer articles fill the first page of 30 that the recommend tab waits for, so the
        // oldest (the hot one) arrives only by loading more.
        for (int i = 0; i < 30; i++) {
            news("tech", "新型密封结构解析 " + i);
        }
        // Setting selected on the stored hot article features it, and the header's choice list
        // must then show it.
        backend.server().store().first("news", "categoryCode", "hot").addProperty("selected", true);
        JsonObject slide = new JsonObject();
        slide.addProperty("type", 1);
        // Only a slide in published status is expected in the banner; its url is a relative
        // article path carrying the report's id.
        slide.addProperty("slideShowStatus", "PUBLISHED");
        slide.addProperty("title", "年度报告专题");
        slide.addProperty("url", "/zixun/" + reportId);
        backend.server().store().add("slides", slide);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bnve_menu)).setSelectedItemId(R.id.i_home_program);
        tick();
        FindFragment find = (FindFragment) home.getFragments()[1];
        NewsFragment newsPage = child(find, NewsFragment.class);
        // the header: the published slide in the banner, the featured article in the choice list
        Banner banner = newsPage.getView().findViewById(R.id.banner);
        waitTicking(() -> texts(banner, R.id.bannerTitle).contains("年度报告专题")
                && texts(newsPage.getView().findViewById(R.id.rv_choice), R.id.tv_title).contains("齿轮行业年度报告发布"));
        // the slide opens its article, which the backend serves
        RecyclerView slides = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // ViewPager2 keeps its pages in a RecyclerView child, so the shown slide's holder is found
        // by the pager's current item, not by position 0.
        slides.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView.performClick();
        String slidePage = shadowOf(home).getNextStartedActivity().getStringExtra("data_url");
        // Passing the address as the message shows it if the check fails; the trailing '?'
        // requires query parameters after the id.
        assertTrue(slidePage, slidePage.startsWith("https://m.portal.example/zixun/" + reportId + "?"));
        // The address is really fetched, so the backend rule has to answer it; try-with-resources
        // closes the stream.
        try (InputStream in = new URL(slidePage).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("齿轮行业年度报告发布"));
        }

        // the first tab (推荐) lists the articles of every category
        waitTicking(() -> newsPage.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewsListFragment));
        NewsListFragment first = child(newsPage, NewsListFragment.class);
        waitTicking(() -> first.getView() != null && titles(first).size() == 30);
        // loading more adds the 31st (oldest) article; an empty next page ends loading more
        SmartRefreshLayout more = first.getView().findViewById(R.id.refresh_layout);
        // autoLoadMore returns true only when it starts a load, so this also proves loading more
        // was still enabled.
        assertTrue(more.autoLoadMore());
        waitTicking(() -> titles(first).size() == 31);
        // The distinct count fails if the second page repeats rows from the first.
        assertEquals(31, titles(first).stream().distinct().count());
        assertTrue(titles(first).contains("齿轮行业年度报告发布"));
        // The first load has to finish before asking again, because a new load isn't started while
        // one is running.
        waitTicking(() -> more.getState() == RefreshState.None);
        more.autoLoadMore();
        // Once the empty page has come back, autoLoadMore no longer starts a load and returns
        // false, and the count stays at 31.
        waitTicking(() -> more.getState() == RefreshState.None && !more.autoLoadMore());
        assertEquals(31, titles(first).size());

        RecyclerView list = first.getView().findViewById(R.id.recyclerView);
        // Loading more scrolled the list down, and position 0 has to be laid out again before its
        // holder can be clicked.
        list.scrollToPosition(0);
        waitTicking(() -> list.findViewHolderForAdapterPosition(0) != null);
        tick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        tick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        String title = titles(first).get(0);
        // News records keep the article under resp, so the id is found by matching the nested
        // title; with no match id stays null and the check fails.
        String id = null;
        for (JsonObject n : backend.server().store().list("news")) {
            if (n.get("resp").getAsJsonObject().get("title").getAsString().equals(title)) {
                id = n.get("resp").getAsJsonObject().get("id").getAsString();
            }
        }
        assertTrue(page.getStringExtra("data_url").contains("/zixun/" + id));

        // a category's tab (热点, after 推荐 and 最新) lists its own articles only
        ((TabLayout) newsPage.getView().findViewById(R.id.slidingTabLayout)).getTabAt(2).view.performClick();
        // Any NewsListFragment child is accepted if it has a view and an adapter and holds only
        // the hot article; titles() would throw on a null adapter.
        waitTicking(() -> newsPage.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewsListFragment
                && f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter() != null
                && titles(f).equals(Arrays.asList("齿轮行业年度报告发布"))));

        // 展会 opens the exhibitions category's tab (code 115)
        newsPage.getView().findViewById(R.id.tv_exhibition).performClick();
        tick();
        TabLayout tabs = newsPage.getView().findViewById(R.id.slidingTabLayout);
        // The selected tab's label is checked, not its index.
        assertEquals("展会", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void newsTagsChosenAndSaved() {
        // signIn gives a user who has no liked tags stored, which is what brings up the popup.
        JsonObject me = signIn(backend.server().store(), "13800000011");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bnve_menu)).setSelectedItemId(R.id.i_home_program);
        tick();
        // a user without liked tags gets the tag popup
        waitTicking(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        RecyclerView labels = content.findViewById(R.id.recyclerView);
        // Position 1 must be laid out before the labels are read and its row is clicked.
        waitTicking(() -> labels.findViewHolderForAdapterPosition(1) != null);
        assertEquals(Arrays.asList("机械", "电子", "软件"), texts(labels, R.id.tv_name));

        // nothing chosen is refused
        content.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        labels.findViewHolderForAdapterPosition(1).itemView.performClick();
        tick();
        // Selecting the second tag shows its flag and marks the OK button as selected.
        assertEquals(View.VISIBLE, labels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_select_flag).getVisibility());
        assertTrue(content.findViewById(R.id.tv_ok).isSelected());
        content.findViewById(R.id.tv_ok).performClick();
        // The saved record is keyed by the signed-in user's id; its tagIds array is compared
        // through its JSON string form.
        waitTicking(() -> backend.server().store().first("likeTags", "userId", me.get("id")) != null);
        assertEquals("[12]", backend.server().store().first("likeTags", "userId", me.get("id")).get("tagIds").toString());
        // Saving closes the popup.
        assertFalse(popup.isShowing());
    }

    /** A news item as the list routes keep it; returns its article. */
    private JsonObject news(String category, String title) {
        // The article gets its id from nextId because it is nested under resp, where the list
        // route and the id lookup above read it.
        JsonObject detail = new JsonObject();
        detail.addProperty("id", backend.server().store().nextId());
        detail.addProperty("title", title);
        detail.addProperty("source", "橙设资讯");
        JsonObject n = new JsonObject();
        n.addProperty("categoryCode", category);
        n.add("resp", detail);
        backend.server().store().add("news", n);
        return detail;
    }

    /**
     * Adds a question record; only its title is asserted on.
     */
    private void question(String title, String content) {
        JsonObject q = new JsonObject();
        q.addProperty("title", title);
        q.addProperty("content", content);
        q.addProperty("nickname", "工程师");
        q.addProperty("countComment", 2);
        q.addProperty("countLike", 5);
        backend.server().store().add("questions", q);
    }

    /**
     * Returns the first child of the given type attached to the parent's child fragment manager,
     * and fails the test with an AssertionError naming the type when none is there yet.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    /** The questions the list holds (the screen is too short to lay out every row). */
    private static List<String> titles(Fragment list) {
        // Reads the adapter's data list, not rows, and picks each item's title by bean type; an
        // item of none of the first three types is cast to DataWebsiteDocumentBean, so an unknown
        // type throws ClassCastException.
        RecyclerView rv = list.getView().findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            if (item instanceof NewsBean) {
                out.add(((NewsBean) item).getResp().getTitle());
            } else if (item instanceof DataWebsiteGraphicBean) {
                out.add(((DataWebsiteGraphicBean) item).getTitle());
            } else {
                out.add(item instanceof QuestionBean ? ((QuestionBean) item).getTitle() : ((DataWebsiteDocumentBean) item).getTitle());
            }
        }
        return out;
    }
}
