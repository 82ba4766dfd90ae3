/*
 * A broadcast receiver whose only effect is to raise a flag when any broadcast arrives.
 */
package com.melrodex.shots.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by ApiClient while it writes the file parts of an upload; the cancel broadcast that
 * ApiClient sends on logout sets cancelled, and the part loops stop.
 */
final class CancelReceiver extends BroadcastReceiver {

    /**
     * volatile, so a write in onReceive is seen by threads that read the flag without locking.
     */
    volatile boolean cancelled;

    CancelReceiver(ApiClient client) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This class only ever sets the flag to true.
        cancelled = true;
    }
}
