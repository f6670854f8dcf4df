/*
 * Binds purchasable benefit packages to a price card row. convert casts each item to
 * RightPriceBean for bindPrice. bindPrice fills name, total price, the docking count with
 * validity, and a rounded per-use price, and shows an optional recommendation label. It then
 * mirrors the bean's selected flag onto the card's views and shows a check mark.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.RightPriceBean;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.MoneyUtils;

public class RightPriceListAdapter extends BaseQuickAdapter {
    public RightPriceListAdapter() {
        super(R.layout.item_right_price);
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, Object item) {
        bindPrice(holder, (RightPriceBean) item);
    }

    protected void bindPrice(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, RightPriceBean bean) {
        LinearLayout ll_bg = holder.getView(R.id.ll_bg);
        TextView tv_type = holder.getView(R.id.tv_type);
        tv_type.setText(bean.getName());
        TextView tv_amount = holder.getView(R.id.tv_amount);
        // The amount is passed as a long to the fen-to-yuan formatter with a currency symbol.
        tv_amount.setText(MoneyUtils.formatFenAsYuanWithSymbol(bean.getAmount().longValue()));
        TextView tv_times = holder.getView(R.id.tv_times);
        tv_times.setText(bean.getDockingTimes() + "次对接权益/" + bean.getValidityTermName());
        TextView tv_time_price = holder.getView(R.id.tv_time_price);
        // The per-use price is the amount divided by docking times, rounded up. For example, 1000
        // over 3 gives 333.33, which becomes 334 before formatting. Zero docking times make the
        // division Infinity, or NaN for a zero amount.
        tv_time_price.setText("低至" + MoneyUtils.formatFenAsYuan(Math.ceil(bean.getAmount().doubleValue() / bean.getDockingTimes())) + "元/次");
        TextView tv_recommend = holder.getView(R.id.tv_recommend);
        if (EmptyUtil.isEmpty(bean.getBootstrapLabels())) {
            // INVISIBLE keeps the label's space, so rows with and without a label keep the same
            // layout.
            tv_recommend.setVisibility(View.INVISIBLE);
        } else {
            tv_recommend.setVisibility(View.VISIBLE);
            tv_recommend.setText(bean.getBootstrapLabels());
        }
        View v_divider = holder.getView(R.id.v_divider);

        // The same selected flag is set on each view so selector resources can restyle the whole
        // card together.
        ll_bg.setSelected(bean.isHaveSelected());
        tv_type.setSelected(bean.isHaveSelected());
        tv_amount.setSelected(bean.isHaveSelected());
        tv_times.setSelected(bean.isHaveSelected());
        v_divider.setSelected(bean.isHaveSelected());
        tv_time_price.setSelected(bean.isHaveSelected());

        ImageView iv_selected_flag = holder.getView(R.id.iv_selected_flag);
        iv_selected_flag.setVisibility(bean.isHaveSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
