/*
 * Forwards each click to submitLogin on the held activity, ignoring which view was clicked.
 */
package com.melrodex.shots.friends;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    private TwitterLoginActivity_ activity;

    SubmitClickListener(TwitterLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        this.activity.submitLogin();
    }
}
