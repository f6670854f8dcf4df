/*
 * Shows program cards in a home list and swaps the list's empty area among error, empty and retry
 * layouts. bindProgram fills one card from a ProgramBean with its cover, name and up to two tags,
 * and stores the bean as a tag on the card and name views. The three state views are inflated on
 * first use and reused afterwards. Tapping the error view switches to the retry view, then calls
 * the listener given to setOnRetryLoad. The show methods inflate against the RecyclerView's
 * parent, so the adapter must already be attached to a RecyclerView.
 */
package com.calrevia.orangecds.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.model.ProgramBean;
import com.calrevia.orangecds.model.TagListItem;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.calrevia.orangecds.utils.StringUtils;
import com.calrevia.orangecds.utils.Utils;

import java.util.List;

public class HomeProgramAdpater extends BaseQuickAdapter implements View.OnClickListener {

    /**
     * Layout ids for the three states. A subclass can change them before the matching view is
     * first inflated; after that the cached view is reused and a new id has no effect.
     */
    protected int errorLayoutId = R.layout.simple_rv_error; //错误布局
    protected int emptyLayoutId = R.layout.simple_rv_notdata; //空布局
    protected int retryLayoutId = R.layout.simple_rv_retry; //重试布局
    protected View errorView;
    protected View emptyView;//空数据View
    protected View retryView;
    protected View.OnClickListener retryListener;
    private Context context;

    /**
     * The raw BaseQuickAdapter type hands convert an Object, so every entry in data must be a
     * ProgramBean or the cast in convert fails.
     */
    public HomeProgramAdpater(@LayoutRes int layoutResId, @Nullable List<ProgramBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    protected void bindProgram(BaseViewHolder holder, ProgramBean homeBean) {
        CardView click = holder.getView(R.id.card_click);
        // Storing the bean as the view tag lets a click listener read the program straight from
        // the clicked view.
        click.setTag(homeBean);
        ImageView program_icon = (ImageView) holder.getView(R.id.iv_program_icon);
        //加载背景图
        if (!StringUtils.isEmpty(homeBean.getPicture())) {//判断封面是否为空
            ImageLoaderUtils.loadWithPlaceholder(context, "https://www.files.example/filestorage/download-s/" + homeBean.getPicture(),
                    program_icon, R.mipmap.program_default);
        } else {
            program_icon.setImageResource(R.mipmap.program_default);
        }
        TextView tvProgramName = (TextView) holder.getView(R.id.tv_program_name);
        tvProgramName.setText(StringUtils.nullToEmpty(homeBean.getName()));
        tvProgramName.setTag(homeBean);
        TextView tvTag1 = (TextView) holder.getView(R.id.tv_tag_1);
        TextView tvTag2 = (TextView) holder.getView(R.id.tv_tag_2);
        // Both tag views are hidden first, and only list entries 0 and 1 are shown. For example,
        // three tags show the first two and ignore the third, while an empty or null list leaves
        // both hidden.
        if (homeBean.getTagList() != null) {
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
            for (int i = 0; i < homeBean.getTagList().size(); i++) {
                if (i == 0) {
                    tvTag1.setVisibility(View.VISIBLE);
                    if (homeBean.getTagList().get(i) != null) {
                        tvTag1.setText(StringUtils.nullToEmpty(((TagListItem) homeBean.getTagList().get(i)).getName()));
                    }
                } else if (i == 1) {
                    tvTag2.setVisibility(View.VISIBLE);
                    if (homeBean.getTagList().get(i) != null) {
                        tvTag2.setText(StringUtils.nullToEmpty(((TagListItem) homeBean.getTagList().get(i)).getName()));
                    }
                }
            }
        } else {
            tvTag1.setVisibility(View.GONE);
            tvTag2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProgram(helper,(ProgramBean) item);
    }

    /**
     * 重试加载监听
     */
    public void setOnRetryLoad(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    public void showErrorView() {
        // The error view is inflated once without attaching it, then handed to setEmptyView on
        // every call. This adapter is its click listener.
        if (errorView == null) {
            errorView = ((LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(errorLayoutId, (ViewGroup) getRecyclerView().getParent(), false);
            errorView.setOnClickListener(this);
        }
        setEmptyView(errorView);
    }

    @Override
    public void onClick(View v) {
        // The retry view is shown before the caller's listener runs, so the list is already in the
        // retry state when loading restarts.
        showRetryView();
        if (retryListener != null) {
            retryListener.onClick(v);
        }
    }

    public void showEmptyView() {
        // Inflated lazily like the error view, but with no click listener.
        if (emptyView == null) {
            emptyView = ((LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(emptyLayoutId, (ViewGroup) getRecyclerView().getParent(), false);
        }
        setEmptyView(emptyView);
    }
    public void showRetryView() {
        // The retry view has no click listener; only the error view reacts to taps.
        if (retryView == null) {
            retryView = ((LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(retryLayoutId, (ViewGroup) getRecyclerView().getParent(), false);
        }
        setEmptyView(retryView);
    }
}
