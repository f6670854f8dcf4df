/*
 * View contract for chat-group lists. One callback delivers a ChatGroupBean and a
 * TeamChatGroupBean together with a success flag, and two more switch the loading and refreshing
 * states.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.ChatGroupBean;
import com.calrevia.orangecds.model.TeamChatGroupBean;

public interface ICharsGroupView extends MvpView,IRecyclerView {
    void showChatGroups(boolean isOK, ChatGroupBean resultBean, TeamChatGroupBean teamChatGroupBeen);

    void setChatGroupsLoading(boolean isOK);
    void setChatGroupsRefreshing(boolean isOK);
}
