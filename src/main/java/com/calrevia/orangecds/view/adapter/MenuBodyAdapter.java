/*
 * Lists the child entries of a selected DicBean as checkable rows in a filter menu. setParentBean
 * swaps the rows for another parent's children. A tap on a row is handed to the
 * OnCheckChangeListener together with the filter type and the current parent, so the caller
 * decides what checking means.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.List;


/**
 * 菜单内容适配器
 *
 */
public class MenuBodyAdapter extends BaseQuickAdapter<DicBean, BaseViewHolder> implements View.OnClickListener {
    private List<DicBean> dataList;//数据集合
    private OnCheckChangeListener listener;
    private int selectType;//筛选类型
    private DicBean selectedBean;
    private Context context;

    public MenuBodyAdapter(@LayoutRes int layoutResId, @Nullable List<DicBean> data, @org.jetbrains.annotations.Nullable OnCheckChangeListener listener,int selectType,Context context,DicBean selectedBean) {
        super(layoutResId, data);
        this.context=context;
        this.selectedBean=selectedBean;
        // Taken after super, so it is the list the adapter renders; setParentBean edits it in
        // place.
        this.dataList=getData();
        this.listener=listener;
        this.selectType=selectType;
    }
    @Override
    protected void convert(BaseViewHolder helper, DicBean item) {
        bindItem(helper, item);
    }

    /**
     * 设置对应的上级数据
     */
    public void setParentBean(DicBean bean) {
        // A null parent is ignored, and a parent without children leaves the menu empty.
        if (bean != null) {
            selectedBean = bean;
            dataList.clear();
            if(bean.getChildList() != null) dataList.addAll(bean.getChildList());
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        CheckedTextView ctv = (CheckedTextView) v;
        DicBean item = (DicBean) ctv.getTag();
        // With no listener, taps do nothing. The check state is only shown from the bean and is
        // never toggled here.
        if (listener != null) listener.onItemChecked((CheckedTextView)v,item,selectType,selectedBean);
    }

    protected void bindItem(BaseViewHolder helper, DicBean dicBean) {

        CheckedTextView rightOptionView = helper.getView(R.id.cbtv_right);
        // The check-mark drawable and checked state are set from the bean on every bind, so a
        // recycled row never keeps another item's state.
        rightOptionView.setCheckMarkDrawable(ContextCompat.getDrawable(context, R.drawable.selector_fragment_alert_right_item_drawable));
        rightOptionView.setChecked(dicBean.isCheck());
        rightOptionView.setTag(dicBean);
        rightOptionView.setText(StringUtils.nullToEmpty(dicBean.getName()));

        rightOptionView.setOnClickListener(this::onClick);
    }
    public interface OnCheckChangeListener{
        void onItemChecked(CheckedTextView view, DicBean bean,int tyPe,DicBean selectedPBean);
    }
}
