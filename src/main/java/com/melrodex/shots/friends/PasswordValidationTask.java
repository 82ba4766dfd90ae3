/*
 * A Runnable whose run calls validatePassword on the held activity, for use wherever a Runnable is
 * accepted.
 */
package com.melrodex.shots.friends;

final class PasswordValidationTask implements Runnable {

    private TwitterLoginActivity_ activity;

    PasswordValidationTask(TwitterLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        this.activity.validatePassword();
    }
}
