/*
 * Passes each phone-input change, as a String, to PhoneVerificationActivity.phoneTextChanged from
 * onTextChanged. Refreshing the Continue button is left to PhoneVerifyTextWatcher, which
 * setupPhoneWatchers registers alongside this one.
 */
package com.melrodex.shots.signup;

import com.melrodex.shots.ui.components.BaseTextWatcher;

final class PhoneNumberTextWatcher extends BaseTextWatcher {

    private PhoneVerificationActivity activity;

    PhoneNumberTextWatcher(PhoneVerificationActivity phoneverificationactivity) {
        activity = phoneverificationactivity;
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        String s = charsequence.toString();
        PhoneVerificationActivity.phoneTextChanged(activity, s);
    }

    @Override
    public final void afterTextChanged(android.text.Editable s) {
    }
}
