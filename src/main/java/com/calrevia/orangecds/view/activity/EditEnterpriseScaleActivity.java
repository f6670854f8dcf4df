/*
 * Edits the current user's enterprise company size code and saves it through
 * EditUserInfoPresenter. It follows the same flow as the registered-capital screen but uses an
 * integer check. The stored code is loaded into a field limited to five characters, and each edit
 * updates inputText. Saving accepts only text that parses as an int above zero. The new code goes
 * into the shared user object before the request, and showEditUserInfoResult either closes with
 * RESULT_OK or puts the earlier code back.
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

public class EditEnterpriseScaleActivity extends BaseActivity implements TextWatcher, IEditUserInfoView {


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
     * Taken from the "Reuqest" extra in initView.
     */
    private int requestCode;//请求码
    /**
     * Created with this activity as its view, so results arrive in showEditUserInfoResult and
     * showError.
     */
    private EditUserInfoPresenter presenter = new EditUserInfoPresenter(this);

    /**
     * A trimmed copy of the field text maintained by onTextChanged; the save path reads only this.
     */
    private String inputText = "";
    /**
     * The company size code from before the first tap of a pending save, written back if the
     * update fails.
     */
    private String originalValue = "";
    /**
     * Set when a save is sent and cleared only by a result with action "ACTION_EDIT_SUCCESS", so
     * repeat taps in the meantime keep originalValue.
     */
    private boolean saving = false;

    /**
     * 启动方法
     *
     * @param activity
     * @param requestCode
     */
    public static void launch(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, EditEnterpriseScaleActivity.class);
        // The same value is sent as the extra and as the request code, so the caller can match the
        // RESULT_OK or RESULT_CANCELED reply.
        intent.putExtra("Reuqest", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_enterprise_scale;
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
        mTvTitle.setText("编辑规模");

        // Registered before the setText below, so loading the stored code also updates inputText
        // through onTextChanged.
        mAcetEditName.addTextChangedListener(this);
        // The length filter caps the field at five characters, and because setText runs later,
        // this applies to the loaded value too. The largest typed number is therefore 99999, well
        // within int range.
        mAcetEditName.setFilters(new InputFilter[]{
                //表情过滤器
                FilterUtil
                        .createToastFilter(this, "无法输入表情！",
                                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(5)
        });

        if (InfoConst.getCurrentUser() != null &&
                !StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getCompanySizeCode())) {
            inputText = StringUtils.cutText(InfoConst.getCurrentUser().getCdsEnterprise().getCompanySizeCode(), 5);
            mAcetEditName.setText(inputText);
            mAcetEditName.setSelection(inputText.length());
        }
    }


    @OnClick(value = {R.id.ib_left, R.id.tv_right})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Example: "12" passes, and "007" parses to 7 and passes, but "007" is the string
                // saved. "0" gets the greater-than-zero toast; "1.5" or "abc" makes parseInt throw
                // and gets the illegal-input toast.
                String userName = inputText;
                if (TextUtils.isEmpty(userName) || TextUtils.equals("", userName)) {
                    ToastUtils.showShort("");
                    return;
                } else {
                    try {
                        int trueParam = Integer.parseInt(userName);
                        if (trueParam <= 0) {
                            ToastUtils.showShort("企业规模必须大于0！");
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("企业规模输入非法！");
                        return;
                    }
                }
                UserBean userBean = InfoConst.getCurrentUser();
                if (userBean != null) {
                    // With "20" stored, saving "35" records "20". A second tap before the result
                    // finds "35" already in the model and must not record it.
                    if (!saving) {
                        originalValue = InfoConst.getCurrentUser().getCdsEnterprise().getCompanySizeCode();
                    }
                    saving = true;
                    // Written before the request because the presenter receives the whole user
                    // object.
                    InfoConst.getCurrentUser().getCdsEnterprise().setCompanySizeCode(userName);
                    presenter.updateUserInfo(userBean, 9999);
                }
                break;
            case R.id.ib_left:
                // Closes without writing to the user object.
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
        // Runs on every change, including the setText in initData.
        inputText = charSequence.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void initImmersionBar() {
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
        // Other actions are ignored, so saving stays true until this action arrives.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", action)) {
            saving = false;
            if (isSuccess) {
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.showShort("修改企业规模成功!");
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Restores the prior code in the shared user object; the typed text stays in the
                // field.
                InfoConst.getCurrentUser().getCdsEnterprise().setCompanySizeCode(originalValue);
            }
        }
    }

    @Override
    public void showError(String action, int errCode, String msg) {
        // Errors only produce a toast.
        ToastUtils.showShort(InfoConst.getErrorMessage(errCode, msg));
    }
}
