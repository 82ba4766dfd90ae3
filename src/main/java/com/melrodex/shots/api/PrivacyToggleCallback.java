/*
 * Handles the reply to a user report. A reply whose isSuccess is true is announced by a local
 * broadcast of ACTION_REPORT_USER_SUCCEEDED. A server-reported failure and a transport failure
 * both end in UserService.onReportFailure.
 */
package com.melrodex.shots.api;

import android.content.Intent;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class PrivacyToggleCallback extends ShotsApiCallback {

    private UserService owner;

    PrivacyToggleCallback(UserService owner) {
        this.owner = owner;
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((ShotsServerResponse) o, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        super.handleResponse(r, response);

        // Base handling above has already run whatever the outcome; this branch only decides which
        // notice the owner sends.
        if (r.isSuccess()) {
            // The SUCCESS extra is always true on this broadcast; unsuccessful outcomes go through
            // onReportFailure instead.
            owner.localBroadcastManager.sendBroadcast(
                    new Intent(UserService.ACTION_REPORT_USER_SUCCEEDED)
                            .putExtra("com.melrodex.shots.api.UserService.SUCCESS", true));
        } else {
            UserService.onReportFailure(owner);
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        UserService.onReportFailure(owner);
    }
}
