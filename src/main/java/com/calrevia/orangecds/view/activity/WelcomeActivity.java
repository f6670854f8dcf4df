/*
 * Shows a splash screen with a five-second countdown on the skip label, then opens HomeActivity
 * when the timer finishes or when the user taps skip. initData builds the label and starts the
 * timer, and initListener asks the presenter to load user info. Errors reported by the presenter
 * appear as a short toast. The timer is cancelled on skip and in onDestroy, so it cannot open
 * HomeActivity again after the screen has been left.
 */
package com.calrevia.orangecds.view.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.WelcomePresenter;
import com.calrevia.orangecds.presenter.iface.IWelcomeView;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseActivity implements IWelcomeView {
    @BindView(R.id.iv_welcome)
    ImageView mIvWelcome;
    @BindView(R.id.tv_context)
    TextView mTvContext;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    /**
     * Created with this activity as its view callback, and handed out through getPresenters.
     */
    private WelcomePresenter presenter = new WelcomePresenter(this);

    /**
     * Total countdown length in milliseconds; it also gives the first label value, 5000 / 1000 =
     * 5.
     */
    private int countDownMillis = 5000;
    /**
     * Null until initData runs, which is why onDestroy checks it before cancelling.
     */
    private MyCountDown countDown;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDown != null) countDown.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The label is HTML so that the seconds can be coloured apart from the rest of the skip
        // text.
        mTvSkip.setText(InfoConst.fromHtmlText(String.format("（<font color='#CC0000'>%s</font>秒）跳过", countDownMillis / 1000)));
        countDown = new MyCountDown(countDownMillis, 1000);
        countDown.start();
    }

    @Override
    protected void initListener() {
        presenter.loadUserInfo();
    }

    @OnClick({R.id.iv_welcome, R.id.tv_skip})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_welcome:
                break;
            case R.id.tv_skip:
                // Cancelling first stops onFinish from opening HomeActivity a second time; this
                // assumes initData has already created the timer.
                countDown.cancel();
                HomeActivity.start(this);
                break;
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    class MyCountDown extends CountDownTimer {

        public MyCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Integer division truncates, so a tick with 4998 ms left shows 4 and the label counts
         * down below the initial 5 set in initData.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            mTvSkip.setText(InfoConst.fromHtmlText(String.format("（<font color='#CC0000'>%s</font>秒）跳过", millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // Reached only if neither the skip tap nor onDestroy has cancelled the timer.
            HomeActivity.start(WelcomeActivity.this);
        }
    }

    @Override
    public void showUserInfo(boolean success, UserBean user) {

    }

    @Override
    public void showError(String tag, int code, String msg) {
        // Passes both the error code and the message to InfoConst.getErrorMessage to build the
        // toast text.
        ToastUtils.showShort(InfoConst.getErrorMessage(code, msg));
    }

    @Override
    public void showLoading(String tag, boolean active) {

    }

    @Override
    public <M> void onDataUpdated(String tag, M data) {

    }
}
