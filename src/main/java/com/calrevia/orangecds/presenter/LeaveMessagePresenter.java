/*
 * Presenter for a leave-message view. It is built with the screen's lifecycle and creates its own
 * LeaveMessageBiz, the same constructor pattern the other presenters use.
 */
package com.calrevia.orangecds.presenter;

import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.biz.LeaveMessageBiz;
import com.calrevia.orangecds.presenter.iface.ILeaveMessageView;

public class LeaveMessagePresenter extends BasePresenter<ILeaveMessageView> {

    private LifecycleProvider lifecycle;
    private LeaveMessageBiz leaveMessageBiz;

    public LeaveMessagePresenter(LifecycleProvider lifecycle){
        this.lifecycle = lifecycle;
        leaveMessageBiz = new LeaveMessageBiz();
    }

    public void loadLeaveMessages(){

    }
}
