/*
 * Plays a video from a data source into a GL surface: MediaPlayer decodes into the VideoRenderer's
 * SurfaceTexture, and a GL filter renderer chosen at construction draws each frame. Player and
 * renderer changes made on the calling thread are queued as tasks, which the GL thread runs at the
 * start of its next frame. Most public methods are synchronized, and those that change the player
 * also hold a ReentrantLock. start and prepare create the player lazily from the source given to
 * setDataSource.
 */
package com.melrodex.shots.app.camera.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import com.melrodex.shots.opengl.FilterResources;
import com.melrodex.shots.opengl.render2.RenderFilter;
import com.melrodex.shots.opengl.render3.BaseRenderer;
import com.melrodex.shots.opengl.render3.MultiPassRenderer;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Video player for OpenGL surface.
 *
 */
@SuppressLint("ViewConstructor")
public class GLVideoView extends GLSurfaceView {
	private static final String logTag = GLVideoView.class.getSimpleName();
	
	private Context context;

	private String dataSource;

	private MediaPlayer mediaPlayer = null;
	
	private Lock lock = new ReentrantLock();
	
	BaseRenderer glRenderer;
	VideoRenderer renderer;
	
	public GLVideoView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public GLVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		init();
	}

	public final synchronized boolean isPlaying() {
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}

	public final synchronized void pause() {
		lock.lock();
		
		if (isPlaying()) {
			mediaPlayer.pause();
		}
		
		glRenderer.getInputFilter().disableClip();
		
		lock.unlock();
	}

	public final synchronized void release() {
		lock.lock();
				
		if (mediaPlayer != null) {
			glRenderer.getInputFilter().disableClip();	
			
			// Detaches the player from the renderer and from its output surface before pausing,
			// resetting and releasing it.
			renderer.setPlayer(null);
			mediaPlayer.setSurface(null);
			
			if (mediaPlayer.isPlaying())
				mediaPlayer.pause();
			
			mediaPlayer.reset();
			mediaPlayer.release();
			
			mediaPlayer = null;
		}
		
		lock.unlock();
	}

	public final synchronized void start() {
		lock.lock();
		
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			renderer.setPlayer(mediaPlayer);
			
			// prepareSource clears mediaPlayer on an IOException, hence the check and the unlock
			// before returning.
			prepareSource(dataSource);
			if (mediaPlayer == null) {
				lock.unlock();
				return;
			}
			
			// Only a freshly created player rewinds; a paused one resumes where it stopped.
			mediaPlayer.seekTo(0);
		}

		mediaPlayer.setLooping(true);
		mediaPlayer.start();
		
		glRenderer.getInputFilter().enableClip();	
		
		lock.unlock();
	}

	public final synchronized void prepare() {
		lock.lock();
		
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			renderer.setPlayer(mediaPlayer);
			
			prepareSource(dataSource);
			if (mediaPlayer == null) {
				lock.unlock();
				return;
			}
		}

		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.seekTo(0);
		}
		
		lock.unlock();	
	}
	
	public final synchronized void stopRendering() {
		if (glRenderer != null)
		{
			CountDownLatch cl = new CountDownLatch(1);
			// Runs only when the GL thread next draws and drains its queue.
			renderer.post(new GLVideoStopTask(this, cl));		
				
			try {
				// Waits at most one second; on timeout or interrupt the method returns anyway.
				cl.await(1, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
		}
	}

	private void init() {
	    
	    // GLSurfaceView needs the context version before setRenderer, which starts the GL thread.
	    setEGLContextClientVersion(2);	   
	    setPreserveEGLContextOnPause(true);
	    
		glRenderer = (FilterResources.USE_GL_FILTERS) ? new MultiPassRenderer(context) : new BaseRenderer();
		
		renderer = new VideoRenderer(context);
		// Handed over before setRenderer so the first GL callbacks use the chosen renderer.
		renderer.setGLRenderer(glRenderer);
		this.setRenderer(renderer);
	}
	
	public final synchronized void updateOrientation() {
		// Enabled only for layouts taller than wide, e.g. width 720 and height 1280.
		glRenderer.setEnabled(getLayoutParams().width < getLayoutParams().height);
	}

	public final synchronized void setDataSource(String source) {
		dataSource = source;		
	}

	/**
	 * An IOException is logged, and the unprepared player is released and cleared.
	 */
	private void prepareSource(String source) {
		try {
			mediaPlayer.setDataSource(source);
			mediaPlayer.prepare();
		} catch (IOException e) {
			Log.e(logTag, e.getMessage());
			// Queued after the task that installs this player, so the renderer drops it before the
			// queued release runs.
			renderer.setPlayer(null);
			// Released on the GL thread, after the queued SetPlayerSurfaceTask has used it.
			renderer.post(mediaPlayer::release);
			mediaPlayer = null;
		}
	}
	
	public final synchronized void startRendering() {		
		renderer.post( new RendererStartTask(this) );
	}
	
	public final synchronized void setRendererParam(int paramIndex, float paramValue) {
		renderer.post(new RendererParamTask(this, paramIndex, paramValue) );
	}
	
	public final void setFrameCallback(FrameCallback cb) {
		renderer.frameCallback = cb;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Forces the next draw even if no new video frame arrives after resuming.
		renderer.hasNewFrame = false;		
	}
	
	public final RenderFilter getGLScene() {
		return glRenderer.getInputFilter();
	}
}
