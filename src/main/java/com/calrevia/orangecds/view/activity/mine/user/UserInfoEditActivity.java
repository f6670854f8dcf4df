/*
 * Shows the signed-in user's profile on one screen and saves each edited item as soon as it is
 * picked. A tap on a row opens one of three things: a child editing activity, whose successful
 * result refreshes the views; a picker or bottom dialog built here; or the photo flow, where
 * TakePhoto returns an image, UploadFilePresenter uploads it and the new file ids are written into
 * the user. Before each change the current value is copied into an old* field, then the shared
 * UserBean is changed and sent through EditUserInfoPresenter with a request code.
 * showEditUserInfoResult uses that code to keep the change or restore it from the old* field. The
 * province and city lists are built once on a background thread from the cached dictionaries, and
 * the city picker can only open after that.
 */
package com.calrevia.orangecds.view.activity.mine.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.EditUserInfoPresenter;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.UploadFilePresenter;
import com.calrevia.orangecds.presenter.iface.IDataChangeNoticeListener;
import com.calrevia.orangecds.presenter.iface.IEditUserInfoView;
import com.calrevia.orangecds.presenter.iface.IUploadFileView;
import com.calrevia.orangecds.utils.ClickUtils;
import com.blankj.utilcode.util.FileUtils;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.calrevia.orangecds.view.activity.EditAddressInfoActivity;
import com.calrevia.orangecds.view.fragment.BottomDialogFragment;
import com.calrevia.orangecds.view.widget.dialog.PickPhotoDialog;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 基本信息显示编辑页面
 */
public class UserInfoEditActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, IDataChangeNoticeListener, IEditUserInfoView,
        IUploadFileView, TakePhoto.TakeResultListener, InvokeListener {


    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.iv_edit_usericon)
    CircleImageView mIvEditUserIcon; // 用户头像
    @BindView(R.id.ll_edit_usericon)
    LinearLayoutCompat mLlEditUserIcon;
    @BindView(R.id.ll_edit_username)
    LinearLayoutCompat mLlEditUserName;
    @BindView(R.id.ll_edit_userbirthday)
    LinearLayoutCompat mLlEditUserBirthday;
    @BindView(R.id.ll_edit_useraddress)
    LinearLayoutCompat mLlEditUserAddress;
    @BindView(R.id.ll_edit_useraddressinfo)
    LinearLayoutCompat mLlEditAddressInfo;    // 详细地址
    @BindView(R.id.ll_edit_startworkingtime)
    LinearLayoutCompat mLlEditStartWorkingTime;
    @BindView(R.id.ll_edit_usercompany)
    LinearLayoutCompat mLlEditUserCompany;
    @BindView(R.id.ll_edit_userposition)
    LinearLayoutCompat mLlEditUserPosition;
    @BindView(R.id.ll_edit_userfield)
    LinearLayoutCompat mLlEditUserField;
    @BindView(R.id.ll_edit_userspecial)
    LinearLayoutCompat mLlEditUserSecial;
    @BindView(R.id.ll_edit_userlabel)
    LinearLayoutCompat mLlEditUserLabel;
    @BindView(R.id.ll_edit_userinfo)
    LinearLayoutCompat mLlEditUserInfo;             // 个人简介
    @BindView(R.id.ll_edit_researchdirection)
    LinearLayoutCompat mLlEditResearchdirection;    // 研究方向
    @BindView(R.id.ll_edit_sex)
    LinearLayoutCompat mLlEditUserSex; // 性别的行
    @BindView(R.id.ll_edit_usercustomername)
    LinearLayoutCompat mLlEditUserCustomerName; // 客户名称
    @BindView(R.id.tv_edit_usercustomername)
    TextView mTvUserCustomerName;

    @BindView(R.id.tv_edit_username)
    TextView mTvEditUserName; // 显示的用户名
    @BindView(R.id.rg_user_sex)
    RadioGroup mRgUserSex;  // 性别的单选按钮
    @BindView(R.id.rb_user_sex_man)
    RadioButton mRbUserSexMan;
    @BindView(R.id.rb_user_sex_girl)
    RadioButton mRbUserSexGirl;
    @BindView(R.id.tv_edit_useraddress)
    TextView mTvEditUserAddress; // 显示用户地址的
    @BindView(R.id.tv_edit_addressinfo)
    TextView mTvEditAddressInfo;
    @BindView(R.id.tv_edit_userbirthday)
    TextView mTvEditUserBirthday; // 显示出生年月

    @BindView(R.id.tv_edit_startworkingtime)
    TextView mTvEditStartWorkingTime; // 显示从事工作的时间

    @BindView(R.id.tv_edit_userinfo)
    TextView mTvEditUserInfo;
    @BindView(R.id.tv_edit_userlabel)
    TextView mTvEditUserLabel;
    @BindView(R.id.tv_edit_usercompany)
    TextView mTvEditUserCompany;
    @BindView(R.id.tv_edit_userposition)
    TextView mTvEditUserPosition;
    @BindView(R.id.tv_edit_userfield)
    TextView mTvEditUserField;
    @BindView(R.id.tv_edit_userspecial)
    TextView mTvEditUserSecial;
    @BindView(R.id.tv_edit_researchdirection)
    TextView mTvEditResearchdirection;


    /**
     * These hold the same dictionary lists passed to the bottom dialog, so onDataChanged can read
     * the isCheck flags on those objects after the dialog reports a change.
     */
    private List<DicBean> fieldOptions = null;
    private List<DicBean> specialtyOptions = null;
    /**
     * Taken from InfoConst.getCurrentUser in initView and changed in place before every update;
     * most methods use it without a null check, so they rely on that user being present.
     */
    private UserBean user;
    /**
     * The previous gender code, used to restore a failed gender update; onCheckedChanged sets it
     * to -1 when the stored gender does not parse as an integer.
     */
    private int oldGender = -1;
    /**
     * Written once by loadAddressData on a worker thread and read on the main thread; volatile
     * makes a non-null value visible there, and the address click uses null to mean the lists are
     * not ready yet.
     */
    private volatile List<DicBean> provinces;
    /**
     * Each old* field holds the value an update replaced and is read back only when
     * showEditUserInfoResult reports that update failed; oldDate serves both the birthday and the
     * working-time updates.
     */
    private String   oldProvinceCode;
    private String   oldCityCode;
    private String   oldIndustry;
    private String   oldIndustryField;
    private Date     oldDate;
    private String   oldDesign;
    private String   oldDesignType;
    private String   oldAvatar;
    private String   oldCustomerPhoto;
    private String   tempText;
    /* 保存新用户信息的 */
    private EditUserInfoPresenter   editPresenter = new EditUserInfoPresenter(this);
    /* 上传图片的Presenter */
    private UploadFilePresenter     uploadPresenter = new UploadFilePresenter(this);
    /**
     * At most one bottom dialog is kept; the field and specialty rows dismiss the earlier one
     * before showing a new one.
     */
    private BottomDialogFragment    bottomDialog;
    private PickPhotoDialog         photoDialog;
    /* 时间的选择 */
    private TimePickerView timePicker;
    /**
     * Second picker level: entry i lists the city names for entry i of provinces, so the two lists
     * must be replaced together.
     */
    private List<List<String>>      cityNames   = new ArrayList<>();
    private TakePhotoHelper         takePhotoHelper;
    /**
     * The picked image, possibly renamed, kept from onTakeSuccess until showUploadedFiles deletes
     * it after a successful upload.
     */
    private File                    photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and given the saved bundle before super.onCreate, so its state is
        // back in place before the base activity's own setup runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Mirrors onCreate: TakePhoto writes its own state into the bundle, so onCreate can hand
        // it back after the activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTakeSuccess(TResult result) {
        // Only the first image is used; a null or empty result, or a null first entry, ends here
        // without uploading.
        List<TImage> images = result.getImages();
        if (images == null || images.size() <= 0 || images.get(0) == null) {
            return;
        }
        photoFile = new File(images.get(0).getOriginalPath());
        LogUtils.e("takeSuccess", "" + images.get(0));
        // The path can name a file that no longer exists, so existence is checked before anything
        // is renamed or uploaded.
        if (!photoFile.exists()) {
            ToastUtils.showShort("裁剪图片出错，文件不存在");
            return;
        }
        // Names longer than 50 characters are shortened by InfoConst.truncateFileName; if the
        // rename fails, the file keeps its long name and is uploaded as it is.
        if (photoFile.getName().length() > 50) {
            // 进行文件名截取.
            String newFileName = InfoConst.truncateFileName(photoFile.getParent(), photoFile.getName());
            if (FileUtils.rename(photoFile, newFileName)) {
                photoFile = new File(photoFile.getParent(), newFileName);
            }
        }
        // The upload goes under the single key "file"; its result comes back in showUploadedFiles,
        // or in onUploadError on failure.
        Map<String, File> photos = new TreeMap<>();
        photos.put("file", photoFile);
        uploadPresenter.uploadSilently(photos);
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        // Failures and cancels are only logged; no toast is shown and nothing is uploaded.
        LogUtils.e(simpleName, "Take Fail = " + msg);
    }

    @Override
    public void onTakeCancel() {
        LogUtils.e(simpleName, "Take 操作取消");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks PermissionManager whether the requested TakePhoto method may run now; a WAIT answer
        // means a permission request is pending, so the parameters are kept for
        // onRequestPermissionsResult to pass on.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.pendingInvokeParam = invokeParam;
        }
        return type;
    }


    //////////// TakePhoto 相关代码 start /////////////////////
    private TakePhoto takePhoto;

    private InvokeParam pendingInvokeParam;

    /**
     * Built lazily on first use and then reused; the TakePhotoImpl is bound through
     * TakePhotoInvocationHandler, with this activity passed as the InvokeListener whose invoke
     * reports the permission state.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // pendingInvokeParam is set only by invoke on a WAIT result, so it can still be
        // null here when nothing was waiting.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager turns the raw grant arrays into a permission type, and
        // handlePermissionsResult gets that type together with the parameters saved by invoke.
        PermissionManager.handlePermissionsResult(this, type, pendingInvokeParam, this);
    }

    //////////// TakePhoto 相关代码 end  ////////////////////////


    @Override
    public void showProjectInfosMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showUploadedFiles(List<FileInfoBean> list) {
        // Only the first uploaded file is used, and an empty or null list changes nothing.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            // The current ids are saved first, so a failed 10000 update can restore both of them
            // in showEditUserInfoResult.
            oldAvatar = user.getAvatarPhotos();
            oldCustomerPhoto = user.getCustomerPhoto();
            user.setAvatarPhotos(list.get(0).getSafeId());
            // 修改用户的头像
            user.setCustomerPhoto("" + list.get(0).getId());
            // The local file is deleted right after the update is sent, without waiting for the
            // update's result.
            editPresenter.updateUserInfo(user, 10000);
            user.setAvatarPhotos(list.get(0).getSafeId());
            if (FileUtils.isFileExists(photoFile)) {
                FileUtils.delete(photoFile);
            }

        }
    }

    @Override
    public void onUploadError(String errorMsg) {
        // A failed upload leaves the user untouched, because ids are written only in
        // showUploadedFiles.
        ToastUtils.showShort("上传失败，请检查网络设置。");
    }

    @Override
    public void onUploadProgress(File file, long uploadSize, long totalSize, float uploadPercent, int totalFiles, int curFilePos) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfoedit;
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.ib_left, R.id.ll_edit_username, R.id.ll_edit_useraddress,
            R.id.ll_edit_useraddressinfo, R.id.ll_edit_startworkingtime, R.id.ll_edit_userposition,
            R.id.ll_edit_userfield, R.id.ll_edit_userspecial, R.id.ll_edit_userlabel, R.id.ll_edit_userinfo,
            R.id.ll_edit_userbirthday,R.id.ll_edit_researchdirection,R.id.ll_edit_usericon,
            R.id.ll_edit_usercompany,R.id.ll_edit_usercustomername,R.id.iv_edit_usericon})
    protected void onWidgetClick(View view) {
        // A row tap does one of three things: it opens a child activity with its own request code
        // from 10001 up, or it shows a picker or dialog built here, or (for the back button) it
        // hides the keyboard and closes the screen.
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.iv_edit_usericon:
                // Any earlier photo dialog is closed first, so at most one is open.
                if (photoDialog != null) {
                    photoDialog.dismiss();
                    photoDialog = null;
                }
                // With an avatar set, the dialog is built in mode 1, otherwise in mode 0; both
                // listeners handle the same three actions in the same way.
                if (user != null && !StringUtils.isEmpty(user.getAvatarPhotos())) {
                    photoDialog = new PickPhotoDialog(this, 1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Repeated fast taps are dropped and leave the dialog open.
                            if (ClickUtils.isFastClick())
                                return;
                            switch (v.getId()) {
                                case R.id.tv_maxphoto: // 最大图片
                                    PhotoImageActivity.start(UserInfoEditActivity.this, "https://files.example/filestorage/download-s/" + user.getAvatarPhotos());
                                    break;
                                case R.id.tv_pickphoto: // 从相册选择
                                    // Without storage permission the tap only starts the
                                    // permission request and the dialog closes; the gallery is not
                                    // opened by this tap.
                                    if (!hasSdCardPermission()) {
                                        requestSDCardTask();
                                    } else {
                                        // Compression is turned off before the source is opened;
                                        // the chosen image then comes back through onTakeSuccess.
                                        takePhotoHelper.setCompressEnabled(false);
                                        takePhotoHelper.onSourceClick(v, getTakePhoto());
                                    }
                                    break;
                                case R.id.tv_takephoto: // 拍照
                                    if (!hasCameraPermission()) {
                                        requestCameraTask();
                                    } else {
                                        //调用TakePhoto容器
                                        takePhotoHelper.setCompressEnabled(false);
                                        takePhotoHelper.onSourceClick(v, getTakePhoto());
                                    }
                                    break;
                            }
                            // Every handled tap closes the dialog, including one that only asked
                            // for permission.
                            photoDialog.dismiss();
                            photoDialog = null;

                        }
                    });
                } else {
                    photoDialog = new PickPhotoDialog(this, 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick())
                                return;
                            switch (v.getId()) {
                                case R.id.tv_maxphoto: // 最大图片
                                    PhotoImageActivity.start(UserInfoEditActivity.this, "https://files.example/filestorage/download-s/" + user.getAvatarPhotos());
                                    break;
                                case R.id.tv_pickphoto: // 从相册选择
                                    if (!hasSdCardPermission()) {
                                        requestSDCardTask();
                                    } else {
                                        takePhotoHelper.setCompressEnabled(false);
                                        takePhotoHelper.onSourceClick(v, getTakePhoto());
                                    }
                                    break;
                                case R.id.tv_takephoto: // 拍照
                                    if (!hasCameraPermission()) {
                                        requestCameraTask();
                                    } else {
                                        //调用TakePhoto容器
                                        takePhotoHelper.setCompressEnabled(false);
                                        takePhotoHelper.onSourceClick(v, getTakePhoto());
                                    }
                                    break;
                            }
                            photoDialog.dismiss();
                            photoDialog = null;

                        }
                    });
                }
                photoDialog.show();
                break;
            case R.id.ll_edit_username:
                Intent intentToUserName = new Intent(this, EditUserNameActivity.class);
                // Request codes from 10001 up make onActivityResult refresh the screen when the
                // child returns RESULT_OK.
                startActivityForResult(intentToUserName, 10001);
                break;
            case R.id.ll_edit_userbirthday:
                // The tag travels with the view into the picker: 0 selects the birthday and 1
                // selects the start of work in onTimeSelect.
                view.setTag(0);
                selectTime(view);
                break;
            case R.id.ll_edit_useraddress:

                // Without the cached dictionaries the address cannot be shown, so this tap only
                // starts loading them and the picker is not shown.
                if (!InfoConst.hasTechList()) {
                    ToastUtils.showShort("数据缓存中！");
                    HomePresenter homePresenter = new HomePresenter(this);
                    homePresenter.loadDictionaries();
                    return;
                }
                // The dictionaries are present but the picker lists are not built yet; they are
                // built on a worker thread, and this tap shows only a toast.
                if (provinces == null) { // 没有请求成功，再次进行请求一次.
                    new Thread() {
                        @Override
                        public void run() {
                            loadAddressData();
                        }
                    }.start();
                    ToastUtils.showShort("数据缓存中，稍等片刻！");
                    return;
                }
                // Reached only when both dictionary and picker lists are ready.
                showCityPicker();
                break;
            case R.id.ll_edit_useraddressinfo:
                EditAddressInfoActivity.start(this, 10004);
                break;
            case R.id.ll_edit_startworkingtime:
                view.setTag(1);
                selectTime(view);
                break;
            case R.id.ll_edit_userinfo: // 用户个人简介
                EditUserInfoActivity.start(this, 10007);
                break;
            case R.id.ll_edit_userlabel:
                EditLabelsActivity.start(this, 10008);
                break;
            case R.id.ll_edit_usercompany:
                Intent intentToUserCompany = new Intent(this, EditUserCompanyActivity.class);
                startActivityForResult(intentToUserCompany, 10009);
                break;
            case R.id.ll_edit_userposition:
                Intent intentToUserPosition = new Intent(this, EditUserPositionActivity.class);
                startActivityForResult(intentToUserPosition, 10010);
                break;
            case R.id.ll_edit_researchdirection: // 研究方向的编辑
                EditUserResearchDirectionActivity.startForResult(this, 10011);
                break;
            case R.id.ll_edit_userfield: // 所属的领域
                // The field dialog needs the industry dictionary; until it has arrived, the tap
                // only shows a toast.
                if (!InfoConst.hasIndustryList()) {
                    ToastUtils.showShort("获取数据中...");
                    return;
                }
                InfoConst.applyUserChecks();
                fieldOptions = InfoConst.getIndustryList();
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                bottomDialog = null;
                // The 0 passed with the list matches the type that onDataChanged treats as the
                // field list.
                bottomDialog = new BottomDialogFragment(R.layout.fragment_fieldspecialty_dialog,
                        fieldOptions, 0, this);
                bottomDialog.show(getSupportFragmentManager(), BottomDialogFragment.class.getSimpleName());
                break;
            case R.id.ll_edit_userspecial: // 用户的专业技术
                if (!InfoConst.hasDesignList()) {
                    ToastUtils.showShort("获取数据中...");
                    return;
                }
                InfoConst.applyUserChecks();
                specialtyOptions = InfoConst.getDesignList();
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                bottomDialog = null;
                // Same flow as the field row, but with type 1, so onDataChanged treats it as the
                // specialty list.
                bottomDialog = new BottomDialogFragment(R.layout.fragment_fieldspecialty_dialog,
                        specialtyOptions, 1, this);
                bottomDialog.show(getSupportFragmentManager(), BottomDialogFragment.class.getSimpleName());
                break;
            case R.id.ll_edit_usercustomername:
                // A real-name verified user cannot change the name; refreshUserInfo also removes
                // the row's drawables in that case.
                if (user != null && user.isRealName()) {
                    ToastUtils.showShort("您已实名认证，无法修改姓名。");
                    return;
                }
                Intent intentToUserCustomerName = new Intent(this, EditUserCustomerNameActivity.class);
                startActivityForResult(intentToUserCustomerName, 10014);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // TakePhoto sees every result first, since gallery and camera results come back through
        // here as well.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // Any code from 10001 up with RESULT_OK re-reads the user into the views; a canceled child
        // screen changes nothing.
        if (requestCode >= 10001 && resultCode == RESULT_OK) {
            // 编辑页面保存成功后刷新显示
            refreshUserInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText("编辑基本信息");

        // The views are filled only when a current user exists; the gender listener is attached
        // after that fill, so checking radio buttons here does not send an update.
        user = InfoConst.getCurrentUser();
        if (user != null) {
            refreshUserInfo();
        }
        mRgUserSex.setOnCheckedChangeListener(this::onCheckedChanged);

    }

    @Override
    protected void initData() {
        // Address data needs the tech dictionary: if it is missing, it is requested here and the
        // address row retries later; if it is present, the province and city lists are built off
        // the main thread.
        if (!InfoConst.hasTechList()) {
            HomePresenter homePresenter = new HomePresenter(this);
            homePresenter.loadDictionaries();
        } else {
            new Thread() {
                @Override
                public void run() {
                    loadAddressData();
                }
            }.start();
        }
        // The photo dialog's gallery and camera actions use this helper.
        takePhotoHelper = new TakePhotoHelper();

    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before the activity goes away, so no dialog window outlives
        // it.
        if (photoDialog != null) {
            photoDialog.dismiss();
        }
        photoDialog = null;
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        bottomDialog = null;
        super.onDestroy();
    }


    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        // Hands the edit and upload presenters to the base activity as this screen's presenters.
        return new com.r.mvp.cn.presenter.Presenter[]{editPresenter, uploadPresenter};
    }

    // 用当前用户的信息刷新界面显示
    private void refreshUserInfo() {
        // An empty avatar id shows the built-in icon; otherwise the image is loaded by id, with
        // that icon as the placeholder.
        String photos = user.getAvatarPhotos();
        if (TextUtils.isEmpty(photos) || TextUtils.equals("", photos)) {
            mIvEditUserIcon.setImageResource(R.mipmap.editinfo_usericon);
        } else {
            String url = "https://files.example/filestorage/download-s/" + photos;
            ImageLoaderUtils.loadWithPlaceholder(UserInfoEditActivity.this, url, mIvEditUserIcon, R.mipmap.editinfo_usericon);
        }

        // Text is shortened by StringUtils.cutText to fixed limits: nickname 10, address 50,
        // profile 200, company 30, and title and research direction 10.
        mTvEditUserName.setText(StringUtils.cutText(user.getNickname(), 10));
        // An empty customer name leaves whatever the view already shows.
        if (!StringUtils.isEmpty(user.getCustomerName())) {
            mTvUserCustomerName.setText(user.getCustomerName());
        }
        if (user.isRealName()) {
            mTvUserCustomerName.setCompoundDrawables(null, null, null, null);
        }

        // Gender "2" checks female, "1" checks male, and anything else clears both buttons.
        if (TextUtils.equals("2", user.getCustomerGender())) {
            mRbUserSexMan.setChecked(false);
            mRbUserSexGirl.setChecked(true);
            oldGender = 2;
        } else if (TextUtils.equals("1", user.getCustomerGender())) {
            mRbUserSexMan.setChecked(true);
            mRbUserSexGirl.setChecked(false);
            oldGender = 1;
        } else {
            mRbUserSexMan.setChecked(false);
            mRbUserSexGirl.setChecked(false);
            oldGender = 1;
        }

        String provAddress = "";

        // The address is shown as the province name, then "-", then the city name, and only once
        // the tech dictionary is cached; otherwise it is blank.
        if (InfoConst.hasTechList()) {
            provAddress = InfoConst.getTechName(user.getProvinceCode(), true) + "-";
            provAddress += InfoConst.getTechName(user.getCityCode(), true);
            mTvEditUserAddress.setText(provAddress);
        } else {
            mTvEditUserAddress.setText("");
        }
        mTvEditAddressInfo.setText(StringUtils.cutText(user.getAddress(), 50));

        // 出生年月的显示
        if (user.getCustomerBirthday() != null) {
            // Dates use InfoConst.dateFormat, and a null date shows an empty field.
            String birthday = TimeUtils.date2String(user.getCustomerBirthday(), InfoConst.dateFormat);
            mTvEditUserBirthday.setText(birthday);
        } else {
            mTvEditUserBirthday.setText("");
        }
        // 从事工作的时间
        if (user.getCustomerWorkingTime() != null) {
            String workingtime = TimeUtils.date2String(user.getCustomerWorkingTime(), InfoConst.dateFormat);
            mTvEditStartWorkingTime.setText(workingtime);
        } else {
            mTvEditStartWorkingTime.setText("");
        }
        mTvEditUserInfo.setText(StringUtils.cutText(user.getPersonalProfile(), 200));
        mTvEditUserLabel.setText(StringUtils.nullToEmpty(user.getCustomerPersonalLabel()));
        mTvEditUserCompany.setText(StringUtils.cutText(user.getCustomerCompany(), 30));
        mTvEditUserPosition.setText(StringUtils.cutText(user.getPositionalTitles(), 10));
        mTvEditResearchdirection.setText(StringUtils.cutText(user.getResearchDirection(), 10));

        String fieldStr = "";

        // The stored value is a comma list of codes, and up to three of them are turned into names
        // joined with "、"; for example, "a,b,c,d" shows the names of a, b and c plus "...",
        // because a fourth code remains, while "a,b,c" shows three names without dots.
        String industryField = user.getIndustryField();
        if (!TextUtils.isEmpty(industryField) && !TextUtils.equals("", industryField)) {
            String[] split = industryField.split(",");
            String endStr = "...";
            int count = 0;
            for (; split != null && count < split.length && count < 3; count++) {
                fieldStr += InfoConst.getIndustryName(split[count].trim(), true) + "、";
            }
            // Drops the separator left after the last name.
            if (fieldStr.endsWith("、")) {
                fieldStr = fieldStr.substring(0, fieldStr.length() - 1);
            }
            // With a single code the count is 1, so no dots are added; dots need at least two
            // names shown and codes left over.
            mTvEditUserField.setText(StringUtils.nullToEmpty(count >= 2 && split.length > count ? fieldStr + endStr : fieldStr));
        } else {
            mTvEditUserField.setText("");
        }

        String desingStr = "";

        // 用户的专业技能
        String designType = user.getDesignType();
        // The specialty text is built the same way as the field text, from the comma list of
        // design-type codes.
        if (!TextUtils.isEmpty(designType) && !TextUtils.equals("", designType)) {
            String[] strings = designType.split(",");
            String endStr = "...";
            int j = 0;
            for (; strings != null && j < strings.length && j < 3; j++) {
                desingStr += InfoConst.getDesignName(strings[j].trim(), true) + "、";
            }
            if (desingStr.endsWith("、")) {
                desingStr = desingStr.substring(0, desingStr.length() - 1);
            }
            mTvEditUserSecial.setText(StringUtils.nullToEmpty(j >= 2 && strings.length > j ? desingStr + endStr : desingStr));
        } else {
            mTvEditUserSecial.setText("");
        }

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // An unknown id falls through to male (1). Female is 2, matching the values
        // refreshUserInfo reads.
        int sex = 1;
        switch (checkedId) {
            default:
            case R.id.rb_user_sex_man:
                sex = 1;
                break;
            case R.id.rb_user_sex_girl:
                sex = 2;
                break;
        }
        int oldGender = -1;
        // A null or non-numeric stored gender fails the parse and leaves -1 as the value to
        // restore.
        try {
            oldGender = Integer.parseInt(user.getCustomerGender());
        } catch (Exception e) {
        }
        this.oldGender = oldGender;
        // The user is changed before the request, so a failed result must put oldGender back.
        user.setCustomerGender(sex + "");
        editPresenter.updateUserInfo(user, 10002);
    }

    private void showCityPicker() {

        // options1 indexes provinces, and options2 indexes the city list at the same position in
        // cityNames.
        OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Display text of the picked entries, used only for the fallback lookups when a
                // DicBean is missing.
                String opt1 = provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "";
                String opt2 = cityNames.size() > 0 && cityNames.get(options1).size() > 0 ? cityNames.get(options1).get(options2) : "";
                // The previous codes are kept so a failed 10003 update can restore them.
                oldProvinceCode = user.getProvinceCode();
                oldCityCode = user.getCityCode();
                if (provinces.get(options1) != null) {
                    user.setProvinceCode(provinces.get(options1).getCode());
                } else {
                    user.setProvinceCode(InfoConst.getTechName(opt1, false));
                }
                List<DicBean> children = provinces.get(options1) != null ? provinces.get(options1).getChildList() : null;
                // The city code comes from the province's child at the picked index when that
                // child exists; otherwise getTechName is called with the city's display text and
                // false.
                if (children != null && options2 < children.size() && children.get(options2) != null) {
                    user.setCityCode(children.get(options2).getCode());
                } else {
                    user.setCityCode(InfoConst.getTechName(opt2, false));
                }
                editPresenter.updateUserInfo(user, 10003);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        // provinces and cityNames must line up index by index, which loadAddressData keeps by
        // building both from one list.
        pvOptions.setPicker(provinces, cityNames);
        pvOptions.show();
    }

    private void selectTime(View view) {

        // A picker left from an earlier tap is dismissed, so only one exists.
        if (timePicker != null) {
            timePicker.dismiss();
            timePicker = null;
        }

        // Only the year, month and day columns are shown (the setType flags), and the picker runs
        // in dialog mode.
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // v is the row passed to show, whose tag the click handler set; any value other
                // than 0 is treated as the start of work.
                int type = (int) v.getTag();
                if (type == 0) {
                    // oldDate holds the replaced date, so a failed 10005 or 10006 update can
                    // restore it.
                    oldDate = user.getCustomerBirthday();
                    user.setCustomerBirthday(date);
                    editPresenter.updateUserInfo(user, 10005);
                } else {
                    oldDate = user.getCustomerWorkingTime();
                    user.setCustomerWorkingTime(date);
                    editPresenter.updateUserInfo(user, 10006);
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).build();

        // In dialog mode the picker's container is stretched to full width at the bottom, with a
        // slide animation and light dimming.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }

        // The view passed here is what onTimeSelect receives, which is how its tag reaches that
        // callback.
        timePicker.show(view);

    }

    /**
     * 拿到这个传输过来的省市
     */
    private synchronized void loadAddressData() {
        // The method is synchronized and does nothing once provinces is set, so the initial load
        // and a click-started load never build the lists twice.
        if (provinces == null) {
            List<DicBean> list = InfoConst.getTechList();
            // 城市信息点集合
            List<List<String>> names = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {// 遍历省份
                List<String> cityList = new ArrayList<>();// 该省的城市列表（第二级）
                // A province with no child list gets an empty city list, so both lists keep the
                // same length.
                for (int c = 0; list.get(i).getChildList() != null && c < list.get(i).getChildList().size(); c++) {// 遍历该省份的所有城市
                    String CityName = list.get(i).getChildList().get(c).getName();
                    cityList.add(CityName);// 添加城市
                }
                names.add(cityList);
            }
            // cityNames is written before the volatile provinces, so any thread that sees
            // provinces as non-null also sees the matching cityNames.
            cityNames = names;
            provinces = list;
        }
    }

    @Override
    public void showEditUserInfoResult(String tag, int requestCode, boolean  msg) {
        // Only the "ACTION_EDIT_SUCCESS" tag is handled, and msg tells whether the update
        // succeeded. Every update changes user before it is sent. A false result puts back the
        // saved old values (and refreshes the screen for gender, field and specialty), and a true
        // one shows a toast and refreshes the screen. Codes: 10000
        // avatar, 10002 gender, 10003 address, 10005 birthday, 10006 working time, 10012 field,
        // 10013 specialty.
        if (TextUtils.equals(tag, "ACTION_EDIT_SUCCESS")) {
            if (requestCode == 10000) { // 修改用户的头像
                if (!msg) {
                    // On failure the avatar and photo ids go back to their previous values; the
                    // views still show the old image, because they are refreshed only on success.
                    this.user.setAvatarPhotos(oldAvatar);
                    this.user.setCustomerPhoto(oldCustomerPhoto);
                    oldAvatar = "";
                } else {
                    ToastUtils.showShort("头像修改成功！");
                    refreshUserInfo();
                }

            } else if (requestCode == 10003) {// 修改用户地址信息
                if (!msg) {// 如果不成功
                    // The address views were not changed before the request, so restoring the user
                    // is enough here.
                    user.setProvinceCode(oldProvinceCode);
                    user.setCityCode(oldCityCode);
                } else {
                    ToastUtils.showShort("地址信息修改成功！");
                    refreshUserInfo();
                }
            } else if (requestCode == 10002) {// 修改用户的性别信息
                if (!msg) {
                    user.setCustomerGender(oldGender + "");
                    // The listener is removed while the old gender is drawn back into the radio
                    // buttons; otherwise setChecked would call onCheckedChanged and send another
                    // update.
                    mRgUserSex.setOnCheckedChangeListener(null);
                    refreshUserInfo();
                    mRgUserSex.setOnCheckedChangeListener(this::onCheckedChanged);
                } else {
                    ToastUtils.showShort("性别信息修改成功！");
                    refreshUserInfo();
                }
            } else if (requestCode == 10005) { // 修改用户的出生日期
                if (!msg) {
                    user.setCustomerBirthday(oldDate);
                } else {
                    ToastUtils.showShort("生日信息修改成功！");
                    refreshUserInfo();
                }
            } else if (requestCode == 10006) { // 开始工作时间的修改
                if (!msg) {
                    user.setCustomerWorkingTime(oldDate);
                } else {
                    ToastUtils.showShort("开始工作时间修改成功！");
                    refreshUserInfo();
                }
            } else if (requestCode == 10012) {// 所属领域的修改
                if (!msg) {
                    // A failed field update refreshes the views, because onDataChanged already
                    // wrote the new names into the field view.
                    user.setIndustry(oldIndustry);
                    user.setIndustryField(oldIndustryField);
                    refreshUserInfo();
                } else {
                    ToastUtils.showShort("领域方向修改成功！");
                    refreshUserInfo();
                }
            } else if (requestCode == 10013) { // 专业技能的修改
                if (!msg) {
                    // As with the field, the specialty view already holds the new names, so it is
                    // redrawn from the restored values.
                    user.setDesign(oldDesign);
                    user.setDesignType(oldDesignType);
                    refreshUserInfo();
                } else {
                    ToastUtils.showShort("专业技能修改成功！");
                    refreshUserInfo();
                }
            }
        }
    }

    @Override
    public void showError(String tag, int requestCode, String errMsg) {
        // Errors from either presenter are shown as a toast with the message text.
        ToastUtils.showShort("" + errMsg);
    }


    @Override
    public void onDataChanged(int type) {
        // Type 0 comes from the field dialog; any other value is treated as the specialty dialog.
        if (type == 0) { //  对应领域的

            if (fieldOptions != null) {
                List<DicBean> checkedList = new ArrayList<>();
                // checkedList receives the checked second-level items in order, while join holds
                // the codes of the first-level items that have any checked child, each followed by
                // a comma.
                String join = joinCheckedCodes(fieldOptions, checkedList);
                String showStr = "";
                // 进行截取2个，如果大于两个，就是后面加上3个点。

                int count = 0;
                // Only the first two names are shown, and a third checked item adds "..." after
                // them; with A, B and C checked this gives "A、B、...", while with only A and B it
                // gives "A、B" after the trailing separator is removed.
                for (int i = 0; i < checkedList.size(); i++) {
                    if (count >= 2) {
                        showStr = showStr + "...";
                        break;
                    }
                    showStr = showStr + checkedList.get(i).getName() + "、";
                    count++;
                }
                if (StringUtils.isEmpty(showStr) || !showStr.endsWith("、")) {

                } else {
                    showStr = showStr.substring(0, showStr.length() - 1);
                }
                mTvEditUserField.setText(StringUtils.nullToEmpty(showStr));
                // 进行的二级 选项的选取
                String deciCodes = ""; // 二级代码
                // Items with an empty code add nothing; the others build a list such as "c1,c2,"
                // that ends with a comma.
                for (int i = 0; i < checkedList.size(); i++) {
                    if (TextUtils.isEmpty(checkedList.get(i).getCode()) || TextUtils.equals("", checkedList.get(i).getCode())) {
                        checkedList.get(i).getName();
                    } else {
                        deciCodes = deciCodes + checkedList.get(i).getCode() + ",";
                    }
                }
                // Example: parent P1 with checked children c1 and c2, and parent P2 with checked
                // child c3, give join "P1,P2," and deciCodes "c1,c2,c3,", and both go through
                // trimTrailingComma.
                String oneCode = InfoConst.trimTrailingComma(join);
                String secondCode = InfoConst.trimTrailingComma(deciCodes);
                // The old values are saved so a failed 10012 update can restore them.
                oldIndustry = user.getIndustry();
                oldIndustryField = user.getIndustryField();
                user.setIndustry(oneCode);
                user.setIndustryField(secondCode);
                editPresenter.updateUserInfo(user, 10012);
            }

        } else { // 关于专业的,也就是专业技能的
            // Same steps as the field branch, but it writes design and design type and sends
            // request 10013.
            if (specialtyOptions != null) {
                List<DicBean> checkedList = new ArrayList<>();
                String join = joinCheckedCodes(specialtyOptions, checkedList);
                String showStr = "";
                // 进行截取2个，如果大于两个，就是后面加上3个点。

                int count = 0;
                for (int i = 0; i < checkedList.size(); i++) {
                    if (count >= 2) {
                        showStr = showStr + "...";
                        break;
                    }
                    showStr = showStr + checkedList.get(i).getName() + "、";
                    count++;
                }
                if (StringUtils.isEmpty(showStr) || !showStr.endsWith("、")) {

                } else {
                    showStr = showStr.substring(0, showStr.length() - 1);
                }
                mTvEditUserSecial.setText(StringUtils.nullToEmpty(showStr));
                // 进行的二级 选项的选取
                String deciCodes = "";
                for (int i = 0; i < checkedList.size(); i++) {
                    if (TextUtils.isEmpty(checkedList.get(i).getCode()) || TextUtils.equals("", checkedList.get(i).getCode())) {
                        checkedList.get(i).getName();
                    } else {
                        deciCodes = deciCodes + checkedList.get(i).getCode() + ",";
                    }
                }
                // 拿到每次点击的专业技术的第一级代码和第二级的代码
                String oneCode = InfoConst.trimTrailingComma(join);
                String secondCode = InfoConst.trimTrailingComma(deciCodes);
                oldDesign = user.getDesign();
                oldDesignType = user.getDesignType();
                user.setDesign(oneCode);
                user.setDesignType(secondCode);
                editPresenter.updateUserInfo(user, 10013);
            }
        }
    }

    // 收集选中的二级项，返回含有选中项的一级代码（逗号结尾）
    private String joinCheckedCodes(@org.jetbrains.annotations.Nullable List<DicBean> list, @NonNull List<DicBean> checkedList) {
        // list is used without a null check, so callers test it first, as onDataChanged does.
        StringBuffer sb = new StringBuffer();
        boolean check = false;
        for (int i = 0; i < list.size(); i++) {
            check = false;
            List<DicBean> chList = list.get(i).getChildList();
            // A parent's code is added once if at least one child is checked, however many are; a
            // null child list counts as none checked.
            for (int j = 0; chList != null && j < chList.size(); j++) {
                if (chList.get(j).isCheck()) {
                    check = true;
                    checkedList.add(chList.get(j));
                }
            }
            if (check) {
                sb.append(list.get(i).getCode() + ",");
            }
        }
        return sb.toString();
    }

    @Override
    protected void initImmersionBar() {
        // The toolbar gets status-bar padding, and the keyboard pans the window instead of
        // resizing it.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
    }

    /**
     * Opens this screen with no result expected; the edits are saved as they happen and are not
     * returned to the caller.
     */
    public static void start4(@NonNull Context context) {
        Intent intent = new Intent(context, UserInfoEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    public <M> void onDataUpdated(String tag, M data) {
    }

    @Override
    public void showLoading(String tag, boolean show) {
    }
}
