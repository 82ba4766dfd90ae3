/*
 * A clickable span for a mention target. A click either just clears the view's suppression flag,
 * or collapses the selection and passes the target to the view's link callback as a mention.
 */
package com.melrodex.shots.ui.components;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class LinkActionSpan extends ClickableSpan
{
  private LinkEnabledTextView view;
  private final String target;

  public LinkActionSpan(LinkEnabledTextView paramLinkEnabledTextView, String paramString)
  {
    this.view = paramLinkEnabledTextView;
    this.target = paramString;
  }

  @Override
  public final void onClick(View paramView)
  {
    // A suppressed click is consumed once: clearing the flag lets the next click through.
    if (this.view.linksSuppressed)
    {
      this.view.linksSuppressed = false;
      return;
    }
    Selection.setSelection((Spannable)this.view.getText(), 0);
    this.view.linkCallback.onMentionClicked(this.target);
  }

  @Override
  public final void updateDrawState(TextPaint paramTextPaint)
  {
    super.updateDrawState(paramTextPaint);
    paramTextPaint.setUnderlineText(false);
  }
}
