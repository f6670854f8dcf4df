package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * 帮助中心的解决类问题：shows the solve rules page of SolveRuleActivity, whose binding also serves
 * this screen.
 */
public class SolveIssueActivity extends SolveRuleActivity {

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, SolveIssueActivity.class));
    }
}
