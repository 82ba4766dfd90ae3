/*
 * A Runnable whose run calls refreshScreen on the held activity, usable wherever a Runnable is
 * expected.
 */
package com.melrodex.shots.friends;

final class ScreenRefreshTask implements Runnable {

    private TwitterLoginActivity_ activity;

    ScreenRefreshTask(TwitterLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        this.activity.refreshScreen();
    }
}
