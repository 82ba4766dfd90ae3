/*
 * Deferred renderer step, queued by Transformation.queueFilterValue, that applies one filter
 * parameter by index and value through setRotation.
 */
package com.melrodex.shots.opengl.model;

final class FilterValueRunnable implements Runnable {
	
	private Transformation transformation;
	private int index;
	private float value;

	FilterValueRunnable(Transformation transformation, int index, float value) {
		this.transformation = transformation;
		this.index = index;
		this.value = value;
	}

	@Override
	public void run() {
		this.transformation.filter.setRotation(this.index, this.value);
	}

}
