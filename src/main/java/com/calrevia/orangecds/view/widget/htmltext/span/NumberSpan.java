/*
 * A leading-margin span that draws an ordered-list label such as "3. " in front of a list item and
 * indents the item's lines by that label's width.
 */
package com.calrevia.orangecds.view.widget.htmltext.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;

/**
 * @Describe li  排序的序号
 */
public class NumberSpan implements LeadingMarginSpan {
    private final String text;
    private final int margin;

    public NumberSpan(TextPaint p, int number) {
        this.text = Integer.toString(number).concat(". ");
        // The indent is fixed here from the constructor's paint, while drawing uses whatever paint
        // the layout passes in.
        this.margin = (int) p.measureText(this.text);
    }

    public int getLeadingMargin(boolean first) {
        return this.margin;
    }

    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Only the line where the span starts gets the label; wrapped lines of the same item are
        // indented but unnumbered.
        if (text instanceof Spanned && ((Spanned) text).getSpanStart(this) == start) {
            c.drawText(this.text, (float) x, (float) baseline, p);
        }

    }
}
