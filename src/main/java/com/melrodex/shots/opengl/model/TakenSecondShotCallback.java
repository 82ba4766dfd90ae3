/*
 * Receives the cached second shot requested by registerCallbacks. It fills secondShot only if
 * nothing was set meanwhile, then releases secondLatch even when the result is null.
 */
package com.melrodex.shots.opengl.model;

import android.graphics.Bitmap;

import com.melrodex.shots.util.ValueConsumer;

final class TakenSecondShotCallback implements ValueConsumer<Bitmap> {
	
	private ShotCapture capture;

	TakenSecondShotCallback(ShotCapture capture) {
		this.capture = capture;
	}

	@Override
	public void accept(final Bitmap t) {
		if(capture.secondShot == null) 
			capture.secondShot = t;
		capture.secondLatch.countDown();
	}

}
