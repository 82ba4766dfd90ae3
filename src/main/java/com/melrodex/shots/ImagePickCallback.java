/*
 * Receives the image URI the user picked and runs it through a new ImagePickProcessor, first
 * storing that processor's output URL as the activity's pending avatar URL.
 */
package com.melrodex.shots;

import android.net.Uri;

import com.melrodex.shots.common.utils.ImagePickProcessor;
import com.melrodex.shots.common.utils.UriCallback;

final class ImagePickCallback implements UriCallback {
	private ShotsActivity activity; 

	ImagePickCallback(ShotsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUriResolved(Uri uri) {
		try {
			ImagePickProcessor pickProcessor = new ImagePickProcessor();
			activity.pendingAvatarUrl = pickProcessor.getOutputUrl();
			// Because the URL is stored first, it stays set even if processing throws; any
			// exception is caught and dropped.
			pickProcessor.process(uri, activity);
		} catch (Exception e) {
		}
	}

}
