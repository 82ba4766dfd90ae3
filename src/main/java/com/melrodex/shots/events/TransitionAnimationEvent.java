/*
 * Event pairing an action, either a finished animation or a loaded image, with the view type and
 * item id it concerns, all set only in the constructor and read through getters.
 */
package com.melrodex.shots.events;

import com.melrodex.shots.timeline.TimeLineActivity.ViewType;

public final class TransitionAnimationEvent {
    private Action action;

    private ViewType viewType;
    private long itemId;

    public enum Action {
        ANIMATION_FINISHED, IMAGE_LOADED
    }

    public TransitionAnimationEvent(Action action, ViewType viewType, long itemId) {
        super();
        this.action = action;
        this.viewType = viewType;
        this.itemId = itemId;
    }

    public final Action getAction() {
        return action;
    }

    public final ViewType getViewType() {
        return viewType;
    }

    public final long getItemId() {
        return itemId;
    }
}
