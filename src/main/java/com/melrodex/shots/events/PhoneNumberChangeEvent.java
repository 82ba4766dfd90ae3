/*
 * Carries one changed flag, fixed by the constructor and read through isChanged.
 */
package com.melrodex.shots.events;

public class PhoneNumberChangeEvent {

    private boolean changed;

    public PhoneNumberChangeEvent(boolean changed) {
        this.changed = changed;
    }

    public final boolean isChanged() {
        return changed;
    }
}
