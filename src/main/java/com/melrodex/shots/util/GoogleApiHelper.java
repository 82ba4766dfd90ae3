/*
 * Builds a GoogleApiClient with the location and app-indexing APIs and starts connecting it, but
 * only when Google Play services report SUCCESS on the device; otherwise the client stays null for
 * good. The helper is its own connection callback and failure listener, and those callbacks only
 * log, except that a suspension triggers an immediate reconnect.
 */
package com.melrodex.shots.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import org.androidannotations.annotations.EBean;

@EBean
public class GoogleApiHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = GoogleApiHelper.class.getSimpleName();

    /**
     * Null whenever Play services were unavailable at construction, so callers of getClient must
     * check for null.
     */
    private GoogleApiClient client = null;

    public GoogleApiHelper(Context context) {
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            client = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addApi(AppIndex.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            // connect returns at once; the outcome arrives later through onConnected or
            // onConnectionFailed.
            client.connect();
        }
    }

    public final GoogleApiClient getClient() {
        return client;
    }

    @Override
    public final void onConnected(final Bundle bundle) {
        Log.d(TAG, "GoogleApiClient connected");
    }

    @Override
    public final void onConnectionSuspended(final int cause) {
        // Reconnects on any suspension cause; client is non-null here because these callbacks are
        // registered only on a built client.
        client.connect();
        Log.d(TAG, "GoogleApiClient connection suspended");
    }

    @Override
    public final void onConnectionFailed(final ConnectionResult connectionResult) {
        Log.d(TAG, "GoogleApiClient connection failed");
    }
}
