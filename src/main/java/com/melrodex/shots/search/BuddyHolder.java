/*
 * View holder for a found-buddy row: FoundBuddyItem fills it once per inflated row and keeps it as
 * the view's tag.
 */
package com.melrodex.shots.search;

import android.view.View;
import android.widget.TextView;

import com.melrodex.shots.ui.components.imageholder.DefaultAvatarImageHolder;

public final class BuddyHolder {
  public View root;
  public View header;
  public TextView headerTitle;
  public DefaultAvatarImageHolder avatar;
  public TextView username;
  public TextView fullName;
  public View divider;

  protected BuddyHolder() {
  }
}
