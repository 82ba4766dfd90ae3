package com.melrodex.shots.signup;

import android.content.Context;

import com.melrodex.shots.model.TwitterAccount;

/**
 * Fluent builder of extras for starting PhoneVerificationActivity_. Each setter returns this
 * builder, so calls can be chained.
 */
public final class PhoneVerificationIntentBuilder2 extends org.androidannotations.a.a.a_2<PhoneVerificationIntentBuilder2> {
    public PhoneVerificationIntentBuilder2(Context context) {
        super(context, PhoneVerificationActivity_.class);
    }

    @Override
    public final void a(int requestCode) {
        super.a(requestCode);
    }

    public final PhoneVerificationIntentBuilder2 startForResult(boolean startForResult) {
        // The extra key contains spaces, and the reading side must use the same literal.
        return super.a("start for result", startForResult);
    }

    public final PhoneVerificationIntentBuilder2 connectAddressBookOnSuccess(boolean connectAddressBookOnSuccess) {
        return super.a("connectAddressBookOnSuccess", true);
    }

    public final PhoneVerificationIntentBuilder2 account(TwitterAccount account) {
        return super.a("account", account);
    }
}
