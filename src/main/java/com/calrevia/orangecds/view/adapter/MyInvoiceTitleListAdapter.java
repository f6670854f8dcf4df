/*
 * Binds saved invoice titles into list rows, one per MyInvoiceHistoryBean, with a delete icon
 * whose taps reach the adapter's child-click listener. Each bind sets the subject label, company
 * name and taxpayer number, and shows a default marker only for the default entry.
 */
package com.calrevia.orangecds.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.MyInvoiceHistoryBean;

public class MyInvoiceTitleListAdapter extends BaseQuickAdapter<MyInvoiceHistoryBean, BaseViewHolder> {
    public MyInvoiceTitleListAdapter() {
        super(R.layout.invoice_title_rv_list_item);
        // Registering the delete icon id makes BaseQuickAdapter route taps on it to its
        // child-click callback instead of the row click.
        addChildClickViewIds(R.id.iv_invoice_item_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInvoiceHistoryBean item) {
        bindInvoice(helper,item);
    }



    protected void bindInvoice(BaseViewHolder holder, MyInvoiceHistoryBean bean) {

        // Subject type 1 shows the enterprise label; any other value, including 0, shows the
        // personal label.
        holder.setText(R.id.tv_invoice_subject,bean.getSubjectType() == 1?"企业":"个人");
        holder.setText(R.id.tv_invoice_title,bean.getCorporateName()+"");

        holder.setText(R.id.tv_invoice_no,bean.getTaxpayerNumber()+"");
        TextView defaultTextView = (TextView) holder.getView(R.id.tv_invoice_status);
        // A default status of 0 uses INVISIBLE rather than GONE, so the marker's space stays
        // reserved in the row.
        defaultTextView.setVisibility(bean.getDefaultStatus()==0?View.INVISIBLE:View.VISIBLE);
    }
}
