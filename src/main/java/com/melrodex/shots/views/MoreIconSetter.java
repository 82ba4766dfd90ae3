/*
 * Runnable that shows the profile's right action bar icon with the more_white drawable and sets
 * its click handler.
 */
package com.melrodex.shots.views;

import android.view.View;

import com.shots.android.R;

final class MoreIconSetter implements Runnable {
    /**
     * Kept package-visible because MoreIconClickListener reads the profile through it.
     */
    final ProfileView2 profileView;

    MoreIconSetter(ProfileView2 profileView) {
        this.profileView = profileView;
    }

    @Override
    public final void run() {
        profileView.abRightIcon.setVisibility(View.VISIBLE);
        profileView.abRightIcon.setImageDrawable(profileView.getResources().getDrawable(R.drawable.more_white));
        profileView.abRightIcon.setOnClickListener(new MoreIconClickListener(this));
    }
}
