/*
 * Holds a snapshot image over a video view and tracks the video URL, the frame size and the
 * current playback controller. showVideo and showPhoto set the content, and setSize fixes both
 * child sizes for the controller's aspect-ratio fitting. stopVideo restores the snapshot and
 * reports the stop through the optional VideoCallback. The child views, colors and loader are
 * assigned by a subclass such as PostVideoView_ before use.
 */
package com.melrodex.shots.timeline.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.areteross.VideoView.VideoView;
import com.melrodex.shots.VideoLoader;
import com.melrodex.shots.ui.components.imageholder.ImageLoader;

/**
 * A view that displays a snapshot of the video or its frame.
 * 
 */

public class BaseVideoView extends RelativeLayout {

    /**
     * The identity hash is appended so log lines from different instances can be told apart; the
     * controller extends this tag for its own.
     */
    public final String logTag = BaseVideoView.class.getSimpleName() + "#" + hashCode();

    protected VideoView videoView;

    protected ImageView imageView;

    /**
     * ActiveVideoManager builds a controller only while this is non-null.
     */
    String videoUrl = "";

    int transparentColor;

    int blackColor;

    protected VideoLoader videoLoader;

    VideoPlaybackController playbackController;

    int frameHeight;

    int frameWidth;

    protected ProgressBar progressBar;
    VideoCallback callback;
    protected FrameLayout videoHolder;

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records the URL and stops the current video but does not start playback;
     * ActiveVideoManager.setActive creates the controller later. A null URL clears the URL and
     * drops the controller. A different URL, or a missing controller, stops the video and disposes
     * the old controller. The same URL with a live controller changes only the callback.
     */
    public final void showVideo(String videoUrl, VideoCallback callback) {
        Log.d(logTag, "showVideo: " + videoUrl + " " + callback);
        this.callback = callback;
        if (videoUrl == null) {
            stopVideo();
            this.videoUrl = null;
            if (playbackController != null) {
                playbackController.dispose();
                playbackController = null;
            }
        } else if (!TextUtils.equals(this.videoUrl, videoUrl) || playbackController == null) {
            stopVideo();
            this.videoUrl = videoUrl;
            if (playbackController != null) {
                playbackController.dispose();
            }
        }
    }

    public final void showPhoto(String photoUrl) {
        Log.d(logTag, "showPhoto: " + photoUrl);
        if (!TextUtils.isEmpty(photoUrl)) {
            final String url = !photoUrl.startsWith("http") ? "file://" + photoUrl : photoUrl;
            ImageLoader.getInstance(getContext()).loadUrl(url, imageView);
        }
    }

    public final void setSize(int frameHeight, int frameWidth) {
        Log.d(logTag, "setSize: " + frameHeight + "x" + frameWidth);
        // Both children get the same height and width, so the snapshot and the video cover the
        // same area until onPrepared narrows one side of the video.
        imageView.getLayoutParams().height = videoView.getLayoutParams().height = frameHeight;
        this.frameHeight = frameHeight;

        imageView.getLayoutParams().width = videoView.getLayoutParams().width = frameWidth;
        this.frameWidth = frameWidth;

        imageView.requestLayout();
        videoView.requestLayout();
    }

    public final void reset() {
        Log.d(logTag, "reset");
        stopVideo();
    }

    public final boolean isVideoPlaying() {
        return videoView.d();
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        imageView.setOnTouchListener(l);
    }

    public final void togglePlayPause() {
        if (playbackController != null) {
            playbackController.togglePlayback();
        }
    }

    final void notifyPlaybackState() {
        // Reports playing only when both video view checks pass; every other state is reported as
        // paused.
        if (videoView.d() && videoView.e()) {
            if (callback != null) {
                callback.onPlaying();
            }
        } else {
            if (callback != null) {
                callback.onPaused();
            }
        }
    }

    final void stopVideo() {
        Log.d(logTag, "stopVideo: controller = " + playbackController);
        videoView.c();
        // Posted to the image view's queue, so the snapshot turns opaque and the holder
        // transparent after the current work finishes.
        imageView.post(new ResetVideoViewRunnable(this));
        notifyStopped();
    }

    final void notifyStopped() {

        if (callback != null) {
            callback.onStopped();
        }
    }
}
