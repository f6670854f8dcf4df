/*
 * Shows a bottom sheet listing a project's attached files, with a close button and, for each file,
 * a text button that downloads, pauses, resumes or opens it. The fragment is passed to
 * ProjectInfoFileAdapter, and onClick handles both the close button and tv_filedownload views. It
 * reads the FileInfoBean from the clicked view's tag and picks the action from the button's
 * current text. Downloads go through the shared DownloadManager obtained in initData, into a
 * per-login file name under the app's other-files directory. Download callbacks rewrite the button
 * text as the state changes.
 */
package com.calrevia.orangecds.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.http.cn.DownloadManager;
import com.r.http.cn.callback.download.DownloadCallback;
import com.r.http.cn.model.Download;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseDialogFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.utils.FileUtil;
import com.calrevia.orangecds.utils.ResourcesUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.ProjectInfoFileAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.calrevia.orangecds.view.fragment
 * @Description:项目详情中图片显示, 可下载
 */
public class BottomNewProDetailsFileMoreFragment extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_right)
    ImageButton mIbRight;
    @BindView(R.id.rv_annexs)
    RecyclerView mRvAnnexs;

    private boolean requireLogin = true;//true: 点击文档按钮需要跳转到登入界面 false: 不需要跳转
    private List<FileInfoBean> fileList;
    private ProjectInfoFileAdapter annexAdapter;
    /**
     * Set in initData; the download branches in onClick need initData to have run first.
     */
    private DownloadManager downloadManager;


    /**
     * Leaves fileList null; initData then shows an empty list.
     */
    public BottomNewProDetailsFileMoreFragment() {
        setGravity(Gravity.BOTTOM);
    }

    public BottomNewProDetailsFileMoreFragment(List<FileInfoBean> fileList, boolean requireLogin) {
        setGravity(Gravity.BOTTOM);
        this.fileList = fileList;
        this.requireLogin = requireLogin;
    }

    @Override
    @OnClick(R.id.ib_right)
    public void onClick(View v) {
        // Taps that ClickUtils reports as too quick after the previous one are ignored before any
        // branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_right: {
                dismiss();
                break;
            }
            case R.id.tv_filedownload: {

                // When login is required and no user is signed in, it goes to the login screen
                // instead of touching the file.
                if (requireLogin && InfoConst.getCurrentUser() == null) {
                    InfoConst.navigateToLogin("e01c100c-3281-11ea-b2c1-00163e0a6a0c");
                    return;
                }

                TextView textView = (TextView) v;
                FileInfoBean item = (FileInfoBean) v.getTag();
                if (item == null) {
                    return;
                }
                // A file without a safe id has not been loaded yet, so nothing is downloaded.
                if (StringUtils.isEmpty(item.getSafeId())) {
                    ToastUtils.showShort("文件信息还未缓冲，请检查网络设置！");
                    return;
                }


                // The button text acts as the download state: 查看 opens the finished file, 下载中
                // pauses, and 暂停, 下载出错 or 下载 start or resume.
                if (TextUtils.equals("查看", textView.getText())) {
                    String filePath = resolveLocalPath(item.getFileName());
                    if (filePath == null) {
                        return;
                    }
                    // FileUtil.openFile may return null, in which case nothing is opened.
                    Intent intent = FileUtil.openFile(filePath);
                    if (intent != null) {
                        startActivity(intent);
                    }
                    return;
                }
                if (TextUtils.equals("下载中", textView.getText())) {
                    ToastUtils.showShort("文件下载中。。。");
                    downloadManager.pause(item);
                    textView.setText("暂停");
                    return;
                }
                if (TextUtils.equals("暂停", textView.getText())
                        || TextUtils.equals("下载出错", textView.getText())
                        || TextUtils.equals("下载", textView.getText())) {
                    // Refuses to start another download once the number of active ones reaches
                    // InfoConst.retryLimit.
                    if (downloadManager.getDownloadingCount() >= InfoConst.retryLimit) {
                        ToastUtils.showShort("文件最多同时下载3个！");
                        return;
                    }

                    String localUrl = resolveLocalPath(item.getFileName());
                    if (localUrl == null) {
                        ToastUtils.showShort("文件下载出错！");
                        return;
                    }
                    // The text changes before the download starts, so a quick second tap takes the
                    // pause branch.
                    textView.setText("下载中");
                    item.setLocalUrl(localUrl);
                    String severUrl = "https://files.example/filestorage/download-s/" + item.getUrl();
                    item.setServerUrl(severUrl);

                    // onProgress keeps the text at 下载中; both end callbacks report onTaskEnd to the
                    // manager and set the final text, 下载出错 on error and 查看 on success.
                    item.setCallback(new DownloadCallback() {
                        @Override
                        public void onProgress(Download.State state, long totalSize, long downloadedSize, float progress) {
                            textView.setText("下载中");
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (downloadManager != null) {
                                downloadManager.onTaskEnd();
                            }
                            ToastUtils.showShort("文件下载出错！");
                            textView.setText("下载出错");
                        }

                        @Override
                        public void onSuccess(Download downloadTask) {
                            ToastUtils.showShort("文件下载完成！");
                            if (downloadManager != null) {
                                downloadManager.onTaskEnd();
                            }
                            textView.setText("查看");
                        }
                    });
                    downloadManager.start(item);
                }
                break;
            }
        }
    }

    /**
     * Builds the path as the other-files directory + the name without extension + the login id +
     * "." + the extension, so report.pdf with login id 42 becomes <dir>report42.pdf. It returns
     * null if the canonical form of that path does not lie inside the canonical base directory, as
     * with a name holding ../ segments, or if resolving either path throws.
     */
    private static String resolveLocalPath(String fileName) {
        String baseDir = ResourcesUtils.getOtherDir();
        String path = baseDir + ResourcesUtils.removeFileExtension(fileName) + InfoConst.getLoginId() + "." + ResourcesUtils.getFileExtension(fileName);
        try {
            String basePath = new File(baseDir).getCanonicalPath();
            // The trailing separator stops a sibling directory such as base-x from passing the
            // prefix check for base.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            String targetPath = new File(path).getCanonicalPath();
            if (!targetPath.startsWith(basePath)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return path;
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .fullScreen(false)
                .autoDarkModeEnable(true, 0.2f)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        if (fileList == null) {
            fileList = new ArrayList<>();

        }
        // The title shows the file count, which is 0 when no list was given.
        mTvTitle.setText(String.format(getString(R.string.projectdetails_annexs_title), "" + fileList.size()));
        mIbRight.setVisibility(View.VISIBLE);
        mIbRight.setImageResource(R.mipmap.details_close);


        mRvAnnexs.setLayoutManager(new LinearLayoutManager(getContext()));
        annexAdapter = new ProjectInfoFileAdapter(fileList, this, 2);
        mRvAnnexs.setAdapter(annexAdapter);

        // This one shared instance serves every start, pause and callback in onClick.
        downloadManager = DownloadManager.getInstance();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prodetailsfilemore_dialog;
    }

}
