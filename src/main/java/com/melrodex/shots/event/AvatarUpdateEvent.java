package com.melrodex.shots.event;

public class AvatarUpdateEvent {

	/**
	 * Starts as true, and this class has no setter, so isEnabled returns this value.
	 */
	private boolean enabled = true;

	public AvatarUpdateEvent(String message, boolean showError,
			boolean enabled) {

	}

	public final boolean isEnabled() {
		return enabled;
	}
}
