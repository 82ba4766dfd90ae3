/*
 * Tells, for one shot id, whether the reaction panel is visible, through public fields.
 */
package com.melrodex.shots.events;

public class ReactionPanelStateEvent {

    public long shotId;
    public boolean visible;

    public ReactionPanelStateEvent(long shotId, boolean visible) {
        this.shotId = shotId;
        this.visible = visible;
    }
}
