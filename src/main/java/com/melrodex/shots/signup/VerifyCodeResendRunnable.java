/*
 * Calls VerifyCodeActivity_.access$3000 on the held activity when run.
 */
package com.melrodex.shots.signup;

final class VerifyCodeResendRunnable implements Runnable {
    private VerifyCodeActivity_ activity;

    VerifyCodeResendRunnable(VerifyCodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VerifyCodeActivity_.access$3000(this.activity);
    }
}
