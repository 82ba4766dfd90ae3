/*
 * Handles the "call me" button of the phone confirm dialog. It switches account settings to call
 * verification, starts SignupService_.verifyPhone for the number captured when the dialog opened,
 * and then starts Tracker, which onSignupResult and onPause stop.
 */
package com.melrodex.shots.signup;

import android.content.DialogInterface;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.melrodex.shots.Tracker;
import com.melrodex.shots.api.SignupService_;

final class PhoneCallMeDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    private PhoneVerificationActivity activity;
    private PhoneNumber number;

    PhoneCallMeDialogListener(PhoneVerificationActivity phoneverificationactivity, PhoneNumber phonenumber)
    {
        activity = phoneverificationactivity;
        number = phonenumber;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.getParsedNumber();
        activity.accountSettings.setUseCallVerification(true);
        // Unlike the confirm button, the region sent here is the activity's current regionCode,
        // not the region derived from the number.
        SignupService_.newBuilder(activity).verifyPhone(number, activity.regionCode).start();
        Tracker.start(activity);
    }
}
