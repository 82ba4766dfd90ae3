/*
 * Runnable that calls the static PhoneVerificationActivity_.finishVerify with the activity
 * captured at construction, on every run.
 */
package com.melrodex.shots.signup;

final class VerificationRunnableFive implements Runnable {
    private PhoneVerificationActivity_ activity;

    VerificationRunnableFive(PhoneVerificationActivity_ phoneverificationactivity_) {
        activity = phoneverificationactivity_;
    }

    @Override
    public final void run() {
        PhoneVerificationActivity_.finishVerify(activity);
    }
}
