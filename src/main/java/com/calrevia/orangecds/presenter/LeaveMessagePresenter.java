package com.calrevia.orangecds.presenter;

import com.r.mvp.cn.BasePresenter;
import com.calrevia.orangecds.biz.LeaveMessageBiz;
import com.calrevia.orangecds.presenter.iface.ILeaveMessageView;

/**
 * Presenter for the leave-message view. It keeps the lifecycle and the LeaveMessageBiz that its
 * requests use.
 */
public class LeaveMessagePresenter extends BasePresenter<ILeaveMessageView> {

    private com.trello.rxlifecycle3.b_2 lifecycle;
    private LeaveMessageBiz leaveMessageBiz;

    public LeaveMessagePresenter(com.trello.rxlifecycle3.b_2 lifecycle){
        this.lifecycle = lifecycle;
        leaveMessageBiz = new LeaveMessageBiz();
    }

    public void loadLeaveMessages(){

    }
}
