/*
 * Gives each thread it makes the same fixed name; QueuedIntentService uses it for its single
 * worker thread, named after the service.
 */
package com.melrodex.shots.queue;

import java.util.concurrent.ThreadFactory;

final class NamedThreadFactory implements ThreadFactory {

    private String threadName;

    NamedThreadFactory(final QueuedIntentService service, final String name) {
        threadName = name;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        return new Thread(runnable, threadName);
    }
}
