/*
 * Deferred renderer step, queued by Transformation for each rotation, that passes the stored
 * preview mode, held in degrees, to flipHorizontal.
 */
package com.melrodex.shots.opengl.model;

final class RotateRunnable implements Runnable {
	
	private Transformation transformation;
	private int degrees;

	RotateRunnable(Transformation transformation, int previewMode) {
		this.transformation = transformation;
		this.degrees = previewMode;
	}

	@Override
	public void run() {
		this.transformation.filter.flipHorizontal(this.degrees);
	}

}
