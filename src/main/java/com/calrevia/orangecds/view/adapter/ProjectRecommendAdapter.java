/*
 * Binds ProjectBean items to rows of item_project through BaseQuickAdapter, showing brief, budget,
 * region, up to three labels and publish date. convert only delegates to bindProject, so a
 * subclass can override the binding. Each bind builds a fresh ProjectLabelAdapter for the nested
 * label list.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ArrayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.List;

public class ProjectRecommendAdapter extends BaseQuickAdapter<ProjectBean, com.chad.library.adapter.base.viewholder.BaseViewHolder> {

    public ProjectRecommendAdapter() {
        super(R.layout.item_project);
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, ProjectBean item) {
        bindProject(holder, item);
    }

    protected void bindProject(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, ProjectBean item) {
        // Kept final so the touch listener below can forward label touches to this root view.
        final View itemView=((View)holder.getView(R.id.ll_root_click_view));
        holder
                .setText(R.id.tv_project_name, item.getOrderBrief());
        TextView moneyTv = holder.getView(R.id.tv_project_money);
        //项目金额
        if (item.getWhetherBudgetClear() == null) {
            moneyTv.setText("");
        } else if (item.getWhetherBudgetClear().equals("2")) {
            moneyTv.setText("¥" + item.getBudgetInterval());
        } else {
            moneyTv.setText(StringUtils.nullToEmpty(InfoConst.formatMoney(item.getBudgetAmounts(), false)));
        }
        TextView addrTv = holder.getView(R.id.tv_project_addr);
        // An empty region name falls back to a fixed text.
        String region = InfoConst.getTechName(item.getOrderRegion(), true);
        if (StringUtils.isEmpty(region)) {
            addrTv.setText("其他");
        } else {
            addrTv.setText(region);
        }
        RecyclerView rvLabel = holder.getView(R.id.rv_label);

        // Replaces the listener on every bind; touches on the label list go to the row root, whose
        // result decides whether the event is consumed.
        rvLabel.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 标签区域的触摸交给条目根布局处理
                return itemView.onTouchEvent(motionEvent);
            }

        });

        String orderLabel = item.getOrderLabel();
        if (EmptyUtil.isEmpty(orderLabel)) {
            rvLabel.setVisibility(View.GONE);
        } else {
            rvLabel.setVisibility(View.VISIBLE);
            ProjectLabelAdapter projectLabelAdapter = new ProjectLabelAdapter();
            rvLabel.setAdapter(projectLabelAdapter);
            // String.split drops trailing empty strings, so "a,b," yields two labels; with
            // "a,b,c,d" only the first three are passed on, as a subList view of the list.
            List<String> labels = ArrayUtils.asList(orderLabel.split(","));
            if (labels.size() <= 3) {
                projectLabelAdapter.setList(labels);
            } else {
                projectLabelAdapter.setList(labels.subList(0, 3));
            }
        }
        TextView dateTv = holder.getView(R.id.tv_date);
        // A null publish time clears the text, so a recycled row does not keep an old date.
        if (item.getPublishTime() != null) {
            dateTv.setText(TimeUtils.date2String(item.getPublishTime(), InfoConst.dateFormat) + "发布");
        } else {
            dateTv.setText("");
        }
    }
}
