/*
 * Relays each frame notification to the renderer's current callback, reading it per call so
 * reassignment takes effect.
 */
package com.melrodex.shots.app.camera.video;

final class FrameCallbackForwarder implements FrameCallback
{
	private VideoRenderer renderer;
	
	FrameCallbackForwarder(VideoRenderer r)
	{
		renderer = r;
	}
	
	public final void onFrameReady() {
    	if (renderer.frameCallback != null) renderer.frameCallback.onFrameReady();
	}
}
