/*
 * Edits the registered capital of the current user's enterprise, which is held in InfoConst, and
 * saves it through EditUserInfoPresenter. initData loads the stored value and installs two input
 * filters. Each text change puts the trimmed text into inputText, and the save button accepts it
 * only if it parses as a float above zero. A valid value is written into the shared user object
 * before the update is sent, and the prior value is kept for rollback. showEditUserInfoResult then
 * either finishes with RESULT_OK or restores the prior value; the back button finishes with
 * RESULT_CANCELED and writes nothing.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

public class EditEnterpriseRegCapitalActivity extends BaseActivity implements TextWatcher, IEditUserInfoView {


    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.acet_number)
    EditTextWithDel mAcetEditName;

    /**
     * Filled from the "Reuqest" extra that launch puts into the intent.
     */
    private int requestCode;//请求码
    /**
     * Built with this activity as its view, so its results come back through the IEditUserInfoView
     * methods below.
     */
    private EditUserInfoPresenter presenter = new EditUserInfoPresenter(this);

    /**
     * Always holds the trimmed field text, kept current by onTextChanged; the save path reads this
     * and not the widget.
     */
    private String inputText = "";
    /**
     * Value before the pending save attempts, put back if the edit fails.
     */
    private String originalValue = "";
    /**
     * True while an update sent from this screen has not yet reported its result.
     */
    private boolean saving = false;

    /**
     * 启动方法
     *
     * @param activity
     * @param requestCode
     */
    public static void launch(BaseActivity activity, int requestCode) {
        // The caller's onActivityResult receives this request code with RESULT_OK after a
        // successful save, or with RESULT_CANCELED from the back button.
        Intent intent = new Intent(activity, EditEnterpriseRegCapitalActivity.class);
        intent.putExtra("Reuqest", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_enterprise_regcapital;
    }

    @Override
    protected void initView() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Reuqest")) {
            requestCode = getIntent().getExtras().getInt("Reuqest");
        }
    }

    @Override
    protected void initData() {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.my_edit_username_save));
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_orange_text));
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText("编辑注册资本");

        // Added before the stored value is set below, so that setText also passes through
        // onTextChanged.
        mAcetEditName.addTextChangedListener(this);
        // Because the filters are installed before setText, the loaded value also passes through
        // them.
        mAcetEditName.setFilters(new InputFilter[]{
                //表情过滤器
                FilterUtil
                        .createToastFilter(this, "无法输入表情！",
                                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                FilterUtil.createNumberRangeFilter(this, "输入数字不得大于6位数！",
                        "\"[0-9]*\"", 1000000, 2)
        });

        if (InfoConst.getCurrentUser() != null &&
                !StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getRegisteredCapital())) {
            inputText = StringUtils.cutText(InfoConst.getCurrentUser().getCdsEnterprise().getRegisteredCapital(), 9);
            mAcetEditName.setText(inputText);
            mAcetEditName.setSelection(inputText.length());
        }
    }


    @OnClick(value = {R.id.ib_left, R.id.tv_right})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Example: " 12.5 " arrives trimmed as "12.5" and passes. "0" or "-3" gets the
                // greater-than-zero toast, and "abc" makes parseFloat throw and gets the
                // illegal-input toast. The saved value is the string itself, not the parsed float.
                String userName = inputText;
                if (TextUtils.isEmpty(userName) || TextUtils.equals("", userName)) {
                    ToastUtils.showShort("");
                    return;
                } else {
                    try {
                        float trueParam = Float.parseFloat(userName);
                        if (trueParam <= 0f) {
                            ToastUtils.showShort("注册资金必须大于0！");
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("注册资金输入非法！");
                        return;
                    }
                }
                UserBean userBean = InfoConst.getCurrentUser();
                if (userBean != null) {
                    // Only the first tap of a pending save records the prior value. With "500"
                    // stored, saving "800" records "500"; a second tap before the result sees
                    // "800" in the model but keeps "500".
                    if (!saving) {
                        originalValue = InfoConst.getCurrentUser().getCdsEnterprise().getRegisteredCapital();
                    }
                    saving = true;
                    // The model is changed first because the presenter receives the whole user
                    // object; the result callback then either keeps the change or undoes it.
                    InfoConst.getCurrentUser().getCdsEnterprise().setRegisteredCapital(userName);
                    presenter.updateUserInfo(userBean, 9999);
                }
                break;
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs on every edit, including the setText in initData.
        inputText = charSequence.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void initImmersionBar() {
        // Sets the status and navigation bar colours with the toolbar as the title bar;
        // keyboardEnable has the library adjust for the soft keyboard.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public <M> void onDataUpdated(String action, M data) {

    }

    @Override
    public void showLoading(String action, boolean state) {

    }

    @Override
    public void showEditUserInfoResult(String action, int userId, boolean isSuccess) {
        // Only this action is handled, and this is the only place where saving is reset.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", action)) {
            saving = false;
            if (isSuccess) {
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.showShort("修改注册资本成功!");
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // A failed update puts the prior value back into the shared user object; the field
                // keeps the typed text so the user can try again.
                InfoConst.getCurrentUser().getCdsEnterprise().setRegisteredCapital(originalValue);
            }
        }
    }

    @Override
    public void showError(String action, int errCode, String msg) {
        // Shows a toast only; saving and the user object are left as they are.
        ToastUtils.showShort(InfoConst.getErrorMessage(errCode, msg));
    }
}
