/*
 * Click handler for the avatar of a pending request. It builds a Screen for that request's user,
 * tags the screen with a RADAR flow event and chat arguments for the user's id, and posts an
 * AttachScreenEvent carrying it on the view's eventBus.
 */
package com.melrodex.shots.views;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.events.AttachScreenEvent;

final class RadarRequestClickListener implements View.OnClickListener {
  private RadarRequestUserRunnable requestRunnable;

  RadarRequestClickListener(RadarRequestUserRunnable runnable) {
    this.requestRunnable = runnable;
  }

  @Override
  public final void onClick(View view) {
    // currentRequest is read through the runnable when the click happens, not when the listener is
    // created. So it uses whichever request the view holds at that moment.
    final Screen screen = new Screen(
        5,
        requestRunnable.view.currentRequest.getUsername(),
        requestRunnable.view.currentRequest.getId());

    screen.flow = new FlowEvent(
        com.melrodex.shots.api.flow.Screen.RADAR,
        new ChatFlowArgs(requestRunnable.view.currentRequest.getId()));

    requestRunnable.view.eventBus.post(new AttachScreenEvent(screen));
  }

}
