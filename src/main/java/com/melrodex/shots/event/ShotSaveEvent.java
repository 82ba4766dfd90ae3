/*
 * Reports save progress for one shot as a float, with shot id and progress fixed at construction.
 */
package com.melrodex.shots.event;

public class ShotSaveEvent {
	private long shotId;
	private float progress;

	public ShotSaveEvent(long shotId, float progress) {
		this.shotId = shotId;
		this.progress = progress;
	}

	public final long getShotId() {
		return shotId;
	}

	public final float getProgress() {
		return progress;
	}
}
