/*
 * A caption span whose click does nothing. It draws its text in a fixed color and the given
 * typeface, without underline, and keeps only the typeface from its constructor.
 */
package com.melrodex.shots.ui.components;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class TypefaceClickableSpan extends ClickableSpan
{
  private final Typeface typeface;

  public TypefaceClickableSpan(CaptionCompletedTextView paramCaptionCompletedTextView, String paramString, Typeface paramTypeface)
  {
    super();
    this.typeface = paramTypeface;
  }

  @Override
  public final void onClick(View paramView)
  {
  }

  @Override
  public final void updateDrawState(TextPaint paramTextPaint)
  {
    // Styling is set after the base call, so it overrides the default link color and underline.
    super.updateDrawState(paramTextPaint);
    paramTextPaint.setUnderlineText(false);
    paramTextPaint.setColor(-16777216);
    paramTextPaint.setTypeface(this.typeface);
  }
}
