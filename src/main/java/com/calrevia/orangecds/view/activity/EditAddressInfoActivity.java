/*
 * Lets the signed-in user edit the address on their profile and save it through
 * EditUserInfoPresenter. initData fills the field with the current address, limited to 50
 * characters, and installs the emoji and length filters. Each text change stores the trimmed text
 * in address and updates the n/50 counter. Saving writes address into the shared current-user
 * object before the request and keeps the old value in originalAddress, which
 * showEditUserInfoResult puts back if the update fails.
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
 * 修改地址
 */
public class EditAddressInfoActivity extends BaseActivity implements  TextWatcher, IEditUserInfoView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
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


    private int requestCode;


    private EditUserInfoPresenter presenter = new EditUserInfoPresenter(this);

    /**
     * The trimmed field text, kept current by onTextChanged. This value, not the raw text in the
     * field, is what gets saved.
     */
    private String address="";
    /**
     * The address from before the last save attempt. It is restored into the shared user when the
     * update reports failure.
     */
    private String originalAddress="";

    /**
     * The extra key must match the one read in initView; the same code is also passed to
     * startActivityForResult.
     */
    public static void start(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, EditAddressInfoActivity.class);
        intent.putExtra("Reuqest", requestCode);
        activity.startActivityForResult(intent, requestCode);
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
        mTvRight.setTextColor(ContextCompat.getColor(this,R.color.color_orange_text));

        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText(getString(R.string.my_edit_useraddressinfo_title));
        mEtAddressInfo.addTextChangedListener(this);
        // blocks emoji input and limits the address to 50 characters
        mEtAddressInfo.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this,"无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(50)});

        if (InfoConst.getCurrentUser()!=null && !StringUtils.isEmpty(InfoConst.getCurrentUser().getAddress())) {
            // The stored address goes through cutText with the same 50 used by the length filter,
            // so the prefilled text fits the typing limit.
            address= StringUtils.cutText(InfoConst.getCurrentUser().getAddress(),50);
            // The text watcher is already attached, so setText also runs onTextChanged, which sets
            // address and the counter again.
            mEtAddressInfo.setText(address);
            // The cursor is placed at the end so the user can keep typing.
            mEtAddressInfo.setSelection(address.length());
            mTvAddressChatCount.setText(address.length()+"/50");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_addressinfo;
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.ib_left,R.id.tv_right})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()){
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_right:
                // Because address is trimmed, a field holding only spaces counts as empty and
                // shows the hint toast.
                if (TextUtils.isEmpty(address) || TextUtils.equals("",address)){
                    ToastUtils.showShort(getString(R.string.my_edit_useraddressinfo_hint));
                    return;
                }

                // keep the old address so it can be restored if the update fails
                UserBean userInfo= InfoConst.getCurrentUser();
                // If no user is signed in, nothing is sent and the screen stays open.
                if (userInfo!=null){
                    originalAddress=userInfo.getAddress();
                    userInfo.setAddress(address);
                    // The whole user object is sent, with the new address already set on it.
                    presenter.updateUserInfo(userInfo,10001);
                }
                break;
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, typing '  Main St ' gives the address 'Main St' and the counter reads 7/50,
        // so it counts trimmed characters, not the raw input.
        address=s.toString().trim();
        int length=address.length();
        mTvAddressChatCount.setText(length+"/50");

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void showEditUserInfoResult(String action, int code, boolean result) {
        // Only the ACTION_EDIT_SUCCESS action is handled. On a false result the shared user gets
        // its old address back and the screen stays open for another try.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS",action)){
            if(result){
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.showShort("修改地址成功!");
                setResult(Activity.RESULT_OK);
                finish();
            }else {
               if(InfoConst.getCurrentUser()!=null){
                    InfoConst.getCurrentUser().setAddress(originalAddress);
                }
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).keyboardEnable(true)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public <M> void onDataUpdated(String type, M result) {

    }

    @Override
    public void showLoading(String type, boolean result) {

    }

    @Override
    public void showError(String type, int code, String msg) {
        // Errors only show a toast, and the screen stays open.
        ToastUtils.showShort(InfoConst.getErrorMessage(code,msg));
    }

}
