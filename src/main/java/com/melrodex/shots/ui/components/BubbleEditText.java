/*
 * Emoji-capable edit text that shrinks its font so the text fits inside the padded view. textSize
 * holds the requested size, which is the upper bound, and minSize (12sp in pixels by default) is
 * the lower bound. resizeText binary-searches between them using the BubbleTextFitter and applies
 * the result to both the emoji and the text. Text changes, size changes, and the size, line and
 * minimum setters all trigger a refit.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.rockerhieu.emojicon.EmojiconEditText;

public class BubbleEditText extends EmojiconEditText {

  private float textSize;
  private boolean autoSizeEnabled;
  Float minSize;

  final RectF textBounds = new RectF();

  float lineSpacingMult = 1;
  float lineSpacingAdd = 0;

  final RectMeasurer sizer;

  TextPaint measurePaint;
  int contentWidth;

  private TextWatcher watcher;

  /**
   * The line count is the number of newlines plus one: "" gives 1 and "a\nb" gives 2.
   */
  static int countLines(String text) {
    int count = 0;
    for (int index = 0; index < text.length(); index++) {
      if (text.charAt(index) == '\n') {
        count++;
      }
    }
    return count + 1;
  }

  public BubbleEditText(Context context) {
    this(context, null, 0);
  }

  public BubbleEditText(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BubbleEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // autoSizeEnabled is false and minSize is null while the superclass constructor runs. Any
    // resizeText reached from that constructor therefore returns before sizer exists.
    autoSizeEnabled = true;
    minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, getResources().getDisplayMetrics());
    textSize = getTextSize();
    sizer = new BubbleTextFitter(this);
    watcher = new BubbleEditTextWatcher(this);
    addTextChangedListener(watcher);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  @Override
  public void setTypeface(Typeface tf) {
    if (measurePaint == null) {
      // The current paint is copied only once; later typefaces are applied to that same copy.
      measurePaint = new TextPaint(getPaint());
    }
    measurePaint.setTypeface(tf);
    super.setTypeface(tf);
  }

  @Override
  public void setTextSize(float size) {
    textSize = size;
    if (!this.autoSizeEnabled) {
      // The size is taken as pixels here. With auto-size on, only the refit changes the displayed
      // size.
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
    resizeText();
  }

  @Override
  public void setMaxLines(int maxlines) {
    super.setMaxLines(maxlines);
    resizeText();
  }

  public final void disableAutoSize() {
    autoSizeEnabled = false;
  }

  @Override
  public void setTextSize(int unit, float size) {
    Context c = getContext();
    Resources r;

    if (c == null) {
      r = Resources.getSystem();
    } else {
      r = c.getResources();
    }
    textSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
    resizeText();
  }

  @Override
  public void setLineSpacing(float add, float mult) {
    super.setLineSpacing(add, mult);
    this.lineSpacingMult = mult;
    this.lineSpacingAdd = add;
  }

  /**
   * Sets the lower text size limit and refits the text.
   * @param minSize
   */
  public final void setMinTextSize(Float minSize) {
    this.minSize = minSize;
    resizeText();
  }

  private void resizeText() {
    if (autoSizeEnabled && minSize != null) {

      int startSize = Math.round(minSize);

      // Get the height and subtract vertical padding
      final int availableHeight = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();

      // Get the width and subtract horizontal padding
      contentWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();

      // The width is zero or less before the view is measured, and onSizeChanged runs the fit
      // again once the view has a size.
      if (contentWidth > 0) {
        textBounds.right = contentWidth;
        textBounds.bottom = availableHeight;
        int maxSize = (int) textSize;

        // Binary search between the minimum size and the requested text size
        int low = startSize;
        int high = maxSize - 1;
        int best = startSize;
        int res;
        // A negative measureRect result means the size fits, so the search moves up and records
        // it; a positive result means the size is too big; zero ends the search on that size. For
        // example, bounds of 36 and 60 start with low 36 and high 59 and try 47 first. The
        // requested size itself is never tried. If nothing fits, or if low already exceeds high at
        // the start, the minimum is used.
        while (true) {
          if (low > high) {
            res = best;
            break;
          }
          res = (low + high) >>> 1;
          int fit = sizer.measureRect(res, textBounds);
          if (fit < 0) {
            low = res + 1;
            best = res;
          } else if (fit > 0) {
            high = res - 1;
          } else {
            break;
          }
        }
        setEmojiconSize(res);
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, res);
      }
    }
  }

  @Override
  protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
    super.onTextChanged(text, start, before, after);
    resizeText();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (w != oldw || h != oldh) {
      resizeText();
    }
  }

  /**
   * Sets the text without notifying the text watcher.
   */
  public final void setTextSilently(String text) {
    // Only the watcher is bypassed; onTextChanged still runs, so the text is refitted.
    removeTextChangedListener(watcher);
    setText(text);
    addTextChangedListener(watcher);
  }
}
