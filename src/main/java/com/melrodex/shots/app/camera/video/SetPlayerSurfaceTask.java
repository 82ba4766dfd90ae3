/*
 * Runs on the GL thread to set the renderer's player; a non-null player is pointed at a Surface
 * wrapping the renderer's SurfaceTexture.
 */
package com.melrodex.shots.app.camera.video;

import android.media.MediaPlayer;
import android.view.Surface;

final class SetPlayerSurfaceTask implements Runnable {

	private VideoRenderer renderer;
	private MediaPlayer player;
	
	SetPlayerSurfaceTask(VideoRenderer r, MediaPlayer p)
	{
		renderer = r;
		player = p;
	}
	
	public final void run() {
		renderer.player = player;
		
		if (player != null)
		{
			Surface surface = new Surface(renderer.surfaceTexture);
			renderer.player.setSurface(surface);	
			surface.release();
		}		
	}
}
