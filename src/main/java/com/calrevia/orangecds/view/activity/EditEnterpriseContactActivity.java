/*
 * Screen for editing the enterprise contact name of the current user in InfoConst. The field loads
 * the stored adminName, limited to 10 characters. onTextChanged keeps contactName trimmed, and
 * save checks it for emptiness and a minimum length of 2. A valid name is written to both
 * adminName and contact on the shared user and sent through EditEnterprisePresenter.
 * showEditEnterpriseResult finishes on success and puts back the pre-save name on failure.
 */
package com.calrevia.orangecds.view.activity;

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
import com.calrevia.orangecds.presenter.EditEnterprisePresenter;
import com.calrevia.orangecds.presenter.iface.IEditEnterpriseInfoView;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.EditTextWithDel;

/**
 * @描述 {编辑企业联系人}
 */
public class EditEnterpriseContactActivity extends BaseActivity implements TextWatcher, IEditEnterpriseInfoView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.acet_name)
    EditTextWithDel mAcetEditName;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Holds the adminName from just before the pending save attempts, for rollback when the save
     * fails.
     */
    private String originalContactName = "";
    /**
     * Set by a save tap and cleared by an ACTION_EDIT_SUCCESS reply; while set, repeat taps do not
     * overwrite originalContactName.
     */
    private boolean saving = false;

    /**
     * Registered with the base class through getPresenters; replies arrive in
     * showEditEnterpriseResult or showError.
     */
    private EditEnterprisePresenter presenter = new EditEnterprisePresenter(this);

    /**
     * Trimmed field text, checked in onWidgetClick before any save.
     */
    private String contactName = "";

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
        mTvTitle.setText("编辑联系人");
        mAcetEditName.setHint("您的尊称,如王先生或者刘女士");
        mAcetEditName.addTextChangedListener(this);
        // The 10-character LengthFilter matches the cut applied to the stored name below, so a
        // loaded name always fits the field.
        mAcetEditName.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(10)});

        if (InfoConst.getCurrentUser() != null) {
            // Only a non-empty stored adminName is loaded; otherwise the field shows its hint.
            if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getAdminName())) {
                //截取10以内字符串
                contactName = StringUtils.cutText(InfoConst.getCurrentUser().getCdsEnterprise().getAdminName(), 10);
                mAcetEditName.setText(contactName);
                // Cursor goes after the loaded name; since the watcher was added first, setText
                // has already updated contactName.
                mAcetEditName.setSelection(contactName.length());
            }
        }
    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_right})
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;

            case R.id.tv_right:
                // Trimmed input, so a name made only of spaces is rejected here as empty.
                if (TextUtils.isEmpty(contactName) || TextUtils.equals("", contactName)) {
                    ToastUtils.showShort("联系人不允许为空！");
                    return;
                } else if (contactName.length() < 2) {
                    ToastUtils.showShort("联系人长度不正确！");
                    return;
                } else {
                    UserBean bean = InfoConst.getCurrentUser();
                    if (bean != null) {
                        if (!saving) {
                            // Only adminName is captured, and the rollback below writes that one
                            // value back into both adminName and contact.
                            originalContactName = bean.getCdsEnterprise().getAdminName();
                        }
                        saving = true;
                        // Both fields of the shared enterprise object get the same name before the
                        // request, so other readers of InfoConst see it until a reply.
                        bean.getCdsEnterprise().setAdminName(contactName);
                        bean.getCdsEnterprise().setContact(contactName);
                        // Sends the whole user with id 11011.
                        presenter.updateEnterpriseInfo(bean, 11011);
                    }
                }
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        // Reuses the username layout, which provides the acet_name field bound above.
        return R.layout.activity_edit_username;
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    @Override
    public <M> void onDataUpdated(String action, M data) {

    }

    @Override
    public void showLoading(String action, boolean state) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed on each change, so the checks in onWidgetClick ignore spaces at either end.
        contactName = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void showEditEnterpriseResult(String action, int id, boolean result) {
        // Other actions are ignored here, and saving stays set for them.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", action)) {
            saving = false;
            //显示编辑结果
            if (result) {
                ToastUtils.showShort("修改联系人成功!");
                KeyboardUtils.hideSoftInput(this);
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                UserBean bean = InfoConst.getCurrentUser();
                // Rollback to the name captured at the first save tap.
                bean.getCdsEnterprise().setAdminName(originalContactName);
                bean.getCdsEnterprise().setContact(originalContactName);
            }
        }
    }

    @Override
    public void showError(String action, int id, String info) {
        // Only shows a toast; saving and the modified user object are left unchanged.
        ToastUtils.showShort(InfoConst.getErrorMessage(id, info));
    }

    @Override
    protected void initImmersionBar() {
        // titleBar keeps the toolbar below the status bar, and keyboardEnable keeps the field
        // visible when the keyboard opens.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }
}
