/*
 * Listener notified after the video renderer draws a newly arrived video frame.
 */
package com.melrodex.shots.app.camera.video;

public interface FrameCallback {		
	void onFrameReady		();
}
