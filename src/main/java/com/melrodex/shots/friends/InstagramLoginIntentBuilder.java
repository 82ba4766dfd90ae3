package com.melrodex.shots.friends;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the intent that starts InstagramLoginActivity_.
 */
public final class InstagramLoginIntentBuilder extends ActivityIntentBuilder<InstagramLoginIntentBuilder> {
    public InstagramLoginIntentBuilder(Context context) {
        super(context, InstagramLoginActivity_.class);
    }

    @Override
    public final void startForResult(int requestCode) {
        super.startForResult(requestCode);
    }

    public final InstagramLoginIntentBuilder setActionType(int value) {
        // The key must match the one readActionType reads. Without it, the activity uses
        // actionType 0.
        return super.extra("actionType", value);
    }
}
