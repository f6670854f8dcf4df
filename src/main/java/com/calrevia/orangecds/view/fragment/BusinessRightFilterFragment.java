/*
 * Presents a right-side filter dialog with two single-choice tag groups, one for addresses and one
 * for industries, and reports the picks to an ISelectChangeNoticeListener. newInstance fills in
 * the option lists and copies of the prior selections. initView marks the matching option items as
 * checked, and initData builds the tag adapters and restores the checked views. Tag taps rewrite
 * the selection lists through onAddressSelected and onIndustrySelected. Clear empties both lists
 * and reports with flag 0 while staying open; submit reports with flag 1 and dismisses.
 */
package com.calrevia.orangecds.view.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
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
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.presenter.iface.IDialogDismissListener;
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

public class BusinessRightFilterFragment extends BaseDialogFragment implements View.OnClickListener {


    @BindView(R.id.tfl_businessaddress)
    TagFlowLayout mBusinessAddressLayout;
    @BindView(R.id.tfl_businessindustry)
    TagFlowLayout mBusinessIndustryLayout;
    @BindView(R.id.btn_project_filter_clear)
    Button mBtnFilterClear;
    @BindView(R.id.btn_project_filter_submit)
    Button mBtnFilterSubmit;

    /**
     * The option lists are held by reference, not copied. initView sets check flags on their
     * items, so the caller's DicBean objects are changed.
     */
    private List<DicBean> mAddressDatas;
    private List<DicBean> mIndustryDatas;

    /**
     * Hold the current picks. The setters and the select callbacks clear and refill these lists
     * rather than replacing them.
     */
    private List<DicBean> mSelectedAddresses = new ArrayList<>();
    private List<DicBean> mSelectedIndustries = new ArrayList<>();

    private ISelectChangeNoticeListener mSelectChangeListener;
    private IDialogDismissListener mDismissListener;

    /**
     * Builds the dialog with RIGHT gravity and all of its inputs. The two selection arguments must
     * be non-null, because the setters call addAll on them.
     */
    public static BusinessRightFilterFragment newInstance(ISelectChangeNoticeListener listener,
                                                          List<DicBean> addressDatas, List<DicBean> industryDatas,
                                                          List<DicBean> selectedAddresses, List<DicBean> selectedIndustries) {
        BusinessRightFilterFragment fragment = new BusinessRightFilterFragment();
        fragment.setGravity(Gravity.RIGHT);
        fragment.setSelectChangeListener(listener);
        fragment.setAddressDatas(addressDatas);
        fragment.setIndustryDatas(industryDatas);
        fragment.setSelectedAddresses(selectedAddresses);
        fragment.setSelectedIndustries(selectedIndustries);
        return fragment;
    }

    public void setDismissListener(IDialogDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    /**
     * The dismiss listener runs before the base dismissal, on every dismissal path, including the
     * one after submit.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mDismissListener != null) {
            mDismissListener.onDialogDismissed();
        }
        super.onDismiss(dialog);
    }

    public void setSelectChangeListener(ISelectChangeNoticeListener selectChangeListener) {
        mSelectChangeListener = selectChangeListener;
    }

    public void setAddressDatas(List<DicBean> addressDatas) {
        mAddressDatas = addressDatas;
    }

    public void setIndustryDatas(List<DicBean> industryDatas) {
        mIndustryDatas = industryDatas;
    }

    public void setSelectedAddresses(List<DicBean> selectedAddresses) {
        // Copies the caller's list rather than keeping it, so later picks do not alter it. A null
        // argument makes ArrayList.addAll throw NullPointerException.
        mSelectedAddresses.clear();
        mSelectedAddresses.addAll(selectedAddresses);
    }

    public void setSelectedIndustries(List<DicBean> selectedIndustries) {
        mSelectedIndustries.clear();
        mSelectedIndustries.addAll(selectedIndustries);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes the dialog window's own background transparent before the base class builds the
        // view.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads the inherited window field after super.onStart(). The width becomes 300 dp
        // converted to pixels, and the height is left as it was.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.dip2px(getActivity(), 300);

        window.setAttributes(lp);

        window.setWindowAnimations(R.style.RightDialog);      // 添加动画

    }

    @Override
    protected void initView() {
        super.initView();
        // Matches selections to options with List.indexOf, which relies on DicBean.equals. For
        // example, options [A, B, C] with selection [B] give index 1, so B is flagged as checked.
        // A selection that is not found returns -1 and is skipped.
        for (int i = 0; i < mSelectedAddresses.size(); i++) {
            int index = mAddressDatas.indexOf(mSelectedAddresses.get(i));
            if (index >= 0 && mAddressDatas.size() > index) {
                LogUtils.e("SelectAddress = " + mSelectedAddresses.get(i) + "index = " + index);
                if (mAddressDatas.get(index) != null)
                    mAddressDatas.get(index).setCheck(true);
            }
        }
        for (int i = 0; i < mSelectedIndustries.size(); i++) {
            int index = mIndustryDatas.indexOf(mSelectedIndustries.get(i));
            if (index >= 0 && mIndustryDatas.size() > index) {
                LogUtils.e("SelectDatas = " + mSelectedIndustries.get(i) + "index = " + index);
                if (mIndustryDatas.get(index) != null)
                    mIndustryDatas.get(index).setCheck(true);
            }
        }

    }

    /**
     * Click wiring for both buttons comes from the ViewBinding class, which calls this method, not
     * from this fragment registering itself.
     */
    @Override
    @OnClick({R.id.btn_project_filter_clear, R.id.btn_project_filter_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_project_filter_clear:
                // Clear empties both lists and unchecks every tag view one by one. It then
                // notifies with empty lists, an empty third list and flag 0, and the dialog stays
                // open so the user can pick again.
                mSelectedAddresses.clear();
                mSelectedIndustries.clear();
                List<TagView> mAddressViews = mBusinessAddressLayout.getmTagViews();
                if (mAddressViews != null && mAddressViews.size() > 0) {
                    for (int i = 0; i < mAddressViews.size(); i++) {
                        mBusinessAddressLayout.setChildUnChecked(i, mAddressViews.get(i));
                    }
                }
                List<TagView> mIndustyViews = mBusinessIndustryLayout.getmTagViews();
                if (mIndustyViews != null && mIndustyViews.size() > 0) {
                    for (int i = 0; i < mIndustyViews.size(); i++) {
                        mBusinessIndustryLayout.setChildUnChecked(i, mIndustyViews.get(i));
                    }
                }
                // The listener receives the fragment's own list objects, not copies, so later
                // picks in this dialog change what it holds.
                if (mSelectChangeListener != null)
                    mSelectChangeListener.onSelectChangeNotice(mSelectedAddresses, mSelectedIndustries, new ArrayList<>(), 0);
                break;
            case R.id.btn_project_filter_submit:
                // Submit sends the current picks with flag 1 and then dismisses, which also
                // reaches onDismiss and the dismiss listener.
                if (mSelectChangeListener != null)
                    mSelectChangeListener.onSelectChangeNotice(mSelectedAddresses, mSelectedIndustries, new ArrayList<>(), 1);
                dismiss();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // Each tag is a TextView inflated from project_type_filter_item that shows the DicBean
        // name.
        mBusinessAddressLayout.setAdapter(new TagAdapter<DicBean>(mAddressDatas) {
            @Override
            public View getView(FlowLayout parent, int position, DicBean dicBean) {
                TextView mAddressView = (TextView) mInflater.inflate(R.layout.project_type_filter_item,
                        mBusinessAddressLayout, false);
                mAddressView.setText(dicBean.getName());
                return mAddressView;
            }
        });
        // 限制值表示 单选
        mBusinessAddressLayout.setMaxSelectCount(1);
        mBusinessAddressLayout.setOnSelectListener(this::onAddressSelected);

        LogUtils.e("mDatas = =  = " + mIndustryDatas);
        mBusinessIndustryLayout.setAdapter(new TagAdapter<DicBean>(mIndustryDatas) {
            @Override
            public View getView(FlowLayout parent, int position, DicBean dicBean) {
                TextView mIndutyView = (TextView) mInflater.inflate(R.layout.project_type_filter_item,
                        mBusinessIndustryLayout, false);
                mIndutyView.setText(dicBean.getName());
                return mIndutyView;
            }
        });
        // The industry group is limited to one choice as well.
        mBusinessIndustryLayout.setMaxSelectCount(1);
        mBusinessIndustryLayout.setOnSelectListener(this::onIndustrySelected);

        // Restores the prior picks in the views. For example, options [A, B, C] with selection [B]
        // check view 1 and add index 1 to the layout's selected list, so later taps start from
        // that state. Nothing happens when the layout reports no tag views.
        if (mSelectedAddresses != null && mSelectedAddresses.size() > 0) {
            List<TagView> mAddressViews = mBusinessAddressLayout.getmTagViews();
            if (mAddressViews != null && mAddressViews.size() > 0) {
                for (int i = 0; i < mSelectedAddresses.size(); i++) {
                    int index = mAddressDatas.indexOf(mSelectedAddresses.get(i));
                    if (index >= 0 && mAddressViews.size() > index) {
                        mBusinessAddressLayout.setChildChecked(index, mAddressViews.get(index));
                        mBusinessAddressLayout.getSelectedList().add(index);
                    }
                }
            }
        }
        if (mSelectedIndustries != null && mSelectedIndustries.size() > 0) {
            List<TagView> mIndutyViews = mBusinessIndustryLayout.getmTagViews();
            if (mIndutyViews != null && mIndutyViews.size() > 0) {
                for (int i = 0; i < mSelectedIndustries.size(); i++) {
                    int index = mIndustryDatas.indexOf(mSelectedIndustries.get(i));
                    if (index >= 0 && mIndutyViews.size() > index) {
                        mBusinessIndustryLayout.setChildChecked(index, mIndutyViews.get(index));
                        mBusinessIndustryLayout.getSelectedList().add(index);
                    }
                }
            }
        }

    }

    /**
     * Receives the layout's set of selected indexes as a raw Set, cast to Set<Integer>, and
     * rebuilds the list from the options at those indexes. For example, {2} with options [A, B, C]
     * gives [C]. A null or empty set leaves the list empty.
     */
    private void onAddressSelected(Set selectedSet) {
        LogUtils.e("Selected = " + selectedSet);
        if (mSelectedAddresses == null)
            mSelectedAddresses = new ArrayList<>();
        mSelectedAddresses.clear();
        if (selectedSet == null) return;
        for (int addressIndex : (Set<Integer>) selectedSet) {
            mSelectedAddresses.add(mAddressDatas.get(addressIndex));
        }
    }

    /**
     * Performs the same rebuild as onAddressSelected, against the industry options.
     */
    private void onIndustrySelected(Set selectedSet) {
        LogUtils.e("Selected = " + selectedSet);
        if (mSelectedIndustries == null)
            mSelectedIndustries = new ArrayList<>();
        mSelectedIndustries.clear();
        if (selectedSet == null) return;
        for (int addressIndex : (Set<Integer>) selectedSet) {
            mSelectedIndustries.add(mIndustryDatas.get(addressIndex));
        }
    }

    @Override
    protected Presenter[] getPresenters() {
        return new Presenter[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_businessfilter_dialog;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .navigationBarColor(R.color.color_navigation_bar_bg)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the immersion bar state tied to this activity and dialog after the base
        // teardown.
        ImmersionBar.destroy(getActivity(), getDialog());
    }
}
