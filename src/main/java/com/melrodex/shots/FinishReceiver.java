/*
 * Finishes the owning activity whenever its broadcast arrives, with no flag check, unlike
 * ClosePageReceiver.
 */
package com.melrodex.shots;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver {

    private ShotsBaseActivity activity;

    FinishReceiver(ShotsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
