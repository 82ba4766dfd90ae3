/*
 * Click handler for the profile's more icon that builds a new UserOptionHandler for the profile's
 * context and userId3 and shows its options.
 */
package com.melrodex.shots.views;

import android.view.View;

import com.melrodex.shots.common.utils.UserOptionHandler;

final class MoreIconClickListener implements View.OnClickListener {
    private MoreIconSetter moreIconSetter;

    MoreIconClickListener(MoreIconSetter moreIconSetter) {
        this.moreIconSetter = moreIconSetter;
    }

    @Override
    public final void onClick(View view) {
        // Stored on the profile view so ProfileView2.onEvent can pass selected profile options to
        // this same handler.
        moreIconSetter.profileView.optionHandler = new UserOptionHandler(moreIconSetter.profileView.context, moreIconSetter.profileView.userId3);
        moreIconSetter.profileView.optionHandler.showOptions();
    }
}
