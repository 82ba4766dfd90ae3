package com.melrodex.shots.signup;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Intent builder for CountriesActivity_.
 */
public final class CountriesActivityBuilder extends ActivityIntentBuilder<CountriesActivityBuilder> {
	public CountriesActivityBuilder(final Context context) {
		super(context, CountriesActivity_.class);
	}

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
        // A non-Activity context cannot take a result, so it only starts the screen.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
