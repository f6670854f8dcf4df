/*
 * Binds one technical program per row: a cover image built from a fixed download prefix plus the
 * program's picture value, its name as the title, and its tags joined into one label line. convert
 * delegates to bindProgram.
 */
package com.calrevia.orangecds.view.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.model.TagListItem;
import com.calrevia.orangecds.utils.EmptyUtil;
import com.calrevia.orangecds.utils.ImageLoader;

public class TechnicalProjectHomePageAdapter extends BaseQuickAdapter<ProgramBean, BaseViewHolder> {
    public TechnicalProjectHomePageAdapter() {
        super(R.layout.item_technical_project_home_page);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProgramBean item) {
        bindProgram(helper, item);
    }

    /**
     * 绑定项目数据
     */
    protected void bindProgram(@NonNull BaseViewHolder helper, ProgramBean item) {

        //封面
        ImageView ivCover = helper.findView(R.id.iv_cover);
        ImageLoader.loadImage(getContext(), "https://www.company.example/filestorage/download-s/" + item.getPicture(),
                ivCover);

        //标题
        helper.setText(R.id.tv_title, item.getName());

        //标签
        if (!EmptyUtil.isEmpty(item.getTagList())) {
            // Each tag becomes "·name " in order, so tags A and B give "·A ·B " with a trailing
            // space. Each list element is cast to TagListItem.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < item.getTagList().size(); i++) {
                builder.append("·" + ((TagListItem) item.getTagList().get(i)).getName() + " ");
            }
            helper.setText(R.id.tv_label, builder.toString());
        } else {
            // The label is cleared explicitly because the row view is reused and would otherwise
            // keep the previous item's tags.
            helper.setText(R.id.tv_label, "");
        }

    }
}
