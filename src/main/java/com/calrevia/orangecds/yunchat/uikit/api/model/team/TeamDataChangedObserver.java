/*
 * Receives team-profile changes: updated teams come as a list, and a removed team comes on its
 * own.
 */
package com.calrevia.orangecds.yunchat.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

/**
 * 群资料变化监听
 */
public interface TeamDataChangedObserver {
    void onUpdateTeams(List<Team> teams);

    void onRemoveTeam(Team team);
}
