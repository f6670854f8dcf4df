/*
 * Collects a group name, a two-level participation category, a range description, a hide flag and
 * agreement consent, then asks the presenter to create the group for the project passed in the
 * launching intent. initView reads that project, and initListener, which needs it already set,
 * either finishes or asks the presenter for the category dictionary. The dictionary arrives in
 * showDicList, which fills both spinners through setupSpinners. Spinner and radio callbacks keep
 * selectedCategory, selectedChild and hideFlag current, and submit runs validateInput before
 * createGroup. Presenter callbacks show or dismiss one progress dialog, toast errors, and on
 * success return RESULT_OK and finish.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.model.ProjectInfosBean;
import com.calrevia.orangecds.presenter.CreateCharsGroupPresenter;
import com.calrevia.orangecds.presenter.iface.ICreateCharsGroupView;
import com.calrevia.orangecds.utils.FilterUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.view.widget.nicespinner.NiceSpinner;
import com.calrevia.orangecds.view.widget.nicespinner.SpinnerTextFormatter;

import java.util.ArrayList;
import java.util.List;


/*
* 创建交流群
*/
public class CreateChatActivity extends BaseActivity implements ICreateCharsGroupView {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_create_name_hint) //群名称
    TextView mTvCreateNameHint;

    @BindView(R.id.et_create_name_input)
    EditText mEtCreateNameInput;

    @BindView(R.id.tv_create_type_hint) //参与方式
    TextView mTvCreateTypeHint;

    @BindView(R.id.sp_create_type_1)
    NiceSpinner mSpCreateType;

    @BindView(R.id.sp_create_type_2)
    NiceSpinner mSpCreateTypeChild;

    @BindView(R.id.ll_sp_create_type_2)
    LinearLayoutCompat mLlSpCreateType2;


    @BindView(R.id.tv_create_range_hint) //范围说明
    TextView mTvCreateRangeHint;

    @BindView(R.id.et_create_range_input)
    EditText mEtCreateRangeInput;


    @BindView(R.id.tv_create_hide_hint) //隐藏交流群
    TextView mTvCreateHideHint;

    @BindView(R.id.rg_group)
    RadioGroup mRgGroup;

    @BindView(R.id.accb_agreement_status) //同意协议
    AppCompatCheckBox mAccbAgreementStatus;

    @BindView(R.id.tv_agment_show) //展示协议
    TextView mTvAgmentShow;


    @BindView(R.id.btn_submit)
    Button mBtnSubmit;


    /**
     * Top-level dictionary entries; null until showDicList receives a non-empty list, and
     * validateInput refuses to submit while it is null.
     */
    private List<DicBean> categories;
    /**
     * One list instance, created in setupSpinners and attached to the second spinner;
     * onCategorySelected clears and refills this same instance rather than replacing it.
     */
    private List<DicBean> childCategories;
    /**
     * Must be non-null to submit; its code is sent as the first-level category.
     */
    private DicBean selectedCategory;
    /**
     * May be null when the chosen category has no children, in which case an empty string is sent
     * as the child code.
     */
    private DicBean selectedChild;

    /**
     * Supplies the order id passed to createGroup; set only from the "ProjectInfos" extra.
     */
    private ProjectInfosBean projectInfo;

    /**
     * Built at field initialisation with this activity as its view, and exposed through
     * getPresenters.
     */
    private CreateCharsGroupPresenter presenter = new CreateCharsGroupPresenter(this);

    /**
     * "1" agrees with rb_hide_yes, which initData checks by default; the radio listener switches
     * it between "1" and "0".
     */
    private String hideFlag = "1";

    /**
     * Filled from the input on every validateInput call and read by the submit branch right after.
     */
    private String groupName;
    private String groupRange;
    /**
     * Starts true. Only the result for request 10086 changes it, and validateInput reads the
     * check box rather than this field.
     */
    private boolean agreementChecked = true;

    /**
     * At most one dialog is held here; showLoading dismisses the old one before creating another.
     */
    private LoginProgressDialog progressDialog = null;

    /**
     * Launches without expecting a result; the extra key must match the one initView reads.
     */
    public static void start(@NonNull Context context,
                             ProjectInfosBean projectInfos) {
        Intent intent = new Intent(context, CreateChatActivity.class);
        intent.putExtra("ProjectInfos", projectInfos);
        context.startActivity(intent);
    }

    /**
     * A caller using this gets RESULT_OK after a successful create and RESULT_CANCELED from the
     * back button.
     */
    public static void startForResult(@NonNull Activity activity,
                                      @org.jetbrains.annotations.Nullable ProjectInfosBean projectInfos, int requestCode) {
        Intent intent = new Intent(activity, CreateChatActivity.class);
        intent.putExtra("ProjectInfos", projectInfos);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_createchatgroup;
    }

    @Override
    protected void initView() {
        // The extra is checked before the cast, so a launch without it leaves projectInfo null for
        // initListener to handle.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProjectInfos")) {
            projectInfo = (ProjectInfosBean) getIntent().getSerializableExtra("ProjectInfos");
        }
    }

    @Override
    protected void initListener() {
        // Without a project there is no order id to send, so the screen closes at once.
        if (projectInfo == null) {
            finish();
            return;
        }
        // The dictionary is requested only while categories is null. showDicList ignores a null
        // or empty list, so categories stays null and submit stays blocked.
        if (categories == null) {
            presenter.loadDictionary();
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);

        mTvTitle.setText(getString(R.string.project_createchatgroup_title));


        //设置EditText输入规则，20字以内
        mEtCreateNameInput.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this,"无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),new InputFilter.LengthFilter(20)});
        //范围说明 500
        mEtCreateRangeInput.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this,"无法输入表情！",
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"),new InputFilter.LengthFilter(500)});


        // Checked before the listener below is attached, so this default does not run the
        // listener; hideFlag is already "1" from its initialiser.
        mRgGroup.check(R.id.rb_hide_yes);

        mRgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two radio IDs change hideFlag; any other ID leaves it unchanged.
                switch (checkedId) {
                    case R.id.rb_hide_no: // 否
                        hideFlag = "0";
                        break;
                    case R.id.rb_hide_yes: // 是
                        hideFlag = "1";

                    default:
                        break;
                }
            }
        });

        // The check box starts checked, mirroring the field's initial value.
        mAccbAgreementStatus.setChecked(agreementChecked);


        //设置标题颜色
        applyHintStyle(mTvCreateNameHint, getString(R.string.project_createchatgroup_name_hint), "*", 1);
        // Each hint gets a dark body with its "*" marker in orange; see applyHintStyle for how the
        // marker is located.
        applyHintStyle(mTvCreateTypeHint, getString(R.string.project_createchatgroup_joint_hint), "*", 1);
        applyHintStyle(mTvCreateRangeHint, getString(R.string.project_createchatgroup_range_hint), "*", 1);
        applyHintStyle(mTvCreateHideHint, getString(R.string.project_createchatgroup_hide_hint), "*", 1);
    }


   @Override
    protected void initImmersionBar() {
        // Pads the toolbar below a white status bar and lets the library pick dark or light status
        // icons automatically.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }


    @Override
    @OnClick({R.id.btn_submit, R.id.ib_left, R.id.tv_agment_show})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left: //返回
                KeyboardUtils.hideSoftInput(this);
                // The back button reports RESULT_CANCELED to a caller that used startForResult.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_submit: //创建
                // validateInput must run first: it refreshes groupName and groupRange, and a true
                // result guarantees selectedCategory is non-null for the getCode call.
                if (validateInput()) {
                    presenter.createGroup(this.groupRange, this.groupName,
                            projectInfo.getOrderId(),
                            selectedCategory.getCode(), selectedChild == null ? "" : selectedChild.getCode(), hideFlag);
                }
                break;
            case R.id.tv_agment_show: //协议
                //展示协议
                startActivityForResult(new Intent(this, ChatGroupProtocolActivity.class), 10086);
                break;
        }
    }

    @Override
    public <M> void onDataUpdated(String event, M object) {

    }


    /**
     * Checks in this order and stops at the first failure with a toast: name, dictionary loaded,
     * category chosen, range, agreement box checked.
     */
    private boolean validateInput() {
        groupName = mEtCreateNameInput.getText().toString();
        groupRange = mEtCreateRangeInput.getText().toString();
        if (StringUtils.isEmpty(groupName)) {
            ToastUtils.showShort("请输入项目组名称");
            return false;
        }
        // A null list means the dictionary never loaded, so there is nothing to choose; it shows
        // the same message as an unchosen category.
        if (categories == null) {
            ToastUtils.showShort("请选择参与方式");
            return false;
        }
        if (selectedCategory == null) {
            ToastUtils.showShort("请选择参与方式");
            return false;
        }
        if (StringUtils.isEmpty(groupRange)) {
            ToastUtils.showShort("请输入项目组范围说明");
            return false;
        }
        // Reads the check box itself, so a user toggling it directly counts just as much as the
        // protocol screen's result.
        if (!mAccbAgreementStatus.isChecked()) {
            ToastUtils.showShort("请先勾选并同意协议");
            return false;
        }
        return true;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result other than RESULT_OK, such as leaving the protocol screen with back, unchecks
        // the box.
        if (requestCode == 10086) {

            if (resultCode == Activity.RESULT_OK) {
                agreementChecked = true;
                mAccbAgreementStatus.setChecked(true);
            } else {
                agreementChecked = false;
                mAccbAgreementStatus.setChecked(false);
            }
        }
        // Results for other request codes fall through to the base class untouched.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Colours the last occurrence of flagColor (the marker text, not a colour) in orange and the
     * rest dark. For a mark like "Name*", index is 4 and equals length-1, so 0..4 is dark and 4..5
     * orange. For "*Name" with flagLenght 1, index is 0: an empty dark span, 0..1 orange, then
     * 1..5 dark. With no marker the whole text is dark.
     */
    public void applyHintStyle(TextView editText, String mark, String flagColor, int flagLenght) {
        // lastIndexOf means only the final marker is highlighted when the text contains several.
        int index = mark.lastIndexOf(flagColor);
        Spannable spannable = new SpannableString(mark);

        if (index == -1) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF15223B")), 0, mark.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        } else if (index == mark.length() - 1) {
            // At the end the orange span runs to the text end, so flagLenght is not used in this
            // branch.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF15223B")), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //标记在末尾时，标记用橙色
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEA5504")), index, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF15223B")), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // flagLenght must keep index + flagLenght within the text; SpannableString.setSpan
            // throws IndexOutOfBoundsException for a span past its end.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEA5504")), index, index + flagLenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF15223B")), index + flagLenght, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        editText.setText(spannable);
    }

    @Override
    public void setCreateChatGroupLoading(boolean loading) {
        // true is handled as a finished create: flag the network as available, close the keyboard,
        // toast, return RESULT_OK and close; false does nothing.
        if (loading) {
            InfoConst.isNetworkAvailable = true;
            KeyboardUtils.hideSoftInput(this);
            ToastUtils.showShort("项目组创建成功！");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showDicList(List<DicBean> dicBeans) {
        // Null or empty input is ignored, leaving categories as it was.
        if (dicBeans != null && !dicBeans.isEmpty()) {
            categories = dicBeans;
            setupSpinners();
        }
    }

    @Override
    public void showLoading(String message, boolean visible) {
        if (visible) {
            // Calling itself with visible=false first dismisses and drops any open dialog, so the
            // reference is never overwritten while a dialog is still showing.
            showLoading("", false);

            progressDialog = new LoginProgressDialog(this, message);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void showError(String title, int retryAction, String message) {
        // The toast text comes from InfoConst.getErrorMessage built from the retry action and
        // message.
        ToastUtils.showShort(InfoConst.getErrorMessage(retryAction, message));
    }


    /**
     * Both spinners share one formatter. The child list is prefilled from the first category, and
     * selectedCategory and selectedChild are set directly so a user who never touches the spinners
     * can still submit.
     */
    private void setupSpinners() {
        if (categories == null) {
            return;
        }

        SpinnerTextFormatter spinnerTextFormatter = content -> buildSpinnerText((DicBean) content);
        mSpCreateType.setSpinnerTextFormatter(spinnerTextFormatter);
        mSpCreateType.setSelectedTextFormatter(spinnerTextFormatter);
        mSpCreateType.attachDataSource(categories);
        mSpCreateType.setOnSpinnerItemSelectedListener((parent, view, pos, id) -> onCategorySelected(parent, view, pos, id));

        //初始化二级
        childCategories = new ArrayList<>();
        // categories is non-empty here because showDicList only stores non-empty lists, so get(0)
        // has an element.
        if (categories.get(0) != null && categories.get(0).getChildList() != null) {
            childCategories.addAll(categories.get(0).getChildList());
        }
        mSpCreateTypeChild.setSpinnerTextFormatter(spinnerTextFormatter);
        mSpCreateTypeChild.setSelectedTextFormatter(spinnerTextFormatter);
        mSpCreateTypeChild.attachDataSource(childCategories);
        mSpCreateTypeChild.setOnSpinnerItemSelectedListener((parent, view, pos, id) -> onChildSelected(parent, view, pos, id));

        // select the first on the list as default
        mSpCreateType.setSelectedIndex(0);
        // Read back from the spinner after selecting index 0 instead of taken from the list.
        selectedCategory = (DicBean) mSpCreateType.getSelectedItem();

        if (selectedCategory != null) {
            if (selectedCategory.getChildList() != null && selectedCategory.getChildList().size() > 0) {
                // Takes the first child straight from the category; when there are no children
                // selectedChild keeps its previous value.
                selectedChild = (DicBean) selectedCategory.getChildList().get(0);
            }

        }
    }

    /**
     * A null item shows as empty text; otherwise the entry's name is shown unstyled.
     */
    private static Spannable buildSpinnerText(DicBean content) {
        CharSequence displayedText = "";
        if (content != null) {
            displayedText = content.getName();
        }
        return new SpannableString(displayedText);
    }

    /**
     * Reads the selection from the spinner instead of using pos. It clears the child list and
     * selectedChild, then hides or shows the second spinner. A category with children [A, B] shows
     * the spinner, lists A and B and selects A; one with an empty child list hides it, and submit
     * sends "" as the child code.
     */
    private void onCategorySelected(NiceSpinner parent, View view, int pos, long itemId) {

        selectedCategory = (DicBean) mSpCreateType.getSelectedItem();

        // Clearing first keeps the previous category's children out of the list before it is
        // refilled or reattached.
        childCategories.clear();
        selectedChild = null;

        //无子级时隐藏二级选择
        if ((selectedCategory != null && selectedCategory.getChildList() == null)
                ||
                (selectedCategory.getChildList() != null && selectedCategory.getChildList().size() == 0)
        ) {
            // INVISIBLE keeps the row's space in the layout while hiding it.
            mLlSpCreateType2.setVisibility(View.INVISIBLE);
            mSpCreateTypeChild.attachDataSource(childCategories);
        } else {
            //有子级时显示二级选择
            if (selectedCategory != null
                    && selectedCategory.getChildList() != null
                    && selectedCategory.getChildList().size() > 0) {
                mLlSpCreateType2.setVisibility(View.VISIBLE);
                childCategories.addAll(selectedCategory.getChildList());
                mSpCreateTypeChild.attachDataSource(childCategories);
                selectedChild = childCategories.get(0);
            }
        }

    }

    private void onChildSelected(NiceSpinner parent, View view, int pos, long itemId) {
        // Like the first spinner, the choice is read from the spinner rather than from pos.
        selectedChild = (DicBean) mSpCreateTypeChild.getSelectedItem();
    }


    @Override
    protected void onDestroy() {
        // Dismisses any open dialog before the activity goes, so it does not outlive its window.
        showLoading("", false);
        super.onDestroy();
    }


}
