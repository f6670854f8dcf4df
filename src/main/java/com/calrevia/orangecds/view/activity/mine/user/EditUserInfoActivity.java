/*
 * Lets the user edit a profile text of up to 200 characters, stored as the personal profile in the
 * shared user cache, and save it through EditUserInfoPresenter. start launches the screen for a
 * result and passes the request code as an extra; initView reads it and initData uses it to choose
 * the title and hint. The TextWatcher keeps a trimmed copy and a live character counter. Save
 * writes the copy into the cached UserBean and sends it with 10007. showEditUserInfoResult handles
 * only answers with that code: it closes with RESULT_OK on success and restores the cached profile
 * on failure.
 */
package com.calrevia.orangecds.view.activity.mine.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class EditUserInfoActivity extends BaseActivity
        implements TextWatcher, IEditUserInfoView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.et_userinfo_input)
    EditText mEtAddressInfo;

    @BindView(R.id.tv_userinfo_chatcount)
    TextView mTvAddressChatCount;

    /**
     * Read from the "Reuqest" extra. It stays 0 when the extra is absent, which selects the
     * company wording in initData.
     */
    private int requestCode;
    private EditUserInfoPresenter presenter = new EditUserInfoPresenter(this);

    private String currentText = "";
    private String originalText = "";
    /**
     * True between a save and its matching answer. While it is set, further saves keep the
     * originalText captured by the first save.
     */
    private boolean updatePending;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_userinfo;
    }

    /**
     * The same code goes into the extra and into startActivityForResult, so the caller's
     * onActivityResult receives it with RESULT_OK or RESULT_CANCELED.
     */
    public static void start(BaseActivity context, int requestCode) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        intent.putExtra("Reuqest", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        if (getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("Reuqest")) {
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

        // 10007 edits the personal profile, anything else the company profile
        if (requestCode == 10007) {
            mTvTitle.setText(getString(R.string.my_edit_userinfo_title));
            mEtAddressInfo.setHint(getString(R.string.my_edit_userinfo_et_hint));
        } else {
            mTvTitle.setText("编辑公司简介");
            mEtAddressInfo.setHint("简要介绍公司人员规模、主营业务、主要产品、服务能力、技术能力等。");
        }

        // Attached before setText below, so filling the field also runs onTextChanged.
        mEtAddressInfo.addTextChangedListener(this);
        // Rejects emoji input and limits the text to 200 characters
        mEtAddressInfo.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！",
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"), new InputFilter.LengthFilter(200)});
        // Shown while the field is empty; replaced below when a cached profile exists.
        mTvAddressChatCount.setText("0/200");
        if (InfoConst.getCurrentUser() != null &&
                !StringUtils.isEmpty(InfoConst.getCurrentUser().getPersonalProfile())) {
            // The personal profile is read whichever title requestCode chose. It is passed through
            // cutText with 200, the LengthFilter's limit.
            currentText = StringUtils.cutText(InfoConst.getCurrentUser().getPersonalProfile(), 200);
            mEtAddressInfo.setText(currentText);
            mEtAddressInfo.setSelection(currentText.length());
            // By now onTextChanged has replaced currentText with the trimmed field text, so this
            // repeats the count it already set.
            mTvAddressChatCount.setText(currentText.length() + "/200");
        }
    }

    @OnClick({R.id.ib_left, R.id.tv_right})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_right:
                // currentText is trimmed, so input of only whitespace is refused here with the
                // error toast.
                if (TextUtils.isEmpty(currentText) || TextUtils.equals("", currentText)) {
                    ToastUtils.showShort(getString(R.string.my_edit_userinfo_error_msg));
                } else {
                    UserBean userCache = InfoConst.getCurrentUser();
                    if (userCache != null) {
                        // Example: the cache holds "A" and a save of "B" sets originalText to "A"
                        // and the cache to "B". A save of "C" before any answer leaves
                        // originalText at "A".
                        if (!updatePending) {
                            originalText = userCache.getPersonalProfile();
                        }
                        updatePending = true;
                        userCache.setPersonalProfile(currentText);
                        presenter.updateUserInfo(userCache, 10007);
                    }
                }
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
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public <M> void onDataUpdated(String action, M data) {

    }

    @Override
    public void showLoading(String action, boolean loading) {

    }

    @Override
    public void showError(String action, int code, String errMsg) {
        ToastUtils.showShort(InfoConst.getErrorMessage(code, errMsg));
    }

    @Override
    public void showEditUserInfoResult(String action, int code, boolean isSuccess) {
        if (TextUtils.equals("ACTION_EDIT_SUCCESS",
                action) && code == 10007) {
            // The flag is cleared for success and failure alike, so a save after a failure
            // captures the rolled-back value as its original.
            updatePending = false;
            if (isSuccess) {
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.showShort("修改简介成功!");
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Roll back the cached profile when the update failed
                UserBean userCache = InfoConst.getCurrentUser();
                if (userCache != null)
                    userCache.setPersonalProfile(originalText);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentText = s.toString().trim();
        // Counts the trimmed text. For example, "ab  " shows 2/200, while the LengthFilter counts
        // all four characters toward 200.
        mTvAddressChatCount.setText(currentText.length() + "/200");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
