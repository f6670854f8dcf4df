/*
 * Shows the top-level DicBean entries of a filter menu as check boxes. Each box is labelled with
 * the name and, when the count is positive, the count in parentheses, for example "Area(3)".
 * Toggling a box writes the new state back into the bean. refreshItem rebinds that bean's row so
 * its marker dot follows the change.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.DicBean;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.List;

/**
 * 菜单头部适配器
 *
 */
public class MenuHeadAdapter extends BaseQuickAdapter<DicBean, BaseViewHolder> implements CompoundButton.OnCheckedChangeListener {
    private List<DicBean> dataList;//数据集合
    public MenuHeadAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        dataList=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DicBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, DicBean dicBean) {
        // The tag is set before setChecked, so any callback that setChecked triggers on a recycled
        // box writes to this row's bean, which already holds that value.
        CheckBox checkBox = helper.getView(R.id.cb_left);
        checkBox.setTag(dicBean);
        checkBox.setChecked(dicBean.isCheck());
        if(dicBean.getLeftSumCount() > 0){
            checkBox.setText(StringUtils.nullToEmpty(dicBean.getName())+"("+dicBean.getLeftSumCount()+")");
        }else{
            checkBox.setText(StringUtils.nullToEmpty(dicBean.getName()));
        }
        checkBox.setOnCheckedChangeListener(this);
        // The dot reflects the checked state at bind time only; onCheckedChanged does not touch
        // it.
        View view = helper.getView(R.id.view_point);
        if(checkBox.isChecked()){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DicBean bean = (DicBean)buttonView.getTag();
        bean.setCheck(isChecked);
        buttonView.setTag(bean);
    }
    /**
     * 更新item信息
     */
    public void refreshItem(@NonNull DicBean item) {
        if (dataList != null) {
            // The row is found with indexOf, so finding it depends on DicBean's equality.
            int index = dataList.indexOf(item);
            notifyItemChanged(index);
        }
    }
}
