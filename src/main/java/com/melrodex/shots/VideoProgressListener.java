/*
 * Halves download progress for the task's callback, so 80 becomes 40 and 99 becomes 49.
 */
package com.melrodex.shots;

final class VideoProgressListener implements ProgressListener {
	private VideoProcessTask task;
	
	VideoProgressListener(VideoProcessTask task) {
		this.task = task;
	}

	@Override
	public final void onProgress(int progress, String message) {
		task.callback.onProgress(progress / 2);
	}
}
