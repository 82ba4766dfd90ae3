// Stand-in for Google Play services (app indexing): there is no search index to report to, so a
// view start or end succeeds whenever the client is connected and the action links into this app
// (android-app://<its package>/...).
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class AppIndex {

    public static final Api API = new Api();

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public PendingResult<Status> start(GoogleApiClient client, Action action) {
            return result(client, action);
        }

        @Override
        public PendingResult<Status> end(GoogleApiClient client, Action action) {
            return result(client, action);
        }

        private PendingResult<Status> result(GoogleApiClient client, Action action) {
            if (!client.isConnected()) {
                return new PendingResult<>(new Status(17));
            }
            boolean ownLink = "android-app".equals(action.url.getScheme())
                    && client.getContext().getPackageName().equals(action.url.getHost());
            return new PendingResult<>(new Status(ownLink ? 0 : 10));
        }
    };

    private AppIndex() {
    }
}
