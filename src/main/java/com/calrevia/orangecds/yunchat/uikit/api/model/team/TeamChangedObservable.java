/*
 * Keeps two observer lists guarded by the instance lock. The register methods add or remove one
 * entry. notifyTeamDataUpdate hands the changed teams to every team observer registered at the
 * moment it starts.
 */
package com.calrevia.orangecds.yunchat.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * 群资料和群成员变化的监听者。The IM service reports no member changes here, so only team data
 * changes reach them.
 */
public class TeamChangedObservable {

    private final List<TeamDataChangedObserver> teamObservers = new ArrayList<>();
    private final List<TeamMemberDataChangedObserver> memberObservers = new ArrayList<>();

    public synchronized void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            // There is no duplicate check: an observer added twice is called twice and needs two
            // removals.
            teamObservers.add(observer);
        } else {
            teamObservers.remove(observer);
        }
    }

    public synchronized void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            memberObservers.add(observer);
        } else {
            memberObservers.remove(observer);
        }
    }

    public void notifyTeamDataUpdate(List<Team> teams) {
        List<TeamDataChangedObserver> observers;
        synchronized (this) {
            // The snapshot is taken under the lock and the calls are made outside it. An observer
            // may then unregister during onUpdateTeams without a ConcurrentModificationException
            // and without holding the lock.
            observers = new ArrayList<>(teamObservers);
        }
        for (TeamDataChangedObserver observer : observers) {
            observer.onUpdateTeams(teams);
        }
    }
}
