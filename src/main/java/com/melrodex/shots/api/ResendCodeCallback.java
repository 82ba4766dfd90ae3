/*
 * Handles the reply to a resend-code request. On a reply whose isSuccess is true it broadcasts the
 * RESEND_CODE action locally with SUCCESS set to true. Any other outcome, reported by the server
 * or by transport, calls UserService.onResendCodeFailure.
 */
package com.melrodex.shots.api;

import android.content.Intent;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class ResendCodeCallback extends ShotsApiCallback {

    private UserService owner;

    ResendCodeCallback(UserService owner) {
        this.owner = owner;
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((ShotsServerResponse) o, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        super.handleResponse(r, response);

        // A reply can arrive through success yet still report failure; that case is routed here to
        // the failure hook.
        if (r.isSuccess()) {
            owner.localBroadcastManager.sendBroadcast(
                    new Intent("com.melrodex.shots.api.UserService.RESEND_CODE")
                            .putExtra("com.melrodex.shots.api.UserService.SUCCESS", true));
        } else {
            UserService.onResendCodeFailure(owner);
        }
    }

    @Override
    public final void failure(final RetrofitError error) {
        super.failure(error);
        UserService.onResendCodeFailure(owner);
    }
}
