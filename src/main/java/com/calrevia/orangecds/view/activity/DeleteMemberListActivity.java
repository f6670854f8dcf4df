/*
 * Shows a chat group's members, minus its PM and creator, in a checkable list and passes the
 * checked ones to the presenter when the user confirms. start() packs the team id and group into
 * the intent, initView() reads them back, and initData() builds the filtered list and an adapter
 * whose check listener keeps selectedMembers and the right-hand button label in step. Tapping that
 * button opens a confirm dialog that joins the selected ids into one comma-separated string for
 * the presenter. When showChatGroupMembers reports success, the activity returns RESULT_OK with
 * the members it was given and closes.
 */
package com.calrevia.orangecds.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ChatGroupBean;
import com.calrevia.orangecds.model.ChatGroupMemberBean;
import com.calrevia.orangecds.presenter.ChatGroupInfoPresenter;
import com.calrevia.orangecds.presenter.iface.IChatGroupInfoView;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.adapter.DeleteMemberAdapter;
import com.calrevia.orangecds.view.widget.dialog.CommonPickDialog;

import java.util.ArrayList;

/**
 * 删除群人员
 */

public class DeleteMemberListActivity extends BaseActivity implements IChatGroupInfoView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rv_members)
    RecyclerView mRvMembers;


    /**
     * Group passed in by start(); its member list, PM id and creator id decide which rows are
     * shown. It stays null if the intent lacked the extra, and initData then stops before building
     * the list.
     */
    private ChatGroupBean chatGroup;
    private String teamId;
    private DeleteMemberAdapter memberAdapter;
    /**
     * Rows handed to the adapter. They are built once in initData and left null when the group or
     * team id is missing.
     */
    private ArrayList<ChatGroupMemberBean> members;
    /**
     * Checked members in the order they were checked, kept free of duplicates by the check
     * listener. Its size drives the button label and whether the confirm dialog opens.
     */
    private ArrayList<ChatGroupMemberBean> selectedMembers = new ArrayList<>();
    /**
     * Returned from getPresenters so the base activity can manage it alongside this view.
     */
    private ChatGroupInfoPresenter presenter = new ChatGroupInfoPresenter(this);
    /**
     * At most one confirm dialog is held: an older one is dismissed before a new one is made, and
     * it is cleared again in onDestroy.
     */
    private CommonPickDialog commonPickDialog;

    /**
     * Opens the screen for a result, so the caller receives the members under 'DeleteMembers' in
     * onActivityResult. The extra keys must match those read in initView.
     */
    public static void start(BaseActivity context, String teamId, ChatGroupBean chatGroup) {
        Intent intent = new Intent(context, DeleteMemberListActivity.class);
        intent.putExtra("TeamId", teamId);
        intent.putExtra("ChatGroup", chatGroup);
        context.startActivityForResult(intent, 10086);
    }


    @Override
    protected void initView() {
        // Each extra is read only if present, so a missing key leaves its field null or empty and
        // initData returns early.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("TeamId")) {
            teamId = getIntent().getStringExtra("TeamId");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ChatGroup")) {
            chatGroup = (ChatGroupBean) getIntent().getSerializableExtra("ChatGroup");
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mIbLeftBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("删除成员");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("删除");


        // Without a group or team id the screen shows only its title bar and no list. A delete tap
        // then ends at the null-group check or the empty-selection toast.
        if (chatGroup == null || StringUtils.isEmpty(teamId)) {
            return;
        }

        members = new ArrayList<>();

        // the group's PM and creator cannot be removed
        if (chatGroup != null && chatGroup.getMemberList() != null) {
            for (int i = 0; i < chatGroup.getMemberList().size(); i++) {
                ChatGroupMemberBean member = chatGroup.getMemberList().get(i);
                // Members whose id equals the PM or creator id are skipped. For example, with
                // member ids 1, 2 and 3, PM 2 and creator 3, only member 1 is listed.
                if (member.getMemberId()==chatGroup.getPmUserId() || member.getMemberId()==chatGroup.getCreatorId()) {
                    continue;
                }
                members.add(member);
            }
         }

        mRvMembers.setLayoutManager(new LinearLayoutManager(this));

        memberAdapter = new DeleteMemberAdapter(members, this,new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener reads the member from the check box's tag, so the adapter must tag
                // each box with its row's member. The flag is also stored on the member object
                // itself.
                ChatGroupMemberBean member = (ChatGroupMemberBean) buttonView.getTag();
                member.setCheck(isChecked);
                if (isChecked){
                    // The contains check stops the same member from being added twice when its box
                    // reports checked again.
                    if (!selectedMembers.contains(member)){
                        selectedMembers.add(member);
                    }

                }else {
                    selectedMembers.remove(member);
                }


                // The label shows the count in orange: three checked members give '删除(3)'. With
                // none checked it goes back to the plain grey '删除'.
                if (selectedMembers!=null && selectedMembers.size()>0){
                    mTvRight.setTextColor(ContextCompat.getColor(DeleteMemberListActivity.this,R.color.color_orange_text));
                    mTvRight.setText("删除("+selectedMembers.size()+")");
                }else {
                    mTvRight.setTextColor(ContextCompat.getColor(DeleteMemberListActivity.this,R.color.grayText));
                    mTvRight.setText("删除");
                }

                }
        });

        mRvMembers.setAdapter(memberAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_memberlist;
    }

    @OnClick({R.id.ib_left, R.id.tv_right})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.tv_right:
                // Covers the case where initData returned early and no group was loaded.
                if (chatGroup == null) {
                    return;
                }
                if (selectedMembers.size() < 1) {
                    ToastUtils.showShort("请选中要删除的人员！");
                    return;
                }

                // Any dialog still open is closed first, so two confirm dialogs never stack.
                if (commonPickDialog != null) {
                    commonPickDialog.dismiss();
                    commonPickDialog = null;
                }

                commonPickDialog = new CommonPickDialog(DeleteMemberListActivity.this, 5, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fast repeat click is dropped before the dismiss below, so the dialog
                        // stays open.
                        if (ClickUtils.isFastClick()){
                            return;
                        }

                        // Only the confirm id sends a request, but any other handled click still
                        // reaches the dismiss below.
                        switch (v.getId()) {
                            case R.id.tv_common_dialog_confirm:
                                // Builds the ids joined by commas: ids 7 and 9 give '7,9,' and the
                                // trailing comma is cut to '7,9'. The check before the dialog
                                // opened means at least one id is present.
                                String accids = "";

                                for (int i = 0; i < selectedMembers.size(); i++) {
                                    accids = accids + selectedMembers.get(i).getId() + ",";
                                }
                                if (accids.endsWith(",")) {
                                    accids = accids.substring(0, accids.length() - 1);
                                }
                                // Both the id string and the selected member objects are passed,
                                // together with the team id.
                                presenter.addGroupMembers(accids, selectedMembers, teamId);
                                break;
                        }

                        commonPickDialog.dismiss();
                        commonPickDialog = null;

                    }
                });
                commonPickDialog.show();

                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed so its window does not outlive the activity.
        if (commonPickDialog != null) {
            commonPickDialog.dismiss();
        }
        commonPickDialog = null;
        super.onDestroy();
    }


    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }


    /**
     * Only a true result acts here: it shows a toast, hands the members to the caller under
     * 'DeleteMembers' and closes. A false result leaves the screen and the selection as they are.
     */
    @Override
    public void showChatGroupMembers(ArrayList<ChatGroupMemberBean> members, boolean result) {
        if (result) {
            ToastUtils.showShort("删除成员成功！");
            Intent intent = new Intent();
            intent.putExtra("DeleteMembers", members);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }


    }

    @Override
    public void showChatGroupInfo(ChatGroupBean chatGroup, boolean success) {

    }

    @Override
    public void setChatGroupInfoLoading(boolean isLoading) {

    }

    @Override
    public void showChatGroupNameUpdate(boolean success, String name) {

    }

    @Override
    public void setChatGroupQuitResult(boolean success) {

    }

    @Override
    public void setChatGroupDisbandResult(boolean success) {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).keyboardEnable(true)
                .titleBar(mToolbar)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public <M> void onDataUpdated(String type, M result) {

    }

    @Override
    public void showLoading(String type, boolean result) {

    }

    /**
     * Errors only show a toast. The selection is kept, so the user can try again.
     */
    @Override
    public void showError(String type, int code, String msg) {
        ToastUtils.showShort(InfoConst.getErrorMessage(code, msg));
    }
}
