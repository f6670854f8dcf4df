/*
 * Lets the user edit up to five short text labels shown in a flow layout, and either hands the
 * list back to the caller (request code 2008) or saves it as one comma-joined string on the
 * current user through EditUserInfoPresenter. initView reads the request code and any passed
 * labels from the intent, and initData depends on those fields. initData builds savedLabels and
 * copies it into displayLabels, appending a tagType 1 "add label" input entry while there are
 * fewer than five labels. The adapter then renders displayLabels and mutates it as labels are
 * removed or typed in. The right-hand title button returns displayLabels or starts the update, and
 * showEditUserInfoResult either finishes the screen or restores the old label string.
 */
package com.calrevia.orangecds.view.activity.mine.user;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.calrevia.orangecds.model.LabelBean;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.EditUserInfoPresenter;
import com.calrevia.orangecds.presenter.iface.IEditUserInfoView;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.labelview.FlowLayoutAdapter;
import com.calrevia.orangecds.view.widget.labelview.FlowLayoutScrollView;

import java.util.ArrayList;
import java.util.List;

public class EditLabelsActivity extends BaseActivity implements IEditUserInfoView {
    /**
     * Intent extra keys. EXTRA_LABELS also keys the list put into the result intent in 2008 mode,
     * so a caller can feed that result back through startWithLabels.
     */
    private static final String EXTRA_REQUEST_CODE = "Reuqest";
    private static final String EXTRA_LABELS = "Labels";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.flsv_labels)
    FlowLayoutScrollView mFlsvLabels;
    private int requestCode;
    /**
     * Labels present when the screen opens: either the list passed by the caller or labels parsed
     * from the user's comma-separated string.
     */
    private ArrayList<LabelBean> savedLabels;
    /**
     * The list the adapter is built from; tagType 0 entries are labels and a tagType 1 entry is
     * the input. The removal, editing and joining code all read and change this list.
     */
    private List<LabelBean> displayLabels;
    /**
     * The user's label string captured just before a save, so a failed update can put it back on
     * the current user object.
     */
    private String originalLabels;
    private UserBean userBean;
    private EditUserInfoPresenter presenter = new EditUserInfoPresenter(this);
    private String pendingValue;
    private FlowLayoutAdapter adapter = null;

    /**
     * The request code goes in both as an extra and as the activity request code, because initData
     * branches on it to decide where the labels come from and what saving does.
     */
    public static void startWithLabels(BaseActivity activity, int requestCode, ArrayList<LabelBean> labels) {
        Intent intent = new Intent(activity, EditLabelsActivity.class);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(EXTRA_LABELS, labels);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts with no label list; unless requestCode is 2008, initData then parses the labels from
     * the current user's stored string.
     */
    public static void start(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, EditLabelsActivity.class);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        // Without extras, requestCode stays 0 and savedLabels stays null, which leads initData
        // into the branch that parses the user's string.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey(EXTRA_REQUEST_CODE)) {
                this.requestCode = getIntent().getExtras().getInt(EXTRA_REQUEST_CODE);
            }
            if (getIntent().getExtras().containsKey(EXTRA_LABELS)) {
                this.savedLabels = (ArrayList<LabelBean>) getIntent().getSerializableExtra(EXTRA_LABELS);
            }
        }
        // Only the non-2008 branch of initData reads this user object.
        this.userBean = InfoConst.getCurrentUser();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mTvRight.setVisibility(View.VISIBLE);
        // In 2008 mode the button uses a different caption, because it only returns the list
        // rather than saving it.
        if (this.requestCode == 2008) {
            mTvRight.setText("确认");
        } else {
            mTvRight.setText(getString(R.string.my_edit_username_save));
        }
        mTvRight.setTextColor(ContextCompat.getColor(this, R.color.color_orange_text));
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText(getString(R.string.my_edit_userinfo_labels_title));
        {
            this.displayLabels = new ArrayList<>();

            // tag type 0 is a label, tag type 1 is the "add label" input
            if (this.requestCode == 2008) {
                if (this.savedLabels == null) {
                    this.savedLabels = new ArrayList<>();
                } else {
                    // Drops input entries that came in with the list; a list returned earlier from
                    // this screen can contain one, since the result carries displayLabels as is.
                    for (int i = 0; i < this.savedLabels.size(); i++) {
                        if (this.savedLabels.get(i).getTagType() == 1) {
                            this.savedLabels.remove(i);
                        }
                    }
                }
            } else {
                this.savedLabels = new ArrayList<>();
                // Example: "a,b,c" gives three tagType 0 labels, and "a,b,c,d,e,f" gives only the
                // first five because the loop stops at i < 5.
                String customerPersonalLabel = this.userBean.getCustomerPersonalLabel();
                if (!StringUtils.isEmpty(customerPersonalLabel)) {
                    String[] labelItems = customerPersonalLabel.split(",");
                    for (int i = 0; labelItems != null && i < labelItems.length && i < 5; i++) {
                        this.savedLabels.add(new LabelBean(0, StringUtils.nullToEmpty(labelItems[i])));
                    }
                }
            }

            this.displayLabels.addAll(this.savedLabels);
            // Example: with 3 labels, displayLabels holds 4 entries, the last being the input.
            // With 5 labels, no input is added, so no more can be typed.
            if (this.savedLabels.size() < 5) {
                LabelBean btnItem = new LabelBean(1, "添加标签");
                this.displayLabels.add(btnItem);
            }
        }

        // Each adapter callback delegates to a helper below. The helpers use displayLabels and the
        // adapter field of the enclosing activity.
        this.adapter = new FlowLayoutAdapter<LabelBean>(this.displayLabels) {

            @Override
            public int getLayoutId(int layoutType, LabelBean labelBean) {
                return getItemLayoutId(layoutType, labelBean);
            }

            @Override
            public void convert(ViewHolder holder, int position, LabelBean labelBean) {
                bindLabel(holder, position, labelBean);
            }

            @Override
            public void onItemClick(int position, LabelBean labelBean) {
                // Any tap on an item goes to removeLabel, which ignores input entries, so tapping
                // the input does not remove it.
                removeLabel(position, labelBean);
            }

            // Removes a label from the adapter by position and from displayLabels by lookup, then
            // re-adds a trailing input if none is left. Example: 5 labels and no input; removing
            // one leaves 4 labels, and a new input entry is appended, so typing is possible again.
            public void removeLabel(int position, LabelBean labelBean) {
                if (labelBean != null && labelBean.getTagType() == 0) {
                    adapter.removeItem(position);
                    int index = EditLabelsActivity.this.displayLabels.indexOf(labelBean);
                    // indexOf returns -1 when the entry is no longer in displayLabels, and the
                    // check skips the removal in that case.
                    if (index >= 0) {
                        EditLabelsActivity.this.displayLabels.remove(index);
                    }

                    boolean hasAddBtn = false;
                    // Only the last entry is checked, because every path that adds an input entry
                    // appends it at the end.
                    if (EditLabelsActivity.this.displayLabels.size() > 0
                            && EditLabelsActivity.this.displayLabels.get(EditLabelsActivity.this.displayLabels.size() - 1).getTagType() == 1) {
                        hasAddBtn = true;
                    }

                    if (!hasAddBtn) {
                        LabelBean btnItem = new LabelBean(1, "添加标签");
                        adapter.addItem(btnItem);
                        // Appends to displayLabels only when the new entry is not already there,
                        // so it is never listed twice.
                        if (!EditLabelsActivity.this.displayLabels.contains(btnItem)) {
                            EditLabelsActivity.this.displayLabels.add(btnItem);
                        }
                    }
                }
            }

            public int getItemLayoutId(int layoutType, LabelBean labelBean) {
                // Labels and the input share one layout; bindLabel sets the look and behaviour
                // from tagType.
                return R.layout.label_item_tag;
            }

            public void bindLabel(ViewHolder holder, final int position, final LabelBean labelBean) {
                final EditText tvName = (EditText) holder.findView(R.id.et_tag);
                ImageView ivDel = (ImageView) holder.findView(R.id.iv_delete);
                // Each branch sets its own listeners, visibility, focus and text, so one item
                // layout can show either a fixed label or the input.
                if (labelBean != null && labelBean.getTagType() == 0) {
                    tvName.setOnClickListener(v -> onTextClick(position, labelBean, v));
                    ivDel.setOnClickListener(v -> onDeleteClick(position, labelBean, v));
                    ivDel.setVisibility(View.VISIBLE);
                    tvName.setHint("");
                    // Shown text is cut to 6 characters, the same limit the input's LengthFilter
                    // applies while typing.
                    tvName.setText(StringUtils.cutText(labelBean.getTagName(), 6));
                    KeyboardUtils.hideSoftInput(tvName);
                    tvName.clearFocus();
                    // Making the label non-focusable means a tap fires the click listener, which
                    // removes the label, instead of starting an edit.
                    tvName.setFocusable(false);
                    tvName.setFocusableInTouchMode(false);
                    // 允许点击
                    ivDel.setClickable(true);
                } else if (labelBean != null && labelBean.getTagType() == 1) {
                    ivDel.setVisibility(View.GONE);
                    ivDel.setOnClickListener(null);
                    tvName.setOnClickListener(null);
                    tvName.setClickable(true);
                    tvName.setFocusable(true);
                    tvName.setFocusableInTouchMode(true);
                    tvName.setText("");
                    tvName.setHint(StringUtils.nullToEmpty(labelBean.getTagName()));
                    InputFilter toastFilter = FilterUtil.createToastFilter(EditLabelsActivity.this,
                            "无法输入表情！", "[\ud83c\udc00-\ud83c\udfff]|"
                                    + "[\ud83d\udc00-\ud83d\udfff]|" + "[\u2600-\u27ff]"); // 过滤emoji表情
                    // The emoji filter runs first, then the 6-character limit that matches the
                    // truncation used for labels.
                    // Commas separate saved labels, so they are dropped from the typed text.
                    InputFilter commaFilter = (source, start, end, dest, dstart, dend) -> {
                        // Returning null keeps the typed text unchanged; otherwise the comma-free
                        // text replaces it. For example, pasting "a,b" inserts "ab".
                        String text = source.subSequence(start, end).toString();
                        return text.indexOf(',') >= 0 ? text.replace(",", "") : null;
                    };
                    tvName.setFilters(new InputFilter[]{toastFilter, commaFilter, new InputFilter.LengthFilter(6)});
                    tvName.setOnEditorActionListener((v, actionId, event) -> onEditorAction(tvName, labelBean, v, actionId, event));
                }
            }

            private void onTextClick(int position, LabelBean labelBean, View v) {
                removeLabel(position, labelBean);
            }

            private void onDeleteClick(int position, LabelBean labelBean, View v) {
                removeLabel(position, labelBean);
            }

            // Handles DONE, NEXT and NONE actions by checking the limit, then the text, then
            // duplicates, and finally turning the input entry into a label. Each of these actions
            // returns true, so the action is consumed. Any other action returns false.
            private boolean onEditorAction(EditText tvName, LabelBean labelBean, TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_NONE) {
                    // The limit is reached when there are 5 or more entries and the last one is a
                    // label, meaning there is no input entry. Example: 4 labels plus the input
                    // gives size 5 with the input last, so the check passes.
                    if (EditLabelsActivity.this.displayLabels.size() >= 5
                            && EditLabelsActivity.this.displayLabels.get(EditLabelsActivity.this.displayLabels.size() - 1).getTagType() == 0) {
                        KeyboardUtils.hideSoftInput(EditLabelsActivity.this);
                        ToastUtils.showShort("标签最多5个！");
                        return true;
                    } else {
                        String labelContent = tvName.getText().toString().trim();
                        if (StringUtils.isEmpty(labelContent)) {
                            ToastUtils.showShort("请填写标签！");
                            return true;
                        } else {
                            boolean isExists = false;
                            // Only tagType 0 entries are compared against the trimmed text, so the
                            // input's own hint never counts as a duplicate.
                            for (int i = 0; i < displayLabels.size(); i++) {
                                if (displayLabels.get(i).getTagType() == 0
                                        && StringUtils.equalsContent(displayLabels.get(i).getTagName(), labelContent)) {
                                    isExists = true;
                                    break;
                                }
                            }

                            if (isExists) {
                                ToastUtils.showShort("已有重复标签！");
                                return true;
                            } else {
                                KeyboardUtils.hideSoftInput(EditLabelsActivity.this);
                                tvName.clearFocus();
                                // The input entry is turned into a label in place, so the new
                                // label takes the input's last position.
                                labelBean.setTagName(labelContent);
                                labelBean.setTagType(0);
                                // Example: 3 labels plus the input make size 4; after conversion
                                // there are 4 labels, 4 < 5, so a new input is appended. With 4
                                // labels plus the input, conversion gives 5 labels and no new
                                // input.
                                if (EditLabelsActivity.this.displayLabels.size() < 5) {
                                    LabelBean btnItem = new LabelBean(1, "添加标签");
                                    adapter.addItem(btnItem);
                                    if (!EditLabelsActivity.this.displayLabels.contains(btnItem)) {
                                        EditLabelsActivity.this.displayLabels.add(btnItem);
                                    }
                                }
                                // Reloads every item from displayLabels, so the converted entry is
                                // redrawn with label behaviour.
                                adapter.setItems(EditLabelsActivity.this.displayLabels);
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        };
        mFlsvLabels.setAdapter(this.adapter);
    }

    @OnClick({R.id.ib_left, R.id.tv_right})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                KeyboardUtils.hideSoftInput(this);
                if (this.requestCode == 2008) {
                    Intent data = new Intent();
                    // The cast holds because displayLabels is created as an ArrayList in initData.
                    // Any trailing input entry is returned along with the labels.
                    data.putExtra(EXTRA_LABELS, (ArrayList<LabelBean>) this.displayLabels);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    UserBean userBean = InfoConst.getCurrentUser();
                    // The previous string is kept before the shared user object is overwritten,
                    // because the new value is set before the server answers.
                    this.originalLabels = userBean.getCustomerPersonalLabel();
                    userBean.setCustomerPersonalLabel(joinDisplayLabels());
                    presenter.updateUserInfo(userBean, 10008);
                }
                break;
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                // Back leaves without saving and reports RESULT_CANCELED.
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{this.presenter};
    }

    @Override
    public <M> void onDataUpdated(String action, M data) {

    }

    @Override
    public void showLoading(String action, boolean isSuccess) {

    }

    @Override
    public void showEditUserInfoResult(String gsonContent, int errorCode, boolean result) {
        // Only the "ACTION_EDIT_SUCCESS" action is handled. A false result restores the label
        // string that onWidgetClick overwrote, so the in-memory user again matches what was stored
        // before.
        if (TextUtils.equals("ACTION_EDIT_SUCCESS", gsonContent)) {
            if (result) {
                KeyboardUtils.hideSoftInput(this);
                ToastUtils.showShort("修改标签成功!");
                setResult(RESULT_OK);
                finish();
            } else {
                if (InfoConst.getCurrentUser() != null) {
                    InfoConst.getCurrentUser().setCustomerPersonalLabel(this.originalLabels);
                }
            }
        }
    }

    @Override
    public void showError(String action, int errorCode, String errorMsg) {
        // The toast text comes from InfoConst, built from the error code and the message.
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, errorMsg));
    }


    /**
     * Joins the names of tagType 0 entries with commas and trims the final comma. Example: labels
     * "a" and "b" plus the input give "a,b," and then "a,b". With no labels the result is "".
     */
    public String joinDisplayLabels() {
        StringBuffer labelBuffer = new StringBuffer();
        for (int i = 0; this.displayLabels != null && i < this.displayLabels.size(); i++) {
            if (this.displayLabels.get(i).getTagType() == 0) {
                labelBuffer.append(this.displayLabels.get(i).getTagName() + ",");
            }
        }

        String result = "";
        if (labelBuffer.toString().endsWith(",")) {
            result = labelBuffer.toString().substring(0, labelBuffer.toString().length() - 1);
        } else {
            result = labelBuffer.toString();
        }
        return result;
    }

    @Override
    protected void initImmersionBar() {
        // keyboardEnable lets the layout adjust while the soft keyboard is open for label input.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_labels;
    }
}
