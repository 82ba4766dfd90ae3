/*
 * Makes the snapshot image fully opaque again; dispose posts it so the photo covers the view once
 * the video is released.
 */
package com.melrodex.shots.timeline.video;

final class FadeInPhotoRunnable implements Runnable {
    private VideoPlaybackController controller;

    FadeInPhotoRunnable(VideoPlaybackController controller) {
        this.controller = controller;
    }

    public final void run() {
        controller.view.imageView.setAlpha(1f);
    }
}
