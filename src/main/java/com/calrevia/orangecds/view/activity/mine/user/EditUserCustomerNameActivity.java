/*
 * Lets the user edit the customer name held in the shared user cache and save it through
 * EditUserInfoPresenter. initData fills the field from InfoConst.getCurrentUser(). The TextWatcher
 * keeps a trimmed copy in currentName. Save writes that copy into the cached UserBean and sends it
 * with 10014. The presenter answers through showEditUserInfoResult: success closes the screen with
 * RESULT_OK, and failure puts the earlier name back into the cache and clears savePending. Back
 * closes with RESULT_CANCELED and leaves the cache alone.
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

public class EditUserCustomerNameActivity extends BaseActivity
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
     * Trimmed editor text, updated by onTextChanged; this is the value a save sends.
     */
    private String currentName = "";
    /**
     * Customer name read from the cache on a save made while no save is pending; written back if
     * the presenter reports failure.
     */
    private String originalName = "";
    /**
     * Set while a save is waiting for its answer, so a repeated save keeps the earlier old name.
     */
    private boolean savePending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_usercustomername;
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

        mTvTitle.setText("编辑姓名");
        mAcetEditName.setHint("请输入姓名");
        // The listener is attached before setText below, so filling the field also runs
        // onTextChanged and re-derives currentName from the filtered text.
        mAcetEditName.addTextChangedListener(this);
        // Rejects emoji input and limits the name to 10 characters
        mAcetEditName.setFilters(new InputFilter[]{
                FilterUtil.createToastFilter(this, "无法输入表情！",
                        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]"), new InputFilter.LengthFilter(10)});
        // With no cached user or an empty name the field stays blank and currentName stays empty,
        // so Save only shows the error toast until something is typed.
        if (InfoConst.getCurrentUser() != null &&
                !StringUtils.isEmpty(InfoConst.getCurrentUser().getCustomerName())) {
            // Passed through cutText with 10, the same limit the LengthFilter uses. setText then
            // replaces currentName with the trimmed field text, so the selection below uses the
            // trimmed length.
            currentName = StringUtils.cutText(InfoConst.getCurrentUser().getCustomerName(), 10);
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
                // Both tests reject the same empty string. Because currentName is trimmed, input
                // of only spaces such as "   " arrives here as "" and is refused.
                if (TextUtils.isEmpty(currentName) || TextUtils.equals("", currentName)) {
                    ToastUtils.showShort(getString(R.string.my_edit_usercustomername_error_msg));
                } else {
                    // The cached UserBean itself is changed before the request, so other readers
                    // of the cache see the new name while the request is in flight. With no cached
                    // user nothing is sent.
                    UserBean userCache = InfoConst.getCurrentUser();
                    if (userCache != null) {
                        // Example: the cache holds "A" and a save of "B" sets originalName to "A".
                        // A second save of "C" before any answer leaves it at "A", so a failure
                        // restores "A".
                        if (!savePending) {
                            originalName = userCache.getCustomerName();
                            savePending = true;
                        }
                        userCache.setCustomerName(currentName);
                        presenter.updateUserInfo(userCache, 10014);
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
        // Only the ACTION_EDIT_SUCCESS action is handled, whatever its code.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS",
                action)) {
            if (isSuccess) {
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.showShort("修改姓名成功!");
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Roll back the cached name when the update failed
                UserBean userCache = InfoConst.getCurrentUser();
                if (userCache != null)
                    userCache.setCustomerName(originalName);
                // Clearing the flag lets the next save capture the restored name as its original.
                savePending = false;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including setText from initData. For example, " Li " is stored as
        // "Li".
        currentName = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
