/*
 * Builds the intent that opens the verify-code screen, with extras for start-for-result and the
 * account being signed up.
 */
package com.melrodex.shots.signup;

import android.app.Activity;
import android.content.Context;

import com.melrodex.shots.model.TwitterAccount;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class VerifyCodeIntentBuilder extends ActivityIntentBuilder<VerifyCodeIntentBuilder> {
    public VerifyCodeIntentBuilder(Context context) {
        super(context, VerifyCodeActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
        // A non-Activity context cannot take a result, so it only starts the screen.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        // Both branches return a starter for the same context, so callers can chain on it either
        // way.
        return new PostActivityStarter(context);
    }

    /**
     * Only stores a boolean extra under "start for result"; starting happens through
     * startForResult(int) or the inherited start.
     */
    public final VerifyCodeIntentBuilder startForResult(boolean startForResult) {
        return extra("start for result", startForResult);
    }

    public final VerifyCodeIntentBuilder account(TwitterAccount account) {
        return extra("account", account);
    }
}
