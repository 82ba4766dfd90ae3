/*
 * Undoes RevealVideoRunnable: the snapshot becomes opaque again and the video holder's background
 * goes back to transparent.
 */
package com.melrodex.shots.timeline.video;

final class ResetVideoViewRunnable implements Runnable {
    private BaseVideoView view;

    ResetVideoViewRunnable(BaseVideoView view) {
        this.view = view;
    }

    public final void run() {
        view.imageView.setAlpha(1f);
        view.videoHolder.setBackgroundColor(view.transparentColor);
    }
}
