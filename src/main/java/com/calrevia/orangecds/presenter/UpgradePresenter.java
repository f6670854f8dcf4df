/*
 * Checks the server for the newest app version and drives the upgrade dialog that follows.
 * checkUpgrade fetches the version under a loading state and, on success, opens UpgradeDialog on
 * the top activity. checkUpgradeSilently fetches the same data without a loading state and only
 * passes it to the view as an "update" event. In the dialog, the upgrade button either sends the
 * user to an app store or downloads the APK through the single Download held in apkDownloader,
 * then installs the file once it is finished.
 */
package com.calrevia.orangecds.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonElement;
import com.r.http.cn.DownloadManager;
import com.r.http.cn.callback.download.DownloadCallback;
import com.r.http.cn.model.Download;
import com.r.mvp.cn.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.MyApplication;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.biz.UpgradeBiz;
import com.calrevia.orangecds.constant.Constants;
import com.calrevia.orangecds.http.RHttpCallback;
import com.calrevia.orangecds.model.my.UpgradeModel;
import com.calrevia.orangecds.presenter.iface.IUpgradeView;
import com.calrevia.orangecds.utils.AppStoreUtils;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.LogUtil;
import com.calrevia.orangecds.utils.Utils;
import com.calrevia.orangecds.view.widget.dialog.UpgradeDialog;

import java.util.HashMap;

/**
 * 版本升级逻辑处理
 *
 */

public class UpgradePresenter extends BasePresenter<IUpgradeView> {

    private LifecycleProvider lifecycleProvider;
    private UpgradeBiz upgradeBiz;

    /**
     * Null until the first upgrade click, and null again after a failed download or after the
     * dialog is closed.
     */
    private Download apkDownloader;

    public UpgradePresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        upgradeBiz = new UpgradeBiz();
    }

    /**
     * 检测升级
     */
    public void checkUpgrade() {
        if (isViewAttached()) {
            getView().showLoading("检测中,请稍等...", true);
        }

        //接口回调
        RHttpCallback<UpgradeModel> httpCallback = new RHttpCallback<UpgradeModel>() {
            @Override
            public UpgradeModel parseData(JsonElement jsonBean) {
                if (jsonBean == null) {
                    return null;
                }
                return GsonUtils.fromJson(jsonBean.toString(), UpgradeModel.class);
            }

            @Override
            public void onSuccess(UpgradeModel model) {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                }
                // The prompted flag is set on every successful reply, even when no dialog is shown
                // because the model is empty or there is no top activity.
                MyApplication.upgradePrompted = true;
                // The cast of the top activity and the dialog set-up are wrapped so that a failure
                // there is printed instead of escaping the callback.
                try {
                    if (Utils.getTopActivity() != null && !EmptyUtil.isEmpty(model)) {
                        showUpgradeDialog((Activity) Utils.getTopActivity(), model);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    getView().showError(null, code, msg);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        upgradeBiz.selectMaxVersion(map, lifecycleProvider, httpCallback);
    }

    /**
     * 检测新版本
     */
    public void checkUpgradeSilently() {

        //接口回调
        RHttpCallback<UpgradeModel> httpCallback = new RHttpCallback<UpgradeModel>() {
            @Override
            public UpgradeModel parseData(JsonElement jsonBean) {
                if (jsonBean == null) {
                    return null;
                }
                return GsonUtils.fromJson(jsonBean.toString(), UpgradeModel.class);
            }

            @Override
            public void onSuccess(UpgradeModel model) {
                // showLoading(false) is still called here although no loading state was raised,
                // and an empty model produces no update event.
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    if (!EmptyUtil.isEmpty(model)) {
                        getView().onDataUpdated("update", model);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().showLoading(null, false);
                    getView().showError(null, code, msg);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        upgradeBiz.selectMaxVersion(map, lifecycleProvider, httpCallback);
    }

    /**
     * 显示升级弹框
     */
    public void showUpgradeDialog(Activity context, final UpgradeModel upgradeModel) {
        final UpgradeDialog dialog = new UpgradeDialog(context, upgradeModel);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_upgrade_enter:
                        // A grow_url that is not a valid URL skips the download and opens the app
                        // store intent instead.
                        if (!RegexUtils.isURL(upgradeModel.getGrow_url())) {
                            dialog.dismiss();
                            ActivityUtils.startActivity(AppStoreUtils.getAppStoreIntent());
                            return;
                        }
                        if (apkDownloader == null) {
                            apkDownloader = new Download(upgradeModel.getGrow_url(), new DownloadCallback() {
                                @Override
                                public void onProgress(Download.State state, long current, long total, float currentProgress) {
                                    // The dialog's progress display follows currentProgress as the
                                    // download reports it.
                                    dialog.setProgress(currentProgress);
                                }

                                @Override
                                public void onError(Throwable error) {
                                    ToastUtils.showShort("下载失败,请检查网络设置!");
                                    dialog.setDownloadState(Download.State.ERROR);
                                    // Removing the failed download from the manager and clearing
                                    // the field makes the next click build a fresh Download.
                                    DownloadManager.getInstance().remove(apkDownloader, true);
                                    apkDownloader = null;
                                }

                                @Override
                                public void onSuccess(Download apkDownload) {
                                    // The app is installed only when the finished download reports
                                    // the FINISH state.
                                    if (apkDownload != null && apkDownload.getState() == Download.State.FINISH) {
                                        AppUtils.installApp(apkDownload.getLocalUrl());
                                    }

                                }
                            });
                        }
                        LogUtil.error("-------apkDownload.getState(): " + apkDownloader.getState());
                        // Clicks during LOADING do nothing, so a second tap cannot start a second
                        // transfer. A FINISH state installs the existing file, and any other state
                        // restarts the download.
                        if (!apkDownloader.getState().equals(Download.State.LOADING)) {
                            if (apkDownloader.getState().equals(Download.State.FINISH)) {
                                if (!EmptyUtil.isEmpty(apkDownloader.getLocalUrl())) {
                                    AppUtils.installApp(apkDownloader.getLocalUrl());
                                }
                            } else {
                                // The file at Constants.apkPath is deleted before each start, so a
                                // partial file from an earlier attempt is not reused.
                                String localUrl = Constants.apkPath;
                                FileUtils.delete(localUrl);
                                apkDownloader.setLocalUrl(localUrl);
                                DownloadManager.getInstance().start(apkDownloader);
                            }
                        }

                        break;
                    case R.id.iv_close:
                        if (apkDownloader != null) {
                            // Closing stops a running download, so it does not keep going after
                            // the dialog goes away.
                            DownloadManager.getInstance().stop(apkDownloader);
                            apkDownloader = null;
                        }
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the key event. When the update is forced, every key,
                // back included, is swallowed and cannot dismiss the dialog; otherwise keys pass
                // through as usual.
                return !EmptyUtil.isEmpty(upgradeModel) && upgradeModel.isForceUpdating();
            }
        });
        dialog.show();
    }
}
