/*
 * Receives the result of a controller's video load and passes it on through the view's queues.
 */
package com.melrodex.shots.timeline.video;

import com.melrodex.shots.VideoCheckCache;
import com.melrodex.shots.VideoLoadCallback;

import java.io.FileInputStream;

final class VideoLoadListener implements VideoLoadCallback {
    final VideoPlaybackController controller;

    VideoLoadListener(VideoPlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFileReady(final String videoUrl, final FileInputStream videoStream) {
        // A result for any URL other than the controller's own is ignored, so a stale load cannot
        // feed this controller.
        if (videoUrl.equals(controller.videoUrl)) {
            controller.videoStream = videoStream;
            VideoCheckCache.getInstance().checkAndCache(controller.videoUrl, videoStream);
            // on main thread
            controller.view.videoView.post(new DispatchPlayRunnable(this));
        }
    }

    @Override
    public final void onFinished() {
        // Reports a stopped state through the progress bar's queue once the loader finishes.
        controller.view.progressBar.post(new NotifyListenerRunnable(this));
    }
}
