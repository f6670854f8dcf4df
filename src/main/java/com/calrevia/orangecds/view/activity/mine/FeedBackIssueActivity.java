/*
 * Collects a feedback report made of a type picked from four radio buttons, up to four photos, a
 * text and a phone number, then uploads the photos one at a time and submits the report. imageList
 * holds the picked photos followed by the single addImageFile entry, which the grid shows as an
 * add button; entries whose type is 0 are handled as photos and any other type as the add button.
 * On submit, validateInput runs, then uploadNextImageOrSubmit uploads the head of imageList, and
 * showUploadedFiles moves that entry into uploadedFiles and calls it again until no photo is left,
 * which sends submitFeedback. Photo picking goes through a lazily built TakePhoto proxy that
 * checks permissions in invoke(), and the lifecycle callbacks forward to it before calling super.
 */
package com.calrevia.orangecds.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.presenter.FeedBackPresenter;
import com.calrevia.orangecds.presenter.UploadFilePresenter;
import com.calrevia.orangecds.presenter.iface.IFeedBackView;
import com.calrevia.orangecds.utils.ClickUtils;
import com.blankj.utilcode.util.FileUtils;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.UploadImageAdapter;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.view.widget.dialog.TakePhotoHelper;
import com.calrevia.orangecds.view.widget.takephoto.app.PhotoImageActivity;
import com.calrevia.orangecds.view.widget.takephoto.app.TakePhoto;
import com.calrevia.orangecds.view.widget.takephoto.app.TakePhotoImpl;
import com.calrevia.orangecds.view.widget.takephoto.model.InvokeParam;
import com.calrevia.orangecds.view.widget.takephoto.model.TContextWrap;
import com.calrevia.orangecds.view.widget.takephoto.model.TImage;
import com.calrevia.orangecds.view.widget.takephoto.model.TResult;
import com.calrevia.orangecds.view.widget.takephoto.permission.InvokeListener;
import com.calrevia.orangecds.view.widget.takephoto.permission.PermissionManager;
import com.calrevia.orangecds.view.widget.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedBackIssueActivity extends BaseActivity implements TextWatcher, RadioGroup.OnCheckedChangeListener,
        IFeedBackView, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rg_group)
    RadioGroup mRgGroup;
    @BindView(R.id.cb_abnormalfunction)
    RadioButton mCbAbnormalFunction;
    @BindView(R.id.cb_experienceProblem)
    RadioButton mCbExperienceProblem;
    @BindView(R.id.cb_newfunction)
    RadioButton mCbNewFunction;
    @BindView(R.id.cb_onther)
    RadioButton mCbOnther;

    //选中的图片
    @BindView(R.id.rv_uploadimages)
    RecyclerView mRvUploadImages;

    //反馈内容
    @BindView(R.id.et_context)
    EditText mEtContext;
    //字数统计
    @BindView(R.id.tv_number_count)
    TextView mTvNumberCount;

    //联系方式
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    //反馈按钮
    @BindView(R.id.btn_submit)
    Button mBtnCommit;

    /**
     * At most one dialog exists at a time, because showLoading dismisses and nulls the old one
     * before it creates another.
     */
    private LoginProgressDialog progressDialog;
    //需要上传的图片文件
    private List<FileInfoBean> imageList;
    //已经上传成功的图片文件
    private List<FileInfoBean> uploadedFiles = new ArrayList<>();
    /**
     * Wraps imageList directly, so every change to that list is followed by notifyDataSetChanged.
     */
    private UploadImageAdapter uploadImageAdapter;
    //反馈类型
    private int feedbackType = 1;
    //反馈内容
    private String feedbackContent = "";
    //联系方式
    private String contactPhone = "";

    //反馈
    private FeedBackPresenter feedBackPresenter = new FeedBackPresenter(this);

    //文件上传
    private UploadFilePresenter uploadFilePresenter = new UploadFilePresenter(this);

    //最多上传4张图片
    private int maxImageCount = 4;

    //添加图片文件
    private FileInfoBean addImageFile = new FileInfoBean(1);

    /**
     * Built on first use by getTakePhoto, which may run in onCreate before super.onCreate.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when a permission check returns WAIT, and passed back in onRequestPermissionsResult
     * so the pending TakePhoto call can continue.
     */
    private InvokeParam invokeParam;
    /**
     * Created in initListener, so the item click handler in initData needs initListener to have
     * run before the first tap.
     */
    private TakePhotoHelper takePhotoHelper;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown id falls to default and keeps the previous type.
        switch (checkedId) {
            case R.id.cb_abnormalfunction://异常功能
                feedbackType = 1;
                break;

            case R.id.cb_experienceProblem://体验问题
                feedbackType = 2;
                break;

            case R.id.cb_newfunction://新功能需求
                feedbackType = 3;
                break;

            case R.id.cb_onther://其他
                feedbackType = 4;
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText(getString(R.string.helpcenter_feedback_title));

        // The list starts with only the add entry, so the grid first shows just the add button.
        imageList = new ArrayList<>();
        imageList.add(addImageFile);

        // The delete listener reads the FileInfoBean from the clicked view's tag and removes it.
        // If the add entry was dropped because four photos filled the grid, it is appended again
        // at the end.
        uploadImageAdapter = new UploadImageAdapter(imageList, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (v.getTag() != null && !isFastClick()) {
                    FileInfoBean delFileInfoBean = (FileInfoBean) v.getTag();
                    if (imageList.contains(delFileInfoBean)) {
                        imageList.remove(delFileInfoBean);
                        uploadImageAdapter.notifyDataSetChanged();
                    }
                    if (!imageList.contains(addImageFile)) {
                        imageList.add(addImageFile);
                        uploadImageAdapter.notifyDataSetChanged();
                    }

                }
            }
        });

        uploadImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
                // Ignores a position past the end of the list, which can happen while the list is
                // changing.
                if (imageList.size() > pos && !isFastClick()) {

                    // Without storage permission it only asks for it, and the picker does not
                    // open; the user has to tap again once the permission is granted.
                    if (!hasSdCardPermission()) {
                        requestSDCardTask();
                    } else {
                        //如果是添加图片按钮
                        if (imageList.get(pos).getType() != 0) {
                            // With the add entry in the list, a size of 5 means four photos;
                            // without it, a size of 4 means four photos. In both cases the toast
                            // is shown and nothing opens.
                            if (imageList.contains(addImageFile)) {
                                if (imageList.size() >= 5) {
                                    Toast.makeText(activity, "最多选取4张照片！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } else if (imageList.size() >= maxImageCount) {
                                Toast.makeText(activity, "最多选取4张照片！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A new, unattached View given the tv_pickphoto id is passed to
                            // onSourceClick, so it gets that id without a real button being
                            // clicked.
                            View view1 = new View(FeedBackIssueActivity.this);
                            view1.setId(R.id.tv_pickphoto);
                            if (imageList.size() >= 1) {
                                // The pick limit is four minus the photos already chosen. Since
                                // size - 1 is the photo count here, 2 photos plus the add entry
                                // give a size of 3, so the limit is 4 - (3 - 1) = 2. The size is
                                // at least 1 whenever pos is valid, so the else branch is not
                                // reached from this handler.
                                takePhotoHelper.setCropAndLimit(false, (maxImageCount + 1 - imageList.size() <= 0 ? 0 : (maxImageCount - (imageList.size() - 1))));
                            } else {
                                takePhotoHelper.setCropAndLimit(false, (maxImageCount - imageList.size() <= 0 ? 0 : (maxImageCount - (imageList.size() - 1))));
                            }
                            takePhotoHelper.onSourceClick(view1, getTakePhoto());
                        } else {
                            // A photo entry opens a full-screen preview of its local file instead
                            // of the picker.
                            PhotoImageActivity.start(FeedBackIssueActivity.this, imageList.get(pos).getOldFile());
                        }
                    }

                }
            }
        });

        mRvUploadImages.setLayoutManager(new GridLayoutManager(this, 4));
        mRvUploadImages.setAdapter(uploadImageAdapter);
        // The listener is set before setChecked, so checking the first button fires
        // onCheckedChanged and sets feedbackType to 1.
        mRgGroup.setOnCheckedChangeListener(this::onCheckedChanged);
        mCbAbnormalFunction.setChecked(true);

        // The content field is capped at 200 characters and the phone field at 11. Each field also
        // gets a pattern filter built by FilterUtil that shows a toast.
        mEtContext.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(200)});
        mEtPhone.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(11)});

        // Both fields share onTextChanged, which always recounts mEtContext, so typing in the
        // phone field just refreshes the same count.
        mEtContext.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);

        // Prefills the contact field with the logged-in user's phone, cut to 11 characters to fit
        // the length filter. contactPhone keeps the uncut value until validateInput reads the
        // field again.
        if (InfoConst.getCurrentUser() != null && !StringUtils.isEmpty(InfoConst.getCurrentUser().getCustomerPhone())) {
            contactPhone = InfoConst.getCurrentUser().getCustomerPhone();
            mEtPhone.setText(StringUtils.cutText(InfoConst.getCurrentUser().getCustomerPhone(), 11));
        }
        mTvNumberCount.setText(String.format(getString(R.string.helpcenter_feedback_input_number), "0"));


    }

    @Override
    protected void onDestroy() {
        // Closes any open progress dialog before the activity is torn down.
        showLoading("", false);
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    /**
     * 验证输入
     *
     * @return
     */
    private boolean validateInput() {
        // The content is trimmed but the phone is not. Both are stored in fields because
        // uploadNextImageOrSubmit sends them later. The checks run in order (empty content, empty
        // phone, phone format), and the first failure shows a toast and returns false.
        feedbackContent = mEtContext.getText().toString().trim();
        contactPhone = mEtPhone.getText().toString();

        if (StringUtils.isEmpty(feedbackContent)) {
            Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtils.isEmpty(contactPhone)) {
            Toast.makeText(activity, "请输入联系方式", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!RegexUtils.isMobileNumber((CharSequence) contactPhone)) {
            Toast.makeText(activity, "联系方式输入不正确", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the untrimmed length, so spaces count. The length filter keeps the count at 200
        // or less.
        feedbackContent = mEtContext.getText().toString();
        int size = feedbackContent.length();
        mTvNumberCount.setText(String.format(getString(R.string.helpcenter_feedback_input_number), size + ""));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarded before super so the picker's result reaches onTakeSuccess, onTakeFail or
        // onTakeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so TakePhoto can restore its saved state before the base
        // class sets up the views.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        LogUtils.e(simpleName, "Take Fail = " + msg);
    }

    @Override
    public void onTakeCancel() {
        LogUtils.e(simpleName, "Take 操作取消");
    }

    @Override
    public void onTakeSuccess(TResult result) {
        List<? extends TImage> imageLists = result.getImages();
        // The add entry is removed first so the new photos are appended after the existing ones
        // and it can be re-added last.
        imageList.remove(addImageFile);
        if (imageLists != null && imageLists.size() >= 0) {// TODO 这里是多张图的
            for (int i = 0; i < imageLists.size(); i++) {
                File file = new File(imageLists.get(i).getCompressPath());
                // Entries whose compressed file is missing on disk are skipped.
                if (file.exists()) {
                    FileInfoBean fileInfoBean = new FileInfoBean();
                    fileInfoBean.setFileName(file.getName());
                    fileInfoBean.setOldFilePath(file.getPath());
                    fileInfoBean.setOldFile(file);
                    fileInfoBean.setNewFilePath(file.getPath());
                    imageList.add(fileInfoBean);
                }
            }
        }
        // Re-adds the add button only while fewer than four photos are listed. For example, 2
        // photos plus 2 picked gives a size of 4, so no add entry is added; 2 plus 1 gives 3, so
        // it is appended.
        if (imageList.size() < maxImageCount) {
            imageList.add(addImageFile);
        }
        uploadImageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        takePhotoHelper = new TakePhotoHelper();
    }

    @Override
    @OnClick({R.id.ib_left, R.id.btn_submit})
    protected void onWidgetClick(View view) {
        // Back hides the keyboard and closes the screen. Submit validates, shows an uncancelable
        // progress dialog and starts the upload chain.
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;

            case R.id.btn_submit://提交
                if (validateInput()) {
                    showLoading("反馈中...", true);

                    uploadNextImageOrSubmit();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 逐张上传图片，全部上传完成后提交反馈
     */
    public void uploadNextImageOrSubmit() {
        // The add entry is always last, so photos are taken from the front. Once the head is the
        // add entry (fewer than four photos) or the list is empty (four photos), the report is
        // submitted.
        if (imageList != null && imageList.size() > 0) {
            if (imageList.get(0).getType() == 0) {
                Map<String, File> files = new HashMap<>();
                // File names longer than 50 characters are renamed with
                // InfoConst.truncateFileName. The entry points at the new file only if the rename
                // succeeds; otherwise the old file is uploaded.
                if (imageList.get(0).getOldFile().getName().length() > 50) {
                    String newFileName = InfoConst.truncateFileName(imageList.get(0).getOldFile().getParent(), imageList.get(0).getOldFile().getName());
                    if (FileUtils.rename(imageList.get(0).getOldFile(), newFileName)) {
                        imageList.get(0).setOldFile(new File(imageList.get(0).getOldFile().getParent(), newFileName));
                    }
                }
                files.put("file", imageList.get(0).getOldFile());
                // The result comes back in showUploadedFiles or onUploadError, and each of these
                // either continues or ends the chain.
                uploadFilePresenter.uploadSilently(files);
            } else {
                // Joins the server ids of the uploaded files: ids a and b give "a,b," and then
                // "a,b". With no uploads the string stays empty.
                String accessory = "";
                if (uploadedFiles != null && uploadedFiles.size() > 0) {
                    for (int i = 0; i < uploadedFiles.size(); i++) {
                        accessory = accessory + uploadedFiles.get(i).getSafeId() + ",";
                    }
                    accessory = InfoConst.trimTrailingComma(accessory);
                }
                feedBackPresenter.submitFeedback(feedbackContent, contactPhone, accessory, "" + feedbackType);
            }
        } else {
            // Reached when all four photos were uploaded and removed, which leaves no add entry at
            // the head to stop on.
            String accessory = "";
            if (uploadedFiles != null && uploadedFiles.size() > 0) {
                for (int i = 0; i < uploadedFiles.size(); i++) {
                    accessory = accessory + uploadedFiles.get(i).getSafeId() + ",";
                }
                accessory = InfoConst.trimTrailingComma(accessory);
            }
            feedBackPresenter.submitFeedback(feedbackContent, contactPhone, accessory, "" + feedbackType);
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        // Hands both presenters to BaseActivity.
        return new Presenter[]{feedBackPresenter, uploadFilePresenter};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedbackissue;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void showFeedBackResult(boolean isSuccess) {
        // On failure the dialog closes and the form stays as it is, so the user can submit again.
        showLoading("", false);
        if (isSuccess) {
            KeyboardUtils.hideSoftInput(this);
            Toast.makeText(activity, "反馈成功，我们会尽快处理！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void showUploadedFiles(List<FileInfoBean> allFileInfoBeans) {

        // Pairs the first returned bean with the photo at the head of imageList, copying its local
        // file data, and then removes that photo. The grid shrinks as uploads finish, and a later
        // submit skips photos already in uploadedFiles.
        if (imageList != null && imageList.size() > 0) {
            FileInfoBean fileInfoBean = allFileInfoBeans.get(0);
            fileInfoBean.setOldFile(imageList.get(0).getOldFile());
            fileInfoBean.setOldFilePath(imageList.get(0).getOldFilePath());
            fileInfoBean.setNewFilePath(imageList.get(0).getNewFilePath());
            uploadedFiles.add(fileInfoBean);
            imageList.remove(0);
            uploadImageAdapter.notifyDataSetChanged();
        }
        // Called even when imageList is empty, which sends the feedback.
        uploadNextImageOrSubmit();
    }

    @Override
    public void showProjectInfosMessage(String msg) {

    }

    @Override
    public void onUploadError(String msg) {
        // Ends the chain. The failed photo stays at the head of imageList and is uploaded again on
        // the next submit.
        showLoading("", false);
        Toast.makeText(activity, "文件上传失败，请检查网络设置！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUploadProgress(File file, long uploadedSize, long totalSize, float progress, int currentFileIndex, int totalFileCount) {

    }

    @Override
    public void showLoading(String message, boolean isShow) {
        // The show branch first calls itself with false, so an older dialog is dismissed before
        // the new uncancelable one appears.
        if (isShow) {// show ProgressDialog
            showLoading("", false);
            progressDialog = new LoginProgressDialog(this, message);
            progressDialog.disableCancel();
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public <M> void onDataUpdated(String requestId, M result) {

    }

    @Override
    public void showError(String requestCode, int errorCode, String errorMsg) {
        // Shows a toast with the text InfoConst builds from the error code and message.
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, errorMsg));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Runs for each TakePhoto call through the proxy. WAIT means a permission request is
        // pending, so the call's parameters are kept to resume it later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Lazily creates the TakePhoto proxy. Every TakePhoto call goes through
     * invoke() for its permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // invokeParam is whatever the last WAIT result stored, and it is null if none occurred.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
}
