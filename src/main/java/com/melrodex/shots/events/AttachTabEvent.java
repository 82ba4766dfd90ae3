/*
 * Carries a tab index in a public field set by the constructor.
 */
package com.melrodex.shots.events;

public class AttachTabEvent {
    public int tabIndex = 1;

    public AttachTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
