// Stand-in for the unserved com.areteross VideoView library (no registry serves it): a
// TextureView that plays one source through the framework's MediaPlayer. Only the members the
// app calls, under the names it calls them: a(fd, url) load, f() start, a() toggle pause,
// c() stop, d() prepared, e() playing, a(listener) for the prepared, completion and first-frame
// listeners.
package com.areteross.VideoView;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.FileDescriptor;
import java.io.IOException;

public class VideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener {
    private static final String TAG = "VideoView";
    private MediaPlayer player;
    private Surface surface;
    private boolean prepared;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private h renderListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void a(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void a(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void a(h listener) {
        renderListener = listener;
    }

    /**
     * Loads the source and prepares it; the prepared listener hears when it can start.
     */
    public void a(FileDescriptor source, String url) {
        c();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(completionListener);
        player.setOnInfoListener(this);
        if (surface != null) {
            player.setSurface(surface);
        }
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            Log.e(TAG, "cannot play " + url, e);
            c();
        }
    }

    public void f() {
        if (prepared) {
            player.start();
        }
    }

    /**
     * Pauses a playing video and resumes a paused one.
     */
    public void a() {
        if (!prepared) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    public void c() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean d() {
        return prepared;
    }

    public boolean e() {
        return prepared && player.isPlaying();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && renderListener != null) {
            renderListener.a();
        }
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
