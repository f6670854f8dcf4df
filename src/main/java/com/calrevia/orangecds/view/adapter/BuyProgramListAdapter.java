/*
 * Binds ProgramBean rows into the simple_rv_program layout through CommonAdapter. Each row shows
 * the program picture, the name and up to two tag labels. The picture value is appended to a fixed
 * download base address and loaded with a default placeholder, and an empty value shows the
 * default image directly.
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

public class BuyProgramListAdapter extends CommonAdapter<ProgramBean> {

    /**
     * Used only to load the program images.
     */
    private Context context;


    public BuyProgramListAdapter(@NonNull List<ProgramBean> data, Context context) {
        super(data, R.layout.simple_rv_program);
        this.context = context;
    }


    @Override
    public void convert(BaseViewHolder viewHolder, ProgramBean item, int position) {
        ImageView icon = viewHolder.getView(R.id.iv_program_icon);
        if (!StringUtils.isEmpty(item.getPicture())) {
            ImageLoaderUtils.loadWithPlaceholder(context, "https://files.example/filestorage/download-s/" + item.getPicture(), icon, R.mipmap.project_default);
        } else {
            // Setting the default image here also clears any picture left behind by the row's
            // previous item.
            icon.setImageResource(R.mipmap.project_default);
        }

        TextView programNameView = viewHolder.getView(R.id.tv_program_name);
        programNameView.setText(StringUtils.nullToEmpty(item.getName()));
        // The ProgramBean is stored in the name view's tag so that code holding that view can get
        // the bound item.
        programNameView.setTag(item);

        TextView programTag1View = viewHolder.getView(R.id.tv_tag_1);
        TextView programTag2View = viewHolder.getView(R.id.tv_tag_2);
        if (item.getTagList() != null) {
            // Both tags are hidden first and then re-shown for each tag that exists. A list with
            // one tag shows only tag 1, and any tags after the second are ignored. A null entry
            // still shows its view but keeps the text from the earlier bind.
            programTag1View.setVisibility(View.GONE);
            programTag2View.setVisibility(View.GONE);

            for (int i = 0; i < item.getTagList().size(); i++) {
                if (i == 0) {
                    programTag1View.setVisibility(View.VISIBLE);
                    if (item.getTagList().get(i) != null) {
                        programTag1View.setText(StringUtils.nullToEmpty(((TagListItem) item.getTagList().get(i)).getName()));
                    }

                } else if (i == 1) {
                    programTag2View.setVisibility(View.VISIBLE);
                    if (item.getTagList().get(i) != null) {
                        programTag2View.setText(StringUtils.nullToEmpty(((TagListItem) item.getTagList().get(i)).getName()));
                    }
                }
            }

        } else {
            // A null tag list hides both labels.
            programTag1View.setVisibility(View.GONE);
            programTag2View.setVisibility(View.GONE);
        }
    }

}
