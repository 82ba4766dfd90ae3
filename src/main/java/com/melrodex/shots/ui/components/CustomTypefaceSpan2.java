/*
 * A span that forces a typeface, and optionally a text size, onto the characters it covers. The
 * same changes are applied for drawing and for measuring, so the laid-out width matches what is
 * painted.
 */
package com.melrodex.shots.ui.components;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class CustomTypefaceSpan2 extends MetricAffectingSpan
{
  private final Typeface typeface;
  /**
   * Left at 0 by the one-argument constructor; 0 or any negative value keeps the paint's current
   * size.
   */
  private float size;

  public CustomTypefaceSpan2(Typeface paramTypeface)
  {
    this.typeface = paramTypeface;
  }

  /**
   * Also sets the text size in pixels.
   */
  public CustomTypefaceSpan2(Typeface paramTypeface, float size)
  {
    this(paramTypeface);
    this.size = size;
  }

  @Override
  public final void updateDrawState(TextPaint paramTextPaint)
  {
    paramTextPaint.setTypeface(this.typeface);
    if (this.size > 0)
      paramTextPaint.setTextSize(this.size);
  }

  @Override
  public final void updateMeasureState(TextPaint paramTextPaint)
  {
    paramTextPaint.setTypeface(this.typeface);
    if (this.size > 0)
      paramTextPaint.setTextSize(this.size);
  }
}
