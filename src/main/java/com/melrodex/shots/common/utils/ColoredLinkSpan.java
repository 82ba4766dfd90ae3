/*
 * A clickable span in a given color that runs its supplied action on click or, when no action was
 * given, opens its URL with a view intent through the owning builder's context.
 */
package com.melrodex.shots.common.utils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melrodex.shots.ui.components.ColorClickableSpan;

final class ColoredLinkSpan
  extends ColorClickableSpan
{
  private String url;
  private Runnable action;
  private SpannableLinkBuilder owner;
  
  ColoredLinkSpan(SpannableLinkBuilder owner, int linkColor, Runnable action, String linkUrl)
  {
    super(linkColor);
    this.owner = owner;
    this.action = action;
    this.url = linkUrl;
  }
  
  @Override
  public final void onClick(View widget)
  {
    // Without an action the URL is opened instead, so a span built with a null action needs a
    // parseable URL and an owner context that can start activities.
    if (action == null) {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
      owner.context.startActivity(intent);
      return;
    }
    action.run();
  }
}
