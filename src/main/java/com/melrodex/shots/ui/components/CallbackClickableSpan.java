/*
 * A clickable text span that forwards clicks to an optional callback and draws its text in a fixed
 * color without underline.
 */
package com.melrodex.shots.ui.components;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class CallbackClickableSpan extends ClickableSpan
{
  private SpanClickCallback callback;

  public CallbackClickableSpan(SpanClickCallback paramSpanClickCallback)
  {
    this.callback = paramSpanClickCallback;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.callback != null)
      this.callback.onClicked();
  }

  @Override
  public final void updateDrawState(TextPaint paramTextPaint)
  {
    // The base styling is applied first, so the underline and color set after it override the
    // defaults.
    super.updateDrawState(paramTextPaint);
    paramTextPaint.setUnderlineText(false);
    paramTextPaint.setColor(-16777216);
  }
}
