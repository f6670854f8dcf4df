/*
 * Edits the current user's research direction and saves it through EditUserInfoPresenter. initData
 * prefills the field from the shared user held by InfoConst, and onTextChanged keeps a trimmed
 * copy in inputText. Each save tap writes inputText into the shared user before the request. The
 * saving flag ensures that originalDirection holds the value from before the first unanswered tap.
 * showEditUserInfoResult clears the flag and either finishes with RESULT_OK or writes
 * originalDirection back into the user. Callers can launch it through startForResult, which also
 * passes the request code as an extra.
 */
package com.calrevia.orangecds.view.activity.mine.user;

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

public class EditUserResearchDirectionActivity extends BaseActivity implements TextWatcher, IEditUserInfoView {
    @BindView(R.id.acet_researchdirection)
    EditTextWithDel mAcetEditResearchDirection;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Built with this activity as its view, so results return through showEditUserInfoResult and
     * showError.
     */
    private EditUserInfoPresenter presenter = new EditUserInfoPresenter(this);
    /**
     * Trimmed field text. It starts empty, so saving before any input shows the hint.
     */
    private String inputText = "";
    /**
     * Holds the direction from before the pending saves. A failed edit writes it back into the
     * shared user.
     */
    private String originalDirection = "";
    /**
     * True from a save tap until a result with the edit action arrives.
     */
    private boolean saving = false;
    /**
     * Stays 0 when the activity is started without the "Reuqest" extra.
     */
    private int requestCode;

    /**
     * Uses requestCode both as the startActivityForResult code and as the "Reuqest" extra that
     * initView reads back.
     */
    public static void startForResult(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, EditUserResearchDirectionActivity.class);
        intent.putExtra("Reuqest", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_researchdirection;
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{this.presenter};
    }

    @Override
    protected void initData() {
        // 0 is View.VISIBLE, so this shows the save text and back button in the toolbar.
        this.mTvRight.setVisibility(0);
        this.mTvRight.setText(this.getString(R.string.my_edit_username_save));
        this.mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_orange_text));
        this.mIbLeftBack.setVisibility(0);
        this.mIbLeftBack.setImageResource(R.mipmap.ic_back);
        this.mTvTitle.setText(this.getString(R.string.my_edit_user_researchdirection_title));
        // Registered before the setText below, so the prefilled value also runs through
        // onTextChanged.
        this.mAcetEditResearchDirection.addTextChangedListener(this);
        // Reject emoji input and limit the research direction to 10 characters
        this.mAcetEditResearchDirection.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "\u65e0\u6cd5\u8f93\u5165\u8868\u60c5\uff01", "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(10)});
        // With no current user or an empty direction, the field stays blank and inputText stays
        // empty.
        if (InfoConst.getCurrentUser() != null && !StringUtils.isEmpty(InfoConst.getCurrentUser().getResearchDirection())) {
            this.inputText = StringUtils.cutText(InfoConst.getCurrentUser().getResearchDirection(), 10);
            this.mAcetEditResearchDirection.setText(this.inputText);
            this.mAcetEditResearchDirection.setSelection(this.inputText.length());
        }

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).keyboardEnable(true).titleBar(this.mToolbar).navigationBarColor(R.color.color_navigation_bar_bg).statusBarColor(R.color.white).autoDarkModeEnable(true).fullScreen(false).init();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        // getExtras returns null when the intent carries no extras, so both checks come before the
        // read.
        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("Reuqest")) {
            this.requestCode = this.getIntent().getExtras().getInt("Reuqest");
        }

    }

    @Override
    public <M> void onDataUpdated(String action, M result) {
    }

    @Override
    public void showLoading(String action, boolean loading) {
    }

    @Override
    public void showError(String action, int code, String message) {
        // Only shows a toast; saving and the user's direction are not reset here.
        ToastUtils.showShort(InfoConst.getErrorMessage(code, message));
    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_right})
    protected void onWidgetClick(View view) {
        int id = view.getId();
        if (id != R.id.ib_left) {
            if (id == R.id.tv_right) {
                // inputText is trimmed, so text made only of spaces counts as empty and shows the
                // hint.
                if (!TextUtils.isEmpty(this.inputText) && !TextUtils.equals("", this.inputText)) {
                    UserBean user = InfoConst.getCurrentUser();
                    if (user != null) {
                        // Example: the stored direction is "A". Saving "B" records "A" and sets
                        // saving. Saving "C" before a reply keeps "A", so a failure restores "A"
                        // rather than "B".
                        if (!saving) {
                            this.originalDirection = user.getResearchDirection();
                        }
                        saving = true;
                        user.setResearchDirection(this.inputText);
                        // The user object sent is the shared one, already changed; the reply comes
                        // back through showEditUserInfoResult.
                        this.presenter.updateUserInfo(user, 10011);
                    }
                } else {
                    ToastUtils.showShort(this.getString(R.string.my_edit_user_researchdirection_input_hint));
                    return;
                }
            }
        } else {
            // Hides the keyboard and closes with 0, RESULT_CANCELED, without sending anything.
            KeyboardUtils.hideSoftInput(this);
            this.setResult(0);
            this.finish();
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every edit, so " Optics  " is stored as "Optics".
        this.inputText = s.toString().trim();
    }

    @Override
    public void showEditUserInfoResult(String action, int code, boolean success) {
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", action)) {
            // Cleared whether or not the edit succeeded, so the next tap records a fresh original.
            saving = false;
            if (success) {
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.showShort("\u4fee\u6539\u7814\u7a76\u65b9\u5411\u6210\u529f!");
                // -1 is RESULT_OK, set only after a successful edit.
                this.setResult(-1);
                this.finish();
            } else if (InfoConst.getCurrentUser() != null) {
                // Restore the previous value when the edit failed
                InfoConst.getCurrentUser().setResearchDirection(this.originalDirection);
            }
        }

    }
}
