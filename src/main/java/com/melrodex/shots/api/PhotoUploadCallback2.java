/*
 * Handles the reply to an avatar upload. Both success entry points cast to UserUpdateResponse and
 * run the base handling before UserService.onAvatarUploadResponse. Transport failures call
 * onAvatarUploadFailure with a fixed failure action string and the photo path captured at
 * construction.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.apiModels.UserUpdateResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class PhotoUploadCallback2 extends ShotsApiCallback {

    private UserService owner;
    /**
     * Used only on failure, so the owner knows which local file the failed upload came from.
     */
    private String photoPath;

    PhotoUploadCallback2(UserService owner, String photoPath) {
        this.owner = owner;
        this.photoPath = photoPath;
    }

    @Override public final void handleResponse(ShotsServerResponse r, Response response) {
        handleUpdate((UserUpdateResponse) r, response);
    }

    @Override
    public final void success(Object o, Response response) {
        handleUpdate((UserUpdateResponse) o, response);
    }

    private void handleUpdate(UserUpdateResponse r, Response response){
        super.handleResponse(r, response);
        UserService.onAvatarUploadResponse(owner, r);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        // The action string is passed as a literal here and must match what receivers of this
        // failure expect.
        UserService.onAvatarUploadFailure(owner, "com.melrodex.shots.photo.upload.FAILURE", photoPath);
    }
}
