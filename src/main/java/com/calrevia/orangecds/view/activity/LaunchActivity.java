/*
 * Gates the app on the user's consent, stored as the "is_allow" preference. initListener proceeds
 * at once when consent is saved, and otherwise shows the protocol dialog. The dialog's agree and
 * disagree buttons come back through onWidgetClick: agree saves consent, calls initSdk and
 * proceeds, while disagree exits the app. Proceeding opens the guide when "first_open" was never
 * stored, and the home screen otherwise. Separately, initView copies the type and id query
 * parameters of a VIEW intent into InfoConst fields.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.MyApplication;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.blankj.utilcode.util.SPUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.dialog.ProtocolDialogFragment;

/**
 * 启动页
 */
public class LaunchActivity extends BaseActivity {


    ProtocolDialogFragment protocolDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_luanch;
    }

    @Override
    protected void initListener() {
        if (SPUtils.getInstance().getBoolean("is_allow", false)) {
            openGuideOrHomeIfAllowed();
        } else {
            if (protocolDialog == null) {
                // Created once and reused if initListener runs again.
                protocolDialog = new ProtocolDialogFragment(this::onWidgetClick);
            }
            protocolDialog.show(getSupportFragmentManager(), "ProtocolDialog");

        }
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[0];
    }

    @Override
    protected void initView() {
        // 获取到传入的数据
        Intent intent = getIntent();
        Uri uri = null;
        String query, id;
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            uri = intent.getData();
            if (uri != null) {
                query = uri.getQueryParameter("type");
                id = uri.getQueryParameter("id");
                // Only a non-empty type is stored. id is stored as it is, even when the link has
                // no id and it is null, and isLoadingDic is set with it.
                if (!StringUtils.isEmpty(query)) {
                    //保存外部链接传入的参数
                    InfoConst.isLoadingDic = true;
                    InfoConst.pendingOrderId = query;
                    InfoConst.pendingShareId = id;

                }
            }
        }

    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initImmersionBar() {
        // Hides the navigation bar and makes the bars transparent for the full-bleed launch
        // screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).transparentBar().init();
    }


    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_agree:
                // Consent is saved first, because openGuideOrHomeIfAllowed rechecks "is_allow" and
                // would otherwise go nowhere. SDK init happens only after agreement.
                SPUtils.getInstance().put("is_allow", true, true);
                protocolDialog.dismiss();
                MyApplication.getInstance().initSdk();

                openGuideOrHomeIfAllowed();
                break;
            case R.id.btn_disagree:
                // Declining the protocol closes the whole app rather than only this screen.
                AppUtils.exitApp();
                break;
        }

    }

    public void openGuideOrHomeIfAllowed() {
        if (SPUtils.getInstance().getBoolean("is_allow", false)) {
            // contains checks presence only, so any stored first_open value, even false, leads to
            // the home screen.
            if (!SPUtils.getInstance().contains("first_open")) {

                GuideActivity.start(this);
            } else {
                HomeActivity.start(this);
                // Zero animations make the switch to the home screen instant.
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
