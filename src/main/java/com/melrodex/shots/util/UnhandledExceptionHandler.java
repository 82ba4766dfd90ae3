/*
 * Turns each UnhandledExceptionEvent delivered on the main thread into a thrown RuntimeException
 * that wraps the event's throwable.
 */
package com.melrodex.shots.util;

import com.melrodex.shots.apiEvent.UnhandledExceptionEvent;

final class UnhandledExceptionHandler {

    public final void onEventMainThread(final UnhandledExceptionEvent event) {
        throw new RuntimeException(event.getThrowable());
    }
}
