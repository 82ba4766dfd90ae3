/*
 * Builds launch intents for InstagramLoginActivity_; mode stores the launch mode under the
 * "actionType" extra that the activity reads in onCreate and setIntent.
 */
package com.melrodex.shots.friends;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class InstagramLoginIntentBuilder extends ActivityIntentBuilder<InstagramLoginIntentBuilder> {
    public InstagramLoginIntentBuilder(Context context) {
        super(context, InstagramLoginActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
        // A non-Activity context cannot take a result, so it only starts the screen.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        // The returned starter holds the launching context.
        return new PostActivityStarter(context);
    }

    /**
     * Returns this builder from extra, so calls chain.
     */
    public final InstagramLoginIntentBuilder mode(int value) {
        return super.extra("actionType", value);
    }
}
