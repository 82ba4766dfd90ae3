/*
 * Abstract clickable span that draws its text in the color given at construction, without
 * underline; subclasses supply onClick.
 */
package com.melrodex.shots.ui.components;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ColorClickableSpan extends ClickableSpan
{
  private int color;

  public ColorClickableSpan(int paramInt)
  {
    this.color = paramInt;
  }

  @Override
  public void updateDrawState(TextPaint paramTextPaint)
  {
    paramTextPaint.setColor(this.color);
    paramTextPaint.setUnderlineText(false);
  }
}
