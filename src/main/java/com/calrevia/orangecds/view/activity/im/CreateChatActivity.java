/*
 * Runs a form for creating a project chat group for the project passed in the "ProjectInfos"
 * extra. The static start helpers put the project bean into the intent. initIntentData reads it,
 * and initListener either closes the screen when it is absent or asks the presenter for the
 * participation-type dictionary. The presenter answers through showDicList, which fills an outer
 * and an inner spinner, and the selection handlers keep selectedType and selectedChildType
 * current. Submit validates the inputs and hands them to the presenter, whose success callback
 * reports RESULT_OK and closes; the agreement checkbox follows the result of the protocol screen.
 */
package com.calrevia.orangecds.view.activity.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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


/**
 * 描述：创建项目组
 */
public class CreateChatActivity extends BaseActivity implements ICreateCharsGroupView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sp_create_type_1)
    NiceSpinner mSpCreateType;                  // 项目组参与方式-外层
    @BindView(R.id.sp_create_type_2)
    NiceSpinner mSpCreateTypeChild;             // 项目组参与方式-内层
    @BindView(R.id.et_create_name_input)
    EditText mEtCreateNameInput;
    @BindView(R.id.tv_create_type_hint)
    TextView mTvCreateTypeHint;
    @BindView(R.id.et_create_range_input)
    EditText mEtCreateRangeInput;
    @BindView(R.id.tv_create_hide_hint)
    TextView mTvCreateHideHint;                 // “是否为隐藏小组”这一栏的提示
    @BindView(R.id.accb_agreement_status)
    AppCompatCheckBox mAccbAgreementStatus;     // 协议是否勾选的Checkbox
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.ll_sp_create_type_2)
    LinearLayoutCompat mLlSpCreateType2;        // 盛放NiceSpinner控件的容器Layout
    @BindView(R.id.rg_group)
    RadioGroup mRgGroup;                        // 是否为隐藏小组
    @BindView(R.id.tv_create_range_hint)
    TextView mTvCreateRangeHint;
    @BindView(R.id.tv_agment_show)
    TextView mTvAgmentShow;
    @BindView(R.id.tv_create_name_hint)
    TextView mTvCreateNameHint;

    private List<DicBean> typeList;                // 参与方式
    private List<DicBean> childTypeList;           // 参与方式-内层
    /**
     * Created with this view as the field is initialized and returned from getPresenters; its
     * answers arrive through showDicList, showLoading, showError and setCreateChatGroupLoading.
     */
    private CreateCharsGroupPresenter presenter = new CreateCharsGroupPresenter(this);
    private String groupName;
    private String groupRange;
    /**
     * Outer and inner choices read back from the spinners; selectedChildType is null when the
     * chosen type has no children, and submit then sends an empty child code.
     */
    private DicBean selectedType;
    private DicBean selectedChildType;


    private String hideStatus = "1";                // 是否隐藏小组 1隐藏（默认） 0不隐藏
    /**
     * Starts true, so the checkbox begins checked; the protocol screen's result overwrites it.
     */
    private boolean agreementChecked = true;        // 协议是否已经勾选
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private ProjectInfosBean projectInfo;
    /**
     * Holds at most one progress dialog; showLoading replaces or dismisses it.
     */
    private LoginProgressDialog progressDialog = null;

    public static void start(@NonNull Context context, ProjectInfosBean projectInfosBean) {
        Intent it = new Intent(context, CreateChatActivity.class);
        it.putExtra("ProjectInfos", projectInfosBean);
        context.startActivity(it);
    }

    /**
     * A null bean is still stored under "ProjectInfos", so initIntentData reads null, which
     * initListener treats as having no project.
     */
    public static void startForResult(@NonNull Activity activity, @org.jetbrains.annotations.Nullable ProjectInfosBean projectInfosBean, int
            requestCode) {
        Intent it = new Intent(activity, CreateChatActivity.class);
        it.putExtra("ProjectInfos", projectInfosBean);
        activity.startActivityForResult(it, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_createchatgroup;
    }

    @Override
    protected void initView() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText(getString(R.string.project_createchatgroup_title));
        // The name field rejects input matching the pattern with a toast and caps length at 20
        // characters; the range field below uses the same pattern with a cap of 500.
        mEtCreateNameInput.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！"
                , "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(20)});
        mEtCreateRangeInput.setFilters(new InputFilter[]{FilterUtil.createToastFilter(this, "无法输入表情！"
                , "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"), new InputFilter.LengthFilter(500)});
        // 是否隐藏小组
        mRgGroup.check(R.id.rb_hide_yes);

        // Registered after the default check, so hideStatus changes only on user taps; its initial
        // "1" already matches the checked button.
        mRgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_hide_yes:
                        // 隐藏
                        hideStatus = "1";
                        break;
                    case R.id.rb_hide_no:
                        // 不隐藏
                        hideStatus = "0";
                        break;
                }
            }
        });
        mAccbAgreementStatus.setChecked(agreementChecked);

        // Each hint gets its "*" marker in the marker color and the rest of the text in the label
        // color.
        setHintSpan(mTvCreateNameHint, getString(R.string.project_createchatgroup_name_hint), "*", 1);
        setHintSpan(mTvCreateTypeHint, getString(R.string.project_createchatgroup_joint_hint), "*", 1);
        setHintSpan(mTvCreateRangeHint, getString(R.string.project_createchatgroup_range_hint), "*", 1);
        setHintSpan(mTvCreateHideHint, getString(R.string.project_createchatgroup_hide_hint), "*", 1);
    }

    @Override
    @OnClick({R.id.btn_submit, R.id.ib_left, R.id.tv_agment_show})
    protected void onWidgetClick(View v) {

        switch (v.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideSoftInput(this);
                // Back reports RESULT_CANCELED to a startForResult caller. The success path in
                // setCreateChatGroupLoading reports RESULT_OK.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_submit:
                // 输入校验
                if (validateInput()) {
                    // validateInput has just refreshed groupName and groupRange and made sure
                    // selectedType is set. The arguments go in this order: range, name, order id,
                    // type code, child code, hide flag.
                    presenter.createGroup(groupRange, groupName, projectInfo.getOrderId(), selectedType.getCode(),
                            selectedChildType == null ? "" : selectedChildType.getCode(), hideStatus);
                }
                break;
            case R.id.tv_agment_show:
                // Request code 10086 is matched in onActivityResult to update the agreement
                // checkbox.
                startActivityForResult(new Intent(this, ChatGroupProtocolActivity.class), 10086);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog still showing before the activity goes away.
        showLoading("", false);
        super.onDestroy();
    }

    /**
     * 输入校验
     */
    private boolean validateInput() {
        // The fields are refreshed from the inputs on every submit, so the values sent are those
        // at the moment of the tap. The checks run in form order and stop at the first failure
        // with a toast.
        groupName = mEtCreateNameInput.getText().toString();
        groupRange = mEtCreateRangeInput.getText().toString();
        if (StringUtils.isEmpty(groupName)) {
            ToastUtils.showShort("请输入项目组名称");
            return false;
        }

        // A null typeList means the dictionary never arrived, so no type can be chosen.
        if (typeList == null) {
            ToastUtils.showShort("请选择参与方式");
            return false;
        }
        if (selectedType == null) {
            ToastUtils.showShort("请选择参与方式");
            return false;
        }
        if (StringUtils.isEmpty(groupRange)) {
            ToastUtils.showShort("请输入项目组范围说明");
            return false;
        }
        if (!mAccbAgreementStatus.isChecked()) {
            ToastUtils.showShort("请先勾选并同意协议");
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 10086) {
            // Only RESULT_OK checks the box; backing out of the protocol screen or any other
            // result unchecks it, which then blocks submit.
            if (resultCode == Activity.RESULT_OK) {
                agreementChecked = true;
                mAccbAgreementStatus.setChecked(true);
            } else {
                agreementChecked = false;
                mAccbAgreementStatus.setChecked(false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initIntentData() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProjectInfos")) {
            projectInfo = (ProjectInfosBean) getIntent().getSerializableExtra("ProjectInfos");
        }
    }

    @Override
    protected void initListener() {
        // Without a project there is no order id for createGroup, so the screen closes.
        if (projectInfo == null) {
            finish();
            return;
        }
        // Types are fetched once. showDicList ignores a null list, which leaves typeList null
        // and submit blocked.
        if (typeList == null)
            presenter.loadDictionary();
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    /**
     * Finds the last occurrence of regex as a plain substring, not as a pattern. Text before it
     * takes the label color, the gap characters starting at it take the marker color, and any text
     * after takes the label color again. Example with gap 1: for "Name*" the index 4 equals
     * length-1, giving [0,4) label and [4,5) marker; "*Name" gives an empty [0,0) span, [0,1)
     * marker and [1,5) label. With no match the whole text takes the label color.
     */
    public void setHintSpan(TextView textView, String text, String regex, int gap) {
        SpannableString spannableString = new SpannableString(text);
        int index = text.lastIndexOf(regex);
        if (index != -1) {
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#FF15223B")); // 字体颜色蓝色
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FFEA5504")); // 字体颜色橙色

            spannableString.setSpan(blueSpan, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置前面字体颜色为蓝色
            if (index == text.length() - 1) {
                spannableString.setSpan(redSpan, index, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置最后一个字体颜色为橙色
            } else {
                spannableString.setSpan(redSpan, index, index + gap, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置标记字符颜色为橙色
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF15223B")), index + gap, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置后面字体颜色为蓝色
            }
        } else {
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#FF15223B")); // 字体颜色蓝色
            spannableString.setSpan(blueSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置全部字体颜色为蓝色
        }
        textView.setText(spannableString);
    }

    @Override
    public void setCreateChatGroupLoading(boolean isSuccess) {
        // A false result does nothing, leaving the form open for another attempt.
        if (isSuccess) {
            // Success is announced through InfoConst.isNetworkAvailable and through setResult.
            InfoConst.isNetworkAvailable = true;
            KeyboardUtils.hideSoftInput(this);
            ToastUtils.showShort("项目组创建成功！");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void showDicList(List<DicBean> list) {
        // Each non-null list replaces typeList and rebuilds both spinners.
        if (list != null) {
            typeList = list;
            initSpinners();
        }
    }

    @Override
    public void showLoading(String message, boolean show) {

        // Showing first calls itself with false to dismiss any open dialog, so repeated show calls
        // never stack dialogs; hiding with no dialog open does nothing.
        if (show) {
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
    public void showError(String msg, int errorCode, String errorMsg) {
        // The toast text comes from InfoConst.getErrorMessage, given errorCode and errorMsg.
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, errorMsg));
    }

    @Override
    protected void initImmersionBar() {
        // Pads the toolbar under a white status bar with automatic dark mode, without a
        // full-screen layout.
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white).fullScreen(false).autoDarkModeEnable
                (true).init();
    }

    private void initSpinners() {
        if (typeList == null) return;
        // 初始化项目组参与方式-外层
        SpinnerTextFormatter formatter = (SpinnerTextFormatter<DicBean>) CreateChatActivity::formatTypeName;
        mSpCreateType.setSpinnerTextFormatter(formatter);
        mSpCreateType.setSelectedTextFormatter(formatter);
        mSpCreateType.attachDataSource(typeList);
        mSpCreateType.setOnSpinnerItemSelectedListener((spinnerView, view, i, typeId) -> onTypeSelected(spinnerView, view, i, typeId));

        // The inner list is seeded with the first type's children, matching the outer spinner's
        // initial index 0; a null first entry or a null child list leaves it empty.
        childTypeList = new ArrayList<>();
        if (!typeList.isEmpty() && typeList.get(0) != null && typeList.get(0).getChildList() != null) {
            childTypeList.addAll(typeList.get(0).getChildList());
        }

        // 初始化项目组参与方式-内层
        mSpCreateTypeChild.setSpinnerTextFormatter(formatter);
        mSpCreateTypeChild.setSelectedTextFormatter(formatter);
        mSpCreateTypeChild.attachDataSource(childTypeList);
        mSpCreateTypeChild.setOnSpinnerItemSelectedListener((spinnerView, view, i, typeId) -> onChildTypeSelected(spinnerView, view, i, typeId));

        // The initial selections are read back and stored here, so submit has a type even if the
        // user never changes the spinners.
        mSpCreateType.setSelectedIndex(0);
        selectedType = (DicBean) mSpCreateType.getSelectedItem();
        if (selectedType != null && selectedType.getChildList() != null) {
            if (selectedType.getChildList().size() > 0) {
                selectedChildType = (DicBean) selectedType.getChildList().get(0);
            }
        }
    }

    // 用于显示在Spinner上层的文字
    private static Spannable formatTypeName(DicBean type) {
        // A null item shows as empty text.
        return new SpannableString(type != null ? type.getName() : "");
    }

    // 处理项目组参与方式-外层选择结果
    private void onTypeSelected(NiceSpinner parent, View view, int position, long id) {
        // The item is read from the spinner, not from position. childTypeList is the same list
        // attached to the inner spinner, so it is cleared and refilled in place.
        selectedType = (DicBean) mSpCreateType.getSelectedItem();
        childTypeList.clear();
        if (selectedType == null || selectedType.getChildList() == null ||
                selectedType.getChildList().size() == 0) {
            selectedChildType = null;
            // INVISIBLE hides the inner spinner but keeps its space in the layout.
            mLlSpCreateType2.setVisibility(View.INVISIBLE);
            mSpCreateTypeChild.attachDataSource(childTypeList);
        } else if (selectedType != null && selectedType.getChildList() != null && selectedType.getChildList().size() > 0) {
            mLlSpCreateType2.setVisibility(View.VISIBLE);
            childTypeList.addAll(selectedType.getChildList());
            mSpCreateTypeChild.attachDataSource(childTypeList);
            // The inner choice resets to the first child of the newly chosen type.
            selectedChildType = (DicBean) selectedType.getChildList().get(0);
        }
    }

    // 处理项目组参与方式-内层选择结果
    private void onChildTypeSelected(NiceSpinner parent, View view, int position, long id) {
        // The current inner item is read from the spinner; position and id are not used.
        selectedChildType = (DicBean) mSpCreateTypeChild.getSelectedItem();
    }

    @Override
    public <M> void onDataUpdated(String tag, M data) {
    }

}
