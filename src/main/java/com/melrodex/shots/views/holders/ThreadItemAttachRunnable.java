/*
 * Builds a thread screen from values captured at construction and posts it for attachment when
 * run, so it can be queued and run later.
 */
package com.melrodex.shots.views.holders;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;

import de.greenrobot.event.EventBus;

final class ThreadItemAttachRunnable implements Runnable {
    private long screenId;
    private String screenName;
    private long screenValue;

    ThreadItemAttachRunnable(ThreadItemViewHolder holder, long screenId, String screenName, long screenValue) {
        this.screenId = screenId;
        this.screenName = screenName;
        this.screenValue = screenValue;
    }

    @Override
    public final void run() {
        // Each run builds a new Screen, so running twice posts two separate events.
        Screen screen = new Screen(6, screenId, screenName, screenValue);
        EventBus.getDefault().post(new AttachScreenEvent(screen));
    }
}
