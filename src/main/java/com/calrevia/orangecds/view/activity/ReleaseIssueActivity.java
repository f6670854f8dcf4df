package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * 帮助中心的发布类问题：shows the release rules page of ReleaseRuleActivity, whose binding also
 * serves this screen.
 */
public class ReleaseIssueActivity extends ReleaseRuleActivity {

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, ReleaseIssueActivity.class));
    }
}
