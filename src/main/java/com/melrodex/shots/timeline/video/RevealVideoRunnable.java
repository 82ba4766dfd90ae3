/*
 * Reveals the video by turning its holder black and fading the snapshot image out over 150 ms.
 * VideoPlaybackController posts it 300 ms after its a() callback.
 */
package com.melrodex.shots.timeline.video;

import android.util.Log;

final class RevealVideoRunnable implements Runnable {
    private VideoPlaybackController controller;

    RevealVideoRunnable(VideoPlaybackController controller) {
        this.controller = controller;
    }

    public final void run() {
        Log.d(controller.logTag, "video view displayed");
        controller.view.videoHolder.setBackgroundColor(controller.view.blackColor);
        controller.view.imageView.animate().alpha(0f).setDuration(150);
    }
}
