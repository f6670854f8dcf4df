/*
 * Binds one published project requirement to a row of the release list layout. In convert, each
 * field of a MyProjectBean is written to a view taken from the holder, with fallback text or
 * images when a field is empty. Image fields hold a storage key that is appended to a fixed
 * download prefix before loading. Status, budget and date text go through InfoConst helpers, and
 * the constructor's Context serves image loading and resource lookups.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.MyProjectBean;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 项目需求发布列表的适配器
 */

public class ReleaseProjectListAdapter extends CommonAdapter<MyProjectBean> {

    private Context context;

    public ReleaseProjectListAdapter(@Nullable List<MyProjectBean> datas, Context context) {
        super(datas, R.layout.simple_rv_release_item/*layoutResId*/);
        this.context = context;
    }

    /**
     * 执行数据绑定
     */
    @Override
    public void convert(BaseViewHolder holder, MyProjectBean data, int position) {
        CircleImageView imageView = (CircleImageView) holder.getView(R.id.civ_releaselist_item_icon);
        String img_url = data.getManagerPhoto();
        // A null or empty photo key shows the bundled icon instead of requesting a URL built from
        // an empty key.
        if (TextUtils.isEmpty(img_url) || TextUtils.equals("", img_url)) {

            imageView.setImageResource(R.mipmap.myrelease_icon);
        } else {
            // The photo field holds only a file key, so the full URL is the fixed prefix plus that
            // key, with the same icon as placeholder.
            String rea_url = "https://www.company.example/filestorage/download-s/" + img_url;
            ImageLoaderUtils.loadWithPlaceholder(context,
                    rea_url, imageView, R.mipmap.myrelease_icon);
        }
        TextView release_item_name = (TextView) holder.getView(R.id.tv_releaselist_item_name);
        TextView release_item_phone = (TextView) holder.getView(R.id.tv_item_phone);
        // The bound bean is attached to the name view, so code holding that view can read which
        // project the row shows.
        release_item_name.setTag(data);
        if (StringUtils.isEmpty(data.getManagerName())) {
            release_item_name.setText("示例平台项目经理");
        }else {
            // Names are shortened by StringUtils.maxLen with a limit of 6 and a "..." suffix.
            release_item_name.setText(StringUtils.maxLen(data.getManagerName(),6,"..."));
        }
        if (StringUtils.isEmpty(data.getManagerPhone())) {
            release_item_phone.setText("400-000-0000");
        }else {
            release_item_phone.setText(data.getManagerPhone());
        }
        TextView release_item_code = (TextView) holder.getView(R.id.tv_releaselist_item_number);
        release_item_code.setText("项目编号：" + data.getOrderNumber());

        TextView release_item_status = (TextView) holder.getView(R.id.tv_releaselist_item_enter);
        // Judgment status wins over order status: "0" shows judging and "1" shows invalid. Only
        // other values fall through to InfoConst's order status text, with null turned into an
        // empty string.
        if (StringUtils.equalsContent("0", data.getJudgmentStatus())) {
            release_item_status.setText("判定中");
        } else if (StringUtils.equalsContent("1", data.getJudgmentStatus())) {
            release_item_status.setText("无效");
        } else {
            release_item_status.setText(StringUtils.nullToEmpty(InfoConst.getOrderStatusText(data.getOrderStatus())));
        }

        ImageView release_item_url = (ImageView) holder.getView(R.id.iv_releaselist_item_proicon);

        String item_img_url = data.getDemandPics();
        String rea_item_url = "https://www.company.example/filestorage/download-s/" + item_img_url;

        if (TextUtils.isEmpty(item_img_url) || TextUtils.equals("", item_img_url)) {
            // With no demand picture, the default project image is loaded as a resource, passing
            // false where the URL branch passes true.
            ImageLoaderUtils.loadImageOrObject(context,
                    R.mipmap.project_default, false, release_item_url, R.mipmap.project_default);
        } else {
            ImageLoaderUtils.loadImageOrObject(context,
                    rea_item_url, true, release_item_url, R.mipmap.project_default);
        }

        //项目名称
        TextView release_item_proname = (TextView) holder.getView(R.id.tv_releaselist_item_proname);
        if (data.getWhetherBuyConsultServices() == 1) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.pro_cs_server);
            // setCompoundDrawables draws a drawable only with bounds set, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            release_item_proname.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Clearing is needed so a row bound earlier to a project with the service does not
            // keep the icon.
            release_item_proname.setCompoundDrawables(null, null, null, null);
        }
        release_item_proname.setText(StringUtils.nullToEmpty(data.getOrderBrief()));

        //项目预算
        TextView release_item_money = (TextView) holder.getView(R.id.tv_releaselist_item_promoney1);
        // A null flag leaves the budget blank. "2" shows the interval text after a yuan sign, and
        // any other value formats the amount.
        if (data.getWhetherBudgetClear() == null) {
            release_item_money.setText("");
        } else if (data.getWhetherBudgetClear().equals("2")) {
            release_item_money.setText("¥" + data.getBudgetInterval());
        } else {
            release_item_money.setText(StringUtils.nullToEmpty(InfoConst.formatPriceYuan(data.getBudgetAmounts())));
        }

        TextView release_item_createtime = (TextView) holder.getView(R.id.tv_releaselist_item_createtime);
        release_item_createtime.setText(TimeUtils.date2String(data.getPublishTime(), InfoConst.dateFormat) + "发布");

        TextView release_item_isopen = (TextView) holder.getView(R.id.tv_releaselist_item_isopen);
        // Only 0 shows "public"; any other value shows "not public".
        release_item_isopen.setText(data.getOpens() == 0 ? "公开" : "未公开");
    }
}
