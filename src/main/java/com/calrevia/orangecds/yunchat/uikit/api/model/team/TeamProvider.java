/*
 * Keeps team profiles in a cache keyed by team id. The cache is filled either by addOrUpdateTeams
 * or by fetchTeamById, which queries the IM team service and stores the team it gets back.
 * getTeamById only reads the cache and never queries. When a fetched team has an empty name,
 * loadTeamName asks the backend for the chat group with a matching yTeamId and writes that group's
 * zone name to the team through the team service; the cached Team object is not touched there.
 * clear empties the cache.
 */
package com.calrevia.orangecds.yunchat.uikit.api.model.team;

import com.google.gson.JsonElement;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.calrevia.orangecds.biz.ChatGroupBiz;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.ChatGroupBean;
import com.calrevia.orangecds.yunchat.uikit.api.model.SimpleCallback;
import com.calrevia.orangecds.yunchat.uikit.common.util.string.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群资料：本地缓存，缓存中没有时向云信查询
 */
public class TeamProvider {

    /**
     * Keyed by Team.getId(). ConcurrentHashMap rejects null keys and values, so putting a team
     * whose id is null throws.
     */
    private final Map<String, Team> teams = new ConcurrentHashMap<>();

    /**
     * 从缓存取群资料，没有时为 null
     */
    public Team getTeamById(String teamId) {
        // A null id is answered up front because ConcurrentHashMap.get(null) throws
        // NullPointerException.
        return teamId == null ? null : teams.get(teamId);
    }

    /**
     * 向云信查询群资料并缓存。A team that has no name yet takes its chat group's name from the
     * backend; the change then arrives through the team-changed observers.
     */
    public void fetchTeamById(final String teamId, final SimpleCallback<Team> callback) {
        NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                // Success needs both code 200 and a non-null team. On failure nothing is cached,
                // but the callback still runs with success false and whatever team and code came
                // back.
                boolean success = code == 200 && team != null;
                if (success) {
                    teams.put(team.getId(), team);
                    if (StringUtil.isEmpty(team.getName())) {
                        // The name lookup uses the requested teamId rather than team.getId(), and
                        // it runs only after the team is already cached under its own id.
                        loadTeamName(teamId);
                    }
                }
                if (callback != null) {
                    callback.onResult(success, team, code);
                }
            }
        });
    }

    /**
     * Each team replaces any cached team with the same id. A null list throws.
     */
    public void addOrUpdateTeams(List<Team> list) {
        for (Team team : list) {
            teams.put(team.getId(), team);
        }
    }

    public void clear() {
        teams.clear();
    }

    /**
     * The chat group whose yTeamId is the team id names the team. A failed lookup leaves it unnamed.
     */
    private void loadTeamName(final String teamId) {
        RHttpCallback<ChatGroupBean> callback = new RHttpCallback<ChatGroupBean>() {
            @Override
            public ChatGroupBean parseData(JsonElement receiveData) {
                return (ChatGroupBean) CommandFactory.fromJsonElement(receiveData, ChatGroupBean.class);
            }

            @Override
            public void onSuccess(ChatGroupBean group) {
                // A null group or an empty zone name leaves the team as it is, and no update is
                // sent.
                if (group != null && !StringUtil.isEmpty(group.getZoneName())) {
                    NIMClient.getService(TeamService.class).updateTeam(teamId, TeamFieldEnum.Name, group.getZoneName());
                }
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onCancel() {
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("yTeamId", teamId);
        new ChatGroupBiz().getOrderZoneDetail(params, null, callback);
    }
}
