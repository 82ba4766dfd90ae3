/*
 * Posts ThreadsUpdatedEvent(true) on the default EventBus whenever the thread save reports back,
 * ignoring both the result and the service passed in.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.data.ResultCallback;
import com.melrodex.shots.event.ThreadsUpdatedEvent;

import de.greenrobot.event.EventBus;

final class ThreadsUpdatedListener implements ResultCallback {

    ThreadsUpdatedListener(InitServiceImpl service) {
    }

    @Override
    public final void onResult(boolean result) {
        EventBus.getDefault().post(new ThreadsUpdatedEvent(true));
    }
}
