/*
 * Shows the current user's profile, read from InfoConst's cached user, and picks which blocks,
 * badge and name length to show by the account type string, then sends the edit button to one of
 * two edit screens. initData fills every view, turning stored codes into names through InfoConst's
 * lookup tables, and only when the matching table is loaded. The screen has no presenters and its
 * IUserInfoView callbacks do nothing, so everything shown comes from the cached user at the moment
 * initData runs.
 */
package com.calrevia.orangecds.view.activity.mine.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.iface.IUserInfoView;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.activity.EnterpriseInfoEditActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.annotations.Nullable;

public class UserInfoShowActivity extends BaseActivity implements IUserInfoView {


    /**
     * Bound to ib_left_back, which onWidgetClick handles by closing the screen.
     */
    @BindView(R.id.ib_left_back)
    ImageButton mIbLeftBack;
    @BindView(R.id.ll_toolbar)
    LinearLayoutCompat mLlToolbar;
    @BindView(R.id.civ_usericon)
    CircleImageView mCivUserIcon;
    @BindView(R.id.tv_username)
    TextView mTvUserName;
    /**
     * Account-type badge: it uses a different image for types "3", "2" and "4" and is hidden for
     * any other type.
     */
    @BindView(R.id.iv_user_type_hide)
    ImageView mIvUserTypeHide;
    @BindView(R.id.ll_usercompany)
    LinearLayoutCompat mLlUserCompany;
    @BindView(R.id.tv_usercompany)
    TextView mTvUserCompany;
    @BindView(R.id.tv_useraddress)
    TextView mTvUserAddress;
    @BindView(R.id.tv_fieldstr)
    TextView mTvFieldStr;
    @BindView(R.id.tv_specialtystr)
    TextView mTvSpecialtStr;
    @BindView(R.id.tv_enterpriseProfiles)
    TextView mTvEnterpriseProfiles;
    @BindView(R.id.btn_edit)
    Button mBtnEdit;
    /**
     * Block holding the profile text; it is made visible only for account types "3" and "2".
     */
    @BindView(R.id.ll_company_info)
    LinearLayoutCompat mLlCompanyInfo;

    //当前用户信息
    UserBean userBean;

    /**
     * Starts the screen with an explicit intent and no extras, since the screen reads its data
     * from InfoConst rather than from the intent.
     */
    public static void start(@Nullable Activity activity) {
        Intent intent = new Intent(activity, UserInfoShowActivity.class);
        activity.startActivity(intent);
    }

    @OnClick({R.id.ib_left_back, R.id.btn_edit})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left_back:
                finish();
                break;
            case R.id.btn_edit:
                //编辑个人信息，跳转下一页面关闭当前页面
                if (StringUtils.equalsContent("3", userBean.getAccountType())) {
                    EnterpriseInfoEditActivity.start2(this);
                } else if (StringUtils.equalsContent("2", userBean.getAccountType())) {
                    EnterpriseInfoEditActivity.start2(this);
                } else {
                    UserInfoEditActivity.start4(this);
                }
                // Because this activity finishes, its views never need refreshing after an edit;
                // updated values appear only in a new instance.
                finish();
                break;
            default:
        }


    }

    @Override
    protected void initData() {
        // If no user is cached, the screen shows a toast, closes and returns before touching any
        // view.
        userBean = InfoConst.getCurrentUser();
        if (userBean == null) {
            ToastUtils.showShort("用户信息为空！");
            finish();
            return;
        }

        UserBean bean = InfoConst.getCurrentUser();
        if (bean != null) {
            // The personal avatar path is the default; for types "3" and "2" it is replaced by the
            // enterprise logo, but only when the enterprise object exists.
            String avaterurl = userBean.getAvatarPhotos();
            if (StringUtils.equalsContent("3", userBean.getAccountType())) {//如果时企业则显示企业简介！
                if (userBean.getCdsEnterprise() != null) {
                    avaterurl = userBean.getCdsEnterprise().getLogo();
                }
                mLlUserCompany.setVisibility(View.GONE);
                mIvUserTypeHide.setVisibility(View.VISIBLE);
                mIvUserTypeHide.setImageResource(R.mipmap.enterprise_type_not);
                mLlCompanyInfo.setVisibility(View.VISIBLE);
                mBtnEdit.setVisibility(View.VISIBLE);
                // An empty profile still fills the template, with an empty argument, so the label
                // stays visible; otherwise the text is cut to 200 by cutText.
                if (StringUtils.isEmpty(userBean.getPersonalProfile())) {
                    mTvEnterpriseProfiles.setText(getString(R.string.my_infos_enterpriseProfiles, ""));
                } else {
                    mTvEnterpriseProfiles.setText(getString(R.string.my_infos_enterpriseProfiles, StringUtils.cutText(userBean.getPersonalProfile(), 200)));
                }
                // Names are cut to 30 by cutText for types "3" and "2" and to 10 for all other
                // types.
                mTvUserName.setText(StringUtils.cutText(userBean.getUserName(), 30));
            } else if (StringUtils.equalsContent("2", userBean.getAccountType())) {
                if (userBean.getCdsEnterprise() != null) {
                    avaterurl = userBean.getCdsEnterprise().getLogo();
                }
                mLlUserCompany.setVisibility(View.GONE);
                mIvUserTypeHide.setVisibility(View.VISIBLE);
                mIvUserTypeHide.setImageResource(R.mipmap.enterprise_type);
                mLlCompanyInfo.setVisibility(View.VISIBLE);
                mBtnEdit.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(userBean.getPersonalProfile())) {
                    mTvEnterpriseProfiles.setText(getString(R.string.my_infos_enterpriseProfiles, ""));
                } else {
                    mTvEnterpriseProfiles.setText(getString(R.string.my_infos_enterpriseProfiles, StringUtils.cutText(userBean.getPersonalProfile(), 200)));
                }
                mTvUserName.setText(StringUtils.cutText(userBean.getUserName(), 30));

            } else if (StringUtils.equalsContent("4", userBean.getAccountType())) {//个人用户
                mLlUserCompany.setVisibility(View.VISIBLE);
                mLlCompanyInfo.setVisibility(View.GONE);
                mBtnEdit.setVisibility(View.VISIBLE);
                mIvUserTypeHide.setVisibility(View.VISIBLE);
                mIvUserTypeHide.setImageResource(R.mipmap.personal_type);
                mBtnEdit.setVisibility(View.VISIBLE);
                mTvUserName.setText(StringUtils.cutText(userBean.getUserName(), 10));
            } else {
                mTvUserName.setText(StringUtils.cutText(userBean.getUserName(), 10));
                mLlUserCompany.setVisibility(View.VISIBLE);
                mIvUserTypeHide.setVisibility(View.GONE);
                mLlCompanyInfo.setVisibility(View.GONE);
                mBtnEdit.setVisibility(View.VISIBLE);
            }

            // A non-empty stored path is appended to a fixed download base and loaded with the
            // local placeholder; an empty path shows the placeholder directly.
            if (!StringUtils.isEmpty(avaterurl)) {
                ImageLoaderUtils.loadWithPlaceholder(this, "https://www.app-host.example/filestorage/download-s/" + avaterurl, mCivUserIcon, R.mipmap.perinfo_usericon);
            } else {
                mCivUserIcon.setImageResource(R.mipmap.perinfo_usericon);
            }

            //所属单位
            mTvUserCompany.setText(StringUtils.cutText(userBean.getCustomerCompany(), 30));

            //所在地区
            if (InfoConst.hasTechList()) {
                // Province and city codes are each turned into a name and joined with "-": codes P
                // and C become "nameOf(P)-nameOf(C)". Without the loaded list the address is left
                // blank.
                String province = userBean.getProvinceCode();
                String city = userBean.getCityCode();
                String areastr = InfoConst.getTechName(province, true) + "-" + InfoConst.getTechName(city, true);
                mTvUserAddress.setText(areastr);
            } else {
                mTvUserAddress.setText("");
            }


            //擅长领域
            String fieldStr = userBean.getIndustryField();
            if (InfoConst.hasIndustryList()) {
                if (!StringUtils.isEmpty(fieldStr)) {
                    // The comma-separated codes are each mapped to a name followed by a space:
                    // "a,b" becomes "nameOf(a) nameOf(b) ", with a trailing space, before filling
                    // the template.
                    String[] indusArray = fieldStr.split(",");
                    String fieldstr = "";
                    for (int i = 0, j = indusArray.length; i < j; i++) {
                        fieldstr += InfoConst.getIndustryName(indusArray[i], true) + " ";
                    }
                    mTvFieldStr.setText(getString(R.string.my_infos_field, fieldstr));
                } else {
                    mTvFieldStr.setText(getString(R.string.my_infos_field, InfoConst.getIndustryName(fieldStr, true) + " "));
                }

            } else {
                mTvFieldStr.setText(getString(R.string.my_infos_field, ""));
            }

            //设计专业
            String specailStr = userBean.getDesignType();
            if (InfoConst.hasDesignList()) {
                if (!StringUtils.isEmpty(specailStr)) {
                    // Same split-and-map as the industry field above, using the design-type lookup
                    // table.
                    String[] designArray = specailStr.split(",");
                    String designstr = "";
                    for (int i = 0, j = designArray.length; i < j; i++) {
                        designstr += InfoConst.getDesignName(designArray[i], true) + " ";
                    }
                    mTvSpecialtStr.setText(getString(R.string.my_infos_specialty, designstr));
                } else {
                    mTvSpecialtStr.setText(getString(R.string.my_infos_specialty, InfoConst.getDesignName(specailStr, true) + " "));
                }
            } else {
                mTvSpecialtStr.setText(getString(R.string.my_infos_specialty, ""));
            }
        } else {
            //显示默认头像
            mCivUserIcon.setImageResource(R.mipmap.perinfo_usericon);
            // Fallback values for all user-dependent views: no badge, no company block, blank name
            // and address, and empty templates.
            mIvUserTypeHide.setVisibility(View.GONE);
            mLlCompanyInfo.setVisibility(View.GONE);
            mTvUserName.setText("");
            mTvUserAddress.setText("");
            mTvFieldStr.setText(getString(R.string.my_infos_field, ""));
            mTvSpecialtStr.setText(getString(R.string.my_infos_specialty, ""));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfoshow;
    }

    @Override
    protected void initImmersionBar() {
        // titleBar(mLlToolbar) adjusts the toolbar for the status bar, so mLlToolbar must already
        // be bound when this runs.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mLlToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.color_orange_text)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected Presenter[] getPresenters() {
        // An empty array registers no presenter, so no request is ever made and the callbacks
        // below are never fed data by this screen.
        return new Presenter[0];
    }


    @Override
    public void showError(String uri, int statusCode, String data) {

    }

    @Override
    public <M> void onDataUpdated(String uri, M data) {

    }

    @Override
    public void showLoading(String uri, boolean flag) {

    }
}
