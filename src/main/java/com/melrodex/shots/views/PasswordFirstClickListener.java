/*
 * Click handler that calls ChangePasswordView.checkDataAndChange to check the entered data and
 * then change the password.
 */
package com.melrodex.shots.views;

import android.view.View;

final class PasswordFirstClickListener implements View.OnClickListener {
    private ChangePasswordView passwordView;

    PasswordFirstClickListener(ChangePasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public final void onClick(View view) {
        passwordView.checkDataAndChange();
    }
}
