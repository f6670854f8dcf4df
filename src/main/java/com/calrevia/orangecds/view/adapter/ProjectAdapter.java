/*
 * Fills each row of a project list with brief, budget, region, up to three labels and publish date
 * from a ProjectBean. The caller supplies the row layout id, and convert runs once per row. Each
 * bind rebuilds the label list with a fresh ProjectLabelAdapter, so a recycled row does not keep
 * the previous project's labels.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ProjectBean;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.List;


public class ProjectAdapter extends CommonAdapter<ProjectBean> {
    private Context context;

    /**
     * The layout id passed here must contain every view id that convert looks up.
     */
    public ProjectAdapter(int layoutId, @Nullable List<ProjectBean> data, @org.jetbrains.annotations.Nullable Context context) {
        super(data, layoutId);
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder holder, ProjectBean data, int position) {
        // The root click view is captured so the label touch listener below can forward events to
        // it.
        final View itemView = ((View)holder.getView(R.id.ll_root_click_view));
        holder
                .setText2(R.id.tv_project_name, data.getOrderBrief());
        TextView moneyTv = holder.getView(R.id.tv_project_money);
        //项目金额
        if (data.getWhetherBudgetClear() == null) {
            moneyTv.setText("");
        } else if (data.getWhetherBudgetClear().equals("2")) {
            moneyTv.setText("¥" + data.getBudgetInterval());
        } else {
            moneyTv.setText(StringUtils.nullToEmpty(InfoConst.formatMoney(data.getBudgetAmounts(), false)));
        }
        TextView addrTv = holder.getView(R.id.tv_project_addr);
        // The region code is mapped to a display name; an empty result shows the fixed fallback
        // text instead.
        String region = InfoConst.getTechName(data.getOrderRegion(), true);
        if (StringUtils.isEmpty(region)) {
            addrTv.setText("其他");
        } else {
            addrTv.setText(region);
        }
        RecyclerView rvLabel = holder.getView(R.id.rv_label);
        // Touches on the nested label list are forwarded to the row root, and the root's result
        // decides whether the event is consumed; the listener is replaced on every bind.
        rvLabel.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 标签区域的触摸交给条目根布局处理
                return itemView.onTouchEvent(motionEvent);
            }

        });

        String orderLabel = data.getOrderLabel();
        if (EmptyUtil.isEmpty(orderLabel)) {
            rvLabel.setVisibility(View.GONE);
        } else {
            rvLabel.setVisibility(View.VISIBLE);
            ProjectLabelAdapter projectLabelAdapter = new ProjectLabelAdapter();
            rvLabel.setAdapter(projectLabelAdapter);
            // Labels arrive comma-separated; "a,b,c,d" yields four entries and only a, b and c are
            // shown, while three or fewer are shown whole.
            List<String> labels = com.blankj.utilcode.util.ArrayUtils.asList(orderLabel.split(","));
            if (labels.size() <= 3) {
                projectLabelAdapter.setList(labels);
            } else {
                projectLabelAdapter.setList(labels.subList(0, 3));
            }
        }
        TextView dateTv = holder.getView(R.id.tv_date);
        // A null publish time clears the date, so a recycled row does not show another project's
        // date.
        if (data.getPublishTime() != null) {
            dateTv.setText(TimeUtils.date2String(data.getPublishTime(), InfoConst.dateFormat) + "发布");
        } else {
            dateTv.setText("");
        }
    }
}
