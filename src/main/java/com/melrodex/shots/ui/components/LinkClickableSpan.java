/*
 * A clickable URL span for LinkEnabledTextView. Unless the view has suppressed this click, it
 * collapses the selection and passes the URL to the view's link callback. It draws without
 * underline, using the view's ownerPosition value as the color.
 */
package com.melrodex.shots.ui.components;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class LinkClickableSpan extends ClickableSpan
{
  private LinkEnabledTextView view;
  private String url;

  public LinkClickableSpan(LinkEnabledTextView paramLinkEnabledTextView, String paramString)
  {
    this.view = paramLinkEnabledTextView;
    this.url = paramString;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.view.linksSuppressed)
    {
      this.view.linksSuppressed = false;
      return;
    }
    // The selection is collapsed to offset 0 before the callback runs.
    Selection.setSelection((Spannable)this.view.getText(), 0);
    this.view.linkCallback.onLinkClicked(this.url);
  }

  @Override
  public final void updateDrawState(TextPaint paramTextPaint)
  {
    super.updateDrawState(paramTextPaint);
    paramTextPaint.setUnderlineText(false);
    paramTextPaint.setColor(this.view.ownerPosition);
  }
}
