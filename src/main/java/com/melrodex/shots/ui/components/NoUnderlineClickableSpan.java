/*
 * A clickable span for the caption view whose click does nothing; it keeps the default link
 * styling but drops the underline, and its constructor stores nothing.
 */
package com.melrodex.shots.ui.components;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class NoUnderlineClickableSpan extends ClickableSpan
{
  public NoUnderlineClickableSpan(CaptionCompletedTextView paramCaptionCompletedTextView, String paramString)
  {
  }

  @Override
  public final void onClick(View paramView)
  {
  }

  @Override
  public final void updateDrawState(TextPaint paramTextPaint)
  {
    super.updateDrawState(paramTextPaint);
    paramTextPaint.setUnderlineText(false);
  }
}
