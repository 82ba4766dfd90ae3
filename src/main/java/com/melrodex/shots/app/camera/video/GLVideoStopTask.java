/*
 * Runs on the GL thread: stops the GL renderer, releases the waiting caller through the latch,
 * then detaches the renderer and switches to on-demand rendering.
 */
package com.melrodex.shots.app.camera.video;

import android.opengl.GLSurfaceView;

import java.util.concurrent.CountDownLatch;

final class GLVideoStopTask implements Runnable 
{		
	private GLVideoView view;
	private CountDownLatch latch;
	
	GLVideoStopTask(GLVideoView v, CountDownLatch l)
	{
		view = v;
		latch = l;
	}
	
	public final void run() {
		view.glRenderer.stop();
		latch.countDown();
		
		view.renderer.glRenderer = null;
		view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}
}
