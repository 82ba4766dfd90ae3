package com.melrodex.shots.signup;

import android.content.Context;

import com.melrodex.shots.model.TwitterAccount;

/**
 * Fluent builder of extras for starting VerifyCodeActivity_. Keys such as "start for result" must
 * match the reader's literals.
 */
public final class VerifyCodeIntentBuilder extends org.androidannotations.a.a.a_2<VerifyCodeIntentBuilder> {
    public VerifyCodeIntentBuilder(Context context) {
        super(context, VerifyCodeActivity_.class);
    }

    @Override
    public final void a(int requestCode) {
        super.a(requestCode);
    }

    public final VerifyCodeIntentBuilder startForResult(boolean startForResult) {
        return super.a("start for result", startForResult);
    }

    public final VerifyCodeIntentBuilder account(TwitterAccount account) {
        return super.a("account", account);
    }
}
