/*
 * Keeps the tab strip in step with the pager through the base listener, and when a page is
 * selected, has that page's timeline schedule a scroll reset.
 */
package com.melrodex.shots.views;

import android.support.design.widget.TabLayout;

final class HomeTabChangeListener extends TabLayout.TabLayoutOnPageChangeListener {
    private HomeView homeView;

    HomeTabChangeListener(HomeView view, TabLayout layout) {
        super(layout);
        homeView = view;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        TimelineView screen = homeView.pagerAdapter.getPageView(position);
        // A null page view is skipped, so only an existing timeline is reset.
        if (screen != null) {
            screen.scheduleScrollReset();
        }
    }
}
