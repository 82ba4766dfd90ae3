/*
 * Handles the confirm button of the phone dialog. It turns call verification off, starts
 * SignupService_.verifyPhone with the number captured when the dialog opened, and starts Tracker
 * until onSignupResult or onPause stops it.
 */
package com.melrodex.shots.signup;

import android.content.DialogInterface;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.melrodex.shots.Tracker;
import com.melrodex.shots.api.SignupService_;

final class PhoneConfirmDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    private PhoneVerificationActivity activity;
    private PhoneNumber number;

    PhoneConfirmDialogListener(PhoneVerificationActivity phoneverificationactivity, PhoneNumber phonenumber)
    {
        activity = phoneverificationactivity;
        number = phonenumber;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.accountSettings.setUseCallVerification(false);
        // The region is the number's own, with regionCode only as a fallback, obtained through the
        // activity's static regionFor accessor.
        SignupService_.newBuilder(activity).verifyPhone(number, PhoneVerificationActivity.regionFor(activity, number)).start();
        Tracker.start(activity);
    }
}
