/*
 * Shows one project group's details for the team id passed in by start(), and lets members leave
 * it and managers or its creator edit it. initListener asks ChatGroupInfoPresenter for the group,
 * and the presenter answers through the IChatGroupInfoView callbacks. showChatGroupInfo stores the
 * result in chatGroup, and renderChatGroup then fills the views and works out isManager and
 * isCreator. Clicks go through onWidgetClick, and most actions do nothing until chatGroup has
 * loaded. The two popups change fields on chatGroup in place, send the whole object back with
 * updateGroupInfo and re-render it locally. Other presenter callbacks show toasts, close dialogs
 * or finish the screen.
 */
package com.calrevia.orangecds.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ChatGroupBean;
import com.calrevia.orangecds.model.ChatGroupMemberBean;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.presenter.ChatGroupInfoPresenter;
import com.calrevia.orangecds.presenter.iface.IChatGroupInfoView;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.orangecds.utils.LogUtil;
import com.calrevia.orangecds.utils.PopupWindowUtils;
import com.calrevia.orangecds.utils.RegexUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.DevelopmentModeAdapter;
import com.calrevia.orangecds.view.adapter.MemberstAdpater;
import com.calrevia.orangecds.view.widget.dialog.BelowInputPhoneDialog;
import com.calrevia.orangecds.view.widget.dialog.CommonPickDialog;
import com.calrevia.orangecds.view.widget.dialog.PickPhoneDialog;
import com.calrevia.orangecds.view.widget.flowlayout.FlowLayout;
import com.calrevia.orangecds.view.widget.flowlayout.TagAdapter;
import com.calrevia.orangecds.view.widget.flowlayout.TagFlowLayout;
import com.calrevia.orangecds.view.widget.switchbutton.SwitchButton;
import com.calrevia.orangecds.yunchat.uikit.business.session.activity.TeamMessageActivity;
import com.calrevia.orangecds.yunchat.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 类名：ChatGroupInfoActivity.java
 * 描述：项目组信息
 */

public class ChatGroupInfoActivity extends BaseActivity implements
        IChatGroupInfoView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_members)
    RecyclerView mRvMembers;
    @BindView(R.id.sb_ispublic)
    SwitchButton mSbIsPublic;
    @BindView(R.id.ll_click_open_pro)
    LinearLayoutCompat mLlClickOpenPro;
    /**
     * Row shown only to the group creator, as set at the end of renderChatGroup.
     */
    @BindView(R.id.ll_isHide)
    LinearLayoutCompat mLlIsHide;
    @BindView(R.id.ll_operation)
    LinearLayoutCompat mLlOperation;
    /**
     * Label of the leave button; renderChatGroup sets it to delete-and-exit for managers and plain
     * exit for others.
     */
    @BindView(R.id.tv_operation)
    TextView mTvOperation;
    @BindView(R.id.tv_chatgroup_create_post)
    TextView mTvChatGroupCreatePost;
    @BindView(R.id.tv_chatgroup_create_name)
    TextView mTvChatGroupCreateName;
    @BindView(R.id.tv_chatgroup_name)
    TextView mTvChatGroupName;
    @BindView(R.id.tv_pro_name)
    TextView mTvProName;
    @BindView(R.id.ll_development_mode)
    LinearLayoutCompat llDevelopmentMode;
    @BindView(R.id.tv_development_mode)
    TextView tvDevelopmentMode;
    @BindView(R.id.ll_engineer_type)
    LinearLayoutCompat llEngineerType;
    @BindView(R.id.tv_engineer_type)
    TextView tvEngineerType;

    /**
     * Five-column grid for the member avatars, set up once in initData.
     */
    GridLayoutManager layoutManager;
    /**
     * Reads memberList directly, so every refill of that list must be followed by a
     * notifyDataSetChanged on this adapter.
     */
    MemberstAdpater memberAdapter;

    /**
     * The only presenter on this screen; getPresenters hands it to the base class, and its results
     * come back through the view callbacks below.
     */
    private ChatGroupInfoPresenter presenter = new ChatGroupInfoPresenter(this);
    /**
     * Backing list of memberAdapter: the real members, then an "add" placeholder (type 1) and, for
     * managers only, a "delete" placeholder (type 2).
     */
    private List<ChatGroupMemberBean> memberList;
    /**
     * Read from the "TeamId" extra in initView; stays null if the extra is missing, and is sent
     * as-is to every presenter call.
     */
    private String teamId;
    /**
     * Null until the first non-null showChatGroupInfo; after that the popups and the switch change
     * this same object and send it back whole.
     */
    private ChatGroupBean chatGroup;
    /**
     * True when the current user is the group's PM or its creator; recomputed on every render; it
     * gates the switch, public editing, the delete placeholder and the choice between delete and
     * exit.
     */
    private boolean isManager = false;
    /**
     * Set only inside renderChatGroup and never cleared there, so once true it stays true; it also
     * means chatGroup is non-null.
     */
    private boolean isCreator;
    /**
     * Shared by both editing popups; each show method first dismisses one that is still showing so
     * only one is open.
     */
    private PopupWindowUtils popupWindow;
    /**
     * Tag source for the engineer popup: status dictionary entries first, then custom names; its
     * positions are the indices used by the tag layout's selection set.
     */
    private ArrayList<DicBean> dicList;
    /**
     * Created in onContentReady, so syncTagSelection must not run before the engineer popup has
     * built its content.
     */
    private TagAdapter<DicBean> tagAdapter;

    //----------------------------邀请成员添加member
    private PickPhoneDialog pickPhoneDialog;
    /**
     * Phone-number input dialog; recreated on each use and dismissed in onDestroy.
     */
    private BelowInputPhoneDialog belowInputPhoneDialog;
    /**
     * Typed phone number, kept between dialog openings as the dialog's starting text; it is
     * cleared only when setChatGroupDisbandResult reports success.
     */
    private String inputPhone = "";
    /**
     * Leave/delete confirmation dialog; any earlier one is dismissed before a new one is built.
     */
    private CommonPickDialog commonPickDialog;

    /**
     * Entry point; the team id travels as the "TeamId" extra that initView reads.
     */
    public static void start(Activity activity, String teamId) {
        Intent intent = new Intent(activity, ChatGroupInfoActivity.class);
        intent.putExtra("TeamId", teamId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chatgroupinfo;
    }

    @Override
    protected void initView() {
        // Both checks are needed because getExtras can be null when the intent carries no extras
        // at all.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("TeamId")) {
                teamId = getIntent().getStringExtra("TeamId");
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    /**
     * Sets up the title bar, the member grid and the public-join switch; no group data is loaded
     * here.
     */
    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText("项目组信息");

        // Five items per row: for example, 8 members plus add and delete make 10 cells, or two
        // full rows.
        layoutManager = new GridLayoutManager(this, 5);
        mRvMembers.setLayoutManager(layoutManager);
        memberList = new ArrayList<>();
        // The adapter gets onWidgetClick as its click callback, which is how R.id.ll_creategroup
        // clicks arrive, since that id is not in the @OnClick list.
        memberAdapter = new MemberstAdpater(memberList, this, this::onWidgetClick);
        mRvMembers.setAdapter(memberAdapter);

        // Maps the switch to whetherAllowJoin (checked gives 1, unchecked gives 2) and sends the
        // whole group; for non-managers, and before the group loads while isManager is still
        // false, nothing is sent.
        mSbIsPublic.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (!isManager) {
                    return;
                }
                LogUtil.error("-------isChecked: " + isChecked);
                if (isChecked) {
                    chatGroup.setWhetherAllowJoin(1L);
                } else {
                    chatGroup.setWhetherAllowJoin(2L);
                }
                presenter.updateGroupInfo(chatGroup);
            }
        });
    }

    /**
     * Dismisses each dialog before the activity goes away so that no dialog window outlives it;
     * the fields are also nulled.
     */
    @Override
    protected void onDestroy() {
        if (belowInputPhoneDialog != null) {
            belowInputPhoneDialog.dismiss();
            belowInputPhoneDialog = null;
        }

        if (pickPhoneDialog != null) {
            pickPhoneDialog.dismiss();
            pickPhoneDialog = null;
        }
        if (commonPickDialog != null) {
            commonPickDialog.dismiss();
            commonPickDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        // Starts the detail request; the onWidgetClick open-project branch calls this again to
        // retry when the group has not loaded yet.
        presenter.loadGroupDetail(teamId);
    }

    @Override
    @OnClick({R.id.ib_left, R.id.ll_click_open_pro, R.id.ll_edit_chatgroup_public, R.id.ll_operation, R.id.ll_engineer_type, R.id.ll_development_mode})
    protected void onWidgetClick(View view) {
        // Handles the ids bound by @OnClick, plus member-grid cells passed in by memberAdapter.
        switch (view.getId()) {
            case R.id.ib_left:
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;

            case R.id.ll_engineer_type:
                // isCreator only becomes true inside renderChatGroup after chatGroup is set, so
                // the popups below can read chatGroup without a null check.
                if (isCreator) {
                    showEngineerTypePopup();
                }
                break;

            case R.id.ll_development_mode:
                if (isCreator) {
                    showDevelopmentModePopup();
                }
                break;

            case R.id.ll_click_open_pro:
                // Tapping the project before the group has loaded re-requests the detail instead
                // of opening an empty project page.
                if (chatGroup == null) {
                    initListener();
                    ToastUtils.showShort("加载项目组数据中...");
                    return;
                }
                // The project page gets only the order id and brief, with setNullDate(true) set on
                // the bean.
                ProjectBean projectBean = new ProjectBean();
                projectBean.setOrderId(chatGroup.getOrderId());
                projectBean.setOrderBrief(chatGroup.getOrderBrief());
                projectBean.setNullDate(true);
                NewProjectDetailsActivity.start(this, projectBean);
                break;

            case R.id.ll_edit_chatgroup_public:
                // Needs a loaded group and a non-empty teamId, and then only managers go on.
                if (chatGroup != null && !StringUtil.isEmpty(teamId)) {
                    if (!isManager) {
                        return;
                    }
                    ChatGroupEditPublicActivity.start(this, chatGroup, teamId);
                }
                break;

            case R.id.ll_operation:
                // A new dialog is built for each tap, after dismissing any old one, so its
                // listener always sees the current isManager.
                if (commonPickDialog != null) {
                    commonPickDialog.dismiss();
                    commonPickDialog = null;
                }
                commonPickDialog = new CommonPickDialog(this, 4, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A rapid second tap returns early here, which leaves the dialog open.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        switch (view.getId()) {
                            //确认删除或退出项目组
                            case R.id.tv_common_dialog_confirm:
                                // Managers delete the whole group and everyone else leaves it.
                                // This matches the label set in renderChatGroup. Nothing is sent
                                // until the group has loaded.
                                if (chatGroup != null) {
                                    if (isManager) {
                                        presenter.deleteGroup(teamId);
                                    } else {
                                        presenter.exitGroup(teamId);
                                    }
                                }

                                break;
                        }
                        // Reached for every button that passes the fast-click check, including
                        // cancel, so any choice closes the dialog.
                        commonPickDialog.dismiss();
                        commonPickDialog = null;
                    }
                });
                commonPickDialog.show();
                break;

            //成员列表中的添加（1）和删除（2）按钮
            case R.id.ll_creategroup:
                // The cell's tag must hold the ChatGroupMemberBean for that cell; a cell without a
                // tag is ignored.
                if (view.getTag() == null) {
                    return;
                }
                ChatGroupMemberBean memberBean = (ChatGroupMemberBean) view.getTag();
                // Item type 1 is the "add" placeholder appended in renderChatGroup, and type 2 is
                // the manager-only "delete" placeholder.
                if (memberBean.getItemType() == 1) {
                    // The "add" placeholder opens a chooser between inviting from contacts and
                    // typing a phone number.
                    if (pickPhoneDialog != null) {
                        pickPhoneDialog.dismiss();
                        pickPhoneDialog = null;
                    }
                    pickPhoneDialog = new PickPhoneDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (ClickUtils.isFastClick()) {
                                return;
                            }

                            switch (view.getId()) {
                                //通讯录邀请
                                case R.id.tv_addressbook:
                                    // Without contacts permission this only asks for it, so the
                                    // user has to tap again after granting it to reach the phone
                                    // book.
                                    if (!hasContactsPermission()) {
                                        requestReadContactsTask();
                                    } else {
                                        PhoneBookActivity.start(ChatGroupInfoActivity.this, teamId);
                                    }
                                    break;

                                //输入手机号邀请
                                case R.id.tv_phone:
                                    // The input dialog is seeded with inputPhone, so text typed
                                    // earlier is shown again after the dialog is closed and
                                    // reopened.
                                    if (belowInputPhoneDialog != null) {
                                        belowInputPhoneDialog.dismiss();
                                        belowInputPhoneDialog = null;
                                    }
                                    belowInputPhoneDialog = new BelowInputPhoneDialog(ChatGroupInfoActivity.this, inputPhone, new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                            //校验手机号码
                                            inputPhone = charSequence.toString();
                                            // The button colour only hints at validity, gray for
                                            // empty or non-mobile input and orange otherwise;
                                            // confirming is checked again in onInputConfirm.
                                            if (StringUtils.isEmpty(inputPhone) || !RegexUtils.isMobileNumber(inputPhone)) {
                                                if (belowInputPhoneDialog != null) {
                                                    belowInputPhoneDialog.setButtonTextColor(R.color.grayText);
                                                }
                                            } else {
                                                if (belowInputPhoneDialog != null) {
                                                    belowInputPhoneDialog.setButtonTextColor(R.color.orange);
                                                }
                                            }
                                        }

                                        @Override
                                        public void afterTextChanged(Editable editable) {

                                        }
                                    }, v -> onInputConfirm(v));
                                    belowInputPhoneDialog.show();
                                    break;
                            }
                            // The chooser closes after either option, while the phone dialog, if
                            // opened, stays up on its own.
                            pickPhoneDialog.dismiss();
                            pickPhoneDialog = null;
                        }

                        private void onInputConfirm(View view) {
                            // Checks the number again because the confirm button can be pressed
                            // while it is still gray; only a valid mobile number reaches
                            // applyToJoinGroup, sent with an empty third argument.
                            if (StringUtils.isEmpty(inputPhone) || !RegexUtils.isMobileNumber(inputPhone)) {
                                ToastUtils.showShort("请输入正确的手机号码！");
                            } else {
                                presenter.applyToJoinGroup(teamId, inputPhone, "");
                            }
                        }
                    });
                    pickPhoneDialog.show();
                    return;
                }
                // The "delete" placeholder is only added for managers, but the role is checked
                // again here before opening the member removal screen.
                if (memberBean.getItemType() == 2 && isManager) {
                    DeleteMemberListActivity.start(this, teamId, chatGroup);
                }
                break;
        }
    }

    /**
     * Copies chatGroup onto the screen and recomputes the roles; it does nothing while chatGroup
     * is null, and it is also called right after local edits so the screen updates without waiting
     * for the server.
     */
    private void renderChatGroup() {
        if (chatGroup == null) {
            return;
        }
        // The list is cleared and refilled instead of replaced because memberAdapter holds this
        // exact instance.
        memberList.clear();
        if (chatGroup.getMemberList() != null) {
            for (int i = 0; i < chatGroup.getMemberList().size(); i++) {
                memberList.add(chatGroup.getMemberList().get(i));
            }
            // The add placeholder is appended only when the server sent a member list; a manager
            // with a null list sees just the delete cell.
            memberList.add(new ChatGroupMemberBean(1));
        }
        mTvChatGroupName.setText(StringUtils.nullToEmpty(chatGroup.getZoneName()));
        mTvProName.setText(StringUtils.nullToEmpty(chatGroup.getOrderBrief()));
        mTvChatGroupCreateName.setText(StringUtils.nullToEmpty(chatGroup.getCreatePerName()));
        mTvChatGroupCreatePost.setText(StringUtils.nullToEmpty(chatGroup.getDescription()));
        // The switch follows isAllowJoin; this runs before the roles are recomputed below.
        mSbIsPublic.setChecked(chatGroup.isAllowJoin());
        // Reset first so a user who is neither PM nor creator loses manager rights on re-render; a
        // creator counts as a manager too.
        isManager = false;
        if (InfoConst.getCurrentUser() != null) {
            if (InfoConst.getCurrentUser().getUserId() == chatGroup.getPmUserId()) {
                isManager = true;
            }
            if (InfoConst.getCurrentUser().getUserId() == chatGroup.getCreatorId()) {
                isManager = true;
                isCreator = true;
            }
        }
        if (isManager) {
            // Example: with 3 members and a PM viewer the list becomes member, member, member,
            // add, delete, which is five cells or one grid row.
            memberList.add(new ChatGroupMemberBean(2));
        }
        memberAdapter.notifyDataSetChanged();
        if (isCreator) {
            mLlIsHide.setVisibility(View.VISIBLE);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set or the
            // arrow would not show; the arrow marks the two rows the creator can edit.
            Drawable drawable = getResources().getDrawable(R.mipmap.my_expand);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDevelopmentMode.setCompoundDrawables(null, null, drawable, null);
            tvEngineerType.setCompoundDrawables(null, null, drawable, null);
        } else {
            mLlIsHide.setVisibility(View.GONE);
            tvDevelopmentMode.setCompoundDrawables(null, null, null, null);
            tvEngineerType.setCompoundDrawables(null, null, null, null);
        }
        if (isManager) {
            mTvOperation.setText("删除并退出");
        } else {
            mTvOperation.setText("退出");
        }
        // Shows the name for the stored development-mode code, as mapped by
        // InfoConst.getSourceName.
        tvDevelopmentMode.setText(InfoConst.getSourceName(chatGroup.getProjectRdModel()));
        String str = joinMissingEngineerNames();
        tvEngineerType.setText(str);
    }

    /**
     * Builds the engineer-type label: each code in missingEngineer is turned into its status name,
     * then each custom name is added as-is, all joined by commas. For example, codes "A,B" with
     * custom "X" give nameOf(A),nameOf(B),X, and both fields empty give "".
     */
    private String joinMissingEngineerNames() {
        StringBuilder sb = new StringBuilder();
        if (!EmptyUtil.isEmpty(chatGroup.getMissingEngineer())) {
            String[] engineerCodes = chatGroup.getMissingEngineer().split(",");
            for (int i = 0; i < engineerCodes.length; i++) {
                // Every piece gets a trailing comma; the last one is cut off at the end.
                sb.append(InfoConst.getStatusName(engineerCodes[i]) + ",");
            }
        }
        if (!EmptyUtil.isEmpty(chatGroup.getMissingEngineerCustomize())) {
            if (!EmptyUtil.isEmpty(chatGroup.getMissingEngineerCustomize())) {
                String[] customNames = chatGroup.getMissingEngineerCustomize().split(",");
                for (int i = 0; i < customNames.length; i++) {
                    sb.append(customNames[i] + ",");
                }
            }
        }
        String joinedNames = sb.toString();
        // Cuts the single trailing comma; an empty builder returns "" instead of calling substring
        // on it.
        return EmptyUtil.isEmpty(joinedNames) ? "" : joinedNames.substring(0, joinedNames.length() - 1);
    }

    @Override
    public void showError(String tag, int code, String msg) {
        // Shows the message InfoConst builds from the error code and server text; the tag is not
        // used.
        ToastUtils.showShort(InfoConst.getErrorMessage(code, msg));
    }

    @Override
    public <M> void onDataUpdated(String tag, M result) {
    }

    @Override
    public void showChatGroupInfo(ChatGroupBean chatGroupList, boolean isNetData) {
        // A null result is ignored, so the group already shown stays on screen.
        if (chatGroupList != null) {
            chatGroup = chatGroupList;
            renderChatGroup();
        }
    }

    @Override
    public void showChatGroupMembers(ArrayList<ChatGroupMemberBean> memberList, boolean isNetData) {

    }

    @Override
    public void setChatGroupInfoLoading(boolean isLoading) {
        // A true flag is handled as the group having been dissolved: it stores the group id in
        // InfoConst.lastLoadTime, then closes this screen and any open team chat screen.
        if (isLoading) {
            ToastUtils.showShort("解散项目组成功！");
            InfoConst.lastLoadTime = chatGroup.getId();
            finish();
            if (TeamMessageActivity.getInstance() != null) {
                TeamMessageActivity.getInstance().finish();
            }
        }
    }

    @Override
    public void showChatGroupNameUpdate(boolean isModify, String visible) {
        // The switch is re-enabled whatever the outcome, which suits a caller that disabled it
        // while waiting.
        mSbIsPublic.setEnabled(true);
        if (isModify) {
            if (TextUtils.equals("0", visible)) {
                ToastUtils.showShort("修改项目组隐藏成功！");
                chatGroup.setVisible("0");
            } else {
                ToastUtils.showShort("修改项目组显示成功！");
                chatGroup.setVisible("1");
            }
        } else {
            // On failure the switch is set back from the visible value: "0" leaves it unchecked,
            // and any other value leaves it checked.
            boolean b = !TextUtils.equals("0", visible);
            mSbIsPublic.setChecked(b);
        }
    }

    @Override
    public void setChatGroupQuitResult(boolean isQuit) {
        // Closes the team chat screen as well as this one, since the user is no longer in the
        // group.
        if (isQuit) {
            ToastUtils.showShort("退出项目组成功！");
            InfoConst.lastLoadTime = chatGroup.getId();
            if (TeamMessageActivity.getInstance() != null) {
                TeamMessageActivity.getInstance().finish();
            }
            finish();
        }
    }

    @Override
    public void setChatGroupDisbandResult(boolean isNetData) {
        // On success the phone dialog closes and inputPhone is cleared, so the next invite starts
        // from an empty field.
        if (isNetData) {
            ToastUtils.showShort("邀请已成功发送！");
            if (belowInputPhoneDialog != null) {
                belowInputPhoneDialog.dismiss();
                belowInputPhoneDialog = null;
            }
            inputPhone = "";
        }
    }

    @Override
    public void showLoading(String tag, boolean isSuccess) {

    }

    @Override
    protected Presenter[] getPresenters() {
        // Returns the single presenter created with this view.
        return new Presenter[]{
                presenter
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reloads the group only when the result has request code 10086 and RESULT_OK; other
        // results go straight to the base class.
        if (requestCode == 10086) {
            if (resultCode == RESULT_OK) {
                presenter.loadGroupDetail(teamId);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creator-only editor for missing engineer types. It offers the dictionary status types, which
     * are selected if their code appears in missingEngineer, plus the saved custom names, all
     * preselected. getMissingEngineer may be null or empty here.
     */
    private void showEngineerTypePopup() {
        // Closes an open development-mode popup first, since both popups share the popupWindow
        // field.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        //处理接口返回的和表中存在的字典标签
        dicList = new ArrayList<>();
        // The entries from getStatusList are added to dicList directly, and their check flags are
        // reset here. For example, missingEngineer "A,C" checks the entries with codes A and C and
        // clears the rest.
        List<DicBean> engineerList = InfoConst.getStatusList();
        for (int i = 0; i < engineerList.size(); i++) {
            DicBean dicBean = engineerList.get(i);
            // The split is matched as whole codes, so code "1" does not match a stored "12".
            if (!EmptyUtil.isEmpty(chatGroup.getMissingEngineer()) && Arrays.asList(chatGroup.getMissingEngineer().split(",")).contains(dicBean.getCode())) {
                dicBean.setCheck(true);
            } else {
                dicBean.setCheck(false);
            }
            dicList.add(dicBean);
        }
        // Custom entries are added after all dictionary entries, so their positions start at
        // getStatusList().size().
        if (!EmptyUtil.isEmpty(chatGroup.getMissingEngineerCustomize())) {
            String[] arr = chatGroup.getMissingEngineerCustomize().split(",");
            for (int i = 0; i < arr.length; i++) {
                dicList.add(new DicBean(arr[i],"",true));
            }
        }

        // The popup content is wired up in onContentReady below, which is where tagAdapter and the
        // input field get their listeners.
        View contentView = PopupWindowUtils.inflateView(activity, R.layout.ppw_engineer_type_layout);
        popupWindow = PopupWindowUtils.builder().activity(activity).contentView(contentView).focusable(true).outsideTouchable(false)
                .listener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void onContentReady(View contentView) {
                        TagFlowLayout flowLayout = contentView.findViewById(R.id.flow_classify);
                        EditText customInput = contentView.findViewById(R.id.et_custom);
                        // Renders each entry as a label; only entries without a code, which are
                        // the custom ones, get a delete icon.
                        tagAdapter = new TagAdapter<DicBean>(dicList) {
                            @Override
                            public View getView(FlowLayout parent, int position, DicBean s) {
                                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_classify_label, flowLayout, false);
                                DicBean dicBean = dicList.get(position);
                                // Bounds are needed for setCompoundDrawables, as in
                                // renderChatGroup.
                                Drawable drawable = getResources().getDrawable(R.drawable.selector_ic_delete);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                        drawable.getMinimumHeight());
                                //自定义项（无code）显示删除图标
                                if (EmptyUtil.isEmpty(dicBean.getCode())) {
                                    tv.setCompoundDrawables(null, null, drawable, null);
                                } else {
                                    tv.setCompoundDrawables(null, null, null, null);
                                }
                                tv.setText(s.getName());
                                // For custom labels, an ACTION_DOWN touch within 30 px of the
                                // right padding edge removes the entry and consumes the touch. For
                                // example, with width 200 and paddingEnd 20, any x above 150
                                // deletes. Other touches return false so the label's normal
                                // selection handling goes on.
                                tv.setOnTouchListener(new View.OnTouchListener() {
                                    @SuppressLint("ClickableViewAccessibility")
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        //判断位置，如果删除的坐标在点击的坐标内，那么执行相应的删除的操作
                                        if (EmptyUtil.isEmpty(dicBean.getCode())) {
                                            if (motionEvent.getX() > tv.getWidth() - tv.getPaddingEnd() - 30) {//自定义项点击事件
                                                int action = motionEvent.getAction();
                                                if (action == MotionEvent.ACTION_DOWN) {
                                                    try {
                                                        // position was captured when this label was built;
                                                        // syncTagSelection then rebuilds the selection for
                                                        // the shifted indices.
                                                        dicList.remove(position);
                                                        syncTagSelection();
                                                        // Removing a custom entry brings the count back
                                                        // under the limit, so the input field is shown
                                                        // again.
                                                        customInput.setVisibility(View.VISIBLE);
                                                    } catch (Exception e) {

                                                    }
                                                    return true;
                                                }
                                            }
                                        }
                                        return false;
                                    }
                                });
                                return tv;
                            }
                        };
                        // Pushes the initial check flags to the adapter before it is attached, so
                        // preselected tags appear selected straight away.
                        syncTagSelection();
                        flowLayout.setAdapter(tagAdapter);
                        // Rewrites every flag from the layout's selection: for a set of {0, 3},
                        // only entries 0 and 3 end up checked.
                        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                            @Override
                            public void onSelected(Set<Integer> selectPosSet) {
                                LogUtil.error("---------onTagClick: onSelected: " + selectPosSet.toString());
                                for (int i = 0; i < dicList.size(); i++) {
                                    dicList.get(i).setCheck(false);
                                }
                                for (int i : selectPosSet) {
                                    dicList.get(i).setCheck(true);
                                }
                            }
                        });
                        // Done or an Enter key-down adds the trimmed text as an unchecked custom
                        // tag; blank input gives a centered toast instead. Returning false lets
                        // the default IME action run too.
                        customInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                                    if (!EmptyUtil.isEmpty(customInput.getText().toString().trim())) {
                                        // New custom tags start unchecked, so they are saved only
                                        // if the user selects them before OK.
                                        dicList.add(new DicBean(customInput.getText().toString().trim(), "", false));
                                        syncTagSelection();
                                        customInput.setText("");
                                        // Custom entries are counted as dicList size minus the
                                        // dictionary size; on the fifth one (for example, 8
                                        // dictionary entries and a size of 13), the input field is
                                        // hidden along with the keyboard.
                                        if (dicList.size()-InfoConst.getStatusList().size()>4) {
                                            customInput.clearFocus();
                                            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(customInput);
                                            customInput.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show((CharSequence) "请输入自定义类型");
                                    }
                                }
                                return false;
                            }
                        });
                        // Removes ASCII commas as they are typed, because both engineer fields are
                        // stored as comma-separated lists and a comma inside a name would split
                        // it.
                        customInput.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                LogUtil.error("-------s: " + s);
                                String inputStr = s.toString();
                                if (inputStr.contains(",")) {//替换英文逗号
                                    // setText runs this watcher again, but the new text has no
                                    // comma so it stops there; the cursor is moved back to the
                                    // end.
                                    customInput.setText(inputStr.replace(",", ""));
                                    customInput.setSelection(customInput.getText().toString().length());
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });
                        // Cancel and close only dismiss the popup; check flags already changed in
                        // dicList are not sent to the server.
                        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });

                        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });

                        contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Splits the checked entries by code: coded entries go to
                                // missingEngineer and code-less ones to missingEngineerCustomize.
                                // For example, checked A, B and custom "X" give "A,B" and "X", and
                                // nothing checked gives "".
                                StringBuilder sb = new StringBuilder();
                                StringBuilder sb1 = new StringBuilder();
                                for (int i = 0; i < dicList.size(); i++) {
                                    DicBean dicBean = dicList.get(i);
                                    if (dicBean.isCheck()) {
                                        if (!EmptyUtil.isEmpty(dicBean.getCode())) {
                                            sb.append(dicBean.getCode() + ",");
                                        } else {
                                            sb1.append(dicBean.getName() + ",");
                                        }
                                    }
                                }
                                String sbStr = sb.toString();
                                chatGroup.setMissingEngineer(TextUtils.isEmpty(sbStr)?"":sbStr.substring(0, sbStr.length()-1));
                                String sbStr1 = sb1.toString();
                                chatGroup.setMissingEngineerCustomize(TextUtils.isEmpty(sbStr1)?"":sbStr1.substring(0, sbStr1.length()-1));
                                // Sends the update and re-renders right away from the changed
                                // chatGroup, without waiting for the server's reply.
                                presenter.updateGroupInfo(chatGroup);
                                renderChatGroup();
                                popupWindow.dismiss();
                            }
                        });
                    }
                }).build();
        popupWindow.show();
    }

    //手动同步tagAdapter中的显示
    private void syncTagSelection(){
        // Collects the positions of checked entries; it must run after any add to or removal from
        // dicList, because positions shift and the adapter's selection is index-based.
        Set<Integer> integerSet = new HashSet<>();
        List<DicBean> arrList = dicList;
        for (int i = 0; i < arrList.size(); i++) {
            if (arrList.get(i).isCheck()) {
                integerSet.add(i);
            }
        }
        tagAdapter.setSelectedList(integerSet);
    }

    private void showDevelopmentModePopup() {
        // Closes an open engineer popup first, since the same popupWindow field is reused.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        // Marks the source entry whose code equals the group's projectRdModel; getProjectRdModel
        // must be non-null here because equals is called on it.
        List<DicBean> sourceList = InfoConst.getSourceList();
        for (int i = 0; i < sourceList.size(); i++) {
            DicBean dicBean = sourceList.get(i);
            if (chatGroup.getProjectRdModel().equals(dicBean.getCode())) {
                dicBean.setCheck(true);
            } else {
                dicBean.setCheck(false);
            }
        }

        View contentView = PopupWindowUtils.inflateView(activity, R.layout.ppw_development_mode_layout);
        // Unlike the engineer popup, this one dims the screen and allows outside touches.
        popupWindow = PopupWindowUtils.builder().activity(activity).contentView(contentView).focusable(true).outsideTouchable(true).dimAmount(0.5f)
                .listener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void onContentReady(View contentView) {
                        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
                        DevelopmentModeAdapter adapter = new DevelopmentModeAdapter();
                        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_divider_0_5dp));
                        recyclerView.addItemDecoration(divider);
                        recyclerView.setAdapter(adapter);
                        // The list shows each source's check flag as set above, so the current
                        // mode appears selected.
                        adapter.setList(sourceList);
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                                // Only the tapped entry is set to checked; all flags are
                                // recomputed the next time the popup opens.
                                sourceList.get(position).setCheck(true);
                                chatGroup.setProjectRdModel(sourceList.get(position).getCode());
                                // Sends the whole group with the new mode code, re-renders so the
                                // label updates at once, then closes the popup.
                                presenter.updateGroupInfo(chatGroup);
                                renderChatGroup();
                                popupWindow.dismiss();
                            }
                        });
                        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                }).build();
        popupWindow.show();
    }
}
