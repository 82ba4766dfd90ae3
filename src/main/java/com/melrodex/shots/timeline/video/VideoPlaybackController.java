/*
 * Drives playback of one URL in one BaseVideoView. loadAndPlay starts the load, and
 * VideoLoadListener and the play runnables hand the file to the video view. onPrepared fits the
 * video to the frame and starts it unless a toggle made during preparation asked for a pause.
 * Completion loops the video from the start, and dispose marks the controller dead so late
 * callbacks do nothing, closes the stream and brings the snapshot back.
 */
package com.melrodex.shots.timeline.video;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import org.apache.commons.io.IOUtils;

import java.io.FileInputStream;

class VideoPlaybackController implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        com.areteross.VideoView.h
{
    final String videoUrl;
    FileInputStream videoStream;
    final BaseVideoView view;
    boolean disposed;
    /**
     * Flipped by togglePlayback while the video is not yet prepared, then read in onPrepared.
     */
    private boolean playWhenReady = true;
    private boolean prepared;

    final String logTag;

    private Runnable revealRunnable;

    public VideoPlaybackController(BaseVideoView view, String videoUrl) {
        this.view = view;
        this.logTag = view.logTag + "/" + VideoPlaybackController.class.getSimpleName() + "#"
                + hashCode();
        this.revealRunnable = new RevealVideoRunnable(this);

        Log.d(logTag, "creating VideoPlayingController for "+videoUrl);
        this.videoUrl = videoUrl;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.d(logTag, "onPrepared");
        if (disposed) return;
        view.notifyStopped();
        prepared = true;
        int videoHeight = mediaPlayer.getVideoHeight();
        int videoWidth = mediaPlayer.getVideoWidth();
        Log.d(view.logTag, "adjustVideoSize found video size " + videoHeight + "x" + videoWidth);
        // Example: a 300 by 400 frame (height by width) gives 0.75 and a 1080 by 1920 video gives
        // 0.5625. The video is flatter, so the height becomes ceil(0.5625 / 0.75 * 300) = 225 and
        // the width stays 400. A taller video narrows the width instead, and a difference of 0.01
        // or less leaves the size as it is.
        double frameAR = (float)view.frameHeight/view.frameWidth;
        double videoAR = videoHeight/(double)videoWidth;
        if (Math.abs(frameAR - videoAR) > .01) {
            if (videoAR > frameAR) {
                view.videoView.getLayoutParams().width = (int)Math.ceil(frameAR / videoAR * view.frameWidth);
            } else {
                view.videoView.getLayoutParams().height = (int)Math.ceil(videoAR / frameAR * view.frameHeight);
            }
            Log.d(view.logTag, "adjustVideoSize resizing video view to "
                            + view.videoView.getLayoutParams().height + "x"
                            + view.videoView.getLayoutParams().width);
            view.videoView.requestLayout();
        }

        // A toggle made while preparing leaves the video paused.
        if (playWhenReady) {
            view.videoView.f();
        }
        view.notifyPlaybackState();
    }

    public void onCompletion(MediaPlayer mp) {
        Log.d(logTag, "onCompletion");
        // Loops the video: the finished player rewinds to the start and plays again.
        mp.seekTo(0);
        mp.start();
    }

    public final void dispose() {
        Log.d(logTag, "dispose");
        view.videoLoader.removeCallback(videoUrl);
        // Once disposed is set, onPrepared, a() and PlayVideoRunnable skip their work for this
        // controller.
        disposed = true;
        IOUtils.closeQuietly(videoStream);
        view.imageView.post(new FadeInPhotoRunnable(this));
    }

    /**
     * Toggle playback or preparing for playback
     */
    public final void togglePlayback() {
        if (prepared) {
            if (view.videoView != null) {
                view.videoView.a();
            }
        } else {
            playWhenReady = !playWhenReady;
        }
        view.notifyPlaybackState();
    }

    public final void loadAndPlay() {
        Log.d(logTag, "loadAndPlay");
        if (view.callback != null) {
            view.callback.onLoading();
        }

        VideoLoadListener loadListener = new VideoLoadListener(this);
        view.videoLoader.load(videoUrl, loadListener);
    }

    @Override
    public final void a() {
        if (!disposed) {
            new Handler().postDelayed(revealRunnable, 300);
        }
    }
}
