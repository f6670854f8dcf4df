/*
 * View contract for editing personal details: one callback returns the edited content, the request
 * code and a success flag.
 */
package com.calrevia.orangecds.presenter.iface;

import com.r.mvp.cn.MvpView;

/**
 * 个人基本信息编辑
 */
public interface IEditUserInfoView extends MvpView {

    /**
     * Implicitly public static final; the values 9999 to 10014 stay clear of
     * IEditEnterpriseInfoView's 11000 to 11014.
     */
    int REQUEST_CODE_9999 = 9999;
    int REQUEST_CODE_10000 = 10000;
    int REQUEST_CODE_10001 = 10001;
    int REQUEST_CODE_10002 = 10002;
    int REQUEST_CODE_10003 = 10003;
    int REQUEST_CODE_10004 = 10004;
    int REQUEST_CODE_10005 = 10005;
    int REQUEST_CODE_10006 = 10006;
    int REQUEST_CODE_10007 = 10007;
    int REQUEST_CODE_10008 = 10008;
    int REQUEST_CODE_10009 = 10009;
    int REQUEST_CODE_10010 = 10010;
    int REQUEST_CODE_10011 = 10011;
    int REQUEST_CODE_10012 = 10012;
    int REQUEST_CODE_10013 = 10013;
    int REQUEST_CODE_10014 = 10014;

    /**
     * Duplicates IEditEnterpriseInfoView.ACTION_EDIT_SUCCESS in name and value; a class
     * implementing both interfaces must qualify the name to compile.
     */
    String ACTION_EDIT_SUCCESS = "ACTION_EDIT_SUCCESS";

    void showEditUserInfoResult(String content,int requestCode,boolean isOK);
}
