/*
 * Holds only a nested enum naming the panel's HIDE and SHOW states.
 */
package com.melrodex.shots.events;

public class ToggleMenuPanelEvent {

    public enum TOGGLE_STATE {
        HIDE, SHOW;
    }

}
