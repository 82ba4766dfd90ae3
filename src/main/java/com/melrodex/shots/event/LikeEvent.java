/*
 * Carries a shot id and a label, both fixed at construction and read back through final getters.
 */
package com.melrodex.shots.event;

public class LikeEvent {
	private long shotId;
	private String label;

	public LikeEvent(long shotId, String label) {
		this.shotId = shotId;
		this.label = label;
	}

	public final long getShotId() {
		return shotId;
	}

	public final String getLabel() {
		return label;
	}
}
