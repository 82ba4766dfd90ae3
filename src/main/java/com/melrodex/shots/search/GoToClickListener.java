/*
 * Handles taps on the go-to row by posting an AttachScreenEvent on the default EventBus, with a
 * Screen built from the constant 5 and the typed tag.
 */
package com.melrodex.shots.search;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;

final class GoToClickListener implements View.OnClickListener {
  private GoToItem item;

  GoToClickListener(GoToItem item) {
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    Screen s = new Screen(5, this.item.item);
    de.greenrobot.event.EventBus.getDefault().post(new AttachScreenEvent(s));
  }
}
