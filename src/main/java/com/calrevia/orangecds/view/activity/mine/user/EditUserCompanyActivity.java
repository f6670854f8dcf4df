/*
 * Edits the current user's company name. The field is filled from the stored value, cut to 30
 * characters, and the activity, as its TextWatcher, keeps the trimmed text in companyName. Saving
 * writes companyName onto the shared user object and asks EditUserInfoPresenter to update it.
 * showEditUserInfoResult then finishes on success or restores the previous company name on
 * failure. originalCompany and originalKept tie the save step to that restore.
 */
package com.calrevia.orangecds.view.activity.mine.user;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.EditUserInfoPresenter;
import com.calrevia.orangecds.presenter.iface.IEditUserInfoView;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.EditTextWithDel;

public class EditUserCompanyActivity extends BaseActivity implements TextWatcher, IEditUserInfoView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.acet_cpmpany_name)
    EditTextWithDel mAcetEditCompany;
    private EditUserInfoPresenter presenter = new EditUserInfoPresenter(this);
    /**
     * The trimmed current text of the input, updated on every change; the save button checks and
     * sends this value.
     */
    private String companyName = "";
    /**
     * The company name held before the first save that has not yet failed, used to restore the
     * user object.
     */
    private String originalCompany = "";
    /**
     * Set when originalCompany has been captured and cleared after a failed result, so a repeated
     * save does not overwrite the saved original with an unsent edit.
     */
    private boolean originalKept = false;

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.my_edit_username_save));
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_orange_text));
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText(getString(R.string.my_edit_user_company_title));
        // The activity is its own TextWatcher, so onTextChanged keeps companyName in step with the
        // field.
        mAcetEditCompany.addTextChangedListener(this);
        InputFilter toastFilter = FilterUtil.createToastFilter(this, "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|"
                        + "[\ud83d\udc00-\ud83d\udfff]|" + "[\u2600-\u27ff]"); // 过滤emoji表情

        mAcetEditCompany.setFilters(new InputFilter[]{toastFilter, new InputFilter.LengthFilter(30)});// 最长30
        if (InfoConst.getCurrentUser() != null
                && !StringUtils.isEmpty(InfoConst.getCurrentUser().getCustomerCompany())) {
            // Cut to 30 characters to match the LengthFilter, so the prefilled text fits the input
            // limit.
            companyName = StringUtils.cutText(InfoConst.getCurrentUser().getCustomerCompany(), 30);
            mAcetEditCompany.setText(companyName);
            // Places the cursor after the prefilled text.
            mAcetEditCompany.setSelection(companyName.length());
        }
    }

    @OnClick({R.id.ib_left, R.id.tv_right})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Because companyName is trimmed, blank or whitespace-only input shows the hint
                // toast and nothing is sent.
                if (StringUtils.isEmpty(companyName)) {
                    ToastUtils.showShort(getString(R.string.my_edit_user_company_input_hint));
                    return;
                }
                UserBean userBean = InfoConst.getCurrentUser();
                if (userBean != null) {
                    // Example: the stored value is "X". The user saves "A", so originalCompany
                    // becomes "X". Saving "B" before a result arrives keeps "X", so a failure
                    // restores "X" rather than "A".
                    if (!this.originalKept) {
                        this.originalCompany = userBean.getCustomerCompany();
                        this.originalKept = true;
                    }
                    userBean.setCustomerCompany(this.companyName);
                    // The user object already holds the new name at this point;
                    // showEditUserInfoResult puts back the old name if the update fails.
                    presenter.updateUserInfo(userBean, 10009);
                }
                break;
            case R.id.ib_left:
                // Back leaves without saving and reports RESULT_CANCELED.
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{this.presenter};
    }

    @Override
    public <M> void onDataUpdated(String action, M data) {

    }

    @Override
    public void showLoading(String action, boolean isSuccess) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change stores the trimmed text, so leading and trailing spaces are never saved.
        companyName = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showEditUserInfoResult(String gsonContent, int errorCode, boolean result) {
        // Only the "ACTION_EDIT_SUCCESS" action is handled; success finishes with RESULT_OK.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", gsonContent)) {
            if (result) {
                KeyboardUtils.hideSoftInput(EditUserCompanyActivity.this);
                ToastUtils.showShort("修改公司名称成功!");
                setResult(RESULT_OK);
                finish();
            } else {
                if (originalKept && InfoConst.getCurrentUser() != null) {
                    InfoConst.getCurrentUser().setCustomerCompany(originalCompany);
                }
                // Cleared after a failure so that the next save captures the restored name as the
                // new original.
                originalKept = false;
            }
        }
    }

    @Override
    public void showError(String action, int errorCode, String errorMsg) {
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, errorMsg));
    }

    @Override
    protected void initImmersionBar() {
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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_company;
    }
}
