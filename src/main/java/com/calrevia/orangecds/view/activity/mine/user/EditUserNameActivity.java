/*
 * Lets the user edit the nickname held in the shared user cache and save it through
 * EditUserInfoPresenter. initData shows the cached nickname, and onTextChanged keeps a trimmed
 * copy in currentName. Save puts that copy into the cached UserBean and sends it with 10001. The
 * presenter's answer arrives in showEditUserInfoResult, which clears saving and either finishes
 * with RESULT_OK or writes originalName back into the cache. Back finishes with RESULT_CANCELED
 * and sends nothing.
 */
package com.calrevia.orangecds.view.activity.mine.user;

import android.app.Activity;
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

public class EditUserNameActivity extends BaseActivity
        implements TextWatcher, IEditUserInfoView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.acet_name)
    EditTextWithDel mAcetEditName;

    private EditUserInfoPresenter presenter = new EditUserInfoPresenter(this);

    /**
     * Holds the trimmed field text; an empty value makes Save show the error toast instead of
     * sending.
     */
    private String currentName = "";
    /**
     * Nickname the cache held before the pending saves, restored if the update fails.
     */
    private String originalName = "";
    /**
     * True from a save until its answer; only the first save in that span fills originalName.
     */
    private boolean saving = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_username;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.my_edit_username_save));
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_orange_text));
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);

        mTvTitle.setText("编辑昵称");
        mAcetEditName.setHint("请输入昵称");
        // Added before the setText below, so the initial fill also passes through onTextChanged
        // and sets currentName to the trimmed text.
        mAcetEditName.addTextChangedListener(this);
        // Rejects emoji input and limits the nickname to 10 characters
        mAcetEditName.setFilters(new InputFilter[]{
                FilterUtil.createToastFilter(this, "无法输入表情！",
                        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"), new InputFilter.LengthFilter(10)});
        // When there is no cached user or the nickname is empty, the field and currentName stay
        // empty.
        if (InfoConst.getCurrentUser() != null &&
                !StringUtils.isEmpty(InfoConst.getCurrentUser().getNickname())) {
            // Passed through cutText with 10, matching the LengthFilter. The selection below then
            // uses the length of the trimmed text set by onTextChanged.
            currentName = StringUtils.cutText(InfoConst.getCurrentUser().getNickname(), 10);
            mAcetEditName.setText(currentName);
            mAcetEditName.setSelection(currentName.length());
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
                // Whitespace-only input such as "  " has been trimmed to "" and lands here.
                if (TextUtils.isEmpty(currentName) || TextUtils.equals("", currentName)) {
                    ToastUtils.showShort(getString(R.string.my_edit_username_error_msg));
                } else {
                    UserBean userCache = InfoConst.getCurrentUser();
                    if (userCache != null) {
                        // Example: the cache holds "Tom" and a save of "Tim" sets originalName to
                        // "Tom". A save of "Tia" before any answer keeps "Tom", which a failure
                        // then puts back.
                        if (!saving) {
                            originalName = userCache.getNickname();
                        }
                        saving = true;
                        // The cached UserBean is changed in place before the request, so it
                        // carries the new nickname until the answer arrives.
                        userCache.setNickname(currentName);
                        presenter.updateUserInfo(userCache, 10001);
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
                .keyboardEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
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
        // Only the ACTION_EDIT_SUCCESS action is handled, with any code.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS",
                action)) {
            // Cleared for both outcomes, so the next save records the nickname the cache holds at
            // that time.
            saving = false;
            if (isSuccess) {
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.showShort("修改昵称成功!");
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Roll back the cached nickname when the update failed
                UserBean userCache = InfoConst.getCurrentUser();
                if (userCache != null)
                    userCache.setNickname(originalName);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for every edit, including the initial setText. For example, " Ann " is kept as
        // "Ann".
        currentName = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
