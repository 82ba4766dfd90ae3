/*
 * Calls VerifyCodeActivity_.access$2900 on the held activity when run.
 */
package com.melrodex.shots.signup;

final class VerifyCodeRefreshRunnable implements Runnable {
    private VerifyCodeActivity_ activity;

    VerifyCodeRefreshRunnable(VerifyCodeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VerifyCodeActivity_.access$2900(this.activity);
    }
}
