/*
 * Forwards each click it receives to togglePasswordVisibility on the held activity; the clicked
 * view is not used.
 */
package com.melrodex.shots.friends;

import android.view.View;

final class PasswordToggleClickListener implements View.OnClickListener {

    private TwitterLoginActivity_ activity;

    PasswordToggleClickListener(TwitterLoginActivity_ activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        this.activity.togglePasswordVisibility();
    }
}
