/*
 * Decides whether the BubbleEditText's current text fits a given rectangle at a given text size.
 * It lays the text out with a StaticLayout using the view's measure paint, content width and line
 * spacing, then compares the laid-out box with the rectangle.
 */
package com.melrodex.shots.ui.components;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

final class BubbleTextFitter implements RectMeasurer
{
    private BubbleEditText editText;
    private RectF bounds;
    
    BubbleTextFitter(final BubbleEditText editText) {
        this.editText = editText;
        this.bounds = new RectF();
    }
    
    // Returns -1 when the text laid out at the given size fits into the available rect, 1 otherwise.
    @Override
    @TargetApi(16)
    public final int measureRect(final int textSize, final RectF available) {
        final String string = this.editText.getText().toString();
        final int maxLines = BubbleEditText.countLines(string);
        // measurePaint is changed in place, so it keeps the last size tried after this returns.
        this.editText.measurePaint.setTextSize(textSize);
        final StaticLayout staticLayout = new StaticLayout(string, this.editText.measurePaint, this.editText.contentWidth, Layout.Alignment.ALIGN_NORMAL, this.editText.lineSpacingMult, this.editText.lineSpacingAdd, true);
        // More layout lines than countLines reports means the layout had to wrap, which counts as
        // not fitting unless the size is already the rounded minimum; e.g. 3 layout lines against
        // 2 at size 40 returns 1 without checking height.
        if (staticLayout.getLineCount() <= maxLines || textSize == Math.round(this.editText.minSize)) {
            this.bounds.bottom = staticLayout.getHeight();
            int maxWidth = -1;
            for (int i = 0; i < staticLayout.getLineCount(); ++i) {
                if (maxWidth < staticLayout.getLineWidth(i)) {
                    // Line widths are floats and the cast truncates, so a width of 120.7 is stored
                    // as 120.
                    maxWidth = (int)staticLayout.getLineWidth(i);
                }
            }
            this.bounds.right = maxWidth;
            // bounds is reused across calls and moved to the origin, so contains compares against
            // a box starting at 0,0.
            this.bounds.offsetTo(0.0f, 0.0f);
            int result;
            if (available.contains(this.bounds)) {
                result = -1;
            }
            else {
                result = 1;
            }
            return result;
        }
        return 1;
    }
}
