/*
 * Lists cloud files as checkable rows. Each row's CheckedTextView shows the file name, a type icon
 * and the bean's check state, and is tagged with its bean. The adapter itself handles clicks and
 * forwards the view and bean to the OnCheckChangeListener. It never toggles the checked state
 * itself, so the listener must update the bean and refresh the list.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.FileInfoBean;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.List;


public class PickFileCloudAdapter extends BaseQuickAdapter<FileInfoBean, BaseViewHolder> implements View.OnClickListener{
    private Context context;
    private  OnCheckChangeListener checkChangeListener;
    public PickFileCloudAdapter(@Nullable List<FileInfoBean> data, @org.jetbrains.annotations.Nullable OnCheckChangeListener checkChangeListener, Context context) {
        super(R.layout.pickcloudrv_item,data);
        this.context = context;
        this.checkChangeListener = checkChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileInfoBean item) {
        bindFile(helper,item);
    }

    @Override
    public void onClick(View view) {
        // The cast holds because bindFile attaches this handler only to the CheckedTextView.
        CheckedTextView ctv_right = (CheckedTextView) view;
        FileInfoBean bean = (FileInfoBean) view.getTag();
        if (checkChangeListener != null) {
            checkChangeListener.onCheckChanged(ctv_right, bean);
        }
    }

    protected void bindFile(BaseViewHolder holder, FileInfoBean bean) {
        CheckedTextView ctv_right = (CheckedTextView) holder.getView(R.id.cbtv_right);
        // The check mark drawable is applied again on every bind, and its selector reflects the
        // checked state set next.
        ctv_right.setCheckMarkDrawable(ContextCompat.getDrawable(context,R.drawable.selector_fragment_alert_right_item_drawable));
        ctv_right.setChecked(bean.isCheck());
        ctv_right.setTag(bean);
        ctv_right.setText(StringUtils.nullToEmpty(bean
                .getFileName()));

        // applyFileIcon fills in a drawable id for the file. An id of 0 or less means no icon was
        // assigned, and the generic icon is used instead.
        bean = InfoConst.applyFileIcon(bean);
        if (bean.getDrawable() <= 0) {
            bean.setDrawable(R.mipmap.projectinfo_onther);
        }
        Drawable drawable = context.getResources().getDrawable(
                bean.getDrawable());
        // setCompoundDrawables draws a drawable using its existing bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        ctv_right.setCompoundDrawables(drawable, null, null, null);
        // The method reference routes clicks to this adapter's onClick, the same handler for every
        // row.
        ctv_right.setOnClickListener(this::onClick);
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(CheckedTextView root,  FileInfoBean bean);
    }
}
