package com.calrevia.orangecds.view.activity.message;

import android.view.View;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.view.fragment.home.MessageFragment;

/**
 * 消息中心：the message page of the home tab, standing alone with a back button.
 */
public class MessageCenterActivity extends BaseActivity {

    private MessageFragment messageFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initImmersionBar() {
        // The message page sets the status bar for its own title bar.
    }

    @Override
    protected void initData() {
        messageFragment = MessageFragment.newInstance(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, messageFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts change while the lists opened from here are read.
        messageFragment.refreshUnReadIfLoggedIn();
    }

    @Override
    protected void onWidgetClick(View v) {
    }
}
