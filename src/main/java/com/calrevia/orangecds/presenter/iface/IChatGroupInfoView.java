/*
 * View contract for a chat group's info screen. Separate callbacks deliver the group bean, the
 * member list with a load-more flag, the loading state, a rename result paired with the new name,
 * and the quit and disband results.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.ChatGroupBean;
import com.calrevia.orangecds.model.ChatGroupMemberBean;

import java.util.ArrayList;

public interface IChatGroupInfoView extends MvpView{

    void showChatGroupInfo(ChatGroupBean result,boolean isForumdelete);

    void showChatGroupMembers(ArrayList<ChatGroupMemberBean> result,boolean isLoadMore);

    void setChatGroupInfoLoading(boolean isOK);

    void showChatGroupNameUpdate(boolean isOK ,String name);

    void setChatGroupQuitResult(boolean result);

    void setChatGroupDisbandResult(boolean result);
}
