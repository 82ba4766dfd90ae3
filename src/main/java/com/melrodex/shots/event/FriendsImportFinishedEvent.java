/*
 * Result of a friends import: the list constructor marks success with contact ids, and the message
 * constructor marks failure with a text.
 */
package com.melrodex.shots.event;

import com.melrodex.shots.model.FriendsImportType;

import java.util.List;

public class FriendsImportFinishedEvent {

	/**
	 * True unless the message constructor built the event, and that constructor leaves contactIds
	 * null.
	 */
	public boolean success = true;
	public FriendsImportType type;
	public List<Long> contactIds;
	public String message;

	public FriendsImportFinishedEvent(FriendsImportType type, List<Long> contactIds) {
		this.type = type;
		this.contactIds = contactIds;
	}

	public FriendsImportFinishedEvent(FriendsImportType type, String message) {
		this.type = type;
		this.success = false;
		this.message = message;
	}
}
