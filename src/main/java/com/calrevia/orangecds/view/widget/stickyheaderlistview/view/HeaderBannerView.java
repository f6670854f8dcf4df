/*
 * addBannerHeader inflates and binds the banner layout, links the pager's page changes to the dot
 * row, adds the layout as a list header and then calls refreshBanner. refreshBanner stops the loop
 * and rebuilds the image views and dots from the data. It starts the pager in the middle of a very
 * large page range and restarts the loop. The loop is a self-reposting Runnable on the main-thread
 * Handler, guarded by the looping flag, and stopLoop clears both. Page numbers are mapped back to
 * image indexes by taking the remainder by the image count.
 */
package com.calrevia.orangecds.view.widget.stickyheaderlistview.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrevia.orangecds.R;
import com.calrevia.orangecds.utils.ImageLoaderUtils;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.adapter.HeaderBannerAdapter;
import com.calrevia.orangecds.view.widget.stickyheaderlistview.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner header: an endless pager of images (web addresses or anything Glide loads) with one dot
 * per image, turning every 4 seconds while looping. Each image carries its address and position
 * in the tags img_src, img_position and img_ishttp for the click listener.
 */
public class HeaderBannerView extends AbsHeaderView<List<Object>> {

    /**
     * One page turn is made every 4000ms.
     */
    private static final long LOOP_DELAY = 4000;

    @BindView(R.id.nvp_banner)
    NoScrollViewPager nvpBanner;
    @BindView(R.id.ll_index_container)
    LinearLayout llIndexContainer;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    private final List<ImageView> imageViews = new ArrayList<>();
    private final List<View> indexViews = new ArrayList<>();
    /**
     * The main looper makes loopTask run on the UI thread, where the pager may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View.OnClickListener clickListener;
    /**
     * This flag keeps startLoop from posting loopTask a second time while it is already queued.
     */
    private boolean looping;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            // Each run moves one page forward and queues the next run, so the loop only ends
            // through stopLoop.
            nvpBanner.setCurrentItem(nvpBanner.getCurrentItem() + 1);
            handler.postDelayed(this, LOOP_DELAY);
        }
    };

    public HeaderBannerView(Activity activity) {
        super(activity);
    }

    @Override
    protected void onBind(List<Object> data, ListView lvHead) {
        // Binding data creates the header. Later changes go through refreshBanner, which avoids
        // adding a second header.
        addBannerHeader(data, lvHead);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void addBannerHeader(List<Object> data, ListView listView) {
        View headerBanner = inflater.inflate(R.layout.smoothlistview_header_banner_layout, listView, false);
        // Binding must come before any of the bound views is used below.
        ButterKnife.bind(this, headerBanner);
        llIndexContainer.setOrientation(LinearLayout.HORIZONTAL);
        llIndexContainer.setGravity(Gravity.CENTER);
        nvpBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!imageViews.isEmpty()) {
                    // The page number is brought back to an image index. With 4 images, page
                    // 1073741821 gives dot 1.
                    selectIndex(position % imageViews.size());
                }
            }
        });
        // The header is added before refreshBanner, which may hide the pager but keeps the header
        // in the list.
        listView.addHeaderView(headerBanner);
        refreshBanner(data);
    }

    /**
     * Rebuilds the pages from data; an empty list hides the pager. Looping restarts when there
     * is more than one image.
     */
    public void refreshBanner(List<Object> data) {
        // The loop is stopped first so loopTask cannot turn a pager whose adapter is being
        // replaced.
        stopLoop();
        imageViews.clear();
        indexViews.clear();
        llIndexContainer.removeAllViews();
        if (data == null || data.isEmpty()) {
            // Detaching the adapter drops the old pages when there is nothing to show.
            nvpBanner.setAdapter(null);
            nvpBanner.setVisibility(View.GONE);
            return;
        }
        nvpBanner.setVisibility(View.VISIBLE);
        int dotSize = DensityUtil.dip2px(activity, 6);
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Items that are not Strings are tagged with their toString text. img_ishttp is true
            // for any text that starts with "http".
            String src = String.valueOf(item);
            imageView.setTag(R.id.img_ishttp, src.startsWith("http"));
            imageView.setTag(R.id.img_position, i);
            imageView.setTag(R.id.img_src, src);
            // The listener field is read at click time, so setOnClickListener still takes effect
            // after the images are built.
            imageView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            });
            // String items go through ImageLoaderUtils.loadPlain, and any other model is passed
            // straight to Glide.
            if (item instanceof String) {
                ImageLoaderUtils.loadPlain(activity, src, imageView);
            } else {
                Glide.with(activity).load(item).into(imageView);
            }
            imageViews.add(imageView);

            View dot = new View(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Each dot has half its size as side margin and its full size above and below. At
            // density 2 that is a 12px dot with 6px sides and 12px top and bottom.
            lp.setMargins(dotSize / 2, dotSize, dotSize / 2, dotSize);
            llIndexContainer.addView(dot, lp);
            indexViews.add(dot);
        }
        nvpBanner.setAdapter(new HeaderBannerAdapter(imageViews));
        // Starts mid-range on a multiple of the image count, so it shows image 0 and can turn
        // for a long time either way.
        int half = Integer.MAX_VALUE / 2;
        // half is 1073741823. With 4 images, half % 4 is 3, so the pager starts at 1073741820,
        // which maps to image 0.
        nvpBanner.setCurrentItem(half - half % imageViews.size(), false);
        selectIndex(0);
        startLoop();
    }

    public void startLoop() {
        // A single image never turns.
        if (!looping && imageViews.size() > 1) {
            looping = true;
            handler.postDelayed(loopTask, LOOP_DELAY);
        }
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }

    private void selectIndex(int index) {
        for (int i = 0; i < indexViews.size(); i++) {
            // Each dot gets a new oval drawable: orange for the current index and light grey for
            // the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? ContextCompat.getColor(activity, R.color.orange) : Color.LTGRAY);
            indexViews.get(i).setBackground(dot);
        }
    }
}
