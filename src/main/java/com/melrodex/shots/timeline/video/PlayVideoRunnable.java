/*
 * Hands the loaded file and URL to the video view, but only while the controller is not disposed
 * and the view belongs to a ShotsActivity that is not paused. In every case it then reports a
 * stopped state to the view's callback.
 */
package com.melrodex.shots.timeline.video;

import android.content.Context;

import com.melrodex.shots.MiscUtils;
import com.melrodex.shots.ShotsActivity;

final class PlayVideoRunnable implements Runnable {
	private DispatchPlayRunnable parent;

	PlayVideoRunnable(DispatchPlayRunnable parent) {
		this.parent = parent;
	}

	public final void run() {
		Context context = parent.listener.controller.view.getContext();
		if (!parent.listener.controller.disposed && context instanceof ShotsActivity
				&& !((ShotsActivity) context).isPaused()) {
			parent.listener.controller.view.videoView.a(MiscUtils.getFileDescriptor(parent.listener.controller.videoStream),
					parent.listener.controller.videoUrl);
		}
		parent.listener.controller.view.notifyStopped();
	}
}
