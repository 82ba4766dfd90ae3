/*
 * AndroidAnnotations intent builder for ShotPreviewActivity_. Typed setters put flags and the
 * reacted-to post into the intent under fixed keys, and startForResult launches it. Setters return
 * the builder so calls can be chained before starting.
 */
package com.melrodex.shots.app.camera.preview;

import android.content.Context;

import com.melrodex.shots.model.PictureModel;

public final class ShotPreviewIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ShotPreviewIntentBuilder> {

	public ShotPreviewIntentBuilder(Context context) {
		super(context, ShotPreviewActivity_.class);
	}

	@Override
	public final org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
	    // A result can come back only when launched from an Activity.
	    if (context instanceof android.app.Activity) {
	        ((android.app.Activity) context).startActivityForResult(intent, requestCode, lastOptions);
	    } else {
	        // For a non-activity context the request code is dropped and no result is delivered.
	        context.startActivity(intent, lastOptions);
	    }
	    return new org.androidannotations.api.builder.PostActivityStarter(context);
	}

	/**
	 * Stored under the key "REACT_TO_POST", which the reading side must match exactly.
	 */
	public final ShotPreviewIntentBuilder reactToPost(PictureModel value) {
		return super.extra("REACT_TO_POST", value);
	}

	public final ShotPreviewIntentBuilder withFlashOnInSecondShot(boolean value) {
		return super.extra("flashOnInSecondShot", value);
	}

	public final ShotPreviewIntentBuilder withFlashOnInFirstShot(boolean value) {
		return super.extra("flashOnInFirstShot", value);
	}

	public final ShotPreviewIntentBuilder withRecreate(boolean value) {
		return super.extra("recreate", value);
	}
}
