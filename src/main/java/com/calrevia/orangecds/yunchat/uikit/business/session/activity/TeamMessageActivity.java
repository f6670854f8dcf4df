/*
 * Shows a team chat screen whose message list lives in a TeamMessageFragment, with a toolbar for
 * message history and team info. start() puts the team id and options into the launch intent.
 * onCreate records the live instance, reads the return target and registers three observers;
 * onDestroy unregisters them. Each onResume loads the team from the provider's cache, or fetches
 * it when missing, and closes the screen if the fetch fails. updateTeam pushes the team into the
 * fragment, title and non-member tip, and initToolbar then sets the buttons from the same team
 * field that the observers keep current.
 */
package com.calrevia.orangecds.yunchat.uikit.business.session.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.http.CommandFactory;
import com.calrevia.orangecds.model.TeamExpandBean;
import com.calrevia.orangecds.utils.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.activity.ChatGroupInfoActivity;
import com.calrevia.orangecds.yunchat.session.activity.MessageHistoryActivity;
import com.calrevia.orangecds.yunchat.uikit.api.NimUIKit;
import com.calrevia.orangecds.yunchat.uikit.api.model.SimpleCallback;
import com.calrevia.orangecds.yunchat.uikit.api.model.contact.ContactChangedObserver;
import com.calrevia.orangecds.yunchat.uikit.api.model.session.SessionCustomization;
import com.calrevia.orangecds.yunchat.uikit.api.model.team.TeamDataChangedObserver;
import com.calrevia.orangecds.yunchat.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.calrevia.orangecds.yunchat.uikit.business.session.fragment.MessageFragment;
import com.calrevia.orangecds.yunchat.uikit.business.session.fragment.TeamMessageFragment;
import com.calrevia.orangecds.yunchat.uikit.common.ToastHelper;
import com.calrevia.orangecds.yunchat.uikit.support.permission.annotation.OnMPermissionDenied;
import com.calrevia.orangecds.yunchat.uikit.support.permission.annotation.OnMPermissionGranted;
import com.calrevia.orangecds.yunchat.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;

import java.util.List;

/**
 * 群聊界面
 */
public class TeamMessageActivity extends BaseMessageActivity {

    /**
     * 所需权限
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * The permission annotations on showPermissionDeniedTip and onPermissionsGranted use this code
     * to route results back to this activity.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x0064;

    /**
     * Static pointer to the most recently created instance; getInstance returns it and
     * showPermissionDeniedTip uses it as the toast context.
     */
    private static TeamMessageActivity activeInstance;

    /**
     * The team id goes under "account" and anchor is added only when non-null;
     * createMessageFragment later hands these same extras to the fragment.
     */
    public static void start(Context context, String tid, SessionCustomization customization, Class<? extends Activity> clazz, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", tid);
        intent.putExtra("customization", customization);
        intent.putExtra("backToClass", clazz);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, TeamMessageActivity.class);
        // With SINGLE_TOP and CLEAR_TOP, an instance already in the task gets this intent and the
        // activities above it are cleared, instead of a second chat screen being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static TeamMessageActivity getInstance() {
        return activeInstance;
    }

    private TeamMessageFragment messageFragment;
    private Team team;
    private View invalidTeamTip;
    private TextView invalidTeamText;
    private Toolbar toolbar;
    private ImageButton leftButton;
    private TextView titleText;
    private ImageButton rightButton1;
    private ImageButton rightButton;

    protected void initViews() {
        invalidTeamTip = findView(R.id.invalid_team_tip);
        invalidTeamText = (TextView) findView(R.id.invalid_team_text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so getInstance works during creation; onDestroy clears it only
        // if no newer instance has replaced it.
        activeInstance = this;
        // Unchecked cast of the serializable extra; it is null when the caller passed no class,
        // and onBackPressed then does no redirect.
        backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra("backToClass");
        initViews();
        // Paired with registerObservers(false) in onDestroy, so the observers stay attached only
        // while this activity exists.
        registerObservers(true);
    }

    @OnMPermissionNeverAskAgain(PERMISSION_REQUEST_CODE)
    @OnMPermissionDenied(PERMISSION_REQUEST_CODE)
    public void showPermissionDeniedTip() {
        try {
            Toast.makeText(activeInstance, "未全部授权，部分功能可能无法正常运行！", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnMPermissionGranted(PERMISSION_REQUEST_CODE)
    public void onPermissionsGranted() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activeInstance == this) {
            activeInstance = null;
        }
        registerObservers(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the title, tip and buttons current after changes made on
        // other screens such as team info.
        loadTeam();
    }

    private void loadTeam() {
        // Cache lookup first; only a miss triggers the network fetch below, whose callback does
        // the same update work.
        Team t = NimUIKit.getTeamProvider().getTeamById(sessionId);
        if (t != null) {
            updateTeam(t);
            initToolbar();
        } else {
            LogUtils.e(new Object[]{"SessionID = " + sessionId});
            NimUIKit.getTeamProvider().fetchTeamById(sessionId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team team, int code) {
                    LogUtils.e(new Object[]{"Team = " + success + " Team = " + team + " Code = " + code});
                    if (success && team != null) {
                        updateTeam(team);
                    } else {
                        // A failed fetch or a null team shows a toast and finishes the screen.
                        onLoadTeamFailed();
                    }
                    // Runs on both outcomes, so the toolbar is always wired once a result arrives.
                    initToolbar();
                }
            });
        }
    }

    private void onLoadTeamFailed() {
        ToastHelper.showToast(this, "获取项目组信息失败!");
        finish();
    }

    /**
     * Relies on messageFragment from createMessageFragment and titleText from initToolbar already
     * being set; a null team is ignored and the previous team stays.
     */
    private void updateTeam(Team team) {
        if (team == null) {
            return;
        }
        this.team = team;
        // message fragment
        messageFragment.setTeam(this.team);
        if (this.team != null) {
            // The title is set here only when the team has no server extension; initToolbar sets
            // it from the name in every case.
            if (this.team.getExtServer() == null) {
                titleText.setText(this.team.getName());
            }
        } else {
            titleText.setText(this.team.getName());
        }

        // 不在群中时显示提示
        invalidTeamText.setText(team.getType() == TeamTypeEnum.Normal ? R.string.normal_team_invalid_tip : R.string.team_invalid_tip);
        // The tip shows whenever the current user is no longer a member, for example after leaving
        // or being removed.
        invalidTeamTip.setVisibility(team.isMyTeam() ? View.GONE : View.VISIBLE);
    }

    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            // Updates that arrive before the first team has loaded are ignored, because there is
            // no id to match yet.
            if (team == null) {
                return;
            }
            // Matched by id; only the first match is applied, then the loop stops.
            for (Team t : teams) {
                if (t.getId().equals(team.getId())) {
                    updateTeam(t);
                    initToolbar();
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            if (team == null) {
                return;
            }
            if (TeamMessageActivity.this.team != null && team.getId().equals(TeamMessageActivity.this.team.getId())) {
                // The removed team object is applied as is, so its isMyTeam value drives the tip
                // and initToolbar then hides both right buttons.
                updateTeam(team);
                initToolbar();
            }
        }
    };

    TeamMemberDataChangedObserver teamMemberDataObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            // 群成员发生变化，刷新消息列表
            messageFragment.refreshMessageList();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> members) {

        }
    };

    ContactChangedObserver contactObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // Friend, delete and blacklist changes each trigger the same full refresh of the
            // message list.
            messageFragment.refreshMessageList();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            messageFragment.refreshMessageList();
        }

        @Override
        public void onAddedToBlackList(List<String> accounts) {
            messageFragment.refreshMessageList();
        }

        @Override
        public void onRemovedFromBlackList(List<String> accounts) {
            messageFragment.refreshMessageList();
        }
    };

    /**
     * Passing true adds and false removes; the same field instances must be used both times, which
     * is why the observers are fields and not created here.
     */
    private void registerObservers(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
    }

    @Override
    protected MessageFragment createMessageFragment() {
        // Reuses the launch extras (account, customization, anchor) as the fragment arguments and
        // adds the session type.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.Team);
        messageFragment = new TeamMessageFragment();
        messageFragment.setArguments(arguments);
        messageFragment.setContainerId(R.id.message_fragment_container);
        return messageFragment;
    }

    @Override
    protected void initToolbar() {
        // initToolbar is called again from loadTeam and the observers, so each view is looked up
        // once and cached, while listeners and visibility are reset on every call.
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar);
        }
        if (leftButton == null) {
            leftButton = ((ImageButton) toolbar.findViewById(R.id.ib_left));
        }
        if (titleText == null) {
            titleText = ((TextView) toolbar.findViewById(R.id.tv_title));
        }
        if (rightButton1 == null) {
            rightButton1 = ((ImageButton) toolbar.findViewById(R.id.ib_right_1));
        }
        if (rightButton == null) {
            rightButton = ((ImageButton) toolbar.findViewById(R.id.ib_right));
            rightButton.setVisibility(View.VISIBLE);
        }
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setImageResource(R.mipmap.ic_back);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops rapid repeat taps, here and on both right buttons.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                finish();
            }
        });
        if (team != null) {
            titleText.setText(team.getName());
        }
        rightButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                /**
                 * 群消息历史
                 */
                if (team != null) {
                    MessageHistoryActivity.start(TeamMessageActivity.this, team.getId(), SessionTypeEnum.Team);
                }
            }
        });
        rightButton1.setVisibility(View.VISIBLE);
        // Right buttons by state: a member team whose extension parses to type "pm" hides info and
        // keeps history; a member team with any other or no extension shows both; a non-member or
        // an unloaded team hides both.
        if (team != null) {
            if (team.isMyTeam()) {
                if (!StringUtils.isEmpty(team.getExtServer())) {
                    // If parsing gives null, the else branch keeps the info button visible.
                    TeamExpandBean bean = (TeamExpandBean) CommandFactory.fromJson(team.getExtServer(), TeamExpandBean.class);
                    if (bean != null && "pm".equals(bean.getType())) {
                        rightButton.setVisibility(View.GONE);
                    } else {
                        rightButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    rightButton.setVisibility(View.VISIBLE);
                }
            } else {
                rightButton.setVisibility(View.GONE);
                rightButton1.setVisibility(View.GONE);
            }
        } else {
            rightButton.setVisibility(View.GONE);
            rightButton1.setVisibility(View.GONE);
        }
        rightButton1.setImageResource(R.mipmap.message_history);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                /**
                 * 项目组信息
                 */
                if (team != null) {
                    ChatGroupInfoActivity.start(TeamMessageActivity.this, team.getId());
                }
            }
        });
        rightButton.setImageResource(R.mipmap.message_menu);

        // Fits the toolbar below a white status bar, picks dark or light status bar icons
        // automatically and lets the layout adjust to the soft keyboard; it is reapplied on every
        // call.
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen first; if a return class was given, it is
        // then brought to the front with the same clear-top flags.
        super.onBackPressed();

        if (backToClass != null) {
            Intent intent = new Intent();
            intent.setClass(this, backToClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Set from the "backToClass" extra in onCreate and read only in onBackPressed.
     */
    private Class<? extends Activity> backToClass;

    @Override
    protected int getLayoutId() {
        // This layout must contain the toolbar, the invalid team tip views and
        // message_fragment_container, which are looked up by id above.
        return R.layout.nim_new_team_message_activity;
    }

    @Override
    protected boolean enableSensor() {
        return true;
    }
}
