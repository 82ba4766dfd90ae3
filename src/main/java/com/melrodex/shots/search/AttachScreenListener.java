/*
 * Handles taps on a found-buddy row by posting an AttachScreenEvent on the default EventBus,
 * carrying a Screen built from the constant 5 and the buddy's username and id.
 */
package com.melrodex.shots.search;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;

final class AttachScreenListener implements View.OnClickListener {

  private FoundBuddyItem item;

  AttachScreenListener(FoundBuddyItem item) {
    this.item = item;
  }

  @Override public final void onClick(View v) {
    Screen s = new Screen(5, this.item.item.getUsername(), this.item.item.getId());
    de.greenrobot.event.EventBus.getDefault().post(new AttachScreenEvent(s));
  }
}
