package com.calrevia.orangecds.view.activity.mine.settings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.Constants;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.my.SettingAllRecommendBean;
import com.calrevia.orangecds.model.my.SettingRecommendBean;
import com.calrevia.orangecds.presenter.RecommendSettingPresenter;
import com.calrevia.orangecds.presenter.iface.IRecommendSettingView;
import com.calrevia.orangecds.utils.RecommendUtils;
import com.calrevia.orangecds.view.adapter.SettingRecommendAdapter;

import java.util.List;

/**
 * 个性化推荐设置：logged in, the switches come from and go to the server; logged out, one local
 * switch sets all modules.
 */
public class RecommendSettingActivity extends BaseActivity implements IRecommendSettingView {

    private ImageButton mIbLeftBack;
    private TextView mTvTitle;
    private RecyclerView mRvRecommend;

    private RecommendSettingPresenter recommendSettingPresenter = new RecommendSettingPresenter(this);
    private SettingRecommendAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_setting;
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{recommendSettingPresenter};
    }

    @Override
    protected void initView() {
        mIbLeftBack = findViewById(R.id.ib_left);
        mTvTitle = findViewById(R.id.tv_title);
        mRvRecommend = findViewById(R.id.rv_recommend_setting);
    }

    @Override
    protected void initData() {
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mIbLeftBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("个性化推荐设置");

        adapter = new SettingRecommendAdapter(this, recommendSettingPresenter);
        mRvRecommend.setLayoutManager(new LinearLayoutManager(this));
        mRvRecommend.setAdapter(adapter);

        if (InfoConst.isLoggedIn()) {
            recommendSettingPresenter.loadRecommendSettings();
        } else {
            showRecommendSettings(RecommendUtils.loadRecommendSettings());
        }
    }

    @Override
    protected void initListener() {
        mIbLeftBack.setOnClickListener(this);
        // view_button covers an open switch, so switching off asks first; switching on goes
        // through the switch itself (SettingRecommendAdapter).
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.view_button) {
                confirmClose((SettingRecommendBean) adapter.getItem(position));
            }
        });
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

    private void confirmClose(SettingRecommendBean bean) {
        new AlertDialog.Builder(this)
                .setMessage(bean.getDesc())
                .setNegativeButton("取消", null)
                .setPositiveButton("关闭", (dialog, which) -> {
                    if (InfoConst.isLoggedIn()) {
                        recommendSettingPresenter.updateRecommendStatus(bean.getTypeEnum(), 0);
                    } else {
                        setRecommendOpen(false);
                    }
                })
                .show();
    }

    /**
     * The logged-out switch: stored locally and applied to all modules.
     */
    public void setRecommendOpen(boolean open) {
        SPUtils.getInstance().put(Constants.recommendSettingOpenKey, open);
        showRecommendSettings(RecommendUtils.loadRecommendSettings());
    }

    @Override
    public void showRecommendSettings(SettingAllRecommendBean bean) {
        if (bean == null || bean.getRtnData() == null) {
            return;
        }
        List<SettingRecommendBean> recommendList = RecommendUtils.buildRecommendList(bean);
        adapter.setList(recommendList);
        RecommendUtils.applyRecommendList(recommendList);
    }

    @Override
    public void showLoading(String action, boolean show) {
    }

    @Override
    public void showError(String action, int code, String msg) {
        ToastUtils.showShort(InfoConst.getErrorMessage(code, msg));
        // Redraws the rows so a switch the user flipped goes back to the stored state.
        adapter.notifyDataSetChanged();
    }

    @Override
    public <M> void onDataUpdated(String action, M data) {
    }
}
