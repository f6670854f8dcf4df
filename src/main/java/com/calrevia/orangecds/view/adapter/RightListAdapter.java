/*
 * Binds benefit-ticket items to a ticket row layout. convert casts each item to MyRightBean and
 * hands it to bindTicket. bindTicket first styles the whole row from the status, then fills
 * counts, period and labelled detail lines. Last, it attaches a click handler that sends the user
 * to the first page of HomeActivity for tickets that are still usable.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.MyRightBean;
import com.calrevia.orangecds.utils.DateUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.Utils;
import com.calrevia.orangecds.view.activity.HomeActivity;

/**
 * The raw adapter type accepts any item, but convert casts each one to MyRightBean, so a list
 * holding other types throws ClassCastException while binding.
 */
public class RightListAdapter extends BaseQuickAdapter {
    public RightListAdapter() {
        super(R.layout.item_my_right_ticket);
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, Object item) {
        bindTicket(holder, (MyRightBean) item);
    }

    protected void bindTicket(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, MyRightBean bean) {
        TextView tv_rightCount = holder.getView(R.id.tv_rightCount);
        TextView tv_timesRemark = holder.getView(R.id.tv_timesRemark);
        TextView tv_rightRemainRemark = holder.getView(R.id.tv_rightRemainRemark);
        TextView tv_period = holder.getView(R.id.tv_period);
        TextView tv_region = holder.getView(R.id.tv_region);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_from = holder.getView(R.id.tv_from);
        TextView tv_serial = holder.getView(R.id.tv_serial);
        TextView tv_useForNow = holder.getView(R.id.tv_useForNow);
        LinearLayout llUseForNow = holder.getView(R.id.ll_useForNow);
        LinearLayout ll_bg_rightTicket = holder.getView(R.id.ll_bg_rightTicket);

        // 3：已过期，4：已使用
        if (bean.getStatus() == 3) {
            tv_useForNow.setText("已过期");
            tv_useForNow.setTextColor(getContext().getResources().getColor(R.color.font_right_ticket_expired_or_used));
            tv_rightCount.setTextColor(getContext().getResources().getColor(R.color.font_right_ticket_expired_or_used));
            tv_timesRemark.setTextColor(getContext().getResources().getColor(R.color.font_right_ticket_expired_or_used));
            tv_rightRemainRemark.setTextColor(getContext().getResources().getColor(R.color.font_right_ticket_expired_or_used));
            tv_period.setTextColor(getContext().getResources().getColor(R.color.font_right_ticket_expired_or_used));
            ll_bg_rightTicket.setBackgroundResource(R.mipmap.bg_right_ticket_expired);
            llUseForNow.setBackgroundResource(R.drawable.bg_get_right_expired_gray_radius);
        } else if (bean.getStatus() == 4) {
            tv_useForNow.setText("已使用");
            tv_useForNow.setTextColor(getContext().getResources().getColor(R.color.font_right_ticket_expired_or_used));
            tv_rightCount.setTextColor(getContext().getResources().getColor(R.color.font_right_ticket_expired_or_used));
            tv_timesRemark.setTextColor(getContext().getResources().getColor(R.color.font_right_ticket_expired_or_used));
            tv_rightRemainRemark.setTextColor(getContext().getResources().getColor(R.color.font_right_ticket_expired_or_used));
            tv_period.setTextColor(getContext().getResources().getColor(R.color.font_right_ticket_expired_or_used));
            ll_bg_rightTicket.setBackgroundResource(R.mipmap.bg_right_ticket_expired);
            llUseForNow.setBackgroundResource(R.drawable.bg_get_right_expired_gray_radius);
        } else {
            tv_useForNow.setText("立即使用");
            tv_useForNow.setTextColor(getContext().getResources().getColor(R.color.font_right_ticket));
            tv_rightCount.setTextColor(getContext().getResources().getColor(R.color.font_right_ticket));
            tv_timesRemark.setTextColor(getContext().getResources().getColor(R.color.font_right_ticket));
            tv_rightRemainRemark.setTextColor(getContext().getResources().getColor(R.color.color_orange_text));
            tv_period.setTextColor(getContext().getResources().getColor(R.color.font_right_ticket));
            ll_bg_rightTicket.setBackgroundResource(R.mipmap.bg_right_ticket);
            llUseForNow.setBackgroundResource(R.drawable.bg_get_right_gradient_radius);
        }

        // This runs after the status branch, so a negative used count overrides the background
        // with the expired one even for a usable ticket, and shows 0.
        if (bean.getUsedTimes() >= 0) {
            tv_rightCount.setText(String.valueOf(bean.getUsedTimes()));
        } else {
            tv_rightCount.setText("0");
            ll_bg_rightTicket.setBackgroundResource(R.mipmap.bg_right_ticket_expired);
        }

        // Text is set only when both counts are non-negative. For example, total 5 and used 2
        // reads as 5 in total, 2 used. Otherwise the view keeps whatever text it already had.
        if (bean.getTotalTimes() >= 0 && bean.getUsedTimes() >= 0) {
            tv_rightRemainRemark.setText("共" + bean.getTotalTimes() + "次，已使用" + bean.getUsedTimes() + "次");
        }

        // The period is written only when both dates are present, as start, a dash and end, each
        // passed through DateUtils.formatDate; otherwise earlier text stays.
        if (!StringUtils.isEmpty(bean.getStartTime()) && !StringUtils.isEmpty(bean.getEndTime())) {
            tv_period.setText(DateUtils.formatDate(bean.getStartTime()) + "-" + DateUtils.formatDate(bean.getEndTime()));
        }
        // This and the next fields each show their value only when one is present; otherwise
        // the view is cleared.
        if (!StringUtils.isEmpty(bean.getApplyPlatformName())) {
            tv_region.setText("适用范围：" + bean.getApplyPlatformName());
        } else {
            tv_region.setText("");
        }
        if (!StringUtils.isEmpty(bean.getApplicationTypeName())) {
            tv_type.setText("适用类型：" + bean.getApplicationTypeName());
        } else {
            tv_type.setText("");
        }
        if (!StringUtils.isEmpty(bean.getSourceName())) {
            tv_from.setText("权益来源：" + bean.getSourceName());
        } else {
            tv_from.setText("");
        }
        if (!StringUtils.isEmpty(bean.getSerialNo())) {
            tv_serial.setText("权益编号：" + bean.getSerialNo());
        } else {
            tv_serial.setText("");
        }
        // The listener captures this bean and checks its status at click time. Expired or used
        // tickets do nothing when clicked.
        llUseForNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getStatus() != 3 && bean.getStatus() != 4) {
                    HomeActivity ha = HomeActivity.getCurrentActivity();
                    // With no current HomeActivity, one is started from the application context;
                    // otherwise the existing one switches to page 0.
                    if (ha == null) {
                        HomeActivity.start(Utils.getApp());
                    } else {
                        ha.selectPage(0);
                    }
                }
            }
        });
    }
}
