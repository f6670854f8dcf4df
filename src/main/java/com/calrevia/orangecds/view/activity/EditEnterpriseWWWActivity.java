/*
 * Lets the user edit the homepage URL of the enterprise that belongs to the current user held in
 * InfoConst. initData fills the input from that shared model, and the TextWatcher keeps a trimmed
 * copy of the input in currentUrl. The save tap checks that this copy is non-empty and passes
 * RegexUtils.isUrl, writes it into the shared model, and asks EditEnterprisePresenter to send the
 * whole user object. The presenter answers through showEditEnterpriseResult, which either finishes
 * the screen with RESULT_OK or writes originalUrl back into the model. Because the model changes
 * before the server replies, originalUrl and the saving flag together decide what a failure
 * restores.
 */
package com.calrevia.orangecds.view.activity;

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
import com.calrevia.orangecds.presenter.EditEnterprisePresenter;
import com.calrevia.orangecds.presenter.iface.IEditEnterpriseInfoView;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.EditTextWithDel;

/**
 * Serves as its own TextWatcher for the input field and as the view that EditEnterprisePresenter
 * reports back to.
 */
public class EditEnterpriseWWWActivity extends BaseActivity implements TextWatcher,IEditEnterpriseInfoView {


    /**
     * Created at field initialisation with this activity as its view, so it exists before any
     * lifecycle callback runs; it is the only presenter returned by getPresenters.
     */
    private EditEnterprisePresenter presenter = new EditEnterprisePresenter(this);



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

    private String currentUrl = "";

    /**
     * The URL the model held before pending saves. It is put back if the server reports failure.
     */
    private String originalUrl = "";
    /**
     * Set by a save tap and cleared when an edit result arrives. While it is set, further taps
     * keep the first originalUrl instead of capturing the URL that the earlier tap already wrote
     * into the model.
     */
    private boolean saving = false;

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
        mTvRight.setTextColor(ContextCompat.getColor(this,R.color.color_orange_text));
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText("编辑公司网址");
        // The listener is added before the setText call below, so loading the stored URL also runs
        // onTextChanged and refreshes currentUrl.
        mAcetEditName.addTextChangedListener(this);
        // Rejects emoji input and limits the length to 40 characters
        mAcetEditName.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(40)});
        mAcetEditName.setHint("请输入公司网址");
        // Pre-fills only when the user, its enterprise and a non-empty homepage URL all exist;
        // otherwise the field shows its hint and currentUrl stays empty.
        if(InfoConst.getCurrentUser()!=null&&InfoConst.getCurrentUser().getCdsEnterprise()!=null&&!StringUtils.isEmpty(InfoConst.getCurrentUser().getCdsEnterprise().getHomepageUrl())){
            // The 40 passed here matches the LengthFilter limit set above.
            currentUrl = StringUtils.cutText(InfoConst.getCurrentUser().getCdsEnterprise().getHomepageUrl(),40);
            mAcetEditName.setText(currentUrl);
            mAcetEditName.setSelection(currentUrl.length());
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.ib_left,R.id.tv_right})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()){
            case R.id.ib_left:
                // Back leaves without saving and reports RESULT_CANCELED, so the caller can tell
                // that nothing changed.
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_CANCELED);
                EditEnterpriseWWWActivity.this.finish();
                break;
            case R.id.tv_right:
                // Input made only of spaces is also rejected, because currentUrl holds trimmed
                // text.
                if(TextUtils.isEmpty(currentUrl)||TextUtils.equals("",currentUrl)){

                    ToastUtils.showShort("公司网址不允许为空！");
                    return;
                }

                if(!RegexUtils.isUrl(currentUrl)){
                    ToastUtils.showShort("网址输入不符合，请检查！");
                    return;
                }

                // With no user or no enterprise, the tap does nothing and shows no message.
                if(InfoConst.getCurrentUser()!=null&&InfoConst.getCurrentUser().getCdsEnterprise()!=null){
                    // Example: the model holds "a.com" and a save of "b.com" sets originalUrl to
                    // "a.com". A second tap with "c.com" before any reply keeps "a.com", so a
                    // failure puts "a.com" back.
                    if (!saving) {
                        originalUrl = InfoConst.getCurrentUser().getCdsEnterprise().getHomepageUrl();
                    }
                    saving = true;
                    // The shared model is changed before the request, so the presenter receives a
                    // user object that already carries the new URL.
                    InfoConst.getCurrentUser().getCdsEnterprise().setHomepageUrl(currentUrl);
                    presenter.updateEnterpriseInfo(InfoConst.getCurrentUser(),11013);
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
        currentUrl = s.toString().trim();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public <M> void onDataUpdated(String action, M data) {

    }

    @Override
    public void showEditEnterpriseResult(String action, int rid, boolean status) {
        // Only the ACTION_EDIT_SUCCESS action is handled. Both outcomes clear saving, so the next
        // tap captures a fresh originalUrl.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", action)) {
            saving = false;
            if(status){
                ToastUtils.showShort("修改公司网址成功!");
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_OK);
                EditEnterpriseWWWActivity.this.finish();
            }else{
                // A rejected save puts the earlier URL back into the shared model. The screen
                // stays open with the user's text, so they can try again.
                InfoConst.getCurrentUser().getCdsEnterprise().setHomepageUrl(originalUrl);
            }

        }
    }

    @Override
    public void showError(String action, int code, String desc) {
        // Only shows a toast built from the code and description; the screen stays open.
        ToastUtils.showShort(InfoConst.getErrorMessage(code,desc));
    }

    @Override
    public void showLoading(String action, boolean isBusy) {

    }
}
