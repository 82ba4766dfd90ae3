/*
 * Calls VerifyCodeActivity_.access$3100 on the held activity when run.
 */
package com.melrodex.shots.signup;

final class VerifyCodeBackRunnable implements Runnable {
    private VerifyCodeActivity_ activity;

    VerifyCodeBackRunnable(VerifyCodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VerifyCodeActivity_.access$3100(this.activity);
    }
}
