/*
 * Runnable that, when run, calls the activity's showShareSheet with the post it was built with.
 */
package com.melrodex.shots;

import com.melrodex.shots.model.Post;

final class ScreenDataTask implements Runnable {
	private ShotsActivity activity;
	private Post data;

	ScreenDataTask(ShotsActivity activity, Post data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public final void run() {
		activity.showShareSheet(data);
	}
}
