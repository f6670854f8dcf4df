/*
 * Recycler-style view for the user's chat groups. Its callback takes the same parameters in the
 * same order as ICharsGroupView.showChatGroups.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.ChatGroupBean;
import com.calrevia.orangecds.model.TeamChatGroupBean;

public interface IMyChatGroupView extends MvpView,IRecyclerView {
    void showMyChatGroups(boolean isOK, ChatGroupBean resultBean, TeamChatGroupBean teamChatGroupBeen);
}
