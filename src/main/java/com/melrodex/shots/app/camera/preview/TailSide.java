/*
 * Int constants for the two tail sides, left 1 and right 2; the class holds no state.
 */
package com.melrodex.shots.app.camera.preview;

final class TailSide {

	public static final int LEFT = 1;
	public static final int RIGHT = 2;

	protected TailSide() {
	}
}
