/*
 * Runs the form where a user applies to take on a project: an e-mail, specialties chosen from the
 * shared dictionary in InfoConst, and up to nine attached files from cloud storage, a local picker
 * or the camera. On submit, checkInput validates the form and the attachments are split into files
 * to upload and files sent as they are. uploadNextFile sends the head of toUploadFiles, and
 * showUploadedFiles moves it to uploadedFiles and calls uploadNextFile again; once the queue is
 * empty, submitProject writes the choices into the current user and calls submitDesignRequest.
 * showProjectInfosStatus then either finishes with RESULT_OK or puts back the user's earlier
 * values. The cloud file list is requested in initListener, and the add-files dialog will not open
 * until it has arrived. TakePhoto lifecycle and result calls are forwarded to one instance that
 * getTakePhoto binds lazily.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.AdvisoryChatGroupBean;
import com.calrevia.orangecds.model.ContactsInfoBean;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.model.PayGoodsOrderBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.ProjectInfosPresenter;
import com.calrevia.orangecds.presenter.ProjectJointWhereFilePresenter;
import com.calrevia.orangecds.presenter.UploadFilePresenter;
import com.calrevia.orangecds.presenter.iface.IDataChangeNoticeListener;
import com.calrevia.orangecds.presenter.iface.IPickFileNoticeListener;
import com.calrevia.orangecds.presenter.iface.IProjectInfosView;
import com.calrevia.orangecds.presenter.iface.IProjectJointWhereFileView;
import com.calrevia.orangecds.presenter.iface.IUploadFileView;
import com.blankj.utilcode.util.FileUtils;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.ProjectInfoFileAdapter;
import com.calrevia.orangecds.view.fragment.BottomDialogFragment;
import com.calrevia.orangecds.view.fragment.BottomPickCloudFileDialogFragment;
import com.calrevia.orangecds.view.fragment.BottomPickFileDialogFragment;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.view.widget.dialog.TakePhotoHelper;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.rosuh.filepicker.config.FilePickerManager;


/**
 * The presenters, the specialty and pick-file dialogs and TakePhoto report back through these
 * interfaces, and those callbacks read and change the shared lists declared below.
 */
public class ProjectJointWhereActivity extends BaseActivity implements IDataChangeNoticeListener, IPickFileNoticeListener, IProjectInfosView, IProjectJointWhereFileView, IUploadFileView, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.et_skill)
    EditText mEtSkill;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.rv_uploadfiles)
    RecyclerView mRvUploadFiles;
    @BindView(R.id.ll_add_files)
    LinearLayoutCompat mLlAddFiles;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_uploadfile_hint)
    TextView mTvUploadFileHint;

    /**
     * At most one progress dialog exists at a time, because showLoading(true) first hides any
     * earlier one.
     */
    private LoginProgressDialog progressDialog;
    /**
     * Read from the "Project" intent extra and left null when the extra is missing; submitProject
     * uses its order id and showProjectInfosStatus uses its industry and field codes.
     */
    private ProjectBean project;

    private BottomDialogFragment specialtyDialog;
    /**
     * After the dictionary is loaded this refers to InfoConst's design list, and the check flags
     * on its children are the selection that collectCheckedCodes reads.
     */
    private List<DicBean> specialtyList = new ArrayList<>();
    /**
     * Stays false until the user's saved codes have been applied to the shared list; after that,
     * opening the dialog re-applies designTypeCodes instead.
     */
    private boolean specialtiesLoaded = false;
    private BottomPickFileDialogFragment pickFileDialog;
    private BottomPickCloudFileDialogFragment pickCloudFileDialog;
    /**
     * Files currently attached and shown by fileAdapter; addFile caps the list at nine, and each
     * entry's origin records where it came from (2 for cloud picks, 1 for the file picker and
     * camera, 0 for the local pick dialog).
     */
    private List<FileInfoBean> uploadFiles = new ArrayList<>();
    private ProjectInfoFileAdapter fileAdapter = null;
    /**
     * Null until showProjectJointFiles succeeds, and a null value blocks the add-files dialog; an
     * empty list means the load finished with no cloud files.
     */
    private List<FileInfoBean> cloudFiles = null;

    private ProjectInfosPresenter projectInfosPresenter = new ProjectInfosPresenter(this);
    private ProjectJointWhereFilePresenter filePresenter = new ProjectJointWhereFilePresenter(this);
    private UploadFilePresenter uploadPresenter = new UploadFilePresenter(this);

    /**
     * These three hold intermediate values that checkInput, submitProject, returnResult and
     * onDataChanged all overwrite, so they are only meaningful right after one of those calls.
     */
    private String email;
    private String design;
    private String designType;

    /**
     * Set in initListener and sent back as the StartTime extra by returnResult.
     */
    private long startTime;

    /**
     * Compared in onActivityResult to recognise a result from the external file picker.
     */
    private final int REQUESTCODE_PICK_FILES = 10401;
    private final int maxFiles = 9;

    /**
     * Upload queue; the head entry is the one being uploaded, and it moves to uploadedFiles once
     * its upload finishes.
     */
    private List<FileInfoBean> toUploadFiles = new ArrayList<>();
    /**
     * Attachments sent without uploading: cloud files and local entries whose file no longer
     * exists.
     */
    private List<FileInfoBean> existingFiles = new ArrayList<>();
    private List<FileInfoBean> uploadedFiles = new ArrayList<>();

    /**
     * Captured in submitProject before the user object is changed, so a failed submit can put
     * these values back.
     */
    String originalEmail;
    String originalDesign;
    String originalDesignType;
    /**
     * Comma-separated child codes of the current selection, used to re-check the shared list each
     * time the specialty dialog reopens.
     */
    private String designTypeCodes = "";

    private TakePhotoHelper takePhotoHelper = new TakePhotoHelper();
    private TakePhoto takePhoto;
    /**
     * Kept when the permission check answers WAIT.
     */
    private InvokeParam invokeParam;


    /**
     * Opens the form for a result; the caller gets RESULT_OK on success, RESULT_CANCELED from
     * cancel or back, or 9 when the submit fails with payStatus 104.
     */
    public static void start(ProjectBean project, int requestCode, BaseActivity context) {
        Intent intent = new Intent(context, ProjectJointWhereActivity.class);
        intent.putExtra("Project", project);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_projectjoint_where;
    }

    @Override
    protected void initView() {
        // Both checks have to pass before the project is read; otherwise project stays null.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("Project")) {
                project = (ProjectBean) getIntent().getSerializableExtra("Project");
            }
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText(getString(R.string.projectinfo_joint_where_title));

        // rejects emoji input in the e-mail field
        mEtEmail.setFilters(new InputFilter[]{
                FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(40)
        });

        // This local shadows the email field; the current user's saved address is cut to 40
        // characters to match the length filter on the field.
        String email = InfoConst.getCurrentUser() == null ? null : InfoConst.getCurrentUser().getCustomerEmail();
        if (!StringUtils.isEmpty(email)) {
            String showEmail = StringUtils.cutText(email, 40);
            mEtEmail.setText(showEmail);
        }

        // With focus disabled, tapping the skill field raises a click that opens the specialty
        // dialog instead of the keyboard.
        mEtSkill.setFocusable(false);
        mEtSkill.setFocusableInTouchMode(false);

        mRvUploadFiles.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given uploadFiles, so each change to that list below is followed by
        // notifyDataSetChanged; taps inside rows come back to onWidgetClick.
        fileAdapter = new ProjectInfoFileAdapter(uploadFiles, this::onWidgetClick, 1);
        mRvUploadFiles.setHasFixedSize(true);
        mRvUploadFiles.setAdapter(fileAdapter);

        if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getDesignType())) {
            // While the dictionary is not yet loaded, a load is started and the method returns
            // here, which also skips the initial upload hint at the end.
            if (!InfoConst.hasDesignList()) {
                HomePresenter homePresenter = new HomePresenter(this);
                homePresenter.loadDictionaries();
                return;
            } else {
                // Once the user's checks are applied, the shared list becomes the selection
                // source, and specialtiesLoaded tells the skill click to re-apply designTypeCodes
                // instead of applying them again.
                InfoConst.applyUserChecks();
                specialtyList = InfoConst.getDesignList();
                specialtiesLoaded = true;
                designTypeCodes = InfoConst.getCurrentUser().getDesignType();
                // Each saved code becomes its display name followed by a space, for example codes
                // "a,b" give "NameA NameB " in the skill field.
                String[] items = designTypeCodes.split(",");
                if (items != null) {
                    String tempCodes = "";
                    for (String code : items) {
                        String fs = InfoConst.getDesignName(code, true);
                        tempCodes += (fs + " ");
                    }
                    designType = tempCodes;
                    mEtSkill.setText(tempCodes);
                }
            }
        }
        // Initial hint: zero files attached and nine slots left.
        String hint = String.format(getString(R.string.jointpage_param_uploadfile_hint), "" + 0, "9");
        showHint(mTvUploadFileHint, hint);
    }

    @Override
    protected void initListener() {
        // The cloud file request starts as soon as the screen is set up, so that cloudFiles is
        // usually ready before the user taps add-files.
        startTime = System.currentTimeMillis();
        filePresenter.loadJointFiles();
    }

    @Override
    @OnClick({R.id.ib_left, R.id.btn_cancel, R.id.btn_submit, R.id.et_skill, R.id.ll_add_files})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                KeyboardUtils.hideSoftInput(this);
                // returnResult sets a RESULT_CANCELED result carrying the current selection before
                // the activity closes.
                returnResult();
                finish();
                break;
            case R.id.btn_submit:
                KeyboardUtils.hideSoftInput(this);
                if (checkInput()) {
                    // The progress dialog stays up until showProjectInfosStatus or onUploadError
                    // hides it.
                    showLoading("报名中...", true);

                    // All three lists are emptied so that a retry after a failed upload or submit
                    // classifies the attachments from scratch.
                    toUploadFiles.clear();
                    uploadedFiles.clear();
                    existingFiles.clear();
                    // local files that still exist are uploaded first, the rest are submitted as they are
                    for (int i = 0; i < uploadFiles.size(); i++) {
                        // Example: a cloud file, a local file that exists and a local file that
                        // was deleted give existingFiles = [cloud, deleted] and toUploadFiles =
                        // [local].
                        if (uploadFiles.get(i).getOrigin() == 2) {
                            existingFiles.add(uploadFiles.get(i));
                            continue;
                        } else {
                            if (uploadFiles.get(i) == null || uploadFiles.get(i).getOldFile() == null || !uploadFiles.get(i).getOldFile().exists()) {
                                existingFiles.add(uploadFiles.get(i));
                                continue;
                            } else {
                                toUploadFiles.add(uploadFiles.get(i));
                            }
                        }
                    }

                    // Uploads run one at a time; submitProject is reached either directly here or
                    // after the last upload succeeds.
                    if (toUploadFiles.size() > 0) {
                        uploadNextFile();
                    } else {
                        submitProject();
                    }
                }
                break;
            case R.id.et_skill:
                KeyboardUtils.hideSoftInput(this);
                // Without the dictionary, a load is started and the tap only shows a toast, so the
                // user has to tap again once the data has arrived.
                if (!InfoConst.hasDesignList()) {
                    HomePresenter homePresenter = new HomePresenter(this);
                    homePresenter.loadDictionaries();
                    ToastUtils.showShort("获取数据中...");
                    return;
                }
                // On the first open, the user's saved codes are applied; on later opens, every
                // child check is cleared and only children whose code appears in designTypeCodes
                // are checked again, for example "c1,c2" checks those two children in whichever
                // parents hold them.
                if (!specialtiesLoaded) {
                    InfoConst.applyUserChecks();
                    designTypeCodes = InfoConst.getCurrentUser().getDesignType();
                    specialtiesLoaded = true;
                } else {
                    for (int i = 0; i < InfoConst.getDesignList().size(); i++) {
                        for (int j = 0; j < InfoConst.getDesignList().get(i).getChildList().size(); j++) {
                            InfoConst.getDesignList().get(i).getChildList().get(j).setCheck(false);
                        }
                    }
                    String[] codeArray = designTypeCodes == null ? null : designTypeCodes.split(",");
                    if (codeArray != null && codeArray.length > 0) {
                        for (String code : codeArray) {
                            for (int i = 0; i < InfoConst.getDesignList().size(); i++) {
                                for (int j = 0; j < InfoConst.getDesignList().get(i).getChildList().size(); j++) {
                                    if (TextUtils.equals(code, InfoConst.getDesignList().get(i).getChildList().get(j).getCode())) {
                                        InfoConst.getDesignList().get(i).getChildList().get(j).setCheck(true);
                                    }
                                }
                            }
                        }
                    }
                }
                specialtyList = InfoConst.getDesignList();
                // Any earlier dialog is dismissed, and a new one is built around the current list;
                // the selection comes back through onDataChanged.
                if (specialtyDialog != null) {
                    specialtyDialog.dismiss();
                }
                specialtyDialog = null;
                specialtyDialog = new BottomDialogFragment(R.layout.fragment_fieldspecialty_dialog, specialtyList, 1, this);
                specialtyDialog.show(getSupportFragmentManager(), BottomDialogFragment.class.getSimpleName());
                break;
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                returnResult();
                finish();
                break;
            case R.id.ll_add_files:
                // Each missing permission is requested and the tap ends there, so the dialog opens
                // only on a later tap once both storage and camera are granted.
                if (!hasSdCardPermission()) {
                    requestSDCardTask();
                    return;
                }
                if(!hasCameraPermission()){
                    requestCameraTask();
                    return;
                }
                // A null cloudFiles means the cloud request has not succeeded yet, so it is sent
                // again and the dialog is not shown.
                if (cloudFiles == null) {
                    filePresenter.loadJointFiles();
                    ToastUtils.showShort("请稍等，加载云端文件中...");
                    return;
                }
                KeyboardUtils.hideSoftInput(this);
                if (pickFileDialog != null) {
                    pickFileDialog.dismiss();
                    pickFileDialog = null;
                }
                // The dialog is told how many slots are left, for example 7 attached files allow 2
                // more; its cloud option is enabled only when cloudFiles is not empty.
                if (maxFiles - uploadFiles.size() > 0) {
                    pickFileDialog = new BottomPickFileDialogFragment(this::onDataChangeNotice, maxFiles - uploadFiles.size(), getTakePhoto(), takePhotoHelper, !(cloudFiles.size() == 0), 0);
                    pickFileDialog.show(getSupportFragmentManager(), ProjectJointWhereActivity.class.getSimpleName());
                } else {
                    ToastUtils.showShort("最多上传" + maxFiles + "个文件");
                }
                break;
            case R.id.tv_filedownload:
                // The row's tag is its FileInfoBean; indexOf finds it by equals, and the hint is
                // refreshed whether or not it was found.
                if (view.getTag() != null) {
                    FileInfoBean fileFile = (FileInfoBean) view.getTag();
                    fileFile.setCheck(false);
                    fileFile.getOrigin();
                    int index = uploadFiles.indexOf(fileFile);
                    if (index >= 0) {
                        uploadFiles.remove(index);
                        fileAdapter.notifyDataSetChanged();
                    }
                    String hint = String.format(getString(R.string.jointpage_param_uploadfile_hint), "" + uploadFiles.size(), "" + (maxFiles - uploadFiles.size()));
                    showHint(mTvUploadFileHint, hint);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads only the head of the queue; the presenter answers through showUploadedFiles, which
     * calls back here, or through onUploadError.
     */
    private void uploadNextFile() {
        if (toUploadFiles != null && toUploadFiles.size() > 0) {
            Map<String, File> files = new HashMap<>();
            // overlong file names are shortened before uploading
            if (toUploadFiles.get(0).getOldFile().exists() && toUploadFiles.get(0).getOldFile().getName().length() >= 50) {
                // The file is renamed on disk; if the rename fails, the original long name is
                // uploaded.
                String tempName = InfoConst.truncateFileName(toUploadFiles.get(0).getOldFile().getParent(), toUploadFiles.get(0).getOldFile().getName());
                if (FileUtils.rename(toUploadFiles.get(0).getOldFile(), tempName)) {
                    toUploadFiles.get(0).setOldFile(new File(toUploadFiles.get(0).getOldFile().getParent(), tempName));
                }
            }
            // The single file goes into the map under the key "file" for uploadSilently.
            files.put("file", toUploadFiles.get(0).getOldFile());
            uploadPresenter.uploadSilently(files);
        } else {
            submitProject();
        }
    }

    /**
     * The order of steps matters: the current values are saved, the new e-mail and specialties are
     * written into the current user, and only then is the request sent, so showProjectInfosStatus
     * can put the saved values back on failure.
     */
    private void submitProject() {
        email = mEtEmail.getText().toString();

        originalEmail = "";
        if (InfoConst.getCurrentUser() != null && !StringUtils.isEmpty(InfoConst.getCurrentUser().getCustomerEmail())) {
            originalEmail = InfoConst.getCurrentUser().getCustomerEmail();
        }

        if (InfoConst.getCurrentUser() != null) {
            InfoConst.getCurrentUser().setCustomerEmail(email);
        }

        originalDesign = InfoConst.getCurrentUser().getDesign();
        originalDesignType = InfoConst.getCurrentUser().getDesignType();

        List<DicBean> list = new ArrayList<>();
        // design collects the parent codes, and list receives the checked children; a child with
        // an empty code supplies its name as otherSpecialty (the last such child wins), and every
        // other child's code joins designType. For example, parent P1 with child c1 checked and
        // parent P2 with an empty-code child "Other" checked give design "P1,P2", designType "c1"
        // and otherSpecialty "Other".
        design = collectCheckedCodes(specialtyList, list);
        designType = "";
        String otherSpecialty = "";
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).getCode()) || TextUtils.equals("", list.get(i).getCode())) {
                otherSpecialty = list.get(i).getName();
            } else {
                designType = designType + list.get(i).getCode() + ",";
            }
        }
        design = InfoConst.trimTrailingComma(design);
        designType = InfoConst.trimTrailingComma(designType);

        InfoConst.getCurrentUser().setDesignOther(otherSpecialty);

        InfoConst.getCurrentUser().setDesign(design);
        InfoConst.getCurrentUser().setDesignType(designType);

        // Each uploaded file is named after its file on disk, which is the shortened name when
        // uploadNextFile renamed it.
        for (int i = 0; uploadedFiles != null && i < uploadedFiles.size(); i++) {
            String newPath = uploadedFiles.get(i).getOldFile().getName();
            uploadedFiles.get(i).setFileName(newPath);
        }
        projectInfosPresenter.submitDesignRequest(project.getOrderId(), email, design, designType, existingFiles, uploadedFiles);
    }

    /**
     * Works out design and designType the same way submitProject does, but only returns them to
     * the caller instead of writing them into the current user.
     */
    private void returnResult() {
        if (InfoConst.getCurrentUser() == null) {
            return;
        }

        List<DicBean> list = new ArrayList<>();
        design = collectCheckedCodes(specialtyList, list);
        designType = "";
        String otherSpecialty = "";
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).getCode()) || TextUtils.equals("", list.get(i).getCode())) {
                otherSpecialty = list.get(i).getName();
            } else {
                designType = designType + list.get(i).getCode() + ",";
            }
        }
        design = InfoConst.trimTrailingComma(design);
        designType = InfoConst.trimTrailingComma(designType);

        email = mEtEmail.getText().toString();

        Intent intent = new Intent();
        // The time span from initListener until now goes back as two Date extras.
        intent.putExtra("StartTime", new Date(startTime));
        intent.putExtra("EndTime", new Date(System.currentTimeMillis()));

        intent.putExtra("Design", design);
        intent.putExtra("DesignType", designType);
        intent.putExtra("Email", email);
        setResult(RESULT_CANCELED, intent);
    }

    /**
     * The base activity receives all three presenters this screen uses.
     */
    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{projectInfosPresenter, filePresenter, uploadPresenter};
    }


    @Override
    public void showProjectInfosMessage(String message) {

    }

    /**
     * The message argument is not shown; the dialog text is fixed, and the user cannot cancel the
     * dialog.
     */
    @Override
    public void showLoading(String message, boolean show) {
        if (show) {
            showLoading("", false);

            progressDialog = new LoginProgressDialog(this, "报名中...");
            progressDialog.disableCancel();
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void showError(String when, int code, String errorMessage) {
        // InfoConst builds the toast text from the error code and the server message.
        ToastUtils.showShort(InfoConst.getErrorMessage(code, errorMessage));
    }

    @Override
    public void showProjectInfosResult(boolean result, int code) {

    }

    /**
     * Called with the result of submitDesignRequest; the loading dialog is hidden in both cases.
     */
    @Override
    public void showProjectInfosStatus(int payStatus, boolean result) {
        String conver = "";
        showLoading("", false);
        if (result) {
            if (InfoConst.hasIndustryList()) {
                // Builds "industry names_field names" for the log line only; for example industry
                // "a,b" and field "c" give "NameA,NameB_NameC", with each deleteCharAt removing a
                // trailing comma. Fields are read only when the industry is not empty.
                StringBuffer sb = new StringBuffer();
                if (!StringUtils.isEmpty(project.getIndustry())) {
                    String[] ins = project.getIndustry().split(",");
                    for (String industry : ins) {
                        sb.append(InfoConst.getIndustryName(industry, true));
                        sb.append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append("_");
                    String[] fds = project.getField().split(",");
                    for (String field : fds) {
                        sb.append(InfoConst.getIndustryName(field, true));
                        sb.append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    conver = sb.toString();
                }
            }
            LogUtils.e(new Object[]{"GIOJointed", "Label = " + project.getOrderLabel() + " 专业领域 = " + project.getIndustry() + " _ " + project.getField() + " Conver = " + conver});
            KeyboardUtils.hideSoftInput(this);
            ToastUtils.showShort("承接项目成功！");
            // RESULT_OK tells the caller that the application went through.
            setResult(RESULT_OK);
            finish();
        } else {
            // The values written into the current user by submitProject are put back, so a failed
            // submit leaves the user unchanged.
            if (InfoConst.getCurrentUser() != null) {
                InfoConst.getCurrentUser().setCustomerEmail(originalEmail);
                InfoConst.getCurrentUser().setDesign(originalDesign);
                InfoConst.getCurrentUser().setDesignType(originalDesignType);
            }
            // For payStatus 104 the form closes with result code 9; any other failure leaves the
            // form open with the entered data.
            if (payStatus == 104) {
                setResult(9);
                finish();
            }
        }
    }

    @Override
    public void showProjectInfosRefundOrder(PayGoodsOrderBean payGoodsOrderBean, boolean isGetOrder) {
    }

    @Override
    public void showProjectInfosPayOrder(PayGoodsOrderBean payGoodsOrderBean, boolean isGetOrder) {

    }

    @Override
    public void showProjectInfosContact(ContactsInfoBean contactsInfoBean, boolean result) {

    }

    @Override
    public void showProjectInfosAdvisoryGroup(AdvisoryChatGroupBean advisoryGroupBean, boolean result) {

    }

    @Override
    public void showProjectJointFiles(boolean result, List<FileInfoBean> advisoryGroupBean) {
        // A failed load leaves cloudFiles as it was, so when it is still null the add-files tap
        // keeps requesting it.
        if (result) {
            if (advisoryGroupBean != null && advisoryGroupBean.size() > 0) {
                cloudFiles = advisoryGroupBean;
            } else {
                cloudFiles = new ArrayList<>();
            }

        }
    }

    /**
     * origin 0 means a cloud selection: every origin-2 entry is replaced by the new picks, which
     * are marked origin 2 and checked. origin 1 means a local selection: every origin-0 entry is
     * replaced by the picks whose file exists. Entries already present by equals are skipped, and
     * addFile enforces the nine-file cap.
     */
    @Override
    public void onDataChangeNotice(List<FileInfoBean> fileInfoBeans, int origin) {
        if (origin == 0) {
            if (uploadFiles != null && uploadFiles.size() > 0) {
                for (int i = uploadFiles.size() - 1; i >= 0; i--) {
                    if (uploadFiles.get(i).getOrigin() == 2) {
                        uploadFiles.remove(i);
                    }
                }
            }
            if (fileInfoBeans != null && fileInfoBeans.size() > 0) {
                for (int i = 0; i < fileInfoBeans.size(); i++) {
                    if (!uploadFiles.contains(fileInfoBeans.get(i))) {
                        fileInfoBeans.get(i).setOrigin(2);
                        fileInfoBeans.get(i).setCheck(true);
                        addFile(fileInfoBeans.get(i));
                    }
                }
            }
        } else if (origin == 1) {
            if (uploadFiles != null && uploadFiles.size() > 0) {
                for (int i = uploadFiles.size() - 1; i >= 0; i--) {
                    if (uploadFiles.get(i).getOrigin() == 0) {
                        uploadFiles.remove(i);
                    }
                }
            }
            for (int i = 0; i < fileInfoBeans.size(); i++) {
                if (fileInfoBeans.get(i) == null || fileInfoBeans.get(i).getOldFile() == null || !fileInfoBeans.get(i).getOldFile().exists()) {
                    continue;
                }
                // The safe id is cleared so that the file counts as local and is uploaded on
                // submit; showUploadedFiles sets it again after the upload.
                fileInfoBeans.get(i).setSafeId(null);
                if (!uploadFiles.contains(fileInfoBeans.get(i))) {
                    fileInfoBeans.get(i).setOrigin(0);
                    addFile(fileInfoBeans.get(i));
                }
            }
        }
        fileAdapter.notifyDataSetChanged();

        // Hint shows the attached count and the slots left, for example 3 attached gives 3 and 6.
        String hint = String.format(getString(R.string.jointpage_param_uploadfile_hint), "" + uploadFiles.size(), "" + (maxFiles - uploadFiles.size()));
        showHint(mTvUploadFileHint, hint);
    }

    /**
     * Checks run in this order and stop at the first failure: the e-mail must not be empty and
     * must pass RegexUtils.isEmail, the skill text must not be empty, and at least one file must
     * be attached. As a side effect, email and designType are set to the field texts.
     */
    public boolean checkInput() {
        email = mEtEmail.getText().toString();
        designType = mEtSkill.getText().toString().trim();
        if (StringUtils.isEmpty(email)) {
            ToastUtils.showShort("请输入电子邮箱");
            return false;
        } else {
            if (!RegexUtils.isEmail(email)) {
                ToastUtils.showShort("电子邮箱输入不正确");
                return false;
            }
        }

        if (StringUtils.isEmpty(designType)) {
            ToastUtils.showShort("请选择擅长技术");
            return false;
        }

        if (uploadFiles == null || uploadFiles.size() < 1) {
            ToastUtils.showShort("请上传或选择项目方案");
            return false;
        }

        return true;
    }


    /**
     * Rebuilds the skill text and designTypeCodes from the checked children; for example checked
     * c1 named X and c2 named Y give "X Y " and "c1,c2". The state argument is not used.
     */
    @Override
    public void onDataChanged(int state) {
        designType = "";
        designTypeCodes = "";
        if (specialtyList != null) {
            List<DicBean> list = new ArrayList<>();
            collectCheckedCodes(specialtyList, list);
            String sd = "";
            for (int i = 0; i < list.size(); i++) {
                sd = sd + list.get(i).getName() + " ";
                designType = designType + list.get(i).getCode() + ",";
                designTypeCodes += list.get(i).getCode() + ",";
            }
            mEtSkill.setText(sd);
        }
        designTypeCodes = InfoConst.trimTrailingComma(designTypeCodes);
    }

    /**
     * Adds every checked child to checkedItems and returns the codes of the parents
     * that have at least one checked child, each followed by a comma.
     */
    private String collectCheckedCodes(@org.jetbrains.annotations.Nullable List<DicBean> list, @NonNull List<DicBean> checkedItems) {
        boolean has = false;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            // has is reset for each parent, so a parent code is added only when one of its own
            // children is checked.
            has = false;
            List<DicBean> itemList = list.get(i).getChildList();
            for (int j = 0; itemList != null && j < itemList.size(); j++) {
                if (itemList.get(j).isCheck()) {
                    has = true;
                    checkedItems.add(itemList.get(j));
                }
            }
            if (has) {
                sb.append(list.get(i).getCode() + ",");
            }
        }
        return sb.toString();
    }

    /**
     * Only the first returned entry is read; its safe id is copied onto the queued bean, the bean
     * moves to uploadedFiles, and the next upload starts.
     */
    @Override
    public void showUploadedFiles(List<FileInfoBean> fileInfoBeans) {
        if (fileInfoBeans != null && fileInfoBeans.size() > 0) {
            FileInfoBean fileInfo = fileInfoBeans.get(0);
            LogUtils.e("Upload", "文件上传成功 = " + fileInfo.getSafeId() + " name = " + fileInfo.getFileName());
            if (fileInfo != null && !StringUtils.isEmpty(fileInfo.getSafeId())) {
                toUploadFiles.get(0).setSafeId(fileInfo.getSafeId());
            }
            uploadedFiles.add(toUploadFiles.get(0));
            toUploadFiles.remove(0);
            uploadNextFile();
        }
    }

    @Override
    public void onUploadError(String message) {
        LogUtils.e("Upload", "文件上传失败 " + message);
        // The queue is dropped, and uploadedFiles is cleared by the next submit, so a retry
        // uploads every local file again.
        toUploadFiles.clear();
        showLoading("", false);
        ToastUtils.showShort("文件上传失败，请检查网络重试！");
    }

    @Override
    public void onUploadProgress(File file, long uploaded, long total, float percent, int index, int all) {

    }

    @Override
    public <M> void onDataUpdated(String when, M model) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with RESULT_CANCELED but, unlike the cancel button, adds no selection
        // extras.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            KeyboardUtils.hideSoftInput(this);
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initImmersionBar() {
        // Pads the toolbar under the status bar and sets the bar colours, with dark status icons
        // handled automatically.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    /**
     * Caps the list at nine, the same limit as maxFiles; a file over the cap is logged and
     * dropped.
     */
    public void addFile(FileInfoBean file) {
        if (uploadFiles.size() >= 9) {
            LogUtils.e(new Object[]{"文件已经超过9个，检查！" + uploadFiles.contains(file) + " fileName = " + file.getFileName()});
        } else {
            uploadFiles.add(file);
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog and any open picker dialogs are dismissed so none outlives the
        // activity.
        showLoading("", false);
        if (specialtyDialog != null) {
            specialtyDialog.dismiss();
            specialtyDialog = null;
        }
        if (pickCloudFileDialog != null) {
            pickCloudFileDialog.dismiss();
            pickCloudFileDialog = null;
        }
        if (pickFileDialog != null) {
            pickFileDialog.dismiss();
            pickFileDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Needs cloudFiles to be loaded; each cloud file is unchecked, then those whose safe id
     * matches an attached origin-2 entry are checked again.
     */
    public void pickCloudFiles() {
        KeyboardUtils.hideSoftInput(this);
        for (int i = 0; i < cloudFiles.size(); i++) {
            cloudFiles.get(i).setCheck(false);
        }
        // mark the cloud files that are already chosen
        for (int i = 0; i < uploadFiles.size(); i++) {
            if (uploadFiles.get(i).getOrigin() == 2) {
                for (int j = 0; j < cloudFiles.size(); j++) {
                    if (!StringUtils.isEmpty(uploadFiles.get(i).getSafeId()) &&
                            StringUtils.equalsContent((CharSequence) uploadFiles.get(i).getSafeId(), (CharSequence) cloudFiles.get(j).getSafeId())) {
                        cloudFiles.get(j).setCheck(true);
                    }
                }
            }
        }
        if (pickCloudFileDialog != null) {
            pickCloudFileDialog.dismiss();
            pickCloudFileDialog = null;
        }
        // The cloud dialog is limited to the remaining slots and reports back through
        // onDataChangeNotice.
        if (maxFiles - uploadFiles.size() > 0) {
            pickCloudFileDialog = new BottomPickCloudFileDialogFragment(cloudFiles, 0, this::onDataChangeNotice, maxFiles - uploadFiles.size());
            pickCloudFileDialog.show(getSupportFragmentManager(), ProjectJointWhereActivity.class.getSimpleName());
        } else {
            ToastUtils.showShort("最多选择" + maxFiles + "个文件");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each path from the file picker becomes an origin-1 entry using the same file for old
        // path, new path and name, and duplicates by equals are skipped.
        if (requestCode == REQUESTCODE_PICK_FILES && resultCode == RESULT_OK) {
            List<String> files = FilePickerManager.obtainData();
            for (int i = 0; files != null && i < files.size(); i++) {
                File realFile = new File(files.get(i));
                FileInfoBean fileInfo = new FileInfoBean();
                fileInfo.setOrigin(1);
                fileInfo.setOldFilePath(realFile.getPath());
                fileInfo.setFileName(realFile.getName());
                fileInfo.setOldFile(realFile);
                fileInfo.setNewFilePath(realFile.getPath());
                if (!uploadFiles.contains(fileInfo)) {
                    addFile(fileInfo);
                }
            }
            String hint = String.format(getString(R.string.jointpage_param_uploadfile_hint), "" + uploadFiles.size(), "" + (maxFiles - uploadFiles.size()));
            showHint(mTvUploadFileHint, hint);
            LogUtils.e("onActivityResult", "Files = " + files);
            if (pickFileDialog != null) {
                pickFileDialog.dismiss();
                pickFileDialog = null;
            }
            fileAdapter.notifyDataSetChanged();
        }

        // Every result is also passed to TakePhoto, so its camera and album requests are handled
        // here too.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto restores its own state from the saved bundle.
        getTakePhoto().onCreate(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // TakePhoto adds its own state to the bundle so it can be restored in onCreate.
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        LogUtils.e(simpleName, "Take Fail = " + msg);
    }

    @Override
    public void onTakeCancel() {
        LogUtils.e(simpleName, "Take 操作取消");
    }

    /**
     * Each image's compressed file becomes an origin-1 attachment if it exists on disk; after that
     * the list and the hint are refreshed and the pick dialog is closed.
     */
    @Override
    public void onTakeSuccess(TResult result) {
        if (result != null && result.getImages() != null && result.getImages().size() >= 0) {
            List<TImage> images = result.getImages();
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i) != null) {
                    File realFile = new File(images.get(i).getCompressPath());
                    if (realFile.exists()) {
                        FileInfoBean fileInfo = new FileInfoBean();
                        fileInfo.setFileName(realFile.getName());
                        fileInfo.setOrigin(1);
                        fileInfo.setOldFilePath(realFile.getPath());
                        fileInfo.setOldFile(realFile);
                        fileInfo.setNewFilePath(realFile.getPath());
                        if (!uploadFiles.contains(fileInfo)) {
                            addFile(fileInfo);
                        }
                    }
                }
            }
            fileAdapter.notifyDataSetChanged();
            // Any exception from dismissing the dialog is caught and ignored.
            try {
                if (pickFileDialog != null) {
                    pickFileDialog.dismiss();
                    pickFileDialog = null;
                }
            } catch (Exception e1) {
            }
            String hint = String.format(getString(R.string.jointpage_param_uploadfile_hint), "" + uploadFiles.size(), "" + (maxFiles - uploadFiles.size()));
            showHint(mTvUploadFileHint, hint);
        }
    }

    /**
     * This is created lazily and bound through TakePhotoInvocationHandler. invoke is part
     * of that flow.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The TakePhotoImpl is wrapped by TakePhotoInvocationHandler and cached, so every
            // caller shares the one instance.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // PermissionManager checks the permissions for the TakePhoto method being invoked; the
        // type found is returned to the caller.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    // highlights the two count digits of the hint text
    public void showHint(TextView hint, String content) {
        // The span offsets are fixed, so they line up with the counts only when the formatted hint
        // puts them at indices 1 and 9; the colour is a fixed ARGB value.
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEA5504")), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEA5504")), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hint.setText(ss);
    }
}
