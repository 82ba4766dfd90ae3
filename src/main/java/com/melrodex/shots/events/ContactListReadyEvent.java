/*
 * Event type with no fields whose constructor takes an attachment id string.
 */
package com.melrodex.shots.events;

public class ContactListReadyEvent {
    public ContactListReadyEvent(String attachmentId) {

    }
}
