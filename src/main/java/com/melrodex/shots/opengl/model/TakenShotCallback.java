/*
 * Receives the cached first shot requested by registerCallbacks. It fills firstShot only if it is
 * still empty, then releases firstLatch in every case.
 */
package com.melrodex.shots.opengl.model;

import android.graphics.Bitmap;

import com.melrodex.shots.util.ValueConsumer;

final class TakenShotCallback implements ValueConsumer<Bitmap> {
	
	private ShotCapture capture;

	TakenShotCallback(ShotCapture capture) {
		this.capture = capture;
	}

	@Override
	public void accept(Bitmap t) {
		if(capture.firstShot == null) 
			capture.firstShot = t;
		capture.firstLatch.countDown();
	}

}
