/*
 * Calls PhoneVerificationActivity_.access$3400 on the held activity when run.
 */
package com.melrodex.shots.signup;

final class PhoneVerificationRefreshRunnable implements Runnable {
    private PhoneVerificationActivity_ activity;

    PhoneVerificationRefreshRunnable(PhoneVerificationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PhoneVerificationActivity_.access$3400(this.activity);
    }
}
