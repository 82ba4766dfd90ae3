/*
 * Holds a timeline request's context, the TimeLineId and the lastId it asked for, because the
 * Retrofit reply carries neither. After base handling, every reply is passed to
 * TimelineFeedLoader.handleTimelineResponse with that context. A transport error instead posts a
 * not-updated event for the timeline type with the same lastId.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.HomeFeedResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.TimeLineId;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class TimelineFeedCallback extends ShotsApiCallback {
    private TimelineFeedLoader owner;
    /**
     * 0 for a first-page load; otherwise the last_id that the requested page continues from.
     */
    private long lastId;
    private TimeLineId timeLineId;

    public TimelineFeedCallback(TimelineFeedLoader owner, TimeLineId timeLineId, long lastId) {
        this.owner = owner;
        this.timeLineId = timeLineId;
        this.lastId = lastId;
    }

    @Override
    public final void handleResponse(ShotsServerResponse response, Response rawResponse) {
        handleFeedResponse((HomeFeedResponse) response, rawResponse);
    }

    @Override
    public final void success(Object result, Response rawResponse) {
        handleFeedResponse((HomeFeedResponse) result, rawResponse);
    }

    private void handleFeedResponse(HomeFeedResponse response, Response rawResponse) {
        super.handleResponse(response, rawResponse);
        owner.handleTimelineResponse(timeLineId, response, lastId);
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        TimelineFeedLoader.postTimelineUpdated(timeLineId.getType(), false, lastId);
    }
}
