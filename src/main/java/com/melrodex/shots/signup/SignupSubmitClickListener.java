/*
 * Submits the signup form when its dialog button is clicked. It starts the tracker, copies the
 * phone number given at construction and the password field's text into the shared signup data,
 * and saves the first and last name. It then starts exactly one signup service request, chosen by
 * the session's token type; any other type starts none.
 */
package com.melrodex.shots.signup;

import android.content.DialogInterface;

import com.google.i18n.phonenumbers.Phonenumber;
import com.melrodex.shots.Tracker;
import com.melrodex.shots.api.SignupService_;
import com.melrodex.shots.common.utils.ViewHelper;

final class SignupSubmitClickListener implements DialogInterface.OnClickListener {

    private SignupForm activity;
    private String phoneNumber;


    SignupSubmitClickListener(SignupForm activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {

        Tracker.start(activity);

        // Whatever the helper returns, null included, goes straight into the signup data with no
        // check here.
        String password = ViewHelper.getTextOrNull(activity.passwordField);

        // The phone number handed to the constructor is stored through setEmail.
        activity.signupData.setEmail(phoneNumber);
        activity.signupData.setPassword(password);

        activity.saveFirstAndLastName();

        // Start the signup request that fits the current signup state
        switch (activity.sessionStore2.getSignupTokenType()) {

            case 0:
                SignupService_.newBuilder(activity).createNewUser().start();
                break;

            // Type 1 sets the verification type to "bypass" and parses the pending value and text.
            // A null parse result falls back to email verification; otherwise phone verification
            // starts with the parsed number and the pending text.
            case 1:
                activity.signupData.setPhoneVerificationType("bypass");
                Phonenumber.PhoneNumber phone = activity.parsePhoneNumber(activity.pendingValue, activity.pendingText);
                if (phone == null) {
                    SignupService_.newBuilder(activity).verifyEmail().start();
                }
                else {
                    SignupService_.newBuilder(activity).verifyPhone(phone, activity.pendingText).start();
                }
                break;

            case 2:
                SignupService_.newBuilder(activity).verifyEmail().start();
                break;

        }

    }


}
