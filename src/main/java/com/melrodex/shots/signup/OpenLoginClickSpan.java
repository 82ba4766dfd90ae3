/*
 * Clickable colored text on signup screens that opens the user login screen when tapped.
 */
package com.melrodex.shots.signup;

import android.view.View;

import com.melrodex.shots.app.login.UserLoginActivity_;
import com.melrodex.shots.ui.components.ColorClickableSpan;

final class OpenLoginClickSpan extends ColorClickableSpan {
    private SignupBaseActivity activity;

    OpenLoginClickSpan(SignupBaseActivity activity, int i) {
        super(i);
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UserLoginActivity_.intentFor(this.activity).start();
    }
}
