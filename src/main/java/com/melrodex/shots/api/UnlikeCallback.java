/*
 * Handles the server reply to a "/like/off" request. After the base handling, a successful
 * response writes previousLike back into the service's likeStore as the stored emoji for
 * resourceId. An unsuccessful response or a transport failure changes nothing locally.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class UnlikeCallback
    extends ShotsApiCallback
{

    private LikeService service;
    private long resourceId;
    private String previousLike;

    UnlikeCallback(LikeService likeService, long resourceId, String previousLike)
    {
        service = likeService;
        this.resourceId = resourceId;
        this.previousLike = previousLike;
    }

    @Override
    public final void success(Object obj, Response response)
    {
        // The untyped body is cast and routed through handleResponse.
        handleResponse((ShotsServerResponse)obj, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse response, Response response1)
    {
        super.handleResponse(response, response1);
        if(response.isSuccess())
        {
            service.likeStore.setLocalLikedEmoji(resourceId, previousLike);
        }
    }

    @Override
    public final void failure(RetrofitError retrofiterror)
    {
        super.failure(retrofiterror);
    }
}
