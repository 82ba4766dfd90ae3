/*
 * Maps encoder progress 0 to 100 onto startProgress to 100 for the task's callback; with
 * startProgress 50, encoder progress 40 reports 50 + 50*40/100 = 70.
 */
package com.melrodex.shots;

final class EncodeProgressListener implements com.melrodex.shots.opengl.render3.ProgressListener {
	private VideoProcessTask task;
	private int startProgress;
	
	EncodeProgressListener(VideoProcessTask task, int startProgress) {
		this.task = task;
		this.startProgress = startProgress;
	}

	@Override
	public final void onProgress(int progress) {
		task.callback.onProgress(startProgress + (100 - startProgress) * progress / 100);
	}
}
