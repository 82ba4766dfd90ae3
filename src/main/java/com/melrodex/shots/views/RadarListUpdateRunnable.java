/*
 * Runnable that holds a list of requests and, when run, passes that list to the view's
 * timelineManager through setUsers.
 */
package com.melrodex.shots.views;

import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.ui.components.imageholder.RadarLayout;

import java.util.List;

final class RadarListUpdateRunnable implements Runnable {
  private RadarView view;
  /**
   * The request list captured at construction is handed to setUsers exactly as given.
   */
  private List that;

  RadarListUpdateRunnable(RadarView radarView, List requests) {
    this.view = radarView;
    this.that = requests;
  }

  @Override
  public final void run() {
    RadarLayout radarLayout = view.radarLayout;
    BuddyRepository friendsStore = view.friendsStore;
    view.timelineManager.setUsers(that);
  }

}
