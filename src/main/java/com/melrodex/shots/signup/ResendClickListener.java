/*
 * Submits the typed code through the screen's resendCode when the secondary title is clicked.
 */
package com.melrodex.shots.signup;

import android.view.View;

final class ResendClickListener implements View.OnClickListener {
    private PhoneVerificationScreen activity;

    ResendClickListener(PhoneVerificationScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.resendCode();
    }
}
