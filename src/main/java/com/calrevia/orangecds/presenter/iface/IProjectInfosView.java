/*
 * Project info view contract. Its callbacks deliver status, an advisory chat group, contact info,
 * and pay and refund orders, each with a success flag, plus a free message and a flag with a
 * request code. Pay and refund share the same parameter types, so only the method called tells
 * them apart.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;
import com.calrevia.orangecds.model.AdvisoryChatGroupBean;
import com.calrevia.orangecds.model.ContactsInfoBean;
import com.calrevia.orangecds.model.PayGoodsOrderBean;

public interface IProjectInfosView extends MvpView {

    /**
     * Implicitly public static final, so both the action string and REQUEST_CODE_999 are reachable
     * as IProjectInfosView constants without an instance.
     */
    String ACTION_PROJECTINFOS_TRANS = "ACTION_PROJECTINFOS_TRANS";
    int REQUEST_CODE_999 = 999;

    void showProjectInfosStatus(int status, boolean isOk);

    void showProjectInfosAdvisoryGroup(AdvisoryChatGroupBean bean, boolean isOK);

    void showProjectInfosContact(ContactsInfoBean bean, boolean isOk);

    void showProjectInfosPayOrder(PayGoodsOrderBean goodsOrderBean, boolean isOK);

    void showProjectInfosMessage(String msg);

    void showProjectInfosResult(boolean isOk, int requestCode);

    void showProjectInfosRefundOrder(PayGoodsOrderBean goodsOrderBean, boolean isOK);
}
