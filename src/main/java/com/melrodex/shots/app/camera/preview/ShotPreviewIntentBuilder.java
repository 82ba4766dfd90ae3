package com.melrodex.shots.app.camera.preview;

import android.content.Context;

import com.melrodex.shots.model.PictureModel;

/**
 * Builds the intent that opens ShotPreviewActivity_.
 */
public final class ShotPreviewIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ShotPreviewIntentBuilder> {

	public ShotPreviewIntentBuilder(Context context) {
		super(context, ShotPreviewActivity_.class);
	}

	@Override
	public final void a(int requestCode) {
		super.a(requestCode);
	}

	/**
	 * The extra keys are plain string literals, so renaming one changes the key written into the
	 * intent.
	 */
	public final ShotPreviewIntentBuilder reactToPost(PictureModel value) {
		return super.a("REACT_TO_POST", value);
	}

	public final ShotPreviewIntentBuilder withFlashOnInSecondShot(boolean value) {
		return super.a("flashOnInSecondShot", value);
	}

	public final ShotPreviewIntentBuilder withFlashOnInFirstShot(boolean value) {
		return super.a("flashOnInFirstShot", value);
	}

	public final ShotPreviewIntentBuilder withRecreate(boolean value) {
		return super.a("recreate", true);
	}
}
