/*
 * Carries one user id, fixed at construction and read through getUserId.
 */
package com.melrodex.shots.events;

public class ShowChangeAvatarOptionsEvent {

    private long userId;

    public ShowChangeAvatarOptionsEvent(long userId) {
        this.userId = userId;
    }

    public final long getUserId() {
        return userId;
    }
}
