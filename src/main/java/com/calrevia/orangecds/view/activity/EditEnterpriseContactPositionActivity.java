/*
 * Screen for editing the enterprise contact's position on the current user in InfoConst. initData
 * loads the stored adminPosition, limited to 10 characters, and onTextChanged keeps positionName
 * trimmed. Save writes positionName into the shared user and sends it through
 * EditEnterprisePresenter with no content check. showEditEnterpriseResult finishes on success and
 * restores the pre-save position on failure, with the saving flag fixing which earlier value is
 * restored.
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
 * @描述 {编辑联系人职位}
 */
public class EditEnterpriseContactPositionActivity extends BaseActivity implements TextWatcher, IEditEnterpriseInfoView {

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

    private EditEnterprisePresenter presenter = new EditEnterprisePresenter(this);

    /**
     * Trimmed field text; it is sent as is on save, whether empty or not.
     */
    private String positionName = "";

    /**
     * The position from just before the pending save attempts, put back if the save fails.
     */
    private String originalPosition = "";
    /**
     * True between a save tap and an ACTION_EDIT_SUCCESS reply; repeat taps during that time keep
     * originalPosition at its first captured value.
     */
    private boolean saving = false;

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
        mTvTitle.setText("编辑职位");
        mAcetEditName.setHint("请输入您的职位");
        mAcetEditName.addTextChangedListener(this);
        // The 10-character limit matches the cut applied to the stored position below.
        mAcetEditName.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(10)});

        if (InfoConst.getCurrentUser() != null) {
            // An empty stored position leaves the field on its hint and positionName empty.
            if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getAdminPosition())) {
                //截取10以内字符串
                positionName = StringUtils.cutText(InfoConst.getCurrentUser().getCdsEnterprise().getAdminPosition(), 10);
                mAcetEditName.setText(positionName);
                mAcetEditName.setSelection(positionName.length());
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
                // Unlike the contact screen, no empty or length check runs here, so any
                // positionName, including an empty one, goes straight to the save.
                UserBean bean = InfoConst.getCurrentUser();
                if (bean != null) {
                    if (!saving) {
                        originalPosition = bean.getCdsEnterprise().getAdminPosition();
                    }
                    saving = true;
                    bean.getCdsEnterprise().setAdminPosition(positionName);
                    // Sends the whole user with id 11014; the reply arrives in
                    // showEditEnterpriseResult.
                    presenter.updateEnterpriseInfo(bean, 11014);
                }
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        // Shares the username layout, which provides the acet_name field.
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for setText in initData too, because the watcher is added before the field is
        // filled.
        positionName = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void showEditEnterpriseResult(String action, int id, boolean result) {
        // Replies with any other action are ignored, leaving saving set.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", action)) {
            saving = false;
            if (result) {
                ToastUtils.showShort("修改职位成功!");
                KeyboardUtils.hideSoftInput(this);
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                UserBean bean = InfoConst.getCurrentUser();
                // Puts back the position captured at the first save tap, undoing the in-place
                // change.
                bean.getCdsEnterprise().setAdminPosition(originalPosition);
            }
        }
    }

    @Override
    public void showError(String action, int id, String info) {
        // Only a toast; the modified user object and the saving flag are left as they are.
        ToastUtils.showShort(InfoConst.getErrorMessage(id, info));
    }
}
