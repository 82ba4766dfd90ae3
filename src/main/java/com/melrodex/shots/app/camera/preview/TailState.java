/*
 * Plain int codes for the geotag tail's four display states; a field left at 0 matches none of
 * them.
 */
package com.melrodex.shots.app.camera.preview;

/**
 * Int constants for what the geotag tail shows; the values start at 1.
 */
final class TailState {

	public static final int HIDDEN = 1;
	public static final int BOUNCING = 2;
	public static final int TEXT = 3;
	public static final int UNAVAILABLE = 4;

	private TailState() {
	}
}
