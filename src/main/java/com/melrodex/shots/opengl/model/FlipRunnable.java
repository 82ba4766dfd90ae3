/*
 * Deferred renderer step, queued by Transformation for each flip, that passes the stored preview
 * mode to flipVertical.
 */
package com.melrodex.shots.opengl.model;

final class FlipRunnable implements Runnable {
	
	private Transformation transformation;
	private int mode;

	FlipRunnable(Transformation transformation, int previewMode) {
		this.transformation = transformation;
		this.mode = previewMode;
	}

	@Override
	public void run() {
		this.transformation.filter.flipVertical(this.mode);
	}

}
