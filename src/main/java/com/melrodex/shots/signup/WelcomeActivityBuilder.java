package com.melrodex.shots.signup;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Intent builder for WelcomeActivity_; startForResult only forwards to the base builder.
 */
public final class WelcomeActivityBuilder extends ActivityIntentBuilder<WelcomeActivityBuilder> {
	public WelcomeActivityBuilder(final Context context) {
		super(context, WelcomeActivity_.class);
	}

	@Override
	public final void startForResult(final int requestCode) {
		super.startForResult(requestCode);
	}
}
