/*
 * A static holder of one TeamProvider and two change observables, shared by the whole app. Loading
 * the class registers the team update observer, so the first use of any member starts listening.
 */
package com.calrevia.orangecds.yunchat.uikit.api;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.calrevia.orangecds.yunchat.uikit.api.model.contact.ContactChangedObservable;
import com.calrevia.orangecds.yunchat.uikit.api.model.team.TeamChangedObservable;
import com.calrevia.orangecds.yunchat.uikit.api.model.team.TeamProvider;
import com.calrevia.orangecds.yunchat.uikit.business.session.activity.TeamMessageActivity;

import java.util.List;

/**
 * 云信 UIKit 入口：打开会话，群资料，资料变化监听
 */
public final class NimUIKit {

    private static final TeamProvider teamProvider = new TeamProvider();
    private static final TeamChangedObservable teamChangedObservable = new TeamChangedObservable();
    /**
     * Only handed out through getContactChangedObservable; nothing here notifies it.
     */
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();

    static {
        // Team changes from the IM service update the cache first, then reach the screens.
        NIMClient.getService(TeamServiceObserver.class).observeTeamUpdate(new Observer<List<Team>>() {
            @Override
            public void onEvent(List<Team> teams) {
                // Observers that read getTeamProvider inside onUpdateTeams then see the new data.
                teamProvider.addOrUpdateTeams(teams);
                teamChangedObservable.notifyTeamDataUpdate(teams);
            }
        }, true);
    }

    /**
     * No instances; everything is static.
     */
    private NimUIKit() {
    }

    /**
     * 打开群聊界面
     */
    public static void startTeamSession(Context context, String tid) {
        // Only the team id is given; the other three start arguments are null.
        TeamMessageActivity.start(context, tid, null, null, null);
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamChangedObservable;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return contactChangedObservable;
    }

    /**
     * 注销时清除群资料缓存
     */
    public static void logout() {
        // Clears only the team cache; the update observer and the registered listeners stay in
        // place.
        teamProvider.clear();
    }
}
