/*
 * Shows and then hides the right tail, with a duration scaled by how far the tail must travel
 * compared with its own width.
 */
package com.melrodex.shots.app.camera.preview;

final class ShowRightTailRunnable implements Runnable {

	private GeotagAnimationLayout view;
	private float distance;

	ShowRightTailRunnable(GeotagAnimationLayout view, float distance) {
		this.view = view;
		this.distance = distance;
	}

	@Override
	public final void run() {
		// For example, a distance of 100 and a tail width of 300 give 0.25, so the tail runs for
		// 165 of the full 660 ms.
		float durationPercent = distance / (distance + view.tail.getWidth());
		// Stops the bounce before the timed show so the two motions do not overlap.
		view.tail.stopBouncingForce();
		view.tail.showAndHideRightTailWithDuration((long) (660.0f * durationPercent));
	}
}
