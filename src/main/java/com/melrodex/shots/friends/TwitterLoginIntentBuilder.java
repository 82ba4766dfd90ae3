/*
 * Builds the intent that opens TwitterLoginActivity_, starting it for a result when the context is
 * an Activity.
 */
package com.melrodex.shots.friends;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TwitterLoginIntentBuilder extends ActivityIntentBuilder<TwitterLoginIntentBuilder> {

    public TwitterLoginIntentBuilder(Context context) {
        super(context, TwitterLoginActivity_.class);
    }

    /**
     * requestCode reaches the caller's onActivityResult only on the Activity branch, while
     * lastOptions is passed as the start options in both branches.
     */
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
