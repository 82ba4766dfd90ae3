/*
 * Handler on the given looper that turns message 0, posted by scheduleTimeout, into a call to its
 * owner's onTimeout; it ignores other messages.
 */
package com.melrodex.shots.util.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TimeoutHandler extends Handler {
    private BaseLocationProvider owner;

    TimeoutHandler(BaseLocationProvider owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            owner.onTimeout();
        }
    }
}
