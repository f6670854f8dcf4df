/*
 * Collects the details for enterprise verification in one of two modes, chosen by the StartType
 * extra. Mode 0 submits company data together with a bank, branch, account number and bank city.
 * Mode 1 submits company data with a business-license image; a newly picked image is uploaded
 * through UploadFilePresenter first, and the real submit happens in showUploadedFiles. Typing a
 * company name and pressing the IME search key asks the presenter for matching names, which are
 * listed in mRvCompanys; tapping one fetches details that showCompanyInfo copies into the form.
 * Callbacks share form state through fields: cardType drives the identity length filter and
 * validation, the pickers set selectedBank, provinceCode and cityCode, and the camera and
 * file-picker results set licenseFile. A successful submit stores the returned EnterpriseBean on
 * the current user and opens the next screen according to its realname type.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.CompanyInfoBean;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.model.EnterpriseBean;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.presenter.EnterpriseVerifiedInputPresenter;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.UploadFilePresenter;
import com.calrevia.orangecds.presenter.iface.IEnterpriseVerifiedInputView;
import com.calrevia.orangecds.presenter.iface.IUploadFileView;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.FilterUtil;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.view.adapter.CommonAdapter;
import com.calrevia.orangecds.view.fragment.BottomPickFileDialogFragment;
import com.calrevia.orangecds.view.widget.dialog.CommonMessageDialog;
import com.calrevia.orangecds.view.widget.dialog.CommonPickDialog;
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
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.rosuh.filepicker.config.FilePickerManager;

/**
 * This one instance serves as the view for both presenters, the TakePhoto result listener and its
 * permission hook, and the focus and IME listener for the company-name field.
 */
public class EnterpriseVerifiedInputActivity extends BaseActivity implements View.OnFocusChangeListener, TextView.OnEditorActionListener, IEnterpriseVerifiedInputView, IUploadFileView, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ll_licensetype_mode)
    LinearLayoutCompat mLlLicenseTypeMode;

    @BindView(R.id.ll_makemoney_mode)
    LinearLayoutCompat mLlMarkMoneyMode;

    /**
     * The company-name field has several jobs: its IME search action starts the company lookup,
     * its focus change hides the result list, and every edit is copied into mEt3BankNumber.
     */
    @BindView(R.id.et_1_company_name)
    EditText mEt1CompanyName;

    /**
     * Holds the search-result list. While it is visible, the back key only hides it and the outer
     * scroll view has nested scrolling turned off.
     */
    @BindView(R.id.ll_companys)
    LinearLayoutCompat mLlCompanyMode;

    /**
     * Shows companyNames through companyAdapter; nested scrolling is disabled in initData so the
     * list does not fight mNsvContent.
     */
    @BindView(R.id.rv_company)
    RecyclerView mRvCompanys;

    @BindView(R.id.nsv_content)
    NestedScrollView mNsvContent;

    /**
     * Created in initData over companyNames; each row stores its name as the view tag, which
     * onCompanyItemClick reads back.
     */
    CommonAdapter companyAdapter;

    /**
     * Backing list for companyAdapter; showIndustryList refills it in place and then calls
     * notifyDataSetChanged rather than assigning a new list.
     */
    List<String> companyNames = new ArrayList<>();

    /**
     * Tapping this view hides the company result list, see the view_dimiss case in onWidgetClick.
     */
    @BindView(R.id.view_dimiss)
    View mViewDimiss;

    /**
     * Holds the trimmed company name most recently sent to searchCompanyNames.
     */
    String searchKeyword = "";

    @BindView(R.id.et_1_reg_number)
    EditText mEt1RegNumber;

    @BindView(R.id.iv_license)
    ImageView mIvLicense;

    @BindView(R.id.et_1_legalperson_name)
    EditText mEt1LegalPersonName;

    @BindView(R.id.et_1_address)
    EditText mEt1Address;

    @BindView(R.id.et_contact_name)
    EditText mEtContactName;

    @BindView(R.id.et_contact_position)
    EditText mEtContactPosition;

    @BindView(R.id.et_1_identity)
    EditText mEt1Identity;

    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    @BindView(R.id.et_3_bank)
    EditText mEtBank;

    @BindView(R.id.et_3_bankaddress)
    EditText mEtBankAddress;

    @BindView(R.id.et_3_bankname)
    EditText mEtBankName;

    /**
     * Receives a copy of the trimmed company name whenever mEt1CompanyName changes, and is cleared
     * when that name is empty.
     */
    @BindView(R.id.et_3_banknumber)
    EditText mEt3BankNumber;

    @BindView(R.id.et_3_accountnumber)
    EditText mEtAccountNumber;

    @BindView(R.id.accb_verified_agreement)
    AppCompatCheckBox mAccbVerAgreement;

    @BindView(R.id.iv_uploadlicense)
    ImageView mIvUploadLicense;

    @BindView(R.id.iv_verified_company_remake)
    ImageView mIvVerifiedCompanyRemake;

    @BindView(R.id.tv_open_ag)
    TextView mTvOpenAg;

    @BindView(R.id.tv_open_ag2)
    TextView mTvOpenAg2;

    // 证件类型
    @BindView(R.id.et_1_legalperson_type)
    EditText mEt1PersonType;

    @BindView(R.id.ll_verified_agreement)
    LinearLayoutCompat mLlVerProtocolMode;

    // 0填写银行信息，1上传营业执照
    private int startType;


    // 省份信息
    private List<DicBean> provinceList;
    // 城市信息
    private List<List<String>> cityNames = new ArrayList<>();
    // 证件类型
    private List<DicBean> cardTypeList = new ArrayList<>();
    /**
     * Code of the chosen identity document, defaulting to "0", the code of cardTypeList entry 0.
     * It selects the identity length filter, the validation rule in validateInput, and the value
     * sent on submit.
     */
    private String cardType = "0";

    // 银行信息
    private List<DicBean> bankList;
    // 选中银行
    private DicBean selectedBank;

    // 省市代码
    private String provinceCode, cityCode;

    /**
     * The license image picked in this session from the camera or the file picker. When it is null
     * in mode 1, submit falls back to the license file already stored on the enterprise.
     */
    private FileInfoBean licenseFile;

    /**
     * Uploads licenseFile; its results come back through the IUploadFileView callbacks,
     * showUploadedFiles and onUploadError.
     */
    private UploadFilePresenter uploadFilePresenter = new UploadFilePresenter(this);

    /**
     * At most one loading dialog is held at a time; showLoading dismisses the old one before
     * creating the next.
     */
    private LoginProgressDialog progressDialog;

    /**
     * Handles company search, company details, the bank dictionary and the final submit; results
     * arrive in the show* callbacks below.
     */
    private EnterpriseVerifiedInputPresenter presenter = new EnterpriseVerifiedInputPresenter(this);

    /**
     * The dialog fragment used to pick a license image. It is recreated on each open and dismissed
     * once a camera or file result arrives.
     */
    private BottomPickFileDialogFragment bottomPickFileDialog = null;

    private CommonMessageDialog messageDialog = null;

    /**
     * Confirmation dialog shown from both the back key and the toolbar back button; confirming
     * leaves for VerifiedActivity.
     */
    private CommonPickDialog pickDialog = null;

    private TakePhotoHelper takePhotoHelper = new TakePhotoHelper();

    /**
     * Starts the screen with only a mode. initView keeps startType at 0 when the extra is absent.
     */
    public static void launch(@NonNull Context context, int startType) {
        Intent intent = new Intent(context, EnterpriseVerifiedInputActivity.class);
        intent.putExtra("StartType", startType);
        context.startActivity(intent);
    }

    /**
     * Like launch, but also passes a preselected bank as the Serializable extra "SelectItem";
     * initView loads it into selectedBank, and initData shows its name at the end.
     */
    public static void launchWithItem(@NonNull Context context, int startType, DicBean bankItem) {
        Intent intent = new Intent(context, EnterpriseVerifiedInputActivity.class);
        intent.putExtra("StartType", startType);
        intent.putExtra("SelectItem", bankItem);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_verified_input;
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter, uploadFilePresenter};
    }

    @Override
    protected void initImmersionBar() {
        // Ties the status bar to the toolbar and lets the window react to the soft keyboard;
        // keyboardMode receives the raw value 32.
        ImmersionBar.with(this).titleBar(mToolbar).keyboardEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white).fullScreen(false).autoDarkModeEnable(true)
                .keyboardMode(32).init();
    }

    @Override
    protected void initView() {
        // Reads the launch extras; with no extras, startType stays 0 and selectedBank stays null.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("StartType")) {
            startType = getIntent().getExtras().getInt("StartType");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("SelectItem")) {
            selectedBank = (DicBean) getIntent().getExtras().getSerializable("SelectItem");
        }
    }

    @Override
    protected void initData() {


        mIbLeftBack.setVisibility(View.VISIBLE);

        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText(getString(R.string.company_verified_input_title));

        // Fills the four identity types only once, so the list never holds duplicates. Their codes
        // "0", "1", "B" and "C" are what cardType is compared against by position throughout the
        // class.
        if (cardTypeList.size() == 0) {
            cardTypeList.add(new DicBean(getString(R.string.company_verified_input_mode1_legalperson_type_0), "0"));
            cardTypeList.add(new DicBean(getString(R.string.company_verified_input_mode1_legalperson_type_1), "1"));
            cardTypeList.add(new DicBean(getString(R.string.company_verified_input_mode1_legalperson_type_2), "B"));
            cardTypeList.add(new DicBean(getString(R.string.company_verified_input_mode1_legalperson_type_3), "C"));
        }

        // Sets the submit button text per mode. The visibility of the two sections is set again at
        // the end of initData, and that later block decides what is shown.
        if (startType == 0) {
            mBtnCommit.setText(getString(R.string.company_verified_input_submit_2));
            mLlLicenseTypeMode.setVisibility(View.VISIBLE);
            mLlMarkMoneyMode.setVisibility(View.GONE);
        } else {
            mBtnCommit.setText(getString(R.string.company_verified_input_submit_1));
            mLlLicenseTypeMode.setVisibility(View.GONE);
            mLlMarkMoneyMode.setVisibility(View.VISIBLE);
        }
        // 初始工商适配器
        companyAdapter = new CommonAdapter<String>(companyNames, R.layout.simple_rv_company_item) {
            @Override
            public void convert(BaseViewHolder holder, String name, int position) {
                ((TextView) holder.getView(R.id.tv_item_name)).setText(StringUtils.nullToEmpty(name));
                // The row's name is stored as its tag so the click handler can read the chosen
                // company from the view alone.
                holder.getView().setTag(name);
            }
        };
        // Item clicks go to onCompanyItemClick, which fetches the full details of the tapped name.
        companyAdapter.setOnItemClickListener((view, holder, position) -> onCompanyItemClick(view, holder, position));
        mRvCompanys.setLayoutManager(new LinearLayoutManager(this));
        mRvCompanys.setNestedScrollingEnabled(false);
        mRvCompanys.setAdapter(companyAdapter);

        // Keeps mEt3BankNumber in step with the company name on every change, including changes
        // made by setText when cached or fetched data is filled in.
        mEt1CompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself, not the CharSequence argument, and trims it, so a name
                // of only spaces clears the target field.
                String companyName = mEt1CompanyName.getText().toString().trim();
                if (!StringUtils.isEmpty(companyName)) {
                    mEt3BankNumber.setText(companyName);
                } else {
                    mEt3BankNumber.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each form field gets a toast-showing pattern filter plus a length cap: 30 characters
        // here, 100 for the address, 10 for contact name and position, 50 for the branch, 30 for
        // the account number.
        mEt1CompanyName.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(30)});

        // Only the company-name field registers this activity as its focus and IME listener, so
        // onFocusChange and onEditorAction only ever see this field.
        mEt1CompanyName.setOnFocusChangeListener(this);
        mEt1CompanyName.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEt1CompanyName.setOnEditorActionListener(this);
        // Shares the same toast filter as the company-name field and caps input at 30 characters.
        mEt1RegNumber.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(30)});
        mEt1LegalPersonName.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(30)});
        mEt1Address.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(100)});
        mEtContactName.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(10)});
        mEt1Identity.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(30)});
        mEtBankName.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(50)});
        mEtAccountNumber.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(30)});
        mEtContactPosition.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(10)});

        // Replaces the generic 30-character cap on the identity field with one chosen by cardType:
        // 18 for "0", 17 for "1", 11 for "B" and 10 for "C". With the default "0" the cap becomes
        // 18.
        if (StringUtils.equalsContent(cardTypeList.get(0).getCode(), cardType.toUpperCase())) {
            mEt1Identity.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(18)});

        } else if (StringUtils.equalsContent(cardTypeList.get(1).getCode(), cardType.toUpperCase())) {
            mEt1Identity.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(17)});

        } else if (StringUtils.equalsContent(cardTypeList.get(2).getCode(), cardType.toUpperCase())) {
            mEt1Identity.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(11)});

        } else if (StringUtils.equalsContent(cardTypeList.get(3).getCode(), cardType.toUpperCase())) {
            mEt1Identity.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(10)});
        }

        // 填充已缓存的企业信息
        if (InfoConst.getCurrentUser().getCdsEnterprise() != null && InfoConst.getCurrentUser().getEnterpriseId() > 0) {
            // Fills the form from the enterprise cached on the current user. An empty enterprise
            // name falls back to the customer's company name.
            if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getName())) {
                mEt1CompanyName.setText(StringUtils.nullToEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getName()));
            } else if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCustomerCompany())) {
                mEt1CompanyName.setText(StringUtils.nullToEmpty(InfoConst.getCurrentUser().getCustomerCompany()));
            }
            // Each cached value is written only when it is not empty, so an empty value never
            // clears what is already in the field.
            if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getBusinessLicence())) {
                mEt1RegNumber.setText(StringUtils.nullToEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getBusinessLicence()));
            }
            if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getLegalPersonName())) {
                mEt1LegalPersonName.setText(StringUtils.nullToEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getLegalPersonName()));
            }
            if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getRegisteredAddress())) {
                mEt1Address.setText(StringUtils.nullToEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getRegisteredAddress()));
            }
            // The contact name falls back to the customer name cut to 10 characters, which matches
            // the contact field's length cap.
            if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getAdminName())) {
                mEtContactName.setText(StringUtils.nullToEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getAdminName()));
            } else if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCustomerName())) {
                mEtContactName.setText(StringUtils.cutText(InfoConst.getCurrentUser().getCustomerName(), 10));
            }
            if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getAdminPosition())) {
                mEtContactPosition.setText(StringUtils.nullToEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getAdminPosition()));
            }
            if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getAdminCard())) {
                mEt1Identity.setText(StringUtils.nullToEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getAdminCard()));
            }
            // 证件类型选择
            if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getAdminCardType())) {
                // A stored card type replaces the default. The branch picks the matching filter,
                // shows the type name, and rewrites the card number cut to that type's cap. Any
                // code other than "C", "B" or "1" is shown as type 0 with an 18-character cap.
                cardType = InfoConst.getCurrentUser().getCdsEnterprise().getAdminCardType();
                // Stored codes are compared as they are, without upper-casing, unlike the checks
                // at the top of initData.
                if (StringUtils.equalsContent(cardTypeList.get(3).getCode(), cardType)) {
                    mEt1Identity.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(10)});
                    mEt1PersonType.setText(cardTypeList.get(3).getName());

                    mEt1Identity.setText(StringUtils.cutText(InfoConst.getCurrentUser().getCdsEnterprise().getAdminCard(), 10));

                } else if (StringUtils.equalsContent(cardTypeList.get(2).getCode(), cardType)) {
                    mEt1Identity.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(11)});
                    mEt1PersonType.setText(cardTypeList.get(2).getName());
                    mEt1Identity.setText(StringUtils.cutText(InfoConst.getCurrentUser().getCdsEnterprise().getAdminCard(), 11));

                } else if (StringUtils.equalsContent(cardTypeList.get(1).getCode(), cardType)) {
                    mEt1Identity.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(17)});
                    mEt1PersonType.setText(cardTypeList.get(1).getName());
                    mEt1Identity.setText(StringUtils.cutText(InfoConst.getCurrentUser().getCdsEnterprise().getAdminCard(), 17));

                } else {
                    mEt1Identity.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(18)});
                    mEt1PersonType.setText(cardTypeList.get(0).getName());
                    mEt1Identity.setText(StringUtils.cutText(InfoConst.getCurrentUser().getCdsEnterprise().getAdminCard(), 18));
                }
            }

            // Mode 0 fills the bank part. Here mEt3BankNumber is set straight to the cached
            // enterprise name rather than through the text watcher.
            if (startType == 0) {
                mEt3BankNumber.setText(StringUtils.nullToEmpty(StringUtils.nullToEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getName())));

                // Matches the cached bank name against bankList by name. If bankList is not loaded
                // yet, or nothing matches, selectedBank keeps any value passed in at launch.
                if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getBankName())) {
                    if (bankList != null && bankList.size() > 0) {
                        for (int i = 0; i < bankList.size(); i++) {
                            if (StringUtils.equalsContent(bankList.get(i).getName(), InfoConst.getCurrentUser().getCdsEnterprise().getBankName())) {
                                selectedBank = bankList.get(i);
                                break;
                            }
                        }
                    }
                    if (selectedBank != null) {
                        mEtBank.setText(selectedBank.getName());
                    }
                }
                if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getBankBranch())) {
                    mEtBankName.setText(InfoConst.getCurrentUser().getCdsEnterprise().getBankBranch());
                }
                if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getAccountNumber())) {
                    mEtAccountNumber.setText(StringUtils.nullToEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getAccountNumber()));
                }
                // The bank region is shown as two names joined by a space, looked up from the
                // stored province and city codes, and only when InfoConst's tech list is loaded.
                if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getBankProvinceCode()) && InfoConst.hasTechList()) {
                    mEtBankAddress.setText(InfoConst.getTechName(InfoConst.getCurrentUser().getCdsEnterprise().getBankProvinceCode(), true) + " " + InfoConst.getTechName(InfoConst.getCurrentUser().getCdsEnterprise().getBankCityCode(), true));
                }
            } else {
                // Mode 1 shows the stored license image when one exists and hides the upload hint;
                // otherwise it shows the placeholder background with the hint.
                if (startType == 1) {

                    // 显示已上传的营业执照
                    if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getBusinessLicenceFile())) {
                        mIvUploadLicense.setVisibility(View.GONE);
                        ImageLoaderUtils.loadWithPlaceholder(this, "https://files.example/filestorage/download-s/" + InfoConst.getCurrentUser().getCdsEnterprise().getBusinessLicenceFile(), mIvLicense);
                    } else {
                        mIvUploadLicense.setVisibility(View.VISIBLE);
                        mIvLicense.setImageResource(R.mipmap.license_bg);
                    }
                }
            }
        } else {
            // With no cached enterprise, only the company name, contact name and position are
            // prefilled from the user profile, with contact fields cut to 10 characters.
            if (InfoConst.getCurrentUser() != null) {
                if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCustomerCompany())) {
                    mEt1CompanyName.setText(StringUtils.nullToEmpty(InfoConst.getCurrentUser().getCustomerCompany()));
                }

                if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCustomerName())) {
                    mEtContactName.setText(StringUtils.cutText(InfoConst.getCurrentUser().getCustomerName(), 10));
                }
                if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getPositionalTitles())) {
                    mEtContactPosition.setText(StringUtils.cutText(InfoConst.getCurrentUser().getPositionalTitles(), 10));
                }
            }

        }

        // Final section visibility: mode 0 shows mLlMarkMoneyMode and hides mLlLicenseTypeMode,
        // and any other mode does the reverse. Because this runs after the block near the start of
        // initData, it is what the user sees.
        if (startType == 0) {
            mLlMarkMoneyMode.setVisibility(View.VISIBLE);
            mLlLicenseTypeMode.setVisibility(View.GONE);
        } else {
            mLlMarkMoneyMode.setVisibility(View.GONE);
            mLlLicenseTypeMode.setVisibility(View.VISIBLE);
        }

        // A bank passed at launch, or one matched above, is shown in the bank field last.
        if (selectedBank != null) {
            mEtBank.setText(selectedBank.getName());
        }
    }

    /**
     * Handles a tap on a search result by hiding the list, turning outer nested scrolling back on,
     * and asking the presenter for that company's details. The tag identifies the result for
     * showCompanyInfo.
     */
    private void onCompanyItemClick(View view, BaseViewHolder holder, int position) {
        // 工商信息点击
        if (view.getTag() != null && position <= companyNames.size()) {
            // The company name comes from the row tag set in convert, not from companyNames by
            // position.
            String keyword = view.getTag().toString();
            mLlCompanyMode.setVisibility(View.GONE);
            mNsvContent.setNestedScrollingEnabled(true);
            presenter.searchCompanyInfo(keyword, EnterpriseVerifiedInputActivity.class.getSimpleName() + " QiCompanyInfo");
        }
    }

    /**
     * 验证输入
     */
    private boolean validateInput() {
        // Checks run in the order of the form and stop at the first failure, each showing its own
        // toast. The method returns true only when every check for the current mode passes and the
        // agreement box is ticked.
        if (StringUtils.isEmpty(mEt1CompanyName.getText().toString())) {
            ToastUtils.showShort(getString(R.string.company_verified_input_item_0_comany_null));
            return false;
        }
        // Company-name character rules are delegated to RegexUtils.isValidCompanyName, applied to
        // the trimmed text.
        if (!RegexUtils.isValidCompanyName(mEt1CompanyName.getText().toString().trim())) {
            ToastUtils.showShort(getString(R.string.company_verified_input_item_0_comany_symbol));
            return false;
        }
        if (StringUtils.isEmpty(mEt1RegNumber.getText().toString())) {
            ToastUtils.showShort(getString(R.string.company_verified_input_item_0_licensenumber_null));
            return false;
        }
        if (StringUtils.isEmpty(mEt1LegalPersonName.getText().toString())) {
            ToastUtils.showShort(getString(R.string.company_verified_input_item_0_legalperson_null));
            return false;
        }
        if (StringUtils.isEmpty(mEt1Address.getText().toString())) {
            ToastUtils.showShort(getString(R.string.company_verified_input_item_0_regaddress_null));
            return false;
        }
        if (StringUtils.isEmpty(mEtContactName.getText().toString())) {
            ToastUtils.showShort(getString(R.string.company_verified_input_item_0_contact_null));
            return false;
        }
        // The untrimmed contact name must have at least 2 characters, so "A" fails and "AB"
        // passes.
        if (mEtContactName.getText().toString().length() < 2) {
            ToastUtils.showShort("联系人不能低于2位");
            return false;
        }
        if (StringUtils.isEmpty(mEt1Identity.getText().toString())) {
            ToastUtils.showShort(getString(R.string.company_verified_input_item_0_certificatenumber_null));
            return false;
        }
        // Type "0" accepts only 15 or 18 trimmed characters: a 16-character entry fails at once,
        // while 15 or 18 characters are then passed to isIdCard15 or isIdCard18.
        if (StringUtils.equalsContent(cardTypeList.get(0).getCode(), cardType)) {
            if (mEt1Identity.getText().toString().trim().length() != 15 && mEt1Identity.getText().toString().trim().length() != 18) {
                ToastUtils.showShort(getString(R.string.company_verified_input_item_0_certificatenumber_error));
                return false;
            } else if (mEt1Identity.getText().toString().trim().length() == 15) {
                if (!RegexUtils.isIdCard15(mEt1Identity.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.company_verified_input_item_0_certificatenumber_error));
                    return false;
                }
            } else if (mEt1Identity.getText().toString().trim().length() == 18) {
                if (!RegexUtils.isIdCard18(mEt1Identity.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.company_verified_input_item_0_certificatenumber_error));
                    return false;
                }
            }
        } else if (StringUtils.equalsContent(cardTypeList.get(1).getCode(), cardType)) {
            // Type "1" must be 5 to 17 letters or digits: "AB123" passes, while "AB12" and
            // "AB-123" fail. The 17-character input cap keeps longer entries out in the first
            // place.
            if (!RegexUtils.isMatch("^[a-zA-Z0-9]{5,17}$", mEt1Identity.getText().toString())) {
                ToastUtils.showShort(getString(R.string.company_verified_input_item_0_certificatenumber_error));
                return false;
            }
        } else if (StringUtils.equalsContent(cardTypeList.get(2).getCode(), cardType.toUpperCase())) {
            // Type "B" is one H or M, in either case, followed by 10 or 8 digits, so 11 or 9
            // characters in total; the 11-character cap matches the longer form. cardType is
            // upper-cased here, so a stored "b" still selects this rule.
            if (!RegexUtils.isMatch("^[HMhm]{1}([0-9]{10}|[0-9]{8})$", mEt1Identity.getText().toString())) {    // 港澳居民来往内地通行证号  港澳居民来往内地通行证
                ToastUtils.showShort(getString(R.string.company_verified_input_item_0_certificatenumber_error));
                return false;
            }
        } else if (StringUtils.equalsContent(cardTypeList.get(3).getCode(), cardType.toUpperCase())) {
            // Type "C" must be exactly 8 or exactly 10 digits, so 9 digits or any letter fails.
            if (!RegexUtils.isMatch("(^[0-9]{8}$)|(^[0-9]{10}$)$", mEt1Identity.getText().toString())) {
                ToastUtils.showShort(getString(R.string.company_verified_input_item_0_certificatenumber_error));
                return false;
            }
        }
        // Mode 0 also requires bank, branch, account number and bank region. The account number
        // must have at least 6 characters, so "12345" fails.
        if (startType == 0) {
            if (StringUtils.isEmpty(mEtBank.getText().toString())) {
                ToastUtils.showShort(getString(R.string.company_verified_input_item_2_bank_hint));
                return false;
            }
            if (StringUtils.isEmpty(mEtBankName.getText().toString())) {
                ToastUtils.showShort(getString(R.string.company_verified_input_item_2_accountbank_null));
                return false;
            }

            if (StringUtils.isEmpty(mEtAccountNumber.getText().toString())) {
                ToastUtils.showShort(getString(R.string.company_verified_input_item_2_publicaccount_hint));
                return false;
            }
            if (mEtAccountNumber.getText().toString().length() < 6) {
                ToastUtils.showShort("银行账户号不能低于6位");
                return false;
            }
            if (StringUtils.isEmpty(mEtBankAddress.getText().toString())) {
                ToastUtils.showShort(getString(R.string.company_verified_input_item_2_accountaddress_hint));
                return false;
            }
        } else {
            // Any mode other than 0 needs a license: either one picked in this session
            // (licenseFile) or a BusinessLicenceFile already stored on the current user's
            // enterprise.
            if (licenseFile == null) {
                if (InfoConst.getCurrentUser() == null) {
                    ToastUtils.showShort("请上传营业执照");
                    return false;
                } else {
                    if (StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getBusinessLicenceFile())) {
                        ToastUtils.showShort("请上传营业执照");
                        return false;
                    }
                }
            }
        }

        // The agreement box is checked last, so field errors are reported before the agreement
        // reminder.
        if (!mAccbVerAgreement.isChecked()) {
            ToastUtils.showShort("请先勾选并同意协议");
            return false;
        }
        return true;
    }

    @Override
    protected void initListener() {
        // 检查省市信息
        if (!InfoConst.hasTechList()) {
            // Without the tech list, the dictionaries are requested through a new HomePresenter.
            // Otherwise the province and city lists are built on a background thread, and
            // showBankAddressPicker relies on them being ready.
            new HomePresenter(this).loadDictionaries();
        } else {
            new Thread() {
                @Override
                public void run() {
                    loadCityData();
                }
            }.start();
        }

        // 初始化缓存银行信息
        if (InfoConst.getDicList() == null) {
            // The bank dictionary is loaded only when InfoConst has none cached; the result
            // arrives in showDicOptions.
            presenter.loadDictionary();
        } else {
            bankList = InfoConst.getDicList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open company list. Otherwise it asks for confirmation instead of
        // finishing, and returns true so the system does not also handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mLlCompanyMode.getVisibility() == View.VISIBLE) {
                mLlCompanyMode.setVisibility(View.GONE);
                mNsvContent.setNestedScrollingEnabled(true);
                return true;
            } else {
                if (pickDialog != null) {
                    pickDialog.dismiss();
                    pickDialog = null;
                }

                // Any older dialog is dismissed first so only one is shown. Confirming opens
                // VerifiedActivity and finishes; any click then dismisses and clears the dialog.
                pickDialog = new CommonPickDialog(this, 10, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_common_dialog_confirm: {
                                VerifiedActivity.start(EnterpriseVerifiedInputActivity.this);
                                finish();
                            }
                            break;
                        }
                        pickDialog.dismiss();
                        pickDialog = null;
                    }
                });
                pickDialog.show();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.ib_left, R.id.iv_verified_company_remake, R.id.view_dimiss, R.id.fl_license_mode, R.id.et_3_bank, R.id.et_3_bankaddress, R.id.et_1_legalperson_type, R.id.btn_commit, R.id.tv_open_ag, R.id.tv_open_ag2})
    protected void onWidgetClick(View view) {
        // The keyboard is hidden for every bound click before the view id is switched on.
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            // The toolbar back button shows the same confirmation as the hardware back key.
            case R.id.ib_left: {
                // 关闭弹窗
                if (pickDialog != null) {
                    pickDialog.dismiss();
                    pickDialog = null;
                }

                pickDialog = new CommonPickDialog(this, 10, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_common_dialog_confirm: {
                                VerifiedActivity.start(EnterpriseVerifiedInputActivity.this);
                                finish();
                            }
                            break;
                        }
                        pickDialog.dismiss();
                        pickDialog = null;
                    }
                });
                pickDialog.show();
            }
            break;
            case R.id.tv_open_ag: {
                VerifiedAgreementActivity.start(this);
            }
            break;
            case R.id.tv_open_ag2: {
                AccountOpeningAgreementActivity.start(this);
            }
            break;

            case R.id.iv_verified_company_remake: {
                // 打开问题弹窗
                if (messageDialog != null) {
                    messageDialog.dismiss();
                    messageDialog = null;
                }

                // Informational dialog; its single listener just closes it and clears the field.
                messageDialog = new CommonMessageDialog(EnterpriseVerifiedInputActivity.this, 1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageDialog != null) {
                            messageDialog.dismiss();
                            messageDialog = null;
                        }
                    }
                });
                messageDialog.show();
            }
            break;
            case R.id.et_1_legalperson_type: {
                showCardTypePicker();
            }
            break;
            case R.id.view_dimiss: {
                // Hides the result list only; unlike the other hide paths, this one leaves outer
                // nested scrolling as it is.
                mLlCompanyMode.setVisibility(View.GONE);
            }
            break;

            case R.id.et_3_bank: {
                // If the bank list is not loaded yet, this asks for it again and returns without
                // opening the picker; the user has to tap once more after showDicOptions arrives.
                if (bankList == null) {
                    ToastUtils.showShort("数据缓存中，稍等片刻！");
                    presenter.loadDictionary();
                    return;
                }
                // The chosen bank comes back through onActivityResult, as a DicBean under
                // "SelectItem" with request code 10068.
                BankBookActivity.start(this, (ArrayList<DicBean>) bankList, 1);
            }
            break;

            case R.id.et_3_bankaddress: {
                // The region picker needs two things in order: InfoConst's tech list, then
                // provinceList built from it. A tap that is missing either starts the load and
                // returns, so a second tap is needed.
                if (!InfoConst.hasTechList()) {
                    ToastUtils.showShort("数据缓存中！");
                    new HomePresenter(this).loadDictionaries();
                    return;
                }
                if (provinceList == null) {
                    new Thread() {
                        @Override
                        public void run() {
                            loadCityData();
                        }
                    }.start();
                    ToastUtils.showShort("数据加载中，稍等片刻！");
                    return;
                }
                showBankAddressPicker();
            }
            break;

            case R.id.fl_license_mode: {
                if (bottomPickFileDialog != null) {
                    bottomPickFileDialog.dismiss();
                    bottomPickFileDialog = null;
                }
                // The dialog receives this activity's TakePhoto and helper; camera results come
                // back through onTakeSuccess, and file-picker results through onActivityResult
                // under request code 10401.
                bottomPickFileDialog = new BottomPickFileDialogFragment(null, 1, getTakePhoto(), takePhotoHelper, true, 1);
                bottomPickFileDialog.show(EnterpriseVerifiedInputActivity.this.getSupportFragmentManager(), EnterpriseVerifiedInputActivity.class.getSimpleName());
            }
            break;

            case R.id.btn_commit: {
                // 验证输入
                if (validateInput()) {
                    // Mode 0 submits directly with no license file, passing the chosen bank code,
                    // the picker's province and city codes, and the realname type "4".
                    // validateInput has already required a non-empty bank field at this point.
                    if (startType == 0) {
                        // 提交企业及银行信息
                        presenter.submitEnterpriseInfo(
                                mEt1CompanyName.getText().toString(),
                                mEt1RegNumber.getText().toString(),
                                mEt1LegalPersonName.getText().toString(),
                                mEt1Address.getText().toString(),
                                mEtContactName.getText().toString(),
                                cardType,
                                mEt1Identity.getText().toString().toUpperCase(),
                                null,
                                selectedBank.getCode(),
                                mEtBankName.getText().toString(),
                                mEtAccountNumber.getText().toString(),
                                provinceCode,
                                cityCode,
                                "4",
                                mEtContactPosition.getText().toString(),
                                EnterpriseVerifiedInputActivity.class.getSimpleName() + "Verified");
                    } else {
                        // Only mode 1 submits here; any other startType value passes validation
                        // and sends nothing.
                        if (startType == 1) {
                            // 有新选的营业执照时先上传，否则使用已上传的营业执照提交
                            if (licenseFile != null) {
                                // A newly picked file name longer than 50 characters is rejected
                                // before upload: a 51-character name fails and a 50-character one
                                // passes.
                                if (!EmptyUtil.isEmpty(licenseFile.getFileName())) {
                                    if (licenseFile.getFileName().length() > 50) {
                                        ToastUtils.showShort("营业执照图片名称不能超过50位");
                                        return;
                                    }
                                }

                                // The file is sent under the key "file". Submission continues in
                                // showUploadedFiles once the server returns the stored file's id.
                                Map<String, File> fileMap = new TreeMap<>();
                                fileMap.put("file", licenseFile.getOldFile());
                                uploadFilePresenter.upload(fileMap);
                            } else {
                                // With no new image, the license file id already stored on the
                                // enterprise is submitted, with realname type "3" and no bank
                                // fields.
                                presenter.submitEnterpriseInfo(
                                        mEt1CompanyName.getText().toString(),
                                        mEt1RegNumber.getText().toString(),
                                        mEt1LegalPersonName.getText().toString(),
                                        mEt1Address.getText().toString(),
                                        mEtContactName.getText().toString(),
                                        cardType,
                                        mEt1Identity.getText().toString().toUpperCase(),
                                        InfoConst.getCurrentUser().getCdsEnterprise().getBusinessLicenceFile(),
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        "3",
                                        mEtContactPosition.getText().toString(),
                                        EnterpriseVerifiedInputActivity.class.getSimpleName() + "Verified");

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the two picker levels from InfoConst's tech list: provinceList, and cityNames with
     * one list of city names per province, in the same order. A province with no child list gets
     * an empty city list. It is called from background threads.
     */
    private void loadCityData() {
        // Once provinceList is set, later calls do nothing, so the lists are built only once per
        // activity.
        if (provinceList == null) {
            provinceList = InfoConst.getTechList();
            cityNames = new ArrayList<>();
            for (int i = 0; i < provinceList.size(); i++) {
                List<String> cities = new ArrayList<>();
                for (int j = 0; (provinceList.get(i).getChildList() != null) && j < provinceList.get(i).getChildList().size(); j++) {
                    cities.add(provinceList.get(i).getChildList().get(j).getName());
                }
                cityNames.add(cities);
            }
        }
    }

    /**
     * 证件类型
     */
    private void showCardTypePicker() {
        // Shows a single-column picker over cardTypeList. A pick updates cardType and the shown
        // name, clears the identity text, and applies that type's length cap.
        OptionsPickerView pickerView = new OptionsPickerBuilder(EnterpriseVerifiedInputActivity.this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                cardType = cardTypeList.size() > 0 ? cardTypeList.get(options1).getCode() : "0";
                // The number is cleared because a value valid for one type usually breaks another
                // type's cap and rule.
                mEt1PersonType.setText(StringUtils.nullToEmpty(cardTypeList.get(options1).getPickerViewText()));
                mEt1Identity.setText("");

                // Same caps as in initData: 18, 17, 11 and 10 characters for the codes "0", "1",
                // "B" and "C".
                if (StringUtils.equalsContent(cardTypeList.get(0).getCode(), cardType.toUpperCase())) {
                    mEt1Identity.setFilters(new InputFilter[]{FilterUtil.createToastFilter(EnterpriseVerifiedInputActivity.this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(18)});

                } else if (StringUtils.equalsContent(cardTypeList.get(1).getCode(), cardType.toUpperCase())) {
                    mEt1Identity.setFilters(new InputFilter[]{FilterUtil.createToastFilter(EnterpriseVerifiedInputActivity.this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(17)});

                } else if (StringUtils.equalsContent(cardTypeList.get(2).getCode(), cardType.toUpperCase())) {
                    mEt1Identity.setFilters(new InputFilter[]{FilterUtil.createToastFilter(EnterpriseVerifiedInputActivity.this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(11)});

                } else if (StringUtils.equalsContent(cardTypeList.get(3).getCode(), cardType.toUpperCase())) {
                    mEt1Identity.setFilters(new InputFilter[]{FilterUtil.createToastFilter(EnterpriseVerifiedInputActivity.this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(10)});

                }
            }
        })
                .setTitleText("证件类型选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pickerView.setPicker(cardTypeList);

        // Opens the picker on the current cardType. An unknown code selects nothing, and the
        // picker keeps its default position.
        if (StringUtils.equalsContent(cardTypeList.get(0).getCode(), cardType.toUpperCase())) {
            pickerView.setSelectOptions(0);
        } else if (StringUtils.equalsContent(cardTypeList.get(1).getCode(), cardType.toUpperCase())) {
            pickerView.setSelectOptions(1);
        } else if (StringUtils.equalsContent(cardTypeList.get(2).getCode(), cardType.toUpperCase())) {
            pickerView.setSelectOptions(2);
        } else if (StringUtils.equalsContent(cardTypeList.get(3).getCode(), cardType.toUpperCase())) {
            pickerView.setSelectOptions(3);
        }
        pickerView.show();

    }

    /**
     * 地址选择
     */
    private void showBankAddressPicker() {
        // Two-level province and city picker over provinceList and cityNames. A pick writes
        // "province-city" into the bank address field and records provinceCode and cityCode for
        // the mode 0 submit.
        OptionsPickerView pickerView = new OptionsPickerBuilder(EnterpriseVerifiedInputActivity.this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = provinceList.size() > 0 ? provinceList.get(options1).getPickerViewText() : "";
                // A province with no cities gives an empty city name, so the text becomes
                // "Province-".
                String city = (cityNames.size() > 0 && cityNames.get(options1).size() > 0) ?
                        cityNames.get(options1).get(options2) : "";
                String tx = province + "-" + city;
                mEtBankAddress.setText(tx);

                // Codes normally come from the selected DicBean and its child. When an entry is
                // null, the code is looked up by name through InfoConst.getTechName with false.
                if (provinceList.get(options1) != null) {
                    provinceCode = provinceList.get(options1).getCode();
                } else {
                    provinceCode = InfoConst.getTechName(province, false);
                }
                if (provinceList.get(options1).getChildList().get(options2) != null) {
                    cityCode = provinceList.get(options1).getChildList().get(options2).getCode();
                } else {
                    cityCode = InfoConst.getTechName(city, false);
                }
            }
        })
                .setTitleText("银行城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The second level is shown from cityNames, while the codes are read from provinceList's
        // child lists, so both must keep the same order.
        pickerView.setPicker(provinceList, cityNames);
        pickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // TakePhoto
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // Every result is passed to TakePhoto first; it deals with its own request codes, and the
        // file-picker and bank cases below are handled separately.
        FilePickerManager filePicker = FilePickerManager.INSTANCE;
        // 文件选择
        if (requestCode == 10401) {
            // Only the first path returned by FilePickerManager is used. It is wrapped as a
            // FileInfoBean with origin 1, with both the old and the new path set to the picked
            // file.
            if (resultCode == RESULT_OK) {
                List<String> list = FilePickerManager.obtainData();
                if (list != null && list.size() > 0) {
                    File file = new File(list.get(0));
                    FileInfoBean fileInfo = new FileInfoBean();
                    fileInfo.setOrigin(1);
                    fileInfo.setOldFilePath(file.getPath());
                    fileInfo.setFileName(file.getName());
                    fileInfo.setOldFile(file);
                    fileInfo.setNewFilePath(file.getPath());
                    licenseFile = fileInfo;
                }

                // The preview is refreshed whenever licenseFile is set, which includes a file
                // picked earlier in the session.
                if (licenseFile != null) {
                    mIvUploadLicense.setVisibility(View.GONE);

                    ImageLoaderUtils.loadFile(this, licenseFile.getOldFile(), mIvLicense);
                }
                if (bottomPickFileDialog != null) {
                    bottomPickFileDialog.dismiss();
                    bottomPickFileDialog = null;
                }

            }
        } else if (requestCode == 10068 && resultCode == RESULT_OK) {
            // A result under request code 10068 replaces selectedBank and the shown bank name only
            // when it carries a non-null "SelectItem".
            if (data.getExtras() != null && data.getExtras().containsKey("SelectItem")) {
                DicBean item = (DicBean) data.getExtras().getSerializable("SelectItem");
                if (item != null) {
                    selectedBank = item;
                    mEtBank.setText(selectedBank.getName());
                }
            }
        }
    }

    /**
     * TakePhoto is given the saved state after the base onCreate, so it can restore its own state
     * when the activity is recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto
        getTakePhoto().onCreate(savedInstanceState);
    }

    /**
     * TakePhoto saves its own state next to the activity's state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // TakePhoto
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        // Failures and cancels are only logged; licenseFile and the preview stay as they were.
        LogUtils.e(simpleName, "Take Fail = " + msg);

    }

    @Override
    public void onTakeCancel() {
        LogUtils.e(simpleName, "Take 操作取消");
    }

    /**
     * Takes the first image's original path. Files over 10 MB are rejected, and files that do not
     * exist are skipped; otherwise the file becomes licenseFile and is previewed.
     */
    @Override
    public void onTakeSuccess(TResult result) {
        LogUtils.e("Treslt = " + result);

        if (result == null) {
            return;
        }
        if (result.getImages() != null && result.getImages().size() > 0) {

            List<TImage> list = result.getImages();

            if (list != null && list.size() > 0 && list.get(0) != null) {
                File file = new File(list.get(0).getOriginalPath());

                // 1024 * 1024 * 10 = 10,485,760 bytes, so a 12 MB image is refused with a toast
                // and licenseFile is not changed.
                int maxSize = 1024 * 1024 * 10;
                if (file.length() > maxSize) {
                    ToastUtils.showShort("营业执照图片不能超过10M");

                    return;
                }
                if (file.exists()) {
                    FileInfoBean fileInfo = new FileInfoBean();
                    fileInfo.setFileName(file.getName());
                    fileInfo.setOrigin(1);
                    fileInfo.setOldFilePath(file.getPath());
                    fileInfo.setOldFile(file);
                    fileInfo.setNewFilePath(file.getPath());
                    licenseFile = fileInfo;
                }
            }

            // Even when the new file was rejected, an earlier licenseFile is shown again here.
            if (licenseFile != null) {
                mIvUploadLicense.setVisibility(View.GONE);

                ImageLoaderUtils.loadFile(this, licenseFile.getOldFile(), mIvLicense);
            }
            // Any exception from dismissing the dialog is caught and ignored.
            try {
                if (bottomPickFileDialog != null) {
                    bottomPickFileDialog.dismiss();
                    bottomPickFileDialog = null;
                }
            } catch (Exception e) {

            }
        }
    }

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    /**
     * Creates TakePhoto on first use and keeps it. The implementation is wrapped by
     * TakePhotoInvocationHandler bound to this activity, which checks permissions through invoke
     * before TakePhoto methods run.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    // Permission TakePhoto
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission the requested TakePhoto method needs. When the answer is WAIT, the
        // call's parameters are kept in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public <T> void onDataUpdated(String tag, T result) {

    }

    @Override
    public void showUploadedFiles(List<FileInfoBean> list) {
        // Called after the upload. The first returned file's safe id is submitted as the license
        // file with realname type "3", using the current form values.
        if (list != null && list.size() > 0) {
            String fileId = list.get(0).getSafeId();

            presenter.submitEnterpriseInfo(mEt1CompanyName.getText().toString(),
                    mEt1RegNumber.getText().toString(),
                    mEt1LegalPersonName.getText().toString(),
                    mEt1Address.getText().toString(),
                    mEtContactName.getText().toString(),
                    cardType,
                    mEt1Identity.getText().toString().toUpperCase(),
                    fileId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "3",
                    mEtContactPosition.getText().toString(),
                    EnterpriseVerifiedInputActivity.class.getSimpleName() + "Verified");
        }
    }

    @Override
    public void showProjectInfosMessage(String msg) {

    }

    /**
     * Shows or hides the single loading dialog used by the presenters.
     */
    @Override
    public void showLoading(String msg, boolean isLoading) {
        if (isLoading) {
            // Calling itself with false first dismisses any dialog already open, so a second
            // loading call never leaves the old dialog on screen.
            showLoading("", false);
            progressDialog = new LoginProgressDialog(this, msg);
            // disableCancel is called before show, so the user cannot cancel the dialog while a
            // request runs.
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
    protected void onDestroy() {
        // Hides the keyboard and dismisses the loading dialog and every dialog this class holds
        // before the base teardown.
        KeyboardUtils.hideSoftInput(this);

        showLoading("", false);
        if (bottomPickFileDialog != null) {
            bottomPickFileDialog.dismiss();
            bottomPickFileDialog = null;
        }
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        if (pickDialog != null) {
            pickDialog.dismiss();
            pickDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void showError(String tag, int code, String msg) {
        // Error codes are turned into text by InfoConst. Code 104 also clears the company fields
        // and the bank branch and account, but leaves the contact, identity and bank fields as
        // they are.
        ToastUtils.showShort(InfoConst.getErrorMessage(code, msg));
        // 错误码104时清空已填写的企业信息
        if (code == 104) {
            mEt1CompanyName.setText("");
            mEt1RegNumber.setText("");
            mEt1LegalPersonName.setText("");
            mEt1Address.setText("");

            mEtBankName.setText("");
            mEtAccountNumber.setText("");
        }
    }

    @Override
    public void onUploadProgress(File file, long uploaded, long total, float percent, int current, int qty) {

    }

    @Override
    public void onUploadError(String msg) {
        ToastUtils.showShort("营业执照上传失败，请检查网络！");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 获得焦点时弹出键盘并收起企业列表
        if (hasFocus) {
            // Focus on the company-name field brings up the keyboard and hides the result list.
            // Losing focus hides the keyboard.
            KeyboardUtils.showSoftInput(v);
            mLlCompanyMode.setVisibility(View.GONE);
            mNsvContent.setNestedScrollingEnabled(true);
        } else {
            KeyboardUtils.hideSoftInput(v);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled, and it always returns true so the editor does not act
        // further. Other actions return false and get default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!StringUtils.isEmpty(mEt1CompanyName.getText().toString().trim())) {
                // The trimmed name needs at least 2 characters, so "A" is refused. It must also
                // pass both RegexUtils checks before a search is sent.
                if (mEt1CompanyName.getText().toString().trim().length() <= 1) {
                    ToastUtils.showShort(getString(R.string.company_verified_input_item_0_comany_length_error));
                    return true;
                } else if (RegexUtils.hasCompanyFormatError(mEt1CompanyName.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.company_verified_input_item_0_comany_format_error));
                    return true;
                }

                if (!RegexUtils.isValidCompanyName(mEt1CompanyName.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.company_verified_input_item_0_comany_symbol));
                    return true;
                }

                // Focus is cleared before the search, so the result list is not hidden again by
                // onFocusChange.
                KeyboardUtils.hideSoftInput(mEt1CompanyName);
                mEt1CompanyName.clearFocus();

                searchKeyword = mEt1CompanyName.getText().toString().trim();

                presenter.searchCompanyNames(searchKeyword, EnterpriseVerifiedInputActivity.class.getSimpleName() + " QiSearch");
            } else {
                ToastUtils.showShort(getString(R.string.company_verified_input_item_0_comany_null));
            }
            return true;
        }
        return false;
    }

    @Override
    public void showCompanyInfo(boolean success, CompanyInfoBean item) {
        // Copies name, legal person, licence number and address from the fetched company. In mode
        // 0 it also fills branch and account number; that name change also updates mEt3BankNumber
        // through the text watcher.
        if (success && item != null) {
            mEt1CompanyName.setText(item.getName());
            mEt1LegalPersonName.setText(item.getLegalPersonName());
            mEt1RegNumber.setText(item.getBusinessLicence());
            mEt1Address.setText(item.getRegisteredAddress());
            if (startType == 0) {
                mEtBankName.setText(item.getBankBranch());
                mEtAccountNumber.setText(item.getAccountNumber());
            }
        }
    }

    @Override
    public void showIndustryList(boolean success, List<String> names) {
        // When names are found, outer nested scrolling is turned off and the list is shown. No
        // result, or a failure, shows the format-error toast instead.
        if (success && names != null && names.size() > 0) {
            mNsvContent.setNestedScrollingEnabled(false);
            mLlCompanyMode.setVisibility(View.VISIBLE);

            companyNames.clear();
            companyNames.addAll(names);
            companyAdapter.notifyDataSetChanged();
        } else {
            mNsvContent.setNestedScrollingEnabled(true);
            ToastUtils.showShort(getString(R.string.company_verified_input_item_0_comany_format_error));
        }
    }

    @Override
    public void showEnterpriseInfo(boolean success, EnterpriseBean bean) {
        // On success, the returned enterprise replaces the cached one on the current user.
        // Realname type "4" opens EnterpriseVerifiedMoneyActivity and "3" opens VerifiedActivity;
        // the activity finishes in every success case.
        if (success) {
            KeyboardUtils.hideSoftInput(this);

            ToastUtils.showShort("企业认证信息提交成功！");

            InfoConst.getCurrentUser().setCdsEnterprise(bean);

            if (InfoConst.getCurrentUser() != null) {
                InfoConst.getCurrentUser().setCdsEnterprise(bean);
            }
            if (StringUtils.equalsContent(bean.getRealnameType(), "4")) {
                EnterpriseVerifiedMoneyActivity.start(this);
            } else if (StringUtils.equalsContent(bean.getRealnameType(), "3")) {
                VerifiedActivity.start(this);
            }
            finish();
        }
    }

    @Override
    public void showDicOptions(boolean success, List<DicBean> items) {
        // Stores the bank dictionary in InfoConst and in bankList. In mode 0 the bank field then
        // shows the name for the enterprise's AccountBanks code.
        if (success) {
            InfoConst.setDicList(items);
            bankList = items;

            if (mEtBank != null) {
                if (startType == 0) {
                    mEtBank.setText(InfoConst.getDicNameByCode(InfoConst.getCurrentUser().getCdsEnterprise().getAccountBanks()));
                }
            }
        }
    }
}
