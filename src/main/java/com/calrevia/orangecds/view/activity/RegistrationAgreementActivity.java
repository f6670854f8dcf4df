package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.calrevia.orangecds.constant.InfoConst;

/**
 * 平台服务协议（用户协议）页面：登录页、快速发布页和协议弹窗进入
 */
public class RegistrationAgreementActivity extends AgreementActivity {

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, RegistrationAgreementActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "平台服务协议";
    }

    @Override
    protected String getPageUrl() {
        return InfoConst.agreement06Url;
    }
}
