// Stand-in for Google Play services (common): the stand-ins in stubs/ are the Play services
// here, so they are always available.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** True for the codes a user can mend by installing, updating or enabling Play services. */
    public static boolean isUserRecoverableError(int errorCode) {
        // Play services also counts SERVICE_INVALID as recoverable; this stub leaves it out.
        return errorCode == ConnectionResult.SERVICE_MISSING
                || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED;
    }
}
