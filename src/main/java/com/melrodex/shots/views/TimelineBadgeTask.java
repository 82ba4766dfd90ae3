/*
 * Background task that reads the timeline badge value and posts a TimelineBadgeUpdater to the home
 * view's mainHandler, but only when the home view has a tab badge; otherwise nothing is read or
 * posted.
 */
package com.melrodex.shots.views;

import org.androidannotations.api.BackgroundExecutor;

final class TimelineBadgeTask extends BackgroundExecutor.Task {
    final HomeView homeView;

    TimelineBadgeTask(HomeView view) {
        super("", 0L, "");
        homeView = view;
    }

    @Override
    public final void execute() {
        if (homeView.tabBadge != null) {
            String emoji = homeView.dataManager.getBadgeCount("timeline");
            homeView.mainHandler.post(new TimelineBadgeUpdater(this, emoji));
        }
    }
}
