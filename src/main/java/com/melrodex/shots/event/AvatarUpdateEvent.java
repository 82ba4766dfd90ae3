package com.melrodex.shots.event;

public class AvatarUpdateEvent {

	/**
	 * Set by the constructor, and this class has no setter, so isEnabled returns this value.
	 */
	private boolean enabled = true;

	public AvatarUpdateEvent(String message, boolean showError,
			boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return enabled;
	}
}
