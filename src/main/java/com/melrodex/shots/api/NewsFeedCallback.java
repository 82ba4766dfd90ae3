/*
 * Handles the reply to a filtered news request made by TimelineFeedLoader.loadNewsByFilter. A
 * successful reply replaces the stored reply news and saves the buddies it carries, using the
 * owner's newsRepo and buddyStore. An unsuccessful reply or a transport error calls
 * notifyReplyUpdated with the filter instead. That call posts a not-updated event only when the
 * filter is "reply", so other filters report nothing.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.NewsExploreFeedResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class NewsFeedCallback extends ShotsApiCallback {
    private TimelineFeedLoader owner;
    private String filter;

    NewsFeedCallback(TimelineFeedLoader owner, String filter) {
        this.owner = owner;
        this.filter = filter;
    }

    @Override
    public final void handleResponse(ShotsServerResponse response, Response rawResponse) {
        handleNewsFeed((NewsExploreFeedResponse) response, rawResponse);
    }

    @Override
    public final void success(Object result, Response rawResponse) {
        handleNewsFeed((NewsExploreFeedResponse) result, rawResponse);
    }

    private void handleNewsFeed(NewsExploreFeedResponse response, Response rawResponse) {
        super.handleResponse(response, rawResponse);
        if (response.isSuccess()) {
            owner.newsRepo.replaceReplyNews(response.getMyReplyNewsDbs());
            owner.buddyStore.saveBuddies(response.getBuddyDbs());
            return;
        }
        TimelineFeedLoader.notifyReplyUpdated(filter);
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        TimelineFeedLoader.notifyReplyUpdated(filter);
    }
}
