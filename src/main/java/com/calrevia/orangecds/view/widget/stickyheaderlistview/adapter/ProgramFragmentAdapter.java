/*
 * Shows program items two per row as cards, or shows a status row for retry, error or no data.
 * replaceData refills the list, pads it with placeholder beans up to a minimum length and switches
 * scrolling on the list view on or off. getCount turns the item count into a row count, and
 * getView maps row n to items 2n and 2n+1. The show flags, set through the setters or replaceData,
 * are checked before any item is read and decide whether a row is a status layout instead of
 * program cards.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：项目adapter
 */
public class ProgramFragmentAdapter extends BaseListAdapter<ProgramBean> {

    /**
     * Minimum item count the list is padded to, which makes three full rows of two cards.
     */
    public final static int PAGE_SIZE = 6 ;
    public final static int PAGE_LIMIT = 20 ;
    /**
     * The retry and error flags last for one row only, because getView clears each one after
     * drawing its layout. The no-data flag stays set until replaceData clears it.
     */
    private boolean showRetry = false;
    private boolean showNoData = false;
    private boolean showError = false;
    /**
     * Height given to the status layouts; it is zero until setItemHeight is called.
     */
    private int itemHeight;

    /**
     * Attached to both cards of every program row and to the error layout.
     */
    private View.OnClickListener clickListener;

    /**
     * May be null, in which case replaceData skips the scrolling and load-more switches.
     */
    private SmoothListView listView;

    public ProgramFragmentAdapter(Context context) {
        super(context);
    }

    /**
     * The listView argument is stored so replaceData can toggle scrolling and load-more.
     */
    public ProgramFragmentAdapter(Context context, List<ProgramBean> items, View.OnClickListener clickListener, SmoothListView listView) {
        super(context, items);
        this.clickListener = clickListener;
        this.listView = listView;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setShowRetry(boolean showRetry) {
        this.showRetry = showRetry;
    }

    public void setShowNoData(boolean showNoData) {
        this.showNoData = showNoData;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public void replaceData(List<ProgramBean> items) {
        // Empties the adapter's list and refills it with the given items. If the list was passed
        // to the constructor, this is the caller's own list.
        clear();
        addAll(items);
        showNoData = false;

        // With no data, one placeholder is added so getCount reports a single row for getView to
        // draw as the no-data layout. Scrolling and load-more are both switched off.
        if (items == null || items.size() == 0){
            showNoData = true;
            //无数据填补
            addAll(createPlaceholders(1));
            if (listView != null){
                listView.setScrollEnable(false);
                listView.setLoadMoreEnable(false);
            }

        }else {
            // Real data cancels any pending error or retry row.
            showError = false;
            showRetry = false;
            // Example: 4 items get 2 placeholders, making 6 items and 3 rows; 7 items get none and
            // give 4 rows.
            if (items.size() < PAGE_SIZE){
                addAll(createPlaceholders(PAGE_SIZE - items.size()));
            }
            // Only scrolling is switched back on here; load-more keeps its current setting.
            if (listView != null){
                listView.setScrollEnable(true);
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Builds pageSize beans with the boolean constructor; getView hides any slot whose bean
     * reports isNullData. Zero or a negative size gives an empty list.
     */
    public List<ProgramBean> createPlaceholders(int pageSize){
        List<ProgramBean> list = new ArrayList<>();
        if (pageSize <= 0){
            return list;
        }
        for (int i = 0; i < pageSize; i++) {
            list.add(new ProgramBean(true));
        }
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The status checks run in a fixed order, retry then error then no data. Each inflates a
        // fresh layout, ignores convertView and sets its root to full width and itemHeight.
        if (showRetry) {
            convertView = inflater.inflate(R.layout.simple_rv_retry, null);
            AbsListView.LayoutParams p = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            LinearLayoutCompat layout = convertView.findViewById(R.id.ll_root_view);


            layout.setLayoutParams(p);
            // Cleared so that only the next row drawn shows retry; later calls go on to the other
            // checks.
            showRetry = false;
            return convertView;
        }

        if (showError){
            convertView = inflater.inflate(R.layout.simple_rv_error, null);
            AbsListView.LayoutParams p = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            LinearLayoutCompat layout = convertView.findViewById(R.id.ll_root_view);
            // Only the error layout gets the shared click listener.
            layout.setOnClickListener(clickListener);
            layout.setLayoutParams(p);
            showError = false;
            return convertView;
        }

        // Not cleared here, unlike retry and error, so every row shows the no-data layout while
        // the flag is set.
        if (showNoData){
            convertView = inflater.inflate(R.layout.simple_rv_notdata, null);
            AbsListView.LayoutParams p = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,itemHeight);
            LinearLayoutCompat layout = convertView.findViewById(R.id.ll_root_view);
            layout.setLayoutParams(p);
            return convertView;
        }

        ViewHolder holder;
        // A recycled view is reused with its tagged holder only when it is a LinearLayout;
        // otherwise the program row layout is inflated and a new holder is attached.
        if (convertView != null && convertView instanceof LinearLayout){
            holder = (ViewHolder) convertView.getTag();
        }else {
            convertView = inflater.inflate(R.layout.simple_rv_program_fragment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        //获取数据
        int firstIndex = position == 0 ? position : position * 2;
        // Row n reads items 2n and 2n+1, and the position == 0 branch gives the same result as 2n.
        // Example: row 2 reads items 4 and 5.
        int secondIndex = position == 0 ? firstIndex + 1 : firstIndex + 1;
        // With an odd item count the last row has no second item. Example: with 7 items, row 3
        // reads item 6, and item 7 is out of range, so the second bean is null.
        if (secondIndex >= getItems().size()) {
            secondIndex = -1;
        }

        ProgramBean projectBeanFirst = getItem(firstIndex);
        ProgramBean projectBeanSecond = secondIndex == -1 ? null : getItem(secondIndex);

        // The row is clickable only if at least one slot holds a real bean.
        if ((projectBeanFirst == null  ||  projectBeanFirst.isNullData()) && (projectBeanSecond == null || projectBeanSecond.isNullData())){
            convertView.setClickable(false);
        }else {
            convertView.setClickable(true);
        }

        // A missing or placeholder bean hides the first card with GONE, which removes it from the
        // layout.
        if (projectBeanFirst == null || projectBeanFirst.isNullData()) {
            //隐藏布局
            holder.mCardView.setVisibility(View.GONE);

        } else {
            // The visibility check brings back a card that was hidden the last time this recycled
            // row was used.
            if (holder.mCardView.getVisibility() != View.VISIBLE) {
                holder.mCardView.setVisibility(View.VISIBLE);
            }

            if (clickListener != null){
                holder.mCardView.setOnClickListener(clickListener);
            }
            // Attaches the bean to the card as its tag, next to the shared click listener.
            holder.mCardView.setTag(projectBeanFirst);

            ImageView icon = holder.mIvProIcon;

            // An empty picture shows the default drawable. Otherwise the image is loaded from a
            // fixed download path followed by the picture name, with the default drawable as
            // placeholder.
            if (StringUtils.isEmpty(projectBeanFirst.getPicture())) {
                icon.setImageResource(R.mipmap.project_default);
            } else {
                ImageLoaderUtils.loadWithPlaceholder(context, "https://files.example/filestorage/download-s/" + projectBeanFirst.getPicture(), icon, R.mipmap.project_default);
            }

            holder.mTvProName.setText(StringUtils.nullToEmpty(projectBeanFirst.getName()));
            // Both tag labels are hidden first, then the loop shows one label for each of the
            // first two tags and ignores any others. Example: one tag shows only the first label.
            // A null tag leaves its label visible with the text from before.
            if (projectBeanFirst.getTagList() != null){
                holder.mTvTag1.setVisibility(View.GONE);
                holder.mTvTag2.setVisibility(View.GONE);
                for (int i = 0; i < projectBeanFirst.getTagList().size(); i++) {
                    if (i == 0){
                        holder.mTvTag1.setVisibility(View.VISIBLE);
                        if (projectBeanFirst.getTagList().get(i) != null){
                            holder.mTvTag1.setText(StringUtils.nullToEmpty(projectBeanFirst.getTagList().get(i).getName()));
                        }
                    }else if (i == 1){
                        holder.mTvTag2.setVisibility(View.VISIBLE);
                        if (projectBeanFirst.getTagList().get(i) != null){
                            holder.mTvTag2.setText(StringUtils.nullToEmpty(projectBeanFirst.getTagList().get(i).getName()));
                        }
                    }
                }

            }else {
                holder.mTvTag1.setVisibility(View.GONE);
                holder.mTvTag2.setVisibility(View.GONE);
            }

        }

        // The second card is hidden with INVISIBLE, which keeps its space in the layout, unlike
        // the GONE used for the first slot.
        if (projectBeanSecond == null || projectBeanSecond.isNullData()) {
            //隐藏布局
            holder.mCardView1.setVisibility(View.INVISIBLE);

        } else {
            // Brings back a second card that was hidden on an earlier use of this recycled row.
            if (holder.mCardView1.getVisibility() != View.VISIBLE) {
                holder.mCardView1.setVisibility(View.VISIBLE);
            }

            if (clickListener != null){
                holder.mCardView1.setOnClickListener(clickListener);
            }

            // Attaches the second bean to its card as a tag, as done for the first slot.
            holder.mCardView1.setTag(projectBeanSecond);

            ImageView icon = holder.mIvProIcon1;
            // Same picture rule as the first slot: the default drawable when the name is empty,
            // otherwise a remote load with the default as placeholder.
            if (StringUtils.isEmpty(projectBeanSecond.getPicture())) {
                icon.setImageResource(R.mipmap.project_default);
            } else {
                ImageLoaderUtils.loadWithPlaceholder(context, "https://files.example/filestorage/download-s/" + projectBeanSecond.getPicture(), icon, R.mipmap.project_default);
            }

            holder.mTvProName1.setText(StringUtils.nullToEmpty(projectBeanSecond.getName()));

            // Same tag rule as the first slot: both labels hidden, then at most two shown.
            if (projectBeanSecond.getTagList() != null){
                holder.mTvTag11.setVisibility(View.GONE);
                holder.mTvTag21.setVisibility(View.GONE);
                for (int i = 0; i < projectBeanSecond.getTagList().size(); i++) {
                    if (i == 0){
                        holder.mTvTag11.setVisibility(View.VISIBLE);
                        if (projectBeanSecond.getTagList().get(i) != null){
                            holder.mTvTag11.setText(StringUtils.nullToEmpty(projectBeanSecond.getTagList().get(i).getName()));
                        }
                    }else if (i == 1){
                        holder.mTvTag21.setVisibility(View.VISIBLE);
                        if (projectBeanSecond.getTagList().get(i) != null){
                            holder.mTvTag21.setText(StringUtils.nullToEmpty(projectBeanSecond.getTagList().get(i).getName()));
                        }
                    }
                }

            }else {
                holder.mTvTag11.setVisibility(View.GONE);
                holder.mTvTag21.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    @Override
    public int getCount() {
        // Rows are half the item count, rounded up. Examples: 6 items give 3 rows, 7 give 4, 0
        // give 0. The single no-data placeholder gives 1 row.
        int count = super.getCount();
        if (count == 1){
            return super.getCount();
        }

        if (count % 2 == 0) {
            return count / 2;
        } else {
            return count / 2 + 1;
        }
    }


    /**
     * Holds the views of both program slots in one row. ButterKnife.bind fills the fields through
     * the matching ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.card)
        CardView mCardView;
        @BindView(R.id.iv_program_icon)
        ImageView mIvProIcon;
        @BindView(R.id.tv_program_name)
        TextView mTvProName;
        @BindView(R.id.tv_tag_1)
        TextView mTvTag1;
        @BindView(R.id.tv_tag_2)
        TextView mTvTag2;


        @BindView(R.id.card_1)
        CardView mCardView1;
        @BindView(R.id.iv_program_icon_1)
        ImageView mIvProIcon1;
        @BindView(R.id.tv_program_name_1)
        TextView mTvProName1;
        @BindView(R.id.tv_tag_1_1)
        TextView mTvTag11;
        @BindView(R.id.tv_tag_2_1)
        TextView mTvTag21;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
