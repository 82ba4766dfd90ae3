package com.melrodex.shots.friends;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds intents that open TwitterLoginActivity_. On success the caller gets RESULT_OK with the
 * "account" and "LINKING_FAILED" extras.
 */
public final class TwitterLoginIntentBuilder extends ActivityIntentBuilder<TwitterLoginIntentBuilder> {

    public TwitterLoginIntentBuilder(Context context) {
        super(context, TwitterLoginActivity_.class);
    }

    @Override public final void startForResult(int requestCode) {
        super.startForResult(requestCode);
    }

}
