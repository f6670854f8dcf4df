/*
 * Binds each invite or join-request record to one row of the group record list. Texts, visibility
 * and colors come from three flags derived from the record: a join request (request type "2"), a
 * reviewed record (status other than "0") and an approved record (status "1"). convert first loads
 * the group icon. It then splits on whether the current user sent the record, and each half fills
 * the title, detail line, time and result button in that order.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.InviteRecordBean;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.calrevia.orangecds.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * @desc 群聊记录适配器
 */

public class GroupRecordAdapter extends CommonAdapter<InviteRecordBean> {

    private int position = 0;
    private Context context;

    /**
     * Every record uses the same row layout; the context is kept only for the image loader.
     */
    public GroupRecordAdapter(@Nullable List<InviteRecordBean> data, Context context) {
        super(data, R.layout.simple_group_record_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, InviteRecordBean item, int position) {
        CircleImageView groupIcon = (CircleImageView) helper.getView(R.id.civ_chatgroup_icon);
        String netUrl = item.getHeadPic();
        // A null or empty head picture falls back to the bundled group icon. Otherwise the picture
        // key is appended to the file download prefix and loaded with that icon as the
        // placeholder.
        if (!TextUtils.isEmpty(netUrl) && !TextUtils.equals("", netUrl)) {
            ImageLoaderUtils.loadWithPlaceholder(this.context, "https://www.files.example/filestorage/download-s/" + netUrl, groupIcon, R.mipmap.mychatgroup_icon);
        } else {
            groupIcon.setImageResource(R.mipmap.mychatgroup_icon);
        }
        TextView name = (TextView) helper.getView(R.id.tv_chatgroup_name);
        TextView info = (TextView) helper.getView(R.id.tv_chatgroup_info);
        TextView time = (TextView) helper.getView(R.id.tv_chatgroup_time);
        TextView option = (TextView) helper.getView(R.id.tv_chatgroup_option);
        String s_type = item.getRequestType();
        boolean isJoinType = false;
        boolean isAudit = false;//审核状态
        boolean isPass = false;//同意不同意
        // Any request type other than "2" is treated as an invite. For example, type "2" with
        // status "1" is an approved join request, and type "1" with status "0" is a pending
        // invite.
        if (StringUtils.equalsContent("2", s_type)) {
            isJoinType = true;
        }
        // Any status other than "0" counts as reviewed, so a status such as "2" is reviewed but
        // not approved.
        if (!StringUtils.equalsContent("0", item.getStatus())) {
            isAudit = true;
        }
        if (StringUtils.equalsContent("1", item.getStatus())) {
            isPass = true;
        }
        // The requester id is compared with the current user's id to decide whether the sender's
        // wording is used; this needs InfoConst.getCurrentUser() to return a user.
        boolean isMySend = item.getRequestId() == InfoConst.getCurrentUser().getUserId();
        if (isMySend) {
            // The join wording fills two slots (order brief, zone name) and the invite wording
            // fills three (member name, order brief, zone name). Each value passes through
            // StringUtils.maxLen with a limit of 15 and a "..." suffix.
            name.setText(isJoinType ? String.format(Utils.getApp().getString(R.string.group_item_my_request_joint_type),
                    StringUtils.maxLen(item.getOrderBrief(), 15, "..."), StringUtils.maxLen(item.getZoneName(), 15, "...")) :
                    String.format(Utils.getApp().getString(R.string.group_item_my_invite_joint_type),
                            StringUtils.maxLen(item.getMemberName(), 15, "..."), StringUtils.maxLen(item.getOrderBrief(), 15, "..."),
                            StringUtils.maxLen(item.getZoneName(), 15, "...")));
            // The detail line is hidden first so a recycled row does not keep old text, and each
            // branch turns it back on only when it has something to show. An approved invite shows
            // nothing, a rejected record shows the approval note, and a pending or approved join
            // request shows the request message.
            info.setVisibility(View.GONE);
            if (isAudit) {
                if (isJoinType) {
                    if (isPass) {
                        info.setVisibility(View.VISIBLE);
                        info.setText(StringUtils.nullToEmpty(item.getRequestContent()));
                    } else {
                        info.setVisibility(View.VISIBLE);
                        info.setText(StringUtils.nullToEmpty(item.getApproveContent()));
                    }
                } else {
                    if (!isPass) {
                        info.setVisibility(View.VISIBLE);
                        info.setText(StringUtils.nullToEmpty(item.getApproveContent()));
                    }
                }
            } else {
                if (isJoinType) {
                    info.setVisibility(View.VISIBLE);
                    info.setText(StringUtils.nullToEmpty(item.getRequestContent()));
                }
            }
            //时间
            if (isAudit) {
                // For records the current user sent, both branches show the request time. A
                // missing time clears the text so a reused row does not show an earlier date.
                if (item.getRequestTime() != null) {
                    time.setText(TimeUtils.date2String(item.getRequestTime(), InfoConst.TIME_FORMAT));
                } else {
                    time.setText("");
                }
            } else {
                if (item.getRequestTime() != null) {
                    time.setText(TimeUtils.date2String(item.getRequestTime(), InfoConst.TIME_FORMAT));
                } else {
                    time.setText("");
                }
            }
            //操作开关
            option.setTag(0);
            // Reviewed records show the approved or rejected text, each in its own fixed color,
            // and pending ones show the waiting text. The button tag stays 0 for every record the
            // current user sent.
            if (isAudit) {
                option.setVisibility(View.VISIBLE);
                if (isPass) {
                    option.setText(Utils.getApp().getString(R.string.group_item_result_yes));
                    option.setTextColor(Color.parseColor("#409EFF"));
                } else {
                    option.setText(Utils.getApp().getString(R.string.group_item_result_no));
                    option.setTextColor(Color.parseColor("#92959B"));
                }
            } else {
                option.setText(Utils.getApp().getString(R.string.group_item_result_loading));
                option.setTextColor(Color.parseColor("#EA5504"));
            }
        } else {
            // Received records put the requester's name in the first slot of both wordings, so
            // each format takes three values.
            name.setText(isJoinType ? String.format(Utils.getApp().getString(R.string.group_item_request_joint_type), StringUtils.maxLen(item.getRequestName(), 15, "..."),
                    StringUtils.maxLen(item.getOrderBrief(), 15, "..."), StringUtils.maxLen(item.getZoneName(), 15, "...")) :
                    String.format(Utils.getApp().getString(R.string.group_item_invite_joint_type), StringUtils.maxLen(item.getRequestName(), 15, "..."),
                            StringUtils.maxLen(item.getOrderBrief(), 15, "..."), StringUtils.maxLen(item.getZoneName(), 15, "...")));
            // The detail line follows the same rules as for sent records: hidden by default, then
            // shown with the request message or the approval note.
            info.setVisibility(View.GONE);
            if (isAudit) {
                if (isJoinType) {
                    if (isPass) {
                        info.setVisibility(View.VISIBLE);
                        info.setText(StringUtils.nullToEmpty(item.getRequestContent()));
                    } else {
                        info.setVisibility(View.VISIBLE);
                        info.setText(StringUtils.nullToEmpty(item.getApproveContent()));
                    }
                } else {
                    if (!isPass) {
                        info.setVisibility(View.VISIBLE);
                        info.setText(StringUtils.nullToEmpty(item.getApproveContent()));
                    }
                }
            } else {
                if (isJoinType) {
                    info.setVisibility(View.VISIBLE);
                    info.setText(StringUtils.nullToEmpty(item.getRequestContent()));
                }
            }
            // Received records that were reviewed show the approval time instead of the request
            // time.
            if (isAudit) {
                if (item.getApproveTime() != null) {
                    time.setText(TimeUtils.date2String(item.getApproveTime(), InfoConst.TIME_FORMAT));
                } else {
                    time.setText("");
                }
            } else {
                if (item.getRequestTime() != null) {
                    time.setText(TimeUtils.date2String(item.getRequestTime(), InfoConst.TIME_FORMAT));
                } else {
                    time.setText("");
                }
            }
            // The tag is 1 only for received records that are still pending, where the button
            // offers a reply. Every other received record gets tag 0.
            if (isAudit) {
                option.setTag(0);
                option.setVisibility(View.VISIBLE);
                if (isPass) {
                    option.setText(Utils.getApp().getString(R.string.group_item_result_yes));
                    option.setTextColor(Color.parseColor("#409EFF"));
                } else {
                    option.setText(Utils.getApp().getString(R.string.group_item_result_no));
                    option.setTextColor(Color.parseColor("#92959B"));
                }
            } else {
                option.setTag(1);
                option.setText(Utils.getApp().getString(R.string.group_record_reply));
                option.setTextColor(Color.parseColor("#EA5504"));
            }
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
