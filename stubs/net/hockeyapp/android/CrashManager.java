// Stand-in for HockeyApp (crash reports): there is no crash server here, so crashes are left to
// the platform's default handler and nothing is uploaded.
package net.hockeyapp.android;

import android.content.Context;

public final class CrashManager {
    private CrashManager() {
    }

    public static void register(Context context, String appIdentifier, CrashManagerListener listener) {
    }
}
