package com.melrodex.shots.signup;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Intent builder for CountriesActivity_; startForResult only forwards to the base builder.
 */
public final class CountriesActivityBuilder extends ActivityIntentBuilder<CountriesActivityBuilder> {
	public CountriesActivityBuilder(final Context context) {
		super(context, CountriesActivity_.class);
	}

	@Override
	public final void startForResult(final int requestCode) {
		super.startForResult(requestCode);
	}
}
