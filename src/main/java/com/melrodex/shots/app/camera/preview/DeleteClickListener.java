/*
 * Click listener that calls the activity's rotate on every click, whatever view was clicked.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

	private ShotPreviewActivity_ activity;

	DeleteClickListener(ShotPreviewActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.rotate();
	}
}
