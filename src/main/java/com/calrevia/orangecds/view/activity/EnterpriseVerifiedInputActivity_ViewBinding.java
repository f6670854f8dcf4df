/*
 * Binds the enterprise verification input screen's layout views into the activity's fields, and
 * routes clicks on ten of those views to the activity's onWidgetClick. The two-argument
 * constructor does every lookup against one root view. It throws if any required view is absent or
 * has the wrong type. It also keeps each clickable view so that unbind can later detach its
 * listener. unbind may run only once; afterwards the activity's view fields are null and no bound
 * view still calls back into it.
 */
package com.calrevia.orangecds.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.R;

public class EnterpriseVerifiedInputActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets this to null and uses that null to detect a second
     * call.
     */
    private EnterpriseVerifiedInputActivity target;

    /**
     * Each of these fields holds a view that was given a click listener. They are kept only so
     * unbind can remove that listener and drop the reference.
     */
    private View ibLeftClickView;
    private View viewDimissView;
    private View remakeView;
    private View legalPersonTypeView;
    private View openAgView;
    private View openAg2View;
    private View commitView;
    private View bankView;
    private View bankAddressView;
    private View licenseModeView;

    @UiThread
    public EnterpriseVerifiedInputActivity_ViewBinding(EnterpriseVerifiedInputActivity target) {
        // Uses the window's decor view as the lookup root, so every id below must already exist in
        // the activity's content hierarchy when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseVerifiedInputActivity_ViewBinding(final EnterpriseVerifiedInputActivity target, View source) {
        // Stored before any lookup. If a later lookup throws, the constructor fails, no binding
        // object is returned, and unbind can never be reached for a half-bound activity.
        this.target = target;
        // findRequiredViewAsType combines the lookup with the type check. The quoted text only
        // feeds the exception message that names the missing field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // For views that both fill a field and take a click, the raw view is fetched first. That
        // one instance then receives the listener and is saved for unbind, and only afterwards is
        // it cast into the field's type.
        View ibLeft = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(ibLeft, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        ibLeftClickView = ibLeft;
        // Butter Knife's DebouncingOnClickListener drops a click that follows another too quickly,
        // so a double tap reaches onWidgetClick once. The clicked view is passed through, which
        // lets the handler tell the widgets apart by id.
        ibLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mNsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'mNsvContent'", NestedScrollView.class);
        target.mLlCompanyMode = Utils.findRequiredViewAsType(source, R.id.ll_companys, "field 'mLlCompanyMode'", LinearLayoutCompat.class);
        target.mRvCompanys = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'mRvCompanys'", RecyclerView.class);
        View dimiss = Utils.findRequiredView(source, R.id.view_dimiss, "field 'mViewDimiss' and method 'onWidgetClick'");
        // This view is stored as a plain View, so unlike the other clickable views it needs no
        // cast.
        target.mViewDimiss = dimiss;
        viewDimissView = dimiss;
        dimiss.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        target.mEt1CompanyName = Utils.findRequiredViewAsType(source, R.id.et_1_company_name, "field 'mEt1CompanyName'", EditText.class);
        View remake = Utils.findRequiredView(source, R.id.iv_verified_company_remake, "field 'mIvVerifiedCompanyRemake' and method 'onWidgetClick'");
        target.mIvVerifiedCompanyRemake = Utils.castView(remake, R.id.iv_verified_company_remake, "field 'mIvVerifiedCompanyRemake'", ImageView.class);
        remakeView = remake;
        remake.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        target.mEt1RegNumber = Utils.findRequiredViewAsType(source, R.id.et_1_reg_number, "field 'mEt1RegNumber'", EditText.class);
        target.mEt1LegalPersonName = Utils.findRequiredViewAsType(source, R.id.et_1_legalperson_name, "field 'mEt1LegalPersonName'", EditText.class);
        target.mEt1Address = Utils.findRequiredViewAsType(source, R.id.et_1_address, "field 'mEt1Address'", EditText.class);
        target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'mEtContactName'", EditText.class);
        target.mEtContactPosition = Utils.findRequiredViewAsType(source, R.id.et_contact_position, "field 'mEtContactPosition'", EditText.class);
        // This EditText also takes clicks, as do the bank and bank address inputs below, so
        // tapping any of them reaches onWidgetClick.
        View personType = Utils.findRequiredView(source, R.id.et_1_legalperson_type, "field 'mEt1PersonType' and method 'onWidgetClick'");
        target.mEt1PersonType = Utils.castView(personType, R.id.et_1_legalperson_type, "field 'mEt1PersonType'", EditText.class);
        legalPersonTypeView = personType;
        personType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        target.mEt1Identity = Utils.findRequiredViewAsType(source, R.id.et_1_identity, "field 'mEt1Identity'", EditText.class);
        target.mLlLicenseTypeMode = Utils.findRequiredViewAsType(source, R.id.ll_licensetype_mode, "field 'mLlLicenseTypeMode'", LinearLayoutCompat.class);
        target.mIvLicense = Utils.findRequiredViewAsType(source, R.id.iv_license, "field 'mIvLicense'", ImageView.class);
        target.mIvUploadLicense = Utils.findRequiredViewAsType(source, R.id.iv_uploadlicense, "field 'mIvUploadLicense'", ImageView.class);
        target.mLlVerProtocolMode = Utils.findRequiredViewAsType(source, R.id.ll_verified_agreement, "field 'mLlVerProtocolMode'", LinearLayoutCompat.class);
        target.mAccbVerAgreement = Utils.findRequiredViewAsType(source, R.id.accb_verified_agreement, "field 'mAccbVerAgreement'", AppCompatCheckBox.class);
        // Two separate text views are bound to the same handler. The view passed to onWidgetClick,
        // and so its id, is the only thing that separates them.
        View openAg = Utils.findRequiredView(source, R.id.tv_open_ag, "field 'mTvOpenAg' and method 'onWidgetClick'");
        target.mTvOpenAg = Utils.castView(openAg, R.id.tv_open_ag, "field 'mTvOpenAg'", TextView.class);
        openAgView = openAg;
        openAg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        View openAg2 = Utils.findRequiredView(source, R.id.tv_open_ag2, "field 'mTvOpenAg2' and method 'onWidgetClick'");
        target.mTvOpenAg2 = Utils.castView(openAg2, R.id.tv_open_ag2, "field 'mTvOpenAg2'", TextView.class);
        openAg2View = openAg2;
        openAg2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        View commit = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
        target.mBtnCommit = Utils.castView(commit, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        commitView = commit;
        commit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        target.mLlMarkMoneyMode = Utils.findRequiredViewAsType(source, R.id.ll_makemoney_mode, "field 'mLlMarkMoneyMode'", LinearLayoutCompat.class);
        target.mEt3BankNumber = Utils.findRequiredViewAsType(source, R.id.et_3_banknumber, "field 'mEt3BankNumber'", EditText.class);
        View bank = Utils.findRequiredView(source, R.id.et_3_bank, "field 'mEtBank' and method 'onWidgetClick'");
        target.mEtBank = Utils.castView(bank, R.id.et_3_bank, "field 'mEtBank'", EditText.class);
        bankView = bank;
        bank.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_3_bankname, "field 'mEtBankName'", EditText.class);
        target.mEtAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_3_accountnumber, "field 'mEtAccountNumber'", EditText.class);
        View bankAddress = Utils.findRequiredView(source, R.id.et_3_bankaddress, "field 'mEtBankAddress' and method 'onWidgetClick'");
        target.mEtBankAddress = Utils.castView(bankAddress, R.id.et_3_bankaddress, "field 'mEtBankAddress'", EditText.class);
        bankAddressView = bankAddress;
        bankAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        // This container is bound for its click alone. It fills no activity field, and
        // licenseModeView is the only reference the binding keeps to it.
        View mode = Utils.findRequiredView(source, R.id.fl_license_mode, "method 'onWidgetClick'");
        licenseModeView = mode;
        mode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseVerifiedInputActivity target = this.target;
        // A second call finds the target already cleared and throws instead of clearing again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so any later call to unbind is rejected by the check
        // above.
        this.target = null;

        // After these assignments, any code in the activity that reads these fields sees null, so
        // it must not touch the views once unbind has run.
        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mNsvContent = null;
        target.mLlCompanyMode = null;
        target.mRvCompanys = null;
        target.mViewDimiss = null;
        target.mEt1CompanyName = null;
        target.mIvVerifiedCompanyRemake = null;
        target.mEt1RegNumber = null;
        target.mEt1LegalPersonName = null;
        target.mEt1Address = null;
        target.mEtContactName = null;
        target.mEtContactPosition = null;
        target.mEt1PersonType = null;
        target.mEt1Identity = null;
        target.mLlLicenseTypeMode = null;
        target.mIvLicense = null;
        target.mIvUploadLicense = null;
        target.mLlVerProtocolMode = null;
        target.mAccbVerAgreement = null;
        target.mTvOpenAg = null;
        target.mTvOpenAg2 = null;
        target.mBtnCommit = null;
        target.mLlMarkMoneyMode = null;
        target.mEt3BankNumber = null;
        target.mEtBank = null;
        target.mEtBankName = null;
        target.mEtAccountNumber = null;
        target.mEtBankAddress = null;

        // Listeners are removed through the saved views, not the activity fields, because those
        // fields were nulled just above. This also covers the license mode container, which never
        // had a field.
        ibLeftClickView.setOnClickListener(null);
        ibLeftClickView = null;
        viewDimissView.setOnClickListener(null);
        viewDimissView = null;
        remakeView.setOnClickListener(null);
        remakeView = null;
        legalPersonTypeView.setOnClickListener(null);
        legalPersonTypeView = null;
        openAgView.setOnClickListener(null);
        openAgView = null;
        openAg2View.setOnClickListener(null);
        openAg2View = null;
        commitView.setOnClickListener(null);
        commitView = null;
        bankView.setOnClickListener(null);
        bankView = null;
        bankAddressView.setOnClickListener(null);
        bankAddressView = null;
        // Once the last listener is gone, no bound view still refers back to the activity through
        // a click callback.
        licenseModeView.setOnClickListener(null);
        licenseModeView = null;
    }
}
