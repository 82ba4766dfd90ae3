/*
 * Wraps a Throwable for delivery as an event; getThrowable returns the same object given to the
 * constructor.
 */
package com.melrodex.shots.apiEvent;

public class UnhandledExceptionEvent {
    private Throwable throwable;

    public final Throwable getThrowable() {
        return this.throwable;
    }

    public UnhandledExceptionEvent(Throwable throwable) {
        this.throwable = throwable;
    }
}
