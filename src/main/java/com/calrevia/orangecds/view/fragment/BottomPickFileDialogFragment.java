/*
 * Shows a bottom menu of four file sources (cloud, gallery photo, camera and local storage) and
 * starts the matching picker when one is tapped. A tap is dropped if ClickUtils reports a fast
 * repeat. Otherwise the dialog closes first, and then the branch for the tapped view runs. The
 * photo and camera branches check permissions and configure the shared TakePhotoHelper according
 * to mode. Mode 1 hides the cloud and local entries and turns compression off.
 */
package com.calrevia.orangecds.view.fragment;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.base.BaseDialogFragment;
import com.calrevia.orangecds.presenter.iface.IPickFileNoticeListener;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.view.activity.ProjectJointWhereActivity;
import com.calrevia.orangecds.view.widget.dialog.TakePhotoHelper;
import com.calrevia.orangecds.view.widget.takephoto.app.TakePhoto;

import java.io.File;
import java.util.ArrayList;

import me.rosuh.filepicker.config.FilePickerManager;

import org.jetbrains.annotations.Nullable;

/**
 * 占满底部的dialog
 */
public class BottomPickFileDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_cloud_file)
    TextView mTvCloudFile;
    @BindView(R.id.tv_photo_file)
    TextView mTvPhotoFile;
    @BindView(R.id.tv_take_file)
    TextView mTvTakeFile;
    @BindView(R.id.tv_local_file)
    TextView mTvLocalFile;

    private TakePhotoHelper takePhotoHelper;
    private TakePhoto takePhoto;
    /**
     * Maximum number of items given to the photo helper and to the local file picker.
     */
    private int pickLimit = 0;
    private int currentLimit = 0;
    /**
     * When false, tapping the cloud entry only shows a toast.
     */
    private boolean cloudEnabled;
    /**
     * Besides hiding entries in initData, mode picks the compression and crop settings; a value
     * other than 0 or 1 leaves the helper's settings as they were.
     */
    private int mode = 0;

    IPickFileNoticeListener noticeListener;

    public BottomPickFileDialogFragment(IPickFileNoticeListener listener,
                                        int pickLimit,
                                        TakePhoto takePhoto,
                                        TakePhotoHelper takePhotoHelper,
                                        boolean cloudEnabled,
                                        int mode) {

        this.transparentBackground = true;
        setGravity(Gravity.BOTTOM);
        this.noticeListener = listener;
        this.pickLimit = pickLimit;
        this.takePhoto = takePhoto;
        this.takePhotoHelper = takePhotoHelper;
        this.currentLimit = this.pickLimit;
        this.cloudEnabled = cloudEnabled;
        this.mode = mode;
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    @Override
    protected void initData() {
        super.initData();

        if (mode == 1) {
            mTvCloudFile.setVisibility(View.GONE);
            mTvLocalFile.setVisibility(View.GONE);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pickfile;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    @OnClick({R.id.tv_cloud_file, R.id.tv_photo_file, R.id.tv_take_file, R.id.tv_local_file})
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // The menu is dismissed before any branch runs, so when a permission is missing it is
        // already gone and must be opened again.
        dismissDialog();

        switch (v.getId()) {

            case R.id.tv_cloud_file:
                // The host activity must be a ProjectJointWhereActivity, because it is cast to
                // that type to open the cloud picker.
                if (cloudEnabled) {
                    ((ProjectJointWhereActivity) getActivity()).pickCloudFiles();
                } else {
                    ToastUtils.showShort("暂无云端文件，请您在电脑端管理。");
                }
                break;
            case R.id.tv_photo_file:

                // Without storage permission the request is started and the click ends there.
                if (!((BaseActivity) getActivity()).hasSdCardPermission()) { //请求文件使用权限
                    ((BaseActivity) getActivity()).requestSDCardTask();
                    return;
                }

                // A bare view carrying the tv_pickphoto id is built only to be passed to
                // onSourceClick.
                View view = new View(getActivity());
                view.setId(R.id.tv_pickphoto);

                // In mode 0, gallery picks are compressed and uncropped, up to pickLimit; mode 1
                // keeps them uncompressed.
                if (mode == 0) {
                    takePhotoHelper.setCompressEnabled(true);
                    takePhotoHelper.setCropAndLimit(false, pickLimit);
                } else if (mode == 1) {
                    takePhotoHelper.setCompressEnabled(false);
                    takePhotoHelper.setCropAndLimit(false, pickLimit);
                }

                takePhotoHelper.onSourceClick(view, takePhoto);
                break;

            case R.id.tv_take_file:

                if (!((BaseActivity) getActivity()).hasCameraPermission()) { //请求相机使用权限
                    ((BaseActivity) getActivity()).requestCameraTask();
                    return;
                }
                // As with the gallery, a bare view with the tv_takephoto id is what onSourceClick
                // receives.
                View view2 = new View(getActivity());
                view2.setId(R.id.tv_takephoto);

                // Mode 0 compresses and crops a single camera shot; mode 1 uses no compression, no
                // crop and pickLimit, the same as the gallery.
                if (mode == 0) {
                    takePhotoHelper.setCompressEnabled(true);
                    takePhotoHelper.setCropAndLimit(true, 1);
                } else if (mode == 1) {
                    takePhotoHelper.setCompressEnabled(false);
                    takePhotoHelper.setCropAndLimit(false, pickLimit);
                }

                takePhotoHelper.onSourceClick(view2, takePhoto);
                break;
            case R.id.tv_local_file:

                FilePickerManager filePicker = FilePickerManager.INSTANCE;

                // Opens the local picker with its own theme, the size filter below and at most
                // pickLimit selections; the picked files come back under request code 10401.
                FilePickerManager.from(getActivity())
                        .setTheme(R.style.FilePickerThemeRail)
                        .filter(new me.rosuh.filepicker.config.AbstractFileFilter() {
                            @Override
                            @Nullable
                            public ArrayList<me.rosuh.filepicker.bean.FileItemBeanImpl> doFilter(@Nullable ArrayList<me.rosuh.filepicker.bean.FileItemBeanImpl> arrayList) {

                                //过滤0KB和200M以上的文件
                                for (int i = arrayList.size() - 1; i >= 0; i--) {

                                    // Walks from the last index down, so removing entry i never
                                    // shifts the entries still to be checked.
                                    File file = new File(arrayList.get(i).getFilePath());
                                    // Drops empty files and files above 200 * 1024 * 1024 =
                                    // 209,715,200 bytes. A file of exactly that size is kept, and
                                    // a missing path reports length 0 and is dropped.
                                    if (file.length() > 200 * 1024 * 1024 || file.length() <= 0) {
                                        arrayList.remove(i);
                                    }
                                }

                                return arrayList;
                            }
                        })
                        .maxSelectable(pickLimit)
                        .forResult(10401);
                break;
        }

    }
}
