/*
 * Shows a right-anchored filter dialog with three tag groups (budget, address, category) and
 * reports the chosen DicBean items to an ISelectChangeNoticeListener. newInstance copies the
 * caller's current selections into three lists. initView marks matching source items checked, and
 * initData builds the adapters, installs handlers that keep the lists in step with taps, then
 * re-checks the matching tag views. The clear button empties the lists and tag states and notifies
 * with code 0 while leaving the dialog open; the submit button notifies with code 1 and dismisses.
 * The three selection lists are the state shared by every handler and both buttons.
 */
package com.calrevia.orangecds.view.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.Presenter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.base.BaseDialogFragment;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.presenter.HomePresenter;
import com.calrevia.orangecds.presenter.iface.ISelectChangeNoticeListener;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.orangecds.view.widget.flowlayout.FlowLayout;
import com.calrevia.orangecds.view.widget.flowlayout.TagAdapter;
import com.calrevia.orangecds.view.widget.flowlayout.TagFlowLayout;
import com.calrevia.orangecds.view.widget.flowlayout.TagView;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 项目右侧过滤
 */
public class RightFilterFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Receives the three selection lists plus a code on clear or submit; when null, both buttons
     * still update local state but nobody is notified.
     */
    private ISelectChangeNoticeListener selectChangeListener;

    @BindView(R.id.tfl_project_budget)
    TagFlowLayout mProBudgetLayout;

    @BindView(R.id.tfl_project_address)
    TagFlowLayout mAddressFlowLayout;

    @BindView(R.id.tfl_project_category)
    TagFlowLayout mCategoryFlowLayout;

    @BindView(R.id.btn_project_filter_clear)
    Button mBtnFilterClear;

    @BindView(R.id.btn_project_filter_submit)
    Button mBtnFilterSubmit;

    /**
     * Source items for the budget and address groups, assigned in initView from InfoConst; their
     * order defines the tag positions used by the listeners and by the indexOf lookups.
     */
    private List<DicBean> budgetItems;
    private List<DicBean> addressItems;

    /**
     * 过滤项
     */
    private List<DicBean> selectedBudgets = new ArrayList<>();
    /**
     * Each selection list is created once and refilled in place by the setters, so the caller's
     * lists are copied rather than kept, while the listener is handed these same instances.
     */
    private List<DicBean> selectedAddresses = new ArrayList<>();
    private List<DicBean> selectedCategories = new ArrayList<>();

    /**
     * Categories are built locally in initView, so each fragment instance has its own category
     * list.
     */
    private List<DicBean> categoryItems = new ArrayList<>();


    /**
     * Anchors the dialog to the right and seeds the selections; because the setters copy, later
     * changes to the argument lists do not reach the dialog, and a null list makes addAll throw.
     */
    public static RightFilterFragment newInstance(ISelectChangeNoticeListener selectChangeNoticeListener, List<DicBean> selectedBudgets, List<DicBean> selectedAddresses, List<DicBean> selectedCategories) {
        RightFilterFragment rightFilterFragment = new RightFilterFragment();
        rightFilterFragment.setGravity(Gravity.RIGHT);
        rightFilterFragment.setSelectChangeListener(selectChangeNoticeListener);
        rightFilterFragment.setSelectedAddresses(selectedAddresses);
        rightFilterFragment.setSelectedBudgets(selectedBudgets);
        rightFilterFragment.setSelectedCategories(selectedCategories);
        return rightFilterFragment;
    }

    public void setSelectChangeListener(ISelectChangeNoticeListener selectChangeListener) {
        this.selectChangeListener = selectChangeListener;
    }

    /**
     * Clearing before adding means a second call replaces the selection instead of appending to
     * it.
     */
    public void setSelectedAddresses(List<DicBean> selectedAddresses) {
        this.selectedAddresses.clear();
        this.selectedAddresses.addAll(selectedAddresses);
    }

    public void setSelectedBudgets(List<DicBean> selectedBudgets) {
        this.selectedBudgets.clear();
        this.selectedBudgets.addAll(selectedBudgets);
    }

    public void setSelectedCategories(List<DicBean> selectedCategories){
        this.selectedCategories.clear();
        this.selectedCategories.addAll(selectedCategories);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter_dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background stops the default dialog background from showing behind
        // the layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets a fixed panel width of 300 dp, converted to pixels by DensityUtil.dip2px, and
        // applies the RightDialog animation style.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(getActivity(), 300);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.RightDialog);
    }

    @Override
    protected void initView() {
        super.initView();
        // The checked flags set further down are written onto the DicBean objects returned here.
        budgetItems = InfoConst.getProjectTypeList();

        addressItems = InfoConst.getTechList();

        // Five fixed category entries: the first has an empty code and the others codes 1 to 4,
        // and their list order is the tag position used by the category handlers.
        DicBean dic1 = new DicBean("\u5168\u90e8", "");
        DicBean dic2 = new DicBean("\u81ea\u7531\u4ea4\u6613", "1");
        DicBean dic3 = new DicBean("\u534f\u540c\u7814\u53d1", "2");
        DicBean dic4 = new DicBean("\u60ac\u8d4f\u9879\u76ee", "3");
        DicBean dic5 = new DicBean("\u653f\u4f01\u5408\u4f5c", "4");

        categoryItems.add(dic1);
        categoryItems.add(dic2);
        categoryItems.add(dic3);
        categoryItems.add(dic4);
        categoryItems.add(dic5);

        // Address pre-checking runs only when InfoConst already holds the tech list; otherwise a
        // HomePresenter bound to this fragment is asked to load dictionaries and no address item
        // is pre-checked here.
        if (InfoConst.hasTechList()) {
            //设置已选数据
            for (int i = 0; i < selectedAddresses.size(); i++) {
                // indexOf relies on DicBean equality, so a saved selection matches only if it
                // equals an entry in the current list; a miss returns -1, which the pos >= 0 test
                // skips.
                int pos = addressItems.indexOf(selectedAddresses.get(i));
                if (pos >= 0 && addressItems.size() > pos && addressItems.get(pos) != null) {
                    addressItems.get(pos).setCheck(true);
                }
            }
        } else {
            new HomePresenter(this).loadDictionaries();
        }

        //设置已选数据
        for (int i = 0; i < selectedBudgets.size(); i++) {
            // Same matching for budgets, done on every open regardless of the tech list check.
            int pos = budgetItems.indexOf(selectedBudgets.get(i));
            if (pos >= 0 && budgetItems.size() > pos && budgetItems.get(pos) != null) {
                budgetItems.get(pos).setCheck(true);
            }
        }

        //设置已选数据
        for (int i = 0; i < selectedCategories.size(); i++) {
            int pos = categoryItems.indexOf(selectedCategories.get(i));
            if (pos >= 0 && categoryItems.size() > pos && categoryItems.get(pos) != null) {
                categoryItems.get(pos).setCheck(true);
            }
        }
    }


    @Override
    @OnClick({R.id.btn_project_filter_clear, R.id.btn_project_filter_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_project_filter_clear://清空重置
                // Emptying the lists alone would leave tags drawn as checked and their positions
                // in each layout's selected set, so every tag view is unchecked and
                // getSelectedList is cleared to match.
                selectedBudgets.clear();
                selectedAddresses.clear();
                selectedCategories.clear();
                List<TagView> proBudTagViews = mProBudgetLayout.getmTagViews();
                if(proBudTagViews != null && proBudTagViews.size() > 0){
                    for (int i = 0; i < proBudTagViews.size(); i++) {
                        mProBudgetLayout.setChildUnChecked(i, proBudTagViews.get(i));
                    }
                    mProBudgetLayout.getSelectedList().clear();
                }

                List<TagView> addressTagViews =  mAddressFlowLayout.getmTagViews();
                if(addressTagViews != null && addressTagViews.size() > 0){
                    for (int i = 0; i < addressTagViews.size(); i++) {
                        mAddressFlowLayout.setChildUnChecked(i, addressTagViews.get(i));
                    }
                    mAddressFlowLayout.getSelectedList().clear();
                }

                List<TagView> categoryTagViews =  mCategoryFlowLayout.getmTagViews();
                if(categoryTagViews != null && categoryTagViews.size() > 0){
                    for (int i = 0; i < categoryTagViews.size(); i++) {
                        mCategoryFlowLayout.setChildUnChecked(i, categoryTagViews.get(i));
                    }
                    mCategoryFlowLayout.getSelectedList().clear();
                }
                if (selectChangeListener != null) {
                    // Code 0 marks a reset: the listener gets the now-empty lists and the dialog
                    // stays open for a new choice.
                    selectChangeListener.onSelectChangeNotice(selectedBudgets, selectedAddresses, selectedCategories,0);
                }
                break;
            case R.id.btn_project_filter_submit://点击确定
                if (selectChangeListener != null) {
                    // Code 1 marks a confirmed selection; the listener runs before the dialog is
                    // dismissed.
                    selectChangeListener.onSelectChangeNotice(selectedBudgets, selectedAddresses, selectedCategories, 1);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // Each adapter inflates project_type_filter_item as a TextView showing the item name, so
        // an adapter position equals the index in its backing list.
        mProBudgetLayout.setAdapter(new TagAdapter<DicBean>(budgetItems) {
            @Override
            public View getView(FlowLayout parent, int position, DicBean dicBean) {
                TextView tvFlow = (TextView) mInflater.inflate(R.layout.project_type_filter_item, mProBudgetLayout, false);
                tvFlow.setText(dicBean.getName());
                return tvFlow;
            }
        });

        //默认单选
        mProBudgetLayout.setMaxSelectCount(1);
        // Budget choice is single-select, and onSelected receives the whole set of selected
        // positions, so the list is rebuilt each time; picking position 2 yields just
        // budgetItems.get(2), and an empty set leaves it empty.
        mProBudgetLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                LogUtils.e("Selected = " + selectPosSet);
                if (selectedBudgets == null) {
                    selectedBudgets = new ArrayList<>();
                }
                selectedBudgets.clear();
                if (selectPosSet != null) {
                    for (int pos : selectPosSet) {
                        selectedBudgets.add(budgetItems.get(pos));
                    }
                }
            }
        });

        mAddressFlowLayout.setAdapter(new TagAdapter<DicBean>(addressItems) {
            @Override
            public View getView(FlowLayout parent, int position, DicBean dicBean) {
                TextView tvFlow = (TextView) mInflater.inflate(R.layout.project_type_filter_item, mAddressFlowLayout, false);
                tvFlow.setText(dicBean.getName());
                return tvFlow;
            }
        });

        // Addresses have no max count and use a click listener that toggles membership by DicBean
        // equality: the first tap on an item adds it, the next tap removes it.
        mAddressFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                LogUtils.e("Tag Click = " + position + " " + selectedAddresses);
                DicBean dicBean = addressItems.get(position);
                if (selectedAddresses == null) {
                    selectedAddresses = new ArrayList<>();
                }
                if (selectedAddresses.contains(dicBean)) {
                    selectedAddresses.remove(dicBean);
                } else {
                    selectedAddresses.add(dicBean);
                }
                return false;
            }
        });

        mCategoryFlowLayout.setAdapter(new TagAdapter<DicBean>(categoryItems) {
            @Override
            public View getView(FlowLayout parent, int position, DicBean dicBean) {
                TextView tvFlow = (TextView) mInflater.inflate(R.layout.project_type_filter_item, mCategoryFlowLayout, false);
                tvFlow.setText(dicBean.getName());
                return tvFlow;
            }
        });

        //默认单选
        mCategoryFlowLayout.setMaxSelectCount(1);
        // Categories follow the budget pattern: single-select, with the list rebuilt from the full
        // position set.
        mCategoryFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                LogUtils.e("Selected = " + selectPosSet);
                if (selectedCategories == null) {
                    selectedCategories = new ArrayList<>();
                }
                selectedCategories.clear();
                if (selectPosSet != null) {
                    for (int pos : selectPosSet) {
                        selectedCategories.add(categoryItems.get(pos));
                    }
                }
            }
        });

        //显示已选中项
        if (selectedBudgets != null && selectedBudgets.size() > 0) {
            // Restores the visual state: each preselected item is found by indexOf, its tag view
            // is checked and its position added to the layout's selected set, so the layout agrees
            // with selectedBudgets before any tap.
            List<TagView> tagViewList = mProBudgetLayout.getmTagViews();
            if (tagViewList != null && tagViewList.size() > 0) {
                for (int i = 0; i < selectedBudgets.size(); i++) {
                    int pos = budgetItems.indexOf(selectedBudgets.get(i));
                    if (pos >= 0 && tagViewList.size() > pos) {
                        mProBudgetLayout.setChildChecked(pos, tagViewList.get(pos));
                        mProBudgetLayout.getSelectedList().add(pos);
                    }
                }
            }
        }

        //显示已选中项
        if (selectedAddresses != null && selectedAddresses.size() > 0) {
            // Same restoration for addresses; if the tag view list is empty or null here, nothing
            // is restored.
            List<TagView> tagViewList = mAddressFlowLayout.getmTagViews();
            if (tagViewList != null && tagViewList.size() > 0) {
                for (int i = 0; i < selectedAddresses.size(); i++) {
                    int pos = addressItems.indexOf(selectedAddresses.get(i));
                    if (pos >= 0 && tagViewList.size() > pos) {
                        mAddressFlowLayout.setChildChecked(pos, tagViewList.get(pos));
                        mAddressFlowLayout.getSelectedList().add(pos);
                    }
                }
            }
        }

        //显示已选中项
        if (selectedCategories != null && selectedCategories.size() > 0) {
            // Same restoration for categories, using the locally built categoryItems positions.
            List<TagView> tagViewList = mCategoryFlowLayout.getmTagViews();
            if (tagViewList != null && tagViewList.size() > 0) {
                for (int i = 0; i < selectedCategories.size(); i++) {
                    int pos = categoryItems.indexOf(selectedCategories.get(i));
                    if (pos >= 0 && tagViewList.size() > pos) {
                        mCategoryFlowLayout.setChildChecked(pos, tagViewList.get(pos));
                        mCategoryFlowLayout.getSelectedList().add(pos);
                    }
                }
            }
        }
    }

    @Override
    public void initImmersionBar() {
        // Styles the bars with keyboard handling, the app's navigation bar colour, automatic
        // dark-mode icons and a non-fullscreen layout.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected Presenter[] getPresenters() {
        // Returns no presenters; the HomePresenter in initView is created directly instead of
        // being returned here.
        return new Presenter[0];
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state tied to this activity and dialog, pairing with
        // initImmersionBar.
        ImmersionBar.destroy(getActivity(), getDialog());
    }
}
