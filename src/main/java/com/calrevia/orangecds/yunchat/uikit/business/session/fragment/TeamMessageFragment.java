package com.calrevia.orangecds.yunchat.uikit.business.session.fragment;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.calrevia.orangecds.yunchat.uikit.common.ToastHelper;

/**
 * 群聊消息：只有群成员能发消息
 */
public class TeamMessageFragment extends MessageFragment {

    private Team team;

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * Until the team is loaded, and once the user is no longer a member, nothing is sent.
     */
    @Override
    protected boolean isAllowSendMessage(IMMessage message) {
        if (team == null || !team.isMyTeam()) {
            ToastHelper.showToast(getContext(), "您已不在该群，不能发送消息");
            return false;
        }
        return true;
    }
}
