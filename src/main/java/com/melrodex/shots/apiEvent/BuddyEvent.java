/*
 * Base event for buddy-related calls, carrying a buddy id and name. The varargs items become the
 * inherited action list. Subclasses choose the id, name and items they pass in.
 */
package com.melrodex.shots.apiEvent;

import java.util.Arrays;

public class BuddyEvent extends ApiCallEvent {

    private long buddyId;
    private String buddyName;

    public final long getBuddyId() {
        return this.buddyId;
    }

    public final void setBuddyId(long buddyId) {
        this.buddyId = buddyId;
    }

    public final String getBuddyName() {
        return this.buddyName;
    }

    public BuddyEvent(long buddyId, String buddyName, String... items) {
        this.buddyId = buddyId;
        this.buddyName = buddyName;
        // Arrays.asList returns a fixed-size list backed by the varargs array, so adding to or
        // removing from getActions throws UnsupportedOperationException.
        this.setActions(Arrays.asList(items));
    }
}
