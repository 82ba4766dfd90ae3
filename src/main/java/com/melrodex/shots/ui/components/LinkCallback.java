/*
 * Receives clicked URLs and clicked mentions from the link spans.
 */
package com.melrodex.shots.ui.components;

public abstract interface LinkCallback
{
  public abstract void onLinkClicked(String paramString);

  public abstract void onMentionClicked(String paramString);
}
