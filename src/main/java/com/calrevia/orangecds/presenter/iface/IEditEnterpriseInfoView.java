/*
 * View contract for editing enterprise details: one callback returns the edited content with a
 * request code and a success flag.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

/**
 * 企业基本信息编辑
 */
public interface IEditEnterpriseInfoView extends MvpView {

    /**
     * Interface constants are implicitly public static final; 11000 to 11014 do not overlap the
     * 9999 to 10014 range in IEditUserInfoView.
     */
    int REQUEST_CODE_11000 = 11000;
    int REQUEST_CODE_11001 = 11001;
    int REQUEST_CODE_11002 = 11002;
    int REQUEST_CODE_11003 = 11003;
    int REQUEST_CODE_11004 = 11004;
    int REQUEST_CODE_11005 = 11005;
    int REQUEST_CODE_11006 = 11006;
    int REQUEST_CODE_11007 = 11007;
    int REQUEST_CODE_11008 = 11008;
    int REQUEST_CODE_11009 = 11009;
    int REQUEST_CODE_11010 = 11010;
    int REQUEST_CODE_11011 = 11011;
    int REQUEST_CODE_11012 = 11012;
    int REQUEST_CODE_11013 = 11013;
    int REQUEST_CODE_11014 = 11014;

    /**
     * Has the same name and value as in IEditUserInfoView; a class implementing both must qualify
     * it, because Java rejects an ambiguous unqualified reference.
     */
    String ACTION_EDIT_SUCCESS = "ACTION_EDIT_SUCCESS";

    void showEditEnterpriseResult(String content,int requestCode,boolean isOK);
}
