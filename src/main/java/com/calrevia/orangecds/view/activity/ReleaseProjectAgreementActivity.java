package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.calrevia.orangecds.constant.InfoConst;

/**
 * 发布项目协议（用户行为规则）页面：发布项目和快速发布页进入
 * Its views are bound by ReleaseProjectAgreementActivity_ViewBinding into the fields of
 * VerifiedAgreementActivity.
 */
public class ReleaseProjectAgreementActivity extends AgreementActivity {

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, ReleaseProjectAgreementActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "用户行为规则";
    }

    @Override
    protected String getPageUrl() {
        return InfoConst.agreement05Url;
    }
}
