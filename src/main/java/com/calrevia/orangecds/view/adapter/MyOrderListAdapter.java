/*
 * Binds order rows, each from a MyOrderBean, using its category code and pay status. The category
 * code picks the image source, the product name source and the appended type text. The pay status
 * sets the status text and which action buttons appear. The status view and all three buttons are
 * tagged with the bean, and the buttons share the single click listener given to the constructor.
 * That listener can only learn which order was tapped by reading the tag from the clicked view.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.MyOrderBean;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.List;

public class MyOrderListAdapter extends CommonAdapter<MyOrderBean> {
    private Context context;
    /**
     * Shared by the delete, cancel and pay buttons of every row, so it must tell them apart from
     * the clicked view itself.
     */
    private View.OnClickListener clickListener;
    public MyOrderListAdapter(@Nullable List<MyOrderBean> datas, Context context,View.OnClickListener clickListener) {
        super(datas, R.layout.simple_rv_myorder_item);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, MyOrderBean bean, int pstion) {
        ImageView iconView = (ImageView) holder.getView(R.id.iv_order_item_icon);
        // Category 4001 takes its picture from the technical picture field; every other category
        // uses the order image.
        String imgurl= "";
        if (bean.getCategoryCode() == 4001L) {
            imgurl = bean.getTechnicalPicture();
        } else {
            imgurl = bean.getOrderImg();
        }
        // A non-empty value is a relative file name, so it is prefixed with the file-storage
        // download address. An empty one falls back to a bundled icon that depends on the
        // category, while the loading placeholder is always the project icon.
        if (!StringUtils.isEmpty(imgurl)) {
            imgurl = "https://files.example/filestorage/download-s/" + imgurl;
            ImageLoaderUtils.loadWithPlaceholder(context, imgurl, iconView,
                    R.mipmap.project_default);
        } else {
            if (bean.getCategoryCode() == 4001L) {
                iconView.setImageResource(R.mipmap.program_default);
            } else {
                iconView.setImageResource(R.mipmap.project_default);
            }
        }
        // The name source is chosen in order: category 4001 uses the technical name, 8000 and
        // above use the goods name, and anything else uses the order brief. For example, category
        // 8001 with goods name "A" gives "【A】" before the type text is appended.
        String productName = "";
        if( bean.getCategoryCode() == 4001L){
            productName = "【" + StringUtils.nullToEmpty(bean.getTechnicalName()) + "】";
        }else{
            if( bean.getCategoryCode() >= 8000L){
                productName = "【" + StringUtils.nullToEmpty(bean.getGoodsName()) + "】";
            }else{
                productName = "【" + StringUtils.nullToEmpty(bean.getOrderBrief()) + "】";
            }

        }
        // The long category code is turned into text for the lookup, so 4001L is looked up as
        // "4001".
        productName = productName + InfoConst.getProductTypeText(""+bean.getCategoryCode());
        ((TextView) holder.getView(R.id.tv_order_item_proname))
                .setText(productName);
        TextView orderstatusView = (TextView) holder.getView(R.id.tv_order_item_status);
        orderstatusView.setText(StringUtils.nullToEmpty(InfoConst
                .getPaymentStatusText(bean.getPayStatus())));
        // The status view carries the bean as its tag, but no listener is attached to it in this
        // method.
        orderstatusView.setTag(bean);
        ((TextView) holder.getView(R.id.tv_order_item_moeny))
                .setText("¥" + InfoConst.formatMoney(bean.getAmountPaid(), true));
        // Buttons are shown only for pay status 0000, 1002, 1004 and 1005. Any other status hides
        // all three buttons.
        TextView tv_order_delete = (TextView) holder.getView(R.id.tv_order_delete);
        TextView tv_order_cancel = (TextView) holder.getView(R.id.tv_order_cancel);
        TextView tv_order_gopay = (TextView) holder.getView(R.id.tv_order_gopay);
        //根据支付状态显示操作按钮
        if ("0000".equals(bean.getPayStatus())) {
            // Unpaid status 0000 offers cancel and pay but no delete.
            tv_order_delete.setVisibility(View.GONE);
            tv_order_cancel.setVisibility(View.VISIBLE);
            tv_order_gopay.setVisibility(View.VISIBLE);

        } else if ("1002".equals(bean.getPayStatus())) {
            // Statuses 1002, 1004 and 1005 get identical handling: only the delete button shows.
            tv_order_delete.setVisibility(View.VISIBLE);
            tv_order_cancel.setVisibility(View.GONE);
            tv_order_gopay.setVisibility(View.GONE);
        } else if ("1004".equals(bean.getPayStatus())) {
            tv_order_delete.setVisibility(View.VISIBLE);
            tv_order_cancel.setVisibility(View.GONE);
            tv_order_gopay.setVisibility(View.GONE);

        } else if("1005".equals(bean.getPayStatus())){
            tv_order_delete.setVisibility(View.VISIBLE);
            tv_order_cancel.setVisibility(View.GONE);
            tv_order_gopay.setVisibility(View.GONE);
        } else {
            tv_order_delete.setVisibility(View.GONE);
            tv_order_cancel.setVisibility(View.GONE);
            tv_order_gopay.setVisibility(View.GONE);
        }
        // Tags and listeners are set again on every bind because recycled holders would otherwise
        // still point at a previous row's bean.
        tv_order_delete.setTag(bean);
        tv_order_cancel.setTag(bean);
        tv_order_gopay.setTag(bean);
        tv_order_delete.setOnClickListener(clickListener);
        tv_order_cancel.setOnClickListener(clickListener);
        tv_order_gopay.setOnClickListener(clickListener);
    }
}
