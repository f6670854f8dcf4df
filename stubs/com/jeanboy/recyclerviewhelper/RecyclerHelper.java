/*
 * Stand-in written for this project for the unserved library jeanboy RecyclerViewHelper
 * (com.jeanboy.recyclerviewhelper). Written from the app's calls, not from the library's source:
 * it wraps a RecyclerView adapter with empty / loading / error tip views and a load-more footer,
 * and reports load-more and retry to the screen.
 */
package com.jeanboy.recyclerviewhelper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jeanboy.recyclerviewhelper.listener.LoadMoreListener;
import com.jeanboy.recyclerviewhelper.listener.OnFooterChangeListener;
import com.jeanboy.recyclerviewhelper.listener.OnViewBindListener;
import com.jeanboy.recyclerviewhelper.listener.RetryListener;

import java.util.List;

public class RecyclerHelper {

    /** Footer states passed to OnFooterChangeListener. */
    public static final int FOOTER_HIDDEN = 0;
    public static final int FOOTER_LOADING = 1;
    public static final int FOOTER_NO_MORE = 2;
    public static final int FOOTER_ERROR = 3;

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_CONTENT = 2;
    private static final int STATE_ERROR = 3;

    private static final int TYPE_TIP = Integer.MIN_VALUE + 11;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 12;

    private final RecyclerView recyclerView;
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter adapter;
    private final WrapperAdapter wrapper = new WrapperAdapter();

    private int emptyLayoutId;
    private int retryLayoutId;
    private int errorLayoutId;

    private RetryListener retryListener;
    private LoadMoreListener loadMoreListener;
    private OnViewBindListener viewBindListener;
    private OnFooterChangeListener footerChangeListener;

    private int state = STATE_IDLE;
    private int footerState = FOOTER_HIDDEN;
    private boolean loadMoreEnabled;
    private boolean loadingMore;
    private boolean observing;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapper.notifyDataSetChanged();
        }
    };

    @SuppressWarnings("rawtypes")
    public RecyclerHelper(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        this(recyclerView, adapter, null);
    }

    @SuppressWarnings("rawtypes")
    public RecyclerHelper(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        } else if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    /** Layout shown in place of the list when a finished load left it empty. */
    public void setEmptyLayout(int layoutId) {
        this.emptyLayoutId = layoutId;
    }

    /** Layout of the footer shown when loading a further page failed; tapping it calls retry. */
    public void setRetryLayout(int layoutId) {
        this.retryLayoutId = layoutId;
    }

    /** Layout shown in place of the list when loading failed with no rows; tapping it calls retry. */
    public void setErrorLayout(int layoutId) {
        this.errorLayoutId = layoutId;
    }

    /** Puts the wrapping adapter (tips + footer) on the RecyclerView. Call after the layouts are set. */
    public void setup() {
        if (!observing) {
            adapter.registerAdapterDataObserver(observer);
            observing = true;
        }
        recyclerView.setAdapter(wrapper);
    }

    /** Puts the adapter on the RecyclerView as it is, without tips or footer. */
    public void attachAdapter() {
        recyclerView.setAdapter(adapter);
    }

    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setOnViewBindListener(OnViewBindListener listener) {
        this.viewBindListener = listener;
    }

    public void setFooterChangeListener(OnFooterChangeListener listener) {
        this.footerChangeListener = listener;
    }

    /** A (re)load has started: shows the loading tip while the list is empty. */
    public void showLoading() {
        state = STATE_LOADING;
        loadingMore = false;
        footerState = FOOTER_HIDDEN;
        wrapper.notifyDataSetChanged();
    }

    /** A load failed: the error tip on an empty list, otherwise the retry footer. */
    public void showError() {
        loadingMore = false;
        if (adapter.getItemCount() == 0) {
            state = STATE_ERROR;
            footerState = FOOTER_HIDDEN;
        } else {
            state = STATE_CONTENT;
            footerState = FOOTER_ERROR;
        }
        wrapper.notifyDataSetChanged();
    }

    /**
     * A load finished and the rows are in the adapter. enabled: another page may follow (the footer
     * asks for it when it comes into view); otherwise the footer says there is no more.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        setLoadMoreEnabled(enabled, true);
    }

    /** As setLoadMoreEnabled(boolean); showFooter false hides the "no more" footer. */
    public void setLoadMoreEnabled(boolean enabled, boolean showFooter) {
        state = STATE_CONTENT;
        loadMoreEnabled = enabled;
        loadingMore = false;
        if (enabled) {
            footerState = FOOTER_LOADING;
        } else {
            footerState = showFooter ? FOOTER_NO_MORE : FOOTER_HIDDEN;
        }
        wrapper.notifyDataSetChanged();
    }

    /** The row at position was removed from the adapter's data. */
    public void notifyItemRemoved(int position) {
        if (recyclerView.getAdapter() != wrapper || adapter.getItemCount() == 0) {
            refreshShown(recyclerView.getAdapter());
        } else {
            wrapper.notifyItemRemoved(position);
        }
    }

    /** The row at position changed in the adapter's data. */
    public void notifyItemChanged(int position) {
        if (recyclerView.getAdapter() != wrapper) {
            refreshShown(recyclerView.getAdapter());
        } else {
            wrapper.notifyItemChanged(position);
        }
    }

    private void refreshShown(RecyclerView.Adapter<?> shown) {
        if (shown == adapter) {
            adapter.notifyDataSetChanged();
        } else {
            wrapper.notifyDataSetChanged();
        }
    }

    private int tipLayoutFor() {
        switch (state) {
            case STATE_LOADING:
                return -1;
            case STATE_ERROR:
                return errorLayoutId != 0 ? errorLayoutId : -2;
            case STATE_CONTENT:
                return emptyLayoutId;
            default:
                return 0;
        }
    }

    private void fireRetry() {
        if (retryListener != null) {
            retryListener.retry();
        }
    }

    private static TextView textRow(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private static class TipHolder extends RecyclerView.ViewHolder {
        int shownLayout;

        TipHolder(View itemView) {
            super(itemView);
        }
    }

    private static class FooterHolder extends RecyclerView.ViewHolder {
        int shownState = -1;

        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            int n = adapter.getItemCount();
            if (n == 0) {
                return tipLayoutFor() != 0 ? 1 : 0;
            }
            return footerState != FOOTER_HIDDEN ? n + 1 : n;
        }

        @Override
        public int getItemViewType(int position) {
            int n = adapter.getItemCount();
            if (n == 0) {
                return TYPE_TIP;
            }
            if (position >= n) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TIP) {
                FrameLayout box = new FrameLayout(parent.getContext());
                box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new TipHolder(box);
            }
            if (viewType == TYPE_FOOTER) {
                FrameLayout box = new FrameLayout(parent.getContext());
                box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new FooterHolder(box);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder(holder, position, java.util.Collections.emptyList());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder instanceof TipHolder) {
                bindTip((TipHolder) holder);
            } else if (holder instanceof FooterHolder) {
                bindFooter((FooterHolder) holder);
            } else {
                adapter.onBindViewHolder(holder, position, payloads);
                if (viewBindListener != null) {
                    viewBindListener.onBind(holder, position);
                }
            }
        }

        private void bindTip(TipHolder holder) {
            int layout = tipLayoutFor();
            FrameLayout box = (FrameLayout) holder.itemView;
            if (holder.shownLayout != layout) {
                box.removeAllViews();
                Context context = box.getContext();
                if (layout == -1) {
                    ProgressBar bar = new ProgressBar(context);
                    box.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                } else if (layout == -2) {
                    box.addView(textRow(context, "加载失败，点击重试"), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                } else if (layout != 0) {
                    box.addView(LayoutInflater.from(context).inflate(layout, box, false));
                }
                holder.shownLayout = layout;
            }
            if (state == STATE_ERROR) {
                box.setOnClickListener(v -> fireRetry());
            } else {
                box.setOnClickListener(null);
                box.setClickable(false);
            }
        }

        private void bindFooter(FooterHolder holder) {
            FrameLayout box = (FrameLayout) holder.itemView;
            Context context = box.getContext();
            if (holder.shownState != footerState) {
                box.removeAllViews();
                if (footerState == FOOTER_LOADING) {
                    LinearLayout row = new LinearLayout(context);
                    row.setGravity(Gravity.CENTER);
                    ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
                    row.addView(bar);
                    row.addView(textRow(context, "正在加载..."));
                    box.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else if (footerState == FOOTER_NO_MORE) {
                    box.addView(textRow(context, "没有更多了"), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else if (footerState == FOOTER_ERROR) {
                    if (retryLayoutId != 0) {
                        box.addView(LayoutInflater.from(context).inflate(retryLayoutId, box, false));
                    } else {
                        box.addView(textRow(context, "加载失败，点击重试"), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
                holder.shownState = footerState;
            }
            if (footerState == FOOTER_ERROR) {
                box.setOnClickListener(v -> fireRetry());
            } else {
                box.setOnClickListener(null);
                box.setClickable(false);
            }
            if (footerChangeListener != null) {
                footerChangeListener.onChange(holder, footerState);
            }
            if (footerState == FOOTER_LOADING && state == STATE_CONTENT && loadMoreEnabled && !loadingMore
                    && loadMoreListener != null) {
                loadingMore = true;
                // Posted: the listener usually changes the adapter, which is not allowed while binding.
                recyclerView.post(() -> {
                    if (loadingMore && loadMoreListener != null) {
                        loadMoreListener.loadMore();
                    }
                });
            }
        }

        @Override
        public long getItemId(int position) {
            int n = adapter.getItemCount();
            if (n == 0 || position >= n) {
                return RecyclerView.NO_ID;
            }
            return adapter.getItemId(position);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            if (!(holder instanceof TipHolder) && !(holder instanceof FooterHolder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
            if (!(holder instanceof TipHolder) && !(holder instanceof FooterHolder)) {
                return adapter.onFailedToRecycleView(holder);
            }
            return false;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (holder instanceof TipHolder || holder instanceof FooterHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (!(holder instanceof TipHolder) && !(holder instanceof FooterHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView rv) {
            adapter.onAttachedToRecyclerView(rv);
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) lm;
                GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        if (type == TYPE_TIP || type == TYPE_FOOTER) {
                            return grid.getSpanCount();
                        }
                        return inner != null ? inner.getSpanSize(position) : 1;
                    }
                });
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView rv) {
            adapter.onDetachedFromRecyclerView(rv);
        }
    }
}
