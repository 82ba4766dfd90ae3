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
        activity.signupData.clear();

        // Pick the next screen from the current signup state
        switch (activity.sessionStore2.getState()) {

            case 0:
            case 1:
                activity.sessionStore2.setState(4);
                WelcomeActivity_.intentFor(activity).d(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).a();
                break;

            case 2:
                activity.sessionStore2.setState(1);
                PhoneVerificationActivity_.intentFor(activity).fromSignup(true).a();
                break;

        }

        activity.finish();

    }


}
