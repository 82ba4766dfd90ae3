/*
 * Reads the friends badge value off the UI path and posts a FriendsBadgeUpdater to the home view's
 * mainHandler, which applies it to the friends badge.
 */
package com.melrodex.shots.views;

import org.androidannotations.api.BackgroundExecutor;

final class FriendsBadgeTask extends BackgroundExecutor.Task {
    final HomeView homeView;

    FriendsBadgeTask(HomeView view) {
        super("", 0L, "");
        homeView = view;
    }

    @Override
    public final void execute() {
        String emoji = homeView.dataManager.getBadgeCount("friends");
        homeView.mainHandler.post(new FriendsBadgeUpdater(this, emoji));
    }
}
