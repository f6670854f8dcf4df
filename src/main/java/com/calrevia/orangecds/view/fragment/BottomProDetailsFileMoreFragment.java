/*
 * Shows the attachments of a project or a definition book in a bottom dialog and lets the user
 * download and open each file. initData splits the comma-separated attachment ids into placeholder
 * beans, shows them in the list and asks the presenter for each file's details, passing its list
 * index. showProInfoFile copies each answer into the bean at that index and refreshes that row.
 * The action label on a tapped row stands for the download state, and onClick reads the row's bean
 * from the view's tag. The shared DownloadManager counts running downloads, and both end callbacks
 * free a slot.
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
import com.calrevia.orangecds.model.DefinitionBookBean;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.model.ProjectInfosBean;
import com.calrevia.orangecds.presenter.ProjectInfoFilePresenter;
import com.calrevia.orangecds.presenter.iface.IProInfoFileView;
import com.calrevia.orangecds.utils.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.FileUtil;
import com.calrevia.orangecds.utils.ResourcesUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.ProjectInfoFileAdapter;

import java.util.ArrayList;
import java.util.List;

public class BottomProDetailsFileMoreFragment extends BaseDialogFragment implements View.OnClickListener,
        IProInfoFileView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_right)
    ImageButton mIbRight;

    @BindView(R.id.rv_annexs)
    RecyclerView mRvAnnexs; //附件展示RecyclerView

    private List<FileInfoBean> fileInfos;   //附件数据集合
    private ProjectInfoFileAdapter fileAdapter; //附件适配器
    private DownloadManager downloader; //文件下载器
    /**
     * Set to false after the first failed lookup, so a single toast covers every failed attachment
     * of this fragment instance.
     */
    private boolean errorToastShown = true; //为true时提示附件获取失败，只提示一次
    private boolean requireLogin = false;   //是否需要登录

    private ProjectInfoFilePresenter presenter = new ProjectInfoFilePresenter(this); //文件查询Presenter

    private ProjectInfosBean projectInfo;   //项目信息对象
    private DefinitionBookBean definitionBook;

    /**
     * A non-null definitionBook takes priority over projectInfo for both the title count and the
     * attachment ids. When it is null, projectInfo must be non-null by the time initData runs.
     */
    public BottomProDetailsFileMoreFragment(ProjectInfosBean projectInfo, DefinitionBookBean definitionBook,
                                            boolean requireLogin) {
        setGravity(Gravity.BOTTOM);
        this.projectInfo = projectInfo;
        this.definitionBook = definitionBook;
        this.requireLogin = requireLogin;
    }

    @OnClick(R.id.ib_right)
    @Override
    public void onClick(View v) {
        // Taps that ClickUtils judges too fast are dropped before any branch runs, including the
        // close button.
        if (ClickUtils.isFastClick())
            return;
        int id = v.getId();
        if (id == R.id.ib_right) {
            this.dismissDialog();
        } else if (id == R.id.tv_filedownload) { //文件查看，下载功能
            // A missing current user sends the tap to login instead of running the file action,
            // but only when requireLogin is set.
            if (this.requireLogin && InfoConst.getCurrentUser() == null) {
                InfoConst.navigateToLogin("e01c100c-3281-11ea-b2c1-00163e0a6a0c");
                return;
            }
            final TextView tvAction = (TextView) v;
            // The bean comes from the tapped view's tag; a null tag ends the tap with no feedback.
            FileInfoBean fileInfo = (FileInfoBean) v.getTag();
            if (fileInfo == null) {
                return;
            }
            // The safe id is set when the list is built, but the file name arrives only through a
            // successful showProInfoFile. A row whose lookup has not yet succeeded therefore gets
            // this toast.
            if (StringUtils.isEmpty(fileInfo.getSafeId()) || StringUtils.isEmpty(fileInfo.getFileName())) {
                ToastUtils.showShort("文件信息还未缓冲，请检查网络设置！");
                return;
            }
            // The tapped view's label is the state, so these label strings must match the ones set
            // in the branches and callbacks below.
            if (TextUtils.equals("查看", tvAction.getText())) {
                // This path must match the local path given when the download started: other dir,
                // then the file name without its extension, the login id, a dot and the extension.
                Intent shareIntent = FileUtil.openFile(ResourcesUtils.getOtherDir() +
                        ResourcesUtils.removeFileExtension(fileInfo.getFileName())+InfoConst.getLoginId()+"."+ ResourcesUtils.getFileExtension(fileInfo.getFileName()));
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
            } else if (TextUtils.equals("下载中", tvAction.getText())) {
                ToastUtils.showShort("文件下载中。。。");
                // The task is paused at once and the label turns to 暂停, so the next tap resumes
                // through the start branch.
                this.downloader.pause(fileInfo);
                tvAction.setText("暂停");
            } else if (TextUtils.equals("暂停", tvAction.getText()) ||
                    TextUtils.equals("下载出错", tvAction.getText()) ||
                    TextUtils.equals("下载", tvAction.getText())) {
                // New starts are refused once the running count reaches InfoConst.retryLimit. The
                // count goes down only through onTaskEnd in the callbacks below.
                if(this.downloader.getDownloadingCount() >= InfoConst.retryLimit) {
                    ToastUtils.showShort("文件最多同时下载3个！");
                    return;
                }
                // The label is set before start, so another tap during setup goes to the pause
                // branch.
                tvAction.setText("下载中");

                fileInfo.setLocalUrl(ResourcesUtils.getOtherDir() +
                                            ResourcesUtils.removeFileExtension(fileInfo.getFileName())+
                                            InfoConst.getLoginId()+"."+
                                            ResourcesUtils.getFileExtension(fileInfo.getFileName()));
                fileInfo.setServerUrl("https://files.example/filestorage/download-s/"+fileInfo.getSafeId());
                // The callback holds this tapped view, so progress, success and error all update
                // its label. A new callback is attached on every start or resume.
                fileInfo.setCallback(new DownloadCallback() {
                    @Override
                    public void onProgress(Download.State state, long current, long total, float progress) {
                        tvAction.setText("下载中");
                    }

                    @Override
                    public void onSuccess(Download result) {
                        ToastUtils.showShort("文件下载完成！");
                        // onTaskEnd frees a slot in the downloading count checked above. It
                        // runs on both success and error.
                        if (downloader != null)
                            downloader.onTaskEnd();
                        tvAction.setText("查看");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (downloader != null)
                            downloader.onTaskEnd();
                        ToastUtils.showShort("文件下载出错！");
                        tvAction.setText("下载出错");
                    }
                });
                // The bean carries the server URL, local path and callback set above into start.
                this.downloader.start(fileInfo);
            }

        }
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[] {this.presenter};
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .fullScreen(false)
                .autoDarkModeEnable(true,0.2f)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        // The title count is the declared attachment number, taken from the definition book when
        // present and from the project otherwise.
        if(this.definitionBook == null) {
            mTvTitle.setText(String.format(getString(R.string.projectdetails_annexs_title),
                    "" + this.projectInfo.getPublicAnnexs()));
        } else {
            mTvTitle.setText(String.format(getString(R.string.projectdetails_annexs_title),
                    "" + this.definitionBook.getAttachmentNumber()));
        }
        mIbRight.setVisibility(View.VISIBLE);
        mIbRight.setImageResource(R.mipmap.details_close);

        if (this.fileInfos == null) {
            this.fileInfos = new ArrayList<>();
        }
        // Clearing before the adapter is built means each initData starts from an empty list,
        // which the size check below relies on.
        this.fileInfos.clear();
        mRvAnnexs.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new ProjectInfoFileAdapter(this.fileInfos, this);
        mRvAnnexs.setAdapter(fileAdapter);
        String[] fileSafeIds = null;
        if(this.definitionBook != null) {
            // split drops trailing empty pieces but keeps inner ones: "a,,b," gives a, an empty id
            // and b, and an empty string gives one empty id.
            fileSafeIds = this.definitionBook.getAttachment().split(",");
        } else {
            fileSafeIds = this.projectInfo.getAccessory().split(",");
        }
        //按附件ID建立列表，并逐个查询附件信息
        if (fileSafeIds != null) {
            if (this.fileInfos.size() == 0) {
                for (String fileId : fileSafeIds) {
                    FileInfoBean fileInfo = new FileInfoBean();
                    fileInfo.setSafeId(fileId);
                    this.fileInfos.add(fileInfo);
                }
                if (fileInfos != null && fileInfos.size() > 0) {
                    for (int i = 0; i < this.fileInfos.size(); i++) {
                        // The index travels with the request, so showProInfoFile can place the
                        // answer by position rather than by id.
                        this.presenter.uploadFile(this.fileInfos.get(i).getSafeId(), i);
                        LogUtils.e("附件查询 ID = " + fileInfos.get(i).getSafeId() + " Index = " + i);
                    }
                }
            }
        }

        // onClick's download branches use this field.
        this.downloader = DownloadManager.getInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prodetailsfilemore_dialog;
    }

    @Override
    public void showProInfoFile(int index, FileInfoBean data, boolean success) {
        //附件信息查询回调
        if (success) {
            // An index past the end of the current list is skipped without updating anything.
            if (this.fileInfos.size() > index) {
                FileInfoBean info = this.fileInfos.get(index);
                // Fields are copied into the existing bean rather than replacing it with data, so
                // the safe id, local path and callback already on it are kept.
                info.setDrawable(InfoConst.applyFileIcon(data).getDrawable());
                info.setDuration(data.getDuration());
                info.setFileName(data.getFileName());
                info.setFileSize(data.getFileSize());
                info.setId(data.getId());
                info.setNo(data.getNo());
                info.setObjectType(data.getObjectType());
                info.setOriginalFilePath(data.getOriginalFilePath());
                info.setThumbnailFilePath(data.getThumbnailFilePath());

                // Only the changed row is rebound.
                this.fileAdapter.notifyItemChanged(index);
            }

        } else {
            if (this.errorToastShown) {
                ToastUtils.showShort("项目附件资料获取失败，无法下载文件！");
                this.errorToastShown = false;
            }
        }
    }

    @Override
    public void showError(String tag, int errCode, String errMsg) {
        // Presenter errors become a toast whose text InfoConst builds from the error code and
        // message.
        ToastUtils.showShort(InfoConst.getErrorMessage(errCode, errMsg));
    }

    @Override
    public <M> void onDataUpdated(String tag, M data) {

    }

    @Override
    public void showLoading(String tag, boolean flag) {

    }
}
