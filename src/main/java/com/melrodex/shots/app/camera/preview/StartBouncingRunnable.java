/*
 * Starts the tail's bouncing animation on the given view when run.
 */
package com.melrodex.shots.app.camera.preview;

final class StartBouncingRunnable implements Runnable {

	private GeotagAnimationLayout view;

	StartBouncingRunnable(GeotagAnimationLayout view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.tail.startBouncing();
	}
}
