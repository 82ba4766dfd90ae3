/*
 * Builds and starts the intent that opens UserLoginActivity_, using the context, intent and start
 * options kept by the ActivityIntentBuilder base class. startForResult picks the start call from
 * the type of the context.
 */
package com.melrodex.shots.app.login;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class UserLoginIntentBuilder
    extends ActivityIntentBuilder<UserLoginIntentBuilder> {

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
        // A non-Activity context cannot take a result, so it only starts the screen.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        // Both branches return a PostActivityStarter over the same context.
        return new PostActivityStarter(context);
    }

  public UserLoginIntentBuilder(final Context context) {
    super(context, UserLoginActivity_.class);
  }
}
