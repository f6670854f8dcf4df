/*
 * Shows an enterprise user's profile and lets each field be edited, either by opening a separate
 * edit screen for a result or inline through a city picker, a date picker, a bottom selection
 * dialog and a photo flow for the logo. Inline edits write the new value straight into the shared
 * user object, keep the previous value in an old* field, and call
 * editPresenter.updateEnterpriseInfo with a request ID. showEditEnterpriseResult then either
 * restores the old value or refreshes the screen. The logo path runs from the photo dialog through
 * onTakeSuccess (upload) and showUploadedFiles (submit with ID 11000). City data is built off the
 * UI thread by loadCityOptions and must be finished before showCityPicker can run.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.calrevia.orangecds.model.EnterpriseBean;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.EditEnterprisePresenter;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.UploadFilePresenter;
import com.calrevia.orangecds.presenter.iface.IDataChangeNoticeListener;
import com.calrevia.orangecds.presenter.iface.IEditEnterpriseInfoView;
import com.calrevia.orangecds.presenter.iface.IUploadFileView;
import com.calrevia.orangecds.utils.ClickUtils;
import com.blankj.utilcode.util.FileUtils;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.calrevia.orangecds.view.activity.mine.user.EditLabelsActivity;
import com.calrevia.orangecds.view.activity.mine.user.EditUserInfoActivity;
import com.calrevia.orangecds.view.activity.mine.user.EditUserResearchDirectionActivity;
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
 * 企业用户编辑个人信息页
 */
public class EnterpriseInfoEditActivity extends BaseActivity implements IDataChangeNoticeListener,
        IEditEnterpriseInfoView, IUploadFileView, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Submits the whole user object; the request ID passed with each call comes back in
     * showEditEnterpriseResult, which uses it to decide what to roll back.
     */
    private EditEnterprisePresenter editPresenter = new EditEnterprisePresenter(this);

    /**
     * Uploads the chosen logo file; the outcome arrives in showUploadedFiles or onUploadError.
     */
    private UploadFilePresenter uploadPresenter = new UploadFilePresenter(this);
    /**
     * The current user from InfoConst. Inline edits change this object in place before submitting,
     * so a failed save must put the old values back on it.
     */
    private UserBean user;
    /**
     * At most one photo dialog exists at a time: any earlier one is dismissed before a new one is
     * built, and it is cleared after each handled tap.
     */
    private PickPhotoDialog pickPhotoDialog;
    private TakePhotoHelper takePhotoHelper;
    private TakePhoto takePhoto;
    /**
     * Saved by invoke when the permission check answers WAIT, and handed back to PermissionManager
     * in onRequestPermissionsResult.
     */
    private InvokeParam pendingInvokeParam;

    //原始数据
    private String oldAvatarPhotos, oldCustomerPhoto, oldLogo;
    /**
     * Province and city codes saved by showCityPicker before a change, restored if request 11002
     * fails.
     */
    private String oldProvinceCode, oldCityCode;
    /**
     * Founding date saved by showCreateTimePicker, restored if request 11012 fails.
     */
    private Date oldCreationTime;

    /**
     * Only one time picker is kept; showCreateTimePicker dismisses the old one before building
     * another.
     */
    private TimePickerView timePicker;

    //省市联动
    private volatile List<DicBean> provinceList;
    /**
     * Runs parallel to provinceList: entry i holds the names of province i's children. Both are
     * filled by loadCityOptions, and provinceList (volatile) is assigned last, so a non-null
     * provinceList means this list is complete.
     */
    private List<List<String>> cityOptions = new ArrayList<>();

    //行业领域、擅长专业
    private BottomDialogFragment bottomDialog;
    /**
     * Taken from InfoConst each time the industry dialog opens; onDataChanged reads the check
     * flags the dialog leaves on its children.
     */
    private List<DicBean> industryList = null;
    private List<DicBean> designList = null;
    /**
     * Previous industry and design values, kept for rollback of requests 11009 and 11010.
     */
    private String oldIndustry, oldIndustryField;
    private String oldDesign, oldDesignType;


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Clickable rows; each ID is routed through onWidgetClick.
     */
    @BindView(R.id.ll_edit_enterpriseicon)
    LinearLayoutCompat mLlEnterpriseIcon;
    @BindView(R.id.ll_edit_enterprisename)
    LinearLayoutCompat mLlEnterpriseName;
    @BindView(R.id.ll_edit_enterprisecity)
    LinearLayoutCompat mLlEnterpriseCity;
    @BindView(R.id.ll_edit_enterprisecreate_time)
    LinearLayoutCompat mLlEnterpriseCreateTime;
    @BindView(R.id.ll_edit_enterprisecontact)
    LinearLayoutCompat mLlEnterpriseContact;
    @BindView(R.id.ll_edit_enterprisecontactposition)
    LinearLayoutCompat mLlEnterpriseContactPosition;
    @BindView(R.id.ll_edit_enterprisewww)
    LinearLayoutCompat mLlEnterpriseWWW;
    @BindView(R.id.ll_edit_enterpriseaddressinfo)
    LinearLayoutCompat mLlEnterpriseAddress;
    @BindView(R.id.ll_edit_enterprisefield)
    LinearLayoutCompat mLlEditEnterpriseField;
    @BindView(R.id.ll_edit_profession)
    LinearLayoutCompat mLlEditProfession;
    @BindView(R.id.ll_edit_enterprisescale)
    LinearLayoutCompat mLlEnterpriseScale;
    @BindView(R.id.ll_edit_enterprisecapital)
    LinearLayoutCompat mLlEnterpriseCapital;
    @BindView(R.id.ll_edit_businessscope)
    LinearLayoutCompat mLlEditBusinessscope;
    @BindView(R.id.ll_edit_enterpriselabel)
    LinearLayoutCompat mLlEditEnterpriseLabel;
    @BindView(R.id.ll_edit_enterprisebrief)
    LinearLayoutCompat mLlEditEnterpriseBrief;
    @BindView(R.id.ll_edit_researchdirection)
    LinearLayoutCompat mLlEditResearchDirection;


    /**
     * Value labels, all rewritten from the user object by refreshUserInfo.
     */
    @BindView(R.id.iv_edit_enterpriseicon)
    CircleImageView mIvEditEnterpriseIcon;
    @BindView(R.id.tv_edit_enterprisename)
    TextView mTvEditEnterpriseName;
    @BindView(R.id.tv_edit_enterprisecity)
    TextView mTvEditEnterpriseCity;
    @BindView(R.id.tv_edit_enterprisecreate_time)
    TextView mTvEditEnterpriseCreateTime;
    @BindView(R.id.tv_edit_enterprisecontact)
    TextView mTvEditEnterpriseContact;
    @BindView(R.id.tv_edit_enterprisecontactposition)
    TextView mTvEditEnterpriseContactPostion;
    @BindView(R.id.tv_edit_enterprisewww)
    TextView mTvEditEnterpriseWWW;
    @BindView(R.id.tv_edit_enterpriseaddressinfo)
    TextView mTvEditEnterpriseAddressInfo;
    @BindView(R.id.tv_edit_enterprisefield)
    TextView mTvEditEnterpriseField;
    @BindView(R.id.tv_edit_profession)
    TextView mTvEditProfession;
    @BindView(R.id.tv_edit_enterprisescale)
    TextView mTvEditEnterpriseScale;
    @BindView(R.id.tv_edit_enterprisecatipal)
    TextView mTvEditEnterpriseCatipal;
    @BindView(R.id.tv_edit_businessscope)
    TextView mTvEditBusinessscope;
    @BindView(R.id.tv_edit_enterpriselabel)
    TextView mTvEditEnterpriseLabel;
    @BindView(R.id.tv_edit_enterprisebrief)
    TextView mTvEditEnterpriseBrief;
    @BindView(R.id.tv_edit_researchdirection)
    TextView mTvEditResearchDirection;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterpriseinfoedit;
    }

    @Override
    protected void initView() {
    }

    @Override
    @OnClick({R.id.ib_left, R.id.ll_edit_enterpriseaddressinfo,
            R.id.ll_edit_enterprisecity, R.id.ll_edit_enterprisefield,
            R.id.ll_edit_enterprisescale, R.id.ll_edit_enterprisecapital,
            R.id.ll_edit_businessscope, R.id.ll_edit_enterpriselabel,
            R.id.ll_edit_enterprisecontactposition, R.id.ll_edit_enterprisecontact,
            R.id.ll_edit_enterprisebrief, R.id.ll_edit_profession,
            R.id.ll_edit_researchdirection, R.id.ll_edit_enterpriseicon,
            R.id.ll_edit_enterprisecreate_time, R.id.ll_edit_enterprisewww})
    protected void onWidgetClick(View view) {
        // Rows that open their own edit screen pass a request code of 11000 or more, so
        // onActivityResult refreshes the screen on RESULT_OK. Logo, city, founding date, industry
        // and profession are edited here and saved directly.
        switch (view.getId()) {
            case R.id.ib_left://left back
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.ll_edit_enterpriseicon:// 企业Logo
                // Drops any dialog still open so a fresh one with the current logo state replaces
                // it.
                if (pickPhotoDialog != null) {
                    pickPhotoDialog.dismiss();
                    pickPhotoDialog = null;
                }
                // Mode 3 is used when the enterprise already has a logo, mode 2 otherwise. In the
                // mode 3 branch, crop and limit are set on the helper before each source click;
                // the mode 2 branch leaves the helper as it is.
                if (user.getCdsEnterprise() != null && !StringUtils.isEmpty(user.getCdsEnterprise().getLogo())) {
                    pickPhotoDialog = new PickPhotoDialog(this, 3, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Ignores rapid repeat taps so the camera or gallery is not launched
                            // twice.
                            if (ClickUtils.isFastClick())
                                return;
                            switch (view.getId()) {
                                case R.id.tv_maxphoto:
                                    // Opens the current logo full screen by appending its stored
                                    // file ID to the download path.
                                    PhotoImageActivity.start(EnterpriseInfoEditActivity.this, "https://files.example/filestorage/download-s/" + user.getCdsEnterprise().getLogo());
                                    break;
                                case R.id.tv_takephoto:
                                    // Without the permission only the request is made. The dialog
                                    // is still dismissed below, so the user reopens it after
                                    // granting.
                                    if (!hasCameraPermission()) {
                                        requestCameraTask();
                                    } else {
                                        takePhotoHelper.setCropAndLimit(true, 1);
                                        takePhotoHelper.onSourceClick(view, getTakePhoto());
                                    }
                                    break;
                                case R.id.tv_pickphoto:
                                    if (!hasSdCardPermission()) {
                                        requestSDCardTask();
                                    } else {
                                        takePhotoHelper.setCropAndLimit(true, 1);
                                        takePhotoHelper.onSourceClick(view, getTakePhoto());
                                    }
                                    break;
                            }
                            // Runs after every handled tap, permission requests included, so the
                            // dialog never stays open after a choice.
                            pickPhotoDialog.dismiss();
                            pickPhotoDialog = null;
                        }
                    });
                } else {
                    // Same handling as above, without the crop and limit call before the source
                    // click.
                    pickPhotoDialog = new PickPhotoDialog(this, 2, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ClickUtils.isFastClick())
                                return;
                            switch (view.getId()) {
                                case R.id.tv_maxphoto:
                                    PhotoImageActivity.start(EnterpriseInfoEditActivity.this, "https://files.example/filestorage/download-s/" + user.getCdsEnterprise().getLogo());
                                    break;
                                case R.id.tv_takephoto:
                                    if (!hasCameraPermission()) {
                                        requestCameraTask();
                                    } else {
                                        takePhotoHelper.onSourceClick(view, getTakePhoto());
                                    }
                                    break;
                                case R.id.tv_pickphoto:
                                    if (!hasSdCardPermission()) {
                                        requestSDCardTask();
                                    } else {
                                        takePhotoHelper.onSourceClick(view, getTakePhoto());
                                    }
                                    break;
                            }
                            pickPhotoDialog.dismiss();
                            pickPhotoDialog = null;
                        }
                    });
                }
                pickPhotoDialog.show();
                break;
            case R.id.ll_edit_enterprisewww://企业网站
                Intent www = new Intent(this, EditEnterpriseWWWActivity.class);
                // Request codes from here down are all at least 11000, which is the threshold
                // onActivityResult checks.
                startActivityForResult(www, 11013);
                break;
            case R.id.ll_edit_enterpriselabel://edit labels
                EditLabelsActivity.start(this, 11006);
                break;
            case R.id.ll_edit_businessscope://edit business scope
                EditBusinessScopeActivity.start(this, 11005);
                break;
            case R.id.ll_edit_enterprisefield:// 行业领域
                // The dictionary is not loaded yet; the user is asked to wait and no dialog opens.
                if (!InfoConst.hasIndustryList()) {
                    ToastUtils.showShort("获取数据中...");
                    return;
                }
                // applyUserChecks runs before the list is read, so the check state it sets is in
                // place when the dialog shows the list. The type argument 0 matches the industry
                // branch of onDataChanged.
                InfoConst.applyUserChecks();
                industryList = InfoConst.getIndustryList();
                // Any earlier dialog is dismissed first so only one bottom dialog is attached.
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                bottomDialog = null;
                bottomDialog = new BottomDialogFragment(R.layout.fragment_fieldspecialty_dialog, industryList, 0, this);
                bottomDialog.show(getSupportFragmentManager(), BottomDialogFragment.class.getSimpleName());
                break;
            case R.id.ll_edit_profession://擅长专业
                if (!InfoConst.hasDesignList()) {
                    ToastUtils.showShort("获取数据中...");
                    return;
                }
                InfoConst.applyUserChecks();
                // Same flow as the industry case; type 1 sends the change to the profession branch
                // of onDataChanged.
                designList = InfoConst.getDesignList();
                if (bottomDialog != null)
                    bottomDialog.dismiss();
                bottomDialog = null;
                bottomDialog = new BottomDialogFragment(R.layout.fragment_fieldspecialty_dialog, designList, 1, this);
                bottomDialog.show(getSupportFragmentManager(), BottomDialogFragment.class.getSimpleName());
                break;
            case R.id.ll_edit_enterprisecapital://企业注册资金
                EditEnterpriseRegCapitalActivity.launch(this, 11004);
                break;
            case R.id.ll_edit_enterprisecontactposition://企业联系人职位
                Intent position = new Intent(this, EditEnterpriseContactPositionActivity.class);
                startActivityForResult(position, 11014);
                break;
            case R.id.ll_edit_enterprisecontact://企业联系人
                Intent contact = new Intent(this, EditEnterpriseContactActivity.class);
                startActivityForResult(contact, 11011);
                break;
            case R.id.ll_edit_enterprisebrief://个人简介
                EditUserInfoActivity.start(this, 11007);
                break;
            case R.id.ll_edit_enterprisescale://企业规模
                EditEnterpriseScaleActivity.launch(this, 11003);
                break;
            case R.id.ll_edit_researchdirection: //研究方向
                EditUserResearchDirectionActivity.startForResult(this, 11008);
                break;
            case R.id.ll_edit_enterprisecity://企业所在地
                // Without the dictionary it starts a load and returns; the user taps again once it
                // is cached.
                if (!InfoConst.hasTechList()) {
                    ToastUtils.showShort("数据缓存中！");
                    new HomePresenter(this).loadDictionaries();
                    return;
                }
                // If the options are not built yet, building starts on a background thread and
                // this tap shows only a toast. loadCityOptions is synchronized, so a build already
                // started in initListener is not repeated.
                if (provinceList == null) {
                    new Thread() {
                        @Override
                        public void run() {
                            loadCityOptions();
                        }
                    }.start();
                    ToastUtils.showShort("数据缓存中，稍等片刻！");
                } else {
                    showCityPicker();
                }
                break;
            case R.id.ll_edit_enterprisecreate_time:// 成立时间
                view.setTag(0);
                showCreateTimePicker(view);
                break;
            case R.id.ll_edit_enterpriseaddressinfo:// 通信地址
                EditAddressInfoActivity.start(this, 11002);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarded first so camera, gallery and crop results reach the photo library, whatever
        // their request code.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        //编辑页面返回成功后刷新界面
        if (requestCode >= 11000 && resultCode == Activity.RESULT_OK) {
            // Every edit screen started from onWidgetClick uses a code from 11002 to 11014. On
            // success the screen is rebuilt from the shared user object, which those screens are
            // expected to have updated.
            refreshUserInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText("编辑基本信息");

        // finish() does not stop this method, so the null check below is still needed to keep
        // refreshUserInfo from running on a missing user.
        user = InfoConst.getCurrentUser();
        if (user == null) {
            ToastUtils.showShort("企业信息为空！");
            finish();
        }
        if (user != null) {
            refreshUserInfo();
        }
    }

    @Override
    protected void initListener() {
        // Either starts a dictionary load or, if the dictionary is already cached, prebuilds the
        // city options off the UI thread so the first city tap can open the picker at once.
        if (!InfoConst.hasTechList()) {
            new HomePresenter(this).loadDictionaries();
        } else {
            //这里开启子线程刷新数据
            new Thread() {
                @Override
                public void run() {
                    loadCityOptions();
                }
            }.start();
        }
        // The helper is created here, so photo source clicks depend on this having run first.
        takePhotoHelper = new TakePhotoHelper();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
    }

    public static void start2(@NonNull Context context) {
        Intent intent = new Intent(context, EnterpriseInfoEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before the window goes away, so none outlives the activity.
        if (pickPhotoDialog != null) {
            pickPhotoDialog.dismiss();
        }
        pickPhotoDialog = null;

        if (bottomDialog != null)
            bottomDialog.dismiss();
        bottomDialog = null;
        super.onDestroy();
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        // Both presenters are returned to the base class.
        return new com.r.mvp.cn.presenter.Presenter[]{editPresenter, uploadPresenter};
    }

    /**
     * Rebuilds every label from the user object; it expects user and its enterprise to be
     * non-null. Long texts are shortened with cutText to a fixed length per field.
     */
    private void refreshUserInfo() {
        EnterpriseBean enterprise = user.getCdsEnterprise();
        //企业Logo
        if (!StringUtils.isEmpty(user.getCdsEnterprise().getLogo())) {
            ImageLoaderUtils.loadWithPlaceholder(this, "https://files.example/filestorage/download-s/" + user.getCdsEnterprise().getLogo(), mIvEditEnterpriseIcon, R.mipmap.editinfo_usericon);
        } else {
            mIvEditEnterpriseIcon.setImageResource(R.mipmap.editinfo_usericon);
        }
        //企业名称
        mTvEditEnterpriseName.setText(StringUtils.cutText(enterprise.getName(), 30));
        //所在地
        if (InfoConst.hasTechList()) {
            StringBuffer areaText = new StringBuffer();
            // Codes are turned into names with the flag set to true. showCityPicker passes false
            // together with a display name.
            areaText.append(InfoConst.getTechName(user.getProvinceCode(), true) + "-");
            areaText.append(InfoConst.getTechName(user.getCityCode(), true));
            mTvEditEnterpriseCity.setText(areaText.toString());
        } else {
            mTvEditEnterpriseCity.setText("");
        }
        //成立时间
        if (user.getCdsEnterprise().getEnterpriseCreationTime() != null) {
            mTvEditEnterpriseCreateTime.setText(TimeUtils.date2String(user.getCdsEnterprise().getEnterpriseCreationTime(), InfoConst.dateFormat));
        } else {
            mTvEditEnterpriseCreateTime.setText("");
        }
        //联系人
        mTvEditEnterpriseContact.setText(StringUtils.cutText(user.getCdsEnterprise().getAdminName(), 10));
        //联系人职位
        mTvEditEnterpriseContactPostion.setText(StringUtils.cutText(user.getCdsEnterprise().getAdminPosition(), 10));
        //企业网站
        mTvEditEnterpriseWWW.setText(StringUtils.cutText(user.getCdsEnterprise().getHomepageUrl(), 40));
        //通信地址
        mTvEditEnterpriseAddressInfo.setText(StringUtils.cutText(user.getAddress(), 50));
        //企业规模
        mTvEditEnterpriseScale.setText(StringUtils.cutText(enterprise.getCompanySizeCode(), 5) + "人");
        //企业注册资金
        mTvEditEnterpriseCatipal.setText(StringUtils.cutText(enterprise.getRegisteredCapital(), 9) + "万");
        //业务范围
        mTvEditBusinessscope.setText(StringUtils.cutText(enterprise.getBusinessScope(), 200));
        //标签
        mTvEditEnterpriseLabel.setText(StringUtils.nullToEmpty(user.getCustomerPersonalLabel()));
        //个人简介
        mTvEditEnterpriseBrief.setText(StringUtils.cutText(user.getPersonalProfile(), 200));
        //研究方向
        mTvEditResearchDirection.setText(StringUtils.cutText(user.getResearchDirection(), 10));
        //行业领域
        String industry = user.getIndustryField();
        // The industry field holds comma-separated codes. Up to three are shown as names joined by
        // "、", and "..." is added when more remain. For example "a,b,c,d" stops at i = 3 with
        // length 4, giving "A、B、C..."; "a,b" gives "A、B".
        if (!TextUtils.isEmpty(industry) && !TextUtils.equals("", industry)) {
            String[] list = industry.split(",");
            String areaText = "";
            int i = 0;
            //限制显示的内容数量
            while (list != null && i < list.length && i < 3) {
                areaText = areaText + InfoConst.getIndustryName(list[i].trim(), true) + "、";
                i++;
            }

            // Removes the separator left after the last name.
            if (areaText.endsWith("、")) {
                areaText = areaText.substring(0, areaText.length() - 1);
            }

            // Only when at least two names were shown and more codes remain, which in practice
            // means the loop stopped at three.
            if (i >= 2) {
                if (list.length > i) {
                    areaText += "...";
                }
            }

            mTvEditEnterpriseField.setText(StringUtils.nullToEmpty(areaText));
        } else {
            mTvEditEnterpriseField.setText("");
        }
        //擅长专业
        String design = user.getDesignType();
        // Same three-name limit and ellipsis rule as the industry field, applied to the design
        // codes.
        if (!TextUtils.isEmpty(design) && !TextUtils.equals("", design)) { //有数据的情况处理
            String[] list = design.split(",");
            String areaText = "";
            int i = 0;
            //限制显示的内容数量
            while (list != null && i < list.length && i < 3) {
                areaText = areaText + InfoConst.getDesignName(list[i].trim(), true) + "、";
                i++;
            }

            if (areaText.endsWith("、")) {
                areaText = areaText.substring(0, areaText.length() - 1);
            }

            if (i >= 2) {
                if (list.length > i) {
                    areaText += "...";
                }
            }
            mTvEditProfession.setText(StringUtils.nullToEmpty(areaText));
        } else {
            mTvEditProfession.setText("");
        }
    }

    /**
     * 显示城市选择器
     */
    private void showCityPicker() {
        // Two-level picker: options1 indexes provinceList and options2 indexes
        // cityOptions[options1]. It may only be called once provinceList is non-null.
        OptionsPickerView cityPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Display names are kept only as a fallback source for the codes below.
                String province = provinceList.size() > 0 ? provinceList.get(options1).getPickerViewText() : "";
                String city = cityOptions.size() > 0 && cityOptions.get(options1).size() > 0 ? cityOptions.get(options1).get(options2) : "";

                //返回的分别是三个级别的选中位置
                oldProvinceCode = user.getProvinceCode();
                oldCityCode = user.getCityCode();
                // Normally the code comes from the DicBean. If the entry is null, the code is
                // looked up from the name with the flag set to false.
                if (provinceList.get(options1) != null) {
                    user.setProvinceCode(provinceList.get(options1).getCode());
                } else {
                    user.setProvinceCode(InfoConst.getTechName(province, false));
                }

                // The child's code is used when options2 is within the child list and the entry is
                // non-null; otherwise the code is looked up by city name.
                if (provinceList.get(options1).getChildList() != null && options2 < provinceList.get(options1).getChildList().size() && provinceList.get(options1).getChildList().get(options2) != null) {
                    user.setCityCode(provinceList.get(options1).getChildList().get(options2).getCode());
                } else {
                    user.setCityCode(InfoConst.getTechName(city, false));
                }

                // Old codes were saved above, so a failed request 11002 can restore them.
                editPresenter.updateEnterpriseInfo(user, 11002);
            }
        }).setTitleText("城市选择").setDividerColor(0xFF000000).setTextColorCenter(0xFF000000).setContentTextSize(20).build();
        cityPicker.setPicker(provinceList, cityOptions);
        cityPicker.show();
    }

    /**
     * Synchronized because both initListener and a city tap can start it on separate threads. The
     * null check makes only the first call build the lists.
     */
    private synchronized void loadCityOptions() {
        if (provinceList == null) {
            List<DicBean> provinces = InfoConst.getTechList();

            for (int i = 0; i < provinces.size(); i++) {//遍历省份
                List<String> cityList = new ArrayList<>();
                // Provinces with no child list still get an empty entry, so cityOptions indexes
                // stay aligned with provinceList.
                for (int j = 0; provinces.get(i).getChildList() != null && j < provinces.get(i).getChildList().size(); j++) {
                    cityList.add(provinces.get(i).getChildList().get(j).getName());
                }
                cityOptions.add(cityList);
            }
            // Assigned last so other threads see a non-null value only after cityOptions is fully
            // filled.
            provinceList = provinces;
        }
    }

    @Override
    public void showEditEnterpriseResult(String act, int reqID, boolean success) {
        // Only this action is handled. Inside it, success shows a toast and refreshes, and failure
        // restores the old* values saved before the matching request.
        if (TextUtils.equals(act, "ACTION_EDIT_SUCCESS")) {
            if (reqID == 11000) {// 企业Logo
                if (!success) {
                    // Logo rollback restores all three fields that showUploadedFiles changed.
                    user.setAvatarPhotos(oldAvatarPhotos);
                    user.setCustomerPhoto(oldCustomerPhoto);
                    user.getCdsEnterprise().setLogo(oldLogo);
                } else {
                    ToastUtils.showShort("头像修改成功！");
                    refreshUserInfo();
                }
            } else if (reqID == 11002) { //省市
                if (!success) {
                    user.setProvinceCode(oldProvinceCode);
                    user.setCityCode(oldCityCode);
                } else {
                    ToastUtils.showShort("城市信息修改成功！");
                    refreshUserInfo();
                }
            } else if (reqID == 11009) {
                if (!success) {
                    user.setIndustry(oldIndustry);
                    user.setIndustryField(oldIndustryField);
                } else {
                    ToastUtils.showShort("业务领域修改成功！");
                    refreshUserInfo();
                }
            } else if (reqID == 11010) {
                if (!success) {
                    user.setDesign(oldDesign);
                    user.setDesignType(oldDesignType);
                } else {
                    ToastUtils.showShort("擅长专业修改成功！");
                    refreshUserInfo();
                }
            } else if (reqID == 11012) {
                if (!success) {
                    user.getCdsEnterprise().setEnterpriseCreationTime(oldCreationTime);
                } else {
                    ToastUtils.showShort("成立时间修改成功！");
                    refreshUserInfo();
                }
            }
        }
    }

    @Override
    public void showError(String act, int reqID, String message) {
        // Prefixing "" means a null message shows as the text "null" instead of throwing.
        ToastUtils.showShort("" + message);
    }

    @Override
    public void onDataChanged(int type) {
        //刷新底部对话框,0 为行业领域，1为擅长专业
        if (type == 0) {
            if (industryList != null) {
                List<DicBean> checkList = new ArrayList<>();
                // ids collects the codes of parent groups that have a checked child; checkList
                // collects the checked children in order.
                String ids = joinCheckedCodes(industryList, checkList);//id
                String text = "";
                // The label shows at most two names and then "...". Checked X, Y, Z gives
                // "X、Y、..."; X, Y gives "X、Y" after the trailing "、" is cut below.
                for (int i = 0; i < checkList.size(); i++) {
                    if (i >= 2) {
                        text = text + "...";
                        break;
                    }
                    text = text + checkList.get(i).getName() + "、";
                }

                if (!StringUtils.isEmpty(text)) {
                    if (text.endsWith("、")) {
                        text = text.substring(0, text.length() - 1);
                    }
                }
                mTvEditEnterpriseField.setText(StringUtils.nullToEmpty(text));

                String textCode = "";
                // Builds a comma list of the checked children's codes, skipping children with an
                // empty code.
                for (int i = 0; i < checkList.size(); i++) {
                    if (!TextUtils.isEmpty(checkList.get(i).getCode()) && !TextUtils.equals("", checkList.get(i).getCode())) {
                        textCode = textCode + checkList.get(i).getCode() + ",";
                    } else {
                        checkList.get(i).getName();
                    }
                }
                //trim last ','
                ids = InfoConst.trimTrailingComma(ids);
                textCode = InfoConst.trimTrailingComma(textCode);

                //上传的数据
                oldIndustry = user.getIndustry();
                oldIndustryField = user.getIndustryField();
                user.setIndustry(ids);
                user.setIndustryField(textCode);
                editPresenter.updateEnterpriseInfo(user, 11009);
            }
        } else {//擅长专业
            if (designList != null) {
                List<DicBean> checkList = new ArrayList<>();
                // Same steps as the industry branch, writing design and designType and submitting
                // with 11010.
                String ids = joinCheckedCodes(designList, checkList);//id
                String text = "";
                for (int i = 0; i < checkList.size(); i++) {
                    if (i >= 2) {
                        text = text + "...";
                        break;
                    }
                    text = text + checkList.get(i).getName() + "、";
                }

                if (!StringUtils.isEmpty(text)) {
                    if (text.endsWith("、")) {
                        text = text.substring(0, text.length() - 1);
                    }
                }
                mTvEditProfession.setText(StringUtils.nullToEmpty(text));
                String textCode = "";
                for (int i = 0; i < checkList.size(); i++) {
                    if (!TextUtils.isEmpty(checkList.get(i).getCode()) && !TextUtils.equals("", checkList.get(i).getCode())) {
                        textCode = textCode + checkList.get(i).getCode() + ",";
                    } else {
                        checkList.get(i).getName();
                    }
                }
                //trim last ','
                ids = InfoConst.trimTrailingComma(ids);
                textCode = InfoConst.trimTrailingComma(textCode);

                //上传修改后的数据
                oldDesign = user.getDesign();
                oldDesignType = user.getDesignType();
                user.setDesign(ids);
                user.setDesignType(textCode);
                editPresenter.updateEnterpriseInfo(user, 11010);
            }
        }
    }


    /**
     * Appends each parent's code plus a comma once if any of its children is checked, and adds
     * those checked children to checkList. The result ends with a comma, or is "" when nothing is
     * checked. Both callers pass a non-null list.
     */
    private String joinCheckedCodes(@org.jetbrains.annotations.Nullable List<DicBean> dicList, @NonNull List<DicBean> checkList) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < dicList.size(); i++) {
            boolean hasCheck = false;
            List<DicBean> childList = dicList.get(i).getChildList();
            for (int j = 0; childList != null && j < childList.size(); j++) {
                if (childList.get(j).isCheck()) {
                    hasCheck = true;
                    checkList.add(childList.get(j));
                }
            }
            //有选中项才添加
            if (hasCheck) {
                sb.append(dicList.get(i).getCode() + ",");
            }
        }
        return sb.toString();
    }

    private void showCreateTimePicker(View v) {
        // Any earlier picker is dismissed so only one is active.
        if (timePicker != null) {
            timePicker.dismiss();
            timePicker = null;
        }
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The previous date is saved for rollback, then the picked date is set and
                // submitted as request 11012.
                oldCreationTime = user.getCdsEnterprise().getEnterpriseCreationTime();
                user.getCdsEnterprise().setEnterpriseCreationTime(date);
                editPresenter.updateEnterpriseInfo(user, 11012);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, false, false, false})//是否显示年月日时分秒
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .build();
        // In dialog mode the content is stretched full width at the bottom, and the window slides
        // in from the bottom with a light dim of 0.1.
        Dialog dialog = timePicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        timePicker.show(v);
    }


    //----------------------以下为处理拍照、选择图片和裁剪实现-----------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The TakePhoto instance is created here on first use and restores its own saved state
        // from the bundle.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets the photo library save its state before the activity's state is saved.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onTakeSuccess(TResult result) {
        // Only the first image is used, through its compressed path.
        List<TImage> imageList = result.getImages();
        if (imageList != null && imageList.size() > 0 && imageList.get(0) != null) {
            File fileIcon = new File(imageList.get(0).getCompressPath());
            LogUtils.e("takeSuccess", "" + imageList.get(0));
            if (fileIcon.exists()) {
                // Names longer than 50 characters are shortened with InfoConst.truncateFileName.
                // If the rename fails, the original file is uploaded under its old name.
                if (fileIcon.getName().length() > 50) {//文件名称过长时重命名
                    String newName = InfoConst.truncateFileName(fileIcon.getParent(), fileIcon.getName());
                    if (FileUtils.rename(fileIcon, newName)) {
                        fileIcon = new File(fileIcon.getParent(), newName);
                    }
                }
                Map<String, File> params = new TreeMap<>();
                // The file is sent under the form key "file"; the result arrives in
                // showUploadedFiles.
                params.put("file", fileIcon);
                uploadPresenter.uploadSilently(params);
            } else {
                ToastUtils.showShort("裁剪图片出错，文件不存在");
            }
        }
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        ToastUtils.showShort("拍照失败！");
        LogUtils.e(simpleName, "Take Fail = " + msg);
    }

    @Override
    public void onTakeCancel() {
        LogUtils.e(simpleName, "Take 操作取消");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // When the answer is WAIT, the call is kept so it can be resumed once the user answers the
        // permission prompt.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.pendingInvokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created on first call: a TakePhotoImpl wrapped by TakePhotoInvocationHandler, with
            // this activity as its invoke listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the outcome together with the call that invoke saved, so PermissionManager can
        // continue it.
        PermissionManager.handlePermissionsResult(this, type, pendingInvokeParam, this);
    }

    @Override
    public void showLoading(String act, boolean showProgress) {
    }

    @Override
    public void showProjectInfosMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showUploadedFiles(List<FileInfoBean> files) {
        // Old avatar, photo and logo are saved first so a failed request 11000 can restore them.
        // Avatar and logo take the file's safe ID, and customerPhoto takes its numeric ID as text.
        if (files != null && files.size() > 0 && files.get(0) != null) {
            oldAvatarPhotos = user.getAvatarPhotos();
            oldCustomerPhoto = user.getCustomerPhoto();
            oldLogo = user.getCdsEnterprise().getLogo();
            user.setAvatarPhotos(files.get(0).getSafeId());
            user.setCustomerPhoto("" + files.get(0).getId());
            user.getCdsEnterprise().setLogo(files.get(0).getSafeId());
            editPresenter.updateEnterpriseInfo(user, 11000);
        }
    }

    @Override
    public void onUploadError(String message) {
        // Nothing on the user was changed before the upload, so there is nothing to roll back
        // here.
        LogUtils.e(new Object[]{"UploadErrir = " + message});
        ToastUtils.showShort("公司Logo上传失败，请检查网络设置。");
    }

    @Override
    public void onUploadProgress(File file, long speed, long lastTime, float percentage, int index, int i2) {

    }

    @Override
    public <M> void onDataUpdated(String actionID, M message) {

    }
}
