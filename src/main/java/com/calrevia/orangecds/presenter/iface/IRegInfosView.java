/*
 * View callback that receives a success flag plus the id, department, position, score, year, month
 * and phone strings in one call.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

public interface IRegInfosView extends MvpView {


    void showRegInfoResult(boolean isSuccess, String mId, String department, String position,
                           String score, String year, String month, String phone);

}
