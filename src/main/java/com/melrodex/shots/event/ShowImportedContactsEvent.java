/*
 * A successful FriendsImportFinishedEvent of type Contacts, built through the parent's list
 * constructor so success stays true.
 */
package com.melrodex.shots.event;

import com.melrodex.shots.model.FriendsImportType;

import java.util.List;

public class ShowImportedContactsEvent extends FriendsImportFinishedEvent {

    public ShowImportedContactsEvent(List<Long> contactIds) {
        super(FriendsImportType.Contacts, contactIds);
    }
}
