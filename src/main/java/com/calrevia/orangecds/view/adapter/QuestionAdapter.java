/*
 * Binds QuestionBean items to item_question rows, showing a highlighted title, content with an
 * optional author prefix, comment and like counts, and an optional cover image. convert delegates
 * to bindQuestion, so subclasses can override the binding.
 */
package com.calrevia.orangecds.view.adapter;

import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.find.QuestionBean;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.ImageLoader;

public class QuestionAdapter extends BaseQuickAdapter<QuestionBean, com.chad.library.adapter.base.viewholder.BaseViewHolder> {


    public QuestionAdapter() {
        super(R.layout.item_question);
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, QuestionBean item) {
        bindQuestion(holder, item);
    }

    protected void bindQuestion(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, QuestionBean item) {
        ImageView coverIv = holder.getView(R.id.iv_cover);
        // Search hits wrapped in em tags are turned into orange font tags before HTML parsing, so
        // in "a <em>b</em>" only b turns orange; the title must not be null or replaceAll throws.
        holder.setText(R.id.tv_title, Html.fromHtml(item.getTitle().replaceAll("<em>", "<font color='#FF7400'>").replaceAll("</em>", "</font>")));
        if (EmptyUtil.isEmpty(item.getNickname())) {
            // With no nickname only the content is shown; otherwise the nickname and a colon come
            // first, as in "Lee: text".
            holder.setText(R.id.tv_details, item.getContent());
        } else
            holder.setText(R.id.tv_details, item.getNickname() + ": " + item.getContent());
        holder.setText(R.id.tv_answer_num, "评论" + item.getCountComment() + "条");
        holder.setText(R.id.tv_like_num, "点赞" + item.getCountLike() + "条");
        // The cover view is hidden when the image is empty, but loadImage still runs; the details
        // block disappears only when both the cover and the content are empty.
        holder.setGone(R.id.iv_cover, EmptyUtil.isEmpty(item.getHeadImg()));
        ImageLoader.loadImage(getContext(), item.getHeadImg(), coverIv);
        holder.setGone(R.id.ll_details,
                EmptyUtil.isEmpty(item.getHeadImg()) &&  EmptyUtil.isEmpty(item.getContent()));
    }
}
