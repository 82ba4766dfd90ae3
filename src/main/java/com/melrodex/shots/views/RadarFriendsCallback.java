/*
 * EntityStore callback that takes the friends list meant for the radar, limits its size, and
 * passes the result to RadarView.updateRequests. Its insert method does nothing.
 */
package com.melrodex.shots.views;

import com.melrodex.shots.data.EntityStore;
import com.melrodex.shots.ui.components.imageholder.RadarLayout;

import java.util.List;

final class RadarFriendsCallback implements EntityStore {
  private RadarView view;

  RadarFriendsCallback(RadarView view) {
    this.view = view;
  }

  @Override
  public final void upsert(Object data) {
    // The data must be a List, or the cast throws. For example, a list of 10 friends becomes its
    // first 7, while a list of 3 passes through unchanged.
    List friends = (List) data;
    RadarLayout radarLayout = view.radarLayout;
    RadarLayout.getSlotCount();
    // at most 7 friends are shown on the radar
    List filteredFriends = friends.size() > 7 ? friends.subList(0, 7) : friends;
    view.updateRequests(filteredFriends);
  }

  @Override
  public final void insert(Object data) {

  }
}
