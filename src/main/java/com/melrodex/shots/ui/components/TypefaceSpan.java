/*
 * A span that applies the given typeface both when drawing and when measuring, so text is laid out
 * using the same font it is drawn with.
 */
package com.melrodex.shots.ui.components;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

final class TypefaceSpan extends MetricAffectingSpan
{
  private final Typeface typeface;

  public TypefaceSpan(CaptionCompletedTextView paramCaptionCompletedTextView, Typeface paramTypeface)
  {
    this.typeface = paramTypeface;
  }

  @Override
  public final void updateDrawState(TextPaint paramTextPaint)
  {
    paramTextPaint.setTypeface(this.typeface);
  }

  @Override
  public final void updateMeasureState(TextPaint paramTextPaint)
  {
    paramTextPaint.setTypeface(this.typeface);
  }
}
