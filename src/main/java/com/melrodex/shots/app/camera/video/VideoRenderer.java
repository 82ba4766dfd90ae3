/*
 * Renders the video on the GL thread: a SurfaceTexture on the GL renderer's texture receives
 * decoded frames. Each onDrawFrame drains tasks posted from other threads, latches any newly
 * arrived frame and asks the GL renderer to draw. Frame arrival crosses threads through an atomic
 * flag set by the SurfaceTexture listener. With no player the GL renderer still draws unforced,
 * and with no GL renderer nothing is drawn.
 */
package com.melrodex.shots.app.camera.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

import com.melrodex.shots.opengl.render3.BaseRenderer;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class VideoRenderer implements SurfaceTexture.OnFrameAvailableListener, 
									 GLSurfaceView.Renderer
{
	SurfaceTexture surfaceTexture;	
	MediaPlayer player;
	/**
	 * Set once a frame has been latched; the view clears it on resume so the next draw is forced.
	 */
	boolean hasNewFrame;	

	private AtomicBoolean frameAvailable = new AtomicBoolean();
	BaseRenderer glRenderer;
	
	private Queue<Runnable> pendingTasks = new LinkedList<Runnable>();
	FrameCallback frameCallback;
	private FrameCallback defaultCallback;
	
	public VideoRenderer(Context context)
	{
		defaultCallback = new FrameCallbackForwarder(this);	
		glRenderer = new BaseRenderer();
	}
	
	public final void setPlayer(MediaPlayer p) {
		post( new SetPlayerSurfaceTask(this, p) );
	}

	public final void setGLRenderer(BaseRenderer gl) {
		glRenderer = gl;
	}
	
	public final void onDrawFrame(GL10 gl) {
		
		// execute pending tasks
		synchronized (pendingTasks) {			
			while (!pendingTasks.isEmpty()) pendingTasks.poll().run();
		}
		
		// render video
		if (glRenderer != null && player != null) {
			final boolean isNew = frameAvailable.getAndSet(false);
		    // Example: after resume with no new frame, isNew is false but forceDraw is true; once
		    // a frame has been latched, draws without a new one pass false.
		    final boolean forceDraw = isNew || !hasNewFrame;

			if (isNew) {				
				hasNewFrame = true;
				surfaceTexture.updateTexImage();				
			    surfaceTexture.getTransformMatrix(glRenderer.getTextureMatrix());

			}
			
			glRenderer.drawFrame(forceDraw);
			
			if (isNew) defaultCallback.onFrameReady();
		}
		else if (glRenderer != null) {
			glRenderer.drawFrame(false);			
		}
	}
	
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		glRenderer.setSize(width, height);
	}
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	    glRenderer.start();	    
	    
	    // create input surface
		surfaceTexture = new SurfaceTexture( glRenderer.getTextureId() );
		surfaceTexture.setOnFrameAvailableListener(this);
		
		frameAvailable.set(false);
	}
	
	public synchronized void onFrameAvailable(SurfaceTexture st) {
		frameAvailable.set(true);
	}
	
	public final void post(Runnable r) {
		synchronized (pendingTasks) {
			pendingTasks.add(r);
		}				
	}	
}
