/*
 * Binds ProgramBean items to simple_rv_release_program rows, showing a picture, the name, the
 * first two tag names, a view count and a sales count. CommonAdapter calls convert once per row
 * with the bean, and the bean is stored on the name view's tag for click handlers.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.model.TagListItem;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.calrevia.orangecds.utils.StringUtils;

import java.util.List;

public class ReleaseProgramListAdpater extends CommonAdapter<ProgramBean> {
    /**
     * Passed to the image loader when a program has a picture.
     */
    private Context context;
    public ReleaseProgramListAdpater(@NonNull List<ProgramBean> list, Context context) {
        super(list, R.layout.simple_rv_release_program);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, ProgramBean data, int position) {
        ImageView imageView = holder.getView(R.id.iv_program_icon);
        // A non-empty picture key is appended to the file-download base address with the default
        // image as placeholder; an empty one sets the default image directly.
        if (!StringUtils.isEmpty(data.getPicture())) {
            ImageLoaderUtils.loadWithPlaceholder(context, "https://files.example/filestorage/download-s/" + data.getPicture(), imageView
                    , R.mipmap.program_default);
        } else {
            imageView.setImageResource(R.mipmap.program_default);
        }

        TextView nametv = holder.getView(R.id.tv_program_name);
        nametv.setText(StringUtils.nullToEmpty(data.getName()));
        nametv.setTag(data);


        TextView tv1 = holder.getView(R.id.tv_tag_1);
        TextView tv2 = holder.getView(R.id.tv_tag_2);
        if (data.getTagList() != null) {
            // Both tag views are hidden first and then shown by index, so one tag shows tv1 alone
            // and entries after the second are ignored.
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);

            for (int i = 0; i < data.getTagList().size(); i++) {

                if (i == 0) {
                    tv1.setVisibility(View.VISIBLE);
                    if (data.getTagList().get(i) != null) {
                        // Each entry is cast to TagListItem, so the tag list must hold only that
                        // type.
                        tv1.setText(StringUtils.nullToEmpty(((TagListItem) data.getTagList().get(i)).getName()));
                    }

                } else if (i == 1) {
                    tv2.setVisibility(View.VISIBLE);
                    if (data.getTagList().get(i) != null) {
                        tv2.setText(StringUtils.nullToEmpty(((TagListItem) data.getTagList().get(i)).getName()));
                    }
                }
            }
        } else {
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }

        TextView click = holder.getView(R.id.tv_program_click_number);
        // The counts are turned into text with String.valueOf and shown after fixed prefixes.
        click.setText("浏览量：" + String.valueOf(data.getClickNumber()));

        TextView sell = holder.getView(R.id.tv_program_sell_number);
        sell.setText("售出：" + String.valueOf(data.getPayNum()));

    }
}
