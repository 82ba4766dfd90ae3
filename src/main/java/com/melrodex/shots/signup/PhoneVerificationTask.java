/*
 * Background task that runs PhoneVerificationActivity_.access$3500 for the held activity and hands
 * any Throwable to the default uncaught exception handler.
 */
package com.melrodex.shots.signup;

import org.androidannotations.api.BackgroundExecutor;

final class PhoneVerificationTask extends BackgroundExecutor.Task {
    private PhoneVerificationActivity_ activity;

    PhoneVerificationTask(PhoneVerificationActivity_ activity, String str, int i, String str2) {
        super(str, 0, str2);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        try {
            PhoneVerificationActivity_.access$3500(this.activity);
        } catch (Throwable th) {
            // The error is passed to the default handler on the current thread instead of being
            // lost inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
