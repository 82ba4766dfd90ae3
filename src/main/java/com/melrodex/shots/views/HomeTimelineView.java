/*
 * Home feed timeline. It builds a HomeTimelineLoader, hides the action-bar shadow, tags the
 * adapter with Screen.HOME, and reacts to bus events for timeline updates, uploads, shared links
 * and ad actions. Upload and link-info events run on the main thread and go straight to the
 * adapter or to LinkShareManager. Timeline updates may reset the stored last resource id and the
 * timeline badge before reloading. Each resume checks the clipboard for a link, and showing the
 * screen with no content starts a refresh.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.view.View;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.api.data.repo.greendao.AdDb;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.apiEvent.HomeTimelineUpdatedEvent;
import com.melrodex.shots.common.utils.AdActionHandler;
import com.melrodex.shots.common.utils.LinkShareManager;
import com.melrodex.shots.data.BadgeStore;
import com.melrodex.shots.data.DataHelper;
import com.melrodex.shots.event.LinkInfoFetchEvent;
import com.melrodex.shots.event.UploadLinkStatusUpdatedEvent;
import com.melrodex.shots.event.UploadProgressUpdatedEvent;
import com.melrodex.shots.event.UploadStatusUpdatedEvent;
import com.melrodex.shots.events.AdActionStartedEvent;
import com.melrodex.shots.presenters.HomeTimelineLoader;

public final class HomeTimelineView extends TimelineView {
    private BadgeStore timelineStore;
    private AppPreferences appPreferences;

    public HomeTimelineView(Context context) {
        super(context);
        timelineStore = DataHelper.getInstance(context);
        appPreferences = new AppPreferences(context);
    }

    @Override
    protected void getLastUsedFilter() {
        loadingIndicator = new HomeTimelineLoader(context);
        // && binds tighter than ||, so the loader is told the state is restored when this view has
        // loaded before, or when non-null arguments carry RECYCLER_VIEW_STATE; a first show with
        // null arguments passes false.
        boolean restored = isLoaded || arguments != null && arguments.containsKey("RECYCLER_VIEW_STATE");
        loadingIndicator.attachView(this, restored);
    }

    @Override
    protected void getBackgroundTime() {
        // The base header setup is not called here; only the shadow container is hidden.
        abShadowContainer.setVisibility(View.GONE);
    }

    @Override
    public void onScreenShown() {
        super.onScreenShown();
        // A refresh starts only when there is nothing to show, so coming back to a filled feed
        // keeps its content as it is.
        if (!hasContent()) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    protected void getShotTaken() {
        super.getShotTaken();
        timelineAdapter.setScreen(Screen.HOME);
    }

    @Override
    public void onResumed() {
        super.onResumed();
        LinkShareManager.getInstance(context).checkClipboardLink(context);
    }

    @SuppressWarnings("unused")
    public void onEvent(HomeTimelineUpdatedEvent event) {
        // A changed update with timestamp 0 resets the stored last timeline resource id to 0 and
        // clears the timeline badge; any other timestamp, or an unchanged update, leaves both
        // alone.
        if (event.changed) {
            if (event.timestamp == 0L) {
                appPreferences.getLastTimelineResourceId().put(0L);
                timelineStore.clearBadge("timeline");
            }
        }

        // loading is set before every reload, whether or not the update changed anything.
        loading = true;
        reloadList();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UploadStatusUpdatedEvent event) {
        // The three upload events are passed to the adapter unchanged, on the main thread.
        timelineAdapter.onUploadStatusUpdated(event);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UploadLinkStatusUpdatedEvent event) {
        timelineAdapter.onUploadLinkStatusUpdated(event);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UploadProgressUpdatedEvent event) {
        timelineAdapter.onUploadProgressUpdated(event);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LinkInfoFetchEvent event) {
        // Opens the share dialog for the fetched link info with this view's context.
        LinkShareManager.getInstance(context).showShareDialog(context, event.getLinkInfo());
    }

    @SuppressWarnings("unused")
    public void onEvent(AdActionStartedEvent event) {
        AdDb ad = event.getAd();
        int action = event.getState();

        AdActionHandler adActionHandler = new AdActionHandler(context);
        // 1 opens the ad's link, 2 hides the ad
        if (action == 1) {
            adActionHandler.handleClick(ad);
        } else if (action == 2) {
            adActionHandler.hidePost(ad);
        }

        // The adapter may not be set up yet. It redraws every row, the ad's among them.
        if (timelineAdapter != null) {
            timelineAdapter.notifyDataSetChanged();
        }
    }
}
