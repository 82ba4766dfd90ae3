/*
 * Timeline for the recent screen. It tags the adapter with Screen.RECENT, hides the action-bar
 * shadow and attaches an UpcomingPresenter half a second after setup. A RecentTimelineUpdatedEvent
 * sets loading and calls getPush.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.apiEvent.RecentTimelineUpdatedEvent;
import com.melrodex.shots.presenters.UpcomingPresenter;

public final class RecentTimelineView extends TimelineView {
    public RecentTimelineView(Context context) {
        super(context);
    }

    @Override
    protected final void getLastUsedFilter() {
        // A no-argument Handler posts to the calling thread's looper, so loadingIndicator stays
        // unset for those 500 ms. isRestored() is passed through to attachView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                loadingIndicator = new UpcomingPresenter(context);
                loadingIndicator.attachView(RecentTimelineView.this, isRestored());
            }
        }, 500L);
    }

    @Override
    protected final void getBackgroundTime() {
        // No super call, so only the shadow changes here.
        this.abShadowContainer.setVisibility(View.GONE);
    }

    @Override
    protected final void getShotTaken() {
        super.getShotTaken();
        this.timelineAdapter.setScreen(Screen.RECENT);
    }

    public final void onEvent(RecentTimelineUpdatedEvent event) {
        this.loading = true;
        getPush();
    }
}
