/*
 * Lazily builds a single EventBus shared by the process, using double-checked locking on a
 * volatile field so concurrent first callers all get the same bus.
 */
package com.melrodex.shots.util;

import de.greenrobot.event.EventBus;

public class EventBusProvider {
    private static volatile EventBus eventBus;

    public static EventBus getEventBus() {
        if (eventBus == null) {
            synchronized (EventBusProvider.class) {
                if (eventBus == null) {
                    // Subscriber exceptions are rethrown, and the UnhandledExceptionHandler is
                    // registered before the bus is published to the field.
                    final EventBus bus = EventBus.builder().throwSubscriberException(true).build();
                    bus.register(new UnhandledExceptionHandler());
                    eventBus = bus;
                }
            }
        }
        return eventBus;
    }
}
