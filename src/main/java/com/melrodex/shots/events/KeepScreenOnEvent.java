/*
 * Carries one immutable keepOn flag, set by the constructor.
 */
package com.melrodex.shots.events;

public class KeepScreenOnEvent {

    public final boolean keepOn;

    public KeepScreenOnEvent(boolean keepOn) {
        this.keepOn = keepOn;
    }
}
