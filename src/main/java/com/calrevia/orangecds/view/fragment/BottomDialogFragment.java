/*
 * Shows a bottom sheet with a two-level picker: the left list holds parent DicBean entries and the
 * right list shows the children of the selected parent, which the user checks on and off. The
 * constructor runs initSelection to rebuild checkedList and each parent's checked count from the
 * beans' current check flags. initData then sets the title and buttons, seeds bodyList with the
 * first parent's children and calls initMenus to wire both adapters. Check flags are changed on
 * the passed beans in place, so confirming only tells the listener the type, and cancelling does
 * not restore earlier flags.
 */
package com.calrevia.orangecds.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseDialogFragment;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.presenter.iface.IDataChangeNoticeListener;
import com.calrevia.orangecds.view.adapter.MenuBodyAdapter;
import com.calrevia.orangecds.view.adapter.MenuHeadAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:弹出页面
 */
public class BottomDialogFragment extends BaseDialogFragment implements View.OnClickListener {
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
    @BindView(R.id.rv_rightmenu)
    RecyclerView mRvRightMenu;

    /**
     * Every child bean currently checked across all parents; its size enforces the limit of eight
     * checked children in total.
     */
    private List<DicBean> checkedList = new ArrayList<>();

    private List<DicBean> dataList;
    private List<DicBean> bodyList;
    private IDataChangeNoticeListener listener;
    /**
     * Chooses the title in initData (0 or 1), is passed to the body adapter and is sent back to
     * the listener on confirm.
     */
    private int type;
    /**
     * Set only to 0 in the constructor, so the title and button setup in initData always runs.
     */
    private int stage;

    private MenuHeadAdapter headAdapter;
    private MenuBodyAdapter bodyAdapter;
    /**
     * Parent currently highlighted in the left list; the left-list click handler compares it by
     * reference.
     */
    private DicBean selectedItem;
    private int layoutResId;

    public BottomDialogFragment(@LayoutRes int layoutResID, @NonNull List<DicBean> list, int type, IDataChangeNoticeListener listener) {
        //设置在底部
        setGravity(Gravity.BOTTOM);
        this.type = type;
        this.stage = 0;
        this.layoutResId = layoutResID;

        this.dataList = list;
        this.listener = listener;
        // initSelection runs before any view exists because it only resets counts and flags on the
        // beans; an empty list throws IndexOutOfBoundsException here.
        selectedItem = dataList.get(initSelection());
    }

    /**
     * The left text cancels by just dismissing; the right text confirms by telling the listener
     * which type changed, then dismissing.
     */
    @Override
    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left: {
                dismiss();
                break;
            }
            case R.id.tv_right: {
                listener.onDataChanged(type);
                dismiss();
                break;
            }
        }
    }

    /**
     * Counts children whose check flag is set, with a null list counting as 0; for example, three
     * children with two checked gives 2.
     */
    private int countChecked(List<DicBean> list) {
        int count = 0;
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void initData() {
        super.initData();

        if (stage == 0) {
            if (type == 0) {
                mTvTitle.setText(getString(R.string.reg_field_hint));
            } else if (type == 1) {
                mTvTitle.setText(getString(R.string.reg_specialty_hint));
            }
            mTvRight.setText("确定");
            mTvRight.setVisibility(View.VISIBLE);
            mTvLeft.setText("取消");
            mTvLeft.setVisibility(View.VISIBLE);
        }

        // The right list starts with the first parent's children, matching initSelection, which
        // marks index 0 as selected; bodyList stays empty when there are no parents or the first
        // has no children.
        bodyList = new ArrayList<>();
        if (dataList.size() > 0 && dataList.get(0).getChildList() != null
                && dataList.get(0).getChildList().size() > 0) {
            bodyList.addAll(dataList.get(0).getChildList());
        }

        initMenus();
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return layoutResId;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();
    }

    /**
     * 设置宽高
     * */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the sheet full width and half of windowInsets[1] tall after a configuration
        // change; window and windowInsets come from the base dialog fragment.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, windowInsets[1] / 2);
    }


    private void initMenus() {

        mRvLeftMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        headAdapter = new MenuHeadAdapter(R.layout.simple_rv_item, dataList);
        // Selecting a new parent checks it and unchecks every other parent, then redraws the left
        // list and points the body adapter at that parent so the right list shows its children.
        // Tapping the already selected parent just keeps it checked.
        headAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (dataList != null && dataList.size() >= position) {
                    DicBean item = dataList.get(position);
                    if (selectedItem != item) {
                        item.setCheck(true);
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i) != item) {
                                dataList.get(i).setCheck(false);
                            }
                        }
                    } else {
                        selectedItem.setCheck(true);
                    }
                    selectedItem = item;
                    headAdapter.notifyDataSetChanged();
                    bodyAdapter.setParentBean(dataList.get(position));

                }
            }
        });
        mRvLeftMenu.setAdapter(headAdapter);

        mRvRightMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        bodyAdapter = new MenuBodyAdapter(R.layout.simple_rv_item_item, bodyList,
                new MenuBodyAdapter.OnCheckChangeListener() {
                    @Override
                    public void onItemChecked(CheckedTextView view, DicBean dic, int position, DicBean parent) {

                        boolean check = !dic.isCheck();
                        int checkedSize = checkedList.size();
                        dic.setCheck(check);
                        int count = countChecked(parent.getChildList());

                        if (check) {
                            checkedSize = checkedSize + 1;
                            if (count > 8 || checkedSize > 8) {
                                dic.setCheck(false);
                                ToastUtils.showShort(getString(R.string.reg_check_number));
                                return;
                            } else {
                                checkedList.add(dic);
                            }
                        } else {
                            checkedList.remove(dic);
                        }

                        parent.setLeftSumCount(count);
                        view.setChecked(dic.isCheck());
                        view.setTag(dic);
                        headAdapter.refreshItem(parent);
                    }
                }, type, getContext(), dataList.get(0));
        mRvRightMenu.setAdapter(bodyAdapter);

        mRvRightMenu.setLayoutManager(new LinearLayoutManager(getActivity()));


    }

    /**
     * Walks every parent, collecting its checked children into checkedList and storing their
     * number as that parent's left count; only the first parent ends up checked, so a non-empty
     * list always returns 0. For example, parents A (2 of 3 children checked) and B (1 checked)
     * give checkedList size 3, counts 2 and 1, A checked, B unchecked and index 0.
     */
    private int initSelection() {
        int index = 0;
        checkedList.clear();
        boolean init = false;
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setLeftSumCount(0);
            List<DicBean> dicList = dataList.get(i).getChildList();
            int count = 0;
            for (int j = 0; dicList != null && j < dicList.size(); j++) {
                if (dicList.get(j).isCheck()) {
                    checkedList.add(dicList.get(j));
                    count = count + 1;
                }
            }
            if (!init) {
                dataList.get(i).setCheck(true);
                index = i;
                init = true;
            } else {
                dataList.get(i).setCheck(false);
            }
            dataList.get(i).setLeftSumCount(count);

        }
        // Reached only when the list is empty, where get(0) throws IndexOutOfBoundsException.
        if (!init) {
            dataList.get(0).setCheck(true);
        }
        return index;
    }

}
