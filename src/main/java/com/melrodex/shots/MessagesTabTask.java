/*
 * Background work that calls the screen tracker's badge count for "messages" and calls
 * BottomMenu.release() when the activity has a bottom menu.
 */
package com.melrodex.shots;

import com.melrodex.shots.ui.components.BottomMenu;

final class MessagesTabTask extends BackgroundTask {
	private ShotsActivity activity;

	MessagesTabTask(ShotsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void doWork() {
		activity.screenTracker.getBadgeCount("messages");
		if (activity.bottomMenu != null) {
			BottomMenu.release();
		}
	}
}
