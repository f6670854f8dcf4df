/*
 * Lists the members who signed up for one project order, page by page, and lets the viewer toggle
 * whether each member's sign-up is hidden. The project info comes in as an intent extra and is
 * read in initView. initData builds the adapter and RecyclerHelper around the shared signUpMembers
 * list, and initListener starts the first load through reloadSignUps. The presenter answers
 * through showPage, which appends rows and turns load-more on or off. For the hide toggle, the
 * flag is flipped first, sent through the presenter, and then confirmed or flipped back in
 * showProjectMembers.
 */
package com.calrevia.orangecds.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerHelper;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseActivity;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.PageableBean;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.model.ProjectInfosBean;
import com.calrevia.orangecds.model.ProjectMembersBean;
import com.calrevia.orangecds.presenter.ProjectJointListPresenter;
import com.calrevia.orangecds.presenter.iface.IProjectJointView;
import com.calrevia.orangecds.utils.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.view.adapter.ProjectMembersAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ProjectDetailsSignUpActivity extends BaseActivity implements IProjectJointView {
    /**
     * Built with this activity as its view, so every response comes back through the
     * IProjectJointView callbacks below. getPresenters hands it to the base class.
     */
    ProjectJointListPresenter presenter = new ProjectJointListPresenter(this);

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_signups)
    RecyclerView mRvSignUps;

    private RecyclerHelper recyclerHelper;
    private ProjectInfosBean projectInfo;
    private List<ProjectMembersBean> signUpMembers;
    private ProjectMembersAdapter membersAdapter;

    /**
     * The 1-based page last requested. reloadSignUps resets it to 1 and loadNextPage advances it.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Starts at 10 and keeps that value until a response carries a PageableBean. Without one,
     * load-more stops once pageNo reaches 10.
     */
    private int totalPages = 10;

    /**
     * Passes the project under the key "ProjectInfosBean", which initView reads back, and opens
     * the screen for a result with reqCode.
     */
    public static void start(@Nullable BaseActivity activity, @Nullable ProjectInfosBean orderInfo, int reqCode) {
        Intent intent = new Intent(activity, ProjectDetailsSignUpActivity.class);
        intent.putExtra("ProjectInfosBean", orderInfo);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Builds a minimal ProjectInfosBean holding only the manager flag, the order id and the
     * manager id as pmid. It is started without a result code.
     */
    public static void startAsManager(@Nullable BaseActivity activity, @Nullable ProjectBean managerOrderInfo) {
        Intent intent = new Intent(activity, ProjectDetailsSignUpActivity.class);
        ProjectInfosBean orderInfo = new ProjectInfosBean();
        orderInfo.setManager(true);
        orderInfo.setOrderId(managerOrderInfo.getOrderId());
        orderInfo.setPmid(managerOrderInfo.getManagerId());
        intent.putExtra("ProjectInfosBean", orderInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        // If the extra is absent, projectInfo stays null and initData closes the screen.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProjectInfosBean")) {
            this.projectInfo = (ProjectInfosBean) getIntent().getExtras().getSerializable("ProjectInfosBean");
        }

    }

    @Override
    protected void initData() {
        if (projectInfo == null) {
            // The return keeps the view setup below from running with no project to load.
            finish();
            return;
        }

        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setImageResource(R.mipmap.ic_back);
        mTvTitle.setText(getString(R.string.projectdetails_signups_title));

        if (signUpMembers == null) {
            signUpMembers = new ArrayList<>();
        }
        // The list object is reused rather than replaced, because the adapter and RecyclerHelper
        // keep this same reference.
        signUpMembers.clear();

        // Passes onWidgetClick to the adapter, so item widgets such as iv_hide_mode reach the same
        // switch as the back button.
        membersAdapter = new ProjectMembersAdapter(projectInfo, signUpMembers, this, this::onWidgetClick);

        recyclerHelper = new RecyclerHelper(mRvSignUps, membersAdapter);
        recyclerHelper.setEmptyLayout(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryLayout(R.layout.simple_rv_retry);
        recyclerHelper.setErrorLayout(R.layout.simple_rv_error);
        // Called after the empty, retry and error layouts are set.
        recyclerHelper.setup();

        recyclerHelper.setRetryListener(new com.jeanboy.recyclerviewhelper.listener.RetryListener() {
            @Override
            public void retry() {
                // Ignores rapid repeated taps, so one retry does not send several reloads.
                if (!ClickUtils.isFastClick()) {
                    reloadSignUps();
                }
            }
        });

        recyclerHelper.setLoadMoreListener(() -> loadMoreOrStop());
    }

    private void loadMoreOrStop() {
        // Example: with totalPages 3 and pageNo 3, load-more is disabled. With pageNo 2,
        // loadNextPage requests page 3.
        if (pageNo >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    @Override
    protected void initListener() {
        if (projectInfo == null) {
            finish(); //异常数据，直接退出Activity
        } else {
            reloadSignUps();
        }
    }

    @Override
    @OnClick({R.id.ib_left})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.iv_hide_mode:
                ProjectMembersBean memberInfo = (ProjectMembersBean) view.getTag();
                // The toggle needs a logged-in user and a member object stored as the tapped
                // view's tag.
                if (InfoConst.getCurrentUser() == null || memberInfo == null) {
                    return;
                }
                // Flips the member's flag in place before the request, between 1 and 2 (1 becomes
                // 2). If the request fails, showProjectMembers flips it back.
                memberInfo.setIsNoHide(memberInfo.getIsNoHide() == 1 ? 2 : 1);
                presenter.loadJointDetail(memberInfo.getId(), memberInfo);
                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.Presenter[] getPresenters() {
        return new com.r.mvp.cn.presenter.Presenter[]{presenter};
    }

    @Override
    public <M> void onDataUpdated(String apiName, M data) {

    }

    @Override
    public void showError(String apiName, int errcode, String errmsg) {
        ToastUtils.showShort(InfoConst.getErrorMessage(errcode, errmsg));
    }

    @Override
    public void showLoading(String message, boolean isShow) {

    }

    @Override
    public void showPage(List data, PageableBean pageable) {
        // A null page counts as size 0, so it also turns load-more off.
        int dataSize = data == null ? 0 : data.size();

        if (data != null) {
            signUpMembers.addAll(data);
        }

        // If the response has no pageable, the earlier total is kept.
        totalPages = pageable != null ? pageable.getTotalPages() : totalPages;

        // A page shorter than pageSize is taken as the last one. Example with pageSize 20: 15 rows
        // disable load-more, 20 rows enable it. loadMoreOrStop then still checks totalPages.
        if (dataSize < pageSize) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void showEmpty() {
        // An empty response shows the helper's error layout.
        recyclerHelper.showError();
    }

    @Override
    public void showProjectMembers(boolean isOk, ProjectMembersBean memberInfo) {
        if (isOk) {
            if (memberInfo != null) {
                // The toasts treat 2 as hidden from others and any other value as public.
                if (memberInfo.getIsNoHide() == 2) {
                    ToastUtils.showShort("已对外隐藏报名信息");
                } else {
                    ToastUtils.showShort("已对外公开报名信息");
                }

                LogUtils.e("Select = " + memberInfo.getIsNoHide());
                // indexOf matches by equals. If no element matches, the list and the row are left
                // as they are.
                int indexOf = signUpMembers.indexOf(memberInfo);
                if (indexOf >= 0) {
                    signUpMembers.set(indexOf, memberInfo);
                    recyclerHelper.notifyItemChanged(indexOf);
                }
            }
        } else {
            if (memberInfo != null) {
                // Reverses the flip made in onWidgetClick, for example 2 back to 1, so the local
                // value matches the server's state.
                memberInfo.setIsNoHide(memberInfo.getIsNoHide() == 1 ? 2 : 1);
            }
            ToastUtils.showShort("操作失败");
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_signups;
    }

    private void reloadSignUps() {
        // Guarded because recyclerHelper exists only once initData has got past its null check.
        if (recyclerHelper != null) {
            recyclerHelper.showLoading();
        }

        if (signUpMembers == null) {
            signUpMembers = new ArrayList<>();
        }
        signUpMembers.clear();

        // Resetting to page 1 before the request makes the next loadNextPage ask for page 2.
        pageNo = 1;

        presenter.loadJointMembers(projectInfo.getOrderId(), pageNo, pageSize, simpleName);
    }

    private void loadNextPage() {
        // The counter is incremented before the request, so pageNo always holds the page last
        // asked for.
        pageNo++;
        presenter.loadJointMembers(projectInfo.getOrderId(), pageNo, pageSize, simpleName);
    }
}
