/*
 * Carries a bottom menu index in a public field.
 */
package com.melrodex.shots.events;

public class SelectBottomMenuEvent
{
    public int index;

    public SelectBottomMenuEvent(int index) {
        this.index = index;
    }
}
