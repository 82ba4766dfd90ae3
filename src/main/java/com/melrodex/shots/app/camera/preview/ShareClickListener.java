/*
 * Click listener that calls the activity's flipSticker on every click, whatever view was clicked.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {

	private ShotPreviewActivity_ activity;

	ShareClickListener(ShotPreviewActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.flipSticker();
	}
}
