/*
 * Runs one login-action intent through the service's onHandleIntent on the executor's worker
 * thread, with no check on who is logged in.
 */
package com.melrodex.shots.queue;

import android.content.Intent;

final class ServiceIntentTask implements Runnable {

    private QueuedIntentService service;
    private Intent intent;

    ServiceIntentTask(final QueuedIntentService service, final Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public final void run() {
        service.onHandleIntent(intent);
    }
}
