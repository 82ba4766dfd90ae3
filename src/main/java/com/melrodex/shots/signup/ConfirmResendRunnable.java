/*
 * Requests a new verification code by text for the saved number, or for the number read from the
 * device when none is saved.
 */
package com.melrodex.shots.signup;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.melrodex.shots.api.SignupService_;
import com.melrodex.shots.ui.components.NoMenuEditText;

final class ConfirmResendRunnable implements Runnable {
    private ConfirmResendDialogListener confirmListener;

    ConfirmResendRunnable(ConfirmResendDialogListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public final void run() {
        PhoneNumber phoneNumber = this.confirmListener.activity.numberSource.getPhoneNumber();
        // Falls back to the number parsed from the SIM line number in readDeviceNumber.
        if (phoneNumber == null) {
            phoneNumber = this.confirmListener.activity.detectedNumber;
        }
        // With no saved and no detected number, nothing happens: no progress, no clearing and no
        // request.
        if (phoneNumber != null) {
            this.confirmListener.activity.progressHandler.show(this.confirmListener.activity);
            NoMenuEditText codeInput = this.confirmListener.activity.codeInput;
            this.confirmListener.activity.enteredCode = "";
            codeInput.setText("");
            PhoneVerificationScreen.access$2900(this.confirmListener.activity);
            String countryIso = this.confirmListener.activity.phoneUtil.getRegionCodeForNumber(phoneNumber);
            // Clears the call flag, which the call option may have set earlier, so this request
            // asks for a text code.
            this.confirmListener.activity.signupFlags.setUseCallVerification(false);
            SignupService_.newBuilder(this.confirmListener.activity).verifyPhone(phoneNumber, countryIso).start();
        }
    }
}
