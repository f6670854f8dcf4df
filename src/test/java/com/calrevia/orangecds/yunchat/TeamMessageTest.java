/*
 * Logs in to the chat cache, opens two team chat fragments in one activity, sends a text from the
 * first and checks that it reaches the first fragment's list only. After each step the main looper
 * is idled, so work posted to the main thread, such as the team lookup callback, runs before the
 * next step reads state. The @After step logs out and clears the cache so the next test does not
 * start with this test's session.
 */
package com.calrevia.orangecds.yunchat;

import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.calrevia.orangecds.yunchat.uikit.business.session.fragment.TeamMessageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.calrevia.orangecds.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A message sent in a team chat shows in that team's chat and in no other team's.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamMessageTest {

    @After
    public void logout() {
        YunChatCache.logout();
        YunChatCache.clear();
    }

    @Test
    public void sentMessageShowsOnlyInItsTeam() {
        YunChatCache.login(new LoginInfo("u1001", "5f2c9e"), null);
        // Idling here lets any login work posted to the main thread finish before isConnected is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(YunChatCache.isConnected);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both fragments sit in the same container, so the only thing that tells them apart is the
        // team id passed in their arguments.
        TeamMessageFragment teamA = openTeam(activity, "6001");
        TeamMessageFragment teamB = openTeam(activity, "6002");

        find(teamA.getView(), EditText.class).setText("结构图已更新，请查看");
        find(teamA.getView(), Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView listA = find(teamA.getView(), ListView.class);
        // One message in team A's list and none in team B's shows the send was routed by team id
        // and not added to every open chat.
        assertEquals(1, listA.getAdapter().getCount());
        assertEquals("结构图已更新，请查看", ((IMMessage) listA.getAdapter().getItem(0)).getContent());
        assertEquals(0, find(teamB.getView(), ListView.class).getAdapter().getCount());
    }

    private static TeamMessageFragment openTeam(FragmentActivity activity, String tid) {
        final TeamMessageFragment fragment = new TeamMessageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("account", tid);
        arguments.putSerializable("type", SessionTypeEnum.Team);
        fragment.setArguments(arguments);
        // commitNow attaches the fragment at once, so its view exists before the team callback
        // calls setTeam on it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The team is looked up by the same tid and handed to the fragment in the callback; the
        // idle below lets that callback run before the fragment is returned.
        NIMClient.getService(TeamService.class).queryTeam(tid).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                fragment.setTeam(team);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }
}
