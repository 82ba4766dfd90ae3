/*
 * AndroidAnnotations intent builder aimed at CreateAccountActivity_ that adds "account",
 * "line1Number" and "phoneCode" extras through chained setters. Its startForResult requests a
 * result only from an Activity context. Either way it returns a PostActivityStarter for the same
 * context.
 */
package com.melrodex.shots.signup;

import android.app.Activity;
import android.content.Context;

import com.melrodex.shots.model.TwitterAccount;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class PhoneVerificationIntentBuilder extends ActivityIntentBuilder<PhoneVerificationIntentBuilder>
{

    public PhoneVerificationIntentBuilder(Context context)
    {
        super(context, CreateAccountActivity_.class);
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

    public final PhoneVerificationIntentBuilder setAccount(TwitterAccount twitteraccount)
    {
        // Each setter returns the result of extra(...), so calls chain, for example
        // setAccount(a).setPhoneCode(c).startForResult(1).
        return extra("account", twitteraccount);
    }

    public final PhoneVerificationIntentBuilder setLine1Number(String s)
    {
        return extra("line1Number", s);
    }

    public final PhoneVerificationIntentBuilder setPhoneCode(String s)
    {
        return extra("phoneCode", s);
    }
}
