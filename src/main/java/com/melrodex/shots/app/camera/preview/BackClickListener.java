/*
 * Click listener that sends any click to the activity's onBackPressed, whatever view was clicked.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	private ShotPreviewActivity_ activity;

	BackClickListener(ShotPreviewActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
