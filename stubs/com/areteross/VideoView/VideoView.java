// Stand-in for the com.areteross VideoView library (not served by any registry): a TextureView
// that plays a video file with the platform's MediaPlayer. The code calls it by its shrunk
// member names; the fork's own names are not known: a(fd, url) opens a video, f() starts it,
// a() pauses or resumes it, c() stops it, d() tells whether it is prepared and e() whether it
// plays.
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

public class VideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "VideoView";

    private MediaPlayer player;
    private boolean prepared;
    private FileDescriptor pendingSource;
    private Surface surface;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private h firstFrameListener;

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
        firstFrameListener = listener;
    }

    /** Opens the video; it plays once prepared and started. The url only names it in the log. */
    public void a(FileDescriptor source, String url) {
        Log.d(TAG, "open " + url);
        pendingSource = source;
        if (surface != null) {
            open();
        }
    }

    private void open() {
        release();
        FileDescriptor source = pendingSource;
        pendingSource = null;
        player = new MediaPlayer();
        player.setSurface(surface);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        });
        player.setOnCompletionListener(completionListener);
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && firstFrameListener != null) {
                    firstFrameListener.a();
                }
                return false;
            }
        });
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            Log.e(TAG, "Can't open video", e);
            release();
        }
    }

    /** Starts the prepared video. */
    public void f() {
        if (prepared) {
            player.start();
        }
    }

    /** Pauses a playing video and resumes a paused one. */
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

    /** Stops the video and lets its player go. */
    public void c() {
        pendingSource = null;
        release();
    }

    public boolean d() {
        return prepared;
    }

    public boolean e() {
        return prepared && player.isPlaying();
    }

    private void release() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (pendingSource != null) {
            open();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
