// Stand-in for Google Play services (advertising id): no ad service here. The id is made for this
// run of the app, and ad tracking is reported as limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public final class AdvertisingIdClient {

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        private Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }

    /**
     * One id per process, always marked limited; Play services gives the device's lasting id and
     * the user's own setting.
     */
    private static final Info INFO = new Info(UUID.randomUUID().toString(), true);

    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) {
        return INFO;
    }
}
