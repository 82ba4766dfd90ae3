package com.melrodex.shots.ui.components;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/**
 * Button that shrinks its text in 2 px steps, down to minTextSize, until the laid-out text fits
 * the padded area, and can trim the text with an ellipsis.
 */
public class AutoResizeTextButton extends Button {
  private boolean needsResize;

  private float maxTextSize;

  private float minTextSize;

  private float lineSpacingMultiplier;

  private float lineSpacingAdd;

  private boolean addEllipsis;

  private float originalTextSize;

  public AutoResizeTextButton(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    needsResize = false;
    maxTextSize = 0;
    minTextSize = 8;
    lineSpacingMultiplier = 1.0f;
    lineSpacingAdd = 0.0f;
    addEllipsis = true;
    // Size from the style, in px. While it is zero, onLayout never resizes.
    originalTextSize = getTextSize();
  }

  public AutoResizeTextButton(final Context context) {
    this(context, null);
  }

  public AutoResizeTextButton(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /*
   * Restore the original text size whenever the text changes and request a resize.
   */
  @Override
  protected void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
    needsResize = true;

    // Each text change starts again from the baseline size, so shorter text can grow back.
    // maxTextSize then equals it, so onLayout starts at originalTextSize.
    if (originalTextSize > 0) {
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
      maxTextSize = originalTextSize;
    }
  }

  @Override
  protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
    if (w != oldw || h != oldh) {
      needsResize = true;
    }
  }

  @Override
  public void setTextSize(final float size) {
    super.setTextSize(size);
    originalTextSize = getTextSize();
  }

  @Override
  public void setTextSize(final int unit, final float size) {
    super.setTextSize(unit, size);
    originalTextSize = getTextSize();
  }

  @Override
  public void setLineSpacing(final float add, final float mult) {
    super.setLineSpacing(add, mult);
    // Kept so the measuring StaticLayouts use the same spacing as the drawn text.
    lineSpacingMultiplier = mult;
    lineSpacingAdd = add;
  }

  /*
   * Re size the text size with specified width and height
   */
  @Override
  protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
    // needsResize is cleared only at the end of a pass that actually measured, so empty text or a
    // zero-sized view leaves it set.
    if (changed || needsResize) {
      final int widthLimit = right - left - getCompoundPaddingLeft()
          - getCompoundPaddingRight();
      final int heightLimit = bottom - top - getCompoundPaddingBottom()
          - getCompoundPaddingTop();
      final CharSequence text = getText();

      // Do not resize if the view does not have dimensions or there is no text or if the text size has not been initialized
      if (text != null && text.length() != 0 && heightLimit > 0 && widthLimit > 0 && originalTextSize != 0) {

        // Get the text view's paint object
        final TextPaint textPaint = getPaint();
        textPaint.getTextSize();
        // If there is a max text size set, use the lesser of that and the default text size
        float targetTextSize = maxTextSize > 0 ? Math.min(originalTextSize, maxTextSize)
            : originalTextSize;

        // Get the required text height
        int textHeight = measureTextHeight(text, textPaint, widthLimit, targetTextSize);

        // Until we either fit within our text view or we had reached our min text size, incrementally try smaller sizes
        while (((textHeight > heightLimit) && (targetTextSize > minTextSize))) {
          // The clamp makes the last step land exactly on minTextSize, which the equality check
          // below depends on. Example: 30 px with a minimum of 8 goes 28, 26, ... 10, 8.
          targetTextSize = Math.max(targetTextSize - 2, minTextSize);
          textHeight = measureTextHeight(text, textPaint, widthLimit, targetTextSize);
        }

        // If we had reached our minimum text size and still don't fit, append an ellipsis
        if (addEllipsis && (targetTextSize == minTextSize) && (textHeight > heightLimit)) {
          // Draw using a static layout
          final TextPaint paint = new TextPaint(textPaint);
          final StaticLayout layout = new StaticLayout(text, paint, widthLimit, Layout.Alignment.ALIGN_NORMAL,
                                                       lineSpacingMultiplier, lineSpacingAdd, false);
          // Check that we have a least one line of rendered text
          if (layout.getLineCount() > 0) {
            // Since the line at the specific vertical position would be cut off
            // we must trim up to the previous line
            final int lastLine = layout.getLineForVertical(heightLimit) - 1;
            // If the text would not even fit on a single line, clear it
            if (lastLine < 0) {
              // setText goes through onTextChanged, which sets needsResize again.
              setText("");
            }
            // Otherwise, trim to the previous line and add an ellipsis
            else {
              final int start = layout.getLineStart(lastLine);
              int end = layout.getLineEnd(lastLine);
              float lineWidth = layout.getLineWidth(lastLine);
              final float ellipseWidth = textPaint.measureText("...");

              // Trim characters off until we have enough room to draw the ellipsis
              while (widthLimit < lineWidth + ellipseWidth) {
                // Each pass drops one character from the end of the kept line and remeasures from
                // the line start.
                lineWidth = textPaint.measureText(text.subSequence(start, --end + 1).toString());
              }
              setText(text.subSequence(0, end) + "...");
            }
          }
        }

        // Now set the text size
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
        setLineSpacing(lineSpacingAdd, lineSpacingMultiplier);

        // Reset force resize flag
        needsResize = false;
      }
    }

    // Let the parent one as well
    super.onLayout(changed, left, top, right, bottom);
  }

  // Internal Methods

  // Set the text size of the text paint object and use a static layout to render text off screen before measuring
  private int measureTextHeight(final CharSequence text, final TextPaint paint, final int width, final float textSize) {
    // Update the text paint object
    final TextPaint tp = new TextPaint(paint);
    // Trial sizes are set on a copy so the paint the view draws with keeps its size.
    tp.setTextSize(textSize);
    // Draw using a static layout
    final StaticLayout layout = new StaticLayout(text, tp, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
                                                 lineSpacingAdd, true);
    return layout.getHeight();
  }

}
