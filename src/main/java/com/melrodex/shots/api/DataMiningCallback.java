/*
 * Handles the reply to an installed-apps upload. After the base handling it clears the
 * force-update flag in the package store, but only when the server reports success; any other
 * reply leaves the flag as it was.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.data.PackageUpdateChecker;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class DataMiningCallback extends ShotsApiCallback {

    private PackageUpdateChecker appUsageStore;

    DataMiningCallback(final DataMiningService service, final PackageUpdateChecker appUsageStore) {
        super();
        this.appUsageStore = appUsageStore;
    }

    @Override
    public final void success(final Object data, final Response response) {
        // The call goes through this class's own handleResponse override, so both success and
        // direct calls reach the flag check.
        handleResponse((ShotsServerResponse) data, response);
    }

    @Override
    public final void handleResponse(final ShotsServerResponse serverResponse,
            final Response response) {
        super.handleResponse(serverResponse, response);
        if(serverResponse.isSuccess()) {
            this.appUsageStore.clearForceUpdate();
        }
    }

    @Override
    public final void failure(final RetrofitError error) {
        super.failure(error);
    }
}
