/*
 * Carries one Screen, stored in a public mutable field.
 */
package com.melrodex.shots.events;

import com.melrodex.shots.Screen;

public class AttachScreenEvent {

    public Screen screen;

    public AttachScreenEvent(Screen screen) {
        this.screen = screen;
    }
}
