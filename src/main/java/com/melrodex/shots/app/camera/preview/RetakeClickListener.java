/*
 * Click listener that calls the activity's swapShots on every click, whatever view was clicked.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class RetakeClickListener implements View.OnClickListener {

	private ShotPreviewActivity_ activity;

	RetakeClickListener(ShotPreviewActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.swapShots();
	}
}
