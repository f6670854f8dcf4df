/*
 * Exercises the real-name verification screens against the in-process backend: personal
 * verification with an SMS code, enterprise verification by bank account or by business licence,
 * the follow-up amount check, and cancelling it. Steps use helpers from ProfileJobsTest (logIn,
 * start, open, enterprise, pickedImage) and JobSteps (click, type, toast, idleUntil), and each
 * screen is reached with open from the one whose click started it. Results are checked in two
 * places: in the backend's JsonObject for the user or enterprise, which the test keeps and reads
 * again after submitting, and in the verification centre reopened afterwards.
 */
package com.calrevia.orangecds.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calrevia.orangecds.BackendRule;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import static com.calrevia.orangecds.JobSteps.*;
import static com.calrevia.orangecds.view.activity.ProfileJobsTest.PHONE;
import static com.calrevia.orangecds.view.activity.ProfileJobsTest.enterprise;
import static com.calrevia.orangecds.view.activity.ProfileJobsTest.logIn;
import static com.calrevia.orangecds.view.activity.ProfileJobsTest.open;
import static com.calrevia.orangecds.view.activity.ProfileJobsTest.pickedImage;
import static com.calrevia.orangecds.view.activity.ProfileJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerificationJobsTest {

    /**
     * A new rule, and with it the backend, is created for each test instance.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void personalRealNameIsSubmittedAndShown() throws Exception {
        // logIn returns the user's record from the backend; it is read again after submitting, so
        // it shows the backend's changes.
        JsonObject user = logIn(backend, "1");
        VerifiedActivity centre = start(VerifiedActivity.class);
        View notVerified = centre.findViewById(R.id.ll_personal_notcertification);
        // Waits for the centre to load the user's state and show the not-verified entry before
        // clicking it.
        idleUntil(notVerified::isShown);
        click(centre, R.id.ll_personal_notcertification);
        VerifiedInputActivity input = open(centre, VerifiedInputActivity.class);

        click(input, R.id.tv_open_ag);
        // Opening the agreement screen leaves the input screen usable for the typing that follows.
        open(input, VerifiedAgreementActivity.class);

        type(input, R.id.et_verified_name, "张三丰");
        type(input, R.id.et_verified_identitynumber, "11010519491231002X");
        click(input, R.id.tv_sendcode);
        // the code is told as sent once the backend has sent it (the login before sent one too)
        idleUntil(() -> "验证码已发送，请注意查收！".equals(toast()));
        // The code is read only after the sent toast, so the newly sent code is the one in the
        // Store.
        String code = backend.server().store().smsCode(PHONE);

        // a wrong code is refused by the backend and shown
        type(input, R.id.et_code, code.equals("1111") ? "2222" : "1111");
        ((CheckBox) input.findViewById(R.id.accb_verified_agreement)).setChecked(true);
        // The wrong code always differs from the real one: 1111, or 2222 when the real code is
        // 1111.
        click(input, R.id.btn_commit);
        idleUntil(() -> "验证码错误".equals(toast()));
        assertEquals("验证码错误", toast());
        // A refused code leaves isRealName false on the user record.
        assertFalse(user.get("isRealName").getAsBoolean());

        // Retyping the right code with the box still ticked succeeds and finishes the input
        // screen.
        type(input, R.id.et_code, code);
        click(input, R.id.btn_commit);
        idleUntil(input::isFinishing);
        assertTrue(input.isFinishing());
        assertTrue(user.get("isRealName").getAsBoolean());
        // The backend stores the entered identity number on the user.
        assertEquals("11010519491231002X", user.get("identificationNumber").getAsString());
        VerifiedActivity after = open(input, VerifiedActivity.class);
        idleUntil(() -> after.findViewById(R.id.ll_personal_certification).isShown());
        // The reopened centre masks the name: the surname followed by two asterisks, so 张三丰 shows
        // as 张**.
        assertEquals("张**", ((TextView) after.findViewById(R.id.tv_personal_name)).getText().toString());
    }

    private static String text(Activity a, int id) {
        // Text of the TextView or EditText with this id, as a String.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view under root showing exactly this text, or null. */
    private static View withText(View root, String text) {
        // Depth-first search: the root is checked before its children, children in index order,
        // and the first match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof test in the loop condition makes a plain view skip the loop and return
        // null without a cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void enterpriseBankVerificationIsSubmitted() throws Exception {
        JsonObject user = logIn(backend, "1");
        VerifiedActivity centre = start(VerifiedActivity.class);
        // Waits for the dictionary list to be loaded before the supported banks are opened.
        idleUntil(() -> InfoConst.getDicList() != null);
        click(centre, R.id.tv_open_support_banks);
        BankBookActivity book = open(centre, BankBookActivity.class);
        click(book, R.id.et_search);
        // The search is started for a result, so its intent is captured now to hand the search's
        // result back later.
        Intent toSearch = shadowOf(book).peekNextStartedActivityForResult().intent;
        SearchBankActivity search = open(book, SearchBankActivity.class);
        type(search, R.id.et_search, "招商");
        RecyclerView banks = search.findViewById(R.id.rv_phones);
        idleUntil(() -> banks.getChildCount() > 0);
        // Tapping a bank row sets the result and finishes the search screen.
        banks.getChildAt(0).findViewById(R.id.ll_group_item).performClick();
        assertTrue(search.isFinishing());
        // Robolectric does not route results between activities by itself, so receiveResult gives
        // the bank book the search's result code and intent.
        shadowOf(book).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        EnterpriseVerifiedInputActivity input = open(book, EnterpriseVerifiedInputActivity.class);
        // The chosen bank's name is carried into the enterprise form.
        assertEquals("招商银行", text(input, R.id.et_3_bank));

        // company lookup: names matching the search, then the chosen company's registry data
        type(input, R.id.et_1_company_name, "样本电子");
        ((EditText) input.findViewById(R.id.et_1_company_name)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search IME action above starts the company lookup, whose names fill rv_company.
        RecyclerView companies = input.findViewById(R.id.rv_company);
        idleUntil(() -> companies.getChildCount() > 0);
        companies.getChildAt(0).performClick();
        // Picking a company fills the legal person, registration number and account number from
        // the registry data; only the first field is polled before all three are checked.
        idleUntil(() -> "李样本".equals(text(input, R.id.et_1_legalperson_name)));
        assertEquals("91440300MA00000002", text(input, R.id.et_1_reg_number));
        assertEquals("6222000000000002", text(input, R.id.et_3_accountnumber));

        type(input, R.id.et_contact_name, "张三丰");
        type(input, R.id.et_1_identity, "11010519491231002X");
        // The address picker is tried only after hasTechList reports true.
        idleUntil(InfoConst::hasTechList);
        View confirm = null;
        // The picker dialog may not be up after one tap, so the field is tapped up to 50 times, 20
        // ms apart, until a dialog with a 确定 button is found.
        for (int i = 0; i < 50 && confirm == null; i++) {
            click(input, R.id.et_3_bankaddress);
            Dialog picker = ShadowDialog.getLatestDialog();
            confirm = picker == null ? null : withText(picker.getWindow().getDecorView(), "确定");
            Thread.sleep(20);
        }
        confirm.performClick();
        // Confirming the picker writes a non-empty address into the field.
        assertFalse(text(input, R.id.et_3_bankaddress).isEmpty());
        ((CheckBox) input.findViewById(R.id.accb_verified_agreement)).setChecked(true);
        click(input, R.id.btn_commit);
        idleUntil(input::isFinishing);

        // The backend attaches the submitted enterprise to the user as cdsEnterprise.
        JsonObject enterprise = user.getAsJsonObject("cdsEnterprise");
        assertEquals("样本电子科技有限公司", enterprise.get("name").getAsString());
        // The bank is stored by its code, CMB, not by the displayed name.
        assertEquals("CMB", enterprise.get("accountBanks").getAsString());
        assertEquals("1", enterprise.get("auditStatus").getAsString());
        // This bank route stores auditStatus 1 and realnameType 4.
        assertEquals("4", enterprise.get("realnameType").getAsString());
        EnterpriseVerifiedMoneyActivity money = open(input, EnterpriseVerifiedMoneyActivity.class);
        // The hint mentions the account's last four digits: 0002 from 6222000000000002.
        assertTrue(text(money, R.id.tv_makemoney_hint).contains("0002"));
    }

    @Test
    public void enterpriseLicenceIsUploadedAndSubmitted() throws Exception {
        JsonObject user = logIn(backend, "1");
        VerifiedActivity centre = start(VerifiedActivity.class);
        View licenceMode = centre.findViewById(R.id.ll_license_mode);
        // Waits for the licence entry to be shown before clicking it.
        idleUntil(licenceMode::isShown);
        click(centre, R.id.ll_license_mode);
        EnterpriseVerifiedInputActivity input = open(centre, EnterpriseVerifiedInputActivity.class);

        type(input, R.id.et_1_company_name, "示例精密");
        ((EditText) input.findViewById(R.id.et_1_company_name)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView companies = input.findViewById(R.id.rv_company);
        idleUntil(() -> companies.getChildCount() > 0);
        companies.getChildAt(0).performClick();
        idleUntil(() -> "王示例".equals(text(input, R.id.et_1_legalperson_name)));
        type(input, R.id.et_contact_name, "张三丰");
        type(input, R.id.et_1_identity, "11010519491231002X");
        ((CheckBox) input.findViewById(R.id.accb_verified_agreement)).setChecked(true);
        click(input, R.id.btn_commit);
        // Submitting before a licence is attached is refused at once, with the upload-licence
        // toast and no wait.
        assertEquals("请上传营业执照", toast());

        // the licence photo: picked from the gallery and delivered back as the picker does
        shadowOf(input.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the storage permissions granted, the licence area opens a bottom sheet tagged with
        // the activity's simple class name.
        click(input, R.id.fl_license_mode);
        DialogFragment sheet = (DialogFragment) input.getSupportFragmentManager()
                .findFragmentByTag(EnterpriseVerifiedInputActivity.class.getSimpleName());
        // The photo-file entry starts the gallery for a result.
        sheet.getDialog().findViewById(R.id.tv_photo_file).performClick();
        // The condition is always true, so this only lets pending work run until the gallery
        // intent is recorded.
        idleUntil(() -> true);
        Intent toGallery = shadowOf(input).peekNextStartedActivityForResult().intent;
        // pickedImage builds the intent a gallery would return for licence.png, delivered with
        // RESULT_OK.
        shadowOf(input).receiveResult(toGallery, Activity.RESULT_OK, pickedImage(input, "licence.png"));
        // The second submit has a licence attached and goes through.
        click(input, R.id.btn_commit);
        idleUntil(input::isFinishing);
        assertTrue(input.isFinishing());

        JsonObject enterprise = user.getAsJsonObject("cdsEnterprise");
        assertEquals("示例精密机械有限公司", enterprise.get("name").getAsString());
        assertEquals("3", enterprise.get("realnameType").getAsString());
        // The stored businessLicenceFile id must name a file held by the Store, showing the image
        // was uploaded.
        assertTrue(backend.server().store().file(enterprise.get("businessLicenceFile").getAsString()) != null);
        VerifiedActivity after = open(input, VerifiedActivity.class);
        idleUntil(() -> after.findViewById(R.id.ll_enterprise_result_mode).isShown());
        // The licence route leaves the enterprise pending, shown with the loading status string.
        assertEquals(after.getString(R.string.my_verified_enterprise_status_loading), text(after, R.id.tv_enterprisestatus_txt));
    }

    @Test
    public void enterpriseAmountIsCheckedByTheBackend() throws Exception {
        // enterprise returns the backend's enterprise record for the user; its checkAmount is the
        // amount the backend accepts.
        JsonObject enterprise = enterprise(backend, "1");
        String amount = enterprise.get("checkAmount").getAsString();
        // The wrong amount always differs from the real one: 0.50, or 0.51 when the real one is
        // 0.50.
        String wrong = amount.equals("0.50") ? "0.51" : "0.50";
        EnterpriseVerifiedMoneyActivity money = start(EnterpriseVerifiedMoneyActivity.class);

        type(money, R.id.et_receive_money, wrong);
        click(money, R.id.btn_commit);
        idleUntil(() -> "打款金额不正确".equals(toast()));
        assertEquals("打款金额不正确", toast());
        // A refused amount leaves auditStatus at 1.
        assertEquals("1", enterprise.get("auditStatus").getAsString());
        // the refused amount is not sent again
        click(money, R.id.btn_commit);
        // The repeated submit is answered at once, without idling, with the enter-another-amount
        // toast.
        assertEquals("验证错误，请输入其他金额", toast());

        type(money, R.id.et_receive_money, amount);
        click(money, R.id.btn_commit);
        idleUntil(money::isFinishing);
        // The right amount moves auditStatus to 3.
        assertEquals("3", enterprise.get("auditStatus").getAsString());
        // the account is an enterprise one now (UserInfoShowActivity, the My tab)
        idleUntil(() -> "2".equals(InfoConst.getCurrentUser().getAccountType()));
        // The user's accountType has to reach 2 before the centre is reopened to show the success
        // status.
        VerifiedActivity after = open(money, VerifiedActivity.class);
        idleUntil(() -> after.findViewById(R.id.ll_enterprise_result_mode).isShown());
        assertEquals(after.getString(R.string.my_verified_enterprise_status_success), text(after, R.id.tv_enterprisestatus_txt));
    }

    @Test
    public void enterpriseVerificationCanBeCancelled() throws Exception {
        JsonObject enterprise = enterprise(backend, "1");
        EnterpriseVerifiedMoneyActivity money = start(EnterpriseVerifiedMoneyActivity.class);
        // ll_openonther opens a confirm dialog, and confirming it cancels the verification.
        click(money, R.id.ll_openonther);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_confirm).performClick();
        idleUntil(money::isFinishing);
        assertTrue(money.isFinishing());
        assertEquals("企业认证已取消！", toast());
        // Cancelling resets auditStatus to 0.
        assertEquals("0", enterprise.get("auditStatus").getAsString());
    }
}
