/*
 * Requests a verification call for the saved phone number: it shows progress, clears the typed
 * code and its boxes, marks call verification, then starts SignupService_.verifyPhone with the
 * number and its region.
 */
package com.melrodex.shots.signup;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.melrodex.shots.api.SignupService_;
import com.melrodex.shots.ui.components.NoMenuEditText;

final class CallMeRunnable implements Runnable {
    private CallMeDialogListener callMeListener;

    CallMeRunnable(CallMeDialogListener callMeListener) {
        this.callMeListener = callMeListener;
    }

    @Override
    public final void run() {
        this.callMeListener.activity.progressHandler.show(this.callMeListener.activity);
        NoMenuEditText codeInput = this.callMeListener.activity.codeInput;
        // The code is cleared and the boxes refreshed so digits from an earlier code don't stay on
        // screen.
        this.callMeListener.activity.enteredCode = "";
        codeInput.setText("");
        PhoneVerificationScreen.access$2900(this.callMeListener.activity);
        PhoneNumber phoneNumber = this.callMeListener.activity.numberSource.getPhoneNumber();
        String countryIso = this.callMeListener.activity.phoneUtil.getRegionCodeForNumber(phoneNumber);
        // The call flag is set before the request starts, so it is already in place when the
        // service runs.
        this.callMeListener.activity.signupFlags.setUseCallVerification(true);
        SignupService_.newBuilder(this.callMeListener.activity).verifyPhone(phoneNumber, countryIso).start();
    }
}
