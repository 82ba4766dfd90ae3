/*
 * Opens the soft keyboard for the hidden code field when the digit box area is tapped.
 */
package com.melrodex.shots.signup;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardClickListener implements View.OnClickListener {
    private PhoneVerificationScreen activity;

    ShowKeyboardClickListener(PhoneVerificationScreen activity) {
        this.activity = activity;
    }

    /**
     * "input_method" is the input method service name; showSoftInput targets codeInput, so typing
     * goes through CodeInputWatcher.
     */
    @Override
    public final void onClick(View view) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).showSoftInput(this.activity.codeInput, 0);
    }
}
