package com.melrodex.shots.signup;

import android.content.Context;

import com.melrodex.shots.model.TwitterAccount;

/**
 * Builds intents that open CreateAccountActivity_, despite the class name.
 */
public final class PhoneVerificationIntentBuilder extends org.androidannotations.a.a.a_2<PhoneVerificationIntentBuilder>
{

    public PhoneVerificationIntentBuilder(Context context)
    {
        super(context, CreateAccountActivity_.class);
    }

    @Override
    public final void a(int i)
    {
        super.a(i);
    }

    /**
     * Each setter stores one extra under a fixed key and returns the builder for chaining.
     */
    public final PhoneVerificationIntentBuilder setAccount(TwitterAccount twitteraccount)
    {
        return super.a("account", twitteraccount);
    }

    public final PhoneVerificationIntentBuilder setLine1Number(String s)
    {
        return super.a("line1Number", s);
    }

    public final PhoneVerificationIntentBuilder setPhoneCode(String s)
    {
        return super.a("phoneCode", s);
    }
}
