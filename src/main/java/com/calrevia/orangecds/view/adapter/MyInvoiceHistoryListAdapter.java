/*
 * Binds each MyInvoiceHistoryBean to an invoice-history row showing the type, company title, tax
 * number, email, application time and amount. It then maps the numeric status to a label, a badge
 * background, and whether the refusal reason and the action button appear. The action button is
 * registered as a child click view, so clicks on it reach the adapter's child click listener
 * rather than the row's item click. An expired invoice keeps the button hidden but in place.
 */
package com.calrevia.orangecds.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.MyInvoiceHistoryBean;
import com.calrevia.orangecds.utils.DateUtils;
import com.calrevia.orangecds.utils.StringUtils;

/**
 * 我的发票历史列表适配器。
 */
public class MyInvoiceHistoryListAdapter extends BaseQuickAdapter<MyInvoiceHistoryBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MyInvoiceHistoryBean item) {
        bindItem(helper, item);
    }

    public MyInvoiceHistoryListAdapter() {
        super(R.layout.invoice_rv_history_item);
        //注册子控件点击事件
        addChildClickViewIds(R.id.tv_invoice_item_reapply);
    }

    protected void bindItem(BaseViewHolder holder, MyInvoiceHistoryBean item) {
        // Type 2 is the special VAT invoice; any other value is shown as the ordinary electronic
        // VAT invoice.
        holder.setText(R.id.tv_invoicehistory_list_title, item.getInvoiceType()==2?"增值税专用发票":"增值税普通发票（电子发票）");
        holder.setText(R.id.tv_invoicehistory_title, "抬头：" + item.getCorporateName());
        holder.setText(R.id.tv_invoicehistory_num, "税号：" + item.getTaxpayerNumber());
        holder.setText(R.id.tv_invoice_history_email, "邮箱：" + item.getReceivingEmail());
        holder.setText(R.id.tv_invoice_history_time, "时间：" + DateUtils.formatDate(item.getApplicationTime()));
        holder.setText(R.id.tv_invoice_item_price, InfoConst.formatMoney(item.getAmount(),true) + "");
        TextView tv_invoice_item_status = (TextView) holder.findView(R.id.tv_invoice_item_status);
        TextView tv_invoice_history_refusal_reasons = (TextView) holder.findView(R.id.tv_invoice_history_refusal_reasons);
        TextView tv_invoice_item_reapply = (TextView) holder.findView(R.id.tv_invoice_item_reapply);
        // The reason text is always filled, and an empty reason gives just the prefix. Whether the
        // reason shows is decided by the status branches below.
        tv_invoice_history_refusal_reasons.setText("失败原因：" + (!StringUtils.isEmpty(item.getRefusalReasons()) ? item.getRefusalReasons() : ""));
        // Status map: 1 (applying) and 5 (exchanging) show an orange badge and no button. 2
        // (issued) and 6 (exchanged) show a dark orange badge and an exchange button. 3 and 7 are
        // refusals with a red badge and the reason shown; 3 offers a new application and 7 offers
        // an exchange. 4 (voided) uses a grey badge with dark grey text and no button.
        if (item.getStatus() == 1) {
            tv_invoice_item_status.setText("申请中");
            tv_invoice_item_status.setTextColor(Color.WHITE);
            tv_invoice_item_status.setBackgroundResource(R.drawable.shape_rv_invoicehistory_orange);
            tv_invoice_history_refusal_reasons.setVisibility(View.GONE);
            tv_invoice_item_reapply.setVisibility(View.GONE);
        } else if (item.getStatus() == 2) {
            tv_invoice_item_status.setText("已开票");
            tv_invoice_item_status.setTextColor(Color.WHITE);
            tv_invoice_item_status.setBackgroundResource(R.drawable.shape_rv_invoicehistory_orange_dark);
            tv_invoice_item_reapply.setVisibility(View.VISIBLE);
            tv_invoice_history_refusal_reasons.setVisibility(View.GONE);
            // The same button view carries either label, so its text is reset in every branch that
            // shows it.
            tv_invoice_item_reapply.setText("换开发票");
        } else if (item.getStatus() == 3) {
            tv_invoice_item_status.setText("已拒绝");
            tv_invoice_item_status.setTextColor(Color.WHITE);
            tv_invoice_item_status.setBackgroundResource(R.drawable.shape_rv_invoicehistory_red);
            tv_invoice_item_reapply.setVisibility(View.VISIBLE);
            tv_invoice_history_refusal_reasons.setVisibility(View.VISIBLE);
            tv_invoice_item_reapply.setText("重新开票");
        } else if (item.getStatus() == 4) {//发票作废
            tv_invoice_item_status.setText("发票作废");
            // Voided is the only status whose badge text is not white.
            tv_invoice_item_status.setTextColor(0xFF646566);
            tv_invoice_item_status.setBackgroundResource(R.drawable.shape_rv_invoicehistory_graydark);
            tv_invoice_history_refusal_reasons.setVisibility(View.GONE);
            tv_invoice_item_reapply.setVisibility(View.GONE);
        } else if (item.getStatus() == 5) {
            tv_invoice_item_status.setText("换开中");
            tv_invoice_item_status.setTextColor(Color.WHITE);
            tv_invoice_item_status.setBackgroundResource(R.drawable.shape_rv_invoicehistory_orange);
            tv_invoice_history_refusal_reasons.setVisibility(View.GONE);
            tv_invoice_item_reapply.setVisibility(View.GONE);
        } else if (item.getStatus() == 6) {
            tv_invoice_item_status.setText("已换开");
            tv_invoice_item_status.setTextColor(Color.WHITE);
            tv_invoice_item_status.setBackgroundResource(R.drawable.shape_rv_invoicehistory_orange_dark);
            tv_invoice_item_reapply.setVisibility(View.VISIBLE);
            tv_invoice_history_refusal_reasons.setVisibility(View.GONE);
            tv_invoice_item_reapply.setText("换开发票");
        } else if (item.getStatus() == 7) {
            tv_invoice_item_status.setText("已拒绝");
            tv_invoice_item_status.setTextColor(Color.WHITE);
            tv_invoice_item_status.setBackgroundResource(R.drawable.shape_rv_invoicehistory_red);
            tv_invoice_item_reapply.setVisibility(View.VISIBLE);
            tv_invoice_history_refusal_reasons.setVisibility(View.VISIBLE);
            tv_invoice_item_reapply.setText("换开发票");
        }
        // Runs after the status branch, so it overrides a VISIBLE set there.
        if(item.isExpire()){
            //置为不可见，保留占位
            tv_invoice_item_reapply.setVisibility(View.INVISIBLE);
        }
    }
}
