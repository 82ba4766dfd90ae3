/*
 * Click listener that calls the activity's onBackPressed on every click, whatever view was
 * clicked.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class EditClickListener implements View.OnClickListener {

	private ShotPreviewActivity_ activity;

	EditClickListener(ShotPreviewActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
