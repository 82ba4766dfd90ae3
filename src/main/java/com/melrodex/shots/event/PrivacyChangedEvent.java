/*
 * Event object pairing a user id with the privacy flag now set; both fields are public and
 * mutable.
 */
package com.melrodex.shots.event;

/**
 * Posted once the server has taken the user's new privacy setting.
 */
public class PrivacyChangedEvent {
    public long userId;
    public boolean isPrivate;

    public PrivacyChangedEvent(long userId, boolean isPrivate) {
        this.userId = userId;
        this.isPrivate = isPrivate;
    }
}
