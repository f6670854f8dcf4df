package com.calrevia.orangecds.view.activity.mine.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.Constants;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.my.SettingPushBean;
import com.calrevia.orangecds.presenter.PushSettingPresenter;
import com.calrevia.orangecds.presenter.iface.IPushSettingView;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.List;

/**
 * 消息推送设置：one switch, kept locally and, when logged in, on the server (status 1 = on).
 */
public class PushSettingActivity extends BaseActivity implements IPushSettingView {

    /**
     * pushSettingsType of the message push switch.
     */
    private static final String PUSH_TYPE = "ALL";

    private ImageButton mIbLeftBack;
    private TextView mTvTitle;
    private SwitchCompat mSwitchPush;

    private PushSettingPresenter pushSettingPresenter = new PushSettingPresenter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{pushSettingPresenter};
    }

    @Override
    protected void initView() {
        mIbLeftBack = findViewById(R.id.ib_left);
        mTvTitle = findViewById(R.id.tv_title);
        mSwitchPush = findViewById(R.id.sc_push);
    }

    @Override
    protected void initData() {
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mIbLeftBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("消息推送设置");
        mSwitchPush.setChecked(SPUtils.getInstance().getBoolean(Constants.pushSettingOpenKey, true));
        if (InfoConst.isLoggedIn()) {
            pushSettingPresenter.loadPushSettings(PUSH_TYPE);
        }
    }

    @Override
    protected void initListener() {
        mIbLeftBack.setOnClickListener(this);
        mSwitchPush.setOnCheckedChangeListener(this::onPushCheckedChanged);
    }

    private void onPushCheckedChanged(CompoundButton button, boolean isChecked) {
        SPUtils.getInstance().put(Constants.pushSettingOpenKey, isChecked);
        if (InfoConst.isLoggedIn()) {
            pushSettingPresenter.updatePushSetting(PUSH_TYPE, isChecked ? 1 : 0);
        }
    }

    @Override
    protected void onWidgetClick(View view) {
        if (view.getId() == R.id.ib_left) {
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarColor(R.color.white).keyboardEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg).autoDarkModeEnable(true).fullScreen(false).init();
    }

    @Override
    public void showPushSettings(List<SettingPushBean> beans) {
        // No stored setting keeps the local state.
        if (beans == null) {
            return;
        }
        for (SettingPushBean bean : beans) {
            if (StringUtils.equalsContent(PUSH_TYPE, bean.getPushSettingsType())) {
                boolean open = bean.getStatus() == 1;
                SPUtils.getInstance().put(Constants.pushSettingOpenKey, open);
                // The stored state is shown without being sent back.
                mSwitchPush.setOnCheckedChangeListener(null);
                mSwitchPush.setChecked(open);
                mSwitchPush.setOnCheckedChangeListener(this::onPushCheckedChanged);
            }
        }
    }

    @Override
    public void showLoading(String action, boolean show) {
    }

    @Override
    public void showError(String action, int code, String msg) {
        ToastUtils.showShort(InfoConst.getErrorMessage(code, msg));
    }

    @Override
    public <M> void onDataUpdated(String action, M data) {
    }
}
