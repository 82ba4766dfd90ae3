/*
 * Handles the dialog click that ends a signup attempt. It calls validateEmail(false) on the form
 * and clears the signup data's session, then routes on the session's signup token type: types 0
 * and 1 set step 4 and open the welcome screen, and type 2 sets step 1 and opens phone
 * verification.
 */
package com.melrodex.shots.signup;

import android.content.DialogInterface;
import android.content.Intent;

final class SignupResultClickListener implements DialogInterface.OnClickListener {

    private SignupForm activity;


    SignupResultClickListener(SignupForm activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {

        activity.validateEmail(false);
        activity.signupData.clearSession();

        // Pick the next screen from the current signup state
        switch (activity.sessionStore2.getSignupTokenType()) {

            case 0:
            case 1:
                activity.sessionStore2.setCurrentStep(4);
                // CLEAR_TOP with NEW_TASK starts the welcome screen and removes any activities
                // sitting above it in its task.
                WelcomeActivity_.intentFor(activity).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).start();
                break;

            case 2:
                activity.sessionStore2.setCurrentStep(1);
                PhoneVerificationActivity_.intentFor(activity).startForResult(true).start();
                break;

        }

        // Any other token type starts no screen and sets no step, yet the form still finishes.
        activity.finish();

    }


}
