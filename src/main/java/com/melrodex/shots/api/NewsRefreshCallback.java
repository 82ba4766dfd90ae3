/*
 * Handles the reply to the unfiltered news refresh started by TimelineFeedLoader.refreshNewsFeed.
 * On a successful reply it asks the news repository to replace the visible news. Only when that
 * call returns true does it save the reply's buddies and post NewsUpdatedEvent(true) on the
 * EventBus. Every other outcome, including a transport error, ends in the same static helper call.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiEvent.NewsUpdatedEvent;
import com.melrodex.shots.apiModels.NewsExploreFeedResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class NewsRefreshCallback extends ShotsApiCallback {
    private TimelineFeedLoader owner;

    NewsRefreshCallback(TimelineFeedLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void handleResponse(ShotsServerResponse response, Response rawResponse) {
        handleNewsRefresh((NewsExploreFeedResponse) response, rawResponse);
    }

    @Override
    public final void success(Object result, Response rawResponse) {
        handleNewsRefresh((NewsExploreFeedResponse) result, rawResponse);
    }

    private void handleNewsRefresh(NewsExploreFeedResponse response, Response rawResponse) {
        super.handleResponse(response, rawResponse);
        if (response.isSuccess()) {
            // Buddies are saved only after the news replacement returns true, so a false result
            // leaves the buddy store unchanged.
            if (owner.newsRepo.replaceVisibleNews(response.getMyNewsDbs())) {
                owner.buddyStore.saveBuddies(response.getBuddyDbs());
                EventBus.getDefault().post(new NewsUpdatedEvent(true));
                return;
            }
            android.support.v4.d.a_2.h();
            return;
        }
        android.support.v4.d.a_2.h();
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        android.support.v4.d.a_2.h();
    }
}
