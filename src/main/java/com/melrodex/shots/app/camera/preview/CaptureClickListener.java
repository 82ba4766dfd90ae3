/*
 * Click listener that calls the activity's toggleVideo on every click, whatever view was clicked.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class CaptureClickListener implements View.OnClickListener {

	private ShotPreviewActivity_ activity;

	CaptureClickListener(ShotPreviewActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.toggleVideo();
	}
}
