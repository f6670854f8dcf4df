/*
 * Stand-in written for this project for the NetEase IM (NIM) SDK, which is not served here and
 * whose cloud cannot be reached. Only the members the app calls.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.LocalServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public class TeamServiceObserver {

    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        LocalServer.teamUpdate.register(observer, register);
    }
}
