package com.melrodex.shots.views;

import com.melrodex.shots.BackgroundTask;

/**
 * Reads the news badge off the main thread.
 */
final class NewsBadgeTask extends BackgroundTask {
    final HomeView homeView;

    NewsBadgeTask(HomeView view) {
        super();
        homeView = view;
    }

    @Override
    protected final void runInBackground() {
        // The badge is read here, but the view is only touched on the main thread.
        String emoji = homeView.dataManager.getBadge("news");
        homeView.mainHandler.post(new NewsBadgeUpdater(this, emoji));
    }
}
