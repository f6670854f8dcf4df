/*
 * Binds buyer rows from ProgramBuyItemBean. Each row shows the payer's avatar, an account-type
 * badge, the payer's name and the amount paid. Avatars are relative file names loaded from the
 * file-storage download address, with a bundled icon as both placeholder and fallback. The badge
 * image and its visibility depend on the account-type string.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.ProgramBuyItemBean;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.calrevia.orangecds.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProgramBuyListAdapter extends CommonAdapter<ProgramBuyItemBean> {
    private Context context;
    public ProgramBuyListAdapter(@Nullable List<ProgramBuyItemBean> datas, Context context) {
        super(datas, R.layout.simple_rv_programbuy_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, ProgramBuyItemBean bean, int pstion) {
        CircleImageView icon = (CircleImageView) holder.getView(R.id.civ_buy_item_icon);
        String payerPhoto = bean.getPayerPhoto();
        // A null or empty photo uses the default avatar. Otherwise the relative name is prefixed
        // with the download address.
        if (TextUtils.isEmpty(payerPhoto) || TextUtils.equals("", payerPhoto)) {
            icon.setImageResource(R.mipmap.myrelease_icon);
        } else {
            payerPhoto = "https://files.example/filestorage/download-s/" + payerPhoto;
            ImageLoaderUtils.loadWithPlaceholder(context, payerPhoto, icon,
                    R.mipmap.myrelease_icon);
        }
        ImageView ivUserType = (ImageView) holder.getView(R.id.iv_user_type);
        // Type "3" shows the enterprise_type_not badge and "2" shows the enterprise_type badge.
        // Type "4" sets the personal badge but keeps it GONE, and any other value hides the badge.
        if(StringUtils.equalsContent("3", bean.getPersonAccountType())) {
            ivUserType.setImageResource(R.mipmap.enterprise_type_not);
            ivUserType.setVisibility(View.VISIBLE);
        } else if(StringUtils.equalsContent("2", bean.getPersonAccountType())){
            ivUserType.setImageResource(R.mipmap.enterprise_type);
            ivUserType.setVisibility(View.VISIBLE);
        } else if(StringUtils.equalsContent("4", bean.getPersonAccountType())) {
            ivUserType.setImageResource(R.mipmap.personal_type);
            ivUserType.setVisibility(View.GONE);
        } else {
            ivUserType.setVisibility(View.GONE);
        }
        ((TextView) holder.getView(R.id.tv_buy_item_name)).setText(
                StringUtils.nullToEmpty(bean.getPayerName()));

        TextView tv_buy_item_price = (TextView) holder.getView(R.id.tv_buy_item_price);
        // An amount of 0 or less shows "免费", meaning "free". A positive amount is shown with a
        // yuan sign and formatted by InfoConst.formatMoney.
        if (bean.getAmountPaid() <= 0L){
            tv_buy_item_price.setText("免费");
        }else {
            tv_buy_item_price.setText("¥" + InfoConst.formatMoney(bean.getAmountPaid(), true));
        }
    }

}
