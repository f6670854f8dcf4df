/*
 * Lets the user edit a chat group's public description and save it through
 * ChatGroupEditPublicPresenter. start opens the screen for a result and passes the group bean and
 * team id as extras. initData reads those extras back. initView fills the input with the
 * description cut to 500 characters, and onTextChanged keeps the character counter in step while
 * the user types. The right title text sends the current text and team id to the presenter, which
 * answers through showChatGroupPublicSetting or showError. The back button hides the keyboard and
 * finishes with RESULT_CANCELED.
 */
package com.calrevia.orangecds.view.activity.im;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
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
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ChatGroupBean;
import com.calrevia.orangecds.presenter.ChatGroupEditPublicPresenter;
import com.calrevia.orangecds.presenter.iface.IChatGroupEditPublicView;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.StringUtils;

public class ChatGroupEditPublicActivity extends BaseActivity implements TextWatcher, IChatGroupEditPublicView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_chatgroup_public_input)
    EditText mEtPublicInput;
    @BindView(R.id.tv_chat_count)
    TextView mTvChatCount;

    /**
     * Read from the "ChatGroupBean" extra in initData and null when that extra is absent, in which
     * case initView leaves the input empty and the counter at 0.
     */
    private ChatGroupBean chatGroupBean;
    /**
     * Length of the text currently in the input, as shown by mTvChatCount; set in initView and
     * again on every text change.
     */
    private int chatCount = 0;
    /**
     * Stays an empty string when the "TeamId" extra is missing, so editPublicInfo receives ""
     * rather than null.
     */
    private String teamId = "";

    /**
     * Created when the field is initialised, with this activity as its view. It is also returned
     * from getPresenters so the base class can manage it.
     */
    private ChatGroupEditPublicPresenter presenter = new ChatGroupEditPublicPresenter(this);

    /**
     * s is the whole current text, not just the changed part, so the counter shows the total
     * length; typing a third character after "ab" shows 3.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        chatCount = s.length();
        mTvChatCount.setText(String.valueOf(chatCount));
    }

    /**
     * The caller gets the outcome in onActivityResult under request code 10086: RESULT_OK after a
     * successful save, RESULT_CANCELED after the back button.
     */
    public static void start(BaseActivity activity, ChatGroupBean chatGroupBean, String teamId) {
        Intent intent = new Intent(activity, ChatGroupEditPublicActivity.class);
        intent.putExtra("ChatGroupBean", chatGroupBean);
        intent.putExtra("TeamId", teamId);
        activity.startActivityForResult(intent, 10086);
    }

    @Override
    protected void initData() {
        // Each extra is checked with containsKey first, so a missing extra leaves the field at its
        // default instead of overwriting it.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ChatGroupBean")) {
            chatGroupBean = (ChatGroupBean) getIntent().getSerializableExtra("ChatGroupBean");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("TeamId")) {
            teamId = getIntent().getStringExtra("TeamId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatgroupeditpublic;
    }

    @Override
    protected void initView() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText("项目组简介");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("保存");
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_orange_text));
        // The watcher is added before the setText below, so filling in the description also runs
        // onTextChanged.
        mEtPublicInput.addTextChangedListener(this);
        // rejects emoji input and caps the text at 500 characters
        mEtPublicInput.setFilters(new InputFilter[]{
                FilterUtil.createToastFilter(this, "无法输入表情！",
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(500)});

        // The description is cut to 500 characters, the same limit the LengthFilter sets for
        // typing. chatCount is then taken from the cut text, so a 620-character description shows
        // 500.
        if (chatGroupBean != null && !StringUtils.isEmpty(chatGroupBean.getDescription())) {
            String infoTemp = StringUtils.cutText(chatGroupBean.getDescription(), 500);
            chatCount = infoTemp.length();
            mEtPublicInput.setText(infoTemp);
        } else {
            chatCount = 0;
        }
        // This runs for both branches, and the else branch never touches the input, so
        // onTextChanged would not have set the counter there.
        mTvChatCount.setText(String.valueOf(chatCount));
    }

    @OnClick({R.id.ib_left, R.id.tv_right})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_right:
                String chatGroupPublic = mEtPublicInput.getText().toString();
                // The result is not handled here; the presenter reports back through
                // showChatGroupPublicSetting on completion or showError on error.
                presenter.editPublicInfo(teamId, chatGroupPublic == null ? "" : chatGroupPublic);
                break;
        }
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    protected void initImmersionBar() {
        // titleBar pads the toolbar below the status bar, and keyboardEnable lets the layout move
        // up when the soft keyboard opens, so the input stays visible.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .keyboardEnable(true)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public <M> void onDataUpdated(String tag, M data) {

    }

    @Override
    public void showLoading(String tag, boolean isToLoad) {

    }

    @Override
    public void showChatGroupPublicSetting(boolean isSuccess) {
        // On failure the screen stays open with the input intact; error text arrives through
        // showError.
        if (isSuccess) {
            ToastUtils.showShort("项目组简介编辑成功！");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showError(String tag, int errorCode, String errMsg) {
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode,errMsg));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

}
