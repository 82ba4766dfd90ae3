/*
 * TimerTask that starts FriendsService_ with loadQuickAdds from the view's context each time it
 * runs. When scheduled on a Timer, it runs on the timer's thread.
 */
package com.melrodex.shots.views;

import com.melrodex.shots.api.FriendsService_;

import java.util.TimerTask;

final class RadarFriendsRefreshTask extends TimerTask {
  private RadarView view;

  RadarFriendsRefreshTask(RadarView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    FriendsService_.intent(view.context).loadQuickAdds().start();
  }

}
