package com.melrodex.shots.views;

import com.melrodex.shots.BackgroundTask;

/**
 * Reads the timeline badge off the main thread, if a tab badge exists.
 */
final class TimelineBadgeTask extends BackgroundTask {
    final HomeView homeView;

    TimelineBadgeTask(HomeView view) {
        super();
        homeView = view;
    }

    @Override
    protected final void runInBackground() {
        // Without a tab badge, nothing is read or posted.
        if (homeView.tabBadge != null) {
            String emoji = homeView.dataManager.getBadge("timeline");
            homeView.mainHandler.post(new TimelineBadgeUpdater(this, emoji));
        }
    }
}
