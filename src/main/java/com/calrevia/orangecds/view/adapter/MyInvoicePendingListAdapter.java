/*
 * Binds each MyInvoicePendingBean to a row of the invoice-pending list. Each row shows the order
 * brief, order number, purchase time and amount paid, and its check image reflects the item's
 * selected flag.
 */
package com.calrevia.orangecds.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.MyInvoicePendingBean;
import com.blankj.utilcode.util.TimeUtils;

/**
 * 我的待开票列表适配器。
 */
public class MyInvoicePendingListAdapter extends BaseQuickAdapter<MyInvoicePendingBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MyInvoicePendingBean item) {
        bindItem(helper, item);
    }

    public MyInvoicePendingListAdapter() {
        super(R.layout.invoice_rv_list_item);
    }

    protected void bindItem(BaseViewHolder holder, MyInvoicePendingBean item) {
        holder.setText(R.id.tv_invoice_item_title, item.getOrderBrief());
        holder.setText(R.id.tv_invoice_item_orderno, "订单号：" + item.getOrderNo());
        // Formatted with TimeUtils' default pattern, unlike the message and group lists, which use
        // InfoConst.dateFormat.
        holder.setText(R.id.tv_invoice_item_buytime, "购买时间：" + TimeUtils.date2String(item.getCreateTime()));
        holder.setText(R.id.tv_invoice_item_price, InfoConst.formatMoney(item.getAmountPaid(),true) + "");
        ImageView iv_invoice_item_check = holder.getView(R.id.iv_invoice_item_check);
        // The selected flag lives in the bean, so changing it takes a rebind of the row before the
        // image updates.
        iv_invoice_item_check.setSelected(item.isSelected());
    }
}
