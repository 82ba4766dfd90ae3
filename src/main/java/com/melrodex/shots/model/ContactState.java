/*
 * Holds a contact's name, invitation status and added user id, built from a stored ContactStateDb
 * row or fresh as not invited.
 */
package com.melrodex.shots.model;

import com.melrodex.shots.api.data.repo.greendao.ContactStateDb;

public final class ContactState {

    public String name;

    public enum Status {
        NOT_INVITED, INVITE_SENT, INVITE_ACCEPTED
    }


    public Status status;
    public long contactId;

    public ContactState(ContactStateDb contact) {
        // valueOf throws IllegalArgumentException if the stored text is not one of the constant
        // names.
        status = Status.valueOf(contact.getStatus());
        // name holds the row's hash.
        name = contact.getHash();
        // Without an added user id, contactId keeps its default of 0.
        if(contact.getAddedUserId() != null) {
            contactId = contact.getAddedUserId();
        }
    }

    public ContactState() {
        status = Status.NOT_INVITED;
    }

    @Override
    public final String toString() {
        return "[" + name + ", " + status + ", " + contactId + "]";
    }
}
