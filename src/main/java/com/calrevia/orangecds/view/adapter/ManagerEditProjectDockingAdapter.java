/*
 * Binds each MyOrderBean to a docking row on the project editing screen. A row shows an avatar, an
 * account-type badge and the user's name and contact on one line. The money field is hidden in
 * every row.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.MyOrderBean;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.calrevia.orangecds.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 编辑管理项目
 */

public class ManagerEditProjectDockingAdapter extends CommonAdapter<MyOrderBean> {
    private Context context;

    public ManagerEditProjectDockingAdapter(@Nullable List<MyOrderBean> data, Context context) {
        super(data, R.layout.simple_rv_managereditprojectdocking_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, MyOrderBean item, int position) {
        CircleImageView groupIcon = (CircleImageView) helper.getView(R.id.civ_projectdocking_item_icon);
        //头像
        String netUrl = item.getAvatarPhotos();
        //账户类型
        ImageView imageView = (ImageView) helper.getView(R.id.iv_accounttype);
        // The badge is made visible first so a row reused from a hidden state shows it again.
        // Account types "3", "2" and "4" each pick a badge, and any other value hides it.
        imageView.setVisibility(View.VISIBLE);
        if (StringUtils.equalsContent("3", item.getAccountType())) {
            imageView.setImageResource(R.mipmap.enterprise_type_not);
        } else if (StringUtils.equalsContent("2", item.getAccountType())) {
            imageView.setImageResource(R.mipmap.enterprise_type);
        } else if (StringUtils.equalsContent("4", item.getAccountType())) {
            imageView.setImageResource(R.mipmap.personal_type);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // A null or empty avatar key uses the bundled default icon; otherwise the key is appended
        // to the file download prefix.
        if (!TextUtils.isEmpty(netUrl) && !TextUtils.equals("", netUrl)) {
            ImageLoaderUtils.loadWithPlaceholder(context, "https://www.files.example/filestorage/download-s/" + netUrl, groupIcon, R.mipmap.myrelease_icon);
        } else {
            groupIcon.setImageResource(R.mipmap.myrelease_icon);
        }
        TextView name = (TextView) helper.getView(R.id.tv_projectdocking_item_name);
        // The bean is stored as the name view's tag so a listener can read the order back from
        // that view.
        name.setTag(item);
        // Name and contact are joined with two spaces and null parts become empty, so a missing
        // contact still leaves the two spaces after the name.
        name.setText(StringUtils.nullToEmpty(item.getUserName()) + "  " + StringUtils.nullToEmpty(item.getUserContact()));
        TextView money = (TextView) helper.getView(R.id.tv_projectdocking_item_money);
        money.setVisibility(View.GONE);
    }
}
