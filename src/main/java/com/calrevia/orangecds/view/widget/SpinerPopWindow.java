/*
 * A popup list that opens below an anchor view. It inflates a full-screen layout with a dimmed
 * background and a RecyclerView, then fills the list through the inner adapter. Tapping the
 * background view dismisses it. Subclasses implement onBindItem, which the adapter calls for each
 * row to fill that row's views. Click and long-click listeners set on the popup are handed to the
 * adapter and receive the row's item and position. The context must be an Activity, because the
 * display size is read from its window manager.
 */
package com.calrevia.orangecds.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SpinerPopWindow<T> extends PopupWindow {
    private Context context;

    private RecyclerView recyclerView;
    private SpinerAdapter adapter;
    private LayoutInflater inflater;
    /**
     * Holds the list passed to the constructor; setItems changes only the adapter's own copy, not
     * this field.
     */
    protected List<T> items;
    private Activity activity;
    private int itemLayout;
    private View fullView;

    public SpinerPopWindow(Context context, List<T> list,int itemLayout) {
        super();
        this.context = context;
        this.items =list;
        inflater=LayoutInflater.from(this.context);
        this.itemLayout=itemLayout;
        // Throws ClassCastException if the context is not an Activity; initView needs the Activity
        // to read the display size.
        activity=(Activity)this.context;
        // Runs last because it reads inflater, itemLayout and items, which are assigned just
        // above.
        initView();
    }

    private void initView() {
        View view = inflater.inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        // The popup starts at the full display width and height; showAsDropDown may later shrink
        // the height to the space below the anchor.
        Display display = activity.getWindowManager().getDefaultDisplay();
        setWidth(display.getWidth());
        setHeight(display.getHeight());
        // A black fill at alpha 0x60 dims the screen behind the list.
        setBackgroundDrawable(new ColorDrawable(0x60000000));
        setOutsideTouchable(true);
        setTouchable(true);

        fullView = view.findViewById(R.id.view_full);
        // The background view covers the area around the list, so a tap outside the rows closes
        // the popup.
        fullView.setOnClickListener(v -> onBackgroundClick(v));
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter copies the current items into its own list, so later edits to the caller's
        // list are not seen until setItems.
        adapter = new SpinerAdapter(context,items, itemLayout);
        recyclerView.setAdapter(adapter);
    }

    private void onBackgroundClick(View v) {
        dismiss();
    }

    /**
     * A null list leaves the rows unchanged, but the adapter still refreshes.
     */
    public void setItems(List<T> list) {
        if (adapter != null) {
            adapter.setData(list);
        }
    }


    /**
     * Listeners are attached in bindHolder, so rows that are already bound keep their old handlers
     * until they are bound again.
     */
    public void setOnItemClickListener(ItemClickListener listener){
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }
    public void setOnItemLongClickListener(ItemLongClickListener listener){
        if (adapter != null) {
            adapter.setOnItemLongClickListener(listener);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later, the height is cut to the space between the anchor's visible bottom
        // and the screen bottom. For example, 1920 pixels minus a bottom of 400 gives 1520.
        if(android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.N){
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if(android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.N){
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
    /**
     * Opens 2 pixels below the anchor with no horizontal shift, or closes the popup if it is
     * already open.
     */
    public void toggle(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor, 0, 2);
        } else {
            dismiss();
        }
    }

    /**
     * Called for every bound row, before the click listeners are attached; use holder.findView to
     * reach the row's views.
     */
    public abstract void onBindItem(SpinerAdapter.SpinerHolder holder, int pos);


    public class SpinerAdapter extends RecyclerView.Adapter<SpinerAdapter.SpinerHolder>{

        private Context context;
        private  List<T> data;
        private LayoutInflater inflater;
        private int layoutRes;
        private ItemClickListener itemClickListener;
        private ItemLongClickListener itemLongClickListener;
        public SpinerAdapter(Context context,List<T> list,int layout) {
            this.context=context;
            // The adapter keeps its own ArrayList, which setData clears and refills in place.
            this.data=new ArrayList<T>();
            this.layoutRes=layout;
            if(data!=null){
                data.addAll(list);
            }
            inflater=LayoutInflater.from(this.context);
        }

        public void setData(List<T> list) {
            if (list != null) {
                this.data.clear();
                this.data.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(SpinerHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public SpinerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public SpinerHolder createHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(layoutRes, parent, false);
            return new SpinerHolder(view);
        }

        /**
         * Each listener captures the position it was bound with. The item is read from data only
         * when the click happens.
         */
        public void bindHolder(final SpinerHolder holder, final int position) {
            onBindItem(holder, position);
            if(itemClickListener!=null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(data.get(position), position);
                    }
                });
            }
            if(itemLongClickListener!=null) {
                holder.itemView.setOnLongClickListener( new View.OnLongClickListener(){
                    @Override
                    public boolean onLongClick(View v) {
                        // The listener's result tells Android whether the long press was consumed.
                        return itemLongClickListener.onItemLongClick(data.get(position), position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
        public void setOnItemClickListener(ItemClickListener listener){
            this.itemClickListener=listener;
        }
        public void setOnItemLongClickListener(ItemLongClickListener listener){
            this.itemLongClickListener=listener;
        }

        public class SpinerHolder extends RecyclerView.ViewHolder {
            public SpinerHolder(View itemView) {
                super(itemView);
            }

            /**
             * Unchecked cast: the caller's declared type decides the cast, so asking for the wrong
             * view type fails with ClassCastException where the result is assigned.
             */
            public <T extends View> T findView(int id) {
                T v = (T) this.itemView.findViewById(id);
                return v;
            }

        }
    }

    /**
     * Items arrive as Object, so receivers cast back to the popup's element type.
     */
    public interface ItemClickListener{
        void onItemClick(Object data,int pos);
    }
    public interface ItemLongClickListener{
        boolean onItemLongClick(Object data,int pos);
    }

}
