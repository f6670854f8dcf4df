/*
 * Shows group members as a grid of icon-and-name tiles. The item type of each ChatGroupMemberBean
 * chooses the tile: an add tile (1), a remove tile (2) or a real member. Every tile's click area
 * carries its bean as tag and shares one click listener, supplied in the constructor or replaced
 * through setOnClickListener, so the listener tells tiles apart by the bean. The show*View methods
 * swap in an error, no-data or retry view as the adapter's empty view, inflating each at most once
 * and reusing it afterwards.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.ChatGroupMemberBean;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.Utils;

import java.util.List;

/**
 * 群成员适配器。
 */
public class MemberstAdpater extends BaseQuickAdapter<ChatGroupMemberBean, BaseViewHolder> implements View.OnClickListener {

    /**
     * Layout ids for the three empty-state views. Each is read only on the first show of its view,
     * so changing one after that view is cached has no effect.
     */
    protected int errorLayoutId;
    protected int notDataLayoutId;
    protected int retryLayoutId;
    protected View errorView;
    protected View notDataView;
    protected View retryView;
    protected View.OnClickListener clickListener;
    private Context context;

    public MemberstAdpater(@Nullable List<ChatGroupMemberBean> data,Context context,View.OnClickListener listener) {
        super(R.layout.simple_rv_members_item, data);
        this.clickListener = listener;
        errorLayoutId=R.layout.simple_rv_error;
        notDataLayoutId=R.layout.simple_rv_notdata;
        retryLayoutId=R.layout.simple_rv_retry;
        this.context = context;

    }
    @Override
    protected void convert(BaseViewHolder helper, ChatGroupMemberBean item) {
        bindMember(helper, item);
    }

    protected void bindMember(final BaseViewHolder holder, ChatGroupMemberBean chatGroupMemberBean) {
        LinearLayoutCompat ll_creategroup = holder.getView(R.id.ll_creategroup);
        ll_creategroup.setTag(chatGroupMemberBean);
        ll_creategroup.setOnClickListener(clickListener);
        ImageView iv_member_icon = holder.getView(R.id.iv_member_icon);
        TextView tv_member_name = holder.getView(R.id.tv_member_name);
        // Action tiles clear the name, since a recycled holder may still show a member's name.
        if (chatGroupMemberBean.getItemType() == 1) {
            iv_member_icon.setImageResource(R.mipmap.merber_add);
            tv_member_name.setText("");
        } else if (chatGroupMemberBean.getItemType() == 2) {
            iv_member_icon.setImageResource(R.mipmap.delete_user);
            tv_member_name.setText("");
        } else {
            if (StringUtils.isEmpty(chatGroupMemberBean.getHeadPic())) {
                iv_member_icon.setImageResource(R.mipmap.default_merber_icon);
            } else {
                // The head picture value is appended to a fixed download address, and the default
                // icon doubles as the placeholder while the image loads.
                ImageLoaderUtils.loadWithPlaceholder(context, "https://www.files.example/filestorage/download-s/" + chatGroupMemberBean.getHeadPic(), iv_member_icon, R.mipmap.default_merber_icon);
            }
            tv_member_name.setText(StringUtils.nullToEmpty(chatGroupMemberBean.getMemberName()));
        }
    }

    public void showErrorView() {
        if (errorView == null) {
            // Inflated against the RecyclerView's parent without attaching, so the view gets that
            // parent's layout params. This needs the adapter to be attached to a RecyclerView
            // already.
            LayoutInflater inflator = (LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            errorView = inflator.inflate(errorLayoutId, (ViewGroup) getRecyclerView().getParent(), false);
            errorView.setOnClickListener(this);
        }
        setEmptyView(errorView);
    }

    public void showNotDataView() {
        if (notDataView == null) {
            LayoutInflater inflator = (LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            notDataView = inflator.inflate(notDataLayoutId, (ViewGroup) getRecyclerView().getParent(), false);
        }
        setEmptyView(notDataView);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Only tiles bound after this call get the new listener, because binding is where it is
     * attached; tiles already on screen keep the old one until they are rebound.
     */
    public void setOnClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }
    public void showRetryView() {
        if (retryView == null) {
            LayoutInflater inflator = (LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            retryView = inflator.inflate(retryLayoutId, (ViewGroup) getRecyclerView().getParent(), false);
        }
        setEmptyView(retryView);
    }
}
