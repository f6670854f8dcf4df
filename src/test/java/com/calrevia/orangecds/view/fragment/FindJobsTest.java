package com.calrevia.orangecds.view.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.view.activity.HomeActivity;
import com.calrevia.orangecds.view.activity.web.WebPageActivity;
import com.calrevia.orangecds.view.fragment.home.FindFragment;
import com.calrevia.orangecds.view.fragment.home.QuestionFragment;
import com.calrevia.orangecds.view.fragment.home.QuestionListFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24: Q&A under the find tab lists and searches questions and opens one's page.
 */
@RunWith(RobolectricTestRunner.class)
public class FindJobsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void questionsListSearchAndOpen() {
        question("减速器怎么选型？", "输出扭矩 300 N·m，转速 30 rpm");
        question("液压泵噪音大怎么办？", "齿轮泵运行时噪音明显");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bnve_menu)).setSelectedItemId(R.id.i_home_program);
        idle();
        FindFragment find = (FindFragment) home.getFragments()[1];
        find.selectTab(2);
        idle();
        QuestionFragment qa = child(find, QuestionFragment.class);
        QuestionListFragment first = child(qa, QuestionListFragment.class);
        waitFor(() -> first.getView() != null && titles(first).size() == 2);

        // an empty search is refused
        qa.getView().findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) qa.getView().findViewById(R.id.et_search)).setText("减速器");
        qa.getView().findViewById(R.id.tv_search).performClick();
        waitFor(() -> titles(first).size() == 1);
        assertEquals("减速器怎么选型？", titles(first).get(0));

        // a question opens its page
        RecyclerView list = first.getView().findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        String id = backend.server().store().first("questions", "title", "减速器怎么选型？").get("id").getAsString();
        assertTrue(page.getStringExtra("data_url").contains("/question/" + id + ".html"));
    }

    private void question(String title, String content) {
        JsonObject q = new JsonObject();
        q.addProperty("title", title);
        q.addProperty("content", content);
        q.addProperty("nickname", "工程师");
        q.addProperty("countComment", 2);
        q.addProperty("countLike", 5);
        backend.server().store().add("questions", q);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    private static List<String> titles(Fragment list) {
        return texts(list.getView().findViewById(R.id.recyclerView), R.id.tv_title);
    }

    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private static void idle() {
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
