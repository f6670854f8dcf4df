/*
 * Shows a bottom dialog listing cloud files as checkable rows under a title with cancel and
 * confirm buttons, and collects the rows the user checks. The constructor seeds the selection from
 * rows that are already checked and have origin 2. initData fills the header and builds the list.
 * Each toggle reported by the adapter updates both the row's flag and selectedFiles. Confirm hands
 * selectedFiles and requestType to the notice listener and then closes; cancel only closes.
 */
package com.calrevia.orangecds.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseDialogFragment;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.presenter.iface.IPickFileNoticeListener;
import com.calrevia.orangecds.view.adapter.PickFileCloudAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题和底部确认取消的列表dialog
 */
public class BottomPickCloudFileDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rv_leftmenu)
    RecyclerView mRvLeftMenu;


    /**
     * Returned to the listener unchanged on confirm, alongside the selection.
     */
    private int requestType;
    //已经有的数据
    private List<FileInfoBean> fileList;
    //本次选择的数据
    private List<FileInfoBean> selectedFiles = new ArrayList<>();
    private IPickFileNoticeListener noticeListener;
    private PickFileCloudAdapter fileAdapter;
    /**
     * Upper bound on selectedFiles.size(); the constructor raises it by one for each pre-checked
     * file.
     */
    private int maxSelectCount = 9;

    public BottomPickCloudFileDialogFragment(@NonNull List<FileInfoBean> fileList,
                                             int requestType,
                                             IPickFileNoticeListener listener,
                                             int maxSelectCount) {

        setGravity(Gravity.BOTTOM);
        this.requestType = requestType;
        this.fileList = fileList;
        this.noticeListener = listener;
        this.maxSelectCount = maxSelectCount;


        if (this.fileList != null) {
            for (int i = 0; i < fileList.size(); i++) {
                // Only rows with origin 2 that are already checked count as earlier picks, and
                // each one adds one to the cap, so the number of new picks stays at the caller's
                // limit. Example: a limit of 9 with 2 such rows gives selectedFiles size 2 and a
                // cap of 11, which leaves room for 9 more.
                if (fileList.get(i).getOrigin() == 2) {
                    if (fileList.get(i).isCheck()) {
                        selectedFiles.add(fileList.get(i));
                        this.maxSelectCount++;
                    }
                }
            }
        }

    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    @Override
    protected void initData() {
        super.initData();

        mTvTitle.setText("云端文件");
        mTvRight.setText("确定");
        mTvRight.setVisibility(View.VISIBLE);

        mTvLeft.setText("取消");
        mTvLeft.setVisibility(View.VISIBLE);

        // Ensures the adapter gets a list even when the constructor received null.
        if (fileList == null) {
            fileList = new ArrayList<>();
        }

        initRecyclerView();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .fullScreen(false)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloudfile_dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies full width and a height of windowInsets[1] / 2 after a configuration change.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, windowInsets[1] / 2);
    }

    private void initRecyclerView() {

        mRvLeftMenu.setLayoutManager(new LinearLayoutManager(getActivity()));

        fileAdapter = new PickFileCloudAdapter(fileList, new PickFileCloudAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(CheckedTextView checkedTextView, FileInfoBean fileInfoBean) {

                // The flag still holds the state from before this tap, so an unchecked row means
                // the user is selecting it.
                if (!fileInfoBean.isCheck()) {
                    // At the cap the row stays unchecked and the method returns before touching
                    // the view.
                    if (selectedFiles.size() >= maxSelectCount) {
                        fileInfoBean.setCheck(false);
                        ToastUtils.showShort("最多选择9个文件");
                        return;
                    } else {
                        fileInfoBean.setCheck(true);
                        selectedFiles.add(fileInfoBean);
                    }
                } else {
                    fileInfoBean.setCheck(false);
                    // Removes the same bean object, including a pre-checked one, which frees a
                    // slot under the cap.
                    selectedFiles.remove(fileInfoBean);
                }

                // Brings the checkbox in line with the bean's new flag and stores the bean as the
                // view's tag.
                checkedTextView.setChecked(fileInfoBean.isCheck());
                checkedTextView.setTag(fileInfoBean);
            }
        }, getContext());

        mRvLeftMenu.setAdapter(fileAdapter);
    }

    @Override
    @OnClick({R.id.tv_right, R.id.tv_left})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_left:
                dismissDialog();
                break;
            case R.id.tv_right:

                // Passes the selectedFiles field itself. The tv_left branch only closes, so the
                // listener hears nothing on cancel.
                this.noticeListener.onDataChangeNotice(selectedFiles, this.requestType);
                dismissDialog();
                break;
        }
    }
}
