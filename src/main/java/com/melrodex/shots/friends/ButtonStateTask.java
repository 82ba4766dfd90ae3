package com.melrodex.shots.friends;

/**
 * When run, calls updateSubmitButton on the held activity.
 */
final class ButtonStateTask implements Runnable {

    private TwitterLoginActivity_ activity;

    ButtonStateTask(TwitterLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        this.activity.updateSubmitButton();
    }
}
