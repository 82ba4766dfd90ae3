/*
 * Applies one indexed float parameter to the GL renderer through setFrame, queued so that it runs
 * on the GL thread.
 */
package com.melrodex.shots.app.camera.video;

final class RendererParamTask implements Runnable {
	
	private GLVideoView view;
	private int paramIndex;
	private float paramValue;
	
	RendererParamTask(GLVideoView v, int index, float value)
	{
		view = v;
		paramIndex = index;
		paramValue = value;
	}

	public final void run() {
		view.glRenderer.setFrame(paramIndex, paramValue);
	}
};
