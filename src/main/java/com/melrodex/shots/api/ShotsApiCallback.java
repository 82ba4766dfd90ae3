/*
 * Base Retrofit callback that checks every Shots server response for shared signals before
 * subclasses act on it. handleResponse skips null responses and responses that carry an alert.
 * Otherwise it posts a server-time update when server_time is positive, posts a password-changed
 * event when the password changed and logout is set, and logs unsuccessful replies. failure does
 * nothing here, so any error handling must come from subclasses.
 */
package com.melrodex.shots.api;

import android.net.Uri;
import android.util.Log;

import com.melrodex.shots.apiEvent.PasswordChangedEvent;
import com.melrodex.shots.apiEvent.ServerTimeUpdatedEvent;
import com.melrodex.shots.apiModels.ShotsServerResponse;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class ShotsApiCallback<T extends ShotsServerResponse> implements Callback<T> {

    @Override
    public void success(T o, Response response) {
        handleResponse(o, response);
    }

    public void handleResponse(T response, Response httpResponse) {
        if (response != null && !response.hasAlert()) {
            if (response.server_time > 0L) {
                EventBus.getDefault().post(new ServerTimeUpdatedEvent(response.server_time));
            }

            if (response.hasPasswordChanged() && response.logout) {
                EventBus.getDefault().post(new PasswordChangedEvent());
            }

            if (!response.isSuccess()) {
                // Only the last URL path segment is logged: a reply from /device/session logs
                // Request to /session.
                Log.e(ShotsApiCallback.class.getSimpleName(), "Request to /" +
                        Uri.parse(httpResponse.getUrl()).getLastPathSegment() + " Failed with msg: \"" +
                        response.msg + "\" and error: \"" + response.error_code + "\"");
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
    }
}
