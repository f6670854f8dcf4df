package com.calrevia.orangecds.view.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.UserBean;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.MessageFragmentPresenter;
import com.calrevia.orangecds.presenter.iface.IHomeView;
import com.calrevia.orangecds.presenter.iface.IMessageView;
import com.calrevia.orangecds.view.activity.MessageListActivity;
import com.calrevia.orangecds.view.activity.MyChatGroupsActivity;
import com.calrevia.orangecds.view.widget.dialog.LoginProgressDialog;

/**
 * 消息页（首页第4个标签，也是消息中心的内容）：消息通知、待办事项和项目群的入口及未读数，全部已读。
 * The unread counts are the current user's; they are redrawn whenever the user is updated.
 */
public class MessageFragment extends BaseFragment implements IMessageView, IHomeView {

    private ImageButton mIbLeftBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvNoticeUnread;
    private TextView mTvTodoUnread;
    private TextView mTvGroupUnread;

    private MessageFragmentPresenter messageFragmentPresenter = new MessageFragmentPresenter(this);
    private HomePresenter homePresenter = new HomePresenter(this);
    private LoginProgressDialog progressDialog;
    /**
     * Set when the page stands alone (MessageCenterActivity): the back button is shown.
     */
    private boolean showBack;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    public static MessageFragment newInstance(boolean showBack) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putBoolean("ShowBack", showBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{messageFragmentPresenter, homePresenter};
    }

    @Override
    protected void initParams() {
        showBack = getArguments() != null && getArguments().getBoolean("ShowBack");
    }

    @Override
    protected View createRootView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_message, null);
        mIbLeftBack = rootView.findViewById(R.id.ib_left);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mTvRight = rootView.findViewById(R.id.tv_right);
        mTvNoticeUnread = rootView.findViewById(R.id.tv_notice_unread);
        mTvTodoUnread = rootView.findViewById(R.id.tv_todo_unread);
        mTvGroupUnread = rootView.findViewById(R.id.tv_group_unread);
        return rootView;
    }

    @Override
    protected void initView2() {
        mIbLeftBack.setImageResource(R.mipmap.ic_back);
        mIbLeftBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        mTvTitle.setText(getString(R.string.home_tab_message));
        mTvRight.setText("全部已读");
    }

    @Override
    protected void initData() {
        showUnread();
    }

    @Override
    protected void initListener() {
        View rootView = getView();
        mIbLeftBack.setOnClickListener(this::onWidgetClick);
        mTvRight.setOnClickListener(this::onWidgetClick);
        rootView.findViewById(R.id.ll_notice).setOnClickListener(this::onWidgetClick);
        rootView.findViewById(R.id.ll_todo).setOnClickListener(this::onWidgetClick);
        rootView.findViewById(R.id.ll_chat_group).setOnClickListener(this::onWidgetClick);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).navigationBarColor(R.color.color_navigation_bar_bg)
                .statusBarColor(R.color.white).keyboardEnable(true).autoDarkModeEnable(true)
                .statusBarDarkFont(true).fullScreen(false).init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initImmersionBar();
            showUnread();
        }
    }

    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                getActivity().finish();
                break;
            case R.id.ll_notice:
                MessageListActivity.start(getActivity(), 0);
                break;
            case R.id.ll_todo:
                MessageListActivity.start(getActivity(), 1);
                break;
            case R.id.ll_chat_group:
                MyChatGroupsActivity.start(getActivity());
                break;
            case R.id.tv_right:
                if (InfoConst.requireLogin(true)) {
                    messageFragmentPresenter.clearMessages();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the current user, whose counts then reach every tab through InfoConst.syncHomeUser.
     */
    public void refreshUnReadIfLoggedIn() {
        if (InfoConst.isLoggedIn() && getView() != null) {
            homePresenter.loadUserInfo();
        }
    }

    private void showUnread() {
        UserBean user = InfoConst.isLoggedIn() ? InfoConst.getCurrentUser() : null;
        if (user == null) {
            hideUnread();
            return;
        }
        showCount(mTvNoticeUnread, user.getNoticeUnRead());
        showCount(mTvTodoUnread, user.getToDoMessageUnRead());
        showCount(mTvGroupUnread, user.getZoneUnRead());
    }

    private void hideUnread() {
        showCount(mTvNoticeUnread, 0);
        showCount(mTvTodoUnread, 0);
        showCount(mTvGroupUnread, 0);
    }

    /**
     * A count above 99 shows as 99+.
     */
    private void showCount(TextView view, int count) {
        if (view == null) {
            return;
        }
        if (count > 0) {
            view.setText(count > 99 ? "99+" : String.valueOf(count));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHomeUser(boolean isOk, UserBean userBean) {
        if (userBean != null) {
            InfoConst.syncHomeUser(userBean);
        }
        showUnread();
    }

    /**
     * true: the unread messages were marked read (MessageFragmentPresenter.clearMessages).
     */
    @Override
    public void showMessageUnreadState(boolean isUnread) {
        UserBean user = InfoConst.getCurrentUser();
        if (isUnread && user != null) {
            user.setNoticeUnRead(0);
            user.setToDoMessageUnRead(0);
            showUnread();
        }
    }

    /**
     * true: nothing is left to show as unread (sent on logout).
     */
    @Override
    public void showMessageReadResult(boolean isOk) {
        if (isOk) {
            hideUnread();
        }
    }

    @Override
    public <M> void onDataUpdated(String action, M data) {
        // "Home": the user logged in, out or was reloaded.
        showUnread();
    }

    @Override
    public void showLoading(String action, boolean show) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (show && getActivity() != null) {
            progressDialog = new LoginProgressDialog(getActivity(), action);
            progressDialog.disableCancel();
            progressDialog.show();
        }
    }

    @Override
    public void showError(String action, int code, String msg) {
        ToastUtils.showShort(InfoConst.getErrorMessage(code, msg));
    }
}
