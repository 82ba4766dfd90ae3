/*
 * Runs on the video view's queue and posts a PlayVideoRunnable back to the same queue, so playback
 * starts one queue pass later.
 */
package com.melrodex.shots.timeline.video;

final class DispatchPlayRunnable implements Runnable {
	final VideoLoadListener listener;

	DispatchPlayRunnable(VideoLoadListener listener) {
		this.listener = listener;
	}

	public final void run() {
		listener.controller.view.videoView.post(new PlayVideoRunnable(this));
	}
}
