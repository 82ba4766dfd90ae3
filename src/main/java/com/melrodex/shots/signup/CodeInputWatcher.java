/*
 * Copies every change in the hidden code field into the verification screen and refreshes its four
 * digit boxes.
 */
package com.melrodex.shots.signup;

import android.text.Editable;
import android.text.TextWatcher;

final class CodeInputWatcher implements TextWatcher {
    private PhoneVerificationScreen activity;

    CodeInputWatcher(PhoneVerificationScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence inputText, int i, int i2, int i3) {
        // The whole current text replaces enteredCode, so deletions and pastes are mirrored as
        // well as single keystrokes.
        this.activity.enteredCode = inputText.toString();
        PhoneVerificationScreen.access$2900(this.activity);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
