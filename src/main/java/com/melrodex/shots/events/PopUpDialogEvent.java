/*
 * Carries whether a pop-up dialog may be cancelled, fixed at construction.
 */
package com.melrodex.shots.events;

public class PopUpDialogEvent {
    private boolean cancelable;

    public PopUpDialogEvent(String popUpMessage, boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final boolean isCancelable() {
        return cancelable;
    }
}
