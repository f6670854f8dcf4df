package com.calrevia.orangecds.view.activity;

import com.calrevia.orangecds.constant.InfoConst;

/**
 * 注销账号页面（设置页“账号与安全”进入）：opens the account logout web page of
 * AccountLogoutActivity for the current session's token.
 */
public class AccountCancelActivity extends AccountLogoutActivity {

    @Override
    protected void initIntentData() {
        // The logout page reads its address and title from these extras.
        getIntent().putExtra("data_url", String.format(InfoConst.logoutUrlFormat, InfoConst.getToken()));
        getIntent().putExtra("data_title", "注销账号");
        super.initIntentData();
    }
}
