/*
 * Finishes the owning activity when the broadcast arrives, unless the activity's
 * bottomMenuDisabled flag is set, in which case the broadcast is ignored.
 */
package com.melrodex.shots;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ClosePageReceiver extends BroadcastReceiver {

    private ShotsBaseActivity activity;

    ClosePageReceiver(ShotsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.bottomMenuDisabled)
            activity.finish();
    }

}
