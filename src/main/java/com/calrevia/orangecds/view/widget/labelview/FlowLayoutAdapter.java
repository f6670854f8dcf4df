/*
 * Supplies item views to FlowLayout from a list: subclasses choose a layout per item, bind it
 * through a ViewHolder and handle item clicks. Methods that call notifyDataSetChanged trigger the
 * single listener, which FlowLayout registers in setAdapter to rebuild all child views. addLast
 * and addFirst change the list without notifying, so callers must call notifyDataSetChanged
 * afterward for the change to show.
 */
package com.calrevia.orangecds.view.widget.labelview;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrevia.orangecds.utils.ClickUtils;

import java.util.Collection;
import java.util.List;

/**
 * @description FlowLayout适配器
 */
public abstract class FlowLayoutAdapter<T> {
    /**
     * The constructor's list is held by reference, so adds and removes here also change the
     * caller's list, and the reverse.
     */
    private List<T> items;
    private OnDataSetChangedListener listener;

    public FlowLayoutAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * @param parent   flowLayout
     * @param position
     * @return view
     */
    public View getView(FlowLayout parent, final int position) {
        // Inflated with attachToRoot false so FlowLayout.setAdapter adds the view itself, while
        // the parent still supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(position, items.get(position)), parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItemClick runs only when ClickUtils.isFastClick() returns false; position is
                // captured when the view is built, so it matches the list only while every change
                // is followed by a notify that rebuilds the views.
                if (!ClickUtils.isFastClick()) {
                    onItemClick(position, items.get(position));
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes long presses, so a long press does not also end as a
                // click.
                return true;
            }
        });
        ViewHolder viewHolder = new ViewHolder(view);
        convert(viewHolder, position, items.get(position));
        return view;
    }

    //根据数据源返回一个 item 对应的布局
    public abstract int getLayoutId(int position, T item);

    public abstract void convert(ViewHolder holder, int position, T t);

    public abstract void onItemClick(int position,T t);

    //crud
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(T t) {
        items.add(t);
        notifyDataSetChanged();
    }

    /**
     * 强制刷新
     */
    public void notifyDataSetChanged() {
        if (listener != null) {
            listener.onDataSetChanged();
        }
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onItemUpdated(int position,T t){

    }


    /**
     * Updates the held list in place to match the given one, compared slot by slot by reference:
     * differing slots are replaced, extra tail items removed and missing ones appended. Example:
     * held [a, b, c] and given [a, x] become [a, x, c], then [a, x]. A null or empty argument goes
     * to clear(), which notifies once, and the listener below is then called a second time.
     */
    public void setItems(List<T> items){
        if(items != null && items.size()>0){
           for(int i=0;i<(this.items==null?0:Math.min(this.items.size(),items.size()));i++){
               if(this.items.get(i) != items.get(i)){
                   this.items.remove(i);
                   this.items.add(i,items.get(i));
               }
           }
           if(this.items != null){
               while(this.items.size()>items.size()){
                   this.items.remove(this.items.size()-1);
               }
               for(int i=this.items.size();i<items.size();i++){
                   this.items.add(items.get(i));
               }
           }

        }else{
            clear();
        }
        if (listener != null) {
            listener.onDataSetChanged();
        }
    }


    public void addLast(T t) {
        items.add(t);
    }

    public void addFirst(T t) {
        items.add(0, t);
    }

    /**
     * Returns the number of items appended, not the new total.
     */
    public int appendItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
        return items.size();
    }

    public void addAll(Collection<T> collection) {
        this.items.addAll(collection);
        notifyDataSetChanged();
    }

    public int replaceItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        return items.size();
    }

    /**
     * Items are inserted at the front in their given order.
     */
    public void prependItems(List<T> items) {
        this.items.addAll(0, items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public interface OnDataSetChangedListener {
        void onDataSetChanged();
    }

    //绑定监听事件
    public void setOnDataSetChangedListener(OnDataSetChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Caches views found by id in a SparseArray so repeated lookups on the same item view skip
     * findViewById.
     */
    public static class ViewHolder {

        private SparseArray<View> views;
        private View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            this.views = new SparseArray<>();
        }

        /**
         * 根据resId 找到对应的view
         *
         * @param resId
         * @param <T>
         * @return
         */
        public <T extends View> T findView(int resId) {
            // A lookup that finds nothing stores null, which the next get also returns, so the
            // search repeats each time.
            View view = views.get(resId);
            if (view == null) {
                view = itemView.findViewById(resId);
                views.put(resId, view);
            }
            // Unchecked cast: a wrong expected type fails with ClassCastException where the caller
            // uses the result.
            return (T) view;
        }

        /**
         * make views to be visiable
         *
         * @param resId
         * @return
         */
        public ViewHolder show(int resId) {
            findView(resId).setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * make views to be invisiable
         *
         * @param resId
         * @return
         */
        public ViewHolder makeInvisible(int resId) {
            findView(resId).setVisibility(View.INVISIBLE);
            return this;
        }

        /**
         * Unlike show and makeInvisible, makeGone and makeVisible return void and cannot be
         * chained.
         */
        public void makeGone(int resId) {
            findView(resId).setVisibility(View.GONE);
        }

        public void makeVisible(int resId) {
            findView(resId).setVisibility(View.VISIBLE);
        }

        /**
         * null text is shown as an empty string
         *
         * @param resId
         * @param text
         */
        public void setText(int resId, String text) {
            ((TextView) findView(resId)).setText(toText(text));
        }

        /**
         * Turns null into an empty string, so setText never shows the word null.
         */
        public String toText(Object obj) {
            return obj == null ? "" : obj.toString();
        }

        /**
         * set price monetrary
         *
         * @param resId
         * @param text
         */
        public void setPriceText(int resId, String text) {
            ((TextView) findView(resId)).setText("¥" + text);
        }

        /**
         * set count text
         *
         * @param resId
         * @param text
         */
        public void setCountText(int resId, String text) {
            ((TextView) findView(resId)).setText("x" + text);
        }

        public void setCountText(int resId, int text) {
            ((TextView) findView(resId)).setText("x" + text);
        }

        /**
         * set price monetrary
         *
         * @param resId
         * @param text
         */
        public void setPriceText(int resId, int text) {
            ((TextView) findView(resId)).setText("¥" + text);
        }

        /**
         * Float prices use Java's default float-to-string form, so 9.5f shows as ¥9.5 with no
         * fixed decimals.
         */
        public void setPriceText(int resId, float text) {
            ((TextView) findView(resId)).setText("¥" + text);
        }


        /**
         * Converting to a string makes the number show as text; passing the int straight to
         * TextView.setText would treat it as a string resource id.
         */
        public void setText(int resId, int text) {
            ((TextView) findView(resId)).setText(String.valueOf(toText(text)));
        }

        public void setTextColor(int resId, int text) {
            ((TextView) findView(resId)).setTextColor(text);
        }

        /**
         * Both getters trim surrounding whitespace before returning.
         */
        public String getText(int resId) {
            return ((TextView) findView(resId)).getText().toString().trim();
        }

        public String getEditText(int resId) {
            return ((EditText) findView(resId)).getText().toString().trim();
        }

        /**
         * The int is a drawable resource id, not a color.
         */
        public void setBackground(int resId, int text) {
            findView(resId).setBackgroundResource(text);
        }

        public void setImage(int resId, Bitmap text) {
            ((ImageView) findView(resId)).setImageBitmap(text);
        }

        public void setImageResource(int resId, int text) {
            ((ImageView) findView(resId)).setImageResource(text);
        }

        public void setProgress(int resId, int text) {
            ((ProgressBar) findView(resId)).setProgress(text);
        }

        public void setOnClickListener(int resId,View.OnClickListener listener){
            findView(resId).setOnClickListener(listener);
        }

        public void setOnLongClickListener(int resId,View.OnLongClickListener listener){
            findView(resId).setOnLongClickListener(listener);
        }

    }
}
