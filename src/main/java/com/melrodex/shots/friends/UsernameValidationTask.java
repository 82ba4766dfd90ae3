/*
 * A Runnable whose run calls validateUsername on the held activity, for use wherever a Runnable is
 * accepted.
 */
package com.melrodex.shots.friends;

final class UsernameValidationTask implements Runnable {

    private TwitterLoginActivity_ activity;

    UsernameValidationTask(TwitterLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        this.activity.validateUsername();
    }
}
