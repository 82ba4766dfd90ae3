// Stand-in for HockeyApp (update checks): there is no update server here, so no update is found.
package net.hockeyapp.android;

import android.app.Activity;

public final class UpdateManager {
    private UpdateManager() {
    }

    public static void register(Activity activity, String appIdentifier) {
    }
}
