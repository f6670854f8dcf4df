/*
 * Drives the screen for adding or editing an invoice title, with subject type 1 (enterprise) or 2
 * (person). A "data_bean" extra switches the screen to edit mode, and the saved title is then
 * requested through MyInvoiceTitlePresenter. refreshByType rebuilds labels, visible rows, length
 * limits and field text for the current type, refilling from invoiceBean when one exists. Text
 * watchers keep the save button enabled only while name and number are non-empty. submit validates
 * per type, shows a blocking dialog and hands every field to the presenter.
 * setInvoiceTitleLoading(true) returns RESULT_OK and closes the screen.
 */
package com.calrevia.orangecds.view.activity.mine.invoice;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.r.mvp.cn.presenter.Presenter;
import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.MyInvoiceHistoryBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.presenter.MyInvoiceTitlePresenter;
import com.calrevia.orangecds.presenter.iface.IMyInvoiceTitleView;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.LogUtil;
import com.calrevia.orangecds.view.widget.dialog.LoadingProgressDialog;

import java.util.List;

public class MyInvoiceAddActivity extends BaseActivity implements
        IMyInvoiceTitleView {

    @BindView(R.id.toolbar_title)
    TextView mTvToolbarTitle;

    @BindView(R.id.tv_select_enterprise)
    TextView mTvSelectEnterprise;

    @BindView(R.id.tv_select_person)
    TextView mTvSelectPerson;

    @BindView(R.id.et_invoice_title_name)
    EditText mEtTitleName;

    @BindView(R.id.tv_invoice_title_no)
    TextView mTvTitleNum;

    @BindView(R.id.et_invoice_title_no)
    EditText mEtTitleNo;

    @BindView(R.id.ll_subject)
    LinearLayoutCompat mLlSubject;

    @BindView(R.id.ll_bank_name)
    LinearLayoutCompat mLlBankName;

    @BindView(R.id.et_invoice_title_bank_name)
    EditText mEtTitleBankName;

    @BindView(R.id.ll_bank_no)
    LinearLayoutCompat mLlBankNo;

    @BindView(R.id.et_invoice_title_bank_no)
    EditText mEtTitleBankNum;

    @BindView(R.id.ll_address)
    LinearLayoutCompat mLlAddress;

    @BindView(R.id.et_invoice_title_address)
    EditText mEtTitleAddress;

    @BindView(R.id.ll_tel)
    LinearLayoutCompat mLlPhone;

    @BindView(R.id.et_invoice_title_phone)
    EditText mEtTitlePhone;

    @BindView(R.id.tv_check_default)
    TextView mTvDefault;

    @BindView(R.id.tv_invoice_title_add)
    TextView mTvSaveTitle;

    private MyInvoiceHistoryBean invoiceBean;
    private boolean isEditMode;
    /**
     * Default flag sent with the title, toggled between 0 and 1; edit mode takes it from the title
     * detail, not from the intent extra.
     */
    private int defaultStatus = 0;
    private MyInvoiceTitlePresenter presenter;
    private LoadingProgressDialog progressDialog;
    /**
     * 1 for enterprise, 2 for person; every branch in this class tests only these two values.
     */
    private int subjectType;
    private String titleId;

    public MyInvoiceAddActivity() {
        // Created with the activity itself as the view, so presenter callbacks land on the
        // IMyInvoiceTitleView methods below; getPresenters returns this single instance.
        presenter = new MyInvoiceTitlePresenter(this);
    }

    public static void launch(@NonNull Activity activity) {
        Intent intent = new Intent(activity, MyInvoiceAddActivity.class);
        // Request code 10000 is shared by both launchers; the caller sees RESULT_OK only after
        // setInvoiceTitleLoading(true).
        activity.startActivityForResult(intent, 10000);
    }

    public static void launchWithBean(@NonNull Activity activity, MyInvoiceHistoryBean bean) {
        Intent intent = new Intent(activity, MyInvoiceAddActivity.class);
        intent.putExtra("data_bean", bean);
        activity.startActivityForResult(intent, 10000);
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    @Override
    protected void initView() {
        // The presence of the serialized extra alone decides edit mode, and it also supplies the
        // id later passed to loadSavedTitle and saveTitle.
        if (!EmptyUtil.isEmpty(getIntent().getSerializableExtra("data_bean"))) {
            invoiceBean = (MyInvoiceHistoryBean) getIntent().getSerializableExtra("data_bean");
            subjectType = invoiceBean.getSubjectType();
            titleId = invoiceBean.getId();
            isEditMode = true;
        }
    }

    @Override
    protected void initData() {
        hideSaveOnKeyboard();
        // 默认选择企业类型主体
        if (!isEditMode) {
            subjectType = 1;
            defaultStatus = 0;
            mTvToolbarTitle.setText("添加发票抬头");
        } else {
            mTvToolbarTitle.setText("编辑发票抬头");
            // The request's answer is taken by showInvoiceTitleDetail, whose type 2 branch refills
            // the form through refreshByType.
            presenter.loadSavedTitle(titleId);
        }
        // This must run before watchTitleFields so that clearing and refilling the fields does
        // not reach the watchers. The save button state is then set once from the final text.
        refreshByType();
        watchTitleFields();
        mTvSaveTitle.setEnabled(canSave());
    }

    private void watchTitleFields() {
        mEtTitleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvSaveTitle.setEnabled(canSave());
            }
        });
        mEtTitleNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvSaveTitle.setEnabled(canSave());
            }
        });
    }

    /**
     * Returns true only when neither the name text nor the number text makes StringUtils.isEmpty return true.
     * This controls whether the save button is enabled.
     */
    private boolean canSave() {

        // This ignores subjectType and length, so a 10-character ID number still enables the
        // button; the 15 or 18 rule is checked only in submit.
        if (StringUtils.isEmpty((CharSequence) mEtTitleName.getText().toString())) {
            return false;
        }
        if (StringUtils.isEmpty((CharSequence) mEtTitleNo.getText().toString())) {
            return false;
        }

        return true;
    }

    // 软键盘弹出时隐藏保存按钮
    private void hideSaveOnKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(getWindow(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                LogUtil.error("------onSoftInputChanged(int height): " + height);
                // A positive height is treated as the soft keyboard being open, so the button is
                // hidden while typing and restored at height 0.
                if (height > 0) {
                    mTvSaveTitle.setVisibility(View.GONE);
                } else {
                    mTvSaveTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void submit() {
        // Each check returns early with a toast, so saveTitle is reached only when every rule of
        // the chosen type passes.
        if (subjectType == 1) {  // 企业法人
            if (StringUtils.isEmpty((CharSequence) mEtTitleName.getText().toString())) {
                ToastUtils.showShort("请输入公司名称或个人姓名");
                return;
            }
            if (StringUtils.isEmpty((CharSequence) mEtTitleNo.getText().toString())) {
                ToastUtils.showShort("请输入纳税人识别号");
                return;
            }
        } else if (subjectType == 2) { // 个人用户
            if (StringUtils.isEmpty((CharSequence) mEtTitleName.getText().toString())) {
                ToastUtils.showShort("请输入公司名称或个人姓名");
                return;
            }
            if (StringUtils.isEmpty((CharSequence) mEtTitleNo.getText().toString())) {
                ToastUtils.showShort("请输入15位或18位正确格式的身份证号");
                return;
            }
            // With the 18-character filter from refreshByType, a 17-digit entry is rejected here
            // while 15 or 18 digits pass; content is not checked.
            if (mEtTitleNo.getText().toString().length() != 15 && mEtTitleNo.getText().toString().length() != 18) {
                ToastUtils.showShort("请输入15位或18位正确格式的身份证号");
                return;
            }
        }

        // Passing true makes showLoading replace any open dialog with a non-cancelable one that
        // stays up until it is dismissed or the screen closes.
        showLoading("提交中...", true);

        // isEditMode and titleId go to the presenter with the form values; titleId is null when
        // adding.
        presenter.saveTitle(isEditMode, titleId, subjectType,
                mEtTitleName.getText().toString(),
                mEtTitleNo.getText().toString(),
                mEtTitleBankName.getText().toString(),
                mEtTitleBankNum.getText().toString(),
                mEtTitleAddress.getText().toString(),
                defaultStatus,
                mEtTitlePhone.getText().toString());
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_select_enterprise, R.id.tv_select_person, R.id.tv_check_default, R.id.tv_invoice_title_add})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_enterprise:
                // The early return keeps typed text, since refreshByType clears the fields even
                // when the type has not changed.
                if (subjectType == 1) return;
                subjectType = 1;
                refreshByType();
                break;
            case R.id.tv_select_person:
                if (subjectType == 2) return;
                subjectType = 2;
                refreshByType();
                break;
            case R.id.tv_check_default:
                if (defaultStatus == 1) {
                    defaultStatus = 0;
                } else {
                    defaultStatus = 1;
                }
                // The selected state of the view mirrors defaultStatus; refreshByType sets it the
                // same way.
                mTvDefault.setSelected(defaultStatus == 1);
                break;

            case R.id.tv_invoice_title_add:
                submit();
                break;
        }
    }

    /**
     * Resets the form to subjectType: label, hint, row visibility, selector state and number
     * length cap, then clears the fields. If a title bean is held it hides the type selector and
     * refills from the bean. Once watchers are attached, each setText here reruns canSave.
     */
    private void refreshByType() {
        if (subjectType == 1) {
            mTvTitleNum.setText("纳税人识别号：");
            mEtTitleNo.setHint("请输入纳税人识别号");
            mLlBankName.setVisibility(View.VISIBLE);
            mLlBankNo.setVisibility(View.VISIBLE);
            mLlAddress.setVisibility(View.VISIBLE);
            mLlPhone.setVisibility(View.VISIBLE);
            mTvSelectEnterprise.setSelected(true);
            mTvSelectPerson.setSelected(false);
            mEtTitleName.setText("");
            mEtTitleNo.setText("");
            mEtTitleBankName.setText("");
            mEtTitleBankNum.setText("");
            mEtTitleAddress.setText("");
            mEtTitlePhone.setText("");
            // Enterprise numbers may reach 30 characters; the person branch caps ID numbers at 18.
            mEtTitleNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        } else if (subjectType == 2) {
            mTvTitleNum.setText("身份证号：");
            mEtTitleNo.setHint("请输入身份证号");
            mLlBankName.setVisibility(View.GONE);
            mLlBankNo.setVisibility(View.GONE);
            mLlAddress.setVisibility(View.GONE);
            mLlPhone.setVisibility(View.GONE);
            mTvSelectEnterprise.setSelected(false);
            mTvSelectPerson.setSelected(true);
            mEtTitleName.setText("");
            mEtTitleNo.setText("");
            mEtTitleNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }
        // In edit mode the subject selector is hidden, so the type stays as loaded. Bean values
        // overwrite the fields just cleared; the person branch refills only name and number.
        if (!EmptyUtil.isEmpty(invoiceBean)) {
            mLlSubject.setVisibility(View.GONE);
            if (subjectType == 1) {
                mEtTitleName.setText(invoiceBean.getCorporateName());
                mEtTitleNo.setText(invoiceBean.getTaxpayerNumber());
                mEtTitleBankName.setText(invoiceBean.getOpeningBank());
                mEtTitleBankNum.setText(invoiceBean.getBankAccount());
                mEtTitleAddress.setText(invoiceBean.getEnterpriseRegistrationAddress());
                mEtTitlePhone.setText(invoiceBean.getEnterpriseTel());
            } else {
                mEtTitleName.setText(invoiceBean.getCorporateName());
                mEtTitleNo.setText(invoiceBean.getTaxpayerNumber());
            }
        }
        mTvDefault.setSelected(defaultStatus == 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invoice_add;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void setInvoiceTitleLoading(boolean loading) {
        // Only true is handled: the toast wording depends on isEditMode, and finishing with
        // RESULT_OK lets the launcher refresh; false does nothing.
        if (loading) {
            if (!isEditMode) {
                ToastUtils.showShort("添加发票抬头成功");
            } else {
                ToastUtils.showShort("编辑发票抬头成功");
            }
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void showLoading(String content, boolean pullToRefresh) {
        // The true branch first calls itself with false to dismiss and drop any current dialog, so
        // at most one dialog is held.
        if (pullToRefresh) {
            showLoading("", false);
            progressDialog = new LoadingProgressDialog(this, content);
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
    public <M> void onDataUpdated(String dataFor, M obj) {
    }

    @Override
    public void showError(String dataFor, int errorCode, String errorMsg) {
        // InfoConst builds the toast text from the error code and server message.
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, errorMsg));
    }

    @Override
    public void showInvoiceTitleList(List list, PageableBean pageableBean) {

    }

    @Override
    public void showInvoiceTitleDetail(MyInvoiceHistoryBean item, int type) {
        // Only type 2 refills the form, and a null or empty item is ignored. subjectType and
        // defaultStatus come from the item before refreshByType runs.
        if (2 == type) {
            if (!EmptyUtil.isEmpty(item)) {
                invoiceBean = item;
                subjectType = invoiceBean.getSubjectType();
                defaultStatus = invoiceBean.getDefaultStatus();
                refreshByType();
            }
        }
    }

}
