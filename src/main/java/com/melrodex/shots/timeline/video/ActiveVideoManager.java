/*
 * Tracks a single active BaseVideoView through a static reference. setActive clears the previous
 * view, builds a VideoPlaybackController for the new view's URL, registers it on the video view,
 * starts loading and posts a keep-screen-on event. clearActive posts the matching off event, stops
 * the video and disposes its controller.
 */
package com.melrodex.shots.timeline.video;

import android.content.res.ColorStateList;
import android.media.MediaPlayer;

import com.melrodex.shots.events.KeepScreenOnEvent;

import de.greenrobot.event.EventBus;

/**
 * Handles video views with an activated video
 *
 */
public class ActiveVideoManager {
	private static BaseVideoView activeView;
    public ColorStateList tintList;
    public boolean active;

    public static void setActive(BaseVideoView view) {
		// shut down view that was active before this one
		if (view != activeView && activeView == activeView) {
			// Any view other than the current one, null included, clears the previous one first,
			// so its controller is disposed and keep-screen-on is switched off.
			clearActive();
		}
		activeView = view;
		if (view != null) {
			// With a null URL no controller is built, but the view still becomes active and the
			// screen is still kept on.
			if (view.videoUrl != null) {
				view.playbackController =
						new VideoPlaybackController(view, view.videoUrl);
				view.videoView.a((MediaPlayer.OnPreparedListener) view.playbackController);
				view.videoView.a((MediaPlayer.OnCompletionListener) view.playbackController);
				view.videoView.a((com.areteross.VideoView.h) view.playbackController);
				view.playbackController.loadAndPlay();
			}
			EventBus.getDefault().post(new KeepScreenOnEvent(true));
		}
	}

	public static void clearActive() {
		if (activeView != null) {
			EventBus.getDefault().post(new KeepScreenOnEvent(false));
			activeView.stopVideo();
			if (activeView.playbackController != null) {
				activeView.playbackController.dispose();
			}
		}
		activeView = null;
	}
}
