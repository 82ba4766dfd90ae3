/*
 * Carries the timeline id, notification flag and push number of one loadSinglePost request. After
 * the base handling, it passes them with the HomeFeedResponse to PostService.access$2900. Failures
 * get only the base failure handling, so nothing is stored and no broadcast is sent.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.HomeFeedResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.TimeLineId;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class SinglePostCallback extends ShotsApiCallback {
    private boolean fromNotification;
    private int pushNumber;
    private PostService service;
    private TimeLineId timeLineId;

    SinglePostCallback(PostService postService, TimeLineId timeLineId, boolean z, int i) {
        this.service = postService;
        this.timeLineId = timeLineId;
        this.fromNotification = z;
        this.pushNumber = i;
    }

    @Override
    public final void handleResponse(ShotsServerResponse shotsServerResponse, Response response) {
        // The cast sends both entry points to the private overload, so the reply must be a
        // HomeFeedResponse.
        handleResponse((HomeFeedResponse) shotsServerResponse, response);
    }

    @Override
    public final void success(Object obj, Response response) {
        handleResponse((HomeFeedResponse) obj, response);
    }

    private void handleResponse(HomeFeedResponse homeFeedResponse, Response response) {
        super.handleResponse(homeFeedResponse, response);
        PostService.access$2900(this.service, this.timeLineId, homeFeedResponse, this.fromNotification, this.pushNumber);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
    }
}
