/*
 * Shows a bottom dialog with the comments under one leave message, loaded in pages of 20, and lets
 * the user write and send a new comment. Loading starts in initView through reloadComments.
 * initData builds the adapter and RecyclerHelper around the comments list. Each page that arrives
 * in showPage is appended to that list and decides whether more pages can load. Sending goes
 * through a BelowInputMessageDialog whose text is mirrored into inputText, and a successful send
 * reloads from page 1. Every dismissal notifies the ICommentListener.
 */
package com.calrevia.orangecds.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseDialogFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.LeaveMessageBean;
import com.calrevia.orangecds.model.MessageCommentBean;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.presenter.ProjectInfoLeavesPresenter;
import com.calrevia.orangecds.presenter.iface.ICommentListener;
import com.calrevia.orangecds.presenter.iface.IProjectLeavesView;
import com.calrevia.orangecds.utils.ClickUtils;
import com.calrevia.orangecds.view.adapter.CommentAdapter;
import com.calrevia.orangecds.view.widget.dialog.BelowInputMessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 项目评论
 */
public class BottomProCommentMoreFragment extends BaseDialogFragment implements View.OnClickListener, IProjectLeavesView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_right)
    ImageButton mIbRight;
    @BindView(R.id.rv_annexs)
    RecyclerView mRvComments;
    @BindView(R.id.ll_open_leavel_message)
    LinearLayoutCompat mLlOpenLeavelMessage;


    private List<MessageCommentBean> comments;
    private com.jeanboy.recyclerviewhelper.RecyclerHelper recyclerHelper;
    private CommentAdapter commentAdapter;
    private BelowInputMessageDialog inputDialog;
    /**
     * Draft text kept between openings of the input dialog; it is cleared only after a successful
     * send.
     */
    private String inputText = "";
    private LeaveMessageBean leaveMessage;
    private ICommentListener listener;

    private int page = 1;
    private int pageSize = 20;
    /**
     * Assumed page count until a showPage call brings a PageableBean.
     */
    private int totalPages = 10;

    private ProjectInfoLeavesPresenter presenter = new ProjectInfoLeavesPresenter(this);

    public BottomProCommentMoreFragment(@Nullable LeaveMessageBean leaveMessage, ICommentListener listener) {
        setGravity(Gravity.BOTTOM);

        this.leaveMessage = leaveMessage;
        this.listener = listener;
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }

    @Override
    protected void initView() {
        super.initView();

        // With no message there is nothing to load, so the dialog closes at once, and that
        // dismissal still notifies the listener.
        if (this.leaveMessage == null) {
            dismissDialog();
            return;
        }

        reloadComments();
    }

    private void reloadComments() {

        // The helper is built in initData; when it does not exist yet, the loading state is
        // skipped.
        if (recyclerHelper != null) {
            recyclerHelper.showLoading();
        }

        page = 1;

        if (comments == null) {
            comments = new ArrayList<>();
        }
        // Clears in place, keeping the same list object that initData hands to the adapter.
        comments.clear();

        presenter.loadMessageComments(this.leaveMessage.getId(),
                page,
                pageSize,
                BottomProCommentMoreFragment.class.getSimpleName() + "Search");
    }

    private void loadMoreComments() {

        // page is advanced before the request, so after page 1 the call asks for page 2.
        page++;

        presenter.loadMessageComments(this.leaveMessage.getId(),
                page,
                pageSize,
                BottomProCommentMoreFragment.class.getSimpleName() + "Search");
    }

    @Override
    protected void initData() {
        super.initData();

        if (this.leaveMessage == null) {
            return;
        }

        // The title inserts the message's discussion count into the string resource's format.
        mTvTitle.setText(String.format(getString(R.string.projectdetails_comment_alert_title), "" + leaveMessage.getDiscussCount()));
        mIbRight.setVisibility(View.VISIBLE);
        mIbRight.setImageResource(R.mipmap.details_close);

        if (comments == null) {
            comments = new ArrayList<>();
        }

        comments.clear();

        commentAdapter = new CommentAdapter(comments, getContext(), this.leaveMessage, this::onClick, true);
        recyclerHelper = new com.jeanboy.recyclerviewhelper.RecyclerHelper(mRvComments, commentAdapter);

        recyclerHelper.setEmptyLayout(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryLayout(R.layout.simple_rv_retry);
        recyclerHelper.setErrorLayout(R.layout.simple_rv_error);

        recyclerHelper.setup();

        recyclerHelper.setRetryListener(() -> onRefresh());
        recyclerHelper.setLoadMoreListener(() -> onLoadMore());
    }

    private void onRefresh() {

        // A retry within the fast-click window is ignored.
        if (!ClickUtils.isFastClick()) {
            reloadComments();
        }
    }

    private void onLoadMore() {

        // With totalPages 3 and page 3, no request is sent and load-more is switched off.
        if (page >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadMoreComments();
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .autoDarkModeEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_dialog;
    }

    @Override
    @OnClick({R.id.ib_right, R.id.ll_open_leavel_message})
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {

            case R.id.ib_right:
                dismissDialog();
                break;
            case R.id.ll_open_leavel_message:
                // Any older input dialog is closed first so only one stays open; the new one
                // starts from the saved draft.
                if (inputDialog != null) {
                    inputDialog.dismiss();
                    inputDialog = null;
                }

                // Each keystroke copies the text into inputText, and the send action calls
                // sendComment, which posts whatever inputText holds.
                inputDialog = new BelowInputMessageDialog(2, getContext(), inputText,
                        new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        inputText = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                }, view -> sendComment(view));

                inputDialog.show();
                break;

        }
    }

    private void sendComment(View v) {
        // Repeated taps are dropped by the fast-click check, and the request carries a Level tag
        // rather than the Search tag used for page loads.
        if (!ClickUtils.isFastClick()) {

            presenter.sendDiscuss(inputText,
                    leaveMessage.getId(),
                    BottomProCommentMoreFragment.class.getSimpleName() + "Level");
        }
    }

    @Override
    public void setProjectLeavesLoading(boolean loading) {

    }

    @Override
    public void showProjectLeaves(boolean requestSuccess, List<MessageCommentBean> messageCommentBeans) {

    }

    @Override
    public <M> void onDataUpdated(String apiName, M data) {

    }

    @Override
    public void showError(String apiName, int errorCode, String desc) {
        ToastUtils.showShort(InfoConst.getErrorMessage(errorCode, desc));
    }

    @Override
    public void showLoading(String apiName, boolean reasonArg) {

    }

    @Override
    public void setProjectLeavesRefreshing(boolean requestSuccess) {
        // On success the list restarts at page 1, the draft is cleared and the input dialog
        // closes; on failure both are kept so the user can send again.
        if (requestSuccess) {
            reloadComments();

            ToastUtils.showShort("发表评论成功！");

            inputText = "";
            if (inputDialog != null) {
                inputDialog.dismiss();
            }
            inputDialog = null;
        } else {
            ToastUtils.showShort("发表评论失败！");
        }
    }

    @Override
    public void showPage(List list, PageableBean pb) {

        // A null list counts as zero items.
        int currPageNum = (list == null) ? 0 : list.size();

        if (list != null) {
            comments.addAll(list);
        }

        // totalPages keeps its last value when no PageableBean comes with the page.
        totalPages = (pb != null) ? pb.getTotalPages() : totalPages;

        //页和列表数据为空
        if (currPageNum == 0 && comments.size() == 0) {
            // Nothing on this page and nothing loaded before, so load-more is switched off through
            // the two-argument form.
            recyclerHelper.setLoadMoreEnabled(false, false);
        } else if (currPageNum < pageSize) {// 不足一页的数据，没有更多数据
            // A short page, for example 7 items against pageSize 20, is treated as the last one.
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            // Only a full page of 20 leaves load-more on.
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void showEmpty() {
        // An empty result shows the helper's error layout.
        recyclerHelper.showError();
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();

        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        inputDialog = null;

        // Called on every dismissal, whether or not a comment was sent.
        if (listener != null) {
            listener.onCommentSubmitted();
        }
    }


}
