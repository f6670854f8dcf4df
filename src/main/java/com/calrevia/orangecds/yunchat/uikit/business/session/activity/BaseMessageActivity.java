/*
 * Base for conversation screens. onCreate sets the subclass's layout, then the toolbar, reads the
 * session id from the "account" extra, and puts the subclass's message fragment into the container
 * id that fragment reports. The layout must contain that container, or the fragment transaction
 * cannot place the fragment.
 */
package com.calrevia.orangecds.yunchat.uikit.business.session.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrevia.orangecds.yunchat.uikit.business.session.fragment.MessageFragment;

/**
 * 会话界面基类：布局、标题栏和消息列表 fragment
 */
public abstract class BaseMessageActivity extends AppCompatActivity {

    /**
     * 会话 id（群聊为群 id），启动参数 "account"
     */
    protected String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initToolbar();
        // This is read after initToolbar, so initToolbar still sees a null sessionId, while
        // createMessageFragment can already use it.
        sessionId = getIntent().getStringExtra("account");
        MessageFragment fragment = createMessageFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(fragment.getContainerId(), fragment)
                .commit();
    }

    protected abstract int getLayoutId();

    protected abstract void initToolbar();

    /**
     * 创建消息列表 fragment，其 containerId 为布局中放置它的容器
     */
    protected abstract MessageFragment createMessageFragment();

    /**
     * 播放语音时是否用距离传感器切换听筒。No voice messages are played here, so the answer is not
     * used.
     */
    protected abstract boolean enableSensor();

    /**
     * The cast is unchecked: asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }
}
