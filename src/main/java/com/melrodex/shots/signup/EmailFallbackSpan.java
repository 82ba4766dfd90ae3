/*
 * Clickable colored text that drops phone verification: it closes the screen, records step 3 and
 * token type 2 in the tracker, and opens account creation for the same account.
 */
package com.melrodex.shots.signup;

import android.view.View;

import com.melrodex.shots.ui.components.ColorClickableSpan;

final class EmailFallbackSpan extends ColorClickableSpan {
    private PhoneVerificationScreen activity;

    EmailFallbackSpan(PhoneVerificationScreen activity, int i) {
        super(i);
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        this.activity.tracker.setCurrentStep(3);
        this.activity.tracker.setSignupTokenType(2);
        CreateAccountActivity_.create(this.activity).setAccount(this.activity.account).start();
    }
}
