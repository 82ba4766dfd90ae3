package com.melrodex.shots.views;

import android.support.design.widget.TabLayout;
import android.support.design.widget.ap;

/**
 * Tab listener that also schedules a scroll reset on the page for the tab.
 */
final class HomeTabChangeListener extends ap {
    private HomeView homeView;

    HomeTabChangeListener(HomeView view, TabLayout layout) {
        super(layout);
        homeView = view;
    }

    @Override
    public final void b(int position) {
        // The base handling runs first, so the tab changes before the page is touched.
        super.b(position);
        TimelineView screen = homeView.pagerAdapter.getScreen(position);
        // The adapter may have no screen for this position yet.
        if (screen != null) {
            screen.scheduleScrollReset();
        }
    }
}
