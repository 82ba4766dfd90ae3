/*
 * Deferred renderer step, queued by Transformation.queuePosition, that passes both shot angles,
 * each through a_2.a, to setBlendOpacity. ApplyTransformationRunnable makes the same call from
 * saved state.
 */
package com.melrodex.shots.opengl.model;

final class PositionRunnable implements Runnable {
	
	private Transformation transformation;
	private float firstAngle;
	private float secondAngle;

	PositionRunnable(Transformation transformation, float firstAngle, float secondAngle) {
		this.transformation = transformation;
		this.firstAngle = firstAngle;
		this.secondAngle = secondAngle;
	}

	@Override
	public void run() {
		this.transformation.filter.setBlendOpacity(android.support.v4.d.a_2.a(this.firstAngle), android.support.v4.d.a_2.a(this.secondAngle));
	}

}
