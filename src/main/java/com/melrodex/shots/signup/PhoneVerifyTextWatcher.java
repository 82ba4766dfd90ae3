/*
 * Text watcher that refreshes the Continue button after every phone-input edit through the static
 * refreshContinueButton accessor, since updateContinueButton is private to
 * PhoneVerificationActivity.
 */
package com.melrodex.shots.signup;

import android.text.Editable;

import com.melrodex.shots.ui.components.BaseTextWatcher;

final class PhoneVerifyTextWatcher extends BaseTextWatcher
{

    private PhoneVerificationActivity activity;

    PhoneVerifyTextWatcher(PhoneVerificationActivity phoneverificationactivity)
    {
        activity = phoneverificationactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        PhoneVerificationActivity.refreshContinueButton(activity);
    }
}
