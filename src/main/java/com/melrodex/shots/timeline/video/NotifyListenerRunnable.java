/*
 * Posted by VideoLoadListener.onFinished to report a stopped state to the view's callback from the
 * progress bar's queue.
 */
package com.melrodex.shots.timeline.video;

final class NotifyListenerRunnable implements Runnable {
	private VideoLoadListener listener;

	NotifyListenerRunnable(VideoLoadListener listener) {
		this.listener = listener;
	}

	public final void run() {
		listener.controller.view.notifyStopped();
	}
}
