/*
 * Recycler-style view that receives MessageCommentBean contents with a success flag, plus separate
 * loading and refreshing switches.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.MessageCommentBean;

import java.util.List;

public interface IProjectLeavesView extends MvpView,IRecyclerView {

    void showProjectLeaves(boolean isOK, List<MessageCommentBean> contents);

    void setProjectLeavesLoading(boolean isOK);
    void setProjectLeavesRefreshing(boolean isOK);
}
