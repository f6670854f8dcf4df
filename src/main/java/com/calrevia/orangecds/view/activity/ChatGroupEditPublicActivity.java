/*
 * Edits a chat group's description. The group bean and the team id arrive as extras. initData
 * fills the input with the current description cut to 500 characters, and the TextWatcher keeps a
 * live character count. Saving sends the team id and the text to ChatGroupEditPublicPresenter;
 * showChatGroupPublicSetting(true) then returns RESULT_OK and closes the screen, while back
 * returns RESULT_CANCELED without saving.
 */
package com.calrevia.orangecds.view.activity;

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

    /**
     * Started for a result under request code 10086, so the caller reads the outcome in
     * onActivityResult under that code.
     */
    public static void start(BaseActivity activity, ChatGroupBean groupBean, String teamId) {
        Intent intent = new Intent(activity, ChatGroupEditPublicActivity.class);
        intent.putExtra("ChatGroupBean", groupBean);
        intent.putExtra("TeamId", teamId);
        activity.startActivityForResult(intent, 10086);
    }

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
    private ChatGroupEditPublicPresenter presenter = new ChatGroupEditPublicPresenter(this);
    private int charCount = 0;
    private ChatGroupBean group;
    /**
     * Stays empty when no TeamId extra is passed, and save then sends that empty id.
     */
    private String teamId = "";

    @Override
    public <M> void onDataUpdated(String requestId, M result) {

    }

    @Override
    public void showLoading(String requestId, boolean result)
    {

    }

    @Override
    public void showError(String requestId, int errCode, String failInfo) {
        ToastUtils.showShort(InfoConst.getErrorMessage(errCode, failInfo));
    }

    @Override
    protected void initView() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ChatGroupBean")) {
            group = (ChatGroupBean) getIntent().getSerializableExtra("ChatGroupBean");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("TeamId")) {
            teamId = getIntent().getStringExtra("TeamId");
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText("项目组简介");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("保存");
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_orange_text));
        // The watcher is added before the setText below, so filling the input also runs
        // onTextChanged. The 500 passed to cutText matches the LengthFilter, so pre-filled and
        // typed text share the same limit.
        mEtPublicInput.addTextChangedListener(this);
        /* 表情过滤 */
        mEtPublicInput.setFilters(new InputFilter[]{
                FilterUtil.createToastFilter(ChatGroupEditPublicActivity.this, "无法输入表情！",
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),
                new InputFilter.LengthFilter(500)});
        if (group != null && !StringUtils.isEmpty(group.getDescription())) {
            String public_txt = StringUtils.cutText(group.getDescription(), 500);
            charCount = public_txt.length();
            mEtPublicInput.setText(public_txt);
        } else {
            // With no group or an empty description, the input stays empty and the counter shows
            // 0.
            charCount = 0;
        }
        mTvChatCount.setText(String.valueOf(charCount));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatgroupeditpublic;
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_right})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                // Back hides the keyboard and returns RESULT_CANCELED, so the caller knows nothing
                // was saved.
                KeyboardUtils.hideSoftInput(this);
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_right:
                String pubTxt = mEtPublicInput.getText().toString();
                // Save sends whatever is in the input, even empty text; the screen stays open
                // until the presenter reports success.
                presenter.editPublicInfo(teamId, pubTxt == null ? "" : pubTxt);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, so the count is its length, not the size of this edit; for
        // example, pasting 3 characters into 10 gives 13.
        charCount = s.length();
        mTvChatCount.setText(String.valueOf(charCount));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .keyboardEnable(true).fullScreen(false).autoDarkModeEnable(true).init();
    }

    @Override
    public void showChatGroupPublicSetting(boolean success) {
        // Only success closes the screen, with RESULT_OK; false leaves it open so the user can try
        // again.
        if (success) {
            ToastUtils.showShort("项目组简介编辑成功！");
            setResult(RESULT_OK);
            finish();
        }
    }
}
