/*
 * Binds each MyProjectBean to a row of managed projects. A row shows the contact's avatar, name
 * and phone, the status, the project picture and number, the name with an optional consult icon,
 * the budget, the publish time and whether the project is public. Its three action views are the
 * visibility toggle, the joint list and docking. They share the single listener passed to the
 * constructor, and each carries the bean as its tag, so that listener can read the project from
 * the clicked view.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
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
 * @desc 管理项目适配器
 */

public class ManagerProjectListAdapter extends CommonAdapter<MyProjectBean> {
    private Context context;
    private View.OnClickListener clickListener;

    /**
     * The listener is attached to all three action views of every row.
     */
    public ManagerProjectListAdapter(@Nullable List<MyProjectBean> data, Context context, View.OnClickListener clickListener) {
        super(data, R.layout.simple_rv_manager_item);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, MyProjectBean item, int position) {
        CircleImageView groupIcon = (CircleImageView) helper.getView(R.id.civ_releaselist_item_icon);
        String netUrl = item.getContactsPhoto();
        if (!TextUtils.isEmpty(netUrl) && !TextUtils.equals("", netUrl)) {
            ImageLoaderUtils.loadWithPlaceholder(context, "https://www.files.example/filestorage/download-s/" + netUrl, groupIcon, R.mipmap.myrelease_icon);
        } else {
            groupIcon.setImageResource(R.mipmap.myrelease_icon);
        }
        TextView name = (TextView) helper.getView(R.id.tv_releaselist_item_name);
        TextView tv_phone = (TextView) helper.getView(R.id.tv_item_phone);
        name.setTag(item);
        // The contact name passes through maxLen with a limit of 6 and a "..." suffix, and the
        // phone through cutText with 11.
        name.setText(StringUtils.maxLen(item.getContacts(), 6, "..."));
        tv_phone.setText(StringUtils.cutText(item.getContactsInfo(), 11));
        TextView enter = (TextView) helper.getView(R.id.tv_releaselist_item_enter);
        // The status text comes from InfoConst.getOrderStatusText for the bean's subway state,
        // with null shown as empty.
        enter.setText(StringUtils.nullToEmpty(InfoConst.getOrderStatusText(item.getSubwayState())));
        ImageView projectIcon = (ImageView) helper.getView(R.id.iv_releaselist_item_proicon);
        String url = item.getDemandPics();
        // A project picture is loaded from the download URL with the flag true. Without one, the
        // bundled default is loaded by resource id with the flag false, using the same
        // placeholder.
        if (!TextUtils.isEmpty(url) && !TextUtils.equals("", url)) {
            ImageLoaderUtils.loadImageOrObject(context, "https://www.files.example/filestorage/download-s/" + url, true, projectIcon, R.mipmap.project_default);
        } else {
            ImageLoaderUtils.loadImageOrObject(context, Integer.valueOf(R.mipmap.project_default), false, projectIcon, R.mipmap.project_default);
        }
        TextView number = (TextView) helper.getView(R.id.tv_releaselist_item_number);
        number.setText("项目编号：" + item.getOrderNumber());
        //项目名称图标
        TextView proName = (TextView) helper.getView(R.id.tv_releaselist_item_proname);
        //是否有咨询
        if (item.getWhetherBuyConsultServices() == 1) {
            // setCompoundDrawables needs explicit bounds, so they are set from the drawable's
            // minimum size. Any value other than 1 clears the icon, so a reused row loses it.
            Drawable drawable_proname = context.getResources().getDrawable(R.mipmap.pro_cs_server);
            drawable_proname.setBounds(0, 0, drawable_proname.getMinimumWidth(), drawable_proname.getMinimumHeight());
            proName.setCompoundDrawables(drawable_proname, null, null, null);
        } else {
            proName.setCompoundDrawables(null, null, null, null);
        }
        proName.setText(StringUtils.nullToEmpty(item.getOrderBrief()));
        TextView money1 = (TextView) helper.getView(R.id.tv_releaselist_item_promoney1);
        // Budgets below 10000 show the fixed bargaining text instead of an amount. For example,
        // 9999 shows the text and 10000 goes through formatMoney.
        if (item.getBudgetAmounts() < 10000) {
            money1.setText("议价中");
        } else {
            money1.setText(InfoConst.formatMoney(item.getBudgetAmounts(), false));
        }
        TextView opentime = (TextView) helper.getView(R.id.tv_releaselist_item_createtime);
        // The publish time is formatted with InfoConst.TIME_FORMAT, and a fixed "published" suffix
        // is added.
        opentime.setText(TimeUtils.date2String(item.getPublishTime(), InfoConst.TIME_FORMAT) + "发布");
        TextView isopen = (TextView) helper.getView(R.id.tv_releaselist_item_isopen);
        // An opens value of 0 means public: the row shows the public text and the action offers
        // hiding. Any other value shows the not-public text and offers making the project public.
        isopen.setText(item.getOpens() == 0 ? "公开" : "未公开");
        TextView update = (TextView) helper.getView(R.id.tv_update_status);
        update.setTag(item);
        if (item.getOpens() == 0) {
            update.setText("隐藏项目");
        } else {
            update.setText("公开项目");
        }
        // The same listener serves all three actions, so each action view gets the bean as its tag
        // before the listener is set.
        update.setOnClickListener(clickListener);
        TextView jointList = (TextView) helper.getView(R.id.tv_joint_list);
        jointList.setTag(item);
        jointList.setOnClickListener(clickListener);
        TextView docking = (TextView) helper.getView(R.id.tv_docking);
        docking.setTag(item);
        docking.setOnClickListener(clickListener);
    }
}
