/*
 * Binds a leave-message's comment list, where each row shows the commenter's name with the comment
 * text after it, and a collapsed mode caps the list and turns row 3 into a "more" row. showAll
 * picks the mode. When it is false, getItemCount caps the count and getItemViewType marks
 * positions 3 and up with the last-item layout id. In that mode convert also rewrites such a row
 * to show the message's total discussion count and to use moreClickListener. Full rows defer their
 * text until the name view has been laid out, because the comment's first-line indent depends on
 * the name's measured width.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.constant.InfoConst;
import com.calrevia.orangecds.model.LeaveMessageBean;
import com.calrevia.orangecds.model.MessageCommentBean;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.List;

/**
 * description: 留言列表适配器
 */

public class CommentAdapter extends CommonAdapter<MessageCommentBean> {

    private Context context;

    private LeaveMessageBean leaveMessage;

    /**
     * When false, the list is collapsed to at most three comments plus a "more" row; the
     * constructor always sets it.
     */
    private boolean showAll = false;

    /**
     * Attached to the "more" row; that row's tag is leaveMessage, so the listener can read which
     * message was clicked.
     */
    private View.OnClickListener moreClickListener;

    public CommentAdapter(@Nullable List<MessageCommentBean> items, Context context, LeaveMessageBean leaveMessage, View.OnClickListener onClickListener, boolean showAll) {
        super(items, R.layout.simple_rv_leave_comment_item);
        this.showAll = showAll;
        this.context = context;
        this.leaveMessage = leaveMessage;
        this.moreClickListener = onClickListener;
    }


    @Override
    public void convert(BaseViewHolder holder, final MessageCommentBean bean, int position) {

        if (!showAll && position >= 3) {

            // In collapsed mode, position 3 becomes the "more" row: it reuses the name TextView
            // and returns before any comment is bound.
            final TextView moreView = (TextView) holder.getView(R.id.tv_leave_comment_message_name);
            moreView.setTag(leaveMessage);
            moreView.setOnClickListener(moreClickListener);
            // The count is turned into a String by concatenation and passed as the format
            // argument.
            moreView.setText(String.format(context.getString(R.string.projectdetails_leave_comment_count), leaveMessage.getDiscussCount() + ""));
            return;
        }

        final TextView messageView = (TextView) holder.getView(R.id.tv_leave_comment_message);
        final TextView nameView = (TextView) holder.getView(R.id.tv_leave_comment_message_name);

        nameView.setText(StringUtils.cutText(bean.getPersonName(),10) + "：");

        //宽度计算需要放到layout过后
        nameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once for this bind instead of on every
                // later layout pass.
                nameView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                //内容显示
                if (!StringUtils.isEmpty(bean.getDisContent())) {

                    final SpannableString spanStr = new SpannableString(
                            InfoConst.fromHtmlText(bean.getDisContent()));
                    // Indents only the first line, by the name's width plus 5dp, leaving room for
                    // the name; later lines return to the left edge. For example, a 120px name at
                    // 3x density gives 120 + 15 = 135px.
                    spanStr.setSpan(new LeadingMarginSpan.Standard(nameView.getMeasuredWidth() + SizeUtils.dp2px(5.0F), 0),
                            0, spanStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    messageView.setText(spanStr);

                } else {
                    // Clears text left by a recycled row when the comment is empty.
                    messageView.setText("");
                }

            }
        });


    }

    @Override
    public int getItemViewType(int position) {

        if (showAll) {
            return super.getItemViewType(position);
        }

        if (position >= 3) {
            return R.layout.simple_rv_leave_comment_lastitem;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: discussCount 10 with 5 comments loaded returns 4, three comments and the "more"
        // row. discussCount 3 with 5 loaded returns 3. With 2 loaded it falls through to the list
        // size, 2.
        if (!showAll) {
            //只显示3条
            if (leaveMessage != null && leaveMessage.getDiscussCount() > 3
                    && getItems() != null && getItems().size() >= 3) {
                LogUtils.e("ItemCount = 项目详情 ");
                return 3 + 1;
            }

            if (getItems() != null && getItems().size() > 3) {
                LogUtils.e("ItemCount = 其他 ");
                return 3;
            }

        }

        return super.getItemCount();
    }
}
