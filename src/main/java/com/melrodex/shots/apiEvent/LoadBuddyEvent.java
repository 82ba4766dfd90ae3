/*
 * Carries a buddy load result: whether it loaded, the buddy id, and the FlowEvent passed as its
 * source. Listeners can therefore forward the analytics context with the result.
 */
package com.melrodex.shots.apiEvent;

import com.melrodex.shots.api.flow.FlowEvent;

public class LoadBuddyEvent {
    /**
     * These initial values are always replaced, since the only constructor assigns all three
     * fields.
     */
    private boolean loaded = false;
    private long buddyId = 0L;
    private FlowEvent source;

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final long getBuddyId() {
        return this.buddyId;
    }

    public final FlowEvent getSource() {
        return this.source;
    }

    public LoadBuddyEvent(boolean loaded, long buddyId, FlowEvent source) {
        this.loaded = loaded;
        this.buddyId = buddyId;
        this.source = source;
    }
}
