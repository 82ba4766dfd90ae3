// Stand-in for Google Play services (app indexing): there is no search index to report to, so a
// view start or end succeeds whenever the client is connected.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public PendingResult<Status> start(GoogleApiClient client, Action action) {
            return result(client);
        }

        @Override
        public PendingResult<Status> end(GoogleApiClient client, Action action) {
            return result(client);
        }

        private PendingResult<Status> result(GoogleApiClient client) {
            return new PendingResult<>(new Status(client.isConnected() ? 0 : 17));
        }
    };

    private AppIndex() {
    }
}
