/*
 * Runnable that calls the static PhoneVerificationActivity_.resetVerify with the activity captured
 * at construction, on every run.
 */
package com.melrodex.shots.signup;

final class VerificationRunnableThree
    implements Runnable
{

    private PhoneVerificationActivity_ activity;

    VerificationRunnableThree(PhoneVerificationActivity_ phoneverificationactivity_)
    {
        activity = phoneverificationactivity_;
    }

    @Override
    public final void run()
    {
        PhoneVerificationActivity_.resetVerify(activity);
    }
}
