package com.melrodex.shots.views;

import com.melrodex.shots.BackgroundTask;

/**
 * Reads the friends badge off the main thread.
 */
final class FriendsBadgeTask extends BackgroundTask {
    final HomeView homeView;

    FriendsBadgeTask(HomeView view) {
        super();
        homeView = view;
    }

    @Override
    protected final void runInBackground() {
        // The badge is read here, but the view is only touched on the main thread.
        String emoji = homeView.dataManager.getBadge("friends");
        homeView.mainHandler.post(new FriendsBadgeUpdater(this, emoji));
    }
}
