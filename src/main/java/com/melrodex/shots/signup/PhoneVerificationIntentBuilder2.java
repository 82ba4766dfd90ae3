/*
 * Builds the intent that opens the phone verification screen, with extras for start-for-result,
 * address book connection and the account being signed up.
 */
package com.melrodex.shots.signup;

import android.app.Activity;
import android.content.Context;

import com.melrodex.shots.model.TwitterAccount;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class PhoneVerificationIntentBuilder2 extends ActivityIntentBuilder<PhoneVerificationIntentBuilder2> {
    public PhoneVerificationIntentBuilder2(Context context) {
        super(context, PhoneVerificationActivity_.class);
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
     * This overload only stores a boolean extra under "start for result"; it does not start
     * anything, unlike startForResult(int).
     */
    public final PhoneVerificationIntentBuilder2 startForResult(boolean startForResult) {
        return extra("start for result", startForResult);
    }

    /**
     * Stored under "connectAddressBookOnSuccess", for the screen to read once verification
     * succeeds.
     */
    public final PhoneVerificationIntentBuilder2 connectAddressBookOnSuccess(boolean connectAddressBookOnSuccess) {
        return extra("connectAddressBookOnSuccess", connectAddressBookOnSuccess);
    }

    /**
     * The account travels as an extra, so TwitterAccount must fit in an intent extra.
     */
    public final PhoneVerificationIntentBuilder2 account(TwitterAccount account) {
        return extra("account", account);
    }
}
