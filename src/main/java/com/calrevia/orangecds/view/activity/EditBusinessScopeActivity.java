/*
 * Screen for editing the current user's enterprise business scope, which is held in InfoConst.
 * initData fills the field and the character counter from the stored value. onTextChanged keeps
 * businessScope equal to the trimmed text. The save tap writes that value into the shared user
 * object and sends it through EditUserInfoPresenter. showEditUserInfoResult then either finishes
 * with RESULT_OK or puts back originalBusinessScope, and the saving flag makes that restore value
 * the one from before the first of any repeated save taps.
 */
package com.calrevia.orangecds.view.activity;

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

/**
 * @描述 {编辑营业范围Activity}
 */
public class EditBusinessScopeActivity extends BaseActivity implements TextWatcher, IEditUserInfoView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.et_addressinfo)
    EditText mEtAddressInfo;

    @BindView(R.id.tv_address_chatcount)
    TextView mTvAddressChatCount;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Created with this activity as its view at construction time and handed to BaseActivity
     * through getPresenters; results come back through showEditUserInfoResult and showError.
     */
    private EditUserInfoPresenter presenter = new EditUserInfoPresenter(this);

    /**
     * Always the trimmed field text once the user types or initData loads a value; an empty value
     * blocks saving in onWidgetClick.
     */
    private String businessScope = "";

    /**
     * Filled from the "Reuqest" extra in initView and stays 0 when that extra is absent.
     */
    private int requestCode;

    /**
     * Business scope as it was before the first save tap of the pending attempt; written back into
     * the shared user when the reply reports failure.
     */
    private String originalBusinessScope = "";
    /**
     * True from a save tap until an ACTION_EDIT_SUCCESS reply arrives; while true, further taps
     * leave originalBusinessScope alone, so two taps before a reply still roll back to the stored
     * value rather than to the first unsaved edit.
     */
    private boolean saving = false;

    /**
     * The same code goes into the "Reuqest" extra and into startActivityForResult, so the caller
     * gets RESULT_OK or RESULT_CANCELED back under that code.
     */
    public static void start(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, EditBusinessScopeActivity.class);
        intent.putExtra("Reuqest", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {

        // Extras can be null when the screen is started without any, so both the bundle and the
        // key are checked before reading.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("Reuqest")) {
                requestCode = getIntent().getExtras().getInt("Reuqest");
            }
        }

    }

    @Override
    protected void initData() {
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(getString(R.string.my_edit_username_save));
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_orange_text));
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText("编辑营业范围");
        // The watcher is registered before the setText call below, so the initial fill also runs
        // through onTextChanged and sets businessScope to trimmed text.
        mEtAddressInfo.addTextChangedListener(this);
        //增加表情过滤器和字符最大长度的过滤器
        mEtAddressInfo.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(200)});
        //初始化营业范围
        if (InfoConst.getCurrentUser() != null) {
            // Only a non-empty stored scope is loaded; otherwise the field and businessScope stay
            // empty and the counter keeps its layout text.
            if (!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getBusinessScope())) {
                //截取200以内字符串
                businessScope = StringUtils.cutText(InfoConst.getCurrentUser().getCdsEnterprise().getBusinessScope(), 200);
                mEtAddressInfo.setText(businessScope);
                // Puts the cursor after the loaded text so typing appends to it.
                mEtAddressInfo.setSelection(mEtAddressInfo.getText().length());
                // The counter shows the length of the cut value; a 150-character stored scope
                // shows "150/200".
                mTvAddressChatCount.setText(businessScope.length() + "/200");
            }
        }
    }

    @OnClick({R.id.ib_left, R.id.tv_right})
    @Override
    protected void onWidgetClick(View v) {

        switch (v.getId()) {
            case R.id.ib_left:
                // Hides the keyboard before finishing, and RESULT_CANCELED tells the caller
                // nothing changed.
                KeyboardUtils.hideSoftInput(this);
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;

            case R.id.tv_right:
                // businessScope is trimmed, so input made only of spaces also counts as empty
                // here.
                if (TextUtils.isEmpty(businessScope) || TextUtils.equals("", businessScope)) {
                    ToastUtils.showShort("请输入您代表的公司主要营业方向范围！");
                    return;
                } else {
                    UserBean bean = InfoConst.getCurrentUser();
                    if (bean != null) {
                        if (!saving) {
                            originalBusinessScope = bean.getCdsEnterprise().getBusinessScope();
                        }
                        saving = true;
                        // Changes the shared user object in place before the request, so anything
                        // reading InfoConst sees the new value until a failure reply puts the old
                        // one back.
                        bean.getCdsEnterprise().setBusinessScope(businessScope);
                        // Sends the whole user with id 9999; the outcome arrives in
                        // showEditUserInfoResult.
                        presenter.updateUserInfo(bean, 9999);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_businessscope;
    }

    @Override
    protected void initListener() {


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
        // The count is of the trimmed text, so typing "  ab " shows "2/200" while the LengthFilter
        // counts all 5 characters.
        businessScope = s.toString().trim();
        mTvAddressChatCount.setText(businessScope.length() + "/200");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void showEditUserInfoResult(String action, int id, boolean result) {
        // Only this action is handled; any other action leaves saving and the user object
        // unchanged.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", action)) {
            saving = false;
            if (result) {
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.showShort("修改营业范围成功!");
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                UserBean bean = InfoConst.getCurrentUser();
                // Restores the value captured at the first save tap, undoing the in-place change
                // made in onWidgetClick.
                bean.getCdsEnterprise().setBusinessScope(originalBusinessScope);
            }
        }
    }

    @Override
    public void showError(String action, int id, String info) {
        // Only shows a toast built by InfoConst.getErrorMessage; the user object and the saving
        // flag stay as they are.
        ToastUtils.showShort(InfoConst.getErrorMessage(id, info));
    }

    @Override
    protected void initImmersionBar() {
        // titleBar places the toolbar below the white status bar, and keyboardEnable keeps the
        // field visible when the keyboard opens.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }
}
