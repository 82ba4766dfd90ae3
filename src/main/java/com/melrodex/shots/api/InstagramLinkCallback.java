/*
 * Reports the outcome of the asynchronous Instagram link request as a local broadcast. A response
 * flagged as success sends the succeeded action, while an unsuccessful response or a transport
 * failure sends the failed action. The base class handles the response or failure first. The
 * action strings equal the InstagramService constants, and the service's localBroadcastManager
 * must already be set by its onCreate.
 */
package com.melrodex.shots.api;

import android.content.Intent;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class InstagramLinkCallback
    extends ShotsApiCallback
{

    private InstagramService service;

    InstagramLinkCallback(InstagramService instagramService)
    {
        service = instagramService;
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
            service.localBroadcastManager.sendBroadcast(new Intent("com.melrodex.shots.api.InstagramService.IMROPT_INSTAGRAM_ACC_SUCCEEDED"));
            return;
        } else
        {
            service.localBroadcastManager.sendBroadcast(new Intent("com.melrodex.shots.api.InstagramService.IMROPT_INSTAGRAM_ACC_FAILED"));
            return;
        }
    }

    @Override
    public final void failure(RetrofitError retrofiterror)
    {
        super.failure(retrofiterror);
        service.localBroadcastManager.sendBroadcast(new Intent("com.melrodex.shots.api.InstagramService.IMROPT_INSTAGRAM_ACC_FAILED"));
    }
}
