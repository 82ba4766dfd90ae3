/*
 * Clickable span whose color is the int passed to ColorClickableSpan. A click calls
 * openCreateAccount, which closes phone verification and opens CreateAccountActivity_ with the
 * same account.
 */
package com.melrodex.shots.signup;

import android.view.View;

import com.melrodex.shots.ui.components.ColorClickableSpan;

final class PhoneTermsClickableSpan extends ColorClickableSpan {

    private PhoneVerificationActivity activity;

    PhoneTermsClickableSpan(PhoneVerificationActivity phoneverificationactivity, int i) {
        super(i);
        activity = phoneverificationactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.openCreateAccount();
    }
}
