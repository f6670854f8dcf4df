/*
 * Recycler-style view that receives an InviteRecordBean together with a success flag.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.InviteRecordBean;

public interface IInvitationRecordView extends MvpView,IRecyclerView {
    void showInvitationRecords(boolean isOK, InviteRecordBean bean);
}
