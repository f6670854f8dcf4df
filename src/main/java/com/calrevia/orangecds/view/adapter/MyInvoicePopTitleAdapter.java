/*
 * Binds each MyInvoiceHistoryBean as a title choice in a popup, showing the company title and tax
 * number and marking the default entry.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.MyInvoiceHistoryBean;

/**
 * 弹框抬头数据适配器。
 */
public class MyInvoicePopTitleAdapter extends BaseQuickAdapter<MyInvoiceHistoryBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MyInvoiceHistoryBean item) {
        bindItem(helper, item);
    }

    public MyInvoicePopTitleAdapter() {
        super(R.layout.invoice_rv_list_pop);
    }

    protected void bindItem(BaseViewHolder holder, MyInvoiceHistoryBean item) {
        // Appending "" converts the value to a String for setText.
        holder.setText(R.id.tv_invoice_title, item.getCorporateName() + "");
        holder.setText(R.id.tv_invoice_no, item.getTaxpayerNumber() + "");
        TextView tv_invoice_status = holder.getView(R.id.tv_invoice_status);
        // Any defaultStatus other than 0 shows the marker. A status of 0 hides it with INVISIBLE,
        // so every row keeps the same layout.
        tv_invoice_status.setVisibility(item.getDefaultStatus()==0? View.INVISIBLE:View.VISIBLE);
    }
}
