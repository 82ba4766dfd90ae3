/*
 * Calls VerifyCodeActivity_.access$3200 on the held activity when run.
 */
package com.melrodex.shots.signup;

final class VerifyCodeStateRunnable implements Runnable {
    private VerifyCodeActivity_ activity;

    VerifyCodeStateRunnable(VerifyCodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VerifyCodeActivity_.access$3200(this.activity);
    }
}
