/*
 * Hands the gated task's intent to the service's onHandleIntent, on the thread that calls run.
 */
package com.melrodex.shots.queue;

final class DeferredIntentTask implements Runnable {

    private AuthGatedTask task;

    DeferredIntentTask(final AuthGatedTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.service.onHandleIntent(task.intent);
    }
}
