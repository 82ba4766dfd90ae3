/*
 * Final event type with no fields, built with no argument or with a String.
 */
package com.melrodex.shots.event;

public final class StringEvent {

    public StringEvent() {
    }

    public StringEvent(String value) {
    }
}
