// Stand-in written for this project for the Meizu push SDK (com.meizu.cloud.pushsdk.MzPushMessageReceiver):
// the app's subclass is the manifest receiver for com.meizu.flyme.push.intent.MESSAGE; onReceive turns
// the results that PushManager broadcasts into onRegisterStatus / onSubAliasStatus.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;

/**
 * Only register and alias results reach a callback here; other intents are dropped, unlike Meizu's
 * receiver, which also dispatches messages, unregister and tag results.
 */
public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    static final String EXTRA_TYPE = "method";
    static final String TYPE_REGISTER = "register_status";
    static final String TYPE_SUB_ALIAS = "sub_alias_status";
    static final String EXTRA_CODE = "code";
    static final String EXTRA_VALUE = "value";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String code = intent.getStringExtra(EXTRA_CODE);
        String value = intent.getStringExtra(EXTRA_VALUE);
        if (TYPE_REGISTER.equals(intent.getStringExtra(EXTRA_TYPE))) {
            onRegisterStatus(context, new RegisterStatus(code, value));
        } else if (TYPE_SUB_ALIAS.equals(intent.getStringExtra(EXTRA_TYPE))) {
            onSubAliasStatus(context, new SubAliasStatus(code, value));
        }
    }

    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
    }

    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }
}
