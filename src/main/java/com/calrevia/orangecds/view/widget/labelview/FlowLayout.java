/*
 * Lays out children left to right in rows that wrap when the next child would exceed the available
 * width, then stretches every row except the last so its children fill that width. Children come
 * from a FlowLayoutAdapter, which makes this view rebuild them all whenever it reports a change.
 * onMeasure groups children into Line objects kept in lines, and onLayout places them from that
 * same list, so layout relies on a preceding measure pass. Spacing comes from styled attributes or
 * the three-argument constructor.
 */
package com.calrevia.orangecds.view.widget.labelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.calrevia.orangecds.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:流式标签布局，按行排列子控件
 */
public class FlowLayout extends ViewGroup {
    private FlowLayoutAdapter adapter;
    private float horizontalSpacing; // 水平间隔
    private float verticalSpacing; // 竖直间隔
    private List<Line> lines = new ArrayList<>(); // 存储所有的行
    private Line currentLine; // 当前正在使用的行
    /**
     * Width minus horizontal padding, recomputed on each measure and given to every new Line as
     * its maxWidth.
     */
    private int availableWidth;
    
    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // Both spacings are read by index from the FlowLayout styleable and default to 0 when
        // absent.
        horizontalSpacing = typedArray.getDimension(3, 0);
        verticalSpacing = typedArray.getDimension(0, 0);
        //注意资源的回收
        typedArray.recycle();
    }

    public FlowLayout(Context context, float horizontalSpacing, float verticalSpacing) {
        this(context, null);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * 存放数据源
     *
     * @param adapter
     */
    public void setAdapter(FlowLayoutAdapter adapter) {
        this.adapter = adapter;
        // Any later adapter change re-runs this method, so every child view is discarded and
        // inflated again rather than updated in place.
        this.adapter.setOnDataSetChangedListener(new FlowLayoutAdapter.OnDataSetChangedListener() {
            @Override
            public void onDataSetChanged() {
               setAdapter(FlowLayout.this.adapter);
            }
        });

        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            //调用getView 与 addView
            View itemView = adapter.getView(this, i);
            addView(itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 每次调用onMeasure之前，先将数据清空
        lines.clear();
        currentLine = null;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        availableWidth = width - getPaddingLeft() - getPaddingRight();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            if (currentLine == null) {
                currentLine = new Line(availableWidth, horizontalSpacing);
                // Whichever line receives the final child is marked last so layoutViews leaves it
                // unstretched.
                if (i == (childCount - 1)) {
                    currentLine.setLastLine(true);
                }
                currentLine.addChild(child);
                lines.add(currentLine);
            } else {
                // A child that does not fit starts a new row, so a row only overflows when its
                // first child alone is wider than the available width.
                if (currentLine.canFit(child)) {
                    currentLine.addChild(child);
                    if (i == (childCount - 1)) {
                        currentLine.setLastLine(true);
                    }
                } else {
                    currentLine = new Line(availableWidth, horizontalSpacing);
                    currentLine.addChild(child);
                    if (i == (childCount - 1)) {
                        currentLine.setLastLine(true);
                    }
                    lines.add(currentLine);
                }
            }
        }

        //  确定自身的大小
        int selfWidth = width;
        // The layout takes the full width of the spec whatever its mode; height is padding plus
        // each row height plus spacing between rows. Example: rows of 40 and 50 px, spacing 8 and
        // padding 10 top and bottom give 20 + 90 + 8 = 118.
        int selfHeight =  getPaddingTop() + getPaddingBottom();;
        for(int i=0;i<lines.size();i++){
            Line line = lines.get(i);
            selfHeight+=line.lineHeight;
        }
        // Math.max keeps the spacing term at zero when there are no children.
        selfHeight  += Math.max(lines.size()-1, 0) * verticalSpacing;
        setMeasuredDimension(selfWidth,(int)selfHeight);
    }

    /**
     * 按行依次布局各个孩子
     *
     * @param b
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    protected void onLayout(boolean b, int left, int top, int right, int bottom) {
        // 主方向的padding
        int lineX = getPaddingLeft();
        // 次方向的padding
        int lineY = getPaddingTop();

        // Rows are stacked from the top padding with verticalSpacing added only between rows,
        // matching the height computed in onMeasure.
        for(int i = 0;i<lines.size();i++){
            Line line = lines.get(i);
            line.layoutViews(lineY, lineX); //布局
            //layout实现连续布局
            lineY+=line.lineHeight;
            if(i!=(lines.size()-1)){
                //不是最后一行，就加verticalSpacing
                lineY+= verticalSpacing;
            }
        }
    }

    /**
     * 每一行的数据结构
     */
    public class Line {
        private int maxWidth; // 行的最大宽度
        private float spacing; //spacing
        private List<View> views = new ArrayList<>(); // 行里面存储的所有的view,目的是为了布局显示
        /**
         * Sum of child widths plus spacing before each child after the first; clamped to maxWidth
         * when an oversized first child opens the line.
         */
        private int usedWidth; // 行中已经使用的宽度
        private int lineHeight; //行高
        private boolean lastLine; // 是否为最后一行

        public Line(int maxWidth, float spacing) {
            this.maxWidth = maxWidth;
            this.spacing = spacing;
        }

        public boolean isLastLine() {
            return lastLine;
        }

        public void setLastLine(boolean lastLine) {
            this.lastLine = lastLine;
        }

        public void addChild(View childView) {
            int width = childView.getMeasuredWidth();
            int height = childView.getMeasuredHeight();
            // 1.如果当前行的容器没有view,则将第一个view添加到当前的行中
            // 2.如果当前行中的容器中存在着view

            if (views.size() == 0) {
                // 第一个view,需要考虑当前的view的宽度是否大于最大宽度
                if (width > maxWidth) {
                    // An oversized first child counts as exactly filling the line, so layoutViews
                    // gives it no extra width and the next child normally starts a new line.
                    usedWidth = maxWidth;
                    lineHeight = height;
                } else {
                    // 当前view的宽度小于可使用的宽度
                    usedWidth = width;
                    lineHeight = height;
                }
            } else {
                // 行中存在视图对象,需要加上水平间隔
                usedWidth += (width + spacing);
                lineHeight = (height > lineHeight) ? height : lineHeight;
            }
            views.add(childView);
        }

        /**
         * 判断view是否可以放到Line中，必须在当前一行放下；如果行中还没有view，也返回true
         *
         * @param childView
         * @return
         */
        public boolean canFit(View childView) {
            // 行中不存在view,则当前的view可以放入line中
            if (views.size() == 0) {
                return true;
            }
            // Example: maxWidth 300, usedWidth 200 and spacing 10 leave room for a child of at
            // most 90 px.
            int width = childView.getMeasuredWidth();
            //判断spacing
            return !(width > (maxWidth - usedWidth - spacing));
        }

        /**
         * 布局当前的一行中所有的view
         *
         * @param lineY view的纵方向padding
         * @param lineX view的横方向的padding
         */
        public void layoutViews(int lineY, int lineX) {
            // 剩余宽度平均分给每个view，最后一行不拉伸
            int averageWidth = (maxWidth - usedWidth) / views.size();

            // The leftover width is split evenly, e.g. maxWidth 300, usedWidth 260 and two views
            // give each 20 px more; integer division drops the remainder. Each Line is created by
            // adding a child, so the divisor is never zero.
            for (View child : views) {
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                // Children are re-measured with exact specs so their measured width matches the
                // width they are placed at.
                if(lastLine){
                    child.measure(MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY)
                    );
                }else{
                    child.measure(MeasureSpec.makeMeasureSpec(width+averageWidth,MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY)
                    );
                }

                // Read back after measuring so the stretched width drives both this child's bounds
                // and the next child's x.
                width = child.getMeasuredWidth();

                child.layout(lineX, lineY, lineX + width, lineY + height);
                lineX += (width+spacing);
            }
        }
    }
}
