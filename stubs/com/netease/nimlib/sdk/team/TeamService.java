/*
 * Stand-in written for this project for the NetEase IM (NIM) SDK, which is not served here and
 * whose cloud cannot be reached. Only the members the app calls.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.LocalServer;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;

public class TeamService {

    /**
     * The team with this id. The app's backend makes the teams (a chat group's id is its team id),
     * so a team id not yet held here is created on first use, with the user as a member.
     */
    public InvocationFuture<Team> queryTeam(String teamId) {
        return LocalServer.queryTeam(teamId);
    }

    /**
     * Changes a field and posts the team to every observeTeamUpdate observer.
     */
    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        return LocalServer.updateTeam(teamId, field, value);
    }
}
