/*
 * Clickable colored text on the verification screen; a tap opens the dialog for requesting a new
 * code.
 */
package com.melrodex.shots.signup;

import android.view.View;

import com.melrodex.shots.ui.components.ColorClickableSpan;

final class CallMeSpan extends ColorClickableSpan {
    private PhoneVerificationScreen activity;

    CallMeSpan(PhoneVerificationScreen activity, int i) {
        super(i);
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showCallDialog();
    }
}
