package com.melrodex.shots.views;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Reads the news badge value off the UI path and posts a NewsBadgeUpdater to the home view's
 * mainHandler, which applies it to the news badge.
 */
final class NewsBadgeTask extends BackgroundExecutor.Task {
    final HomeView homeView;

    NewsBadgeTask(HomeView view) {
        super("", 0L, "");
        homeView = view;
    }

    @Override
    public final void execute() {
        String emoji = homeView.dataManager.getBadgeCount("news");
        homeView.mainHandler.post(new NewsBadgeUpdater(this, emoji));
    }
}
