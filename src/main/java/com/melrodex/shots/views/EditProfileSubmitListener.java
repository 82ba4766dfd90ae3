/*
 * On click, starts phone verification from the profile view's context through
 * PhoneVerificationIntentBuilder2, passing false to startForResult.
 */
package com.melrodex.shots.views;

import android.view.View;

import com.melrodex.shots.signup.PhoneVerificationIntentBuilder2;

final class EditProfileSubmitListener implements View.OnClickListener {

    private EditProfileView profileView;

    EditProfileSubmitListener(EditProfileView view) {
        profileView = view;
    }

    public final void onClick(View v) {
        new PhoneVerificationIntentBuilder2(profileView.context)
                .startForResult(false).start();
    }
}
