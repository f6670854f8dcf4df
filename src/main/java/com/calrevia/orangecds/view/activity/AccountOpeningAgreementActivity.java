/*
 * Shows the account-opening agreement on the AgreementActivity screen, supplying only its own
 * title and address.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.calrevia.orangecds.constant.InfoConst;

/**
 * 开户服务协议页面：企业认证填写页进入
 */
public class AccountOpeningAgreementActivity extends AgreementActivity {

    /**
     * No new-task flag is added here, so pass an activity context.
     */
    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, AccountOpeningAgreementActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "开户服务协议";
    }

    @Override
    protected String getPageUrl() {
        return InfoConst.agreement04Url;
    }
}
