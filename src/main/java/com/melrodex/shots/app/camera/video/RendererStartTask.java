/*
 * Calls flip on the GL renderer, queued to run on the GL thread.
 */
package com.melrodex.shots.app.camera.video;

final class RendererStartTask implements Runnable {
	
	private GLVideoView view;
	
	RendererStartTask(GLVideoView v)
	{
		view = v;
	}
	
	public final void run() {
		view.glRenderer.flip();
	}
};
