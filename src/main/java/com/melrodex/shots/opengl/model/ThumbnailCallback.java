/*
 * Receives the cached thumbnail requested by registerCallbacks. It fills thumbnail only if it is
 * still empty, then releases thumbnailLatch in every case.
 */
package com.melrodex.shots.opengl.model;

import android.graphics.Bitmap;

import com.melrodex.shots.util.ValueConsumer;

final class ThumbnailCallback implements ValueConsumer<Bitmap> {
	
	private ShotCapture capture;

	ThumbnailCallback(ShotCapture capture) {
		this.capture = capture;
	}

	@Override
	public void accept(Bitmap t) {
		if(capture.thumbnail == null)
			capture.thumbnail = t;
		capture.thumbnailLatch.countDown();
	}

}
