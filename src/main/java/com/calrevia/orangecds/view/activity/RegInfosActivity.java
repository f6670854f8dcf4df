/*
 * Collects a new user's name, company, industry fields and the optional position, email and
 * avatar, then saves them through RegInfosPresenter. On commit, checkInput first copies the text
 * boxes into fields. If a new avatar was picked, it is uploaded first, and showUploadedFiles
 * passes its id on to saveUserInfo; otherwise saveUserInfo runs at once. showRegInfoResult writes
 * the saved values into the cached current user and finishes with RESULT_OK, while back, skip and
 * the left icon finish with RESULT_CANCELED. The avatar is chosen through a TakePhoto instance
 * wrapped for permission checks, and the industry choices come from a bottom dialog that reports
 * back through onDataChanged.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.RegInfosPresenter;
import com.calrevia.orangecds.presenter.UploadFilePresenter;
import com.calrevia.orangecds.presenter.iface.IDataChangeNoticeListener;
import com.calrevia.orangecds.presenter.iface.IRegInfosView;
import com.calrevia.orangecds.presenter.iface.IUploadFileView;
import com.calrevia.orangecds.utils.FilterUtil;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.view.fragment.BottomDialogFragment;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;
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
import java.util.List;
import java.util.Map;
import java.util.TreeMap;


/**
 *完善用户基本信息
 *1.必填项 用户姓名 ，公司名称，行业领域
 *2.选填项 用户头像，邮箱，职位
 *3.选择了新头像时，先上传头像文件获取其id，再保存所有信息。
 * */
public class RegInfosActivity extends BaseActivity implements IDataChangeNoticeListener,
        IRegInfosView, IUploadFileView,TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.civ_usericon)
    CircleImageView mCivUserIcon;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_field)
    EditText mEtFields;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_position)
    EditText mEtPosition;
    @BindView(R.id.et_email)
    EditText mEtMail;

    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Label for the required name field; initData colours its leading asterisk through
     * setHintSpan.
     */
    @BindView(R.id.tv_contact_hint)
    TextView mTvNameHint;
    @BindView(R.id.tv_field_hint)
    TextView mTvFieldHint;
    @BindView(R.id.tv_company_name_hint)
    TextView mTvCompanyNameHint;
    @BindView(R.id.tv_description_title)
    TextView mTvDescriptionTitle;

    /**
     * At most one dialog exists at a time, because showLoading dismisses the old one before it
     * creates a new one.
     */
    private LoginProgressDialog progressDialog;
    /**
     * Both presenters are given to the base class through getPresenters.
     */
    private RegInfosPresenter regInfosPresenter = new RegInfosPresenter(this);
    private UploadFilePresenter uploadFilePresenter=new UploadFilePresenter(this);

    /**
     * safeId stays null unless an avatar upload succeeds, so a save without a new avatar sends a
     * null avatar id. The other four strings are filled only by checkInput.
     */
    private String safeId,name,companyName,position,mail; //头像安全id,姓名,公司,职位,邮箱
    //头像文件
    private FileInfoBean avatarFile;

    // 行业领域
    private List<DicBean> fieldList = null;

    //头像编辑相关
    private PickPhotoDialog photoDialog;
    /**
     * Created lazily by getTakePhoto, because onCreate needs it before the base class sets up the
     * views.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the call that is waiting for permission, so it can be resumed in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    /**
     * Created in initListener; the photo option handlers use it.
     */
    private TakePhotoHelper takePhotoHelper;


    /**
     * 启动
     * @param requestCode 从activity启动，返回用
     */
    public static void start(Activity activity,int requestCode){
        Intent intent = new Intent(activity, RegInfosActivity.class);
        // The caller receives RESULT_OK after a successful save, and RESULT_CANCELED after skip or
        // back.
        activity.startActivityForResult(intent, requestCode);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_reginfos;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() { // 初始化数据
        mTvTitle.setText("完善基本信息");

        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        // The back icon is hidden but still in the layout; its click case in onWidgetClick stays
        // reachable only if it is made visible.
        mIbLeftBack.setVisibility(View.INVISIBLE);

        mTvRight.setText("跳过");
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_orange_text));
        mTvRight.setVisibility(View.VISIBLE);

        //按角色类型显示说明
        if (InfoConst.getCurrentUser() != null) {
            // The role type is compared as the string "4", and a null role type falls into the
            // else branch. With no cached user, the first text is used.
            if (StringUtils.equals("4", InfoConst.getCurrentUser().getRoleType())) {
                mTvDescriptionTitle.setText("完善您的信息，将为你推荐定制化方案");
            } else {
                mTvDescriptionTitle.setText("完善您的信息，将为您精准推送平台优质项目");
            }
        } else {
            mTvDescriptionTitle.setText("完善您的信息，将为你推荐定制化方案");
        }

        //必填项提示文字
        setHintSpan(mTvNameHint, "*姓名");
        // Each required label begins with an asterisk, which setHintSpan colours differently from
        // the rest of the text.
        setHintSpan(mTvCompanyNameHint, "*企业名称");
        setHintSpan(mTvFieldHint, "*行业领域");

        //控件过滤器，禁止输入表情并限制长度
        mEtName.setFilters(new InputFilter[]{FilterUtil.createToastFilter(
                this,
                "无法输入表情！",
                "[\uD83C\uDC00-\uD83C\uDFFF]"
                        + "|[\uD83D\uDC00-\uD83D\uDFFF]"
                        + "|[☀-⟿]"),
                new InputFilter.LengthFilter(10)});
        // All four inputs share the same filter pattern and toast text; only the length cap
        // differs: name 10, company 30, position 10, email 50 characters.
        mEtCompanyName.setFilters(new InputFilter[]{FilterUtil.createToastFilter(
                this,
                "无法输入表情！",
                "[\uD83C\uDC00-\uD83C\uDFFF]"
                        + "|[\uD83D\uDC00-\uD83D\uDFFF]"
                        + "|[☀-⟿]"),
                new InputFilter.LengthFilter(30)});
        mEtPosition.setFilters(new InputFilter[]{FilterUtil.createToastFilter(
                this,
                "无法输入表情！",
                "[\uD83C\uDC00-\uD83C\uDFFF]"
                        + "|[\uD83D\uDC00-\uD83D\uDFFF]"
                        + "|[☀-⟿]"),
                new InputFilter.LengthFilter(10)});
        mEtMail.setFilters(new InputFilter[]{FilterUtil.createToastFilter(
                this,
                "无法输入表情！",
                "[\uD83C\uDC00-\uD83C\uDFFF]"
                        + "|[\uD83D\uDC00-\uD83D\uDFFF]"
                        + "|[☀-⟿]"),
                new InputFilter.LengthFilter(50)});


        //缓存中有用户头像时加载头像
        if(InfoConst.getCurrentUser() != null && !StringUtils.isEmpty(InfoConst.getCurrentUser().getAvatarPhotos())){
            // The preview is built only from the cached avatar id; a newly picked avatar replaces
            // it later in onTakeSuccess.
            String largeUrl= "https://files.example/filestorage/download-s/" +InfoConst.getCurrentUser().getAvatarPhotos();
            ImageLoaderUtils.loadWithPlaceholder(this,largeUrl,mCivUserIcon);
        }

    }

    public void initToolbar() {

    }

    @Override
    protected void initListener() { //初始化监听器
        //加载字典数据
        if(!InfoConst.hasDesignList()){
            // Dictionaries are loaded only when not already cached; the industry click checks the
            // cache again before opening its dialog.
            HomePresenter homePresenter = new HomePresenter(this);
            homePresenter.loadDictionaries();
        }

        // Must exist before any photo dialog option is clicked, because both handlers call it
        // without a null check.
        takePhotoHelper=new TakePhotoHelper();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back ends the page as a cancel, just like skip, without saving anything.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
                finish();
                return true;
            }

        return super.onKeyDown(keyCode, event);
    }



    @OnClick({R.id.ib_left,R.id.btn_commit,R.id.civ_usericon,R.id.tv_right,R.id.et_field})
    @Override
    protected void onWidgetClick(View v) {
        // Each case ends the activity, opens a dialog or starts the save flow; et_field is handled
        // here, so tapping the industry box opens a picker rather than relying on typing.
        switch (v.getId()){

            //点击左侧图标，则直接退出当前页面
            case R.id.ib_left:
                setResult(RESULT_CANCELED);
                finish();
                break;
            //头像一直可以点击。
            case R.id.civ_usericon:

                // Any open photo dialog is dismissed first, so repeated taps do not stack dialogs.
                if(photoDialog!=null){
                    photoDialog.dismiss();
                    photoDialog=null;
                }

                // Mode 0 offers only pick and take, used when no new avatar was chosen and no
                // cached avatar id exists. Mode 1 adds the enlarged preview. This reads the
                // current user without a null check.
                if(avatarFile==null  && StringUtils.isEmpty(InfoConst.getCurrentUser().getAvatarPhotos())){
                    photoDialog = new PickPhotoDialog(this, 0, (view) -> {
                        this.handlePhotoOption(view);
                    });
                } else{
                    photoDialog = new PickPhotoDialog(this, 1, (view) -> {
                        this.handlePhotoOptionWithPreview(view);
                    });
                }
                photoDialog.show();
                break;
            case R.id.btn_commit:
                //检查输入框内容。
                if (checkInput()) {
                    //上传图片文件后自动保存信息
                    if (avatarFile != null) {
                        Map<String, File> fileMap = new TreeMap<>(); //按照key的自然顺序排序
                        // The picked file can disappear between choosing it and committing, so
                        // this check stops the upload before it starts.
                        if(!avatarFile.getOldFile().exists()){
                            ToastUtils.showShort("头像文件不存在，请检查是否被删除！");
                            return;
                        }
                        fileMap.put("file", avatarFile.getOldFile());
                        // The blocking dialog stays up until showUploadedFiles or onUploadError
                        // hides it.
                        showLoading("照片上传中...", true);
                        // The save is not called here; it continues in showUploadedFiles once the
                        // upload returns.
                        uploadFilePresenter.uploadSilently(fileMap); //开始上传
                    }else{
                        //直接保存信息
                        saveUserInfo();
                    }
                }
                break;
            case R.id.et_field:
                //弹出底部行业领域选择框
                if(!InfoConst.hasIndustryList()){
                    //加载字典数据
                    HomePresenter homePresenter = new HomePresenter(this);
                    // The picker is not opened on this tap; the user has to tap again once the
                    // dictionaries have loaded.
                    homePresenter.loadDictionaries();
                    ToastUtils.showShort("获取数据中...");
                    return;
                }
                // 打开行业领域BottomDialogFragment
                InfoConst.applyUserChecks();
                // fieldList is set only here, so onDataChanged and saveUserInfo see the selections
                // only after the picker has been opened at least once.
                fieldList =InfoConst.getIndustryList();
                BottomDialogFragment fragmentReg =
                        new BottomDialogFragment(R.layout.fragment_fieldspecialty_dialog,
                                fieldList, 0, this);
                // The fragment reports back through onDataChanged; only dataType 0 is handled
                // there.
                fragmentReg.show(getSupportFragmentManager(), BottomDialogFragment.class.getSimpleName());
                break;
            case R.id.tv_right:
                //跳过
                setResult(RESULT_CANCELED);
                finish();

                break;
            default:
                break;

        }
    }


    /**
     * 点击头像后，带预览选项弹窗选择。
     */
    private void handlePhotoOptionWithPreview(View v) {
        // If a new avatar was picked, the local file is shown; otherwise the preview loads by the
        // cached avatar id.
        switch (v.getId()) {
            case R.id.tv_maxphoto:
                if(avatarFile!=null){
                    PhotoImageActivity.start(this, avatarFile.getOldFile());
                }else{
                    String url="https://files.example/filestorage/download-s/" +InfoConst.getCurrentUser().getAvatarPhotos();
                    PhotoImageActivity.start(this, url);
                }
                break;
            case R.id.tv_pickphoto:
                // Without the permission, only the request is made; the user must choose the
                // option again after granting it.
                if (!hasSdCardPermission()) {
                    requestSDCardTask();
                } else {
                    //打开图库
                    takePhotoHelper.onSourceClick(v, getTakePhoto());
                }
                break;
            case R.id.tv_takephoto:
                if (!hasCameraPermission()) {
                    requestCameraTask();
                } else {
                    takePhotoHelper.onSourceClick(v, getTakePhoto());
                }
                break;
            default:
                break;

        }
        // The dialog is dismissed after every option, including the default case.
        photoDialog.dismiss();
        photoDialog = null;

    }

    private void handlePhotoOption(View v) {
        switch (v.getId()) {
            case R.id.tv_pickphoto:
                if (!hasSdCardPermission()) {
                    requestSDCardTask();
                } else {
                    //打开图库
                    takePhotoHelper.onSourceClick(v, getTakePhoto());
                }
                break;
            case R.id.tv_takephoto:
                if (!hasCameraPermission()) {
                    requestCameraTask();
                } else {
                    takePhotoHelper.onSourceClick(v, getTakePhoto());
                }
                break;
            default:
                break;
        }
        photoDialog.dismiss();
        photoDialog = null;
    }



    /**
     * 检测输入 等情况。
     */
    private boolean checkInput() {
        // The values are stored in fields so that saveUserInfo can use them after an asynchronous
        // upload, which means checkInput must run before any save.
        name =mEtName.getText().toString();
        companyName =mEtCompanyName.getText().toString();
        position=mEtPosition.getText().toString();
        mail=mEtMail.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort(getString(R.string.reg_name_hint));
            return false;
        } else if (StringUtils.isEmpty(companyName)) {
            ToastUtils.showShort(getString(R.string.reg_company_name_hint));
            return false;
        } else if (StringUtils.isEmpty(mEtFields.getText().toString())) {
            ToastUtils.showShort(getString(R.string.reg_field_hint));
            return false;
        } else if (!StringUtils.isEmpty(mail) && !RegexUtils.isEmail(mail)) { //邮箱非空时校验格式
            ToastUtils.showShort(getString(R.string.reg_mail_hint_error));
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        if(photoDialog!=null){
            photoDialog.dismiss();
            photoDialog = null;
        }

        // Dismisses any progress dialog still showing so it does not outlive the activity.
        showLoading(null,false);
        super.onDestroy();
    }


    @Override
    public void showUploadedFiles(List<FileInfoBean> files) {
        //只处理第一个文件
        if (files != null && files.size() > 0 && files.get(0) != null) {
            // Only a non-empty list whose first entry is not null reaches this line; otherwise the
            // loading dialog stays shown and nothing is saved.
            showLoading(null,false);

            // The local pick is replaced by the server's file record, and its safe id is also
            // written into the cached user.
            avatarFile=files.get(0);

            //缓存头像id
            InfoConst.getCurrentUser().setAvatarPhotos(files.get(0).getSafeId()+"");

            // saveUserInfo reads safeId, so it has to be set before the save call below.
            this.safeId=avatarFile.getSafeId();

            //保存更改的个人信息
            saveUserInfo();
        }
    }

    @Override
    public void onUploadError(String msg) {
        //上传失败
        showLoading(null,false);
        // Nothing is saved on failure; avatarFile is kept, so the next commit tries the upload
        // again.
        ToastUtils.showShort("头像上传失败，请检查网络设置！");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // TakePhoto is given the result first, because its pick and crop results come back through
        // this callback.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected com.r.mvp.cn.presenter.Presenter [] getPresenters(){return new com.r.mvp.cn.presenter.Presenter [] {regInfosPresenter, uploadFilePresenter};}


    @Override
    public void showProjectInfosMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showLoading(String content, boolean show) {
        // Calling showLoading(null, false) inside the show branch closes any earlier dialog, so
        // there is never more than one.
        if (show) {
            showLoading(null,false);
            progressDialog = new LoginProgressDialog(this,content);
            progressDialog.disableCancel();
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showError(String title, int errCode, String msg) {
        // InfoConst.getErrorMessage turns the code and the server message into the toast text.
        ToastUtils.showShort(InfoConst.getErrorMessage(errCode, msg));
    }

    @Override
    public <M> void onDataUpdated(String key, M data) {

    }

    /**
     * BottomDialog选择后，数据传递回调。
     */
    @Override
    public void onDataChanged(int dataType) {
        // Lists the checked child fields, at most two names. Three checks A, B, C give "A、B、" and
        // then "A、B、...", which does not end in the separator, so it is shown as is. Two checks
        // give "A、B、", which is trimmed to "A、B".
        if (dataType == 0 && fieldList != null) {
            List<DicBean> checks = new ArrayList<>();
            collectCheckedCodes(fieldList, checks);
            String names = "";
            int count = 0;
            for (int i = 0; i < checks.size(); i++) {
                // 最多显示两个领域名称
                if (count >= 2) {
                    names = names + "...";
                    break;
                }
                names = names + checks.get(i).getName() + "、";
                count++;
            }
            // 去除最后一个顿号
            String texts = !StringUtils.isEmpty(names) && names.endsWith("、")
                    ? names.substring(0, names.length() - 1) : names;
            // Only the display text is set here; saveUserInfo reads the checks again from
            // fieldList rather than from this text.
            mEtFields.setText(texts);
        }

    }


    /**
     * 拼接父节点领域网络码生成字符串
     */
    private String collectCheckedCodes(@org.jetbrains.annotations.Nullable List<DicBean> records, @NonNull List<DicBean> outs){
        // 收集行业领域
        StringBuffer checks = new StringBuffer();
        // Walks two levels. Each checked child is added to outs, and each parent with at least one
        // checked child adds its code plus a comma once. Parents P1 (children C1 checked, C2
        // checked) and P2 (none checked) give "P1," with outs [C1, C2].
        for (int i = 0; i < records.size(); i++) {
            // 是否有勾选的领域
            boolean fieldCheck = false;
            List<DicBean> children = records.get(i).getChildList();
            for (int j = 0; children != null && j < children.size(); j++) {
                if (children.get(j).isCheck()) {
                    fieldCheck = true;
                    // 领域收集
                    outs.add(children.get(j));

                }
            }
            // 选择了领域时，拼接父节点编码
            if (fieldCheck) {
                checks.append(records.get(i).getCode() + ",");
            }
        }
        return checks.toString();
    }


    /**
     * 业务 - 沉浸式问题
     */
    @Override
    protected void initImmersionBar() {
        // The toolbar is used as the title bar so its content sits below the status bar.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }


    /**
     * 最后保存信息
     */
    public void saveUserInfo(){
        // The checked children are collected again at save time. Children with an empty code are
        // skipped in the code list. With P1 and checked children C1 and C2, industryNetCode starts
        // as "P1," and field as "C1,C2,", and both then pass through trimTrailingComma.
        List<DicBean>mySelfAptitude=new ArrayList<>();
        //我的领域
        StringBuilder field=new StringBuilder();
        String industryNetCode=collectCheckedCodes(fieldList,mySelfAptitude);
        for (int i = 0; i < mySelfAptitude.size(); i++) {
            if (TextUtils.isEmpty(mySelfAptitude.get(i).getCode()) || TextUtils.equals("", mySelfAptitude.get(i).getCode())) {
                mySelfAptitude.get(i).getName();
            } else {
                field.append(mySelfAptitude.get(i).getCode() + ",");
            }
        }
        industryNetCode= InfoConst.trimTrailingComma(industryNetCode);
        String industryCode=InfoConst.trimTrailingComma(field.toString());

        //保存用户信息。
        regInfosPresenter.saveCustomerInfo(safeId, name, companyName, position, mail,industryNetCode, industryCode,
                RegInfosActivity.class.getSimpleName()+"Update");
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto must restore its saved state before super.onCreate runs, so getTakePhoto
        // creates it here ahead of the base setup.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep its pending pick state across the activity being recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    // 业务 - 拍照完成
    @Override
    public void onTakeSuccess(TResult result) {
        // The compressed path is used, not the original, and only the first image is taken.
        List<TImage> images = result.getImages();
        if (images != null && images.size() > 0 && images.get(0) != null) {
            final File originFile=new File(images.get(0).getCompressPath());
            LogUtils.e("takeSuccess", images.get(0)+"");

            //压缩后的文件不存在的情况
            if(!originFile.exists()){
                ToastUtils.showShort("裁剪图片出错，文件不存在");
                return;
            }


            //缓存图片信息
            avatarFile=new FileInfoBean();
            // A null safe id marks the avatar as not uploaded yet; commit uploads whenever
            // avatarFile is set.
            avatarFile.setSafeId(null);
            avatarFile.setOrigin(0);
            avatarFile.setOldFile(originFile);
            avatarFile.setFileName(originFile.getName());
            avatarFile.setOldFilePath(originFile.getPath());

            //加载图片
            ImageLoaderUtils.loadFile(this,originFile,mCivUserIcon);
        }
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        ToastUtils.showShort("拍照失败！");
    }

    @Override
    public void onTakeCancel() {
    }



    // ----------------------- start 权限允许相关  -----------------------------------------
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {

        // A WAIT result means a permission request is under way, so the parameters are kept for
        // onRequestPermissionsResult to resume the call.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {

        if (takePhoto == null) {
            // The TakePhoto is wrapped so that its calls first go through invoke for the
            // permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler
                    .of(this)
                    .bind(new TakePhotoImpl(this, this));
        }

        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the kept invokeParam back so the photo action that was waiting can continue once
        // permission is granted.
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
    }



    /**
     * 用户信息更改结果回调，如果更改不成功，什么保存都不做
     */
    @Override
    public void showRegInfoResult(boolean isSuccess, String imgId, String name,
                                  String companyName, String position, String mail,
                                  String industryNetCode, String industryCode) {
        // On failure the page stays open with its inputs, and the presenter is expected to report
        // the error.
        if(isSuccess){
            ToastUtils.showShort("完善信息成功！");
            //保存到缓存中
            if(InfoConst.getCurrentUser()!=null){
                // The cache is updated from the values the presenter passes back, not from this
                // activity's fields.
                InfoConst.getCurrentUser().setAvatarPhotos(imgId);
                InfoConst.getCurrentUser().setCustomerName(name);
                InfoConst.getCurrentUser().setCustomerCompany(companyName);
                InfoConst.getCurrentUser().setPositionalTitles(position);
                InfoConst.getCurrentUser().setCustomerEmail(mail);
                InfoConst.getCurrentUser().setIndustry(industryNetCode);
                InfoConst.getCurrentUser().setIndustryField(industryCode);
            }

            // RESULT_OK tells the caller, started through start, that the info was saved.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 设置部分文字的颜色
     * @param textView 控件
     * @param text 字符串
     */
    public void setHintSpan(TextView textView, String text) {
        // The first character gets one colour and the rest another, so text must be at least one
        // character long for the span at index 0 to 1.
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan charColor = new ForegroundColorSpan(Color.parseColor("#FFEA5504"));
        spannableString.setSpan(charColor, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan stringColor = new ForegroundColorSpan(Color.parseColor("#FF15223B"));
        spannableString.setSpan(stringColor, 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Upload progress is not shown; the blocking dialog covers the upload instead.
     */
    @Override
    public void onUploadProgress(File file, long current, long total, float progress, int index, int count) {
    }


}
