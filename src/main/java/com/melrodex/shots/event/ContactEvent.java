/*
 * Pairs a contact name with a Screen value; both are fixed at construction, since the class has no
 * setters, and read through final getters.
 */
package com.melrodex.shots.event;

import com.melrodex.shots.api.flow.Screen;

public class ContactEvent {
	private String contactName;
	private Screen screen;

	public ContactEvent(String contactName, Screen screen) {
		this.contactName = contactName;
		this.screen = screen;
	}

	public final String getContactName() {
		return contactName;
	}

	public final Screen getScreen() {
		return screen;
	}
}
