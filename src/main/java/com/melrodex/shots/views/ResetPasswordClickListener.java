/*
 * Click handler, debounced through ButterKnife's DebouncingOnClickListener, that starts a password
 * reset by calling ChangePasswordView.resetPwd.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ResetPasswordClickListener extends DebouncingOnClickListener {
    private ChangePasswordView passwordView;

    ResetPasswordClickListener(ChangePasswordView$$ViewBinder changePasswordViewBinder, ChangePasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public final void doClick(View view) {
        passwordView.resetPwd();
    }
}
