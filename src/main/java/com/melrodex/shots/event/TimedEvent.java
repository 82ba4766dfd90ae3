/*
 * Final event type with no fields; its constructor takes a timestamp and a camera flag.
 */
package com.melrodex.shots.event;

public final class TimedEvent {

    public TimedEvent( long timestamp, boolean leftCamera ) {

    }
}
